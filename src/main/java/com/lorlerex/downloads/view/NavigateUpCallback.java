/*
 * Callback with no arguments that acts on its target according to kind. Kind 0 treats the target
 * as a downloads fragment: it closes the fragment's dialog and then navigates up. Any other kind
 * runs the target itself as a Function0.
 */
package com.lorlerex.downloads.view;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateUpCallback implements Function0 {
    public final int kind;
    public final Object target;
    
    public NavigateUpCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // With kind 0 the target must be a BaseDownloadsFragment, or this cast throws
                // ClassCastException.
                BaseFragment downloadsFragment = (BaseDownloadsFragment) target;
                // The dialog is closed before navigating up, while the fragment is still the
                // current destination.
                downloadsFragment.closeDialog();
                FragmentKt.findNavController(downloadsFragment).navigateUp();
                return Unit.INSTANCE;
            }
            default: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
