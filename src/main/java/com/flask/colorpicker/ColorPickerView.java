/*
 * Color wheel view. The selection is kept as hue and saturation in selectedHsv, plus separate
 * lightness and alpha fields, and the ARGB color is derived from them when needed. A size change
 * builds a square bitmap that the renderer fills with points. A touch picks the nearest point, and
 * updateColor pushes the color into the current slot of initialColors, the sliders, the hex field,
 * the preview and the listeners. Changes to lightness, alpha, density or renderer redraw the wheel
 * and find the point nearest the current hue and saturation again. The editing flag stops the hex
 * field and setColor from triggering each other.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flask.colorpicker.builder.PaintBuilder;
import com.flask.colorpicker.builder.RendererFactory;
import com.flask.colorpicker.renderer.Renderer;
import com.flask.colorpicker.renderer.ColorWheelRenderOption;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * The color wheel. The renderer draws it onto a square bitmap centered in the view; a touch
 * selects the nearest point's hue and saturation, and the sliders set lightness and alpha.
 */
public class ColorPickerView extends View {

  public enum WHEEL_TYPE {
    FLOWER, CIRCLE
  }

  private Bitmap colorWheel;
  private Canvas colorWheelCanvas;
  /**
   * Passed to the renderer, and also sets the wheel's margin and point size in drawColorWheel.
   */
  private int density = 10;

  private float lightness = 1;
  private float alpha = 1;
  // hue and saturation of the selection (white at first); its value is the lightness
  private float[] selectedHsv = new float[3];
  /**
   * Color slots; colorSelection picks the one being edited, and null means unset.
   */
  private Integer[] initialColors = new Integer[] { null, null, null, null, null };
  private int colorSelection = 0;
  private boolean showBorder;
  private ColorCircle currentColorCircle;

  private List<OnColorChangedListener> listeners = new ArrayList<>();
  private LightnessSlider lightnessSlider;
  private AlphaSlider alphaSlider;
  private EditText colorEdit;
  private boolean editing;
  private LinearLayout colorPreview;
  private Renderer renderer = RendererFactory.createRenderer(WHEEL_TYPE.FLOWER);

  private Paint selectorFill = PaintBuilder.newPaint().build();
  private Paint selectorStroke = PaintBuilder.newPaint().build();

  private TextWatcher colorTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // editing is true while updateColorEdit writes the field, so that text change does not reset
      // the color.
      if (editing)
        return;
      int color;
      try {
        // parseColor throws on partial input such as "#12", which is ignored until the text forms
        // a whole color.
        color = Color.parseColor(s.toString());
      } catch (IllegalArgumentException e) {
        return; // not a whole color yet
      }
      // Set so that updateColorEdit, reached through setColor, leaves the text the user is typing
      // alone.
      editing = true;
      setColor(color);
      editing = false;
    }
  };

  public ColorPickerView(Context context) {
    super(context);
    selectorStroke.setStyle(Paint.Style.STROKE);
    selectorStroke.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  // square: the wheel takes the smaller side unless a side is given exactly
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    final int height = MeasureSpec.getSize(heightMeasureSpec);
    int size;
    // Example: width EXACTLY 600 with height AT_MOST 900 measures 600x600; an UNSPECIFIED width
    // takes the height's size.
    if (widthMode == MeasureSpec.UNSPECIFIED)
      size = height;
    else if (heightMode == MeasureSpec.UNSPECIFIED)
      size = width;
    else
      size = Math.min(width, height);
    setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : size,
        heightMode == MeasureSpec.EXACTLY ? height : size);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    final int size = Math.min(w, h);
    // With a zero size no bitmap is built, colorWheel stays null and onDraw draws nothing.
    if (size <= 0)
      return;
    colorWheel = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    colorWheelCanvas = new Canvas(colorWheel);
    drawColorWheel();
  }

  private void drawColorWheel() {
    if (colorWheelCanvas == null)
      return;
    // The bitmap is reused between renders, so it is cleared first to keep the earlier wheel from
    // showing through.
    colorWheelCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
    final float half = colorWheelCanvas.getWidth() / 2f;
    final float strokeWidth = getResources().getDisplayMetrics().density;
    // Example: a 600 pixel bitmap at density 10 with a 1 pixel stroke gives half 300, maxRadius
    // 300 - 1 - 30 = 269 and itemSize 269 / 9 / 2 ≈ 14.9.
    final float maxRadius = half - strokeWidth - half / density;
    ColorWheelRenderOption config = renderer.getConfig();
    config.density = density;
    config.maxRadius = maxRadius;
    config.itemSize = maxRadius / (density - 1) / 2;
    config.strokeWidth = strokeWidth;
    config.alpha = alpha;
    config.lightness = lightness;
    config.targetCanvas = colorWheelCanvas;
    renderer.setConfig(config); // drops the points of the last render
    renderer.render();
    // The render replaced the points, so the marker is found again from the saved hue and
    // saturation.
    currentColorCircle = findNearestByHsv(selectedHsv);
  }

  private float wheelLeft() {
    // The bitmap is centred in the view; these offsets convert view coordinates to bitmap
    // coordinates and back.
    return colorWheel == null ? 0 : (getWidth() - colorWheel.getWidth()) / 2f;
  }

  private float wheelTop() {
    return colorWheel == null ? 0 : (getHeight() - colorWheel.getHeight()) / 2f;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (colorWheel == null)
      return;
    final float left = wheelLeft();
    final float top = wheelTop();
    canvas.drawBitmap(colorWheel, left, top, null);
    if (currentColorCircle != null) {
      final float x = left + currentColorCircle.getX();
      final float y = top + currentColorCircle.getY();
      // The marker is 1.5 times the point size, filled with the selected color, with a white ring
      // and an optional black ring just outside it.
      final float radius = renderer.getConfig().itemSize * 1.5f;
      selectorFill.setColor(getSelectedColor());
      canvas.drawCircle(x, y, radius, selectorFill);
      selectorStroke.setColor(Color.WHITE);
      canvas.drawCircle(x, y, radius, selectorStroke);
      if (showBorder) {
        selectorStroke.setColor(Color.BLACK);
        canvas.drawCircle(x, y, radius + selectorStroke.getStrokeWidth(), selectorStroke);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        // Only hue and saturation come from the point; lightness and alpha keep the values the
        // sliders set.
        ColorCircle circle = findNearestByPosition(event.getX() - wheelLeft(), event.getY() - wheelTop());
        if (circle != null) {
          currentColorCircle = circle;
          selectedHsv[0] = circle.getHsv()[0];
          selectedHsv[1] = circle.getHsv()[1];
          updateColor();
        }
        return true;
    }
    return super.onTouchEvent(event);
  }

  private ColorCircle findNearestByPosition(float x, float y) {
    ColorCircle near = null;
    double minDist = Double.MAX_VALUE;
    for (ColorCircle point : renderer.getPoints()) {
      // Squared distances compare the same way as real distances, so no square root is needed.
      double dist = Math.pow(point.getX() - x, 2) + Math.pow(point.getY() - y, 2);
      if (dist < minDist) {
        minDist = dist;
        near = point;
      }
    }
    return near;
  }

  // nearest by hue and saturation, as positions on a unit disc
  private ColorCircle findNearestByHsv(float[] hsv) {
    // Hue is treated as an angle and saturation as a radius, so hue 359 and hue 1 at full
    // saturation lie close together, although the hue numbers are far apart.
    final double angle = Math.toRadians(hsv[0]);
    final double x = hsv[1] * Math.cos(angle);
    final double y = hsv[1] * Math.sin(angle);
    ColorCircle near = null;
    double minDist = Double.MAX_VALUE;
    for (ColorCircle point : renderer.getPoints()) {
      final double pointAngle = Math.toRadians(point.getHsv()[0]);
      final double dist = Math.pow(point.getHsv()[1] * Math.cos(pointAngle) - x, 2)
          + Math.pow(point.getHsv()[1] * Math.sin(pointAngle) - y, 2);
      if (dist < minDist) {
        minDist = dist;
        near = point;
      }
    }
    return near;
  }

  // the selection changed: keep it in the colors, sliders, edit field and preview; tell the listeners
  private void updateColor() {
    final int color = getSelectedColor();
    // The old value is read before it is overwritten, so it can be compared below.
    final Integer oldColor = initialColors[colorSelection];
    initialColors[colorSelection] = color;
    if (lightnessSlider != null)
      lightnessSlider.setColor(color);
    if (alphaSlider != null)
      alphaSlider.setColor(color);
    updateColorEdit(color);
    updateColorPreview(color);
    invalidate();
    // oldColor is unboxed against the int, so the comparison is by value; listeners hear only of a
    // first or a changed color.
    if (oldColor == null || oldColor != color) {
      for (OnColorChangedListener listener : listeners)
        listener.onColorChanged(color);
    }
  }

  private void updateColorEdit(int color) {
    if (colorEdit == null || editing)
      return;
    editing = true;
    colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
    editing = false;
  }

  private void updateColorPreview(int color) {
    if (colorPreview == null)
      return;
    // The preview row's child at colorSelection shows this slot; a missing child or image is
    // skipped.
    View bar = colorPreview.getChildAt(colorSelection);
    ImageView image = bar == null ? null : (ImageView) bar.findViewById(R.id.image_preview);
    if (image != null)
      image.setImageDrawable(new ColorDrawable(color));
  }

  // selects the color's hue and saturation, lightness and alpha
  private void setColor(int color) {
    // Example: 0x80FF0000 gives hue 0, saturation 1, lightness 1 and alpha 128/255 ≈ 0.5.
    Color.colorToHSV(color, selectedHsv);
    lightness = selectedHsv[2];
    alpha = Color.alpha(color) / 255f;
    // The wheel is redrawn because the renderer draws with the current lightness and alpha.
    drawColorWheel();
    updateColor();
  }

  public void setInitialColors(Integer[] colors, int selectedIndex) {
    initialColors = colors;
    colorSelection = selectedIndex;
    final Integer color = colors[selectedIndex];
    // An empty slot starts as white: hue 0, saturation 0, lightness 1, alpha 1.
    Color.colorToHSV(color == null ? Color.WHITE : color, selectedHsv);
    lightness = selectedHsv[2];
    alpha = color == null ? 1 : Color.alpha(color) / 255f;
    // updateColor is not called, so listeners and the hex field are not told about the starting
    // color.
    drawColorWheel();
    invalidate();
  }

  public void setShowBorder(boolean showBorder) {
    this.showBorder = showBorder;
    invalidate();
  }

  public void setLightnessSlider(LightnessSlider lightnessSlider) {
    this.lightnessSlider = lightnessSlider;
    if (lightnessSlider != null) {
      lightnessSlider.setColorPicker(this);
      // The slider is attached and shown the current color.
      lightnessSlider.setColor(getSelectedColor());
    }
  }

  public void setAlphaSlider(AlphaSlider alphaSlider) {
    this.alphaSlider = alphaSlider;
    if (alphaSlider != null) {
      alphaSlider.setColorPicker(this);
      alphaSlider.setColor(getSelectedColor());
    }
  }

  public void setLightness(float lightness) {
    this.lightness = lightness;
    drawColorWheel();
    updateColor();
  }

  public void setAlphaValue(float alpha) {
    this.alpha = alpha;
    drawColorWheel();
    updateColor();
  }

  public void setColorEdit(EditText colorEdit) {
    this.colorEdit = colorEdit;
    if (colorEdit != null) {
      colorEdit.setVisibility(View.VISIBLE);
      updateColorEdit(getSelectedColor());
      colorEdit.addTextChangedListener(colorTextWatcher);
    }
  }

  public void setColorPreview(LinearLayout colorPreview, Integer selectedColor) {
    this.colorPreview = colorPreview;
    // A non-null selectedColor replaces colorSelection, the slot that the preview and updateColor
    // use.
    if (selectedColor != null)
      colorSelection = selectedColor;
    updateColorPreview(getSelectedColor());
  }

  public int getSelectedColor() {
    // The stored value is replaced by lightness; alpha 1 rounds to 255.
    final float[] hsv = { selectedHsv[0], selectedHsv[1], lightness };
    return Color.HSVToColor(Math.round(alpha * 255), hsv);
  }

  public Integer[] getAllColors() {
    // This is the same array passed to setInitialColors, whose slots updateColor writes.
    return initialColors;
  }

  public void setDensity(int density) {
    // Keeps density - 1 in drawColorWheel at 1 or more.
    this.density = Math.max(2, density); // the renderers need two rings at least
    drawColorWheel();
    invalidate();
  }

  public void addOnColorChangedListener(OnColorChangedListener listener) {
    listeners.add(listener);
  }

  public void setRenderer(Renderer renderer) {
    // The new renderer receives the current config in drawColorWheel before it renders.
    this.renderer = renderer;
    drawColorWheel();
    invalidate();
  }

}
