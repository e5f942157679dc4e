/*
 * Wraps the Room database with an insertion adapter built with the argument 6 and a delete
 * statement built with 8. getAll builds a Flow that reruns SELECT * FROM pvrtasks through
 * PvrTaskQuery kind 0.
 */
package com.lorlerex.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.lorlerex.common.data.models.PVRTaskItem;
import com.lorlerex.torbevia.AppDatabase_Impl;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class PvrTaskDaoImpl {
    public final DeleteStatement deleteAdapter;
    public final AppDatabase_Impl database;
    public final MultiEntityInsertionAdapter insertAdapter;

    public PvrTaskDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertionAdapter(appDatabase_Impl, 6);
        new EntityMutationAdapter(appDatabase_Impl, 1);
        this.deleteAdapter =
                new DeleteStatement(appDatabase_Impl, 8);
    }

    /**
     * Every stored recording task; the flow emits again whenever the pvrtasks table changes.
     */
    public Flow<List<PVRTaskItem>> getAll() {
        // The 0 means the SQL has no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pvrtasks", 0);
        // false runs each query outside a transaction. Kind 0 keeps the query unreleased between
        // emissions so the Flow can rerun it.
        return CoroutinesRoom.createFlow(database, false, new String[]{"pvrtasks"}, new PvrTaskQuery(this, query, 0));
    }
}
