/*
 * Restart lambda for screens that take a MutableState and a one-argument callback. invoke casts
 * the Composer and null-checks the Integer. It then forces bit 0 of the stored flags through
 * updateChangedFlags and calls the chosen screen again with state and content. caseIndex values 0
 * and 1 select the mobile and tablet live sports screens, 2 to 4 the profile editing screens, and
 * any other value the reminders header. The constructor takes flags, index, callback and state in
 * that order, which differs from the field order.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.live.tablet.LiveSportsScreen;

import com.lorlerex.profile.presentation.composables.EditProfileNewKt;
import com.lorlerex.profile.presentation.composables.EditProfilesKt;
import com.lorlerex.torbevia.reminders.ui.composables.RemindersScreenUIKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
    public final int changedFlags;
    public final MutableState state;
    public final Function1 content;
    public final int caseIndex;

    public SwitchComposable(int changedFlags, int caseIndex, Function1 content, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) first;
        Integer integer = (Integer) second;
        switch (caseIndex) {
            case 0:
                integer.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreenKt.LiveSportsScreenMobile(state, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                integer.getClass();
                // updatedFlags is declared in case 1 and reused by the later cases. This is legal
                // because the whole switch is one scope, and each case assigns it before use.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreen.liveSportsScreenTablet(state, content, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                integer.getClass();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                EditProfileNewKt.EditProfileScreen(state, content, composer, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                integer.getClass();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                EditProfileNewKt.EditProfileContent(state, content, composer, updatedFlags);
                return Unit.INSTANCE;
            case 4:
                integer.getClass();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                EditProfilesKt.EditProfilesScreenRedesigned(state, content, composer, updatedFlags);
                return Unit.INSTANCE;
            // The default branch covers every index outside 0 to 4, negatives included. It uses
            // intValue for the null check where the other cases use getClass; both throw on null.
            default:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RemindersScreenUIKt.RemindersHeader(state, content, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
