package com.bridedex.keyboard.stylish.emoji.theme.background

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.InterstitialAdManager
import com.bridedex.keyboard.stylish.emoji.theme.background.adapters.TextListAdapter

/**
 * Screen for reordering the font list by dragging. The order is persisted to preferences after
 * every move.
 */
class ChooseFontsact : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    private lateinit var backButton: ImageView
    private lateinit var adView: AdView
    private var fontList = ArrayList<String>()

    /**
     * Returns the live list rather than a copy, so the move listener edits the same list this
     * activity holds.
     */
    public fun getFontList(): ArrayList<String> {
        return fontList
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_fontsact)
        recyclerView = findViewById<RecyclerView>(R.id.seletfont)
        backButton = findViewById<ImageView>(R.id.backbtn)
        adView = AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container1)
        adContainer.addView(adView)
        adView.loadAd()

        val helper = ThemePrefs.PreferenceHelper
        helper.initialize(baseContext)
        InterstitialAdManager(this@ChooseFontsact)
        backButton.setOnClickListener{ v: View? -> finish()}

        // If a font order was previously saved, reuse it. Otherwise, use the default list.
        if (ThemePrefs.getInt(this,"chk",0) != 0) {
            // A non-zero "chk" is taken to mean "fontlst" was saved; a null stored list throws
            // here.
            fontList = helper.getStringList(this,"fontlst")!!
        } else {
            fontList = helper.getDefaultFontList()
        }

        // Fill the RecyclerView with the list of the fonts
        val fontAdapter = TextListAdapter(this,fontList)
        recyclerView?.setAdapter(fontAdapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        recyclerView?.setItemAnimator(null)

        // Create the drag helper class
        val dragSortHelper = DragSortHelper()

        // Identify the drag handle
        dragSortHelper.setHandleViewId(R.id.imageView)

        // Set the new order in FontList when the it has moved from a position to another
        dragSortHelper.setOnItemMovedListener(object : DragSortHelper.MoveListener {
            override fun onItemMoved(from: Int, to: Int) {
                // Remove, then insert at the target index. Moving 0 to 2 in [A,B,C,D] gives
                // [B,C,A,D].
                val movedFont = getFontList().removeAt(from)
                getFontList().add(to, movedFont)
                // Save the new order to Shared Prefs
                helper.saveStringList(this@ChooseFontsact,"fontlst",getFontList())
                // Mark that a custom font order has been saved
                helper.saveInt(this@ChooseFontsact,"chk",1)
                fontAdapter.notifyDataSetChanged()
            }
        })

        // Set all the listeners to recyclerView
        recyclerView?.addItemDecoration(dragSortHelper)
        recyclerView?.addOnItemTouchListener(dragSortHelper)
        recyclerView?.setOnScrollListener(dragSortHelper.getScrollListener())
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }
}
