/*
 * Restartable composable callback that calls one of four composables again: the devices-or-history
 * screen, a pager item provider helper, a program subtitle line, or an animated shimmer. classId
 * picks the target. The two constructors differ only in whether the int comes before or after the
 * second object. The int slots change role by case, so the casts and masks in each branch define
 * what they hold.
 */
package antenna;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.player.view.composables.mobile.MobileMultiviewComposables;
import com.lorlerex.tvguide.ui.AnimatedLayoutType;
import com.lorlerex.tvguide.ui.AnimatedShimmerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerItemComposableLambda implements Function2 {
    public final int classId;
    public final int $$changed;
    public final Object $currentBrowseCategory;
    public final int $index;
    public final Object $isRefreshing;

    public PagerItemComposableLambda(Object obj, int i, Object obj2, int i2, int i3) {
        this.classId = i3;
        this.$currentBrowseCategory = obj;
        this.$index = i;
        this.$isRefreshing = obj2;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.classId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i = this.$index;
                // Here $index is a real int argument, and $isRefreshing holds a callback.
                DeviceOrHistoryKt.DevicesOrHistoryScreen((MutableState) this.$currentBrowseCategory, i, (Function1) this.$isRefreshing, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Number) obj2).intValue();
                // Passes both the stored int and the runtime's mask unchanged and returns the
                // helper's result.
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.$currentBrowseCategory, this.$index, this.$isRefreshing, this.$$changed, composer, intValue);
            case 2:
                // In this case $index holds the changed mask, which is forced with bit 0, and
                // $$changed is passed as the last int.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$index | 1);
                MobileMultiviewComposables.programSubtitleInfo((Playable) this.$currentBrowseCategory, (String) this.$isRefreshing, composer, updateChangedFlags2, this.$$changed);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$index | 1);
                // Same layout as case 2: the mask comes from $index and the last int comes from
                // $$changed.
                AnimatedShimmerKt.AnimatedShimmer((AnimatedLayoutType) this.$currentBrowseCategory, (Modifier) this.$isRefreshing, composer, updateChangedFlags3, this.$$changed);
                return Unit.INSTANCE;
        }
    }

    public PagerItemComposableLambda(Object obj, Object obj2, int i, int i2, int i3) {
        this.classId = i3;
        this.$currentBrowseCategory = obj;
        this.$isRefreshing = obj2;
        this.$index = i;
        this.$$changed = i2;
    }
}
