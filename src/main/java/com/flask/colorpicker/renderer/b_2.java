package com.flask.colorpicker.renderer;

import android.graphics.Canvas;

/**
 * Render options of a wheel.
 */
public class b_2 {

  public int a; // density: number of rings
  public float b; // max radius
  public float c; // item size (circle radius)
  public float d; // stroke width
  public float e = 1; // alpha, 0..1
  public float f = 1; // lightness, 0..1
  public Canvas g; // target canvas

}
