/*
 * Converts an input method subtype to a Locale. On API 24 and later it prefers a non-empty
 * language tag; otherwise it parses the legacy locale string through LocaleUtils.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod

import android.os.Build
import android.text.TextUtils
import android.view.inputmethod.InputMethodSubtype

import java.util.Locale

import com.bridedex.keyboard.stylish.emoji.theme.background.latin.common.LocaleUtils

fun InputMethodSubtype.toLocale(): Locale {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val languageTag = this.languageTag
        if (!TextUtils.isEmpty(languageTag)) {
            return Locale.forLanguageTag(languageTag)
        }
    }
    return LocaleUtils.constructLocaleFromString(locale)
}
