/*
 * Alpha slider: the handle sits at the selected color's alpha over 255, and each touch passes the
 * new 0..1 alpha to the picker.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * Sets the picker's alpha; the bar runs from transparent to opaque.
 */
public class AlphaSlider extends BaseSlider {

  public AlphaSlider(Context context) {
    super(context);
  }

  @Override
  public void setColor(int color) {
    this.color = color;
    value = Color.alpha(color) / 255f;
    invalidate();
  }

  @Override
  protected int colorAt(float position) {
    // Scales position to a 0..255 alpha byte placed over the color's RGB; position 0.5 gives
    // 127.5, which rounds to 128.
    return Math.round(position * 255) << 24 | (color & 0xFFFFFF);
  }

  @Override
  protected void onValueChanged(float value) {
    colorPicker.setAlphaValue(value);
  }

}
