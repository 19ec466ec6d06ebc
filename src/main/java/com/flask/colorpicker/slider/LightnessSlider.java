package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * Sets the picker's lightness (HSV value); the bar runs from black to the color at full lightness.
 */
public class LightnessSlider extends BaseSlider {

  private float[] hsv = new float[3];

  public LightnessSlider(Context context) {
    super(context);
  }

  @Override
  public void setColor(int color) {
    this.color = color;
    Color.colorToHSV(color, hsv);
    value = hsv[2];
    invalidate();
  }

  @Override
  protected int colorAt(float position) {
    Color.colorToHSV(color, hsv);
    hsv[2] = position;
    return Color.HSVToColor(hsv);
  }

  @Override
  protected void onValueChanged(float value) {
    colorPicker.setLightness(value);
  }

}
