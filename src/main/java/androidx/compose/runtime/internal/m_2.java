/*
 * Replays a captured composable call of six arguments when invoked with a Composer and changed
 * flags, picking one of five targets by the kind fixed at construction. Kind 0 forwards the
 * captured flags b with the incoming ones to ComposableLambdaImpl.g and returns its result. Kinds
 * 1 to 3 and the default call waterfall, content-slot and TV guide composables with flags rebuilt
 * from b and return Unit. Casts run at invoke time, so an argument of the wrong type fails there.
 */
package androidx.compose.runtime.internal;


import app.reflect.ContentSlot;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.paging.compose.LazyPagingItems;

import com.lorlerex.common.data.models.ui.WaterfallScreenType;
import com.lorlerex.common.ui.composables.WaterfallUi;
import com.lorlerex.tvguide.ui.TvGuideComposableKt;

import java.util.ArrayList;

import kotlinx.coroutines.flow.X_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class m_2 implements Function2 {
    // a selects the composable to call, c..h are its captured arguments and b its changed flags.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int b;

    /**
     * arg1 through arg6 fill c through h in order; the trailing changed and kind go to b and a.
     */
    public m_2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int changed, int kind) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = arg5;
        this.h = arg6;
        this.b = changed;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0: {
                int changedFlags = ((Integer) changed).intValue();
                return ComposableLambdaImpl.g((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.b, (Composer) composer, changedFlags);
            }
            case 1: {
                ((Integer) changed).intValue();
                // b | 1 sets bit 0, so b = 2 yields 3 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                WaterfallUi.flowWaterfall((X_2) this.c, (WaterfallScreenType) this.d, (SnapshotStateList) this.e, (Function1) this.f, (Function1) this.g, (Function0) this.h, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // Same argument order as kind 1, but c is cast to LazyPagingItems rather than X_2.
                WaterfallUi.pagedWaterfall((LazyPagingItems) this.c, (WaterfallScreenType) this.d, (SnapshotStateList) this.e, (Function1) this.f, (Function1) this.g, (Function0) this.h, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // d, g and h are cast into locals; the call still passes c, d, e, f, g, h in that
                // order.
                ArrayList arrayList = (ArrayList) this.d;
                Function2 composableFunction2 = (Function2) this.g;
                Function1 valueCallback = (Function1) this.h;
                ContentSlot.slotContent((State) this.c, arrayList, (Function1) this.e, (Function1) this.f, composableFunction2, valueCallback, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached by any kind other than 0 to 3, including negatives.
            default: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                TvGuideComposableKt.tvGuideContent((State) this.c, (Function1) this.d, (Function1) this.e, (Function1) this.f, (Function1) this.g, (Function1) this.h, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
