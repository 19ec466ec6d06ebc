package com.flask.colorpicker;

/**
 * Color text for the edit field.
 */
public class i {

  // "#AARRGGBB" with alpha, "#RRGGBB" without; uppercase hex
  public static String e(int color, boolean showAlpha) {
    return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
  }

}
