/*
 * Lists strings in a RecyclerView with one inflated text row per entry. Each holder caches its
 * TextView once, so binding only sets the text.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridedex.keyboard.stylish.emoji.theme.background.R

class TextListAdapter(context: Context, private val items: ArrayList<String>?) :
    RecyclerView.Adapter<TextListAdapter.TextHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val v = layoutInflater.inflate(R.layout.fonttextitem, parent, false)
        return TextHolder(v)
    }

    override fun getItemCount(): Int {
        // items must be non-null, or this throws as soon as the RecyclerView asks for the count.
        return items!!.size
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        holder.label.text = items!![position]
    }

    class TextHolder : RecyclerView.ViewHolder {
        var label: TextView

        constructor(v: View) : super(v) {
            // Looked up once per holder, so recycled rows skip findViewById when rebound.
            label = v.findViewById(R.id.chf_txtiv)
        }
    }
}
