/*
 * Click handler that opens the description popup by passing the fragment and its view binding to
 * launchDescriptionPopup. The clicked view is ignored, so every view this listener is attached to
 * opens the same popup for the same screen.
 */
package com.lorlerex.details.view;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import cy.com.cyta.cytavisiongo.databinding.DetailsMetadataFragmentBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InitListenersClickListener implements View.OnClickListener {
    public final DetailsMetadataFragment fragment;
    public final DetailsMetadataFragmentBinding binding;

    public InitListenersClickListener(DetailsMetadataFragment fragment, DetailsMetadataFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        ShowDescriptionPopupKt.launchDescriptionPopup(fragment, this.binding);
    }
}
