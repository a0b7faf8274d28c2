/*
 * Creates three cache tables, each row pairing an id or name with its stored text. The file name
 * and version 1 are fixed here, so a schema change needs a higher version for onUpgrade to run;
 * otherwise SQLiteOpenHelper keeps the old tables.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The content page, discussion list and question list caches behind ContentPageProvider.
 */
public class ContentPageDbHelper extends SQLiteOpenHelper {

    public ContentPageDbHelper(Context context) {
        super(context, "offline_content_page.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_id TEXT, content_page_data TEXT)");
        db.execSQL("CREATE TABLE offline_discuss_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, list_name TEXT, list_data TEXT)");
        db.execSQL("CREATE TABLE offline_question_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, post_id TEXT, post_data TEXT)");
    }

    // Caches: an upgrade drops the tables and starts anew.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops before recreating, since CREATE TABLE fails on an existing table; all cached rows
        // are lost.
        db.execSQL("DROP TABLE IF EXISTS offline_content");
        db.execSQL("DROP TABLE IF EXISTS offline_discuss_list");
        db.execSQL("DROP TABLE IF EXISTS offline_question_list");
        onCreate(db);
    }
}
