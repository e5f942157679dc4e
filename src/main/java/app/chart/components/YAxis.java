package app.chart.components;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.components.YAxis$YAxisLabelPosition;

import utils.ChartUtils;

public final class YAxis extends AxisBase {

  public final YAxis$AxisDependency axisDependency;

  /** the position of the y-labels relative to the chart */
  public final YAxis$YAxisLabelPosition labelPosition = YAxis$YAxisLabelPosition.OUTSIDE_CHART;

  /**
   * flag that enables or disables the top y-label
   */
  public final boolean drawTopYLabel = true;

  /**
   * flag that enables or disables the bottom y-label
   */
  public final boolean drawBottomYLabel = true;

  public final float spaceTopPercent = 10f;
  public final float spaceBottomPercent = 10f;
  /**
   * the largest width in dp the axis may take; infinity means no limit
   */
  public final float customAxisMax = Float.POSITIVE_INFINITY;

  /**
   * Constructor
   *
   * @param position the position of this Y-axis
   */
  public YAxis(YAxis$AxisDependency position) {
    super();
    axisDependency = position;
    // Labels on this axis get no vertical offset, while xOffset keeps its 5 dp.
    this.yOffset = 0f;
  }

  /**
   * Calculates the minimum and maximum and range values for the YAxis with the given minimum and maximum values from the chart data.
   *
   * @param dataMin the min value according to chart data
   * @param dataMax the max value according to chart data
   */
  @Override
  public void calculate(float dataMin, float dataMax) {

    float min = dataMin;
    float max = dataMax;

    // widen an empty range so that it never is zero
    if (Math.abs(max - min) == 0f) {
      max += 1f;
      min -= 1f;
    }

    // add the top and bottom spacing as a percentage of the range
    float range = Math.abs(max - min);

    // Example: data 0..50 gives range 50, min -5, max 55 and axisRange 60. Flat data 3..3 widens
    // to 2..4 first, then becomes 1.8..4.2.
    min -= range / 100f * spaceBottomPercent;

    max += range / 100f * spaceTopPercent;

    this.axisMinimum = min;
    this.axisMaximum = max;
    this.axisRange = Math.abs(max - min);

  }

  public final float getRequiredWidth(Paint textPaint) {

    textPaint.setTextSize(textSize);
    String longest = getLongestLabel();
    DisplayMetrics metrics = ChartUtils.displayMetrics;
    // The int cast drops any fractional pixel from the measured width.
    float textWidth = (int) textPaint.measureText(longest);
    // The x offset is added on both sides of the label.
    float maxWidth = xOffset * 2f + textWidth;

    float formSize = customAxisMax;

    // Infinity and non-positive limits skip the dp conversion.
    if (formSize > 0.f && formSize != Float.POSITIVE_INFINITY) {
      formSize = ChartUtils.convertDpToPixel(formSize);
    }

    // A non-positive limit leaves the width uncapped, infinity never caps it, and the result is
    // never below 0.
    return Math.max(0f, Math.min(maxWidth, !(formSize > 0.0) ? maxWidth : formSize));
  }

}
