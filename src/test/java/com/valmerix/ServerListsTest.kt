/*
 * Launches the screens that load lists from AppServer and checks what they render: top classes
 * with and without a token, unattempted tests by page with the loading view and scroll, and recent
 * discussions page by page with the analytics event that follows the third. useServer records
 * INFINITY in HomeActivity.shownBanner before each test and points RestClient at the server.
 */
package com.valmerix

import android.content.Intent
import android.os.Looper
import android.view.View
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.fragment.ClassListFragment
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.home.HomeActivity
import com.valmerix.util.BannerType
import com.valmerix.util.UserCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerListsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun useServer() {
        HomeActivity.shownBanner = BannerType.INFINITY
        useServerStandIn()
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun classesShown(): String {
        // Each call launches a new HomeActivity, and the wait covers the server round trip before
        // the text is read.
        val classes = home().fragmentManager.findFragmentById(R.id.classListFragment) as ClassListFragment
        idleUntil { classes.binding.contentText.text.isNotEmpty() }
        return classes.binding.contentText.text.toString()
    }

    @Test
    fun topClassesAreRanked() {
        UserCacheManager(app).token = "t0k3n"
        // AppServer sorts classes by students, most first, and formats each as name (n students),
        // so 2310, 1840, 1275 and 920 must come out in that order.
        assertEquals(
            "Indian polity (2310 students)\nAlgebra in a week (1840 students)\n" +
                "Quantitative aptitude (1275 students)\nOrganic chemistry (920 students)",
            classesShown()
        )
    }

    @Test
    fun topClassesWithoutTokenAreRefused() {
        // No token is stored here. AppServer answers 401 when apiKey or token is empty, and the
        // fragment must show that status.
        assertTrue(classesShown().startsWith("HTTP 401"))
    }

    @Test
    fun unattemptedTestsLoadAPageAndScrollPastTheHeader() {
        val intent = Intent(app, UnAttemptedTestActivity::class.java).putExtra("category_id", "maths")
        val activity = Robolectric.buildActivity(UnAttemptedTestActivity::class.java, intent).setup().get()
        val items = activity.requireViewById<android.widget.TextView>(R.id.itemsText)
        idleUntil { items.text.isNotEmpty() }
        // AppServer keeps only tests matching the request's category and pages them four at a
        // time, so page one holds these four names.
        assertEquals("Algebra mock 1\nAlgebra mock 2\nGeometry mock 1\nGeometry mock 2", items.text.toString())
        val loading = activity.requireViewById<View>(R.id.loadingView)
        assertEquals(View.GONE, loading.visibility)
        val header = activity.requireViewById<View>(R.id.headerLayout)
        // After the first page, the scroll view sits 200 pixels below the header's height, for
        // example 440 for a 240-pixel header.
        assertEquals(header.height + 200, activity.requireViewById<View>(R.id.scrollView).scrollY)

        // The loading view shows while a page loads.
        activity.loadTests("maths", "2")
        // A single main-looper task must already show the loading view, before the second page's
        // answer arrives.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, loading.visibility)
        idleUntil { items.text.startsWith("Probability") }
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun recentDiscussionsLoadPageByPage() {
        val discussions = home().fragmentManager.findFragmentById(R.id.recentDiscussionFragment) as RecentDiscussionFragment
        val text = discussions.view!!.requireViewById<android.widget.TextView>(R.id.contentText)
        val more = discussions.view!!.requireViewById<View>(R.id.moreButton)
        // Each page adds two titles and the text ends with a newline, so lines() counts one more:
        // 3, 5 and 7 after pages one to three.
        idleUntil { text.text.lines().size > 2 }
        more.performClick()
        idleUntil { text.text.lines().size > 4 }
        assertEquals(emptyList<String>(), logged("FirebaseAnalytics"))
        more.performClick()
        idleUntil { text.text.lines().size > 6 }
        // The event appears only after the third page is requested, not after the second.
        assertEquals(listOf("Study_Group_3_Calls"), logged("FirebaseAnalytics"))
        assertEquals(
            listOf(
                "Best order for the algebra mocks", "Time per aptitude question", "Organic reactions cheat sheet",
                "Is the geometry mock 2 harder?", "How to revise polity in ten days?", "Study group for the December exam", ""
            ),
            text.text.lines()
        )
    }
}
