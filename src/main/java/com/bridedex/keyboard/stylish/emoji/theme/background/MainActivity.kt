/*
 * Runs the home screen: it checks Google Play for a flexible in-app update, runs the rating
 * prompts, and routes taps on five views to other screens, most of them only after an interstitial
 * ad closes. onCreate registers an install-state listener before asking for update info, and both
 * paths call showUpdateSnackbar once a download is ready; the snackbar's Install action calls
 * completeUpdate on the shared appUpdateManager. The listener is unregistered on INSTALLED and
 * again in onDestroy, and onResume schedules a delayed rate dialog while the "israted" preference
 * is false.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.InterstitialAdManager
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.NativeAdLoader
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

class MainActivity : AppCompatActivity(), View.OnClickListener {
    private var appUpdateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Set in onCreate before any click listener is attached, so the non-null assertions in onClick
     * and openSettings hold for taps.
     */
    private var interstitialAd: InterstitialAdManager? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main)
        appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
        // The listener is kept in a field so it can be unregistered once the install completes or
        // the activity is destroyed.
        installStateListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // DOWNLOADED means the flexible update has finished downloading and is waiting for
                // completeUpdate, which the snackbar's Install action calls.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        // Once the update is installed no later states are needed, so the listener
                        // removes itself.
                        appUpdateManager!!.unregisterListener(installStateListener!!)
                    }
                }
            }
        }
        // Registered before the update check so that state changes from a flow started in the
        // success callback below are not missed.
        appUpdateManager!!.registerListener(installStateListener!!)
        appUpdateManager!!.appUpdateInfo
            .addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
                override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                    // Both conditions must hold; an available update that does not allow FLEXIBLE
                    // falls through to the DOWNLOADED check and, failing that, to the log line.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            appUpdateManager!!.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                this@MainActivity,
                                2020
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        showUpdateSnackbar()
                    } else {
                        Log.e("appupd", "checkForAppUpdateAvailability: something else")
                    }
                }
            })
        RateDialog.showRateDialog(this)
        LoadingDialog.create(this)

        interstitialAd = InterstitialAdManager(this@MainActivity)

        NativeAdLoader(baseContext, findViewById(R.id.native_ad_container))

        val chooseTheme =findViewById<LinearLayout>(R.id.layout_ChooseTheme )
        val layout_Setting =findViewById<LinearLayout>(R.id.layout_Setting )
        val rateusly =findViewById<LinearLayout>(R.id.rateusly )
        val imageView = findViewById<ImageView>(R.id.shareusly)
        val fontstyple = findViewById<LinearLayout>(R.id.myfonttyp)
        chooseTheme.setOnClickListener(this)
        layout_Setting.setOnClickListener(this)
        rateusly.setOnClickListener(this)
        imageView.setOnClickListener(this)
        fontstyple.setOnClickListener(this)
    }

    fun getInstallStateListener(): InstallStateUpdatedListener? {
        return installStateListener
    }

    fun getAppUpdateManager(): AppUpdateManager? {
        return appUpdateManager
    }

    /**
     * Maps 0 to KeyBoardThemes, 1 to ChooseFontsact and 2 to MainActivity2; any other number
     * starts nothing.
     */
    fun openScreen(num: Int) {
        when (num) {
            0 -> startActivity(Intent(this, KeyBoardThemes ::class.java))
            1 -> startActivity(Intent(this, ChooseFontsact::class.java))

            2 -> startActivity(Intent(this, MainActivity2::class.java))
        }
    }

    /**
     * super is not called, so Back does not finish the activity here; it only creates and shows
     * the loading dialog.
     */
    override fun onBackPressed() {
        LoadingDialog.create(this@MainActivity)
        LoadingDialog.show()
    }

    override fun onClick(view: View) {
        // layout_ChooseTheme, layout_Setting and myfonttyp open screens 0, 1 and 2 inside
        // onAdClosed, so navigation waits for the ad callback; rateusly opens the store page at
        // once, and shareusly goes through openSettings.
        when (view.id) {
            R.id.layout_ChooseTheme -> interstitialAd!!.showAd(object :
                InterstitialAdManager.AdCloseListener {
                override fun onAdClosed() {
                    openScreen(0)
                }
            })
            R.id.layout_Setting-> interstitialAd!!.showAd(object :
                InterstitialAdManager.AdCloseListener {
                override fun onAdClosed() {
                    openScreen(1)
                }
            })
            R.id.rateusly ->openStorePage()
            R.id.shareusly ->openSettings()
            R.id.myfonttyp -> interstitialAd!!.showAd(object :
            InterstitialAdManager.AdCloseListener {
            override fun onAdClosed() {
            openScreen(2)
            }
        })
        }
    }

    private fun openStorePage() {
        // Builds the store details address from this app's packageName and hands it to whatever
        // app handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW,  Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
    }

    private fun openSettings() {
        interstitialAd!!.showAd(object :
        InterstitialAdManager.AdCloseListener {
        override fun onAdClosed() {
        startActivity(Intent(this@MainActivity, SettingActivity::class.java))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag defaults to false, so until true is stored under "israted", every resume calls
        // scheduleRatePrompt.
        if (!PreferenceHelper.getBoolean(baseContext, "israted",false)){
            scheduleRatePrompt(baseContext)

        }

    }
    private fun scheduleRatePrompt(context: Context) {
        // registerClick decides on each resume whether to prompt; when it returns true, the dialog
        // is built and shown 500 ms later on the main looper, which Handler() picks up because
        // onResume runs on the main thread.
        if (ClickCounter.registerClick("rate",context)) {
            Handler().postDelayed({ RateDialog.showRateDialogDismissing(this@MainActivity)
                RateDialog.show() }, 500)


        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here as well covers an activity that is destroyed before the install
        // reaches INSTALLED.
        appUpdateManager?.unregisterListener(installStateListener!!)
        ClickCounter.setProUnlocked(baseContext)
    }

    private fun showUpdateSnackbar() {
        // The bar stays until the action is tapped or it is dismissed.
        val snackbar: Snackbar = Snackbar.make(
            window.decorView.findViewById(android.R.id.content),
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        )
        // The action reads the manager through getAppUpdateManager when it is tapped and does
        // nothing if the manager is null.
        snackbar.setAction("Install", object : View.OnClickListener {
            override fun onClick(view: View) {
                if (getAppUpdateManager() != null) {
                    getAppUpdateManager()!!.completeUpdate()
                }
            }
        })
        snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
        snackbar.show()
    }
}
