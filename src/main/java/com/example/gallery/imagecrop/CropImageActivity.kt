package com.example.gallery.imagecrop

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.gallery.R
import com.example.gallery.engine.impl.decodeSampled
import com.example.gallery.internal.entity.SelectionSpec
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the image under a movable frame at the spec's aspect ratio (the whole image when crop is off).
 * Done saves the crop as PNG, adds it to MediaStore and returns that content uri; Back cancels.
 */
class CropImageActivity : AppCompatActivity() {
    private lateinit var cropView: CropView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_crop_activity)
        cropView = findViewById(R.id.gallery_crop_view)
        val bitmap = intent.data?.let { decodeSampled(contentResolver, it, MIN_SIDE) }
        if (bitmap == null) {
            Toast.makeText(this, R.string.gallery_cannot_open, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val spec = SelectionSpec
        val ratio = if (spec.enableCrop && spec.aspectRatioX > 0 && spec.aspectRatioY > 0)
            spec.aspectRatioX.toFloat() / spec.aspectRatioY else 0f
        cropView.setImage(bitmap, ratio)
        findViewById<android.view.View>(R.id.gallery_crop_done).setOnClickListener { save() }
    }

    private fun save() {
        val file = File(getExternalFilesDir(null) ?: filesDir, "cropped_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { cropView.croppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.absolutePath)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = try {
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: RuntimeException) {
            null
        }
        if (uri == null) {
            file.delete()
            Toast.makeText(this, R.string.gallery_cannot_save, Toast.LENGTH_SHORT).show()
            return
        }
        setResult(Activity.RESULT_OK, Intent().setData(uri))
        finish()
    }

    companion object {
        /** Images are decoded with both sides kept at this size or more where the image allows. */
        private const val MIN_SIDE = 1024

        @JvmStatic
        fun createIntent(context: Context, uri: Uri): Intent =
            Intent(context, CropImageActivity::class.java).setData(uri)
    }
}
