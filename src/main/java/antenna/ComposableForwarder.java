/*
 * Restart callback that runs one of two name-step composables again with the stored pair of
 * callbacks when Compose recomposes that group; $kind 0 calls NameStep and any other value calls
 * ProfileSelectName.
 */
package antenna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableForwarder implements Function2 {
    public final int $kind;
    public final Function1 first;
    public final Function1 second;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // ORing 1 into the stored flags sets the force bit before updateChangedFlags, so
                // the composable runs its body again instead of skipping.
                NameStepKt.NameStep(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                NameStepKt.ProfileSelectName(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposableForwarder(Function1 first, Function1 second, int i, int i2) {
        this.$kind = i2;
        this.first = first;
        this.second = second;
        this.flags = i;
    }
}
