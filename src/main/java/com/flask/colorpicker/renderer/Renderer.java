package com.flask.colorpicker.renderer;

import com.flask.colorpicker.a_2;
import com.flask.colorpicker.renderer.b_2;

import java.util.List;

/**
 * Draws the wheel. getPoints returns the positions and colors recorded by the last render.
 */
public interface Renderer {

  void render(); // render the view: color wheel

  List<a_2> getPoints();

  void setConfig(b_2 config);

  b_2 getConfig();

}
