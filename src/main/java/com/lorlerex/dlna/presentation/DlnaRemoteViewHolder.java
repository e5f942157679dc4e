/*
 * Holds one RecyclerView row view, passed to the base ViewHolder, together with a
 * DeviceListAdapter reference.
 */
package com.lorlerex.dlna.presentation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DlnaRemoteViewHolder extends RecyclerView.ViewHolder {
   public final DeviceListAdapter adapter;
   public final View rowView;

   public DlnaRemoteViewHolder(DeviceListAdapter adapter, View rowView) {
      super(rowView);
      this.adapter = adapter;
      this.rowView = rowView;
   }
}
