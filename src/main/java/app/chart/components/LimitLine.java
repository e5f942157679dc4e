package app.chart.components;

import android.graphics.Paint;

/**
 * Adds a label and its Paint.Align position to the ComponentBase text settings.
 */
public final class LimitLine extends ComponentBase {

  /** label string that is drawn */
  public String label;

  /** the alignment of the label */
  public Paint.Align labelPosition;
}
