/*
 * Tests the colour picker dialog built by ColorPickerDialogBuilder, once for each wheel type. Each
 * run presets 0xFF336699 and gives the view a fresh renderer whose points the test can read. It
 * checks where the points lie against their saturation and value, moves the lightness and alpha
 * sliders to their middle, and taps the wheel. The colour seen by the change listener, by the view
 * and by the positive-button callback must match the nearest point at the sliders' settings. touch
 * sends a down and an up at one spot, and find searches a view tree depth-first for the first view
 * of a type.
 */
package com.flask.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.RendererFactory;
import com.flask.colorpicker.renderer.Renderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

  @Test
  public void bothWheelsLayOutPointsAndTouchPicksNearestAtSliderLightnessAndAlpha() {
    for (ColorPickerView.WHEEL_TYPE type : ColorPickerView.WHEEL_TYPE.values()) {
      AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
      // One-element arrays let the lambdas below store what they receive.
      final int[] changed = { 0 }, ok = { 0 };
      final Integer[][] all = { null };
      AlertDialog dialog = ColorPickerDialogBuilder.create(activity).setTitle("Select")
          .setPreselectedColor(0xFF336699).setWheelType(type).setDensity(8)
          .setOnColorChangedListener(c -> changed[0] = c)
          .setPositiveButtonWithCallback("ok", (d, c, a) -> { ok[0] = c; all[0] = a; })
          .setNegativeButton("cancel", null).build();
      dialog.show();
      shadowOf(Looper.getMainLooper()).idle();
      View root = dialog.getWindow().getDecorView();
      ColorPickerView view = find(root, ColorPickerView.class);
      assertEquals(0xFF336699, view.getSelectedColor());
      Renderer renderer = RendererFactory.createRenderer(type);
      // setRenderer gives the view a renderer the test holds, so getPoints shows the very points
      // the view laid out.
      view.setRenderer(renderer);
      int size = Math.min(view.getWidth(), view.getHeight());
      // A side over 100 px shows that the dialog really laid out the wheel.
      assertTrue(type + " laid out", size > 100);

      List<ColorCircle> points = renderer.getPoints();
      // Point coordinates are measured in a square of side size, with the centre at (c, c).
      float c = size / 2f, maxRadius = renderer.getConfig().maxRadius;
      assertEquals(c, points.get(0).getX(), 0.01f); // ring 0 is the centre, white at this lightness
      assertEquals(0f, points.get(0).getHsv()[1], 0.001f);
      // Density 8 must yield more than 32 points.
      assertTrue(points.size() > 8 * 4);
      for (ColorCircle p : points) {
        double r = Math.hypot(p.getX() - c, p.getY() - c);
        assertTrue(r <= maxRadius + 0.01);
        // Saturation is the distance from the centre over maxRadius, so a point halfway out has
        // saturation 0.5.
        assertEquals(r / maxRadius, p.getHsv()[1], 0.001);
        assertEquals(0.6f, p.getHsv()[2], 0.001f); // 0x99 / 255
      }

      LightnessSlider lightness = find(root, LightnessSlider.class);
      AlphaSlider alpha = find(root, AlphaSlider.class);
      touch(lightness, lightness.getWidth() / 2f, lightness.getHeight() / 2f);
      // The middle of the lightness slider gives value 0.5, and the middle of the alpha slider
      // gives alpha 128, both used in the expected colour.
      touch(alpha, alpha.getWidth() / 2f, alpha.getHeight() / 2f);
      for (ColorCircle p : points)
        assertEquals(0.5f, p.getHsv()[2], 0.001f); // redrawn at the slider's lightness

      // The square is centred in the view; for example, a 400 by 300 view gives size 300, left 50
      // and top 0. These offsets convert square coordinates to view coordinates.
      float left = (view.getWidth() - size) / 2f, top = (view.getHeight() - size) / 2f;
      // The tap falls at 71% across and 37% down the square; the loop then finds the closest point
      // by straight-line distance.
      float x = size * 0.71f, y = size * 0.37f;
      ColorCircle nearest = null;
      for (ColorCircle p : points) {
        if (nearest == null || Math.hypot(p.getX() - x, p.getY() - y)
            < Math.hypot(nearest.getX() - x, nearest.getY() - y))
          nearest = p;
      }
      touch(view, left + x, top + y);
      // The expected colour takes hue and saturation from the nearest point, value 0.5 from the
      // lightness slider and alpha 128 from the alpha slider.
      int expected = Color.HSVToColor(128,
          new float[] { nearest.getHsv()[0], nearest.getHsv()[1], 0.5f });
      // Saturation above 0.2 keeps the tap clear of the white centre, where hue would make no
      // difference.
      assertTrue(nearest.getHsv()[1] > 0.2f);
      assertEquals(expected, changed[0]);
      assertEquals(expected, view.getSelectedColor());

      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(type.toString(), expected, ok[0]);
      // The positive callback gets the chosen colour plus an array whose first entry is that same
      // colour.
      assertEquals(expected, (int) all[0][0]);
    }
  }

  @Test
  public void buildsFromWhiteWithNoPreselectedColor() {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    // With no preselected colour, the view starts at white.
    AlertDialog dialog = ColorPickerDialogBuilder.create(activity).build();
    dialog.show();
    assertEquals(Color.WHITE, find(dialog.getWindow().getDecorView(), ColorPickerView.class).getSelectedColor());
  }

  private static void touch(View view, float x, float y) {
    long t = SystemClock.uptimeMillis();
    // Both events share one time and one spot, so the view sees a tap with no movement; each event
    // is recycled after dispatch.
    for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
      MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
      view.dispatchTouchEvent(e);
      e.recycle();
    }
  }

  /**
   * Returns the first match in depth-first child order, or null when the tree has no view of that
   * type.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view))
      return type.cast(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

}
