/*
 * Resolves default preferences from device-protected storage on API 24 and later, so they can be
 * read before the user unlocks the device.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager

fun Context.getDeviceContext(): Context {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        createDeviceProtectedStorageContext()
    else this
}

fun Context.getDefaultPreferences(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(getDeviceContext())
}
