package com.lorlerex.details.view;

import H8.p_2;

import androidx.navigation.fragment.FragmentKt;

import cy.com.cyta.cytavisiongo.R;

// kinds 0 and 1 run an optional callback; otherwise navigates to the player
public final class DetailsNavigationAction implements T8.a_2 {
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
                // For kinds 0 and 1, target must be a T8.a_2 or null. Null makes the action a
                // no-op.
                T8.a_2 factory = (T8.a_2) this.target;
                if (factory != null) {
                    factory.invoke();
                }
                return p_2.a;
            case 1:
                T8.a_2 factory2 = (T8.a_2) this.target;
                if (factory2 != null) {
                    factory2.invoke();
                }
                return p_2.a;
            default:
                // Other kinds require target to be a DetailsRowsFragment with a navigation
                // controller, or the cast or the lookup throws.
                FragmentKt.findNavController((DetailsRowsFragment) this.target).navigate(R.id.playerParentFragment);
                return p_2.a;
        }
    }
}
