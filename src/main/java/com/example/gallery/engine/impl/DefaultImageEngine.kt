package com.example.gallery.engine.impl

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.example.gallery.engine.ImageEngine
import java.util.concurrent.Executors

/** Decodes each thumbnail off the main thread, downsampled by powers of two to no less than resize. */
class DefaultImageEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        imageView.setImageDrawable(placeholder)
        imageView.tag = uri
        val resolver = context.contentResolver
        executor.execute {
            val bitmap = decodeSampled(resolver, uri, resize)
            // A recycled cell may show another uri by now.
            imageView.post { if (bitmap != null && imageView.tag == uri) imageView.setImageBitmap(bitmap) }
        }
    }

    companion object {
        private val executor = Executors.newFixedThreadPool(2)
    }
}

/** The image at [uri] with both sides kept at [minSide] or more where the image allows; null if unreadable. */
fun decodeSampled(resolver: ContentResolver, uri: Uri, minSide: Int): Bitmap? = try {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    var sample = 1
    while (options.outWidth / (sample * 2) >= minSide && options.outHeight / (sample * 2) >= minSide) sample *= 2
    options.inJustDecodeBounds = false
    options.inSampleSize = sample
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
} catch (e: Exception) {
    null
}
