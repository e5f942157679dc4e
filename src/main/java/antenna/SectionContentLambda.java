/*
 * Restartable composable callback that calls either a card section or a tablet profiles row again,
 * with the same captured list, modifier and three callbacks. classId 0 picks the section and any
 * other value picks the row. The runtime's own mask is unboxed but not used. Before each call, the
 * stored $$changed has bit 0 set so the target does not skip.
 */
package antenna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.profiles.tablet.TabletAntennaProfiles;

public final class SectionContentLambda implements Function2 {
    public final int classId;
    /**
     * This is the middle callback, passed between the header and footer callbacks.
     */
    public final Function1 content;
    public final int $$changed;
    public final Function1 $footer;
    public final Function1 $header;
    public final Modifier $modifier;
    public final SnapshotStateList $info;

    public SectionContentLambda(SnapshotStateList snapshotStateList, Modifier modifier, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, int i, int i2) {
        this.classId = i2;
        this.$info = snapshotStateList;
        this.$modifier = modifier;
        this.$header = valueCallback;
        this.content = valueCallback2;
        this.$footer = valueCallback3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.classId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardComposables.SectionContent(this.$info, this.$modifier, this.$header, this.content, this.$footer, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Both targets take the arguments in the same order, so only the called function
            // differs.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TabletAntennaProfiles.ProfilesRow(this.$info, this.$modifier, this.$header, this.content, this.$footer, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
