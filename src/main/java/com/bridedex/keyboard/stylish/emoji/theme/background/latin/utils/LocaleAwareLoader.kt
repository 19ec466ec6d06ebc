package com.bridedex.keyboard.stylish.emoji.theme.background.latin.utils

import android.content.res.Resources

import java.util.Locale

abstract class LocaleAwareLoader<T> {
    companion object {
        private val LOCK = Any()
    }
    fun getLocalized(res: Resources, locale: Locale?): T {
        // One shared lock serializes every loader, because the shared Resources configuration is
        // mutated and then restored. Concurrent callers would otherwise read each other's swapped
        // locale.
        synchronized(LOCK) {
            val configuration = res.configuration
            // A null locale, or one equal to the current locale, loads directly without touching
            // the configuration.
            if (locale != null && locale != configuration.locale) {
                // To retrieve localized resource data, this method replaces the current locale
                // with the passed locale, invokes Resources#updateConfiguration() and restores
                // the original locale afterwards.
                val originalLocale = configuration.locale
                return try {
                    configuration.locale = locale
                    res.updateConfiguration(configuration, null)
                    load(res)
                } finally {
                    configuration.locale = originalLocale
                    res.updateConfiguration(configuration, null)
                }
            }
            return load(res)
        }
    }
    /**
     * Always called while the lock is held.
     */
    protected abstract fun load(res: Resources): T
}
