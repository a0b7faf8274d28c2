/*
 * onCreate reads course_id from the intent and posts a runnable carrying a SubCourseWrapper.
 * loadCourse looks the course up by id in the course store, writes its text into the
 * CourseSubFragment the layout holds, then posts a runnable to that fragment.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import androidx.activity.SwitchRunnable
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.R
import com.valmerix.fragment.CourseSubFragment

/** Shows one course of the course store, named by the intent's course_id. */
class SubCourseActivity : Activity() {
    var courseId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_course)
        // A missing extra gives 0.
        courseId = intent.getLongExtra("course_id", 0L)
        window.decorView.post(SwitchRunnable(SubCourseWrapper(this), 5))
    }

    fun loadCourse(courseId: Long) {
        // Appends the id as the last path segment: id 7 gives the courses URI ending in /7.
        val uri = ContentUris.withAppendedId(Uri.parse("content://com.valmerix.ukg/courses"), courseId)
        val course = contentResolver.query(uri, arrayOf("course_string"), null, null, null)!!.use {
            if (it.moveToFirst()) it.getString(0) else getString(R.string.not_found)
        }
        // The cast fails if the layout has no CourseSubFragment under this id.
        val fragment = fragmentManager.findFragmentById(R.id.courseSubFragment) as CourseSubFragment
        fragment.binding.contentText.text = course
        window.decorView.post(InteropRunnable(fragment, 3))
    }
}

class SubCourseWrapper(@JvmField val activity: SubCourseActivity)
