package app.chart.components;

import com.github.mikephil.charting.components.XAxis$XAxisPosition;

/**
 * Adds a position, a label count and a clipping flag to AxisBase. calculate is not overridden, so
 * the range gets no spacing.
 */
public final class XAxis extends AxisBase {

  /** the position of the x-labels relative to the chart */
  public XAxis$XAxisPosition position;

  /**
   * the number of labels on the axis
   */
  public int labelCount;

  /**
   * if set to true, the chart will avoid that the first and last label entries
   * in the chart "clip" off the edge of the chart or get shortened
   */
  public boolean avoidFirstLastClipping = false;
}
