/*
 * Drives two touch controls with synthetic MotionEvents under Robolectric and checks what they
 * change. The swipe helper builds a single gesture and then advances the paused main looper, so
 * delayed work started by the touch has finished before any assertion. The first test taps both
 * ends of the colour bar on the CreateKey screen and compares the stored preference with the key's
 * painted fill. The second drags the item strip on CustomKeyboard and expects exactly one
 * item-change report, with the new item centred.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.divyanshu.colorseekbar.ColorSeekBar
import com.yarolegovich.discretescrollview.DiscreteScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TouchControlsTest {

    /** A finger going down at [from], moving in steps of 10 ms to [to] and lifting there. */
    private fun swipe(view: View, from: Float, to: Float, y: Float) {
        // Every event shares t as its down time, so the views read them as one gesture; event
        // times step by 10 ms, with the last move at t + 80 and the lift at t + 90.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        for (i in 1..8) {
            // Move i lies i/8 of the way along, so move 8 lands exactly on the end point; for
            // example, from 200 to 100 gives 187.5, 175 and so on down to 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, to, y, 0))
        // idleFor moves the looper clock on by two seconds and runs every runnable that falls due,
        // such as settling or snapping posted after the lift.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    }

    @Test
    fun colourBarTouchStoresColourAndRepaintsKeys() {
        val activity = Robolectric.setupActivity(CreateKey::class.java)
        val bar = activity.findViewById<ColorSeekBar>(ViewIds.color_slider)
        val key = activity.findViewById<TextView>(ViewIds.key1)
        val y = bar.height / 2f
        val picked = ArrayList<Int>()
        // With from equal to to, the swipe is a press that does not move, at the bar's left end
        // and then its right end.
        for (x in listOf(0f, bar.width.toFloat())) {
            swipe(bar, x, x, y)
            // After each press, the value stored under "keybackcolore" must equal the key's
            // GradientDrawable fill, so the stored and painted colours are checked against each
            // other.
            val stored = PreferenceHelper.getInt(activity, "keybackcolore", 0)
            assertEquals(stored, (key.background as GradientDrawable).color!!.defaultColor)
            // The repaint also sets alpha 150 on the key background each time.
            assertEquals(150, key.background.alpha)
            picked.add(stored)
        }
        // The two ends of the bar lie under different colours.
        assertNotEquals(picked[0], picked[1])
    }

    @Test
    fun stripSwipeBringsAnotherItemToTheCentre() {
        val activity = Robolectric.buildActivity(CustomKeyboard::class.java).setup().get()
        val strip = activity.findViewById<DiscreteScrollView>(R.id.item_picker)
        val reported = ArrayList<Int>()
        strip.addOnItemChangedListener(object : DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
            override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
                reported.add(adapterPosition)
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Before the swipe, the strip must hold six items and have laid-out children, with item 0
        // current.
        assertEquals(6, strip.adapter!!.itemCount)
        assertTrue(strip.childCount > 0)
        assertEquals(0, strip.currentItem)
        // Reports made during setup are dropped, so only the swipe's changes are counted.
        reported.clear()
        // A drag to the left by a third of the strip centres a later item.
        swipe(strip, strip.width * 2 / 3f, strip.width / 3f, strip.height / 2f)
        assertEquals(1, reported.size)
        assertTrue(reported[0] > 0)
        assertEquals(reported[0], strip.currentItem)
        val centre = strip.findViewHolderForAdapterPosition(reported[0])!!.itemView
        // The new current item's horizontal middle must lie within 1 px of the strip's middle.
        assertEquals(strip.width / 2f, (centre.left + centre.right) / 2f, 1f)
    }
}
