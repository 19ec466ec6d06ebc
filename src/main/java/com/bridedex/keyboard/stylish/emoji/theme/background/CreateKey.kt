/*
 * Lets the user style a preview of 26 keyboard key views and the area behind them, saving every
 * choice through PreferenceHelper the moment it changes. Each listener writes its value first and
 * then re-reads preferences to redraw, so the stored values are the only state the preview draws
 * from. Background and stroke colour changes replace every key drawable, and since a new
 * GradientDrawable starts fully opaque, applyKeyAlpha has to run after applyKeyBackgrounds. Both
 * bottom buttons go through an interstitial ad, set the "isdefault" flag and, once the ad closes,
 * open MainActivity and finish this screen.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.divyanshu.colorseekbar.ColorSeekBar

import com.bridedex.keyboard.stylish.emoji.theme.background.ads.InterstitialAdManager

class CreateKey : AppCompatActivity() {

    /**
     * Assigned in onCreate before either click listener is registered, so the button handlers can
     * use it without an initialization check.
     */
    private lateinit var adController: InterstitialAdManager

    /**
     * Turns a Base64 string, decoded with the DEFAULT flags, into raw bytes and decodes the whole
     * array, offset 0 to its size, as an image; only applyBackground calls it, for the stored
     * custom background.
     */
    private fun decodeBase64Bitmap(base64String: String): Bitmap {
        val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Gives each of the 26 key views its own freshly built drawable so the current stroke and fill
     * preferences take effect; the new drawables are fully opaque until applyKeyAlpha runs again.
     */
    private fun applyKeyBackgrounds() {
        findViewById<TextView>(ViewIds.key1).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key2).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key3).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key4).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key5).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key6).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key7).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key8).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key9).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key10).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key11).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key12).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key13).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key14).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key15).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key16).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key17).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key18).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key19).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key21).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key22).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key23).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key24).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key25).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key26).background = createKeyDrawable()
        findViewById<TextView>(ViewIds.key27).background = createKeyDrawable()
    }

    /**
     * Reads the text colour once, white when nothing is stored, and applies it to the same 26
     * keys; text colour lives on the TextView rather than the drawable, so no background is
     * rebuilt.
     */
    private fun applyKeyTextColors() {
        val color = PreferenceHelper.getInt(baseContext, "keytextcolore", Color.WHITE)
        findViewById<TextView>(ViewIds.key1).setTextColor(color)
        findViewById<TextView>(ViewIds.key2).setTextColor(color)
        findViewById<TextView>(ViewIds.key3).setTextColor(color)
        findViewById<TextView>(ViewIds.key4).setTextColor(color)
        findViewById<TextView>(ViewIds.key5).setTextColor(color)
        findViewById<TextView>(ViewIds.key6).setTextColor(color)
        findViewById<TextView>(ViewIds.key7).setTextColor(color)
        findViewById<TextView>(ViewIds.key8).setTextColor(color)
        findViewById<TextView>(ViewIds.key9).setTextColor(color)
        findViewById<TextView>(ViewIds.key10).setTextColor(color)
        findViewById<TextView>(ViewIds.key11).setTextColor(color)
        findViewById<TextView>(ViewIds.key12).setTextColor(color)
        findViewById<TextView>(ViewIds.key13).setTextColor(color)
        findViewById<TextView>(ViewIds.key14).setTextColor(color)
        findViewById<TextView>(ViewIds.key15).setTextColor(color)
        findViewById<TextView>(ViewIds.key16).setTextColor(color)
        findViewById<TextView>(ViewIds.key17).setTextColor(color)
        findViewById<TextView>(ViewIds.key18).setTextColor(color)
        findViewById<TextView>(ViewIds.key19).setTextColor(color)
        findViewById<TextView>(ViewIds.key21).setTextColor(color)
        findViewById<TextView>(ViewIds.key22).setTextColor(color)
        findViewById<TextView>(ViewIds.key23).setTextColor(color)
        findViewById<TextView>(ViewIds.key24).setTextColor(color)
        findViewById<TextView>(ViewIds.key25).setTextColor(color)
        findViewById<TextView>(ViewIds.key26).setTextColor(color)
        findViewById<TextView>(ViewIds.key27).setTextColor(color)
    }

    /**
     * Builds one rounded key shape: a 1 px stroke in the stored stroke colour (white by default),
     * a solid fill in the stored key colour (the black resource by default) and 10 px corners.
     * Every call reads preferences afresh and returns a new instance, so changing one key's
     * drawable changes only that key.
     */
    fun createKeyDrawable(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setStroke(1, PreferenceHelper.getInt(baseContext,"keystrockcolore", Color.WHITE))
        drawable.setColor(PreferenceHelper.getInt(baseContext, "keybackcolore", resources.getColor(R.color.black)))
        drawable.cornerRadius = 10f
        drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        return drawable
    }

    /**
     * Chooses the preview backdrop from the "ttype" string, "0" by default. Order matters: the
     * contains("3") test comes first, so a value such as "13" takes the image branch, only an
     * exact "1" takes the drawable resource, and anything else, including the default "0", is
     * treated as a solid colour.
     */
    fun applyBackground() {
        val theme = PreferenceHelper.getString(baseContext, "ttype", "0")

        when {
            theme.contains("3") -> {
                // Requires a Base64 image to have been stored under "btheme" whenever "ttype"
                // contains 3.
                val base64Image = PreferenceHelper.getStringOrNull(baseContext, "btheme")!!
                val decodedBitmap = decodeBase64Bitmap(base64Image)
                val backgroundDrawable: Drawable = BitmapDrawable(decodedBitmap)
                findViewById<LinearLayout>(ViewIds.backgrounddd).background = backgroundDrawable
            }
            // The stored "darwableid" is used directly as a drawable resource id, with
            // R.drawable.k1 when none is saved.
            theme == "1" -> {
                findViewById<LinearLayout>(ViewIds.backgrounddd).background =
                    baseContext.resources.getDrawable(
                        PreferenceHelper.getInt(
                            baseContext,
                            "darwableid",
                            R.drawable.k1
                        )
                    )
            }
            else -> {
                // Color.parseColor accepts strings such as "#ECEFF1" (the default) or "#AARRGGBB"
                // and throws IllegalArgumentException for anything it cannot parse, so "stheme"
                // must hold such a colour string.
                findViewById<LinearLayout>(ViewIds.backgrounddd).setBackgroundColor(
                    Color.parseColor(
                        PreferenceHelper.getString(
                            baseContext,
                            "stheme",
                            "#ECEFF1"
                        )
                    )
                )
            }
        }
    }

    /**
     * Sets the stored opacity, 0 to 255 with 150 by default, on each key's current background. It
     * only touches the drawable instances present right now, so it must run again after
     * applyKeyBackgrounds replaces them, and every key must already have a background.
     */
    fun applyKeyAlpha() {
        val alpha = PreferenceHelper.getInt(baseContext, "opacityvalue", 150)
        findViewById<TextView>(ViewIds.key1).background.alpha = alpha
        findViewById<TextView>(ViewIds.key2).background.alpha = alpha
        findViewById<TextView>(ViewIds.key3).background.alpha = alpha
        findViewById<TextView>(ViewIds.key4).background.alpha = alpha
        findViewById<TextView>(ViewIds.key5).background.alpha = alpha
        findViewById<TextView>(ViewIds.key6).background.alpha = alpha
        findViewById<TextView>(ViewIds.key7).background.alpha = alpha
        findViewById<TextView>(ViewIds.key8).background.alpha = alpha
        findViewById<TextView>(ViewIds.key9).background.alpha = alpha
        findViewById<TextView>(ViewIds.key10).background.alpha = alpha
        findViewById<TextView>(ViewIds.key11).background.alpha = alpha
        findViewById<TextView>(ViewIds.key12).background.alpha = alpha
        findViewById<TextView>(ViewIds.key13).background.alpha = alpha
        findViewById<TextView>(ViewIds.key14).background.alpha = alpha
        findViewById<TextView>(ViewIds.key15).background.alpha = alpha
        findViewById<TextView>(ViewIds.key16).background.alpha = alpha
        findViewById<TextView>(ViewIds.key17).background.alpha = alpha
        findViewById<TextView>(ViewIds.key18).background.alpha = alpha
        findViewById<TextView>(ViewIds.key19).background.alpha = alpha
        findViewById<TextView>(ViewIds.key21).background.alpha = alpha
        findViewById<TextView>(ViewIds.key22).background.alpha = alpha
        findViewById<TextView>(ViewIds.key23).background.alpha = alpha
        findViewById<TextView>(ViewIds.key24).background.alpha = alpha
        findViewById<TextView>(ViewIds.key25).background.alpha = alpha
        findViewById<TextView>(ViewIds.key26).background.alpha = alpha
        findViewById<TextView>(ViewIds.key27).background.alpha = alpha
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_key)

        // The background colour is baked into each drawable, so every key is rebuilt after the new
        // value is saved, and the stored alpha is applied to the new drawables.
        findViewById<ColorSeekBar>(ViewIds.color_slider).setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                PreferenceHelper.putInt(baseContext, "keybackcolore", color)
                applyKeyBackgrounds()
                applyKeyAlpha()
            }
        })

        adController = InterstitialAdManager(this)

        findViewById<LinearLayout>(ViewIds.layout_ChooseInput1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                adController.showAd(object : InterstitialAdManager.AdCloseListener {
                    override fun onAdClosed() {
                        // Here "isdefault" is written as true only once the ad is closed; then
                        // MainActivity is started and finish() takes this screen off the back
                        // stack.
                        PreferenceHelper.putBoolean(this@CreateKey, "isdefault", true)
                        val intent = Intent(this@CreateKey, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                })
            }
        })

        findViewById<LinearLayout>(ViewIds.layout_ChooseInput).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Unlike the other button, false is stored before the ad is shown, so the flag is
                // saved whatever the ad does.
                PreferenceHelper.putBoolean(this@CreateKey, "isdefault", false)
                adController.showAd(object : InterstitialAdManager.AdCloseListener {
                    override fun onAdClosed() {
                        val intent = Intent(this@CreateKey, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                })
            }
        })

        findViewById<ColorSeekBar>(ViewIds.color_slider1).setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                Log.e("TAG", "onCreate: " + color)
                // Only the text colour changes here, so applyKeyTextColors is enough; key
                // drawables and their alpha are left as they are.
                PreferenceHelper.putInt(baseContext, "keytextcolore", color)
                applyKeyTextColors()
            }
        })

        // The stroke colour is also baked into the drawable, so a change rebuilds all key
        // backgrounds rather than updating them in place, then applies the stored alpha again.
        findViewById<ColorSeekBar>(ViewIds.color_slider2).setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                Log.e("TAG", "onCreate: " + color)
                PreferenceHelper.putInt(baseContext, "keystrockcolore", color)
                applyKeyBackgrounds()
                applyKeyAlpha()
            }
        })

        // max must be raised to 255 before progress is set: with the SeekBar default max of 100,
        // the stored default of 150 would be clamped to 100.
        findViewById<SeekBar>(ViewIds.seekbaropacity).max = 255
        // Progress is set before the listener below is attached, so this initial value triggers no
        // save or redraw.
        findViewById<SeekBar>(ViewIds.seekbaropacity).progress = PreferenceHelper.getInt(baseContext, "opacityvalue", 150)

        findViewById<SeekBar>(ViewIds.seekbaropacity).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so any progress change, including one made in code, is stored
            // and applied; progress runs 0 to 255, matching the drawable alpha range.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                PreferenceHelper.putInt(baseContext, "opacityvalue", progress)
                applyKeyAlpha()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Initial render from stored values; applyKeyAlpha comes last because it needs the
        // drawables that applyKeyBackgrounds creates, and applyBackground only touches the
        // container, so its place in the order does not matter.
        applyKeyBackgrounds()
        applyKeyTextColors()
        applyBackground()
        applyKeyAlpha()
    }
}
