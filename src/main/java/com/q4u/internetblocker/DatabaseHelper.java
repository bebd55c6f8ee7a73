/*
 * Stores one row per dropped packet in blocker.db's message table, holding the app's uid and a
 * wall-clock time in milliseconds. ServiceSinkhole's reader thread adds the rows and Rule.getRules
 * counts them per uid. Nothing here deletes rows.
 */
package com.q4u.internetblocker;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.DatabaseUtils;

/** The packets ServiceSinkhole dropped, by app uid: a rule row's message count. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "blocker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (uid INTEGER NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addMessage(int uid) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        // The time comes from System.currentTimeMillis, so it follows the device clock.
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("message", null, values);
    }

    public long getMessageCount(int uid) {
        // Counts the rows for one uid, passing the uid as a bound argument; a uid with no rows
        // gives 0.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "uid = ?", new String[]{String.valueOf(uid)});
    }
}
