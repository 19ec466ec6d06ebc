/*
 * Robolectric test of the custom keyboard screen's color picker flow and its save. pick opens the
 * picker dialog from one strip item, taps the wheel at an offset from its center and presses a
 * dialog button; keyColor reads the fill color of the q key. The test confirms one pick, cancels a
 * second one, then saves and checks the stored preferences. It also checks that a new themes
 * screen shows the custom card.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bridedex.keyboard.stylish.emoji.theme.background.adapters.NamedImageAdapter
import com.flask.colorpicker.ColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomKeyboardTest {

    /**
     * Depth-first search for the first ColorPickerView in a view tree; it returns null when there
     * is none.
     */
    private fun find(view: View): ColorPickerView? = view as? ColorPickerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** Taps picker item [item], checks the dialog opens at [opensAt], touches the wheel, presses [button]. */
    private fun pick(activity: CustomKeyboard, item: Int, opensAt: Int, dx: Float, dy: Float, button: Int): Int {
        val strip = activity.findViewById<RecyclerView>(R.id.item_picker)
        val adapter = strip.adapter as NamedImageAdapter
        // Binds a fresh holder at position item, so its click runs the adapter's handler without
        // the strip being laid out.
        val holder = adapter.createViewHolder(strip, 0)
        adapter.bindViewHolder(holder, item)
        holder.itemView.performClick()
        // Idles the main looper so the dialog opened by the click is shown before it is fetched as
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val wheel = find(dialog.window!!.decorView)!!
        assertEquals(opensAt, wheel.selectedColor)
        // dx and dy are fractions of the wheel's half-size r, measured from its center; for
        // example, dx 0.7 on a 400 pixel wheel presses 140 pixels right of center.
        val r = minOf(wheel.width, wheel.height) / 2f
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, wheel.width / 2f + dx * r, wheel.height / 2f + dy * r, 0))
        }
        val picked = wheel.selectedColor
        // The touch must move the selection away from the opening color, or the later checks could
        // not tell OK from cancel.
        assertNotEquals(opensAt, picked)
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return picked
    }

    private fun keyColor(activity: CustomKeyboard) =
        (activity.findViewById<TextView>(ViewIds.keyq).background as GradientDrawable).color!!.defaultColor

    @Test
    fun pickerOkRepaintsCancelKeepsSaveStoresAndThemesShowCustomCard() {
        val activity = Robolectric.buildActivity(CustomKeyboard::class.java).setup().get()
        val start = activity.getMainKeyBackColor()
        assertEquals(start, keyColor(activity))

        // Item 1 is expected to open at the current main key color, and OK must repaint the q key
        // and update the getter.
        val picked = pick(activity, 1, start, 0.7f, 0f, DialogInterface.BUTTON_POSITIVE)
        assertEquals(picked, keyColor(activity))
        assertEquals(picked, activity.getMainKeyBackColor())
        // Cancelling after touching another point must leave both the key and the getter at the
        // first pick.
        pick(activity, 1, picked, -0.5f, 0.3f, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(picked, keyColor(activity))
        assertEquals(picked, activity.getMainKeyBackColor())

        activity.findViewById<View>(ViewIds.savebtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each preference key is paired with the getter it must match; the read default is 1, so
        // an absent key fails unless the color is 1.
        val saved = mapOf(
            "mainkeybackcolor" to picked, "backgroundcolor" to activity.getBackgroundColor(),
            "functionalkeybackcolor" to activity.getFunctionalKeyBackColor(), "spacecolor" to activity.getSpaceColor(),
            "mainkeytextcolor" to activity.getMainKeyTextColor(), "functionalkeytextcolor" to activity.getFunctionalKeyTextColor())
        for ((key, color) in saved) assertEquals(key, color, PreferenceHelper.getInt(activity, key, 1))
        assertTrue(PreferenceHelper.getBoolean(activity, "customimagea", false))
        assertTrue(PreferenceHelper.getStringOrNull(activity, "customimage")!!.isNotEmpty())
        // Saving is expected to finish the activity.
        assertTrue(activity.isFinishing)

        val themes = Robolectric.buildActivity(KeyBoardThemes::class.java).setup().get()
        // A new themes screen shows the custom card once the save has set customimagea.
        assertEquals(View.VISIBLE, themes.findViewById<View>(R.id.custothm).visibility)
    }
}
