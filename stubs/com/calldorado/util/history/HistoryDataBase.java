package com.calldorado.util.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the Calldorado caller-ID SDK (not served): its history database. */
public class HistoryDataBase extends SQLiteOpenHelper {
    private final Dao dao = new Dao();

    public HistoryDataBase(Context context) {
        super(context, "cdo_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (a TEXT, b TEXT, c TEXT, d INTEGER, e INTEGER, f INTEGER, g TEXT, h INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Dao a() {
        return dao;
    }

    public void clearAllTables() {
        getWritableDatabase().delete("history", null, null);
    }

    public final class Dao {
        public void a(HistoryModel model) {
            ContentValues values = new ContentValues();
            values.put("a", model.a);
            values.put("b", model.b);
            values.put("c", model.c);
            values.put("d", model.d);
            values.put("e", model.e);
            values.put("f", model.f);
            values.put("g", model.g);
            values.put("h", model.h);
            getWritableDatabase().insert("history", null, values);
        }

        /** d itself when a row has it, else -1. */
        public int b(int d) {
            try (Cursor c = getReadableDatabase().rawQuery("SELECT d FROM history WHERE d = ?", new String[]{String.valueOf(d)})) {
                return c.moveToFirst() ? c.getInt(0) : -1;
            }
        }

        public HistoryList all() {
            HistoryList list = new HistoryList();
            try (Cursor c = getReadableDatabase().rawQuery("SELECT a, b, c, d, e, f, g, h FROM history ORDER BY rowid", null)) {
                while (c.moveToNext()) {
                    list.add(new HistoryModel(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4), c.getInt(5), c.getString(6), c.getLong(7)));
                }
            }
            return list;
        }
    }
}
