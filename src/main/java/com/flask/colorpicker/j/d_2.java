package com.flask.colorpicker.j;

import android.graphics.Paint;

/**
 * Paint builder: c().a() gives a new anti-aliased Paint.
 */
public class d_2 {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public static d_2 c() {
    return new d_2();
  }

  public Paint a() {
    return paint;
  }

}
