/*
 * Shows label-and-drawable pairs in a RecyclerView, filling each row from the pair at its
 * position. Tapping a row hands that position to the keyboard's color picker.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridedex.keyboard.stylish.emoji.theme.background.CustomKeyboard
import com.bridedex.keyboard.stylish.emoji.theme.background.R
import com.bridedex.keyboard.stylish.emoji.theme.background.ViewIds

class NamedImageAdapter
    (var context: Context, private val items: ArrayList<Pair<String, Drawable>>) :
    RecyclerView.Adapter<NamedImageAdapter.ItemHolder>() {
    // Built once in init from the constructor context and reused to inflate every row.
    private val inflater: LayoutInflater
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // ItemHolder caches no child views, so each bind looks them up again.
        val label = holder.itemView.findViewById<TextView>(ViewIds.Id.tvAnimalName)
        label.text = items[position].first
        val img = holder.itemView.findViewById<ImageView>(ViewIds.Id.image)
        img.setImageDrawable(items[position].second)
        // The context must be a CustomKeyboard or the tap throws ClassCastException. The position
        // sent is the one captured when this row was last bound.
        holder.itemView.setOnClickListener { (context as CustomKeyboard).showColorPicker(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val v = inflater.inflate(R.layout.recyclerview_row, parent, false)
        return ItemHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    init {
        inflater = LayoutInflater.from(context)
    }
}
