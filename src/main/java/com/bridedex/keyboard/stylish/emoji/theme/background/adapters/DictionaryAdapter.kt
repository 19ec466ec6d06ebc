/*
 * Shows each dictionary result string as one text row. The language named at construction sets the
 * direction of every row.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridedex.keyboard.stylish.emoji.theme.background.R

/**
 * One row a dictionary result; Farsi and Pashto searches show their rows right to left.
 */
class DictionaryAdapter(
    private val results: ArrayList<String>, context: Context, language: String
) : RecyclerView.Adapter<DictionaryAdapter.RowHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Only the exact lower-case names match; "english" or any other value gives left to right.
     */
    private val rtl = language == "farsi" || language == "pashto"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // The row layout's root must be a TextView, or this cast fails.
        val row = inflater.inflate(R.layout.dictionary_row, parent, false) as TextView
        // Set once when a row is created, since every row of an adapter shares one direction.
        row.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        row.textDirection = if (rtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        return RowHolder(row)
    }

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = results[position]
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
