/*
 * Restarts CommonKt.profileItemBrightcove for one ProfileItemUI with its edit, delete and dismiss
 * callbacks. Both switch branches perform the same steps, so the classId given to the constructor
 * has no effect on the call that is made.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileItemDetailContent implements Function2 {
    /**
     * Any int is accepted: 0 selects the first case and every other value selects the default, and
     * the two behave the same.
     */
    public final int classId;
    public final ProfileItemUI $item;
    public final Function1 $onEdit;
    public final Function1 $onDelete;
    public final Function1 $onDismiss;
    public final int $changedFlags;

    public ProfileItemDetailContent(ProfileItemUI item, Function1 onEdit, Function1 onDelete, Function1 onDismiss, int changedFlags, int classId) {
        this.classId = classId;
        this.$item = item;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj;
                // Bit 0 is set before normalisation, so a stored mask of 4 becomes 5.
                int changedFlags = this.$changedFlags | 1;
                CommonKt.profileItemBrightcove(this.$item, this.$onEdit, this.$onDelete, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            }
            default: {
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj;
                int changedFlags = this.$changedFlags | 1;
                CommonKt.profileItemBrightcove(this.$item, this.$onEdit, this.$onDelete, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
