/*
 * Launches HomeActivity under Robolectric and checks the banner dialog it shows: its texts, the
 * preference flags and analytics event it leaves, no repeat on a later run, none once finishing,
 * its action opening PlansPurchaseFragment at a scroll offset, and its close button. It also
 * checks that vibration waits for the VIBRATE permission. signIn runs before each test, so every
 * launch starts signed in and pointed at AppServer.
 */
package com.valmerix

import android.Manifest
import android.content.Context
import android.os.Vibrator
import android.widget.TextView
import androidx.activity.SwitchRunnable
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.BannerType
import com.valmerix.util.UserCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // shownBanner is a static field, so without this reset a value set by one test, such as
        // INFINITY in finishingHomeShowsNoBanner, could carry into the next.
        HomeActivity.shownBanner = null
        useServerStandIn()
        UserCacheManager(app).apply { token = "t0k3n"; catNameEnrolled = "SSC CGL" }
    }

    private fun launch() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun shownText(id: Int) = ShadowDialog.getLatestDialog().requireViewById<TextView>(id).text.toString()

    @Test
    fun bannerShowsOncePerProcess() {
        val home = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.learn_practice_test) + " SSC CGL", shownText(R.id.titleText))
        assertEquals(
            app.getString(R.string.docs4000_videos) + " SSC CGL " + app.getString(R.string.exam_prep_one_place),
            shownText(R.id.descriptionText)
        )
        // The defaults passed below are the opposite of the expected values, so each assert also
        // proves the key was written: an absent fullBAnnerOneViewed would read true and fail.
        val preferences = home.userData().defaultPreferences
        assertFalse(preferences.getBoolean("fullBAnnerOneViewed", true))
        assertFalse(preferences.getBoolean("banner_special_offer", true))
        assertTrue(preferences.getBoolean("banner_coupon_unlock", false))
        assertEquals(listOf("half_screen_pop_banner2_ad_view"), logged("FirebaseAnalytics"))

        // A second run on the same activity with 7 must add neither a dialog nor an analytics
        // event, so both counts stay at one.
        InteropRunnable(home, 7).run()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(1, logged("FirebaseAnalytics").size)
    }

    @Test
    fun finishingHomeShowsNoBanner() {
        HomeActivity.shownBanner = BannerType.INFINITY
        val home = launch()
        HomeActivity.shownBanner = null
        // With the activity finishing, the run is expected to record INFINITY again yet show no
        // dialog at all.
        home.finish()
        InteropRunnable(home, 7).run()
        assertEquals(BannerType.INFINITY, HomeActivity.shownBanner)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun pulseNeedsVibratePermission() {
        val home = launch()
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Without VIBRATE granted, the run with 8 must not start the vibrator.
        SwitchRunnable(home, 8).run()
        assertFalse(vibrator.isVibrating)
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        SwitchRunnable(home, 8).run()
        assertTrue(vibrator.isVibrating)
        assertEquals(50L, vibrator.milliseconds)
    }

    @Test
    fun bannerActionOpensThePlansAtTheOffer() {
        val home = launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<android.view.View>(R.id.actionLayout).performClick()
        idleUntil { home.fragmentManager.findFragmentById(android.R.id.content) != null }
        assertFalse(dialog.isShowing)
        val plans = home.fragmentManager.findFragmentById(android.R.id.content) as PlansPurchaseFragment
        val binding = plans.requireBinding()
        // top must be positive, so the scroll target depends on where plansLayout sits: for a top
        // of 400, scrollY must be 930.
        assertTrue(binding.plansLayout.top > 0)
        assertEquals(binding.plansLayout.top + 530, binding.scrollView.scrollY)

        // Running with 8 on the fragment rescrolls to 300 below plansLayout's top, which is 700
        // for a top of 400.
        InteropRunnable(plans, 8).run()
        assertEquals(binding.plansLayout.top + 300, binding.scrollView.scrollY)
    }

    @Test
    fun closeDismissesTheBanner() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<android.view.View>(R.id.closeButton).performClick()
        assertFalse(dialog.isShowing)
    }
}
