/*
 * Robolectric tests for the course, content, flash card and learn screens. Each test fills the
 * app's content stores through the resolver, launches a screen with setup(), which takes it
 * through create, start and resume, then reads its views or fields. Several tests wait with
 * idleUntil for work the screens post or run off the main thread.
 */
package com.valmerix

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.activity.SubCourseActivity
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.ProgressFragmentHolder
import com.valmerix.home.HomeActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.BannerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CourseScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val courses = Uri.parse("content://com.valmerix.ukg/courses")

    private fun addCourse(id: String, text: String) =
        app.contentResolver.insert(courses, ContentValues().apply { put("course_id", id); put("course_string", text); put("course_date", "2026-12-01") })

    /**
     * Long values go in as longs and everything else as strings. So 7L reaches getLongExtra as 7,
     * but an Int 7 would go in as the string 7 and getLongExtra would return its default.
     */
    private fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, type)
        extras.forEach { (key, value) -> if (value is Long) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun searchSetsUpAnalyticsAndUserCache() {
        val search = launch(SearchCourseActivity::class.java)
        assertNotNull(search.firebaseAnalytics)
        assertNotNull(search.userCacheManager)
    }

    @Test
    fun subCourseShowsItsCourseThenHidesProgress() {
        addCourse("7", "Physics for beginners")
        val fragment = launch(SubCourseActivity::class.java, "course_id" to 7L)
            .fragmentManager.findFragmentById(R.id.courseSubFragment) as CourseSubFragment
        assertEquals("Physics for beginners", fragment.binding.contentText.text.toString())
        assertEquals(View.GONE, fragment.binding.progressLayout.visibility)

        // Id 99 has no row, so the screen must show the not_found string.
        val unknown = launch(SubCourseActivity::class.java, "course_id" to 99L)
            .fragmentManager.findFragmentById(R.id.courseSubFragment) as CourseSubFragment
        assertEquals(app.getString(R.string.not_found), unknown.binding.contentText.text.toString())
    }

    @Test
    fun joinNewCourseRefreshesWithTheStore() {
        addCourse("1", "Algebra")
        val join = launch(JoinNewCourseActivity::class.java)
        // The test expects the first load to be listed by the time setup() returns, before any
        // change is made.
        assertEquals(listOf("Algebra"), List(join.courseAdapter.count) { join.courseAdapter.getItem(it) })
        addCourse("2", "Chemistry")
        // The second insert reaches the screen only through its content observer, so the test
        // waits for the count rather than checking at once.
        idleUntil { join.courseAdapter.count == 2 }
        assertEquals("Chemistry", join.courseAdapter.getItem(1))
    }

    @Test
    fun contentDisplayRunsItsActionOnce() {
        val pages = Uri.parse("content://com.valmerix.ukgcontent_page/content_page_offline")
        app.contentResolver.insert(pages, ContentValues().apply { put("content_id", "intro"); put("content_page_data", "Welcome page") })
        val display = launch(ContentDisplayActivity::class.java, "content_id" to "intro")
        // setContentView with a view makes that TextView the only child of android.R.id.content.
        val shown = display.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals("Welcome page", shown.text.toString())
        // After the stored page changes, calling runPendingAction again must leave the old text,
        // showing the action already ran and was cleared.
        app.contentResolver.update(Uri.withAppendedPath(pages, "intro"), ContentValues().apply { put("content_page_data", "Changed") }, null, null)
        ContentDisplayActivity.runPendingAction(display)
        assertEquals("Welcome page", shown.text.toString())
    }

    @Test
    fun flashCardShowsItsContent() {
        assertEquals(View.VISIBLE, launch(FlashCardActivityNew::class.java).requireBinding().contentLayout.visibility)
    }

    private fun learnFragment(): LearnFragmentNew {
        // Set before launch; the field is static, so it holds for the whole process.
        HomeActivity.shownBanner = BannerType.INFINITY
        useServerStandIn()
        return launch(HomeActivity::class.java).fragmentManager.findFragmentById(R.id.learnFragment) as LearnFragmentNew
    }

    @Test
    fun learnFeedShowsThenHidesProgress() {
        val feed = Uri.parse("content://com.valmerix.ukgactivity_feed/activity_feed_offline")
        app.contentResolver.insert(feed, ContentValues().apply { put("feed_data", "New mock test out") })
        val learn = learnFragment()
        // The feed is read on the io scheduler, so the test waits for the progress area to be
        // hidden before reading the text.
        idleUntil { learn.requireBinding().progressLayout.visibility == View.GONE }
        assertEquals("New mock test out", learn.requireBinding().contentText.text.toString())
    }

    @Test
    fun slowLoadCountsEachDelay() {
        val learn = learnFragment()
        // Runs the delayed slowLoad runnable twice at once instead of waiting 3 s; waitCount goes
        // 0, 1, 2.
        repeat(2) { InteropRunnable(ProgressFragmentHolder(learn), 4).run() }
        assertEquals(2, learn.waitCount)
        assertEquals("This is taking a bit longer, please wait...", learn.requireBinding().messageText.text.toString())
    }
}
