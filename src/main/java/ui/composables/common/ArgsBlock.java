/*
 * Holds the arguments of one of three composable calls and repeats that call when invoked with a
 * Composer and an int. Each constructor fixes $kind and fills the shared fields, and what a field
 * means depends on the kind. invoke switches on $kind and casts each field back to the type that
 * constructor stored, so a field written with another type would fail at the cast.
 */
package ui.composables.common;

import androidx.compose.material.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.EmptyScreenMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArgsBlock implements Function2 {
    /**
     * Set only by the constructors: 0 means QualityRow, 1 means the ExposedDropdownMenuDefaults
     * call, and 2 means EmptyScreenMessage.
     */
    public final int $kind;
    public final Object arg0;
    public final boolean arg1;
    public final Object arg2;
    public final int arg3;
    public final int arg4;

    public ArgsBlock(Modifier activity, Playable program, boolean drawerItems, int changed,
            int willFinishWhenBackgrounded) {
        this.$kind = 0;
        this.arg0 = activity;
        this.arg1 = drawerItems;
        this.arg2 = program;
        this.arg3 = changed;
        this.arg4 = willFinishWhenBackgrounded;
    }

    public ArgsBlock(ExposedDropdownMenuDefaults onVisibleChange, boolean selectedOption, Function0 compressed,
            int enabled, int defaults) {
        this.$kind = 1;
        this.arg0 = onVisibleChange;
        this.arg1 = selectedOption;
        this.arg2 = compressed;
        this.arg3 = enabled;
        this.arg4 = defaults;
    }

    public ArgsBlock(String text, boolean fontFamily, int i, Integer color, int changed) {
        this.$kind = 2;
        this.arg0 = text;
        this.arg1 = fontFamily;
        // Here arg3 holds the plain int and arg4 the changed flags. Kind 0 is the reverse: there
        // arg3 is the changed word and arg4 the defaults mask.
        this.arg3 = i;
        this.arg2 = color;
        this.arg4 = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // The order is Modifier, Playable, then the flag. The changed word gets 1 ORed in
                // before updateChangedFlags, and the defaults word passes through unchanged.
                QualityRowKt.QualityRow((Modifier) this.arg0, (Playable) this.arg2, this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.arg3 | 1), this.arg4);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) o;
                // Unlike the other kinds, this one forwards the caller's int as it is and returns
                // the call's own result instead of Unit.
                int i = ((Number) o2).intValue();
                return ExposedDropdownMenuDefaults.a((ExposedDropdownMenuDefaults) this.arg0, this.arg1,
                        (Function0) this.arg2, this.arg3, this.arg4, composer2, i);
            default:
                Composer composer3 = (Composer) o;
                ((Number) o2).intValue();
                EmptyScreenMessageKt.EmptyScreenMessage((String) this.arg0, this.arg1, this.arg3,
                        (Integer) this.arg2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1));
                return Unit.INSTANCE;
        }
    }
}
