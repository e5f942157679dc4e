/*
 * Inserts a whole list inside a single transaction, using one of ChannelDao_Impl's insertion
 * adapters picked by kind. Kind 0 uses the channel dynamic properties adapter, and any other value
 * uses the channel item adapter.
 */
package com.lorlerex.common.data.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertListCallable implements Callable {
    public final int kind;
    public final ChannelDao_Impl dao;
    /**
     * The list is held as given and read only when call runs.
     */
    public final List items;

    public InsertListCallable(ChannelDao_Impl channelDao_Impl, List list, int kind) {
        this.kind = kind;
        this.dao = channelDao_Impl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.dao.__db;
                roomDatabase.beginTransaction();
                try {
                    // If insert throws partway, endTransaction runs without
                    // setTransactionSuccessful and rolls back the rows already written, so the
                    // list is stored whole or not at all.
                    this.dao.__insertionAdapterOfChannelDynamicPropertiesItem.insert(this.items);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                // Both kinds return the same Unit.INSTANCE value, not row ids.
                return Unit.INSTANCE;
            default:
                RoomDatabase roomDatabase2 = this.dao.__db;
                roomDatabase2.beginTransaction();
                try {
                    this.dao.__insertionAdapterOfChannelItem.insert(this.items);
                    roomDatabase2.setTransactionSuccessful();
                } finally {
                    roomDatabase2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
