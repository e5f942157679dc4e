/*
 * One callback class whose kind, fixed at construction, picks a step to run on a DetailsFragment:
 * resetting or loading content, refreshing details, or filling the recommendation rows. All kinds
 * share the one fragment reference, and each branch returns Unit.
 */
package com.lorlerex.details.view;


import app.crash.GlobalState;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.lorlerex.common.BaseFlavor;
import com.lorlerex.common.BaseFragment;

import app.metadata.DetailsBinding;

import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which DetailsFragment action this callback runs
public final class DetailsFragmentAction implements Function0<Unit> {
    public final int kind;
    public final DetailsFragment fragment;

    public DetailsFragmentAction(DetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                fragment.resetContent();
                // isRefreshing is cleared only after resetContent returns.
                fragment.isRefreshing = false;
                return unit;
            case 1:
                fragment.getRowsState().rows.addAll(fragment.getRecommendationRows());
                BaseFlavor baseFlavor = AppConfig.flavor;
                DetailsBinding detailsBinding = fragment.getBinding();
                // A null binding or compose view skips the UI update, but the rows have already
                // been appended by then.
                if (detailsBinding != null) {
                    ComposeView composeView = detailsBinding.getComposeView();
                    if (composeView != null) {
                        composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(44621545, true, new DetailsTabsContent(fragment)));
                    }
                }
                return unit;
            case 2:
                // The global flag is set before loadContent runs.
                GlobalState.isHeavenReminderScheduled = true;
                fragment.loadContent();
                return unit;
            case 3:
                BaseFragment.Companion.dismissDialog();
                DetailsFragment.refreshDetails(fragment);
                return unit;
            case 4:
                DetailsFragment.refreshDetails(fragment);
                return unit;
            default:
                // Clearing first makes this branch replace the rows, while kind 1 appends to
                // whatever is already there; loading is set to false last.
                fragment.getRowsState().rows.clear();
                fragment.getRowsState().rows.addAll(fragment.getRecommendationRows());
                fragment.getRowsState().loading.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
