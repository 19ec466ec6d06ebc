/*
 * Implements the keyboard service. onCreateInputView builds the view once, and onStartInputView
 * must run after it because it uses those lateinit views. On each show, onStartInputView rereads
 * the saved settings: the style list for the bar, the background chosen by "ttype", and the key
 * drawing handed to ThemedKeyboardView. Key presses go to onKey, which commits each letter in the
 * style at the index the bar saved under "keyoardnumber". onPress adds vibration and a click sound
 * when they are enabled.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.latin

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.os.Vibrator
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridedex.keyboard.stylish.emoji.theme.background.FontAdapter
import com.bridedex.keyboard.stylish.emoji.theme.background.FontStyles
import com.bridedex.keyboard.stylish.emoji.theme.background.PreferenceHelper
import com.bridedex.keyboard.stylish.emoji.theme.background.R
import com.bridedex.keyboard.stylish.emoji.theme.background.inputmethod.InsetsOutlineHelper

/**
 * The keyboard: a style bar over a QWERTY keyboard. Letters are committed in the style the bar
 * highlights; theme, key colours, key popup, vibration and sound follow what the app's screens saved.
 */
class LatinIME : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    private lateinit var inputView: View
    private lateinit var keyboardView: ThemedKeyboardView
    private var insetsListener: InsetsOutlineHelper.InsetsListener? = null
    private var fonts = ArrayList<String>()

    override fun onCreateInputView(): View {
        // No parent exists yet; the service attaches the returned view itself.
        inputView = layoutInflater.inflate(R.layout.keyboard_input, null)
        keyboardView = inputView.findViewById(R.id.keyboard_view)
        keyboardView.keyboard = Keyboard(this, R.xml.qwerty)
        keyboardView.setOnKeyboardActionListener(this)
        // Receives the insets computed in onComputeInsets.
        insetsListener = InsetsOutlineHelper.forView(inputView)
        return inputView
    }

    /** A key's fill as CustomKeyboard.createKeyBackground and CreateKey.createKeyDrawable draw it. */
    private fun keyFill(color: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = 10f
        gradientType = GradientDrawable.RADIAL_GRADIENT
    }

    /** Each time the keyboard shows, it rereads the saved font order, theme, key colours and key popup. */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // A nonzero "chk" means a saved order exists under "fontlst"; otherwise the default style
        // names are used. onKey indexes this same list, so the bar's saved index matches it.
        fonts = if (PreferenceHelper.getInt(this, "chk", 0) != 0)
            PreferenceHelper.getStringList(this, "fontlst")!! else PreferenceHelper.getDefaultFontList()
        inputView.findViewById<RecyclerView>(R.id.keyboard_styles).adapter =
            FontAdapter(this, fonts) { PreferenceHelper.putInt(this, "keyoardnumber", it) }
        keyboardView.isPreviewEnabled = PreferenceHelper.getBoolean(this, "keypopupon", true)
        val theme = PreferenceHelper.getString(this, "ttype", "0")
        // The branch order matters. Any "ttype" containing a 3 (for example "3" or "13") takes the
        // image branch first. "1" and "1111" must match exactly, and anything else, including the
        // default "0", uses the "stheme" colour string.
        when {
            theme.contains("3") -> {
                // "btheme" holds Base64 text of image bytes, decoded here into a bitmap.
                val bytes = Base64.decode(PreferenceHelper.getStringOrNull(this, "btheme")!!, Base64.DEFAULT)
                inputView.background = BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }
            theme == "1" -> inputView.background =
                ContextCompat.getDrawable(this, PreferenceHelper.getInt(this, "darwableid", R.drawable.k1))
            theme == "1111" -> inputView.setBackgroundColor(
                PreferenceHelper.getInt(this, "backgroundcolor", getColor(R.color.md_blue_grey_50)))
            else -> inputView.setBackgroundColor(Color.parseColor(PreferenceHelper.getString(this, "stheme", "#ECEFF1")))
        }
        // The custom theme's six colours, else the key style of CreateKey once it is the default.
        keyboardView.keyLook = when {
            theme == "1111" -> {
                val mainKey = keyFill(PreferenceHelper.getInt(this, "mainkeybackcolor", getColor(R.color.normalkeybackcolor)))
                val functionalKey = keyFill(
                    PreferenceHelper.getInt(this, "functionalkeybackcolor", getColor(R.color.functionalkeybackcolor)))
                val spaceKey = keyFill(PreferenceHelper.getInt(this, "spacecolor", getColor(R.color.white)))
                val mainText = PreferenceHelper.getInt(this, "mainkeytextcolor", Color.BLACK)
                val functionalText = PreferenceHelper.getInt(this, "functionalkeytextcolor", Color.BLACK)
                // Chosen by the key's first code: the space bar gets the space fill and main text
                // colour; shift, delete and Enter get the functional pair; every other key, such
                // as 'a', gets the main pair. One drawable is shared by every key of a kind, which
                // works because the view sets its bounds before each draw.
                fun(key: Keyboard.Key) = when (key.codes[0]) {
                    ' '.code -> spaceKey to mainText
                    Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_DELETE, '\n'.code -> functionalKey to functionalText
                    else -> mainKey to mainText
                }
            }
            // One fill serves every key, with a 1 px stroke and a Drawable alpha between 0 and 255
            // taken from "opacityvalue", 150 by default.
            PreferenceHelper.getBoolean(this, "isdefault", false) -> {
                val fill = keyFill(PreferenceHelper.getInt(this, "keybackcolore", getColor(R.color.black)))
                fill.setStroke(1, PreferenceHelper.getInt(this, "keystrockcolore", Color.WHITE))
                fill.alpha = PreferenceHelper.getInt(this, "opacityvalue", 150)
                val text = PreferenceHelper.getInt(this, "keytextcolore", Color.WHITE)
                fun(_: Keyboard.Key) = fill to text
            }
            else -> null
        }
    }

    override fun onComputeInsets(outInsets: Insets) {
        // The framework's insets are filled in first, then passed to the listener.
        super.onComputeInsets(outInsets)
        insetsListener?.onInsetsChanged(outInsets)
    }

    override fun onPress(primaryCode: Int) {
        // Both settings are read on every press, so a change on the settings screens applies at
        // once. The vibration lasts 25 ms.
        if (PreferenceHelper.getBoolean(this, "vibrateon", true))
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(25)
        if (PreferenceHelper.getBoolean(this, "soundon", true))
            (getSystemService(AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        when (primaryCode) {
            Keyboard.KEYCODE_SHIFT -> keyboardView.setShifted(!keyboardView.isShifted)
            // Sent as a key event so the editor deletes whatever precedes the cursor.
            Keyboard.KEYCODE_DELETE -> sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
            ' '.code, '\n'.code -> sendKeyChar(primaryCode.toChar())
            else -> {
                val letter = primaryCode.toChar().toString()
                // The key code is taken as a character and made upper case while shift is on.
                val text = if (keyboardView.isShifted) letter.uppercase() else letter
                // The style the bar highlights: row 0 until another is chosen.
                val style = fonts.getOrNull(PreferenceHelper.getInt(this, "keyoardnumber", 0))
                // A saved index beyond the list, or no styles at all, commits the plain letter.
                // Nothing is committed when no editor is connected.
                currentInputConnection?.commitText(if (style == null) text else FontStyles.apply(style, text), 1)
                // Shift holds for one letter.
                keyboardView.setShifted(false)
            }
        }
    }

    override fun onText(text: CharSequence?) {
        // Text from a key's output is committed as is, without a style.
        currentInputConnection?.commitText(text, 1)
    }

    override fun onRelease(primaryCode: Int) {}
    override fun swipeLeft() {}
    override fun swipeRight() {}
    override fun swipeDown() {}
    override fun swipeUp() {}
}
