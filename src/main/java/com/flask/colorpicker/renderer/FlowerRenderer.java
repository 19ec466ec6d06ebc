/*
 * Draws the same hue and saturation wheel as CircleRenderer, but each ring's dot size depends on
 * its ring index, so inner rings get smaller dots and outer rings larger ones. The dot count per
 * ring is capped at twice the density. Positions and HSV are cached in the inherited points list
 * the same way.
 */
package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.ColorCircle;
import com.flask.colorpicker.builder.PaintBuilder;

public class FlowerRenderer extends BaseRenderer {

  private Paint paint = PaintBuilder.newPaint().build();
  private float[] hsv = new float[3];
  // relative to default item size (circle radius)
  private float radiusScale = 1.2f;

  @Override
  public void render() {
    final int pointCount = points.size();
    int pIndex = 0;
    final float halfWidth = config.targetCanvas.getWidth() / 2f;
    final int circleCount = config.density;
    final float circleLimit = config.maxRadius;
    final float selectionRadius = config.itemSize;
    final float strokeWidth = config.strokeWidth;

    for (int r = 0; r < circleCount; r++) {
      final float radius = (float) r / (circleCount - 1) * circleLimit;
      float sizeOffset = 0f;
      // Ring 0, the single center dot, keeps the plain item size.
      if (r != 0) {
        // With density 10, itemSize 10 and radiusScale 1.2: r=1 gives ratio -0.4 and offset -4.8,
        // so radius 5.2; r=9 gives ratio 0.4 and radius 14.8.
        float ratio = ((float)r - circleCount / 2f) / circleCount; // the outer the bolder
        sizeOffset = ratio * (radiusScale * selectionRadius);
      }
      // The floor keeps the drawn radius, itemRadius minus strokeWidth, at 1.5 or more.
      final float itemRadius = Math.max(1.5f + strokeWidth, sizeOffset + selectionRadius);
      // Caps the dots per ring at twice the density, so density 10 allows at most 20 per ring
      // however small the dots get.
      final int itemCount = Math.min(getCircleCount(radius, itemRadius), circleCount * 2);
      for (int pos = 0; pos < itemCount; pos++) {
        // offset every other ring:
        final double angle = pos * Math.PI * 2 / itemCount + Math.PI / itemCount * ((r + 1) % 2);
        final float x = (float) (radius * Math.cos(angle)) + halfWidth;
        final float y = (float) (radius * Math.sin(angle)) + halfWidth;

        // Hue comes from the angle in degrees, saturation from the radius fraction, and value from
        // config.lightness.
        hsv[0] = (float) (angle * 180f / Math.PI);
        hsv[1] = radius / circleLimit;
        hsv[2] = config.lightness;

        paint.setColor(Color.HSVToColor(hsv));
        paint.setAlpha(getAlphaValue());
        // As in CircleRenderer, alpha is applied after the color, and the stroke width is
        // subtracted from the drawn radius.
        config.targetCanvas.drawCircle(x, y, itemRadius - strokeWidth, paint);

        // Reuses cached entries by index and appends new ones, so the list matches the last render
        // until setConfig clears it.
        if (pIndex >= pointCount) {
          points.add(new ColorCircle(x, y, hsv));
        } else {
          points.get(pIndex).set(x, y, hsv);
        }
        pIndex++;
      }
    }
  }
}
