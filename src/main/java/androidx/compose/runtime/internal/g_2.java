/*
 * Replays a captured composable call when invoked with a Composer and changed flags, choosing
 * among five targets by the kind fixed at construction. The seven captured arguments are cast back
 * to each target's parameter types at call time, so a wrong type surfaces as a ClassCastException
 * only on invoke. Kind 0 forwards both the captured flags and the incoming ones to
 * ComposableLambdaImpl.c and returns its result; every other kind ignores the incoming value,
 * rebuilds flags from the captured ones and returns Unit.
 */
package androidx.compose.runtime.internal;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.lorlerex.common.data.dao.ImageRequests;
import com.lorlerex.common.data.models.ui.WaterfallScreenType;
import com.lorlerex.common.ui.composables.WaterfallUi;
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep;
import com.lorlerex.details.view.composables.tablet.antenna.DetailsScreenTabletKt;
import com.lorlerex.details.view.DetailsComposeLambda;
import com.lorlerex.tvguide.ui.TvGuideComposableKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
    // a selects the composable to call, c..i are its captured arguments and b its changed flags.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final int b;

    /**
     * Arguments map in order to c through i; changed becomes b and kind becomes a, even though
     * both come last.
     */
    public g_2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, int changed, int kind) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = arg5;
        this.h = arg6;
        this.i = arg7;
        this.b = changed;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0: {
                // Only this kind passes the incoming flags on, alongside the captured b.
                int changedFlags = ((Integer) changed).intValue();
                return ComposableLambdaImpl.c((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.b, (Composer) composer, changedFlags);
            }
            case 1: {
                ((Integer) changed).intValue();
                // Bit 0 is set on the captured flags before conversion; for example b = 6 gives 6
                // | 1 = 7, and b = 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                WaterfallUi.pagedWaterfallWithActions((LazyPagingItems) this.c, (SnapshotStateList) this.d, (WaterfallScreenType) this.e, (Function1) this.f, (Function1) this.g, (Function1) this.h, (Function0) this.i, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // The sixth and seventh arguments are cast to locals first; the call order
                // otherwise matches c through i.
                androidx.compose.foundation.text.input.internal.a_2 inputHandler = (androidx.compose.foundation.text.input.internal.a_2) this.h;
                DetailsComposeLambda detailsComposeLambda = (DetailsComposeLambda) this.i;
                ImageRequests.purchaseContent((Modifier) this.c, (List) this.d, (List) this.e, (PurchaseStep) this.f, (String) this.g, inputHandler, detailsComposeLambda, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                DetailsScreenTabletKt.detailsScreen((ArrayList) this.c, (State) this.d, (Function1) this.e, (Function2) this.f, (Function1) this.g, (Function1) this.h, (Function0) this.i, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind above 3 or below 0 reaches the TV guide screen.
            default: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                TvGuideComposableKt.tvGuideScreen((State) this.c, (Function1) this.d, (Function1) this.e, (Function1) this.f, (Function1) this.g, (Modifier.Companion) this.h, (Function1) this.i, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
