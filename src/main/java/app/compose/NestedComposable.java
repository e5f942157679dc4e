/*
 * Restart lambda for the live TV screen. It holds a MutableState, a content lambda, click and
 * dismiss callbacks, and the caller's changed flags. When Compose invokes it with a Composer and
 * an Integer, it runs the screen again with those values unchanged. A caseIndex of 0 runs the
 * mobile screen from LiveTvScreen, and any other value runs the tablet screen from LiveTvScreenKt,
 * so the index decides the layout.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.live.tablet.LiveTvScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NestedComposable implements Function2 {
    public final int changedFlags;
    public final MutableState state;
    public final Function2 content;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int caseIndex;

    public NestedComposable(MutableState state, Function2 content, Function0 onClick, Function0 onDismiss, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.content = content;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();

                // Only bit 0 is added to the stored flags, which marks a forced recompose.
                // updateChangedFlags then adjusts the mask before it is passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 noArgumentLambda = onClick;
                Function0 noArgumentLambda2 = onDismiss;
                LiveTvScreen.LiveTvScreenMobile(state, content, noArgumentLambda, noArgumentLambda2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            // The default branch catches every index except 0, negatives included. It mirrors case
            // 0 except that it calls the tablet screen.
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 noArgumentLambda = onClick;
                Function0 noArgumentLambda2 = onDismiss;
                LiveTvScreenKt.LiveTvScreenTablet(state, content, noArgumentLambda, noArgumentLambda2, composer, updateChangedFlags);
                return Unit.INSTANCE;

            }
        }
    }
}
