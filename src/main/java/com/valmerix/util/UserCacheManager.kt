/*
 * Keeps the token and enrolled category name in a private preferences file. An unset key reads as
 * an empty string, so !! never throws on it. Writes use apply: the value is visible in memory at
 * once and saved to disk later.
 */
package com.valmerix.util

import android.content.Context

/** The signed-in user's cache in the app's preferences; sign-in fills it. */
class UserCacheManager(context: Context) {
    private val preferences = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE)

    var token: String
        get() = preferences.getString("token", "")!!
        set(value) = preferences.edit().putString("token", value).apply()

    var catNameEnrolled: String
        get() = preferences.getString("cat_name_enrolled", "")!!
        set(value) = preferences.edit().putString("cat_name_enrolled", value).apply()
}
