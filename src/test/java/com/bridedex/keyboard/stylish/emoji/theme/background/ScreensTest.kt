/*
 * Robolectric tests of the app's other screens: the main menu, the exit and rate dialogs, the
 * click counter, the settings toggles, key creation, the theme tiles, the custom theme card and
 * the splash screen. nextStarted pops the next intent recorded for an activity, and idle advances
 * the main looper clock so delayed work runs. Preferences are read back through PreferenceHelper
 * and ThemePrefs to confirm what each screen saved. The dialog tests reach the shown dialogs
 * through the static dialog fields of LoadingDialog and RateDialog.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call removes the intent it returns, so successive calls see successive starts, and it
     * returns null when none remain.
     */
    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Zero ms runs only tasks already due, while a larger value moves the clock forward and runs
     * delayed tasks as they fall due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun mainActivityRowsOpenTheirScreens() {
        val main = Robolectric.setupActivity(MainActivity::class.java)
        val rows = mapOf(
            R.id.layout_ChooseTheme to KeyBoardThemes::class.java,
            R.id.layout_Setting to ChooseFontsact::class.java,
            R.id.myfonttyp to MainActivity2::class.java,
            R.id.shareusly to SettingActivity::class.java
        )
        // Each row click is checked against the next started intent by class name.
        for ((row, screen) in rows) {
            main.findViewById<View>(row).performClick()
            assertEquals(screen.name, nextStarted(main).component!!.className)
        }
        main.findViewById<View>(R.id.rateusly).performClick()
        val store = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The rate row must open a view intent whose data ends in id= followed by this package
        // name.
        assertTrue(store.dataString!!.endsWith("id=" + app.packageName))
    }

    @Test
    fun backShowsTheExitDialogWhoseButtonsStayOrLeave() {
        val main = Robolectric.setupActivity(MainActivity::class.java)
        // Back shows the exit dialog: later closes it and keeps the activity, while ratenow
        // finishes the activity.
        main.onBackPressed()
        assertTrue(LoadingDialog.dialog.isShowing)
        LoadingDialog.dialog.findViewById<View>(R.id.later).performClick()
        assertFalse(LoadingDialog.dialog.isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        LoadingDialog.dialog.findViewById<View>(R.id.ratenow).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun ratePromptComesBackByClickCounterUntilRated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Counting the resume in setup, two more cycles make three resumes, and the dialog stays
        // hidden; the next cycle is the fourth, which matches the counter's first true call.
        repeat(2) { controller.pause().resume() }
        // The prompt is expected to appear within 600 ms of the resume.
        idle(600)
        assertFalse(RateDialog.dialog.isShowing)
        controller.pause().resume()
        idle(600)
        assertTrue(RateDialog.dialog.isShowing)
        RateDialog.dialog.findViewById<View>(R.id.ratenow).performClick()
        assertFalse(RateDialog.dialog.isShowing)
        assertTrue(PreferenceHelper.getBoolean(app, "israted", false))
        assertEquals(Intent.ACTION_VIEW, nextStarted(controller.get()).action)
        // After rating, six more resumes reach the next counter hit at call 10, yet no dialog may
        // show.
        repeat(6) { controller.pause().resume() }
        idle(600)
        assertFalse(RateDialog.dialog.isShowing)
    }

    @Test
    fun firstRateDialogStaysOpenOnRateAndClosesOnLater() {
        val main = Robolectric.setupActivity(MainActivity::class.java)
        // Here the dialog is built and shown directly; on this path ratenow saves israted but
        // leaves the dialog open, and later closes it.
        RateDialog.showRateDialog(main)
        RateDialog.show()
        RateDialog.dialog.findViewById<View>(R.id.ratenow).performClick()
        assertTrue(RateDialog.dialog.isShowing)
        assertTrue(PreferenceHelper.getBoolean(app, "israted", false))
        RateDialog.dialog.findViewById<View>(R.id.later).performClick()
        assertFalse(RateDialog.dialog.isShowing)
    }

    @Test
    fun clickCounterIsTrueOnTheFourthCallThenEverySixth() {
        // Sixteen calls under one key must return true at call 4 and then every sixth call, so at
        // 4, 10 and 16.
        val hits = (1..16).filter { ClickCounter.registerClick("rate", app) }
        assertEquals(listOf(4, 10, 16), hits)
    }

    @Test
    fun settingRowsFlipTheirFlagAndLabelAndBackGoesHome() {
        // Each triple holds the clickable row, its label and its preference key; labels end in On
        // or Of.
        val rows = listOf(
            Triple(ViewIds.keypopup, ViewIds.keypopup1, "keypopupon"),
            Triple(ViewIds.vibrate1, ViewIds.vibrate, "vibrateon"),
            Triple(ViewIds.sound1, ViewIds.sound, "soundon")
        )
        val settings = Robolectric.setupActivity(SettingActivity::class.java)
        for ((row, label, key) in rows) {
            val text = settings.findViewById<TextView>(label)
            // Each flag must start on, and each click flips both the label and the stored value.
            assertTrue(text.text.endsWith("On"))
            settings.findViewById<View>(row).performClick()
            assertTrue(text.text.endsWith("Of"))
            assertFalse(PreferenceHelper.getBoolean(app, key, true))
            settings.findViewById<View>(row).performClick()
            assertTrue(text.text.endsWith("On"))
            assertTrue(PreferenceHelper.getBoolean(app, key, false))
        }
        // Back from settings must start MainActivity and finish the screen.
        settings.onBackPressed()
        assertEquals(MainActivity::class.java.name, nextStarted(settings).component!!.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun createKeyOpacityBarRepaintsKeysAndRowsSetDefault() {
        // An stheme saved before the screen opens must become its fully opaque background color.
        PreferenceHelper.putString(app, "stheme", "#2B547E")
        var create = Robolectric.setupActivity(CreateKey::class.java)
        assertEquals(0xFF2B547E.toInt(), (create.findViewById<View>(ViewIds.backgrounddd).background as ColorDrawable).color)
        // Setting progress on the seekbar must save opacityvalue and give key27's drawable the
        // same alpha, 80.
        create.findViewById<SeekBar>(ViewIds.seekbaropacity).progress = 80
        assertEquals(80, PreferenceHelper.getInt(app, "opacityvalue", 0))
        assertEquals(80, (create.findViewById<View>(ViewIds.key27).background as GradientDrawable).alpha)
        // Each row opens a fresh screen: layout_ChooseInput1 must save isdefault true and
        // layout_ChooseInput false, then both go to MainActivity. The opposite value is used as
        // the read default, so an absent key fails.
        for ((row, isDefault) in listOf(ViewIds.layout_ChooseInput1 to true, ViewIds.layout_ChooseInput to false)) {
            create = Robolectric.setupActivity(CreateKey::class.java)
            create.findViewById<View>(row).performClick()
            assertEquals(isDefault, PreferenceHelper.getBoolean(app, "isdefault", !isDefault))
            assertEquals(MainActivity::class.java.name, nextStarted(create).component!!.className)
        }
    }

    /**
     * Clicks the linearid view inside the tile at the given position;
     * findViewHolderForAdapterPosition relies on the list already being laid out.
     */
    private fun clickTile(themes: KeyBoardThemes, list: Int, position: Int) {
        val recycler = themes.findViewById<RecyclerView>(list)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.linearid).performClick()
    }

    @Test
    fun themeTilesSaveTheThemeThatThePreviewShows() {
        var themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        // Color tile 1 must save ttype 0 and its color string, and a reopened screen must preview
        // that color.
        clickTile(themes, R.id.themerecyclerview, 1)
        assertEquals("0", ThemePrefs.getString(app, "ttype", ""))
        assertEquals("#C11B17", ThemePrefs.getString(app, "stheme", ""))
        assertEquals(MainActivity::class.java.name, nextStarted(themes).component!!.className)
        themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        assertEquals(0xFFC11B17.toInt(), (themes.findViewById<View>(R.id.iv).background as ColorDrawable).color)

        // Image tile 3 must save ttype 1, the tile index in darwableid1 and the drawable resource
        // k4 in darwableid; the reopened preview is created from that resource.
        clickTile(themes, R.id.imgrecyclerview, 3)
        assertEquals("1", PreferenceHelper.getString(app, "ttype", ""))
        assertEquals(3, PreferenceHelper.getInt(app, "darwableid1", 0))
        assertEquals(R.drawable.k4, PreferenceHelper.getInt(app, "darwableid", 0))
        themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        assertEquals(R.drawable.k4, shadowOf(themes.findViewById<View>(R.id.iv).background).createdFromResId)
    }

    @Test
    fun customCardAppearsOnceSavedAndTappingItSelectsIt() {
        var themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        assertEquals(View.GONE, themes.findViewById<View>(R.id.custothm).visibility)
        // A 4 by 4 PNG is Base64 encoded and saved under customimage with customimagea true, which
        // must make the custom card visible.
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        ThemePrefs.PreferenceHelper.saveString(app, "customimage", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
        ThemePrefs.PreferenceHelper.saveBoolean(app, "customimagea", true)
        themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        assertEquals(View.VISIBLE, themes.findViewById<View>(R.id.custothm).visibility)
        assertEquals(View.GONE, themes.findViewById<View>(R.id.custothmimga).visibility)
        // Tapping the card must save ttype 1111 and finish the screen.
        themes.findViewById<View>(R.id.custothm).performClick()
        assertEquals("1111", PreferenceHelper.getString(app, "ttype", ""))
        assertTrue(themes.isFinishing)
        // Reopening previews "1111" through the drawable branch: k1 when no theme image was chosen.
        themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        assertEquals(R.drawable.k1, shadowOf(themes.findViewById<View>(R.id.iv).background).createdFromResId)
        // For the custom theme, the card's image mark must show while the check mark stays hidden.
        assertEquals(View.VISIBLE, themes.findViewById<ImageView>(R.id.custothmimga).visibility)
        assertEquals(View.GONE, themes.findViewById<View>(R.id.checkiv).visibility)
    }

    @Test
    fun splashOpensSelectKeyboardWhenTheInterstitialFails() {
        val splash = Robolectric.setupActivity(SplashScreen::class.java)
        // When the interstitial fails, the splash must open SelectKeyboard right away and finish.
        idle()
        assertEquals(SelectKeyboard::class.java.name, nextStarted(splash).component!!.className)
        assertTrue(splash.isFinishing)
        // Five seconds later nothing more may start, so the next screen opens only once.
        idle(5000)
        assertNull(shadowOf(splash).nextStartedActivity)
        splash.onAdFailed() // a failure that comes after the 5 s check has moved on
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
