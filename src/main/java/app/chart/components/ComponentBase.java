package app.chart.components;

import android.graphics.Color;

import utils.ChartUtils;

/**
 * Common settings of the chart components.
 */
public abstract class ComponentBase {

  /** flag that indicates if this component is enabled or not */
  public final boolean enabled = true;

  /** the offset in pixels this component has on the x-axis */
  public float xOffset = 5f;

  /** the offset in pixels this component has on the Y axis */
  public float yOffset = 5f;

  /** the text size of the labels */
  public float textSize = ChartUtils.convertDpToPixel(10f);

  /** the text color to use for the labels */
  public final int textColor = Color.BLACK;

  /**
   * xOffset and yOffset start as 5 raw pixels, and AxisBase overwrites them with 5 dp in pixels.
   * textSize is already converted from dp here.
   */
  public ComponentBase() {

  }

}
