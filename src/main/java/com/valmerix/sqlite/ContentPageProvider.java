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
 * Serves three tables of one database under the authority com.valmerix.ukgcontent_page:
 * offline_content (200-202), offline_discuss_list (400/402) and offline_question_list (600/601).
 * Item URIs take their key from the last path segment as text rather than parsing it as a number.
 */
public class ContentPageProvider extends ContentProvider {

    public ContentPageDbHelper dbHelper;
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 200-202: content pages, 400/402: discuss lists, 600/601: question lists
        uriMatcher.addURI("com.valmerix.ukgcontent_page", "content_page_offline", 200);
        // "#" is registered first, so a numeric segment is a row id (202); any other single
        // segment is used as a content_id string (201).
        uriMatcher.addURI("com.valmerix.ukgcontent_page", "content_page_offline/#", 202);
        uriMatcher.addURI("com.valmerix.ukgcontent_page", "content_page_offline/*", 201);

        uriMatcher.addURI("com.valmerix.ukgcontent_page", "discuss_offline", 400);
        // The segment is the list name itself. getLastPathSegment returns it decoded, so an
        // encoded space in the URI is compared as a plain space against list_name.
        uriMatcher.addURI("com.valmerix.ukgcontent_page", "discuss_offline/*", 402);

        uriMatcher.addURI("com.valmerix.ukgcontent_page", "questions_offline", 600);
        uriMatcher.addURI("com.valmerix.ukgcontent_page", "questions_offline/*", 601);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart", " ContentPageDbHelper");
        dbHelper = new ContentPageDbHelper(
                getContext()
        );
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 400:
                return "vnd.android.cursor.dir/com.valmerix.ukgcontent_page/discuss_offline";
            case 402:
                return "vnd.android.cursor.item/com.valmerix.ukgcontent_page/discuss_offline";
            case 200:
                return "vnd.android.cursor.dir/com.valmerix.ukgcontent_page/content_page_offline";
            case 201:
            case 202:
                return "vnd.android.cursor.item/com.valmerix.ukgcontent_page/content_page_offline";
            case 600:
                return "vnd.android.cursor.dir/com.valmerix.ukgcontent_page/questions_offline";
            case 601:
                return "vnd.android.cursor.item/com.valmerix.ukgcontent_page/questions_offline";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    /**
     * Only the directory codes 400, 200 and 600 accept inserts. Each one requires both its key
     * column and its data column to be non-null, and any other keys in values reach SQLite
     * unchanged.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final int match = uriMatcher.match(uri);
        // Get writable database
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        long rowId;

        switch (match) {
            case 400:
                // Check that the list name is not null
                String listName = values.getAsString("list_name");
                if (listName == null) {
                    throw new IllegalArgumentException("Content requires a guid");
                }
                // Check that the list data is not null
                String listData = values.getAsString("list_data");
                if (listData == null) {
                    throw new IllegalArgumentException("Content requires this field");
                }

                // Insert the new row, returning the primary key value of the new row
                rowId = database.insert("offline_discuss_list", null, values);
                if (rowId == -1) {
                    Log.e("ContentPageProvider", "Failed to insert row for " + uri);
                    return null;
                }

                // If the insert was successful, notify any listeners and return the new URI
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.withAppendedPath(uri, listName);

            case 200:
                Log.e("deeplink" + match, "_____");
                // Check that the content id is not null
                String contentId = values.getAsString("content_id");
                if (contentId == null) {
                    throw new IllegalArgumentException("Content requires a content id");
                }
                // Check that the content page data is not null
                String pageData = values.getAsString("content_page_data");
                if (pageData == null) {
                    throw new IllegalArgumentException("Content requires data");
                }

                // Insert the new row, returning the primary key value of the new row
                rowId = database.insert("offline_content", null, values);
                if (rowId == -1) {
                    Log.e("ContentPageProvider", "Failed to insert row for " + uri);
                    return null;
                }

                // If the insert was successful, notify any listeners and return the new URI
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowId);

            case 600:
                // Check that the post id is not null
                String postId = values.getAsString("post_id");
                if (postId == null) {
                    throw new IllegalArgumentException("Question requires a post id.");
                }
                // Check that the post data is not null
                String postData = values.getAsString("post_data");
                if (postData == null) {
                    throw new IllegalArgumentException("Question requires post data");
                }

                // Insert the new row, returning the primary key value of the new row
                rowId = database.insert("offline_question_list", null, values);
                if (rowId == -1) {
                    Log.e("ContentPageProvider", "Failed to insert row for " + uri);
                    return null;
                }

                // If the insert was successful, notify any listeners and return the new URI
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.withAppendedPath(uri, postId);
            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }
    }

    /**
     * Item codes replace the caller's selection and selectionArgs with a single equality filter on
     * the URI's last segment: list_name for 402, content_id for 201, _id for 202 and post_id for
     * 601. For example, discuss_offline/recent queries list_name = 'recent'.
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
            case 400:
                cursor = database.query(
                        "offline_discuss_list",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 402:
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query(
                        "offline_discuss_list",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 200:
                cursor = database.query(
                        "offline_content",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 201:
                selection = "content_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query(
                        "offline_content",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 202:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query(
                        "offline_content",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 600:
                cursor = database.query(
                        "offline_question_list",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;
            case 601:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query(
                        "offline_question_list",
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
     * Item codes use the same key mapping as query. Directory codes pass the caller's selection
     * through, so a null selection updates every row of the table.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 400:
                return updateDiscussList(uri, values, selection, selectionArgs);
            case 402:
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateDiscussList(uri, values, selection, selectionArgs);

            case 600:
                return updateQuestionList(uri, values, selection, selectionArgs);
            case 601:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateQuestionList(uri, values, selection, selectionArgs);

            case 200:
                return updateContent(uri, values, selection, selectionArgs);
            case 202:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateContent(uri, values, selection, selectionArgs);
            case 201:
                selection = "content_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateContent(uri, values, selection, selectionArgs);

            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * list_name may be omitted. When it is present it must be non-null, and list_data must then be
     * present and non-null too. An update that carries only list_data skips both checks.
     */
    public final int updateDiscussList(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Check that the list name is not null
        if (values.containsKey("list_name")) {
            String listName = values.getAsString("list_name");
            if (listName == null) {
                throw new IllegalArgumentException("list requires a name");
            }
        }
        // Check that the list data is not null when a list name is given
        if (values.containsKey("list_name")) {
            String listData = values.getAsString("list_data");
            if (listData == null) {
                throw new IllegalArgumentException("list requires data");
            }
        }

        // There are no values to update.
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_discuss_list", values, selection, selectionArgs);
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Either column may be omitted, but a content_id or content_page_data that is present must be
     * non-null. Empty values return 0 before the database is opened, and observers are notified
     * only when a row changed.
     */
    public final int updateContent(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Check that the content id is not null
        if (values.containsKey("content_id")) {
            String contentId = values.getAsString("content_id");
            if (contentId == null) {
                throw new IllegalArgumentException("Content requires a guid");
            }
        }
        // Check that the content page data is not null
        if (values.containsKey("content_page_data")) {
            String pageData = values.getAsString("content_page_data");
            if (pageData == null) {
                throw new IllegalArgumentException("Content requires this field");
            }
        }

        // There are no values to update.
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_content", values, selection, selectionArgs);
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Follows the same rules as updateContent, applied to post_id and post_data on
     * offline_question_list. The notification is also skipped when getContext() returns null.
     */
    public final int updateQuestionList(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Check that the post id is not null
        if (values.containsKey("post_id")) {
            String postId = values.getAsString("post_id");
            if (postId == null) {
                throw new IllegalArgumentException("question requires a post id");
            }
        }
        // Check that the post data is not null
        if (values.containsKey("post_data")) {
            String postData = values.getAsString("post_data");
            if (postData == null) {
                throw new IllegalArgumentException("question requires post data");
            }
        }

        // There are no values to update.
        if (values.size() == 0) {
            return 0;
        }

        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_question_list", values, selection, selectionArgs);
        if (rowsUpdated != 0 && getContext()!=null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Item codes build their one argument from the URI segment and ignore the caller's
     * selectionArgs. Directory codes pass both through, so a null selection clears the whole
     * table.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        final int match = uriMatcher.match(uri);
        int rowsDeleted; // This variable will hold the number of rows deleted
        switch (match) {
            case 400:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("offline_discuss_list", selection, selectionArgs);
                break;
            case 402:
                // Delete the rows given by the list name in the URI
                selection = "list_name=?";
                rowsDeleted = database.delete("offline_discuss_list", selection, new String[]{uri.getLastPathSegment()});
                break;
            case 600:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("offline_question_list", selection, selectionArgs);
                break;
            case 601:
                // Delete the rows given by the post id in the URI
                selection = "post_id=?";
                rowsDeleted = database.delete("offline_question_list", selection, new String[]{uri.getLastPathSegment()});
                break;
            case 200:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("offline_content", selection, selectionArgs);
                break;
            case 201:
                // Delete the rows given by the content id in the URI
                selection = "content_id=?";
                rowsDeleted = database.delete("offline_content", selection, new String[]{uri.getLastPathSegment()});
                break;
            case 202:
                // Delete a single row given by the ID in the URI
                selection = "_id=?";
                rowsDeleted = database.delete("offline_content", selection, new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // Only a delete that removed rows notifies observers of the request URI.
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }
}
