/*
 * Replays a captured composable call with up to nine arguments when invoked with a Composer and
 * changed flags. Kind 0 forwards the captured flags b and the incoming ones to
 * ComposableLambdaImpl.h and returns its result; every other kind calls
 * VerticalItemPagerKt.videoPagerItem with flags rebuilt from b and returns Unit.
 */
package androidx.compose.runtime.internal;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.lorlerex.common.ui.composables.carousel.mobile.huawei.VerticalItemPagerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class i implements Function2 {
    // a selects the composable to call, c..k are its captured arguments and b its changed flags.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final int b;

    /**
     * arg1 through arg9 land in c through k in order; changed becomes b and kind becomes a.
     */
    public i(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int changed, int kind) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = arg5;
        this.h = arg6;
        this.i = arg7;
        this.j = arg8;
        this.k = arg9;
        this.b = changed;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        int kind = this.a;
        Integer changedBoxed = (Integer) changed;
        // Unboxing happens before the switch, so a null second argument throws for every kind, not
        // just kind 0.
        int changedFlags = changedBoxed;
        switch (kind) {
            case 0:
                return ComposableLambdaImpl.h((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.b, (Composer) composer, changedFlags);
            default:
                changedBoxed.getClass();
                // Bit 0 of the captured flags is set, so b = 4 becomes 5 before
                // updateChangedFlags; the incoming flags are not used on this path.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // Only d, j and k are pulled into locals; the rest are cast inline, and all nine
                // keep their captured order in the call.
                ExoPlayer exoPlayer = (ExoPlayer) this.d;
                MutableState mutableState = (MutableState) this.j;
                Function1 valueCallback = (Function1) this.k;
                VerticalItemPagerKt.videoPagerItem((Modifier) this.c, exoPlayer, (MutableFloatState) this.e, (Function1) this.f, (Function0) this.g, (MutableState) this.h, (MutableState) this.i, mutableState, valueCallback, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
