package com.lorlerex.tvguide;

import android.view.View;
import android.view.ViewGroup;

import cy.com.cyta.cytavisiongo.R;

/**
 * Posted focus step: mode 0 needs a CyneRenFragment target, any other mode a
 * CyneRenGridView; a mismatched target throws ClassCastException.
 */
public final class GuideFocusRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public GuideFocusRunnable(
            final Object target,
            final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object targetValue = target;
        int modeValue = mode;
        switch (modeValue) {
            case 0: {
                // Let the guide grid take focus again and hide the focus catcher.
                final CyneRenFragment fragment = (CyneRenFragment) targetValue;
                // FOCUS_AFTER_DESCENDANTS lets children take focus again before the
                // grid requests it.
                fragment.getGuideGrid().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                View focusCatcher = null;
                fragment.pendingFocusView = null;
                fragment.getGuideGrid().requestFocus();
                View root = fragment.getView();
                // The fragment view may already be gone; the catcher is then left as it is.
                if (root != null) {
                    focusCatcher = root.findViewById(R.id.cyneren_focus_catcher);
                }
                if (focusCatcher != null) {
                    focusCatcher.setVisibility(View.GONE);
                }
                CyneRenFragment.onGridFocusRestored(fragment);
                break;
            }

            default: {
                final CyneRenGridView cyneRenGridView =
                        (CyneRenGridView) targetValue;
                cyneRenGridView.requestFocus();
                break;
            }
        }
    }
}
