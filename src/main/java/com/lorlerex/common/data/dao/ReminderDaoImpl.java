package com.lorlerex.common.data.dao;

import com.lorlerex.torbevia.AppDatabase_Impl;

/* Reminder DAO class to cover methods in {@link ReminderDao} using Room library.
 */
public final class ReminderDaoImpl extends ReminderDao {

    /**
     * The callables in this package read this field to run their queries and deletes, so they all
     * share one database.
     */
    public final AppDatabase_Impl database;

    public ReminderDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.__insertionAdapterOfReminderEntity = new MultiEntityInsertionAdapter(database, 7);
        new EntityMutationAdapter(database, 2);
        this.__preparedStmtOfUpdateAll = new DeleteStatement(database, 9);
        new DeleteStatement(database, 10);
    }

    public final MultiEntityInsertionAdapter __insertionAdapterOfReminderEntity;
    public final DeleteStatement __preparedStmtOfUpdateAll;

}
