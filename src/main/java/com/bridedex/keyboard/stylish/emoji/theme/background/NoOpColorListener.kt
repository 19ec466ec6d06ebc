package com.bridedex.keyboard.stylish.emoji.theme.background

/**
 * Ignores every colour it receives; showColorPicker applies colours only in its OK handler.
 */
internal class NoOpColorListener : com.flask.colorpicker.d_2 {
    override fun a(selectedColor: Int) {
        // Do nothing
    }
}
