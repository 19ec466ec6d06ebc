/*
 * Shows 32 named font styles in a RecyclerView below a banner ad, and rewrites every entry's
 * typeName with whatever the user types into the preview field. onCreate fills fontList and hands
 * that same list to FontAdapter. It then attaches a TextWatcher that changes the list items in
 * place and notifies the adapter after each change. The banner AdView is created and loaded in
 * onCreate and destroyed in onDestroy, while the back button only finishes the activity.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.InterstitialAdManager
import com.bridedex.keyboard.stylish.emoji.theme.background.adapters.FontAdapter

/**
 * The layout must contain edit_text_FF, banner_container and recycle_view_FF, because onCreate
 * uses them without null checks; a missing backbtn is tolerated by its ?. call.
 */
class MainActivity2 : AppCompatActivity() {
    private var bannerAdView: AdView? = null
    private var hostActivity: Activity? = null
    private var previousBtn: ImageView? = null
    private var previewEditText: EditText? = null
    /**
     * The same list object is passed to FontAdapter and then changed in place by the text watcher.
     */
    private val fontList: ArrayList<FontItem> = ArrayList<FontItem>()
    private var recyclerView: RecyclerView? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main2)
        hostActivity = this@MainActivity2
        InterstitialAdManager(this)
        previewEditText = findViewById(R.id.edit_text_FF)
        previousBtn = findViewById(R.id.backbtn)
        // The banner is added to its container before loadAd, so the view is already in the
        // hierarchy when loading starts.
        bannerAdView = AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer: LinearLayout = findViewById(R.id.banner_container)
        adContainer.addView(bannerAdView)
        bannerAdView!!.loadAd()
        // The back arrow just finishes the activity; no ad is shown on the way out.
        previousBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // Both branches leave the list with the same 32 entries in the same order.
        if (fontList.isEmpty()) {
            // Insertion order is display order: Bubble at index 0, Pisces at index 31.
            fontList.add(FontItem("Bubble"))
            fontList.add(FontItem("Currency"))
            fontList.add(FontItem("Magic"))
            fontList.add(FontItem("Knight"))
            fontList.add(FontItem("Antrophobia"))
            fontList.add(FontItem("Fancy style 1"))
            fontList.add(FontItem("Fancy style 2"))
            fontList.add(FontItem("Fancy style 3"))
            fontList.add(FontItem("Fancy style 4"))
            fontList.add(FontItem("Fancy style 5"))
            fontList.add(FontItem("Fancy style 6"))
            fontList.add(FontItem("Fancy style 7"))
            fontList.add(FontItem("Fancy style 8"))
            fontList.add(FontItem("Fancy style 9"))
            fontList.add(FontItem("Fancy style 10"))
            fontList.add(FontItem("Fancy style 11"))
            fontList.add(FontItem("Fancy style 12"))
            fontList.add(FontItem("Fancy style 13"))
            fontList.add(FontItem("Fancy style 14"))
            fontList.add(FontItem("Fancy style 15"))
            fontList.add(FontItem("Aries"))
            fontList.add(FontItem("Taurus"))
            fontList.add(FontItem("Gemini"))
            fontList.add(FontItem("Cancer"))
            fontList.add(FontItem("Leo"))
            fontList.add(FontItem("Virgo"))
            fontList.add(FontItem("Libra"))
            fontList.add(FontItem("Scorpius"))
            fontList.add(FontItem("Sagittarius"))
            fontList.add(FontItem("Capricorn"))
            fontList.add(FontItem("Aquarius"))
            fontList.add(FontItem("Pisces"))
        } else {
            // The list is cleared before refilling so a second fill does not grow it to 64
            // entries.
            fontList.clear()
            fontList.add(FontItem("Bubble"))
            fontList.add(FontItem("Currency"))
            fontList.add(FontItem("Magic"))
            fontList.add(FontItem("Knight"))
            fontList.add(FontItem("Antrophobia"))
            fontList.add(FontItem("Fancy style 1"))
            fontList.add(FontItem("Fancy style 2"))
            fontList.add(FontItem("Fancy style 3"))
            fontList.add(FontItem("Fancy style 4"))
            fontList.add(FontItem("Fancy style 5"))
            fontList.add(FontItem("Fancy style 6"))
            fontList.add(FontItem("Fancy style 7"))
            fontList.add(FontItem("Fancy style 8"))
            fontList.add(FontItem("Fancy style 9"))
            fontList.add(FontItem("Fancy style 10"))
            fontList.add(FontItem("Fancy style 11"))
            fontList.add(FontItem("Fancy style 12"))
            fontList.add(FontItem("Fancy style 13"))
            fontList.add(FontItem("Fancy style 14"))
            fontList.add(FontItem("Fancy style 15"))
            fontList.add(FontItem("Aries"))
            fontList.add(FontItem("Taurus"))
            fontList.add(FontItem("Gemini"))
            fontList.add(FontItem("Cancer"))
            fontList.add(FontItem("Leo"))
            fontList.add(FontItem("Virgo"))
            fontList.add(FontItem("Libra"))
            fontList.add(FontItem("Scorpius"))
            fontList.add(FontItem("Sagittarius"))
            fontList.add(FontItem("Capricorn"))
            fontList.add(FontItem("Aquarius"))
            fontList.add(FontItem("Pisces"))
        }
        // The adapter is attached after the list is filled, so the first layout pass sees all 32
        // entries.
        recyclerView = findViewById(R.id.recycle_view_FF)
        // Vertical and not reversed, so entry 0 (Bubble) is at the top.
        recyclerView!!.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = FontAdapter(fontList, hostActivity!!)
        previewEditText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // Reads the whole field through previewEditText instead of using the watcher's
                // arguments.
                var previewText = previewEditText!!.text.toString()
                // Only an empty field or exactly one space falls back: "" and " " become "Preview
                // text", while two spaces or " a" are kept as typed.
                if (previewText.length == 0 || previewText == " ") {
                    previewText = "Preview text"
                }
                // Runs by index up to fontList.size, so the loop covers whatever the list holds,
                // which is 32 entries after onCreate.
                var i = 0
                // notifyDataSetChanged sits inside the loop, so one keystroke triggers 32 full
                // refreshes.
                while (i < fontList.size) {
                    // Every entry gets the same string, so typing "Hi" leaves typeName "Hi" on all
                    // 32 items.
                    fontList[i].typeName = previewText
                    recyclerView!!.adapter!!.notifyDataSetChanged()
                    i++
                }
            }

            // The before and after callbacks do nothing, so all the work happens in onTextChanged.
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Releases the banner before the activity's own teardown; bannerAdView is null only if
     * onCreate never reached the line that creates it.
     */
    override fun onDestroy() {
        bannerAdView?.destroy()
        super.onDestroy()
    }
}
