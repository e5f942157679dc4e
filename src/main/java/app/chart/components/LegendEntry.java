package app.chart.components;

import com.github.mikephil.charting.components.Legend$LegendForm;

/**
 * Wrapper class for a single LegendEntry.
 */
public final class LegendEntry {
  /**
   * The label of the entry.
   */
  public String label;

  /**
   * The form/shape of the legend forms-symbol (square, circle, line, ...)
   */
  public Legend$LegendForm form;

  /**
   * Line width used for shapes that consist of solid lines.
   */
  public float formLineWidth;

  /**
   * Size of the form.
   */
  public float formSize;

  /**
   * color for the legend entry
   */
  public int formColor;
}
