package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

/**
 * Serves the courses table under the authority com.valmerix.ukg. Code 100 addresses the whole table,
 * and code 101 selects rows by the course_id taken from the last path segment.
 */
public class CourseProvider extends ContentProvider {

    public CourseDbHelper dbHelper;
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 100: all courses, 101: a single course
        uriMatcher.addURI("com.valmerix.ukg", "courses", 100);
        // "*" accepts any segment, but the 101 handlers parse it with ContentUris.parseId, so it
        // must be a decimal long. Leading zeros are lost: courses/0042 filters on course_id =
        // "42".
        uriMatcher.addURI("com.valmerix.ukg", "courses/*", 101);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart", " CourseDbHelper");
        dbHelper = new CourseDbHelper(
                getContext(),
                "offline_courses.db",
                null,
                4
        );
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return "vnd.android.cursor.dir/com.valmerix.ukg/courses";
            case 101:
                return "vnd.android.cursor.item/com.valmerix.ukg/courses";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    /**
     * Only code 100 inserts. course_id, course_string and course_date must all be present and
     * non-null. These checks run before the writable database is opened, so rejected values never
     * reach it.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final int match = uriMatcher.match(uri);

        if(match == 100) {

            // Check that the course id is not null
            String courseId = values.getAsString("course_id");
            if (courseId == null) {
                throw new IllegalArgumentException("Course requires a course id");
            }
            // Check that the course data string is not null
            String courseString = values.getAsString("course_string");
            if (courseString == null) {
                throw new IllegalArgumentException("Course requires data string");
            }
            // Check that the course date is not null
            String date = values.getAsString("course_date");
            if (date == null) {
                throw new IllegalArgumentException("Course requires a date");
            }

            // Gets the Database
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Inserts the row
            long rowId = db.insert(
                    "courses",
                    null,
                    values
            );

            // Checks if the insert was successful (rowId will be -1 if not)
            if (rowId == -1) {
                Log.e("CourseProvider", "Failed to insert row for " + uri);
                return null;
            }

            // If the insert was successful, notify any listeners and return the new URI
            getContext().getContentResolver().notifyChange(uri, null);
            // The appended segment is the course_id, which code 101 reads.
            return Uri.withAppendedPath(uri, courseId);

        } else {
            throw new IllegalArgumentException(
                    "Insertion is not supported for " + uri
            );
        }
    }

    /**
     * For code 101 the caller's selection and selectionArgs are replaced by the course_id filter,
     * while projection and sortOrder still apply.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Get readable database
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        // This cursor will hold the result of the query
        Cursor cursor;

        // Figure out if the URI matcher can match the URI to a specific code
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                cursor = database.query(
                        "courses",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 101:
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query(
                        "courses",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }

        // Set notification URI on the Cursor,
        // so we know what content URI the Cursor was created for.
        // If the data at this URI changes, then we know we need to update the Cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return updateCourse(uri, values, selection, selectionArgs);
            case 101:
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateCourse(uri, values, selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * Each of the three columns may be omitted, but one that is present must be non-null. Empty
     * values return 0 without opening the database, and a null selection on code 100 updates every
     * course.
     */
    public final int updateCourse(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // Check that the course id is not null
        if (values.containsKey("course_id")) {
            String id = values.getAsString("course_id");
            if (id == null) {
                throw new IllegalArgumentException("Course requires a course id");
            }
        }
        // Check that the course data string is not null
        if (values.containsKey("course_string")) {
            String string = values.getAsString("course_string");
            if (string == null) {
                throw new IllegalArgumentException("Course requires data string");
            }
        }
        // Check that the course date is not null
        if (values.containsKey("course_date")) {
            String date = values.getAsString("course_date");
            if (date == null) {
                throw new IllegalArgumentException("Course requires a date");
            }
        }

        // If there are no values to update, then don't try to update the database
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("courses", values, selection, selectionArgs);

        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * On code 100 a null selection removes every course. Code 101 removes every row whose
     * course_id equals the parsed id, and the caller's selection is ignored.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        final int match = uriMatcher.match(uri);
        int rowsDeleted; // This variable will hold the number of rows deleted
        switch (match) {
            case 100:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("courses", selection, selectionArgs);
                break;
            case 101:
                // Delete the rows given by the course id in the URI
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("courses", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // If 1 or more rows were deleted, then notify all listeners that the data at the
        // given URI has changed
        if (rowsDeleted != 0) {
            // Observers of the request URI are notified only when rows were actually removed.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows deleted
        return rowsDeleted;
    }
}
