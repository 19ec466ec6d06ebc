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
 * Font preview screen. It lists one row per style and redraws every row with the text typed in the
 * box.
 */
class MainActivity2 : AppCompatActivity() {
    private var bannerAdView: AdView? = null
    private var hostActivity: Activity? = null
    private var previousBtn: ImageView? = null
    private var previewEditText: EditText? = null
    private val fontList: ArrayList<FontItem> = ArrayList<FontItem>()
    private var recyclerView: RecyclerView? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main2)
        hostActivity = this@MainActivity2
        InterstitialAdManager(this)
        previewEditText = findViewById(R.id.edit_text_FF)
        previousBtn = findViewById(R.id.backbtn)
        // The banner is 50 dp high. It is attached to its container first and then loaded.
        bannerAdView = AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer: LinearLayout = findViewById(R.id.banner_container)
        adContainer.addView(bannerAdView)
        bannerAdView!!.loadAd()
        previousBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // Both branches leave the list with the same 31 entries in the same order.
        if (fontList.isEmpty()) {
            val fontItem1 = FontItem("Bubble")
            val fontItem = FontItem("Currency")
            val fontItem2 = FontItem("Magic")
            val fontItem3 = FontItem("Knight")
            val fontItem4 = FontItem("Antrophobia")
            val fontItem5 = FontItem("Fancy style 1")
            val fontItem6 = FontItem("Fancy style 2")
            val fontItem7 = FontItem("Fancy style 3")
            val fontItem8 = FontItem("Fancy style 4")
            val fontItem9 = FontItem("Fancy style 5")
            val fontItem10 = FontItem("Fancy style 6")
            val fontItem11 = FontItem("Fancy style 7")
            val fontItem12 = FontItem("Fancy style 8")
            val fontItem13 = FontItem("Fancy style 9")
            val fontItem14 = FontItem("Fancy style 10")
            val fontItem15 = FontItem("Fancy style 11")
            val fontItem16 = FontItem("Fancy style 12")
            val fontItem17 = FontItem("Fancy style 13")
            val fontItem18 = FontItem("Fancy style 14")
            val fontItem19 = FontItem("Fancy style 15")
            val fontItem20 = FontItem("Aries")
            val fontItem21 = FontItem("Taurus")
            val fontItem22 = FontItem("Gemini")
            val fontItem23 = FontItem("Cancer")
            val fontItem24 = FontItem("Leo")
            val fontItem25 = FontItem("Virgo")
            val fontItem26 = FontItem("Libra")
            val fontItem27 = FontItem("Scorpius")
            val fontItem28 = FontItem("Sagittarius")
            val fontItem29 = FontItem("Capricorn")
            val fontItem30 = FontItem("Aquarius")
            val fontItem31 = FontItem("Pisces")
            // Insertion order is display order: Bubble at index 0, Pisces at index 30.
            fontList.add(fontItem1)
            fontList.add(fontItem)
            fontList.add(fontItem2)
            fontList.add(fontItem3)
            fontList.add(fontItem4)
            fontList.add(fontItem5)
            fontList.add(fontItem6)
            fontList.add(fontItem7)
            fontList.add(fontItem8)
            fontList.add(fontItem9)
            fontList.add(fontItem10)
            fontList.add(fontItem11)
            fontList.add(fontItem12)
            fontList.add(fontItem13)
            fontList.add(fontItem14)
            fontList.add(fontItem15)
            fontList.add(fontItem16)
            fontList.add(fontItem17)
            fontList.add(fontItem18)
            fontList.add(fontItem19)
            fontList.add(fontItem20)
            fontList.add(fontItem21)
            fontList.add(fontItem22)
            fontList.add(fontItem23)
            fontList.add(fontItem24)
            fontList.add(fontItem25)
            fontList.add(fontItem26)
            fontList.add(fontItem27)
            fontList.add(fontItem28)
            fontList.add(fontItem29)
            fontList.add(fontItem30)
            fontList.add(fontItem31)
        } else {
            // The list is cleared before refilling so a second fill does not grow it to 62
            // entries.
            fontList.clear()
            val fontItem1 = FontItem("Bubble")
            val fontItem = FontItem("Currency")
            val fontItem2 = FontItem("Magic")
            val fontItem3 = FontItem("Knight")
            val fontItem4 = FontItem("Antrophobia")
            val fontItem5 = FontItem("Fancy style 1")
            val fontItem6 = FontItem("Fancy style 2")
            val fontItem7 = FontItem("Fancy style 3")
            val fontItem8 = FontItem("Fancy style 4")
            val fontItem9 = FontItem("Fancy style 5")
            val fontItem10 = FontItem("Fancy style 6")
            val fontItem11 = FontItem("Fancy style 7")
            val fontItem12 = FontItem("Fancy style 8")
            val fontItem13 = FontItem("Fancy style 9")
            val fontItem14 = FontItem("Fancy style 10")
            val fontItem15 = FontItem("Fancy style 11")
            val fontItem16 = FontItem("Fancy style 12")
            val fontItem17 = FontItem("Fancy style 13")
            val fontItem18 = FontItem("Fancy style 14")
            val fontItem19 = FontItem("Fancy style 15")
            val fontItem20 = FontItem("Aries")
            val fontItem21 = FontItem("Taurus")
            val fontItem22 = FontItem("Gemini")
            val fontItem23 = FontItem("Cancer")
            val fontItem24 = FontItem("Leo")
            val fontItem25 = FontItem("Virgo")
            val fontItem26 = FontItem("Libra")
            val fontItem27 = FontItem("Scorpius")
            val fontItem28 = FontItem("Sagittarius")
            val fontItem29 = FontItem("Capricorn")
            val fontItem30 = FontItem("Aquarius")
            val fontItem31 = FontItem("Pisces")
            fontList.add(fontItem1)
            fontList.add(fontItem)
            fontList.add(fontItem2)
            fontList.add(fontItem3)
            fontList.add(fontItem4)
            fontList.add(fontItem5)
            fontList.add(fontItem6)
            fontList.add(fontItem7)
            fontList.add(fontItem8)
            fontList.add(fontItem9)
            fontList.add(fontItem10)
            fontList.add(fontItem11)
            fontList.add(fontItem12)
            fontList.add(fontItem13)
            fontList.add(fontItem14)
            fontList.add(fontItem15)
            fontList.add(fontItem16)
            fontList.add(fontItem17)
            fontList.add(fontItem18)
            fontList.add(fontItem19)
            fontList.add(fontItem20)
            fontList.add(fontItem21)
            fontList.add(fontItem22)
            fontList.add(fontItem23)
            fontList.add(fontItem24)
            fontList.add(fontItem25)
            fontList.add(fontItem26)
            fontList.add(fontItem27)
            fontList.add(fontItem28)
            fontList.add(fontItem29)
            fontList.add(fontItem30)
            fontList.add(fontItem31)
        }
        recyclerView = findViewById(R.id.recycle_view_FF)
        recyclerView!!.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
        // fontList goes to the adapter. The watcher below edits these items in place and then
        // notifies the adapter.
        recyclerView!!.adapter = FontAdapter(fontList, hostActivity!!)
        previewEditText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // This reads the field's whole text, not the callback argument. An empty field or
                // a single space falls back to "Preview text". For example, " " shows "Preview
                // text", while two spaces are shown as typed.
                var charSequence = previewEditText!!.text.toString()
                if (charSequence.length == 0 || charSequence == " ") {
                    charSequence = "Preview text"
                }
                var i = 0
                // notifyDataSetChanged sits inside the loop, so one keystroke triggers 31 full
                // refreshes.
                while (i < fontList.size) {
                    fontList[i].typeName = charSequence
                    recyclerView!!.adapter!!.notifyDataSetChanged()
                    i++
                }
            }

            // Only onTextChanged does work; TextWatcher requires the other two callbacks.
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun onDestroy() {
        bannerAdView?.destroy()
        super.onDestroy()
    }
}
