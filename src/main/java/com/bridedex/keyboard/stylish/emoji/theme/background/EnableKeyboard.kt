/*
 * Waits for the user to make this app's input method the system default, then opens MainActivity
 * and closes itself. While the activity is resumed, a Handler polls the secure setting
 * DEFAULT_INPUT_METHOD every 500 ms. onPause clears the handler's queue, which ends the chain.
 * Tapping the choose-input layout asks Dexter for camera, microphone and storage permissions. Only
 * when all of them are granted does it show the system input method picker. Errors from that
 * request go to IgnoreErrorListener.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Intent
import android.os.Bundle
import android.os.Handler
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

class EnableKeyboard : AppCompatActivity() {
    /**
     * The single queue for polling runnables. Because onPause empties it with one call, the whole
     * poll chain can be stopped at once.
     */
    private val handler = Handler()

    /**
     * Each run posts itself again instead of looping or recursing on the stack, so the call depth
     * never grows. Only a match ends the chain without a new post.
     */
    private fun checkDefaultInputMethod() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                val defaultInputMethod = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                Log.e(
                    "TAG", "onResume: $defaultInputMethod"
                )
                // The check is exact string equality with this package's flattened component name.
                // Any other value keeps polling, including null when no default is set.
                if (defaultInputMethod == "com.bridedex.keyboard.stylish.emoji.theme.background/.latin.LatinIME") {
                    startActivity(Intent(this@EnableKeyboard, MainActivity::class.java))
                    finish()
                } else {
                    checkDefaultInputMethod()
                }
            }
        }, 500L) // Delay of 500 milliseconds
    }


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enable_keyboard)

        findViewById<LinearLayout>(R.id.layout_ChooseInput).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                Dexter.withContext(this@EnableKeyboard.baseContext)
                    .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                            if (multiplePermissionsReport != null) {
                                // If any permission is denied, nothing happens: no picker opens
                                // and no message is shown.
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    (this@EnableKeyboard.applicationContext.getSystemService(
                                        INPUT_METHOD_SERVICE
                                    ) as InputMethodManager).showInputMethodPicker()
                                }
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            list: MutableList<PermissionRequest>?,
                            permissionToken: PermissionToken?
                        ) {
                            // Continuing right away lets the system dialog appear without any
                            // custom rationale screen.
                            permissionToken?.continuePermissionRequest()
                        }
                    }).withErrorListener(IgnoreErrorListener)
                    .check()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Polling starts again on every resume, so a return from the picker or from settings is
        // noticed; it stops on pause, so one poll runs at a time.
        checkDefaultInputMethod()
    }

    override fun onPause() {
        super.onPause()
        // The null token removes every pending callback and message. This stops the poll chain so
        // it can't start MainActivity while the activity is paused.
        handler.removeCallbacksAndMessages(null)
    }
}
