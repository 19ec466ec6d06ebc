/*
 * Activity that lets the user recolor a keyboard preview and saves the result. onCreate reads six
 * colors from ThemePrefs, falling back to color resources or black, paints each onto its group of
 * preview views and fills a horizontal picker with the six editable parts. showColorPicker edits
 * one part by code, storing the picked color in its field and repainting only that group. The save
 * button either shows a loaded interstitial, whose close callback then saves, or saves at once.
 * Saving writes the six colors, a flag and a Base64 PNG snapshot of the preview card, then
 * finishes.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Base64
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.flask.colorpicker.ColorPickerView
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.InterstitialAdManager
import com.bridedex.keyboard.stylish.emoji.theme.background.adapters.NamedImageAdapter
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.io.ByteArrayOutputStream

/**
 * The class is its own interstitial callback and picker listener; the six color fields are the
 * only state saveSettings reads, so each must be set before a save runs.
 */
class CustomKeyboard : AppCompatActivity(), InterstitialManager.InterstitialCallback,
    DiscreteScrollView.OnItemChangedListener<NamedImageAdapter.ItemHolder>, View.OnClickListener {
    /**
     * Null until onCreate; later code dereferences it with !!, so it may only be used after
     * setContentView.
     */
    private var itemPicker: DiscreteScrollView? = null
    private var pickerAdapter: NamedImageAdapter? = null
    /**
     * Stays null until onAdLoaded hands over an ad; the save button branches on it, so while it is
     * null a tap saves without any ad.
     */
    private var interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    /**
     * Writes each color under its own key and sets customimagea to true, then snapshots the
     * preview card as it is currently drawn and stores it as Base64 before closing the activity.
     */
    private fun saveSettings() {
        var preference = ThemePrefs.PreferenceHelper
        preference.saveInt(this,"mainkeybackcolor", mainKeyBackColor)
        preference.saveInt(this,"functionalkeybackcolor", functionalKeyBackColor)
        preference.saveInt(this,"spacecolor", spaceColor)
        preference.saveInt(this,"mainkeytextcolor", mainKeyTextColor)
        preference.saveInt(this,"functionalkeytextcolor", functionalKeyTextColor)
        preference.saveInt(this,"backgroundcolor", backgroundColor)
        preference.saveBoolean(this,"customimagea", true)
        // The card must already be laid out, because captureView sizes the bitmap from its
        // measured width and height.
        val cardView = findViewCached(ViewIds.cardddd) as CardView
        val bitmap = captureView(this, cardView)
        preference.saveString(this,"customimage", encodeBitmapToBase64(bitmap))
        finish()
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. Bitmap.createBitmap throws
     * for a zero width or height, so an unmeasured view cannot be captured.
     */
    private fun captureView(context: Context?, view: View): Bitmap {
        val newBitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(newBitmap))
        return newBitmap
    }

    /**
     * Colors are ARGB ints; each starts at 0, which is fully transparent, and onCreate overwrites
     * it from ThemePrefs.
     */
    private var mainKeyBackColor = 0
    private var functionalKeyBackColor = 0
    private var spaceColor = 0
    private var mainKeyTextColor = 0
    private var functionalKeyTextColor = 0

    /**
     * Setters only store the value; the caller must also call the matching apply method to change
     * the preview, as showColorPicker does.
     */
    fun setMainKeyBackColor(mainKeyBackColor: Int) {
        this.mainKeyBackColor = mainKeyBackColor
    }

    fun setFunctionalKeyBackColor(functionalKeyBackColor: Int) {
        this.functionalKeyBackColor = functionalKeyBackColor
    }

    fun setSpaceKeyColor(spaceColor: Int) {
        this.spaceColor = spaceColor
    }

    fun setMainKeyTextColor(mainKeyTextColor: Int) {
        this.mainKeyTextColor = mainKeyTextColor
    }

    fun setFunctionalKeyTextColor(functionalKeyTextColor: Int) {
        this.functionalKeyTextColor = functionalKeyTextColor
    }

    /**
     * Order matters: setContentView must come before any findViewCached call, and each color is
     * loaded and then applied at once so the preview matches what a save would write.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_custom_keyboard)
        InterstitialAdManager(this@CustomKeyboard)
        // The !! throws if getInstance returns null. Passing this activity as the callback is how
        // onAdLoaded later receives the ad.
        val interstitialManager = InterstitialManager.getInstance()
        interstitialManager!!.loadInterstitialAd(this, this)
        // Six entries, in the same order as the codes 0 to 5 taken by showColorPicker: background,
        // main key, functional key, space key, main key text, functional key text.
        var itemList: ArrayList<Pair<String, Drawable>> = ArrayList()
        itemList.add(Pair("Keyboard Background", androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.backgrounda)))
        itemList.add(Pair("Main Key", androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.mainkey)))
        itemList.add(Pair("Functional Key", androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.functionalkey)))
        itemList.add(Pair("Space Key", androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.spacekey)))
        itemList.add(Pair("Main Key\nText Color", androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.mainkey)))
        itemList.add(
            Pair("Functional Key\nText Color", androidx.core.content.ContextCompat.getDrawable(
                applicationContext,
                R.drawable.functionalkey
            ))
        )
        itemPicker = findViewById<DiscreteScrollView>(R.id.item_picker)
        itemPicker!!.setOrientation(DSVOrientation.HORIZONTAL)
        itemPicker!!.addOnItemChangedListener(this)
        pickerAdapter = NamedImageAdapter(this, itemList)
        itemPicker!!.setAdapter(pickerAdapter)
        // Moving between items takes 180 ms, and items away from the center shrink down to 80% of
        // their size.
        itemPicker!!.setItemTransitionTimeMillis(180)
        itemPicker!!.setItemTransformer(
            com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder()
                .setMinScale(0.80f)
                .build()
        )
        itemPicker!!.setAdapter(pickerAdapter)
        var preference = ThemePrefs.PreferenceHelper
        // Each key color reads its stored int and falls back to a color resource: getColorHex
        // turns the resource into a hex string, and Color.parseColor turns that back into an int,
        // throwing if the string cannot be parsed.
        backgroundColor = ThemePrefs.getInt(
            this,
            "backgroundcolor",
            Color.parseColor(
                preference.getColorHex(
                    baseContext,
                    R.color.md_blue_grey_50
                )
            )
        )
        (findViewCached(ViewIds.cardddd) as CardView).setBackgroundColor(backgroundColor)

        // Set main KEY BACK Color
        mainKeyBackColor = ThemePrefs.getInt(
            this,
            "mainkeybackcolor",
            Color.parseColor(
                preference.getColorHex(
                    baseContext,
                    R.color.normalkeybackcolor
                )
            )
        )
        // Applying right after loading keeps the preview in step with the field that saveSettings
        // writes.
        applyMainKeyBackground(mainKeyBackColor)

        // Set FUNCTIONAL KEY BACKGROUND Color
        functionalKeyBackColor = ThemePrefs.getInt(
            this,
            "functionalkeybackcolor",
            Color.parseColor(
                preference.getColorHex(
                    baseContext,
                    R.color.functionalkeybackcolor
                )
            )
        )
        applyFunctionalKeyBackground(functionalKeyBackColor)

        // Set SPACE KEY COLOR
        spaceColor = ThemePrefs.getInt(
            this,
            "spacecolor",
            Color.parseColor(
                preference.getColorHex(
                    baseContext,
                    R.color.white
                )
            )
        )
        applySpaceKeyColor(spaceColor)
        //Set Main KEY TEXT COLOR
        mainKeyTextColor = ThemePrefs.getInt(this, "mainkeytextcolor", Color.parseColor("#000000"))
        // Both text colors fall back to opaque black when nothing is saved, unlike the key colors,
        // which fall back to color resources.
        applyMainKeyTextColor(mainKeyTextColor)
        // Set FunctionALKEY TEXT COLOR
        functionalKeyTextColor =
            ThemePrefs.getInt(this, "functionalkeytextcolor", Color.parseColor("#000000"))
        applyFunctionalKeyTextColor(functionalKeyTextColor)
        (findViewCached(ViewIds.savebtn) as Button).setOnClickListener {
            // The property is copied to a local so the null check smart-casts it before show is
            // called.
            val interstitialAd = interstitialAd
            if (interstitialAd != null) {
                interstitialAd.show(this)
            } else {
                saveSettings()
            }
        }
    }

    fun getBackgroundColor(): Int {
        return backgroundColor
    }

    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    private var backgroundColor = 0
    /**
     * Covers the 26 letter keys, q through m, each given its own drawable from
     * createKeyBackground; keep this list in step with applyMainKeyTextColor when keys change.
     */
    fun applyMainKeyBackground(col: Int) {
        (findViewCached(ViewIds.keyq) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyw) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keye) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyr) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyt) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyy) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyu) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyi) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyo) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyp) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keya) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keys) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyd) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyf) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyg) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyh) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyj) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyk) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyl) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyz) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyx) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyc) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyv) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyb) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keyn) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.keym) as TextView).background = createKeyBackground(col)
    }

    /**
     * Seven functional views of mixed types; each cast must match the view type in the layout, or
     * it throws ClassCastException.
     */
    fun applyFunctionalKeyBackground(col: Int) {
        (findViewCached(ViewIds.shift) as ImageView).background = createKeyBackground(col)
        (findViewCached(ViewIds.onetwo) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.koma) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.emojia) as ImageView).background = createKeyBackground(col)
        (findViewCached(ViewIds.dota) as TextView).background = createKeyBackground(col)
        (findViewCached(ViewIds.enterkey) as ImageView).background = createKeyBackground(col)
        (findViewCached(ViewIds.backico) as ImageView).background = createKeyBackground(col)
    }

    /**
     * A rounded rectangle filled with one solid color; cornerRadius is in pixels, so the rounding
     * looks smaller on denser screens.
     */
    fun createKeyBackground(col: Int): GradientDrawable {
        val gd = GradientDrawable()
        gd.setColor(col)
        gd.cornerRadius = 10f
        gd.gradientType = GradientDrawable.RADIAL_GRADIENT
        return gd
    }

    /**
     * The space key alone takes spaceColor, so it can differ from both the letter keys and the
     * functional keys.
     */
    fun applySpaceKeyColor(col: Int) {
        (findViewCached(ViewIds.space) as TextView).background = createKeyBackground(col)
    }

    /**
     * The same 26 letter keys as applyMainKeyBackground; only the text color changes, so each key
     * keeps its background drawable.
     */
    fun applyMainKeyTextColor(col: Int) {
        (findViewCached(ViewIds.keyq) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyw) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keye) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyr) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyt) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyy) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyu) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyi) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyo) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyp) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keya) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keys) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyd) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyf) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyg) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyh) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyj) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyk) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyl) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyz) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyx) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyc) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyv) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyb) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keyn) as TextView).setTextColor(col)
        (findViewCached(ViewIds.keym) as TextView).setTextColor(col)
    }

    /**
     * Text keys get a text color, while icon keys are tinted with SRC_ATOP, which keeps each
     * icon's alpha and replaces its color, so transparent areas stay transparent.
     */
    fun applyFunctionalKeyTextColor(col: Int) {
        (findViewCached(ViewIds.shift) as ImageView).setColorFilter(
            col,
            PorterDuff.Mode.SRC_ATOP
        )
        (findViewCached(ViewIds.onetwo) as TextView).setTextColor(col)
        (findViewCached(ViewIds.koma) as TextView).setTextColor(col)
        (findViewCached(ViewIds.emojia) as ImageView).setColorFilter(
            col,
            PorterDuff.Mode.SRC_ATOP
        )
        (findViewCached(ViewIds.dota) as TextView).setTextColor(col)
        (findViewCached(ViewIds.enterkey) as ImageView).setColorFilter(col, PorterDuff.Mode.SRC_ATOP)
        (findViewCached(ViewIds.backico) as ImageView).setColorFilter(
            col,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun onCurrentItemChanged(holder: NamedImageAdapter.ItemHolder?, position: Int) {

    }

    override fun onClick(view: View) {

    }

    /**
     * A shown ad ends here, closed or failed to show, and the save follows, so a save happens
     * whatever the ad does.
     */
    override fun onAdClosed() {
        saveSettings()
    }

    /**
     * A failed load leaves no ad, so the save button saves at once.
     */
    override fun onAdFailed() {
    }

    /**
     * Storing the ad is what switches the save button from saving at once to showing the ad first.
     */
    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
        this.interstitialAd = interstitialAd

    }

    /**
     * Created on the first lookup and never cleared, so views cached here outlive any later
     * content change.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Memoizes findViewById by id. A null result is stored too, but views[id] cannot tell a stored
     * null from a missing key, so that id is looked up again on each call.
     */
    fun findViewCached(id: Int): View? {
        var views = viewCache
        if (views == null) {
            views = HashMap()
            viewCache = views
        }
        var view = views[id]
        if (view == null) {
            view = findViewById<View>(id)
            views[id] = view
        }
        return view
    }

    /**
     * The code picks the part to edit: 0 background, 1 main key, 2 functional key, 3 space key, 4
     * main key text, 5 functional key text. The current color is preselected, live changes and
     * cancel do nothing, and only OK applies the pick. For example, code 3 preselects spaceColor,
     * and OK stores the pick and repaints only the space key. An unknown code preselects 0, and OK
     * then changes nothing.
     */
    fun showColorPicker(colorCode: Int) {
        val color: Int = when (colorCode) {
            0 -> backgroundColor
            1 -> mainKeyBackColor
            2 -> functionalKeyBackColor
            3 -> spaceColor
            4 -> mainKeyTextColor
            5 -> functionalKeyTextColor
            else -> 0
        }

        // Create the colour pick dialog
        val colorPicker = com.flask.colorpicker.builder.ColorPickerDialogBuilder
            .create(this)
            .setTitle("Select Color")
            .setPreselectedColor(color)
            .setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .setDensity(12)
            .setOnColorChangedListener(NoOpColorListener())
            .setPositiveButtonWithCallback("ok", com.flask.colorpicker.builder.ColorPickerClickListener { dialog, pickedColor, allColors ->

                // Set the color first
                when (colorCode) {
                    // The background goes on the CardView, the same view that saveSettings
                    // captures into the saved image.
                    0 -> {
                        setBackgroundColor(pickedColor)
                        (findViewCached(ViewIds.cardddd) as CardView).setBackgroundColor(
                            getBackgroundColor()
                        )
                    }

                    1 -> {
                        setMainKeyBackColor(pickedColor)
                        applyMainKeyBackground(getMainKeyBackColor())
                    }
                    2 -> {
                        setFunctionalKeyBackColor(pickedColor)
                        applyFunctionalKeyBackground(getFunctionalKeyBackColor())
                    }
                    3 -> {
                        setSpaceKeyColor(pickedColor)
                        applySpaceKeyColor(getSpaceColor())
                    }
                    4 -> {
                        setMainKeyTextColor(pickedColor)
                        applyMainKeyTextColor(getMainKeyTextColor())
                    }
                    5 -> {
                        setFunctionalKeyTextColor(pickedColor)
                        applyFunctionalKeyTextColor(getFunctionalKeyTextColor())
                    }
                }
            })
            .setNegativeButton(
                "cancel",
                NoOpCancelListener()
            )
            .build()

        // Show the colour pick dialog
        colorPicker.show()
    }

    /**
     * The getters return the stored fields; showColorPicker reads back through them after each
     * setter, so the applied value equals the picked color.
     */
    fun getFunctionalKeyBackColor(): Int {
        return functionalKeyBackColor
    }

    fun getMainKeyBackColor(): Int {

        return mainKeyBackColor
    }

    fun getSpaceColor(): Int {
        return spaceColor
    }

    fun getMainKeyTextColor(): Int {
        return mainKeyTextColor
    }

    fun getFunctionalKeyTextColor(): Int {
        return functionalKeyTextColor
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks,
     * so whatever reads this string must accept them, as android.util.Base64.decode does.
     */
    fun encodeBitmapToBase64(image: Bitmap): String {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }
}
