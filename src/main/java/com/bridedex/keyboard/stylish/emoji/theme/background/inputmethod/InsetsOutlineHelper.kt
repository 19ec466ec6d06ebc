package com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod

import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.View

/**
 * Helper factory for obtaining the appropriate helper for setting up a view's insets-based outline.
 */
object InsetsOutlineHelper {
    fun forView(view: View?): InsetsListener {
        // Below Lollipop a no-op listener is returned. Otherwise view must be non-null.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) NONE else OutlineProviderFactory.create(view!!)
    }

    interface InsetsListener {
        fun onInsetsChanged(insets: InputMethodService.Insets?)
    }

    private val NONE: InsetsListener = object : InsetsListener {
        override fun onInsetsChanged(insets: InputMethodService.Insets?) {}
    }
}
