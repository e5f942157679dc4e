package com.lorlerex.details.view;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import bindings.DetailsBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler that runs its work in a coroutine on the fragment's lifecycle scope. That work is
 * cancelled when the lifecycle is destroyed.
 */
public final class InitListenersClickListener implements View.OnClickListener {
    public final DetailsMetadataFragment fragment;
    public final DetailsBinding binding;

    public InitListenersClickListener(DetailsMetadataFragment mdf, DetailsBinding ab) {
        this.fragment = mdf;
        this.binding = ab;
    }

    @Override
    public final void onClick(View it) {
        DetailsMetadataFragment fragment = this.fragment;
        // The clicked view is ignored. Only the fragment and the binding reach the coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DetailsMetadataFragment$initListeners$4$1(fragment, this.binding, null));
    }
}
