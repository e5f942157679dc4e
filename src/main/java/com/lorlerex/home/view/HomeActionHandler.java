package com.lorlerex.home.view;

import androidx.navigation.fragment.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeActionHandler implements Function0 {
    public final int actionKind;
    public final Object target;

    public HomeActionHandler(Object target, int actionKind) {
        this.actionKind = actionKind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 treat target as a HomeFragment and navigate; any other value treats target
        // as a Function0 and invokes it.
        switch (actionKind) {
            case 0:
                FragmentKt.findNavController((HomeFragment) this.target).navigate(new ActionHomeToPlayer());
                return Unit.INSTANCE;
            case 1:
                FragmentKt.findNavController((HomeFragment) this.target).navigate(new ActionHomeToPlayer());
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
