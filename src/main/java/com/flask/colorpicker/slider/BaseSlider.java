/*
 * Horizontal slider view shared by the alpha and lightness bars. Subclasses supply colorAt for
 * painting and onValueChanged for reporting, and setColor syncs value from the picker's color. A
 * touch sets value from the x position and repaints. It calls onValueChanged only once a picker
 * has been attached with setColorPicker. onDraw paints the bar as a gradient from colorAt(0) to
 * colorAt(1) and the handle in colorAt(value).
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.PaintBuilder;

/**
 * A horizontal bar with a handle. Pressing or dragging moves the handle and hands its value
 * (0 at the left end, 1 at the right) to the picker.
 */
public abstract class BaseSlider extends View {

  protected ColorPickerView colorPicker;
  protected int color = Color.WHITE;
  /**
   * Handle position in 0..1; it starts at the right end until setColor or a touch changes it.
   */
  protected float value = 1;
  private boolean showBorder;

  private Paint barPaint = PaintBuilder.newPaint().build();
  private Paint handlePaint = PaintBuilder.newPaint().build();
  private Paint borderPaint = PaintBuilder.newPaint().build();

  public BaseSlider(Context context) {
    super(context);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(2);
  }

  public void setColorPicker(ColorPickerView colorPicker) {
    this.colorPicker = colorPicker;
  }

  public void setShowBorder(boolean showBorder) {
    this.showBorder = showBorder;
    invalidate();
  }

  // takes the color the picker selected; sets color and value
  public abstract void setColor(int color);

  // color of the bar at the given position (0..1)
  protected abstract int colorAt(float position);

  protected abstract void onValueChanged(float value);

  /**
   * The handle radius is a third of the view height, and both ends of the bar are inset by it so
   * the handle circle stays inside the view.
   */
  private float handleRadius() {
    return getHeight() / 3f;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final float radius = handleRadius();
    final float left = radius;
    final float right = getWidth() - radius;
    final float centerY = getHeight() / 2f;
    barPaint.setShader(new LinearGradient(left, 0, right, 0, colorAt(0), colorAt(1),
        Shader.TileMode.CLAMP));
    // The bar is one radius tall and centered vertically.
    canvas.drawRect(left, centerY - radius / 2, right, centerY + radius / 2, barPaint);
    if (showBorder) {
      borderPaint.setColor(Color.GRAY);
      canvas.drawRect(left, centerY - radius / 2, right, centerY + radius / 2, borderPaint);
    }
    final float handleX = left + value * (right - left);
    handlePaint.setColor(colorAt(value));
    canvas.drawCircle(handleX, centerY, radius, handlePaint);
    // The border paint is shared, so it is recolored white for the handle ring after any gray bar
    // border.
    borderPaint.setColor(Color.WHITE);
    canvas.drawCircle(handleX, centerY, radius, borderPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        final float radius = handleRadius();
        // Maps x across the inset track to 0..1, clamped. For example, height 30 gives radius 10,
        // and width 220 gives a track of 200, so x 110 yields (110 - 10) / 200 = 0.5. A track of
        // zero or less pins value to 0.
        final float width = getWidth() - 2 * radius;
        value = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - radius) / width));
        invalidate();
        if (colorPicker != null) {
          onValueChanged(value);
        }
        return true;
    }
    return super.onTouchEvent(event);
  }

}
