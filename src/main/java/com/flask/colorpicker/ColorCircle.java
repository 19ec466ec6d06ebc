package com.flask.colorpicker;

import android.graphics.Color;

/**
 * A point of the wheel: its position on the wheel bitmap and the HSV color drawn there.
 */
public class ColorCircle {

  private float x, y;
  private final float[] hsv = new float[3];
  private int color;

  public ColorCircle(float x, float y, float[] hsv) {
    set(x, y, hsv);
  }

  // the renderers reuse their hsv array, so it is copied
  public void set(float x, float y, float[] hsv) {
    this.x = x;
    this.y = y;
    System.arraycopy(hsv, 0, this.hsv, 0, 3);
    this.color = Color.HSVToColor(hsv);
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float[] getHsv() {
    return hsv;
  }

  public int getColor() {
    return color;
  }

}
