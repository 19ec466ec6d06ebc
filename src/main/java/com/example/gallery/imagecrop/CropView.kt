/*
 * Custom view for the crop screen. It holds the decoded bitmap and a crop rectangle measured in
 * bitmap pixels, fits the bitmap inside the view, and maps the rectangle to screen coordinates
 * only while drawing. With a positive ratio, dragging moves the rectangle, which keeps its
 * starting size and is clamped to the bitmap; croppedBitmap then cuts out that region. setImage
 * must run before croppedBitmap.
 */
package com.example.gallery.imagecrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min
import kotlin.math.roundToInt

/** Draws the image fitted to the view and, when a ratio is set, a crop frame the user drags. */
class CropView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    private val crop = RectF() // in bitmap pixels
    private var ratio = 0f
    private val shown = RectF()
    private val frame = RectF()
    private var lastX = 0f
    private var lastY = 0f
    private val shade = Paint().apply { color = 0x99000000.toInt() }
    private val border = Paint().apply {
        style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 2 * resources.displayMetrics.density
    }

    /** [ratio] is width / height of the frame; 0 keeps the whole image. The frame starts centred, as large as fits. */
    fun setImage(image: Bitmap, ratio: Float) {
        bitmap = image
        this.ratio = ratio
        var w = image.width.toFloat()
        var h = image.height.toFloat()
        // Example: a 4000x3000 image with ratio 1 has w/h 1.33 > 1, so w becomes 3000 and the crop
        // is 3000x3000 starting at x 500; with ratio 0 the crop is the whole image.
        if (ratio > 0f) if (w / h > ratio) w = h * ratio else h = w / ratio
        crop.set((image.width - w) / 2, (image.height - h) / 2, (image.width + w) / 2, (image.height + h) / 2)
        invalidate()
    }

    fun croppedBitmap(): Bitmap {
        val b = bitmap!!
        val w = crop.width().roundToInt().coerceIn(1, b.width)
        val h = crop.height().roundToInt().coerceIn(1, b.height)
        // A crop covering the whole bitmap returns the bitmap as it is.
        if (w == b.width && h == b.height) return b
        // Size is clamped to at least 1 and the origin to keep the region inside the bitmap, so
        // rounding cannot push createBitmap past an edge.
        return Bitmap.createBitmap(b, crop.left.roundToInt().coerceIn(0, b.width - w), crop.top.roundToInt().coerceIn(0, b.height - h), w, h)
    }

    /**
     * Fit-inside scale, e.g. a 4000x3000 bitmap in a 1000x1000 view gives min(0.25, 0.33) = 0.25.
     */
    private fun scale(): Float = bitmap?.let { min(width.toFloat() / it.width, height.toFloat() / it.height) } ?: 1f

    override fun onDraw(canvas: Canvas) {
        val b = bitmap ?: return
        val s = scale()
        shown.set((width - b.width * s) / 2, (height - b.height * s) / 2, (width + b.width * s) / 2, (height + b.height * s) / 2)
        canvas.drawBitmap(b, null, shown, null)
        // With ratio 0 the whole image is the crop, so no frame is drawn.
        if (ratio <= 0f) return
        frame.set(shown.left + crop.left * s, shown.top + crop.top * s, shown.left + crop.right * s, shown.top + crop.bottom * s)
        // Shade bands above and below span the full width, while the left and right bands span
        // only the frame's height, so no area is shaded twice.
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, shade)
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, shade)
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, shade)
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, shade)
        canvas.drawRect(frame, border)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = bitmap
        // Returning false lets touches pass through when there is nothing to drag.
        if (b == null || ratio <= 0f) return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val s = scale()
            // Screen deltas are divided by the scale to get bitmap pixels, then clamped so the
            // rectangle can reach an edge but not cross it; e.g. crop.left 500 allows dx down to
            // -500.
            val dx = ((event.x - lastX) / s).coerceIn(-crop.left, b.width - crop.right)
            val dy = ((event.y - lastY) / s).coerceIn(-crop.top, b.height - crop.bottom)
            crop.offset(dx, dy)
            invalidate()
        }
        // Recorded on every event, ACTION_DOWN included, so the first move measures from where the
        // finger landed.
        lastX = event.x
        lastY = event.y
        return true
    }
}
