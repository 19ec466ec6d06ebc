/*
 * Process-wide singleton for the picker's settings. SelectionCreator writes them, and
 * GalleryActivity and CropImageActivity read them. reset restores the same defaults as the
 * initializers, builds a new default engine and returns the object.
 */
package com.example.gallery.internal.entity

import com.example.gallery.MimeType
import com.example.gallery.engine.ImageEngine
import com.example.gallery.engine.impl.DefaultImageEngine

/** The one selection spec the picker and the crop screen read; Gallery.choose resets it. */
object SelectionSpec {
    var mimeTypes: Set<MimeType> = MimeType.ofImage()
    var countable = false
    var capture = false
    var originalEnable = false
    var captureStrategy: CaptureStrategy? = null
    var maxSelectable = 1
    var aspectRatioX = 1
    var aspectRatioY = 1
    var enableCrop = false
    var thumbnailScale = 0.5f
    var imageEngine: ImageEngine = DefaultImageEngine()

    fun reset(): SelectionSpec = apply {
        mimeTypes = MimeType.ofImage(); countable = false; capture = false; originalEnable = false
        captureStrategy = null; maxSelectable = 1; aspectRatioX = 1; aspectRatioY = 1
        enableCrop = false; thumbnailScale = 0.5f; imageEngine = DefaultImageEngine()
    }
}
