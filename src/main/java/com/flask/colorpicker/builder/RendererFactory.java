/*
 * Maps a wheel type to a new renderer: CIRCLE gives CircleRenderer and FLOWER gives
 * FlowerRenderer. Each call returns a new instance, whose points list starts empty.
 */
package com.flask.colorpicker.builder;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.CircleRenderer;
import com.flask.colorpicker.renderer.FlowerRenderer;
import com.flask.colorpicker.renderer.Renderer;

public class RendererFactory {

  public static Renderer createRenderer(ColorPickerView.WHEEL_TYPE type) {
    switch (type) {
      case CIRCLE:
        return new CircleRenderer();
      case FLOWER:
        return new FlowerRenderer();
      default:
        // Reached by any enum constant without a case above; a null type throws before the switch
        // selects anything.
        throw new IllegalArgumentException("wrong WHEEL_TYPE");
    }
  }

}
