/*
 * On dialog show, scrolls the dialog's list so that row selectedIndex of the fragment sits half
 * the list height below the top; an index of -1 leaves the list where it is. Any exception raised
 * here, such as a null list view, is printed and swallowed, so showing the dialog never fails.
 */
package com.lorlerex.tvguide;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public final class ScrollOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final CyneRenFragment fragment;
    public ScrollOnShowListener(final AlertDialog dialog, final CyneRenFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final AlertDialog alertDialog = dialog;
        ListView listView;
        CyneRenFragment cyneRenFragment;
        int intValue;
        int height2;
        cyneRenFragment =
                fragment;
        try {
            listView = alertDialog.getListView();
            if (
                    (intValue =
                            cyneRenFragment.selectedIndex) != -1) {
                // For example, a list 800 px tall places the selected row's top 400 px below the
                // list's top edge.
                height2 = listView.getHeight() / 2;
                listView.setSelectionFromTop(intValue, height2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
