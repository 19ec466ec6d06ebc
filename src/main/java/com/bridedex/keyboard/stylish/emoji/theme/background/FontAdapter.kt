/*
 * Shows each string of the given list as a row in a RecyclerView and highlights the one row that
 * matches a stored selection. Every bind reads preferences to find that row. The stored index is
 * used as a position directly, or, when a saved font list exists, it picks an entry of that list,
 * which is then looked up by name in this adapter's data. A tap passes the row's position to the
 * caller's callback and then rebinds all rows so the highlight is recomputed.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

class FontAdapter (
    private val context: Context,
    private val arrayListdata: ArrayList<String>,
    private val mOnItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        // selectedPosition is the row to highlight. By default the stored "keyoardnumber" is taken
        // directly as a position in this list.
        var selectedPosition = PreferenceHelper.getInt(context, "keyoardnumber", 0)
        // With a saved font list, map the stored index to its position in this list
        if (PreferenceHelper.getInt(context, "chk", 0) != 0) {
            // The return value is not used, and the `!!` throws if the load returns null.
            PreferenceHelper.loadFontList(context,"fontlst")!!
            // indexOf gives -1 when the saved name is not in this list, so no row matches and none
            // is highlighted.
            selectedPosition = arrayListdata.indexOf(PreferenceHelper.getFontList()[PreferenceHelper.getInt(context, "keyoardnumber", 0)])
            Log.e("FontAdapter", "onBindViewHolder: $selectedPosition")
        }
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the previous row's highlight.
        if (selectedPosition != position) {
            holder.mainRowLayout.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.stylesape1, null)
            holder.keyStyleText.setTextColor(ContextCompat.getColor(context, R.color.maincolorPrimary))
        } else {
            holder.mainRowLayout.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.stylesape, null)
            holder.keyStyleText.setTextColor(Color.WHITE)
        }

        holder.keyStyleText.text = arrayListdata[position]
        // The position is captured at bind time, and the callback receives that value.
        holder.itemView.setOnClickListener {
            mOnItemClickListener.invoke(position)
            // This rebinds every row, and each rebind rereads the preferences, so the highlight
            // follows whatever the callback stored.
            notifyDataSetChanged()
        }
    }

    class FontViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val keyStyleText: TextView = itemView.findViewById(R.id.keystyle)
        val mainRowLayout: ConstraintLayout = itemView.findViewById(R.id.mainrowlayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layoutstyl, parent, false)
        return FontViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayListdata.size
    }
}
