/*
 * A contract for color wheel drawers: setConfig supplies options and the canvas, and render draws
 * the wheel and fills getPoints.
 */
package com.flask.colorpicker.renderer;

import com.flask.colorpicker.ColorCircle;
import com.flask.colorpicker.renderer.ColorWheelRenderOption;

import java.util.List;

public interface Renderer {

  void render(); // render the view: color wheel

  List<ColorCircle> getPoints();

  void setConfig(ColorWheelRenderOption config);

  ColorWheelRenderOption getConfig();

}
