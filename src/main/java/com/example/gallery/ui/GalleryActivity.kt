/*
 * Picker screen. It queries MediaStore for images of the spec's MIME types, newest first, and
 * shows them in a three-column grid. When capture is on and a strategy is set, the first cell is a
 * camera tile. A tap toggles an image in the ordered selected list, capped at maxSelectable.
 * Apply, or a finished capture, ends the activity with a uri list and the original-size flag in
 * Gallery's extras. The selection and a pending capture file are kept in the saved state, while
 * settings come from the shared SelectionSpec.
 */
package com.example.gallery.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.gallery.Gallery
import com.example.gallery.R
import com.example.gallery.internal.entity.SelectionSpec
import java.io.File

/** Grid of the device's images, newest first; Apply returns the chosen uris, Back cancels. */
class GalleryActivity : AppCompatActivity() {
    private val spec = SelectionSpec
    private val images = ArrayList<Uri>()
    private val selected = ArrayList<Uri>()
    private var captureFile: File? = null
    private lateinit var apply: Button
    private lateinit var original: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_activity)
        // The activity may be recreated while the camera runs, so the pending path is restored for
        // onActivityResult to find.
        captureFile = savedInstanceState?.getString(STATE_CAPTURE)?.let { File(it) }
        savedInstanceState?.getParcelableArrayList<Uri>(STATE_SELECTED)?.let { selected.addAll(it) }
        apply = findViewById(R.id.gallery_apply)
        original = findViewById(R.id.gallery_original)
        original.visibility = if (spec.originalEnable) View.VISIBLE else View.GONE
        apply.setOnClickListener { finishWith(selected) }
        images.addAll(queryImages())
        val grid = findViewById<RecyclerView>(R.id.gallery_grid)
        grid.layoutManager = GridLayoutManager(this, SPAN)
        // Each cell's height is a third of the screen width.
        grid.adapter = Adapter(resources.displayMetrics.widthPixels / SPAN)
        updateApply()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureFile?.let { outState.putString(STATE_CAPTURE, it.path) }
        outState.putParcelableArrayList(STATE_SELECTED, selected)
    }

    private fun queryImages(): List<Uri> {
        val types = spec.mimeTypes.map { it.mimeTypeName }
        // One ? per type, e.g. two types give MIME_TYPE IN (?,?), with the type names passed as
        // selection arguments.
        val where = MediaStore.Images.Media.MIME_TYPE + " IN (" + types.joinToString(",") { "?" } + ")"
        val base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uris = ArrayList<Uri>()
        // Only _ID is read, and each row becomes a content uri with the id appended to the base
        // uri; a null cursor leaves the list empty.
        contentResolver.query(base, arrayOf(MediaStore.Images.Media._ID), where, types.toTypedArray(),
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) uris.add(ContentUris.withAppendedId(base, c.getLong(0)))
        }
        return uris
    }

    /**
     * remove returns true if the uri was already selected, so a second tap deselects. Otherwise
     * the uri is appended, unless the cap is reached, which shows a toast and leaves the list
     * unchanged.
     */
    private fun toggle(uri: Uri) {
        when {
            selected.remove(uri) -> {}
            selected.size >= spec.maxSelectable ->
                Toast.makeText(this, getString(R.string.gallery_over_max, spec.maxSelectable), Toast.LENGTH_SHORT).show()
            else -> selected.add(uri)
        }
        updateApply()
    }

    private fun updateApply() {
        // Apply stays disabled while nothing is selected, and its label shows the count.
        apply.isEnabled = selected.isNotEmpty()
        apply.text = getString(R.string.gallery_apply, selected.size)
    }

    private fun capture() {
        // Without a strategy or an external files directory, the tap does nothing.
        val strategy = spec.captureStrategy ?: return
        val dir = File(getExternalFilesDir(null) ?: return, strategy.directory).apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        // The camera writes into the file through a FileProvider content uri for the strategy's
        // authority; the flags grant it access to that uri.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, strategy.authority, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivityForResult(intent, REQUEST_CAPTURE)
            // Set only after the camera has started, so a missing camera leaves no pending file.
            captureFile = file
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.gallery_no_camera, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CAPTURE) return
        val file = captureFile ?: return
        // Cleared before anything else, so a later result cannot pick up the same file again.
        captureFile = null
        val strategy = spec.captureStrategy
        // A cancelled shot, a strategy missing from the spec, or an empty file means no photo: the
        // file is deleted and the picker stays open.
        if (resultCode != Activity.RESULT_OK || strategy == null || file.length() == 0L) {
            file.delete()
            return
        }
        if (strategy.isPublic) MediaScannerConnection.scanFile(this, arrayOf(file.path), null, null)
        // A captured photo ends the picker at once with only that uri, regardless of the grid
        // selection.
        finishWith(listOf(FileProvider.getUriForFile(this, strategy.authority, file)))
    }

    private fun finishWith(uris: List<Uri>) {
        // The original flag is true only when the option is enabled and its checkbox is ticked.
        setResult(Activity.RESULT_OK, Intent()
            .putParcelableArrayListExtra(Gallery.EXTRA_RESULT_SELECTION, ArrayList(uris))
            .putExtra(Gallery.EXTRA_RESULT_ORIGINAL, spec.originalEnable && original.isChecked))
        finish()
    }

    private inner class Adapter(private val cell: Int) : RecyclerView.Adapter<Holder>() {
        /**
         * With a camera tile, image i sits at adapter position i + 1.
         */
        private val offset = if (spec.capture && spec.captureStrategy != null) 1 else 0
        private val placeholder = ColorDrawable(ContextCompat.getColor(this@GalleryActivity, R.color.gallery_placeholder))

        override fun getItemCount() = images.size + offset

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)
            view.layoutParams.height = cell
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (position < offset) {
                // A null tag never equals a uri, so the default engine's pending load for this
                // recycled cell will not overwrite the camera tile.
                holder.thumb.tag = null
                holder.thumb.setImageDrawable(placeholder)
                holder.label.visibility = View.VISIBLE
                holder.check.visibility = View.GONE
                holder.itemView.setOnClickListener { capture() }
                return
            }
            val uri = images[position - offset]
            holder.label.visibility = View.GONE
            holder.check.visibility = View.VISIBLE
            // Example: a 360 pixel cell at scale 0.5 requests a 180 pixel thumbnail.
            spec.imageEngine.loadThumbnail(this@GalleryActivity, (cell * spec.thumbnailScale).toInt(), placeholder, holder.thumb, uri)
            val index = selected.indexOf(uri)
            holder.check.isSelected = index >= 0
            // With countable, the mark is the 1-based pick order (the third chosen image shows 3);
            // otherwise it is a check mark.
            holder.check.text = if (index < 0) "" else if (spec.countable) (index + 1).toString() else "\u2713"
            holder.itemView.setOnClickListener {
                toggle(uri)
                // The whole grid is rebound because deselecting one image shifts the numbers of
                // every later pick.
                notifyDataSetChanged()
            }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.gallery_thumb)
        val check: TextView = view.findViewById(R.id.gallery_check)
        val label: TextView = view.findViewById(R.id.gallery_label)
    }

    companion object {
        private const val SPAN = 3
        private const val REQUEST_CAPTURE = 24
        private const val STATE_CAPTURE = "gallery_capture"
        private const val STATE_SELECTED = "gallery_selected"
    }
}
