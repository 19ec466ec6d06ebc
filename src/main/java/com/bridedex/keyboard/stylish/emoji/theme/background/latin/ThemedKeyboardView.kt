package com.bridedex.keyboard.stylish.emoji.theme.background.latin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.util.TypedValue

/**
 * A KeyboardView that fills and labels each key with the fill and label colour LatinIME hands it
 * for that key. With nothing handed it draws the framework's keys.
 */
class ThemedKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {
    /** A key's fill and label colour; null draws the framework's keys. */
    var keyLook: ((Keyboard.Key) -> Pair<Drawable, Int>)? = null
        set(value) {
            field = value
            invalidateAllKeys()
        }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        val look = keyLook ?: return super.onDraw(canvas)
        val board = keyboard ?: return
        for (key in board.keys) {
            val (fill, labelColor) = look(key)
            val left = paddingLeft + key.x
            val top = paddingTop + key.y
            fill.setBounds(left, top, left + key.width, top + key.height)
            fill.draw(canvas)
            // As the framework does: a short lower-case label shows in upper case while shifted.
            var label = key.label?.toString() ?: continue
            if (board.isShifted && label.length < 3 && label[0].isLowerCase()) label = label.uppercase()
            labelPaint.color = labelColor
            val baseline = top + key.height / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f
            canvas.drawText(label, left + key.width / 2f, baseline, labelPaint)
        }
    }
}
