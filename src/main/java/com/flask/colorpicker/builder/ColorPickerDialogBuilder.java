/*
 * A fluent builder for a color picker AlertDialog. The constructor places a ColorPickerView in a
 * vertical LinearLayout. Most setters only record flags or forward to the dialog builder, while
 * setDensity, setWheelType and setOnColorChangedListener reach the picker view immediately.
 * build() then appends, in order, the lightness slider, alpha slider, hex edit field and preview
 * row as their flags allow, links each to the picker, and creates the dialog. Up to five initial
 * colors are held; only setPreselectedColor fills one, slot 0.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.R;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.renderer.Renderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {

  private AlertDialog.Builder dialogBuilder;
  private LinearLayout layout;
  private ColorPickerView colorPickerView;
  private LightnessSlider lightnessSlider;
  private AlphaSlider alphaSlider;
  private EditText colorEdit;
  private LinearLayout colorPreview;

  private boolean showLightnessSlider = true;
  private boolean showAlphaSlider = true;
  private boolean showBorder = true;
  /**
   * The edit field and preview row are off by default, while both sliders and borders are on.
   */
  private boolean showColorEdit = false;
  private boolean showColorPreview = false;

  /**
   * Caps the preview swatches at the first initial color; no setter here changes it.
   */
  private int maxPreviewCount = 1;
  private int sliderMargin = 0;
  private int marginTop = 0;

  /**
   * Five slots where null means unset; getSelectedIndex stops at the first null.
   */
  private Integer[] initialColors = new Integer[] { null, null, null, null, null };

  private static int getPixelSize(final Context context, final int dimensionResId) {
    final Resources resources = context.getResources();
    // Adds 0.5 before truncating, so a dimension of 10.6px becomes 11 and 10.4px becomes 10.
    return (int) (resources.getDimension(dimensionResId) + 0.5f);
  }

  /**
   * Returns the color at the index chosen by getSelectedIndex, which all sliders and the edit
   * field start from, or white when that slot is empty.
   */
  private int getSelectedInitialColor(final Integer[] colors) {
    Integer selectedIndex = getSelectedIndex(colors);
    return selectedIndex == null || colors[selectedIndex] == null ? Color.WHITE : colors[selectedIndex];
  }

  /**
   * For the last non-null slot i it returns (i+1)/2, stopping at the first null. Examples: only
   * slot 0 set gives 0; slots 0 to 2 set gives 3/2 = 1; all five set gives 5/2 = 2; all null gives
   * 0.
   */
  private Integer getSelectedIndex(Integer[] colors) {
    Integer selectedIndex = 0;
    for (int i = 0; i < colors.length; i++) {
      if (colors[i] == null)
        return selectedIndex;
      selectedIndex = (i + 1) / 2;
    }
    return selectedIndex;
  }

  private void dispatchPositiveClick(DialogInterface dialog, final ColorPickerClickListener listener) {
    // Reads the picker's state when the button is pressed, not when the dialog was built.
    listener.onClick(dialog, colorPickerView.getSelectedColor(), colorPickerView.getAllColors());
  }

  public static ColorPickerDialogBuilder create(Context context) {
    return new ColorPickerDialogBuilder(context);
  }

  private ColorPickerDialogBuilder(Context context) {
    this(context, 0);
  }

  /**
   * Sizes the padding from dimension resources, creates a vertical, horizontally centered layout
   * holding the picker view, and installs that layout as the dialog's content. Views that build()
   * adds later go into the same layout below the picker.
   */
  private ColorPickerDialogBuilder(Context context, int themeId) {

    sliderMargin = getPixelSize(context, R.dimen.default_slider_margin);
    marginTop = getPixelSize(context, R.dimen.default_margin_top);

    dialogBuilder = new AlertDialog.Builder(context, themeId);

    layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    // Padding is sliderMargin at the left and right, marginTop at the top, and 0 at the bottom.
    layout.setPadding(sliderMargin, marginTop, sliderMargin, 0);//top
    // colorPickerView has the linearlayout.LayoutParams; so we should take care of its Weight while creating Picker
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        0);
    // Zero height with weight 1 lets the picker take whatever vertical space the sliders and other
    // rows leave.
    params.weight = 1.0f;
    colorPickerView = new ColorPickerView(context);
    layout.addView(colorPickerView, params);

    dialogBuilder.setView(layout);
  }

  /**
   * Each call appends new views to the same layout, so it is meant to run once per builder.
   */
  public AlertDialog build() {
    Context context = dialogBuilder.getContext();
    // The picker gets its colors and selected index before any slider or field is linked to it.
    colorPickerView.setInitialColors(initialColors, getSelectedIndex(initialColors));
    colorPickerView.setShowBorder(showBorder);
    if (showLightnessSlider) {
      final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          getPixelSize(context, R.dimen.default_slider_height));
      lightnessSlider = new LightnessSlider(context);
      lightnessSlider.setLayoutParams(linearLayoutParams);
      layout.addView(lightnessSlider);
      colorPickerView.setLightnessSlider(lightnessSlider);
      // Each slider starts from the same selected initial color the picker uses, white when none
      // is set.
      lightnessSlider.setColor(getSelectedInitialColor(initialColors));
      lightnessSlider.setShowBorder(showBorder);
    }

    if (showAlphaSlider) {
      final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          getPixelSize(context, R.dimen.default_slider_height));
      alphaSlider = new AlphaSlider(context);
      alphaSlider.setLayoutParams(linearLayoutParams);
      layout.addView(alphaSlider);
      colorPickerView.setAlphaSlider(alphaSlider);
      alphaSlider.setColor(getSelectedInitialColor(initialColors));
      alphaSlider.setShowBorder(showBorder);
    }

    if (showColorEdit) {
      final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      colorEdit = (EditText) View.inflate(context, R.layout.color_edit, null);

      colorEdit.setSingleLine();
      // Added hidden; this method never makes the field visible.
      colorEdit.setVisibility(View.GONE);
      // The length limit is 9 characters with the alpha slider on and 7 without, matching the
      // getHexString call below, which receives the same showAlphaSlider flag. AllCaps uppercases
      // typed hex digits.
      final int numDigits = showAlphaSlider ? 9 : 7;
      colorEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(numDigits) });
      layout.addView(colorEdit, linearLayoutParams);
      colorEdit.setText(com.flask.colorpicker.Utils.getHexString(getSelectedInitialColor(initialColors),
          showAlphaSlider));
      colorPickerView.setColorEdit(colorEdit);
    }
    if (showColorPreview) {
      colorPreview = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
      colorPreview.setVisibility(View.GONE);
      layout.addView(colorPreview);
      if (initialColors.length != 0) {
        // Stops at maxPreviewCount or at the first unset slot. With the default cap of 1 and a
        // preselected color, exactly one swatch is added.
        for (int i = 0; i < initialColors.length; i++) {
          if (i >= maxPreviewCount)
            break;
          if (initialColors[i] == null)
            break;
          LinearLayout barLayout = (LinearLayout) View.inflate(context,
              R.layout.color_selector, null);

          ((ImageView) barLayout.findViewById(R.id.image_preview))
              .setImageDrawable(new ColorDrawable(initialColors[i]));
          colorPreview.addView(barLayout);
        }
      } else {
        ImageView imageView = (ImageView) View.inflate(context,
            R.layout.color_selector, null);
        imageView.setImageDrawable(new ColorDrawable(Color.WHITE));
      }
      // Hidden while being filled and shown once all swatches are in.
      colorPreview.setVisibility(View.VISIBLE);
      // The preview gets the same selected index as the picker, so the highlighted swatch matches
      // the starting color.
      colorPickerView.setColorPreview(colorPreview, getSelectedIndex(initialColors));
    }
    return dialogBuilder.create();
  }

  public ColorPickerDialogBuilder setDensity(int density) {
    // Applied to the picker immediately rather than stored for build().
    colorPickerView.setDensity(density);
    return this;
  }

  public ColorPickerDialogBuilder setPreselectedColor(final int selectedColor) { // set the initial color
    // Only slot 0 is written, so getSelectedIndex yields 0 and this color seeds the sliders and
    // edit field.
    initialColors[0] = selectedColor;
    return this;
  }

  public ColorPickerDialogBuilder showAlphaSliderOnly() {
    showLightnessSlider = false;
    showAlphaSlider = true;
    return this;
  }

  public ColorPickerDialogBuilder showLightnessSliderOnly() {
    showLightnessSlider = true;
    showAlphaSlider = false;
    return this;
  }

  public ColorPickerDialogBuilder withoutSliders() {
    showLightnessSlider = false;
    showAlphaSlider = false;
    return this;
  }

  public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener onClickListener) {
    dialogBuilder.setPositiveButton(text, onClickListener);
    return this;
  }

  public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
    dialogBuilder.setNegativeButton(text, onClickListener);
    return this;
  }

  public ColorPickerDialogBuilder setOnColorChangedListener(final com.flask.colorpicker.OnColorChangedListener onColorChangedListener) {
    colorPickerView.addOnColorChangedListener(onColorChangedListener);
    return this;
  }

  public ColorPickerDialogBuilder setPositiveButtonWithCallback(CharSequence text, final ColorPickerClickListener callback) {
    // Wraps the callback so it gets the picker's colors instead of the raw button index.
    dialogBuilder.setPositiveButton(text, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dispatchPositiveClick(dialog, callback);
      }
    });
    return this;
  }

  public ColorPickerDialogBuilder setTitle(String text) {
    dialogBuilder.setTitle(text);
    return this;
  }

  public ColorPickerDialogBuilder setBorderEnabled(boolean enabled) {
    showBorder = enabled;
    return this;
  }

  public ColorPickerDialogBuilder setColorEditVisible(boolean visible) {
    showColorEdit = visible;
    return this;
  }

  public ColorPickerDialogBuilder setWheelType(ColorPickerView.WHEEL_TYPE type) {
    // Replaces the picker's renderer at once; an unsupported type throws from the factory before
    // anything changes.
    Renderer renderer = RendererFactory.createRenderer(type);
    colorPickerView.setRenderer(renderer);
    return this;
  }
}
