/*
 * Lists keyboard theme swatches in a RecyclerView in one of two modes chosen by the constructor.
 * In mode 0, each row is painted with a parsed color string, and a tap saves that string. In any
 * other mode, each row shows a drawable resource, and a tap saves its index. Both modes share one
 * row layout and report taps to the KeyBoardThemes context.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridedex.keyboard.stylish.emoji.theme.background.KeyBoardThemes
import com.bridedex.keyboard.stylish.emoji.theme.background.R

class ThemeAdapter : RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    private val appContext: Context
    private val themeNames: Array<String>?

    private  var mode = 0
    /**
     * Set only by the drawable constructor and read only outside mode 0.
     */
    lateinit var imageContext: Context
    /**
     * Drawable resource ids, indexed by row position.
     */
    lateinit var imglist: Array<Int>

    constructor(context: Context, themeNames: Array<String>?) {
        appContext = context
        this.themeNames = themeNames
    }

    /**
     * Delegates with null names, so mode must be non-zero here, or counting and binding would
     * dereference the null names.
     */
    constructor(context: KeyBoardThemes, imglist: Array<Int>, mode: Int) : this(context, null) {
        this.mode = mode
        this.imglist = imglist
        imageContext = context
    }

    class ThemeHolder(v: View) : RecyclerView.ViewHolder(v) {
        var layout: RelativeLayout = v.findViewById<RelativeLayout>(R.id.linearid)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val v = layoutInflater.inflate(R.layout.themeitem, parent, false)
        return ThemeHolder(v)
    }

    override fun getItemCount(): Int {
        // With mode 0 and three color strings the count is 3; otherwise it is imglist's length.
        return if (mode == 0) themeNames!!.size else imglist.size
    }

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        if (mode == 0) {
            // Each name must be a string Color.parseColor accepts, such as #RRGGBB, or binding
            // throws IllegalArgumentException.
            holder.layout.setBackgroundColor(Color.parseColor(themeNames?.get(position)))
            holder.layout.setOnClickListener(View.OnClickListener {
                (appContext as KeyBoardThemes).saveColorTheme(
                    themeNames!![position]
                )
            })
        } else {
            holder.layout.setBackground(
                ResourcesCompat.getDrawable(
                    imageContext.getResources(),
                    imglist[position], null
                )
            )
            // Both tap handlers cast appContext, so the adapter's context must be a KeyBoardThemes
            // in either mode.
            holder.layout.setOnClickListener(View.OnClickListener {
                (appContext as KeyBoardThemes).saveDrawableTheme(
                    position
                )
            })
        }
    }
}
