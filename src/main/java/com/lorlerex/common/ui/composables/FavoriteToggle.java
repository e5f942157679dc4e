/*
 * Compose callback tied to a playable's id in a snapshot list: kind 0 toggles the id in or out of
 * the list, and any other kind reports whether the id is in it.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import callbacks.ActionCallback;

import com.lorlerex.common.data.models.Playable;

public final class FavoriteToggle implements ActionCallback {
    public final SnapshotStateList delegate;
    public final int kind;
    public final Playable playable;

    public FavoriteToggle(SnapshotStateList snapshotStateList, Playable playable, int kind) {
        this.kind = kind;
        this.delegate = snapshotStateList;
        this.playable = playable;
    }

    @Override
    public final Object invoke() {
        boolean present;
        switch (this.kind) {
            case 0:
                String id = this.playable.getId();
                // The id is added only when it is absent, so edits made here never create
                // duplicates; removing the id returns true, just as adding it does.
                if (this.delegate.contains(id)) {
                    this.delegate.remove(this.playable.getId());
                    return true;
                }
                this.delegate.add(this.playable.getId());
                break;
            default:
                present = this.delegate.contains(this.playable.getId());
                return Boolean.valueOf(present);
        }
        return Boolean.valueOf(true);
    }
}
