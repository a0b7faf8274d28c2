/*
 * Exercises the com.valmerix.ukg content providers through the ContentResolver. checkStore runs
 * one insert, query, update, delete and getType round on a table, and the tests feed it each table
 * with its key and data columns. The remaining tests check refused inserts, unknown URIs, the URIs
 * insert returns, and item URIs that ignore the caller's selection.
 */
package com.valmerix.sqlite

import android.content.ContentValues
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    /**
     * Reads one column of every row, ordered by _id; use closes the cursor, and !! fails the test
     * if the provider returns null.
     */
    private fun rows(uri: Uri, column: String, selection: String? = null): List<String> =
        resolver.query(uri, null, selection, null, "_id")!!.use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(c.getColumnIndexOrThrow(column)) }
        }

    /** Inserts two rows, reads the table and one item, updates and deletes that item, checks getType. */
    private fun checkStore(dir: String, key: String?, data: String, vararg extra: Pair<String, String>) {
        val table = Uri.parse(dir)
        // For n = 1 and 2, the key gets "1" and "2" and the data column "data1" and "data2", plus
        // any extra column such as course_date.
        val inserted = (1..2).map { n ->
            val values = ContentValues()
            key?.let { values.put(it, "$n") }
            values.put(data, "data$n")
            extra.forEach { values.put(it.first, it.second) }
            resolver.insert(table, values)!!
        }
        // Item URIs address the key column's value, or the row id where the store has no key column.
        val item = if (key == null) inserted[0] else Uri.withAppendedPath(table, "1")
        // Worked through: the table reads [data1, data2] and the item [data1]; updating gives
        // [changed, data2], and deleting leaves [data2].
        assertEquals(listOf("data1", "data2"), rows(table, data))
        assertEquals(listOf("data1"), rows(item, data))
        assertEquals(1, resolver.update(item, ContentValues().apply { put(data, "changed") }, null, null))
        assertEquals(listOf("changed", "data2"), rows(table, data))
        assertEquals(1, resolver.delete(item, null, null))
        assertEquals(listOf("data2"), rows(table, data))
        val path = table.lastPathSegment
        // For courses this is vnd.android.cursor.dir/com.valmerix.ukg/courses, and the item form
        // swaps dir for item.
        assertEquals("vnd.android.cursor.dir/${table.authority}/$path", resolver.getType(table))
        assertEquals("vnd.android.cursor.item/${table.authority}/$path", resolver.getType(item))
    }

    /**
     * Courses also need course_date, which missingRequiredColumnsAreRefused shows insert requires.
     */
    @Test fun courses() = checkStore("content://com.valmerix.ukg/courses", "course_id", "course_string", "course_date" to "2026-12-01")
    /**
     * The feed and timeline tables have no key column, so their item URI is the one insert
     * returned.
     */
    @Test fun feed() = checkStore("content://com.valmerix.ukgactivity_feed/activity_feed_offline", null, "feed_data")
    @Test fun docVideoTimeline() = checkStore("content://com.valmerix.ukgactivity_feed/timeline_doc_video", null, "doc_video_data")
    @Test fun questionTimeline() = checkStore("content://com.valmerix.ukgactivity_feed/timeline_question", null, "question_data")
    @Test fun contentPages() = checkStore("content://com.valmerix.ukgcontent_page/content_page_offline", "content_id", "content_page_data")
    @Test fun discussionLists() = checkStore("content://com.valmerix.ukgcontent_page/discuss_offline", "list_name", "list_data")
    @Test fun questionLists() = checkStore("content://com.valmerix.ukgcontent_page/questions_offline", "post_id", "post_data")

    @Test
    fun missingRequiredColumnsAreRefused() {
        // Each insert lacks one required column (course_date, question_data or post_data), and all
        // must throw IllegalArgumentException.
        val noDate = ContentValues().apply { put("course_id", "1"); put("course_string", "c") }
        assertThrows(IllegalArgumentException::class.java) { resolver.insert(Uri.parse("content://com.valmerix.ukg/courses"), noDate) }
        assertThrows(IllegalArgumentException::class.java) {
            resolver.insert(Uri.parse("content://com.valmerix.ukgactivity_feed/timeline_question"), ContentValues())
        }
        val noData = ContentValues().apply { put("post_id", "7") }
        assertThrows(IllegalArgumentException::class.java) {
            resolver.insert(Uri.parse("content://com.valmerix.ukgcontent_page/questions_offline"), noData)
        }
        // No refused insert may leave a partial row behind, so courses stays empty.
        assertEquals(emptyList<String>(), rows(Uri.parse("content://com.valmerix.ukg/courses"), "course_string"))
    }

    @Test
    fun unknownUrisAreRefused() {
        val unknown = Uri.parse("content://com.valmerix.ukg/teachers")
        // An unknown path is refused with IllegalArgumentException for query and delete, but
        // getType throws IllegalStateException instead.
        assertThrows(IllegalArgumentException::class.java) { resolver.query(unknown, null, null, null, null) }
        assertThrows(IllegalArgumentException::class.java) { resolver.delete(unknown, null, null) }
        assertThrows(IllegalStateException::class.java) { resolver.getType(Uri.parse("content://com.valmerix.ukgcontent_page/pages")) }
        // Only directories take inserts.
        assertThrows(IllegalArgumentException::class.java) {
            resolver.insert(Uri.parse("content://com.valmerix.ukgactivity_feed/activity_feed_offline/1"), ContentValues().apply { put("feed_data", "f") })
        }
    }

    @Test
    fun insertedUrisAddressTheNewRow() {
        // The returned URI must address the row by its key value, so querying it yields only that
        // row.
        val course = resolver.insert(Uri.parse("content://com.valmerix.ukg/courses"),
            ContentValues().apply { put("course_id", "7"); put("course_string", "Algebra"); put("course_date", "2026-12-01") })!!
        assertEquals(listOf("Algebra"), rows(course, "course_string"))
        val page = resolver.insert(Uri.parse("content://com.valmerix.ukgcontent_page/content_page_offline"),
            ContentValues().apply { put("content_id", "intro"); put("content_page_data", "Welcome") })!!
        assertEquals(listOf("Welcome"), rows(page, "content_page_data"))
    }

    @Test
    fun itemUrisIgnoreTheCallersSelection() {
        val lists = Uri.parse("content://com.valmerix.ukgcontent_page/discuss_offline")
        resolver.insert(lists, ContentValues().apply { put("list_name", "recent"); put("list_data", "d") })
        val item = Uri.withAppendedPath(lists, "recent")
        // The selection 1=0 matches no row, so getting d back and deleting one row shows that item
        // URIs replace the caller's selection rather than add to it.
        assertEquals(listOf("d"), rows(item, "list_data", "1=0"))
        assertEquals(1, resolver.delete(item, "1=0", null))
    }
}
