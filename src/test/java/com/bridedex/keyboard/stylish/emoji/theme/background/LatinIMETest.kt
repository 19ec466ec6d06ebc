/*
 * Robolectric tests of the LatinIME input service typing into a real EditText. start creates the
 * service and its input view and connects it to the EditText by setting mStartedInputConnection
 * through reflection. It then calls onStartInput and onStartInputView and lays the view out 1080
 * pixels wide. type sends each code to onKey and idles the looper. The tests cover the style bar,
 * theme preferences in key drawing, and a saved style order with vibration and key popup off.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bridedex.keyboard.stylish.emoji.theme.background.latin.LatinIME
import com.bridedex.keyboard.stylish.emoji.theme.background.latin.ThemedKeyboardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LatinIMETest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var ime: LatinIME
    private lateinit var view: View
    private lateinit var edit: EditText

    /** Starts the service and its input view as the system does, typing into a real EditText. */
    private fun start() {
        ime = Robolectric.setupService(LatinIME::class.java)
        view = ime.onCreateInputView()
        // The activity is given window focus before the EditText requests focus.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        edit = EditText(activity)
        activity.setContentView(edit)
        edit.requestFocus()
        // Writes the service's private connection field directly, so committed text lands in the
        // EditText.
        ReflectionHelpers.setField(ime, "mStartedInputConnection", edit.onCreateInputConnection(EditorInfo()))
        ime.onStartInput(EditorInfo(), false)
        ime.onStartInputView(EditorInfo(), false)
        // Height spec 0 is UNSPECIFIED, so the view chooses its own height, and layout then uses
        // that measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    private fun type(vararg codes: Int) {
        // Each code is passed as its own single-element codes array.
        codes.forEach { ime.onKey(it, intArrayOf(it)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typesInTheStyleTheBarHighlights() {
        start()
        // Row 0 (circled letters) with nothing chosen; shift holds for one letter.
        type(-1, 'h'.code, 'i'.code, ' '.code)
        ime.onPress('h'.code)
        // With no vibrateon preference saved, onPress is expected to start the vibrator.
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        assertEquals("\u24BD\u24D8 ", edit.text.toString())
        // Clicking the second style chip saves index 1 under keyoardnumber, and the next letter
        // must come out in that row's style, here Currency.
        view.findViewById<RecyclerView>(R.id.keyboard_styles).getChildAt(1).performClick()
        assertEquals(1, PreferenceHelper.getInt(app, "keyoardnumber", -1))
        type('a'.code)
        assertEquals("\u24BD\u24D8 " + FontStyles.apply("Currency", "a"), edit.text.toString())
    }

    @Test
    fun drawsKeysInTheCustomThemeThenInTheKeyStyle() {
        // ttype 1111 selects the custom theme; its main key and space colors are saved before
        // start so the view can read them.
        PreferenceHelper.putString(app, "ttype", "1111")
        PreferenceHelper.putInt(app, "mainkeybackcolor", Color.RED)
        PreferenceHelper.putInt(app, "spacecolor", Color.GREEN)
        start()
        val keys = view.findViewById<ThemedKeyboardView>(R.id.keyboard_view)
        // keyLook maps a key to a pair whose first item is its background drawable; the key is
        // found by its first code.
        fun fill(code: Int) = keys.keyLook!!(keys.keyboard.keys.first { it.codes[0] == code }).first as GradientDrawable
        assertEquals(Color.RED, fill('q'.code).color!!.defaultColor)
        assertEquals(Color.GREEN, fill(' '.code).color!!.defaultColor)
        // Under the custom theme, the view background is expected to be md_blue_grey_50.
        assertEquals(app.getColor(R.color.md_blue_grey_50), (view.background as ColorDrawable).color)
        val canvas = Canvas(Bitmap.createBitmap(1080, keys.height, Bitmap.Config.ARGB_8888))
        keys.draw(canvas)
        // Reads the text draws recorded by the shadow canvas in draw order; the first two must be
        // the q and w labels.
        val labels = (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it).text }
        assertEquals(listOf("q", "w"), labels.take(2))

        // Switching ttype to 0 with isdefault, a key color and opacity 80, then restarting the
        // input view, must restyle the delete key to a blue fill at alpha 80.
        PreferenceHelper.putString(app, "ttype", "0")
        PreferenceHelper.putBoolean(app, "isdefault", true)
        PreferenceHelper.putInt(app, "keybackcolore", Color.BLUE)
        PreferenceHelper.putInt(app, "opacityvalue", 80)
        ime.onStartInputView(EditorInfo(), false)
        assertEquals(Color.BLUE, fill(Keyboard.KEYCODE_DELETE).color!!.defaultColor)
        assertEquals(80, fill(Keyboard.KEYCODE_DELETE).alpha)
    }

    @Test
    fun followsTheSavedOrderThemeAndPopup() {
        // A saved order with a style of surrogate pairs last: delete must remove a whole letter.
        val order = PreferenceHelper.getDefaultFontList().apply { remove("Fancy style 1"); add("Fancy style 1") }
        PreferenceHelper.saveStringList(app, "fontlst", order)
        // chk 1 is expected to make the service use the saved fontlst instead of the default
        // order.
        PreferenceHelper.putInt(app, "chk", 1)
        PreferenceHelper.putInt(app, "keyoardnumber", order.size - 1)
        PreferenceHelper.putString(app, "ttype", "0")
        PreferenceHelper.putString(app, "stheme", "#C11B17")
        PreferenceHelper.putBoolean(app, "keypopupon", false)
        PreferenceHelper.putBoolean(app, "vibrateon", false)
        start()
        ime.onPress('a'.code)
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // -5 is Keyboard.KEYCODE_DELETE. After a and b, the expected text is the one surrogate
        // pair of the styled a, so delete must have removed both chars of the styled b.
        type('a'.code, 'b'.code, -5)
        assertEquals("\uD835\uDC1A", edit.text.toString())
        // Under ttype 0, the stheme color must become the input view background.
        assertEquals(Color.parseColor("#C11B17"), (view.background as ColorDrawable).color)
        assertFalse(view.findViewById<KeyboardView>(R.id.keyboard_view).isPreviewEnabled)
    }
}
