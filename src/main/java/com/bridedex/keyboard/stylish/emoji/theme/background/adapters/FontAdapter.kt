/*
 * Binds each FontItem to a preview row: the style name in one view, and the item's text passed
 * through FontStyles.apply in the other.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridedex.keyboard.stylish.emoji.theme.background.FontItem
import com.bridedex.keyboard.stylish.emoji.theme.background.FontStyles
import com.bridedex.keyboard.stylish.emoji.theme.background.R

/**
 * Font preview rows: the style's name and the item's text written in that style.
 */
class FontAdapter(private val items: ArrayList<FontItem>, private val activity: Activity) :
    RecyclerView.Adapter<FontAdapter.FontHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontHolder {
        return FontHolder(LayoutInflater.from(activity).inflate(R.layout.fontstyle_row, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FontHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.fontName
        // fontName picks the style. A name FontStyles does not know shows typeName unchanged.
        holder.sample.text = FontStyles.apply(item.fontName, item.typeName)
    }

    /**
     * The two views are looked up once per holder and reused on every bind.
     */
    class FontHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.fontstyle_name)
        val sample: TextView = v.findViewById(R.id.fontstyle_text)
    }
}
