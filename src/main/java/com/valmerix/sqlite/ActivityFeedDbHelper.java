/*
 * Creates three cache tables, each with a text column and an autoincrementing _id that keeps
 * insertion order. SQLiteOpenHelper calls onCreate when the database file is first made, and
 * onUpgrade when the given version is higher than the stored one.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The feed and timeline caches behind ActivityFeedProvider; the provider gives the file name and version.
 */
public class ActivityFeedDbHelper extends SQLiteOpenHelper {

    public ActivityFeedDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_data TEXT)");
        db.execSQL("CREATE TABLE offline_doc_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, doc_video_data TEXT)");
        db.execSQL("CREATE TABLE offline_question (_id INTEGER PRIMARY KEY AUTOINCREMENT, question_data TEXT)");
    }

    // Caches: an upgrade drops the tables and starts anew.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping must come before onCreate, whose CREATE TABLE would fail on a table that still
        // exists; every cached row is lost.
        db.execSQL("DROP TABLE IF EXISTS offline_feed");
        db.execSQL("DROP TABLE IF EXISTS offline_doc_video");
        db.execSQL("DROP TABLE IF EXISTS offline_question");
        onCreate(db);
    }
}
