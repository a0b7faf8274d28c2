/*
 * Signs in through UserCacheManager, launches HomeActivity against AppServer and prints the shown
 * texts of the latest dialog and of the home window; texts walks each view tree depth first to
 * collect them.
 */
package com.valmerix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valmerix.home.HomeActivity
import com.valmerix.util.UserCacheManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The start: `mvn -B -q test -Dtest=Start` launches HomeActivity under Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    /**
     * isShown is false when the view or any ancestor is hidden or detached, so invisible text is
     * left out. Buttons count too, being TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        useServerStandIn()
        // Filled as sign-in would.
        UserCacheManager(RuntimeEnvironment.getApplication()).apply { token = "demo-token"; catNameEnrolled = "SSC CGL" }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { texts(home.window.decorView).size >= 5 }
        // getLatestDialog gives null when no dialog was shown, and the run then fails here.
        println("== Upgrade banner ==\n" + texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString("\n"))
        println("== Home ==\n" + texts(home.window.decorView).joinToString("\n"))
    }
}
