/*
 * Checks four helpers that the input method code relies on, with the Robolectric application as
 * context. A subtype's toLocale prefers its language tag over the underscore locale string.
 * getDefaultPreferences must see values written to the default preferences of the device-protected
 * storage context. The listener from InsetsOutlineHelper clips the view's outline to the area
 * below the visible top inset and invalidates it only when that inset changes. LocaleAwareLoader
 * loads with the requested locale and then puts back the locale the configuration had before.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod

import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodSubtype.InputMethodSubtypeBuilder
import com.bridedex.keyboard.stylish.emoji.theme.background.latin.utils.LocaleAwareLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class KeyboardHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun subtypeLocaleFromTagElseFromLocaleString() {
        // The tag and the locale string are both set, and the tag wins: the result carries the
        // Latn script, not en_US.
        val tagged = InputMethodSubtypeBuilder().setLanguageTag("sr-Latn-RS").setSubtypeLocale("en_US").build()
        assertEquals(Locale.forLanguageTag("sr-Latn-RS"), tagged.toLocale())
        // Without a tag, the string splits at underscores into language, country and variant, so
        // LATN ends up as a variant, not as a script.
        val untagged = InputMethodSubtypeBuilder().setSubtypeLocale("sr_RS_LATN").build()
        assertEquals(Locale("sr", "RS", "LATN"), untagged.toLocale())
    }

    @Test
    fun defaultPreferencesLiveInDeviceProtectedStorage() {
        // commit writes before it returns, so the read on the next line already sees "3".
        PreferenceManager.getDefaultSharedPreferences(context.createDeviceProtectedStorageContext())
            .edit().putString("ttype", "3").commit()
        assertEquals("3", context.getDefaultPreferences().getString("ttype", null))
    }

    @Test
    fun outlineFollowsVisibleTopInsetAndInvalidatesOnChange() {
        var invalidations = 0
        val view = object : View(context) {
            override fun invalidateOutline() { invalidations++; super.invalidateOutline() }
        }
        // The outline provider works from these 400 by 800 bounds.
        view.layout(0, 0, 400, 800)
        val listener = InsetsOutlineHelper.forView(view)
        // Setting up the listener may itself invalidate the outline, so the count starts from zero
        // here and only inset changes are counted.
        invalidations = 0
        val insets = InputMethodService.Insets().apply { visibleTopInsets = 120 }
        listener.onInsetsChanged(insets)
        // The same inset a second time causes no further invalidation, which keeps the count at 1.
        listener.onInsetsChanged(insets)
        assertEquals(1, invalidations)
        val outline = Outline().also { view.outlineProvider.getOutline(view, it) }
        val rect = Rect().also { outline.getRect(it) }
        // Only the top edge moves, down to the 120 px inset; the other three edges stay at the
        // view's bounds.
        assertEquals(Rect(0, 120, 400, 800), rect)
        listener.onInsetsChanged(InputMethodService.Insets().apply { visibleTopInsets = 200 })
        // A changed inset, 200 instead of 120, invalidates once more.
        assertEquals(2, invalidations)
    }

    @Test
    fun loaderUsesRequestedLocaleThenRestoresOriginal() {
        val res = context.resources
        val original = res.configuration.locale
        val loader = object : LocaleAwareLoader<Locale>() {
            override fun load(res: Resources): Locale = res.configuration.locale
        }
        assertEquals(Locale.FRENCH, loader.getLocalized(res, Locale.FRENCH))
        // Once getLocalized returns, the shared Resources configuration is back on the original
        // locale.
        assertEquals(original, res.configuration.locale)
    }
}
