/*
 * Click listener that ignores the clicked view and passes its fragment to the static
 * CyneRenFragment.handleClick.
 */
package com.lorlerex.tvguide;

import android.view.View;

public final class CyneRenClickListener implements View.OnClickListener {
    public final CyneRenFragment fragment;
    public CyneRenClickListener(final CyneRenFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        CyneRenFragment.handleClick(
                fragment);
    }

}
