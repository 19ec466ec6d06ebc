package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Context
import androidx.core.content.ContextCompat
import com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod.getDefaultPreferences
import org.json.JSONArray

/**
 * The app's one preference store: the device-protected default preferences, so the keyboard
 * service reads what the screens save. The companion object, ThemePrefs and
 * ThemePrefs.PreferenceHelper are the names the screens use for it. Lists are kept as JSON arrays.
 */
open class PreferenceHelper {
    companion object : PreferenceHelper()

    /** The list read by the last loadFontList, shared by every name of the store. */
    private object Loaded {
        var fontList = ArrayList<String>()
    }

    /** Opens the store early, so the first read on the main thread finds it loaded. */
    fun initialize(context: Context) {
        context.getDefaultPreferences()
    }

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        context.getDefaultPreferences().getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) =
        context.getDefaultPreferences().edit().putBoolean(key, value).apply()

    fun saveBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    fun getInt(context: Context, key: String, defValue: Int = 0): Int =
        context.getDefaultPreferences().getInt(key, defValue)

    fun putInt(context: Context, key: String, value: Int) =
        context.getDefaultPreferences().edit().putInt(key, value).apply()

    fun saveInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    fun getString(context: Context, key: String, defValue: String): String =
        getStringOrNull(context, key) ?: defValue

    /** Null when nothing is stored under key. */
    fun getStringOrNull(context: Context, key: String): String? =
        context.getDefaultPreferences().getString(key, null)

    fun getStoredString(context: Context, key: String): String? = getStringOrNull(context, key)

    fun putString(context: Context, key: String, value: String) =
        context.getDefaultPreferences().edit().putString(key, value).apply()

    fun saveString(context: Context, key: String, value: String) = putString(context, key, value)

    /** Null when no list is stored under key. */
    fun getStringList(context: Context, key: String): ArrayList<String>? {
        val json = getStringOrNull(context, key) ?: return null
        val array = JSONArray(json)
        return ArrayList<String>().apply { for (i in 0 until array.length()) add(array.getString(i)) }
    }

    fun saveStringList(context: Context, key: String, list: List<String>) =
        putString(context, key, JSONArray(list).toString())

    /** Reads the list under key and keeps it for getFontList. */
    fun loadFontList(context: Context, key: String): ArrayList<String>? =
        getStringList(context, key)?.also { Loaded.fontList = it }

    fun getFontList(): ArrayList<String> = Loaded.fontList

    /** The style names in the font preview's order. */
    fun getDefaultFontList(): ArrayList<String> = ArrayList(FontStyles.NAMES)

    /** The colour resource as "#RRGGBB". */
    fun getColorHex(context: Context, colorRes: Int): String =
        String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes))
}
