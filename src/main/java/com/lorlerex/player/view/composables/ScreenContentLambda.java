/*
 * Restart lambda that re-runs one of five EPG and multiview screen composables with the same
 * captured state, list, callbacks, composable slot and changed mask. Each constructor fills the
 * same seven fields; only the parameter order differs, and only the first constructor fixes
 * classId at 0. invoke ignores the composer's int, rebuilds the mask from the stored one and
 * forwards the fields in a fixed argument order.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.lorlerex.player.view.composables.mobile.MobilePlayerControls;
import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;


import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the EPG and multiview screens. classId 0 calls
 * EpgAndMultiviewScreenKt.EpgAndMultiviewScreen, 1 MobilePlayerControls.EpgAndMultiviewMobileScreen, 2
 * MobilePlayerControls.EpgAndMultiviewMobileContent, 3
 * MultiviewComposableTablet.EpgAndMultiviewTabletScreen, and any other value
 * MultiviewComposableTablet.EpgAndMultiviewMobileContent.
 */
public final class ScreenContentLambda implements Function2 {
    // Selects which screen composable invoke calls
    public final int classId;
    /**
     * Screen state forwarded to every target as the last-but-one argument, after the composer.
     */
    public final State $CuePointDivider;
    /**
     * List forwarded as the final argument of every target call.
     */
    public final List $CuePointFullContainer;
    /**
     * Composable slot forwarded fifth, just before the composer.
     */
    public final Function2 $CuePointInfoContainer;
    /**
     * Stored changed mask; before each call its low bit is set and the result is run through
     * updateChangedFlags.
     */
    public final int $CuePointListContainer;
    /**
     * First of two no-argument callbacks; together with $DialogButton it is forwarded second and
     * third in every call.
     */
    public final Function0 $CuePointPopup;
    public final Function0 $DialogButton;
    /**
     * One-argument callback forwarded fourth.
     */
    public final Function1 $DialogPositiveButton;

    /**
     * Used for the EpgAndMultiviewScreen call: classId is always 0 here, and the Function1 comes
     * before the Function2 in the parameters.
     */
    public ScreenContentLambda(State state, List list, Function0 actionCallback, Function0 actionCallback2, Function1 valueCallback, Function2 composableFunction2, int i) {
        this.classId = 0;
        this.$CuePointDivider = state;
        this.$CuePointFullContainer = list;
        this.$CuePointPopup = actionCallback;
        this.$DialogButton = actionCallback2;
        this.$DialogPositiveButton = valueCallback;
        this.$CuePointInfoContainer = composableFunction2;
        this.$CuePointListContainer = i;
    }

    /**
     * Takes classId as the last parameter; here the Function2 precedes the Function1, so callers
     * must match this order when passing both lambdas.
     */
    public ScreenContentLambda(State state, List list, Function0 actionCallback, Function0 actionCallback2, Function2 composableFunction2, Function1 valueCallback, int i, int i2) {
        this.classId = i2;
        this.$CuePointDivider = state;
        this.$CuePointFullContainer = list;
        this.$CuePointPopup = actionCallback;
        this.$DialogButton = actionCallback2;
        this.$CuePointInfoContainer = composableFunction2;
        this.$DialogPositiveButton = valueCallback;
        this.$CuePointListContainer = i;
    }

    /**
     * Same fields again, but the Function2 sits between the two Function0 parameters; because both
     * Function0 slots share a type, swapping those arguments would still compile and store them in
     * each other's fields.
     */
    public ScreenContentLambda(State state, List list, Function0 actionCallback, Function2 composableFunction2, Function0 actionCallback2, Function1 valueCallback, int i, int i2) {
        this.classId = i2;
        this.$CuePointDivider = state;
        this.$CuePointFullContainer = list;
        this.$CuePointPopup = actionCallback;
        this.$CuePointInfoContainer = composableFunction2;
        this.$DialogButton = actionCallback2;
        this.$DialogPositiveButton = valueCallback;
        this.$CuePointListContainer = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch is on a final field, so a given instance always calls the same screen
        // composable.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Example: a stored mask of 6 becomes 6 | 1 = 7 before updateChangedFlags
                // normalises it; the int given by the composer is discarded.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$CuePointListContainer | 1);
                State state = this.$CuePointDivider;
                List list = this.$CuePointFullContainer;
                // All five targets share this argument order: mask, $CuePointPopup, $DialogButton,
                // $DialogPositiveButton, $CuePointInfoContainer, composer, then state and list.
                EpgAndMultiviewScreenKt.EpgAndMultiviewScreen(updateChangedFlags, this.$CuePointPopup, this.$DialogButton, this.$DialogPositiveButton, this.$CuePointInfoContainer, composer, state, list);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$CuePointListContainer | 1);
                State state2 = this.$CuePointDivider;
                List list2 = this.$CuePointFullContainer;
                Function0 actionCallback = this.$CuePointPopup;
                Function0 actionCallback2 = this.$DialogButton;
                Function1 valueCallback = this.$DialogPositiveButton;
                MobilePlayerControls.EpgAndMultiviewMobileScreen(updateChangedFlags2, actionCallback, actionCallback2, valueCallback, this.$CuePointInfoContainer, composer2, state2, list2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$CuePointListContainer | 1);
                State state3 = this.$CuePointDivider;
                List list3 = this.$CuePointFullContainer;
                Function0 actionCallback3 = this.$CuePointPopup;
                Function2 composableFunction2 = this.$CuePointInfoContainer;
                MobilePlayerControls.EpgAndMultiviewMobileContent(updateChangedFlags3, actionCallback3, this.$DialogButton, this.$DialogPositiveButton, composableFunction2, composer3, state3, list3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$CuePointListContainer | 1);
                State state4 = this.$CuePointDivider;
                List list4 = this.$CuePointFullContainer;
                Function0 actionCallback4 = this.$CuePointPopup;
                Function0 actionCallback5 = this.$DialogButton;
                Function2 composableFunction22 = this.$CuePointInfoContainer;
                MultiviewComposableTablet.EpgAndMultiviewTabletScreen(updateChangedFlags4, actionCallback4, actionCallback5, this.$DialogPositiveButton, composableFunction22, composer4, state4, list4);
                return Unit.INSTANCE;
            // Any classId outside 0 to 3, including negative values, lands here.
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$CuePointListContainer | 1);
                State state5 = this.$CuePointDivider;
                List list5 = this.$CuePointFullContainer;
                Function0 actionCallback6 = this.$CuePointPopup;
                Function0 actionCallback7 = this.$DialogButton;
                Function2 composableFunction23 = this.$CuePointInfoContainer;
                MultiviewComposableTablet.EpgAndMultiviewMobileContent(updateChangedFlags5, actionCallback6, actionCallback7, this.$DialogPositiveButton, composableFunction23, composer5, state5, list5);
                return Unit.INSTANCE;
        }
    }
}
