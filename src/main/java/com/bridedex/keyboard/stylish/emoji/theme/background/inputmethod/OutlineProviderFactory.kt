/*
 * Builds an outline provider that follows the input method's visible top inset. The factory
 * attaches it to the view and returns it as an InsetsListener. Each inset change invalidates the
 * outline, so getOutline recomputes it.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod

import android.graphics.Outline
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

import com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod.InsetsOutlineHelper.InsetsListener

/**
 * Factory for obtaining an outline provider.
 */
object OutlineProviderFactory {
    fun create(view: View): InsetsListener {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            TODO("VERSION.SDK_INT < LOLLIPOP")
        } else {
            val outlineProvider = InsetsOutlineProvider(view)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.outlineProvider = outlineProvider
            }
            outlineProvider
        }
    }

    private class InsetsOutlineProvider(private val view: View) :
        ViewOutlineProvider(), InsetsListener {
        /**
         * -1 means no insets have arrived yet, so getOutline falls back to the background outline.
         */
        private var insetTop = -1

        init {
            view.outlineProvider = this
        }

        override fun onInsetsChanged(insets: InputMethodService.Insets?) {
            val anInsetTop = insets!!.visibleTopInsets
            if (insetTop != anInsetTop) {
                insetTop = anInsetTop
                // Invalidating only on a real change avoids needless outline rebuilds. insets must
                // be non-null.
                view.invalidateOutline()
            }
        }

        override fun getOutline(view: View, outline: Outline) {
            if (insetTop == -1) {
                BACKGROUND.getOutline(view, outline)
            } else {
                // Example: with left 0, right 1080, bottom 500 and an inset of 120, the outline is
                // (0, 120, 1080, 500).
                outline.setRect(view.left, insetTop, view.right, view.bottom)
            }
        }
    }
}
