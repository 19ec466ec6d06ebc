package com.flask.colorpicker;

/**
 * Color text for the edit field.
 */
public class Utils {

  // "#AARRGGBB" with alpha, "#RRGGBB" without; uppercase hex
  public static String getHexString(int color, boolean showAlpha) {
    return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
  }

}
