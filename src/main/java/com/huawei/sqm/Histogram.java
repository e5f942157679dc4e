/*
 * Accumulates comma-separated count histograms fetched through a ClientBinder into three
 * independent buckets, one per HistogramTypeId. Each getHistogram call adds the fetched counts
 * element by element to all three buckets, then returns and resets only the requested bucket. So
 * each type sees everything gathered since it was last read. getSum hands out the total of that
 * returned histogram once.
 */
package com.huawei.sqm;

import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

public class Histogram
{
  private static final String ALL_ZERO = "0";
  private static final String TAG = "Histogram";
  private ClientBinder binder;
  /**
   * One accumulated histogram per type id 0..2, each starting from "0".
   */
  private String[] histogramArray = { "0", "0", "0" };
  private String handler;
  /**
   * Totals of the histograms last returned per type, kept until getSum takes them.
   */
  private int[] sumArray = { 0, 0, 0 };
  private int key;

  public Histogram(ClientBinder binder, String handle, int key) {
    this.binder = binder;
    this.handler = handle;
    this.key = key;
  }

  /**
   * Adds two lists element by element and pads the shorter one with zeros. For example, "1,2" and
   * "3,4,5" give "4,6,5". If either side is empty, the other is returned unchanged.
   */
  private static String mergeHistogram(String first, String second) {
    DmpLog.i("Histogram", "get histogram is :" + first + ";  " + second);

    if (TextUtils.isEmpty(first)) {
      return second;
    }
    if (TextUtils.isEmpty(second)) {
      return first;
    }
    String[] firstArray = first.split(",");
    String[] secondArray = second.split(",");
    int largeLength = firstArray.length > secondArray.length ? firstArray.length : secondArray.length;
    StringBuffer h = new StringBuffer();

    for (int j = 0; j < largeLength; j++) {
      h.append(String.valueOf((j < firstArray.length ? Integer.parseInt(firstArray[j]) : 0) + (j < secondArray.length ? Integer.parseInt(secondArray[j]) : 0)));

      if (j < largeLength - 1) {
        h.append(",");
      }
    }
    return h.toString();
  }

  /**
   * Adds trimmed, non-empty entries. For example, " 4,,6" gives 10. Returns 0 for null or empty
   * input.
   */
  private int sumArray(String source) {
    if (!TextUtils.isEmpty(source)) {
      String[] values = source.split(",");
      int count = 0;

      for (String value : values) {
        value = value.trim();
        if (!value.isEmpty()) {
          count += Integer.parseInt(value);
        }
      }
      return count;
    }
    return 0;
  }

  public String getHistogram(HistogramTypeId typeId)
  {
    // Each call fetches fresh counts, which are folded into every bucket below.
    String histogramString = this.binder.sqmExecute(235, this.key, this.handler, String.valueOf(0));

    int type = typeId.getTypeId();

    this.histogramArray[0] = mergeHistogram(this.histogramArray[0], histogramString);
    this.histogramArray[1] = mergeHistogram(this.histogramArray[1], histogramString);
    this.histogramArray[2] = mergeHistogram(this.histogramArray[2], histogramString);

    String histogram = this.histogramArray[type];
    this.sumArray[type] = sumArray(histogram);
    // Resets only the bucket that was read, so the other types keep accumulating.
    this.histogramArray[type] = "0";

    return histogram;
  }

  /**
   * Reading clears the stored total, so a second call before the next getHistogram returns 0.
   */
  public int getSum(HistogramTypeId typeId)
  {
    int type = typeId.getTypeId();
    int sum = this.sumArray[type];
    this.sumArray[type] = 0;
    return sum;
  }
}
