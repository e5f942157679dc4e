/*
 * Keeps one shared database reference in a public static field, null until assigned.
 */
package qoe.db.room;

import net.landevan.soeasy.qoe.core.database.QoeDatabase;

public abstract class DatabaseHolder {

    public static QoeDatabase database;


}
