/*
 * Restart callback that runs one of five profile or card screen composables again, with a stored
 * State and three callbacks, when Compose recomposes that group. $kind values 0 to 3 choose
 * CardContent, ProfilesScreenTablet, ProfilesContent and ScreenContent, and every other value
 * falls to ProfilesScreenMobile. Each branch passes the fields in the same order, so the
 * constructor's arguments must follow the parameter order that all five composables share.
 */
package antenna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.lorlerex.profile.presentation.composables.mobile.ProfilesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import profiles.tablet.ProfilesTabletKt;
import screen.ScreenKt;
import tablet.TabletProfiles;

public final class StatefulComposableForwarder implements Function2 {
    public final int $kind;
    public final State state;
    public final Function1 first;
    public final Function1 second;
    public final Function1 third;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Each branch ORs 1 into the stored flags to set the force bit, then
                // updateChangedFlags adjusts them for the restarted call.
                CardComposables.CardContent(this.state, this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ProfilesTabletKt.ProfilesScreenTablet(this.state, this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                TabletProfiles.ProfilesContent(this.state, this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                ScreenKt.ScreenContent(this.state, this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ProfilesKt.ProfilesScreenMobile(this.state, this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The last two arguments are flags and then $kind, the reverse of the field order.
     */
    public StatefulComposableForwarder(State state, Function1 first, Function1 second, Function1 third, int i, int i2) {
        this.$kind = i2;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = i;
    }
}
