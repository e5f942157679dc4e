/*
 * Maps each histogram kind to index 0, 1 or 2 used by Histogram's arrays.
 */
package com.huawei.sqm;

public enum HistogramTypeId
{
  TYPE_ONCE(0), TYPE_CYCLE(1), TYPE_OTHER(2);

  private int typeId;

  private HistogramTypeId(int typeId) { this.typeId = typeId; }

  public int getTypeId()
  {
    return this.typeId;
  }
}
