package com.flask.colorpicker;

/**
 * Told the new color whenever the picker's selection changes.
 */
public interface OnColorChangedListener {

  void onColorChanged(int selectedColor);

}
