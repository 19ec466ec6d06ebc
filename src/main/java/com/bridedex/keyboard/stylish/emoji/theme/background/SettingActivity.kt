/*
 * Shows three on/off settings, for key popup, vibrate and sound, each stored as a boolean in
 * PreferenceHelper that reads as true when unset. On create, each label is set from its stored
 * value. Tapping a row flips the stored value and rewrites the label to match. A back press opens
 * MainActivity and finishes this screen, while the back button only finishes it. A NativeAdLoader
 * is constructed with the layout's native ad container.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.NativeAdLoader

class SettingActivity : AppCompatActivity() {

    /**
     * super is not called, so the default back handling is replaced by opening MainActivity.
     */
    override fun onBackPressed() {

        startActivity(Intent(this@SettingActivity, MainActivity::class.java))
        finish()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // This only finishes, so the screen beneath on the back stack shows, unlike a back press,
        // which starts MainActivity.
        findViewById<ImageView>(ViewIds.backbtn).setOnClickListener {
            finish()
        }
        // The default of true means a fresh install shows "On".
        if(PreferenceHelper.getBoolean(baseContext,"keypopupon",true)){
            findViewById<TextView>(ViewIds.keypopup1).setText("keypopupon On")
        }else{
            findViewById<TextView>(ViewIds.keypopup1).setText("keypopupon Of")
        }

        NativeAdLoader(baseContext, findViewById<ViewGroup>(R.id.native_ad_containers))

        findViewById<LinearLayout>(ViewIds.keypopup).setOnClickListener{
            // The stored value is reread on each tap instead of cached, so after two taps the
            // label and the store are both back to their starting value.
            if(PreferenceHelper.getBoolean(baseContext,"keypopupon",true)){
                findViewById<TextView>(ViewIds.keypopup1).setText("keypopupon Of")
                PreferenceHelper.putBoolean(baseContext,"keypopupon",false)
            }else{
                findViewById<TextView>(ViewIds.keypopup1).setText("keypopupon On")
                PreferenceHelper.putBoolean(baseContext,"keypopupon",true)
            }

        }

        if(PreferenceHelper.getBoolean(baseContext,"vibrateon",true)){
            findViewById<TextView>(ViewIds.vibrate).setText("Vibrate On")
        }else{
            findViewById<TextView>(ViewIds.vibrate).setText("Vibrate Of")
        }

        // The clickable row (vibrate1) and the label (vibrate) swap the numbered/unnumbered naming
        // used by the key popup pair.
        findViewById<LinearLayout>(ViewIds.vibrate1).setOnClickListener{
            if(PreferenceHelper.getBoolean(baseContext,"vibrateon",true)){
                findViewById<TextView>(ViewIds.vibrate).setText("Vibrate Of")
                PreferenceHelper.putBoolean(baseContext,"vibrateon",false)
            }else{
                findViewById<TextView>(ViewIds.vibrate).setText("Vibrate On")
                PreferenceHelper.putBoolean(baseContext,"vibrateon",true)
            }

        }

        if(PreferenceHelper.getBoolean(baseContext,"soundon",true)){
            findViewById<TextView>(ViewIds.sound).setText("Sound On")
        }else{
            findViewById<TextView>(ViewIds.sound).setText("Sound Of")
        }
        findViewById<LinearLayout>(ViewIds.sound1).setOnClickListener{
            // This uses the same flip as the other two rows: when the stored value is true, it
            // writes false and shows "Of".
            if(PreferenceHelper.getBoolean(baseContext,"soundon",true)){
                findViewById<TextView>(ViewIds.sound).setText("Sound Of")
                PreferenceHelper.putBoolean(baseContext,"soundon",false)
            }else{
                findViewById<TextView>(ViewIds.sound).setText("Sound On")
                PreferenceHelper.putBoolean(baseContext,"soundon",true)
            }

        }
    }

}
