/*
 * Robolectric test of the dictionary screen's search. search picks a language in the spinner by
 * position, types the word, presses search and idles the looper. rows lays out the result list and
 * reads each row's text. The tests check one entry in each text direction, plus the toasts for an
 * empty field and for an unknown word.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DictionaryActivityTest {
    private val activity = Robolectric.setupActivity(DictionaryActivity::class.java)

    private fun search(word: String, language: Int = 0) {
        activity.findViewById<Spinner>(R.id.spinner).setSelection(language)
        activity.findViewById<EditText>(R.id.searchText).setText(word)
        activity.findViewById<View>(R.id.searchButton).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun rows(): List<TextView> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView creates its child rows only during layout, so this step is needed before
        // childCount is read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun wordInChosenLanguageListsItsEntry() {
        search("Water")
        assertEquals(listOf("water — آب — اوبه"), rows().map { it.text.toString() })
        assertEquals(View.TEXT_DIRECTION_LTR, rows()[0].textDirection)
        // Language position 1 searches by the second language's word and expects right-to-left row
        // text.
        search("کتاب", 1)
        assertEquals(listOf("book — کتاب — کتاب"), rows().map { it.text.toString() })
        assertEquals(View.TEXT_DIRECTION_RTL, rows()[0].textDirection)
    }

    @Test
    fun emptyFieldAndUnknownWordToast() {
        search("")
        assertEquals(activity.getString(R.string.search_hint_toast), ShadowToast.getTextOfLatestToast())
        search("spaceship", 2)
        assertEquals(activity.getString(R.string.no_result), ShadowToast.getTextOfLatestToast())
    }
}
