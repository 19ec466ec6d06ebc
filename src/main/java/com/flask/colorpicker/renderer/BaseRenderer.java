package com.flask.colorpicker.renderer;

import com.flask.colorpicker.ColorCircle;
import com.flask.colorpicker.renderer.ColorWheelRenderOption;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRenderer implements Renderer {

  protected List<ColorCircle> points = new ArrayList<>();
  protected ColorWheelRenderOption config;

  @Override
  public void setConfig(ColorWheelRenderOption config) {
    this.config = config;
    points.clear(); // make sure to recalculate points if config changed
  }

  @Override
  public ColorWheelRenderOption getConfig() {
    // Created lazily, so getConfig never returns null.
    if (config == null) {
      config = new ColorWheelRenderOption();
    }
    return config;
  }

  @Override
  public List<ColorCircle> getPoints() {
    return points;
  }

  // number of items with the given half width that fit on a ring of the given radius
  protected int getCircleCount(float radius, float itemHalfWidth) {
    // At radius 0 the ratio is infinite and asin gives NaN, so the count falls to 1. The same
    // happens whenever the half width exceeds the radius.
    return Math.max(1, (int) (3.063052912151454 / Math.asin(itemHalfWidth / radius) + 0.5));
  }

  protected int getAlphaValue() {
    // Scales config.alpha by 255 and rounds: 0.5 gives 128.
    return Math.round(config.alpha * 255);
  }

}
