/*
 * View holder that wraps the given view; item stays null until it is assigned.
 */
package com.lorlerex.tvguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.tvguide.CyneRenItemView;

public final class CyneRenItemHolder extends RecyclerView.ViewHolder {

    public CyneRenItemHolder(final View view) {
        super(view);
    }

    public CyneRenItemView item;
}
