package com.bridedex.keyboard.stylish.emoji.theme.background.latin.common

import java.util.Locale

object LocaleUtils {
    /** "en", "en_US" or "sr_RS_LATN" (language, country, variant split on "_") to a Locale; null gives the root locale. */
    fun constructLocaleFromString(localeString: String?): Locale {
        val parts = (localeString ?: "").split("_", limit = 3)
        return when (parts.size) {
            1 -> Locale(parts[0])
            2 -> Locale(parts[0], parts[1])
            else -> Locale(parts[0], parts[1], parts[2])
        }
    }
}
