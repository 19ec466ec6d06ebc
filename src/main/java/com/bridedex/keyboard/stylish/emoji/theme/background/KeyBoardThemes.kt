/*
 * Lets the user pick a keyboard theme and stores the choice through ThemePrefs. The choice can be
 * a palette color, a built-in drawable, a gallery image cropped square, or a custom theme. "ttype"
 * records the kind, and one more key holds the value: "stheme" for a color string, "darwableid"
 * for a resource id, or "btheme" for a Base64 PNG. onResume reads these keys back to paint the
 * preview. Most actions first show an interstitial ad and do their work in its close callback. The
 * image path chains a permission check, the picker (code 101), CropImageActivity (code 102), a
 * file decode, the saves, and a return to MainActivity.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.gallery.Gallery
import com.example.gallery.MimeType
import com.example.gallery.engine.impl.DefaultImageEngine
import com.example.gallery.imagecrop.CropImageActivity
import com.example.gallery.internal.entity.CaptureStrategy
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.bridedex.keyboard.stylish.emoji.theme.background.ResourceIds.ViewIds
import com.bridedex.keyboard.stylish.emoji.theme.background.ads.InterstitialAdManager
import com.bridedex.keyboard.stylish.emoji.theme.background.adapters.ThemeAdapter
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.io.ByteArrayOutputStream
import java.io.File

class KeyBoardThemes : AppCompatActivity() {
    /**
     * Marks the preview as the chosen image theme. onResume shows it for type "3" and hides it for
     * "1111".
     */
    private var checkCard: CardView? = null
    /**
     * Created in onCreate. Every click handler and save method dereferences it with !!, so they
     * rely on onCreate having run.
     */
    private var adGate: InterstitialAdManager? = null
    private var adView: AdView? = null
    private var themeRecycler: RecyclerView? = null
    private var imageRecycler: RecyclerView? = null
    /**
     * Reassigned in onCreate, so it ends up holding the image-grid adapter. The color adapter
     * stays reachable only through themeRecycler.
     */
    private var adapter: ThemeAdapter? = null
    private var addFromGalleryLayout: RelativeLayout? = null
    private var previewImage: ImageView? = null
    private var backButton: ImageView? = null

    /**
     * Requested as one group. The picker opens only when all three are granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    /**
     * Tells the picker result apart from the crop result in onActivityResult.
     */
    private val galleryRequestCode = 101
    private val cropRequestCode = 102

    /**
     * The first entry, "#ECEFF1", is also the fallback color onResume uses when "stheme" is unset.
     */
    private var colorPalette: Array<String> = arrayOf(
        "#ECEFF1",
        "#C11B17",
        "#0C090A",
        "#2B547E",
        "#357EC7",
        "#3EA055",
        "#FFA500",
        "#7D0552",
        "#F660AB",
        "#571B7E"
    )

    /**
     * The result has three outcomes: all granted opens the picker, a permanent denial points the
     * user to settings, and anything else shows a generic message. The picker is never opened on a
     * partial grant.
     */
    private fun requestStoragePermissions() {
        Dexter.withContext(this.baseContext)
            .withPermissions(*permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        openImagePicker()

                    } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        Toast.makeText(
                            this@KeyBoardThemes,
                            "Grant permissions from the settings",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@KeyBoardThemes,
                            "Required Permissions not granted",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // The system prompt is shown again directly, without a rationale dialog.
                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Configures a single-image pick with camera capture allowed. Captured photos go through the
     * app's "<package>.fileprovider" authority into "temp". Crop is locked to a 1:1 ratio. The
     * result comes back to onActivityResult under galleryRequestCode.
     */
    private fun openImagePicker() {

        // Open the gallery picker for images
        val selection = Gallery.from(this).choose(MimeType.ofImage())
        selection.countable(true)
        selection.capture(true)
        selection.originalEnable(false)
        selection.captureStrategy(CaptureStrategy(false, packageName + ".fileprovider", "temp"))
        selection.maxSelectable(1)
        selection.aspectRatioX(1)
        selection.aspectRatioY(1)
        selection.enableCrop(true)
        selection.thumbnailScale(0.85f)
        selection.imageEngine(DefaultImageEngine())
        selection.forResult(galleryRequestCode)
    }

    /**
     * The inverse of encodeBitmapToBase64; both use DEFAULT flags, so the line breaks inserted by
     * encoding are accepted here. It doesn't catch exceptions, so malformed Base64 throws. Bytes
     * that aren't an image give a null bitmap.
     */
    private fun decodeBase64Bitmap(base64StrOfImage: String): Bitmap {
        val b = Base64.decode(base64StrOfImage, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }


    private fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val byteArrayBitmapStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect. The stored string grows with
        // the bitmap's full pixel size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream)
        return Base64.encodeToString(byteArrayBitmapStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Unlike decodeBase64Bitmap, any exception raised while decoding, such as malformed Base64, is
     * caught and turned into null. Bytes that aren't an image also give null.
     */
    fun decodeBase64Image(encodedImage: String?): Bitmap? {
        return try {
            val imageAsBytes = Base64.decode(
                encodedImage,
                Base64.DEFAULT
            )
           return BitmapFactory.decodeByteArray(
                imageAsBytes, 0,
                imageAsBytes.size
            )
        } catch (e: java.lang.Exception) {
            null
        }
    }
    /**
     * Returns the DATA column of the first row, or "" when the query gives no cursor, no row or no
     * DATA value. contentUri must not be null.
     */
    fun getRealPathFromUri(contentUri: Uri?): String {
        if (contentResolver != null) {
            val cursor: Cursor? = contentResolver.query(contentUri!!, null, null, null, null)
            if (cursor != null) {
                val found = cursor.moveToFirst()
                // getColumnIndex returns -1 when the query has no DATA column, which is why the
                // index is checked before reading.
                val id = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val value = if (found && id >= 0) cursor.getString(id) ?: "" else ""
                cursor.close()
                return value
            }
        }
        return ""
    }
    /**
     * Handles two stages in order: a picker result starts the crop activity, and a crop result is
     * decoded and saved as the image theme.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            galleryRequestCode -> {

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Only the first uri is used, since the picker allows at most one
                        // selection.
                        val imageUriList: List<*> = Gallery.obtainResult(data)
                        Log.d("Gallery", "mSelected: $imageUriList")
                        if (imageUriList.isNotEmpty()) {
                            val imageUri: Uri = imageUriList[0] as Uri
                            startActivityForResult(
                                CropImageActivity.createIntent(
                                    this,
                                    imageUri
                                ), cropRequestCode
                            )
                        } else {
                            // Reached only when the list is empty, so the count shown is 0.
                            Toast.makeText(
                                this,
                                "You have selected " + imageUriList.size + " images",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    Activity.RESULT_CANCELED -> Toast.makeText(this, "cancle", Toast.LENGTH_SHORT)
                        .show()

                    else -> Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show()
                }
            }

            cropRequestCode -> {

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val uri: Uri? = data!!.data
                        // The cropped uri is turned into a file path and decoded at full size; a
                        // path that decodes to nothing shows "fail" and leaves the theme as it was.
                        val file = File(getRealPathFromUri(uri))
                        val options = BitmapFactory.Options()
                        val myBitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                            ?: return Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show()
                        // Writing "3" makes onResume take the image branch, because that branch
                        // tests for the substring "3" first.
                        ThemePrefs.putString(applicationContext, "ttype", "3")
                        // Saved together with "ttype" = "3". onResume relies on this pairing when
                        // it reads "btheme" with !!.
                        ThemePrefs.putString(this, "btheme", encodeBitmapToBase64(myBitmap))
                        this.startActivity(Intent(this, MainActivity::class.java))
                        this.finish()
                    }

                    Activity.RESULT_CANCELED -> Toast.makeText(this, "fail", Toast.LENGTH_SHORT)
                        .show()

                    else -> Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The views must be found before the listeners are attached and before onResume dereferences
     * them. Both grids use three columns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_board_themes)

        themeRecycler = findViewById(R.id.themerecyclerview)
        imageRecycler = findViewById(R.id.imgrecyclerview)
        previewImage = findViewById(R.id.iv)
        backButton = findViewById(R.id.backbtn)
        checkCard = findViewById(R.id.checkiv)
        addFromGalleryLayout = findViewById(R.id.addfromgallery)

        adView = AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        // Find the Ad Container
        val adContainer = findViewById<LinearLayout>(R.id.banner_container1a)
        // Add the ad view to your activity layout
        adContainer.addView(adView)
        adView!!.loadAd()
        // Created before any click listener is set, so every handler that calls showAd finds it
        // ready.
        adGate = InterstitialAdManager(this)

        themeRecycler!!.layoutManager = GridLayoutManager(this, 3)
        adapter = ThemeAdapter(this, colorPalette)
        themeRecycler!!.adapter = adapter

        imageRecycler!!.layoutManager = GridLayoutManager(this, 3)
        // The image grid gets the drawable id list from ThemePrefs and an extra argument of 1,
        // unlike the color grid.
        adapter = ThemeAdapter(this, ThemePrefs.getDrawableIds(), 1)
        imageRecycler!!.adapter = adapter
        // Picking the custom theme card writes "1111" and closes the screen with no ad. onResume
        // later matches "1111" to show its marker.
        findViewById<CardView>(ViewIds.custothm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ThemePrefs.putString(
                    this@KeyBoardThemes.applicationContext,
                    "ttype",
                    "1111"
                )
                this@KeyBoardThemes.finish()
            }
        })
        backButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // CustomKeyboard opens only after the ad closes.
        findViewById<LinearLayout>(ViewIds.customtheme).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                adGate!!.showAd(object : InterstitialAdManager.AdCloseListener {
                    override fun onAdClosed() {
                        startActivity(Intent(this@KeyBoardThemes, CustomKeyboard::class.java))
                    }
                })
            }
        })
        // The permission check, and with it the whole gallery chain, starts only after the ad
        // closes.
        addFromGalleryLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                adGate!!.showAd(object : InterstitialAdManager.AdCloseListener {
                    override fun onAdClosed() {
                        requestStoragePermissions()
                    }
                })
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // "ttype" is matched with contains, not equality. "1111" also contains "1", so the custom
        // type takes the drawable branch here, with R.drawable.k1 when no image was chosen.
        if (ThemePrefs.getString(this@KeyBoardThemes, "ttype", "0").contains("3")) {
            // The check card is made visible only in the image branch. The other branches leave
            // its visibility unchanged.
            checkCard?.visibility = View.VISIBLE
            val bitmap = decodeBase64Bitmap(ThemePrefs.getStoredString(this@KeyBoardThemes, "btheme")!!)
            val drawable: Drawable = BitmapDrawable(bitmap)
            previewImage!!.background = drawable
        } else if (ThemePrefs.getString(this@KeyBoardThemes, "ttype", "0").contains("1")) {
            // Uses the saved resource id and falls back to R.drawable.k1 when "darwableid" is
            // unset.
            previewImage?.background =
                resources.getDrawable(ThemePrefs.getInt(this@KeyBoardThemes, "darwableid", R.drawable.k1))
        } else {
            // This is the colour branch, taken when "ttype" contains neither "3" nor "1". Example:
            // after saveColorTheme("#357EC7"), "ttype" is "0", so the preview background is parsed
            // from "#357EC7".
            previewImage!!.setBackgroundColor(
                Color.parseColor(
                    ThemePrefs.getString(
                        this@KeyBoardThemes,
                        "stheme",
                        "#ECEFF1"
                    )
                )
            )
        }

        // The custom card shows only when "customimagea" is true. Its image goes through the
        // exception-catching decoder, so unreadable data leaves the image empty instead of
        // throwing.
        if (ThemePrefs.getBoolean(this@KeyBoardThemes, "customimagea", false)) {
            findViewById<CardView>(ViewIds.custothm).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.custothmimg).setImageBitmap(
                decodeBase64Image(
                    ThemePrefs.getStoredString(this@KeyBoardThemes, "customimage")
                )
            )
        } else {
            findViewById<CardView>(ViewIds.custothm).visibility = View.GONE
        }

        // Also a substring match, so any "ttype" containing "1111" shows the custom marker and
        // hides the check card. Otherwise iva is shown.
        if (ThemePrefs.getString(this@KeyBoardThemes, "ttype", "0").contains("1111")) {
            findViewById<ImageView>(ViewIds.custothmimga).setVisibility(View.VISIBLE)
            checkCard!!.visibility = View.GONE
        } else {
            findViewById<ImageView>(ViewIds.custothmimga).setVisibility(View.GONE)
            findViewById<ImageView>(ViewIds.iva).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Runs after the ad closes. Writing "ttype" = "0" sends onResume to the color branch, because
     * "0" contains neither "3" nor "1". It then stores the color string and returns to
     * MainActivity.
     */
    fun saveColorTheme(color: String) {
        adGate!!.showAd(object : InterstitialAdManager.AdCloseListener {
            override fun onAdClosed() {
                ThemePrefs.putString(this@KeyBoardThemes, "ttype", "0")
                ThemePrefs.putString(this@KeyBoardThemes, "stheme", color)
                Toast.makeText(this@KeyBoardThemes, "Theme Saved", Toast.LENGTH_SHORT).show()
                this@KeyBoardThemes.startActivity(
                    Intent(
                        this@KeyBoardThemes,
                        MainActivity::class.java
                    )
                )
                this@KeyBoardThemes.finish()
            }
        })
    }

    /**
     * position must be a valid index into ThemePrefs.getDrawableIds(). The raw position goes under
     * "darwableid1" and the resolved resource id under "darwableid", which onResume reads. "ttype"
     * = "1" selects the drawable branch.
     */
    fun saveDrawableTheme(position: Int) {
        adGate!!.showAd(object : InterstitialAdManager.AdCloseListener {
            override fun onAdClosed() {
                ThemePrefs.putString(this@KeyBoardThemes, "ttype", "1")
                ThemePrefs.putInt(this@KeyBoardThemes, "darwableid1", position)
                ThemePrefs.putInt(
                    this@KeyBoardThemes,
                    "darwableid",
                    ThemePrefs.getDrawableIds()
                        .get(position)
                )
                Toast.makeText(this@KeyBoardThemes, "Theme Saved", Toast.LENGTH_SHORT).show()
                this@KeyBoardThemes.startActivity(
                    Intent(
                        this@KeyBoardThemes,
                        MainActivity::class.java
                    )
                )
                this@KeyBoardThemes.finish()
            }
        })
    }

    override fun onDestroy() {
        // The ad view is destroyed before super.onDestroy, while the activity is still intact.
        adView?.destroy()
        super.onDestroy()
    }
}
