/*
 * idleUntil pumps the main looper until a condition holds, useServerStandIn points RestClient at
 * an AppServer started on first use, and logged reads ShadowLog messages by tag.
 */
package com.valmerix

import android.os.Looper
import com.valmerix.retrofit2.RestClient
import com.valmerix.server.AppServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Runs the main looper until the condition holds, while background work (store, server) answers. */
fun idleUntil(condition: () -> Boolean) {
    // 1000 rounds with a 10 ms sleep allow about ten seconds; the sleep gives server threads time
    // to answer.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

private val server by lazy { AppServer.start() }

/** Points the app's server setting at the server stand-in. */
fun useServerStandIn() {
    RestClient.baseUrl = server.url()
}

fun logged(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }
