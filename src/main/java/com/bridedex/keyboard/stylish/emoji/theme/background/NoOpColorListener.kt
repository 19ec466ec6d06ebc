/*
 * Ignores each color change the picker reports while the user drags.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

internal class NoOpColorListener : com.flask.colorpicker.OnColorChangedListener {
    override fun onColorChanged(selectedColor: Int) {
        // Do nothing
    }
}
