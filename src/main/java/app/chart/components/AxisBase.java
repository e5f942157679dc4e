package app.chart.components;

import android.graphics.Color;

import formatters.LabelFormatter;
import formatters.NumberLabelFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import utils.ChartUtils;

/**
 * Base class of the chart axes.
 */
public abstract class AxisBase extends ComponentBase {

  /** cached formatter for the current number of decimals */
  public NumberLabelFormatter formatter;

  /** the number of entries the axis contains */
  public int entryCount;

  /** the number of decimal digits to use */
  public int decimals;

  /** the color of the grid lines */
  public final int gridColor = Color.GRAY;

  /** the width of the grid lines */
  public final float gridLineWidth = 1f;

  /** the color of the axis line */
  public final int axisColor = Color.GRAY;

  /** the width of the axis line */
  public final float axisLineWidth = 1f;

  /** axis values that get labels */
  public float[] entry = new float[] {};

  /** Default constructor */
  public AxisBase() {
    // These replace the raw 5-pixel offsets from ComponentBase with 5 dp converted to pixels.
    this.textSize = ChartUtils.convertDpToPixel(10f);
    this.xOffset = ChartUtils.convertDpToPixel(5f);
    this.yOffset = ChartUtils.convertDpToPixel(5f);
  }

  /** the number of label entries the axis should have, default 6 */
  public final int labelCountH = 6;

  /** flag that indicates if the line alongside the axis is drawn or not */
  public final boolean drawAxisLine = true;

  /** flag that indicates of the labels of this axis should be drawn or not */
  public final boolean drawLabels = true;

  /** flag that indicates if the grid lines for this axis should be drawn or not */
  public final boolean drawGridLines = true;

  /**
   * the maximum value of this axis.
   */
  public float axisMaximum = 0f;

  /**
   * the minimum value for this axis.
   */
  public float axisMinimum = 0f;

  /**
   * the total range of values this axis covers
   */
  public float axisRange = 0f;

  /** the list of limit lines for this axis */
  public final ArrayList limitLines = new ArrayList<>();

  /**
   * flag indicating the grid lines layer depth
   *
   * true = draw grid lines behind data
   */
  public final boolean drawGridLinesBehindData = true;

  /**
   * Calculates the minimum and maximum and range values for the axis with the
   * given minimum and maximum values from the chart data.
   *
   * @param dataMin the min value according to chart data
   * @param dataMax the max value according to chart data
   */
  public void calculate(float dataMin, float dataMax) {

    // No padding is added here. YAxis overrides this method to add percentage spacing.
    float min = dataMin - 0f;
    float max = dataMax + 0f;

    // widen an empty range so that it never is zero
    if (Math.abs(max - min) == 0f) {
      // Example: dataMin = dataMax = 3 gives min 2, max 4 and axisRange 2.
      max += 1f;
      min -= 1f;
    }

    this.axisMinimum = min;
    this.axisMaximum = max;
    this.axisRange = Math.abs(max - min);
  }

  /**
   * Returns the formatter used for this axis, creating a new one when the
   * number of decimals has changed.
   *
   * @return formatter used for this axis
   */
  public final LabelFormatter getValueFormatter() {

    // A new formatter is built only when none exists or decimals has changed; otherwise the cached
    // one is reused.
    if (formatter == null || formatter.digits != decimals) {
      int digits = decimals;
      NumberLabelFormatter created = new NumberLabelFormatter();
      created.digits = digits;
      StringBuffer buffer = new StringBuffer();
      // Example: decimals 2 gives "###,###,###,##0.00". Decimals of 0 or below add no decimal
      // point.
      for (int i = 0; i < digits; i++) {
        if (i == 0) {
          buffer.append(".");
        }
        buffer.append("0");
      }
      String pattern = "###,###,###,##0" + buffer.toString();
      created.format = new DecimalFormat(pattern);
      formatter = created;
    }
    return formatter;
  }

  /**
   * returns the longest formatted label (in terms of characters), this axis contains
   *
   * @return longest string label
   */
  public final String getLongestLabel() {
    // An empty entry array returns "".
    String longest = "";

    for (int i = 0; i < entry.length; i++) {
      String text = (i >= 0 && i < entry.length) ? getValueFormatter().formatValue(entry[i]) : "";

      // The strict comparison keeps the first label when several share the longest length, and a
      // null text is ignored.
      if (text != null && longest.length() < text.length()) {
        longest = text;
      }
    }

    return longest;
  }

}
