/*
 * Runs the gallery picker, the crop screen and the keyboard themes screen together under
 * Robolectric. MediaStub is registered as the provider for the "media" authority. image() writes a
 * real PNG to the cache and inserts a row whose _data is that file's path, so the picker's
 * listing, its thumbnail loads and the crop's decoding all read real pixels. The tests cover three
 * flows: adding a theme image from the themes screen, including both cancels; the picker's order,
 * numbering, selection cap, thumbnail size and camera capture; and a crop frame that is dragged or
 * switched off.
 */
package com.example.gallery

import android.Manifest.permission.*
import android.app.Activity
import android.content.*
import android.database.MatrixCursor
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.*
import android.provider.MediaStore
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.bridedex.keyboard.stylish.emoji.theme.background.KeyBoardThemes
import com.bridedex.keyboard.stylish.emoji.theme.background.MainActivity
import com.bridedex.keyboard.stylish.emoji.theme.background.ThemePrefs
import com.example.gallery.imagecrop.CropImageActivity
import com.example.gallery.internal.entity.CaptureStrategy
import com.example.gallery.ui.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The host's MediaStore, which Robolectric lacks: rows by insertion (= date_added) order, filtered by MIME type. */
class MediaStub : ContentProvider() {
    /**
     * Row index i has _id i + 1, and insertion order stands for date_added.
     */
    private val rows = ArrayList<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The values are copied into a new ContentValues, so the caller's object is not held.
        rows.add(ContentValues(values))
        // The count after adding becomes the id, so the first insert returns .../1.
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }
    override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf("_id", "_data")).apply {
            // The images collection uri ends in "media". Such a query keeps the rows whose
            // mime_type appears among the selection args and reverses them for "date_added DESC",
            // which puts the newest first.
            val ids = if (uri.lastPathSegment == "media") rows.indices.filter { args!!.contains(rows[it].getAsString("mime_type")) }
                .let { if (order == "date_added DESC") it.reversed() else it }
            else listOf(ContentUris.parseId(uri).toInt() - 1).filter { it in rows.indices }
            // Each row goes out as its _id and its file path, the only two columns.
            ids.forEach { addRow(arrayOf(it + 1, rows[it].getAsString("_data"))) }
        }
    /**
     * Opens the file named in row id − 1, read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
        File(rows[ContentUris.parseId(uri).toInt() - 1].getAsString("_data")), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    init { Robolectric.setupContentProvider(MediaStub::class.java, "media") }

    /** A real PNG, red with a blue pixel at (x, 1), listed in the stub MediaStore. */
    private fun image(w: Int, h: Int, x: Int = 0, mime: String = "image/png"): Uri {
        // The single blue pixel marks a column, so after a crop its new x shows where the frame
        // was.
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); setPixel(x, 1, Color.BLUE) }
        val f = File.createTempFile("src", ".png", app.cacheDir)
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("_data", f.path); put("mime_type", mime) })!!
    }

    /**
     * Runs all pending main-looper tasks without moving the clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun addFromGalleryPicksCropsStoresThemeOrCancels() {
        // The permissions are granted first, so the add flow opens the picker without asking for
        // them.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
        // One 60 by 40 image, with the blue pixel at x = 30.
        image(60, 40, x = 30)
        val themes = Robolectric.setupActivity(KeyBoardThemes::class.java)
        fun pick(): Intent {
            themes.findViewById<View>(R.id.addfromgallery).performClick(); idle()
            // Each call clicks "add" and returns the intent that the themes screen started for a
            // result.
            return shadowOf(themes).nextStartedActivityForResult.intent
        }
        // Passes the child screen's result code and intent back to the themes screen, as the
        // system would on return.
        fun back(start: Intent, a: Activity) = shadowOf(themes).receiveResult(start, shadowOf(a).resultCode, shadowOf(a).resultIntent)
        val pick1 = pick()
        // Leaving the picker with back must make the themes screen show "cancle".
        back(pick1, Robolectric.buildActivity(GalleryActivity::class.java, pick1).setup().get().apply { onBackPressed() })
        assertEquals("cancle", ShadowToast.getTextOfLatestToast())
        val pick2 = pick()
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, pick2).setup().get()
        // The single image sits at adapter position 1 in this grid.
        picker.findViewById<RecyclerView>(R.id.gallery_grid).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.findViewById<View>(R.id.gallery_apply).performClick()
        back(pick2, picker)
        // Once the picker returns a photo, the themes screen starts the crop screen for a result.
        val crop = shadowOf(themes).nextStartedActivityForResult.intent
        back(crop, Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get().apply { onBackPressed() })
        // Leaving the crop screen with back makes the themes screen show "fail".
        assertEquals("fail", ShadowToast.getTextOfLatestToast())
        // a cropped uri with no row gives an empty path, which must not crash the screen
        shadowOf(themes).receiveResult(crop, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")))
        back(crop, Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get().apply {
            findViewById<View>(R.id.gallery_crop_done).performClick() })
        // A successful crop stores "3" under "ttype" and then opens MainActivity.
        assertEquals("3", ThemePrefs.getString(app, "ttype", "0"))
        assertEquals(MainActivity::class.java.name, shadowOf(themes).nextStartedActivity.component!!.className)
        val shown = (Robolectric.setupActivity(KeyBoardThemes::class.java).findViewById<View>(R.id.iv).background as BitmapDrawable).bitmap
        // A new themes screen shows the stored crop: 40 by 40 taken from the 60 by 40 image. The
        // blue pixel at x = 30 lands at x = 20, which fits a frame starting at (60 − 40) / 2 = 10.
        assertEquals(listOf(40, 40, Color.BLUE), listOf(shown.width, shown.height, shown.getPixel(20, 1)))
    }

    @Test
    fun pickerListsNewestNumbersCapsAndReturnsPhoto() {
        // Rows 1 and 3 are 400 px images and row 2 is a video. Filtering for images leaves two,
        // and newest first puts row 3 before the old image.
        val old = image(400, 400); image(8, 8, mime = "video/mp4"); image(400, 400)
        Gallery.from(host).choose(MimeType.ofImage()).countable(true).capture(true).maxSelectable(1)
            .captureStrategy(CaptureStrategy(false, app.packageName + ".fileprovider", "temp")).thumbnailScale(0.85f).forResult(7)
        val start = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, start.intent).setup().get()
        assertEquals(View.GONE, picker.findViewById<View>(R.id.gallery_original).visibility)
        val grid = picker.findViewById<RecyclerView>(R.id.gallery_grid)
        // Three cells: cell 0 for the camera, cell 1 for the newest image and cell 2 for the old
        // one.
        assertEquals(3, grid.adapter!!.itemCount)
        fun cell(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView
        cell(2).performClick(); idle()
        // With countable on, the first selection is numbered "1".
        assertEquals("1", cell(2).findViewById<TextView>(R.id.gallery_check).text)
        cell(1).performClick(); idle()
        // maxSelectable is 1, so a second pick shows the cap toast and leaves cell 1 unmarked.
        assertEquals("You can select up to 1 images", ShadowToast.getTextOfLatestToast())
        assertEquals("", cell(1).findViewById<TextView>(R.id.gallery_check).text)
        // 320 px screen: cell 106 * 0.85 = 90; 400 halves while >= 90
        val thumb = cell(1).findViewById<ImageView>(R.id.gallery_thumb)
        // The thumbnail appears later, so this polls up to 200 times, 10 ms apart, running the
        // looper each time.
        repeat(200) { if (thumb.drawable !is BitmapDrawable) { Thread.sleep(10); idle() } }
        // Halving from 400 gives 200 and then 100, and 100 is where it stops.
        assertEquals(100, (thumb.drawable as BitmapDrawable).bitmap.width)
        picker.findViewById<View>(R.id.gallery_apply).performClick()
        // Applying returns the old image's uri, since cell 2 was the one selected.
        assertEquals(listOf(old), Gallery.obtainResult(shadowOf(picker).resultIntent))

        // The camera cell starts an image-capture intent for a result and passes in the output
        // uri.
        cell(0).performClick()
        val camera = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val out = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(out)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        // The output uri maps to a file in the "temp" folder under the external files dir, so
        // writing to it leaves one file there.
        assertEquals(1, File(app.getExternalFilesDir(null), "temp").listFiles()!!.size)
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Even with no result data, RESULT_OK makes the picker return the output uri it passed in.
        assertEquals(listOf(out), Gallery.obtainResult(shadowOf(picker).resultIntent))
    }

    /**
     * Opens the crop screen on uri, drags the frame sideways by dragX from (100, 100), presses
     * done and decodes the file behind the returned media uri.
     */
    private fun crop(uri: Uri, dragX: Float): Bitmap {
        val a = Robolectric.buildActivity(CropImageActivity::class.java, CropImageActivity.createIntent(app, uri)).setup().get()
        val view = a.findViewById<View>(R.id.gallery_crop_view)
        val t = SystemClock.uptimeMillis()
        // All three events share time t and form one drag, ending dragX to the right of where it
        // began.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + dragX, MotionEvent.ACTION_UP to 100f + dragX)
            .forEach { (a, x) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, 100f, 0)) }
        a.findViewById<View>(R.id.gallery_crop_done).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The returned data is an item uri, which MediaStub resolves to the saved file's path.
        val path = app.contentResolver.query(shadowOf(a).resultIntent.data!!, null, null, null, null)!!
            .use { it.moveToFirst(); it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA)) }
        return BitmapFactory.decodeFile(path)
    }

    @Test
    fun cropFrameFollowsDragOrKeepsWholeImage() {
        val uri = image(60, 40, x = 55)
        // crop() is never given this builder, so the crop screen must read the settings it stores;
        // the later enableCrop(false) changes the second run.
        val creator = Gallery.from(host).choose(MimeType.ofImage()).aspectRatioX(1).aspectRatioY(1).enableCrop(true)
        val right = crop(uri, 1000f) // the frame stops at the right edge
        // A 1:1 frame on a 60 by 40 image is 40 by 40. Pushed to the right edge it spans x 20 to
        // 59, so the blue pixel at 55 lands at 55 − 20 = 35.
        assertEquals(listOf(40, 40, Color.BLUE), listOf(right.width, right.height, right.getPixel(35, 1)))
        creator.enableCrop(false)
        val whole = crop(uri, 1000f)
        // With crop off, the whole 60 by 40 image is kept and the drag has no effect: the blue
        // pixel stays at x = 55.
        assertEquals(listOf(60, 40, Color.BLUE), listOf(whole.width, whole.height, whole.getPixel(55, 1)))
    }
}
