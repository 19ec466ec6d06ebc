package com.bridedex.keyboard.stylish.emoji.theme.background

/**
 * The theme screens' name for the preference store; ThemePrefs.PreferenceHelper is the same store
 * again.
 */
object ThemePrefs : com.bridedex.keyboard.stylish.emoji.theme.background.PreferenceHelper() {
    object PreferenceHelper : com.bridedex.keyboard.stylish.emoji.theme.background.PreferenceHelper()

    /** The theme images, in grid order; a saved position indexes this array. */
    fun getDrawableIds(): Array<Int> = arrayOf(
        R.drawable.k1, R.drawable.k2, R.drawable.k3, R.drawable.k4, R.drawable.k5,
        R.drawable.k6, R.drawable.k7, R.drawable.k8, R.drawable.k9
    )
}
