/*
 * Robolectric tests of two font screens. previewShowsEachStyle types into the font preview screen
 * and binds every adapter row by hand. It expects each style name paired with FontStyles.apply of
 * the typed text, or of Preview text when the field is blank. dragSortsAndSavesTheFontOrder lays
 * out the font list at a fixed size and drags row 0 once by its label and once by its handle. It
 * then checks the in-memory list, the saved preferences and a reopened screen.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontScreensTest {
    @Test
    fun previewShowsEachStyle() {
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.edit_text_FF)
        val list = activity.findViewById<RecyclerView>(R.id.recycle_view_FF)
        // Binding a holder for each position covers every item, including any that would not fit
        // on screen.
        fun shown(text: String): List<Pair<String, String>> {
            edit.setText(text)
            val adapter = list.adapter!!
            return (0 until adapter.itemCount).map {
                val holder = adapter.createViewHolder(list, 0)
                adapter.bindViewHolder(holder, it)
                val row = holder.itemView
                row.findViewById<TextView>(R.id.fontstyle_name).text.toString() to
                    row.findViewById<TextView>(R.id.fontstyle_text).text.toString()
            }
        }
        val abc = shown("abc")
        assertEquals(FontStyles.NAMES.map { it to FontStyles.apply(it, "abc") }, abc)
        assertEquals("Bubble" to "ⓐⓑⓒ", abc[0])
        val preview = FontStyles.NAMES.map { it to FontStyles.apply(it, "Preview text") }
        // Empty and whitespace-only input both fall back to the same preview text.
        assertEquals(preview, shown(""))
        assertEquals(preview, shown(" "))
    }

    private fun laidOut(activity: ChooseFontsact): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.seletfont)
        // Exact 320 by 400 specs fix the number of visible rows, which the label checks rely on
        // through take(visible).
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 400)
        return list
    }

    private fun labels(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.chf_txtiv).text.toString() }

    /**
     * Presses at the horizontal center of view within row 0 and moves down by dy in two steps
     * before release. Every event has down time t and event time t plus 10.
     */
    private fun drag(list: RecyclerView, view: View, dy: Float) {
        val row = list.getChildAt(0)
        val x = row.left + view.left + view.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy,
            MotionEvent.ACTION_UP to dy).forEach { (action, d) ->
            val e = MotionEvent.obtain(t, t + 10, action, x, y + d, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
    }

    @Test
    fun dragSortsAndSavesTheFontOrder() {
        val defaults = ThemePrefs.PreferenceHelper.getDefaultFontList()
        val activity = Robolectric.buildActivity(ChooseFontsact::class.java).setup().get()
        val context = activity.applicationContext
        var list = laidOut(activity)
        val visible = list.childCount
        assertEquals(defaults.take(visible), labels(list))
        // Each drag covers two row heights, enough to carry row 0 past row 1 to position 2.
        val rowHeight = list.getChildAt(0).height.toFloat()
        // A press beside the handle neither drags nor reorders.
        drag(list, list.getChildAt(0).findViewById(R.id.chf_txtiv), rowHeight * 2)
        assertEquals(defaults, activity.getFontList())
        assertEquals(0, ThemePrefs.getInt(context, "chk", 0))

        drag(list, list.getChildAt(0).findViewById(R.id.imageView), rowHeight * 2)
        // The expected order moves the first font to index 2, so defaults [A, B, C, ...] becomes
        // [B, C, A, ...].
        val moved = ArrayList(defaults).apply { add(2, removeAt(0)) }
        assertEquals(defaults[1], moved[0])
        assertEquals(moved, activity.getFontList())
        assertEquals(moved, ThemePrefs.PreferenceHelper.getStringList(context, "fontlst"))
        // chk is 1 once an order has been saved by a drag, and 0 before.
        assertEquals(1, ThemePrefs.getInt(context, "chk", 0))
        list = laidOut(activity)
        assertEquals(moved.take(visible), labels(list))

        val reopened = Robolectric.buildActivity(ChooseFontsact::class.java).setup().get()
        // A new activity instance must read the saved order back.
        assertEquals(moved.take(visible), labels(laidOut(reopened)))
    }
}
