/*
 * Draws the color wheel as concentric rings of dots on config.targetCanvas. Hue comes from each
 * dot's angle, saturation from its distance to the center, value from config.lightness and alpha
 * from config.alpha. Every dot's center and HSV are kept in the inherited points list, read
 * through getPoints. setConfig must supply a config with a canvas before render runs.
 */
package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.ColorCircle;
import com.flask.colorpicker.builder.PaintBuilder;

public class CircleRenderer extends BaseRenderer {

  private Paint paint = PaintBuilder.newPaint().build();
  private float[] hsv = new float[3];

  @Override
  public void render() {
    // Existing entries are updated in place and new ones appended, so the list only grows between
    // setConfig calls, which clear it.
    final int pointCount = points.size();
    int pIndex = 0;
    final float halfWidth = config.targetCanvas.getWidth() / 2f;
    final int circleCount = config.density;
    final float circleLimit = config.maxRadius;

    for (int r = 0; r < circleCount; r++) {
      // Rings are evenly spaced from the center to maxRadius: density 5 with maxRadius 100 gives
      // radii 0, 25, 50, 75 and 100.
      final float radius = (float) r / (circleCount - 1) * circleLimit;
      final float itemRadius = config.itemSize;
      // At radius 0 the asin argument is infinite, asin gives NaN, the cast yields 0 and Math.max
      // makes it 1, so the center ring is a single dot.
      final int itemCount = getCircleCount(radius, itemRadius);
      for (int pos = 0; pos < itemCount; pos++) {
        // offset every other ring:
        final double angle = pos * Math.PI * 2 / itemCount + Math.PI / itemCount * ((r + 1) % 2);
        final float x = (float) (radius * Math.cos(angle)) + halfWidth;
        final float y = (float) (radius * Math.sin(angle)) + halfWidth;

        // The angle stays below 2π, so the hue is in degrees from 0 up to but not including 360.
        hsv[0] = (float) (angle * 180f / Math.PI);
        // Saturation runs from 0 at the center to 1 on the outer ring.
        hsv[1] = radius / circleLimit;
        hsv[2] = config.lightness;

        paint.setColor(Color.HSVToColor(hsv));
        // Alpha is set after the color, because setColor also replaces the paint's alpha with the
        // color's own.
        paint.setAlpha(getAlphaValue());
        // The stroke width is subtracted from the drawn radius.
        config.targetCanvas.drawCircle(x, y, itemRadius - config.strokeWidth, paint);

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
