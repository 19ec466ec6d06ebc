/*
 * Guides the user to enable this app's keyboard. Tapping the enable row requests four runtime
 * permissions through Dexter and, if all of them are granted, opens the system input method
 * settings. On each onResume, isKeyboardEnabled scans the enabled input methods; once this package
 * is among them, the activity moves on to EnableKeyboard and finishes, so coming back from
 * settings after enabling advances the flow.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class SelectKeyboard : AppCompatActivity() {
    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_select_keyboard)
        val layout_EnableSetting = findViewById<LinearLayout>(R.id.layout_EnableSetting)
        layout_EnableSetting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dexter is given baseContext, and errors from the request go to
                // EmptyPermissionErrorListener, where they are dropped.
                Dexter.withContext(baseContext).withPermissions(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            // A partial grant does nothing: if any of the four permissions is
                            // denied, the settings screen is not opened and no message is shown.
                            if (report != null && report.areAllPermissionsGranted()) {
                                this@SelectKeyboard
                                    .startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS),
                                        0)
                            }
                        }
                        override fun onPermissionRationaleShouldBeShown(
                            list: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            // Continues the request without showing the user any rationale first.
                            token?.continuePermissionRequest()
                        }
                    }).withErrorListener(EmptyPermissionErrorListener()).check()
            }
        })
    }

    fun isKeyboardEnabled(): Boolean {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val mEnabledInputMethodList = inputMethodManager.enabledInputMethodList
        val size = mEnabledInputMethodList.size
        var isenable = false
        for (i in 0 until size) {
            val enabledInputMethodInfo = mEnabledInputMethodList[i]
            Log.d("INPUT ID", enabledInputMethodInfo.id.toString())
            // This is a substring test on each id: with package "a.b", the id "a.b/.Ime" matches.
            // The loop does not stop at the first match, so every id is logged.
            if (enabledInputMethodInfo.id.contains(packageName)) {
                isenable = true
            }
        }
        return isenable
    }

    override fun onResume() {
        super.onResume()
        // This also runs when the screen first appears, so an already enabled keyboard skips this
        // screen at once; overridePendingTransition(0, 0) turns off the transition animation.
        if (isKeyboardEnabled()) {
            startActivity(Intent(this, EnableKeyboard::class.java))
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
