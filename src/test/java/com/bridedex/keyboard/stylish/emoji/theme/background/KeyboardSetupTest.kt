/*
 * Robolectric tests of the two keyboard setup screens. PickerShadow replaces InputMethodManager's
 * picker call with a flag in its companion object; that flag outlives each test instance, so it is
 * reset before use. Permissions are granted before each test, and idle advances the main looper by
 * a given time so posted and delayed work runs. The tests enable this input method through the
 * shadow manager and the secure default_input_method setting, then expect the next screen to
 * start.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.bridedex.keyboard.stylish.emoji.theme.background.latin.LatinIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KeyboardSetupTest.PickerShadow::class])
class KeyboardSetupTest {
    /** Records the input-method picker, which Robolectric does not show. */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        @Implementation
        protected fun showInputMethodPicker() {
            shown = true
        }

        companion object {
            /**
             * Shared across tests; it is reset to false where it is read.
             */
            var shown = false
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun selectKeyboardOpensSettingsThenLeavesOnceEnabled() {
        // The controller is kept so the test can pause and resume the activity.
        val controller = Robolectric.buildActivity(SelectKeyboard::class.java).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.layout_EnableSetting).performClick()
        idle(0)
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(screen).nextStartedActivity.action)
        // Lists this package's LatinIME as an enabled input method before the resume that follows.
        shadowOf(screen.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "Keyboard", null)))
        // Pause and resume are expected to run the enabled check, which starts EnableKeyboard and
        // finishes this screen.
        controller.pause().resume()
        assertEquals(EnableKeyboard::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun enableKeyboardShowsPickerThenWaitsForThisDefault() {
        PickerShadow.shown = false
        val controller = Robolectric.buildActivity(EnableKeyboard::class.java).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.layout_ChooseInput).performClick()
        idle(0)
        assertTrue(PickerShadow.shown)
        // Another keyboard, or this package under another class, keeps it polling.
        Settings.Secure.putString(screen.contentResolver, "default_input_method", app.packageName + "/.Other")
        idle(1000)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        // A pause and resume (as the permission screen gives) leaves one poll, so one MainActivity.
        controller.pause().resume()
        Settings.Secure.putString(screen.contentResolver, "default_input_method", app.packageName + "/.latin.LatinIME")
        idle(1000)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // A second nextStartedActivity of null shows that MainActivity was started just once.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }
}
