package com.lorlerex.details.view;


import androidx.navigation.fragment.FragmentKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kinds 0 and 1 run an optional callback; otherwise navigates to the player
public final class DetailsNavigationAction implements Function0 {
    public final int kind;
    public final Object target;

    public DetailsNavigationAction(Object leaf, int kind) {
        this.kind = kind;
        this.target = leaf;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // For kinds 0 and 1, target must be a Function0 or null. Null makes the action a
                // no-op.
                Function0 factory = (Function0) this.target;
                if (factory != null) {
                    factory.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 factory2 = (Function0) this.target;
                if (factory2 != null) {
                    factory2.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Other kinds require target to be a DetailsRowsFragment with a navigation
                // controller, or the cast or the lookup throws.
                FragmentKt.findNavController((RecommendationsFragment) this.target).navigate(R.id.playerParentFragment);
                return Unit.INSTANCE;
        }
    }
}
