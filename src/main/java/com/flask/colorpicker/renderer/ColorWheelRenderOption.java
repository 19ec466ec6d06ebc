package com.flask.colorpicker.renderer;

import android.graphics.Canvas;

/**
 * Render options of a wheel.
 */
public class ColorWheelRenderOption {

  public int density; // number of rings
  public float maxRadius;
  public float itemSize; // circle radius
  public float strokeWidth;
  public float alpha = 1; // 0..1
  public float lightness = 1; // 0..1
  public Canvas targetCanvas;

}
