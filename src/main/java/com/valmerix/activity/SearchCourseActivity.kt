/*
 * Sets no layout and posts SwitchRunnable(this, 4) to the decor view, which runs it once the view
 * is attached, after onCreate returns.
 */
package com.valmerix.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.SwitchRunnable
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.util.UserCacheManager

class SearchCourseActivity : Activity() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.post(SwitchRunnable(this, 4))
    }
}
