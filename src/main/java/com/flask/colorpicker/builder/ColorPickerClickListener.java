package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Positive button callback: the selected color and every color the picker holds.
 */
public interface ColorPickerClickListener {

  void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);

}
