/*
 * Creates the courses table, whose autoincrementing _id gives the insertion order the course list
 * sorts by. The provider supplies name and version. Raising the version makes SQLiteOpenHelper
 * call onUpgrade, which empties the cache.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The courses cache behind CourseProvider; the provider gives the file name and version.
 */
public class CourseDbHelper extends SQLiteOpenHelper {

    public CourseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE courses (_id INTEGER PRIMARY KEY AUTOINCREMENT, course_id TEXT, course_string TEXT, course_date TEXT)");
    }

    // A cache: an upgrade drops the table and starts anew.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Must drop first, because CREATE TABLE fails while the table exists.
        db.execSQL("DROP TABLE IF EXISTS courses");
        onCreate(db);
    }
}
