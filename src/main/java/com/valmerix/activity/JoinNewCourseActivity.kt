/*
 * Lists the course_string of every course row in a plain ListView, in _id order. A ContentObserver
 * registered in onCreate reloads the list each time the course store reports a change, and
 * onDestroy unregisters it. Each load replaces courseList and posts a runnable to the decor view;
 * CourseAdapter.showItems swaps the adapter's whole contents for items.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.compose.ui.viewinterop.InteropRunnable

/** Lists the courses of the course store, kept current as the store changes. */
class JoinNewCourseActivity : Activity() {
    var courseList: List<String> = emptyList()
    lateinit var courseAdapter: CourseAdapter
    private val listener = JoinCourseListener()
    private val courses = Uri.parse("content://com.valmerix.ukg/courses")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseAdapter = CourseAdapter(this)
        setContentView(ListView(this).apply { adapter = courseAdapter })
        // true also watches child URIs, such as a single course's, so a change to one row reloads
        // the whole list.
        contentResolver.registerContentObserver(courses, true, listener)
        // Registering loads nothing by itself; this call fills the list once before any change
        // arrives.
        listener.onChange(false)
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(listener)
        super.onDestroy()
    }

    /**
     * Built on a main-looper Handler, so onChange runs on the main thread and may touch views and
     * fields.
     */
    inner class JoinCourseListener : ContentObserver(Handler(Looper.getMainLooper())) {
        @JvmField
        val outer = this@JoinNewCourseActivity

        override fun onChange(selfChange: Boolean) {
            courseList = contentResolver.query(courses, arrayOf("course_string"), null, null, "_id")!!.use { cursor ->
                List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) }
            }
            window.decorView.post(InteropRunnable(this, 2))
        }
    }

    class CourseAdapter(context: Context) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
        var items: List<String> = emptyList()

        /**
         * Clears before adding, so showing Algebra and Chemistry after Algebra leaves two rows,
         * not three.
         */
        fun showItems() {
            clear()
            addAll(items)
        }
    }
}
