package com.example.gallery.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/** Loads the picker grid's thumbnails. */
interface ImageEngine {
    /** Shows [uri] in [imageView], decoded to about [resize] pixels a side; [placeholder] until then. */
    fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri)
}
