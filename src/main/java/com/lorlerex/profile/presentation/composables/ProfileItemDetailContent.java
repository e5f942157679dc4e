package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ui.ProfileItemUI;

/**
 * Restart block for the CommonKt item composable, holding the item and its three callbacks.
 */
public final class ProfileItemDetailContent implements T8.n_2 {
    public final int classId;
    public final ProfileItemUI $item;
    public final T8.k $onEdit;
    public final T8.k $onDelete;
    public final T8.k $onDismiss;
    public final int $changedFlags;

    /**
     * classId is stored, but both branches make the same call with the same arguments, so its
     * value does not alter behaviour.
     */
    public ProfileItemDetailContent(ProfileItemUI item, T8.k onEdit, T8.k onDelete, T8.k onDismiss, int changedFlags, int classId) {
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
                // Bit 0 forces the restart to run. The three callbacks share one type, so the
                // compiler does not check their order.
                int changedFlags = this.$changedFlags | 1;
                CommonKt.profileItemBrightcove(this.$item, this.$onEdit, this.$onDelete, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return H8.p_2.a;
            }
            default: {
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj;
                int changedFlags = this.$changedFlags | 1;
                CommonKt.profileItemBrightcove(this.$item, this.$onEdit, this.$onDelete, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return H8.p_2.a;
            }
        }
    }
}
