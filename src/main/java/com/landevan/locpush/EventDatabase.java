/*
 * Stores Event records in a local SQLite table named events so they can be read back in bulk and
 * removed by event id. insertEvent flattens each Event into one row, queryEvents rebuilds an Event
 * from every row, and deleteEvents removes rows whose event_id matches. onCreate builds the
 * schema, and onUpgrade rebuilds it for the old versions it handles, discarding the rows stored
 * there.
 */
package com.landevan.locpush;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landevan.locpush.model.Event;

import java.util.ArrayList;

public final class EventDatabase extends SQLiteOpenHelper {
    
    /**
     * Writes one row per call. Each Event field maps onto the column of the same meaning, and the
     * id column is left for SQLite to assign.
     */
    public final void insertEvent(Event event) {
        Logger.Companion.d("LocalDataSource", event.toString());
        ContentValues contentValues = new ContentValues();
        contentValues.put("event_id", event.getEventId());
        contentValues.put("event_type", event.getEventType());
        contentValues.put("screen_name", event.getScreenName());
        contentValues.put("key", event.getKey());
        contentValues.put("value", event.getValue());
        contentValues.put("session_id", event.getSessionId());
        contentValues.put("campaign_id", event.getCampaignId());
        contentValues.put("message_source", event.getMessageSource());
        contentValues.put("application_id", event.getApplicationId());
        contentValues.put("os", event.getOs());
        contentValues.put("uuid", event.getUuid());
        contentValues.put("device_id", event.getDeviceId());
        contentValues.put("timestamp", event.getTime());
        contentValues.put("banner_id", event.getBannerId());
        contentValues.put("area_code", event.getAreaCode());
        // getWritableDatabase opens or creates the database on first use, and runs onCreate or
        // onUpgrade at that point when needed.
        getWritableDatabase().insert("events", null, contentValues);
    }
    
    /** Removes the given events (by event id), once the server has taken them. */
    public final void deleteEvents(java.util.List<Event> events) {
        for (Event event : events) {
            // Each event issues its own delete. An event_id with no stored row changes nothing,
            // and every stored row sharing that event_id is removed by the one match.
            getWritableDatabase().delete("events", "event_id = ?", new String[]{event.getEventId()});
        }
    }

    /**
     * Returns every stored row as an Event in cursor order, or an empty list when the table has no
     * rows. The raw ArrayList holds only Event instances.
     */
    public final ArrayList queryEvents() {
        ArrayList events = new ArrayList<>();
        // select * also returns the id column, which is not copied into the Event.
        Cursor cursor = getReadableDatabase().rawQuery("select * from events", null);
        if(cursor.moveToFirst()) {
            do {
                String event_id = cursor.getString(cursor.getColumnIndexOrThrow("event_id"));
                int event_type = cursor.getInt(cursor.getColumnIndexOrThrow("event_type"));
                String screen_name = cursor.getString(cursor.getColumnIndexOrThrow("screen_name"));
                String ev_key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
                String ev_value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                String session_id = cursor.getString(cursor.getColumnIndexOrThrow("session_id"));
                // Nullable integer columns are checked with isNull first so a stored NULL stays
                // null instead of becoming a number from getInt. For example, a row with no
                // campaign id leads to setCampaignId(null).
                Integer campaign_id = cursor.isNull(cursor.getColumnIndexOrThrow("campaign_id")) ? null : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("campaign_id")));
                Integer message_source = cursor.isNull(cursor.getColumnIndexOrThrow("message_source")) ? null : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("message_source")));
                Integer application_id = cursor.getInt(cursor.getColumnIndexOrThrow("application_id"));
                Integer os = cursor.isNull(cursor.getColumnIndexOrThrow("os")) ? null : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("os")));
                String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                String device_id = cursor.getString(cursor.getColumnIndexOrThrow("device_id"));
                // timestamp and several id columns are declared TEXT. SQLite stores the numbers
                // written by insertEvent as text, and getLong or getInt converts them back when
                // read.
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                Integer banner_id = cursor.isNull(cursor.getColumnIndexOrThrow("banner_id")) ? null : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("banner_id")));
                String area_code = cursor.getString(cursor.getColumnIndexOrThrow("area_code"));

                Event event = new Event();
                
                event.setEventId(event_id);
                event.setScreenName(screen_name);
                event.setKey(ev_key);
                event.setValue(ev_value);
                event.setEventType(event_type);
                event.setSessionId(session_id);
                event.setCampaignId(campaign_id);
                event.setMessageSource(message_source);
                event.setApplicationId(application_id);
                event.setOs(os);
                event.setUuid(uuid);
                event.setDeviceId(device_id);
                event.setTime(timestamp);
                event.setAreaCode(area_code);
                event.setBannerId(banner_id);
                
                events.add(event);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        return events;
    }
    
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY aliases SQLite's rowid, so each insert gets a new id
        // automatically. IF NOT EXISTS makes the call harmless when the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS events "
                + "( id INTEGER PRIMARY KEY, "
                + "event_id TEXT, "
                + "event_type INTEGER, "
                + "screen_name TEXT, "
                + "key TEXT, "
                + "value TEXT, "
                + "session_id TEXT, "
                + "campaign_id TEXT, "
                + "message_source INTEGER, "
                + "application_id TEXT, "
                + "os TEXT, "
                + "uuid TEXT, "
                + "device_id TEXT, "
                + "timestamp TEXT, "
                + "banner_id INTEGER, "
                + "area_code TEXT)");
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old versions 1 through 8 fall through to one branch that drops and recreates the table,
        // so every stored event is lost. Any other old version leaves the table as it is.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                db.execSQL("DROP TABLE IF EXISTS events");
                // This statement must stay identical to the one in onCreate so that upgraded and
                // fresh databases end up with the same columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS events "
                        + "( id INTEGER PRIMARY KEY, "
                        + "event_id TEXT, "
                        + "event_type INTEGER, "
                        + "screen_name TEXT, "
                        + "key TEXT, "
                        + "value TEXT, "
                        + "session_id TEXT, "
                        + "campaign_id TEXT, "
                        + "message_source INTEGER, "
                        + "application_id TEXT, "
                        + "os TEXT, "
                        + "uuid TEXT, "
                        + "device_id TEXT, "
                        + "timestamp TEXT, "
                        + "banner_id INTEGER, "
                        + "area_code TEXT)");
                break;
            }
        }
    }
    
    /**
     * Name, cursor factory and version go straight to SQLiteOpenHelper. Comparing this version
     * with the stored one decides whether onUpgrade runs.
     */
    public EventDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
