package com.flask.colorpicker.builder;

import android.graphics.Paint;

/**
 * Paint builder: newPaint().build() gives a new anti-aliased Paint.
 */
public class PaintBuilder {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public static PaintBuilder newPaint() {
    return new PaintBuilder();
  }

  public Paint build() {
    return paint;
  }

}
