/*
 * Opens the image picker and reads back its result. from wraps the calling activity, and choose
 * builds a SelectionCreator, which resets the shared SelectionSpec and records the MIME types;
 * each setter then writes straight into that spec. forResult launches GalleryActivity with a plain
 * intent, so the picker takes its settings from the spec, and the setters must run before
 * forResult. obtainResult reads the returned uris back using the extra keys in the companion.
 */
package com.example.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.example.gallery.engine.ImageEngine
import com.example.gallery.internal.entity.CaptureStrategy
import com.example.gallery.internal.entity.SelectionSpec
import com.example.gallery.ui.GalleryActivity

/** Gallery.from(activity).choose(types) starts a fresh selection spec; forResult opens the picker. */
class Gallery private constructor(private val activity: Activity) {

    fun choose(mimeTypes: Set<MimeType>): SelectionCreator = SelectionCreator(activity, mimeTypes)

    companion object {
        // GalleryActivity puts the uri list and the original-size flag into its result intent
        // under these keys.
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        const val EXTRA_RESULT_ORIGINAL = "extra_result_original"

        @JvmStatic
        fun from(activity: Activity): Gallery = Gallery(activity)

        /** The uris the picker returned, in the order they were chosen. */
        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri> =
            data?.getParcelableArrayListExtra<Uri>(EXTRA_RESULT_SELECTION) ?: emptyList()
    }
}

/** Fills SelectionSpec; each setter returns this so the calls can also be chained. */
class SelectionCreator internal constructor(private val activity: Activity, mimeTypes: Set<MimeType>) {
    /**
     * reset returns the singleton itself, so spec is the shared object; values from an earlier
     * picker session are cleared before this one is filled.
     */
    private val spec = SelectionSpec.reset().also { it.mimeTypes = mimeTypes }

    fun countable(countable: Boolean) = apply { spec.countable = countable }
    fun capture(capture: Boolean) = apply { spec.capture = capture }
    fun originalEnable(enable: Boolean) = apply { spec.originalEnable = enable }
    fun captureStrategy(strategy: CaptureStrategy) = apply { spec.captureStrategy = strategy }
    fun maxSelectable(max: Int) = apply { spec.maxSelectable = max }
    fun aspectRatioX(x: Int) = apply { spec.aspectRatioX = x }
    fun aspectRatioY(y: Int) = apply { spec.aspectRatioY = y }
    fun enableCrop(enable: Boolean) = apply { spec.enableCrop = enable }
    fun thumbnailScale(scale: Float) = apply { spec.thumbnailScale = scale }
    fun imageEngine(engine: ImageEngine) = apply { spec.imageEngine = engine }

    /**
     * The intent carries no extras, and the caller receives the result in its onActivityResult
     * under requestCode.
     */
    fun forResult(requestCode: Int) =
        activity.startActivityForResult(Intent(activity, GalleryActivity::class.java), requestCode)
}
