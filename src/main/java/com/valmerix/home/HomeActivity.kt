/*
 * Sets the home layout and posts a runnable to the decor view. UserData bundles the default
 * preferences, analytics and the enrolled category name. It is built on the first userData() call
 * and kept for this activity instance.
 */
package com.valmerix.home

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.ui.viewinterop.InteropRunnable
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.R
import com.valmerix.util.BannerType
import com.valmerix.util.UserCacheManager

/** The launcher: hosts the home fragments and offers the upgrade banner. */
class HomeActivity : Activity() {

    class UserData(context: Context) {
        val defaultPreferences: SharedPreferences = androidx.preference.a.a(context)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        /**
         * Read once when UserData is built; later changes to the cache are not seen through it.
         */
        val catNameEnrolled = UserCacheManager(context).catNameEnrolled
    }

    private val userData by lazy { UserData(this) }

    fun userData() = userData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        window.decorView.post(InteropRunnable(this, 7))
    }

    companion object {
        /** The banner built in this process, if any. */
        @JvmStatic
        var shownBanner: BannerType? = null
    }
}
