/*
 * Replays one of six screen composables after a Compose scope restart, each taking the same stored
 * State and onAction callback. caseIndex selects the screen: 0 GenreScreen, 1
 * ActivePurchasesScreen, 2 AppDialogScreen, 3 AvatarScreen, 4 MyAccountScreen, and any other value
 * SubscriptionsScreenMobile.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Restart lambda shared by several screens; caseIndex selects the screen to recompose. */
public final class StateContentDispatcher implements Function2 {
    /**
     * Set once by the constructor, where it is the last parameter. Values outside 0 to 4 fall
     * through to the default branch, so 5 and -1 both restart SubscriptionsScreenMobile.
     */
    public final int caseIndex;
    /**
     * Passed as-is to whichever screen caseIndex selects; every screen receives this same field
     * together with onAction.
     */
    public final State state;
    public final Function1 onAction;
    /**
     * Flags of the original call; every branch ORs in the lowest bit and passes the result through
     * updateChangedFlags before calling its screen.
     */
    public final int changed;

    public StateContentDispatcher(State state, Function1 onAction, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Each branch casts the flags argument to Integer, so a Number of another boxed
                // type throws ClassCastException; the value itself is never used.
                Integer flags = (Integer) flagsArg;
                flags.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // State and onAction are handed over unchanged, so the screen gets the same final
                // State object on every restart.
                GenreDialogKt.GenreScreen(state, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                Integer flags2 = (Integer) flagsArg;
                flags2.intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                com.norrifen.subscriptions.presentation.composables.mobile.purchases.ActivePurchasesScreenKt.ActivePurchasesScreen(state, this.onAction, composer2, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                Integer flags3 = (Integer) flagsArg;
                flags3.intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                dialog.AppDialogType.AppDialogScreen(state, this.onAction, composer3, updatedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                Integer flags4 = (Integer) flagsArg;
                flags4.intValue();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                reflect.AvatarResourceResolverKt.AvatarScreen(state, this.onAction, composer4, updatedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                Integer flags5 = (Integer) flagsArg;
                flags5.intValue();
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                myaccount.MyAccountScreenKt.MyAccountScreen(state, this.onAction, composer5, updatedFlags5);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composerArg;
                Integer flags6 = (Integer) flagsArg;
                flags6.intValue();
                int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                subscriptions.SubscriptionsScreenKt.SubscriptionsScreenMobile(state, this.onAction, composer6, updatedFlags6);
                return Unit.INSTANCE;
        }
    }
}
