/*
 * Restartable composable callback with three targets: the rating step, an icon button helper and
 * the common locked-screen UI. Each constructor fixes its own classId, so the overload chosen by
 * the caller decides which composable invoke calls again. The two int slots change role by target.
 * $$default is the changed mask for the rating step, $$dirty is the changed mask for the locked
 * screen, and the icon button gets both unchanged together with the runtime's mask.
 */
package antenna;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.lorlerex.player.view.composables.LockedScreenUiKt;

public final class OptionalComposableLambda implements Function2 {
    public final int classId;
    public final Function $content;
    public final int $$default;
    public final int $$dirty;
    public final boolean $enabled;
    public final Object $interactionSource;
    public final Object $modifier;
    public final Object $onClick;

    /**
     * Locked-screen form, classId 2: a second Modifier goes into $onClick and a String goes into
     * $interactionSource.
     */
    public OptionalComposableLambda(Modifier modifier, Modifier modifier2, boolean z, String str, Function2 composableFunction2, int i, int i2) {
        this.classId = 2;
        this.$modifier = modifier;
        this.$onClick = modifier2;
        this.$enabled = z;
        this.$interactionSource = str;
        this.$content = composableFunction2;
        this.$$dirty = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.classId) {
            case 0:
                // Sets bit 0 of $$default so the rating step is forced to recompose; here $$dirty
                // is passed as an ordinary int argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                Function1 valueCallback = (Function1) this.$interactionSource;
                Function1 valueCallback2 = (Function1) this.$content;
                RatingStepKt.RatingStep((List) this.$modifier, this.$enabled, this.$$dirty, (Function0) this.$onClick, valueCallback, valueCallback2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int i = this.$$default;
                // Returns the helper's own result instead of Unit.
                return IconButtonKt.a((Function0) this.$onClick, (Modifier) this.$modifier, this.$enabled, (MutableInteractionSource) this.$interactionSource, (Function2) this.$content, this.$$dirty, i, composer, intValue);
            default:
                // In this case $$dirty holds the changed mask and $$default is passed as the last
                // int argument.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
                Function2 composableFunction2 = (Function2) this.$content;
                int i2 = this.$$default;
                LockedScreenUiKt.CommonLockedScreenUi((Modifier) this.$modifier, (Modifier) this.$onClick, this.$enabled, (String) this.$interactionSource, composableFunction2, composer, updateChangedFlags2, i2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Icon-button form, classId 1, with the click callback stored in $onClick.
     */
    public OptionalComposableLambda(Function0 nodeFactory, Modifier modifier, boolean z, MutableInteractionSource mutableInteractionSource, Function2 composableFunction2, int i, int i2) {
        this.classId = 1;
        this.$onClick = nodeFactory;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$interactionSource = mutableInteractionSource;
        this.$content = composableFunction2;
        this.$$dirty = i;
        this.$$default = i2;
    }

    /**
     * Rating-step form, classId 0: the list goes into $modifier and the two value callbacks go
     * into $interactionSource and $content.
     */
    public OptionalComposableLambda(List list, boolean z, int i, Function0 nodeFactory, Function1 valueCallback, Function1 valueCallback2, int i2) {
        this.classId = 0;
        this.$modifier = list;
        this.$enabled = z;
        this.$$dirty = i;
        this.$onClick = nodeFactory;
        this.$interactionSource = valueCallback;
        this.$content = valueCallback2;
        this.$$default = i2;
    }
}
