package com.flask.colorpicker;

/**
 * Told the new color whenever the picker's selection changes.
 */
public interface d_2 {

  void a(int selectedColor);

}
