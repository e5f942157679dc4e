/*
 * Callback with no arguments whose action depends on kind. Kind 0 closes the fragment's dialog.
 * Any other kind checks the fragment's "type" argument. If that argument is present and not blank,
 * it sets the global search query to the my-downloads text and navigates up. If not, it does
 * nothing.
 */
package com.lorlerex.downloads.view;

import android.os.BaseBundle;

import androidx.navigation.fragment.FragmentKt;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.crash.GlobalState;

public final class FragmentCallback implements Function0 {

    public FragmentCallback(MyDownloadsWaterfallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke()
    {
        switch(kind)
        {
            case 0:
                fragment.closeDialog();
                return Unit.INSTANCE;

            default:
                // A missing bundle and a missing "type" key both leave type null, so neither one
                // leads to navigation.
                BaseBundle bundle = fragment.getArguments();
                String type = null;
                if(bundle != null)
                    type = bundle.getString("type");
                // isBlank treats a value of only whitespace as absent, so "  " does not trigger
                // navigation.
                if(type != null && !StringsKt.isBlank(type))
                {
                    // The search query text is set before navigating up, so it is already in place
                    // when the previous screen appears.
                    GlobalState.searchQueryState.setValue(fragment.getResources().getString(R.string.gen_my_downloads));
                    FragmentKt.findNavController(fragment).navigateUp();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixed at construction; 0 selects closing the dialog, and any other value selects the
     * navigate-up check.
     */
    public final int kind;

    public final MyDownloadsWaterfallFragment fragment;
}
