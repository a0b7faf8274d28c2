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
 * Serves three tables of one database under the authority com.valmerix.ukgactivity_feed:
 * offline_feed (codes 100/101), offline_doc_video (300/301) and offline_question (500/501).
 * Directory codes use the caller's selection, and item codes select by the _id taken from the URI.
 */
public class ActivityFeedProvider extends ContentProvider {

    public ActivityFeedDbHelper dbHelper;
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 100/101: offline feed, 300/301: doc/video timeline, 500/501: question timeline
        uriMatcher.addURI("com.valmerix.ukgactivity_feed", "activity_feed_offline", 100);
        // "*" accepts any segment, but every handler for 101 reads it with ContentUris.parseId, so
        // the segment must be a decimal long. "activity_feed_offline/abc" matches here and then
        // throws NumberFormatException inside the handler.
        uriMatcher.addURI("com.valmerix.ukgactivity_feed", "activity_feed_offline/*", 101);
        uriMatcher.addURI("com.valmerix.ukgactivity_feed", "timeline_doc_video", 300);
        // "#" only matches digit segments, so parseId for 301 and 501 always receives a number.
        uriMatcher.addURI("com.valmerix.ukgactivity_feed", "timeline_doc_video/#", 301);
        uriMatcher.addURI("com.valmerix.ukgactivity_feed", "timeline_question", 500);
        uriMatcher.addURI("com.valmerix.ukgactivity_feed", "timeline_question/#", 501);
    }

    /**
     * The system calls this before any other method on the provider, so every handler below can
     * rely on dbHelper being set. Returning true reports a successful load.
     */
    @Override
    public final boolean onCreate() {
        Log.e("appstart", " ActivityFeedDbHelper");
        dbHelper = new ActivityFeedDbHelper(
                getContext(),
                "saved_activity_feed.db",
                null,
                3
        );
        return true;
    }

    /**
     * An unknown URI throws IllegalStateException here, while insert, query, update and delete
     * throw IllegalArgumentException for the same case.
     */
    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return "vnd.android.cursor.dir/com.valmerix.ukgactivity_feed/activity_feed_offline";
            case 101:
                return "vnd.android.cursor.item/com.valmerix.ukgactivity_feed/activity_feed_offline";
            case 300:
                return "vnd.android.cursor.dir/com.valmerix.ukgactivity_feed/timeline_doc_video";
            case 301:
                return "vnd.android.cursor.item/com.valmerix.ukgactivity_feed/timeline_doc_video";
            case 500:
                return "vnd.android.cursor.dir/com.valmerix.ukgactivity_feed/timeline_question";
            case 501:
                return "vnd.android.cursor.item/com.valmerix.ukgactivity_feed/timeline_question";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }


    /**
     * Only the directory codes 100, 300 and 500 accept inserts, and an item URI throws. Each case
     * rejects values whose data column is missing or null, then passes every key to SQLite
     * unchanged.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final int match = uriMatcher.match(uri);
        // Gets the Database
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId;
        switch (match) {
            case 100:
                // Check that the feed data is not null
                String data = values.getAsString("feed_data");
                if (data == null) {
                    throw new IllegalArgumentException("feed requires data");
                }
                // Inserts the row
                rowId = db.insert(
                        "offline_feed",
                        null,
                        values
                );
                // Checks if the insert was successful (rowId will be -1 if not)
                if (rowId == -1) {
                    // A failed insert returns null and sends no notification, so callers must
                    // check for null before using the result.
                    Log.e("ActivityFeedProvider", "Failed to insert row for " + uri);
                    return null;
                }

                // If the insert was successful, notify any listeners and return the new URI
                getContext().getContentResolver().notifyChange(uri, null);
                // The new row's URI is the request URI plus the row id. For example,
                // activity_feed_offline with rowId 7 becomes activity_feed_offline/7, which
                // resolves to code 101.
                return ContentUris.withAppendedId(uri, rowId);

            case 300:
                // Check that the doc/video data is not null
                String docVideoData = values.getAsString("doc_video_data");
                if (docVideoData == null) {
                    throw new IllegalArgumentException("timeline requires data");
                }
                // Inserts the row
                rowId = db.insert(
                        "offline_doc_video",
                        null,
                        values
                );
                // Checks if the insert was successful (rowId will be -1 if not)
                if (rowId == -1) {
                    Log.e("ActivityFeedProvider", "Failed to insert row for " + uri);
                    return null;
                }

                // If the insert was successful, notify any listeners and return the new URI
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowId);

            case 500:
                // Check that the question data is not null
                String questionData = values.getAsString("question_data");
                if (questionData == null) {
                    throw new IllegalArgumentException("timeline requires data");
                }
                // Inserts the row
                rowId = db.insert(
                        "offline_question",
                        null,
                        values
                );
                // Checks if the insert was successful (rowId will be -1 if not)
                if (rowId == -1) {
                    Log.e("ActivityFeedProvider", "Failed to insert row for " + uri);
                    return null;
                }

                // If the insert was successful, notify any listeners and return the new URI
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowId);

            default:
                throw new IllegalArgumentException(
                        "Insertion is not supported for " + uri
                );
        }
    }

    /**
     * For item codes the caller's selection and selectionArgs are replaced by an _id filter, so
     * they have no effect. Projection and sortOrder are still applied.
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
                        "offline_feed",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 101:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query(
                        "offline_feed",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 300:
                cursor = database.query(
                        "offline_doc_video",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 301:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query(
                        "offline_doc_video",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 500:
                cursor = database.query(
                        "offline_question",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 501:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query(
                        "offline_question",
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

    /**
     * Item codes replace the caller's selection with _id=? before delegating, so only rows whose
     * _id equals the URI id are touched.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return updateFeed(uri, values, selection, selectionArgs);
            case 101:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateFeed(uri, values, selection, selectionArgs);
            case 300:
                return updateDocVideo(uri, values, selection, selectionArgs);
            case 301:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateDocVideo(uri, values, selection, selectionArgs);
            case 500:
                return updateQuestion(uri, values, selection, selectionArgs);
            case 501:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateQuestion(uri, values, selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * This is public and runs without URI matching, so selection is used exactly as given, and a
     * null selection updates every row of offline_feed. feed_data may be left out, but if present
     * it must be non-null. An empty values set returns 0 before the database is opened.
     */
    public final int updateFeed(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("feed_data")) {
            String data = values.getAsString("feed_data");
            if (data == null) {
                throw new IllegalArgumentException("offline feed requires data");
            }
        }
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_feed", values, selection, selectionArgs);

        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (rowsUpdated != 0) {
            // Notifies only when a row changed, so an update that matched nothing wakes no
            // observers.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Follows the same rules as updateFeed, applied to offline_doc_video and its doc_video_data
     * column.
     */
    public final int updateDocVideo(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("doc_video_data")) {
            String data = values.getAsString("doc_video_data");
            if (data == null) {
                throw new IllegalArgumentException("offline feed requires data");
            }
        }
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_doc_video", values, selection, selectionArgs);

        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Follows the same rules as updateFeed, applied to offline_question and its question_data
     * column.
     */
    public final int updateQuestion(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("question_data")) {
            String data = values.getAsString("question_data");
            if (data == null) {
                throw new IllegalArgumentException("offline feed requires data");
            }
        }
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_question", values, selection, selectionArgs);

        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * On a directory URI a null selection deletes every row of that table. Item URIs ignore the
     * caller's selection and delete by the _id parsed from the URI.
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
                rowsDeleted = database.delete("offline_feed", selection, selectionArgs);
                break;
            case 101:
                // Delete a single row given by the ID in the URI
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_feed", selection, selectionArgs);
                break;
            case 300:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("offline_doc_video", selection, selectionArgs);
                break;
            case 301:
                // Delete a single row given by the ID in the URI
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_doc_video", selection, selectionArgs);
                break;
            case 500:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("offline_question", selection, selectionArgs);
                break;
            case 501:
                // Delete a single row given by the ID in the URI
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_question", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // Observers of the request URI are notified only when at least one row was removed.
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }
}
