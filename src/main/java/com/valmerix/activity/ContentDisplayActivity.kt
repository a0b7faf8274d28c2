/*
 * Uses a bare TextView as the whole screen and stores a deferred lookup of the content page whose
 * content_id matches the intent extra. onCreate only stores the lookup and posts a runnable to the
 * decor view. The query runs when runPendingAction invokes the private action, which it takes and
 * clears, so the lookup runs at most once.
 */
package com.valmerix.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.R

/** Shows the content page of the content page store that the intent's content_id names. */
class ContentDisplayActivity : Activity() {
    private var pendingAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageText = TextView(this)
        setContentView(pageText)
        val pages = Uri.parse("content://com.valmerix.ukgcontent_page/content_page_offline")
        val contentId = arrayOf(intent.getStringExtra("content_id"))
        pendingAction = {
            pageText.text = contentResolver.query(pages, arrayOf("content_page_data"), "content_id=?", contentId, null)!!.use {
                // Only the first matching row is shown; no match shows the not_found string.
                if (it.moveToFirst()) it.getString(0) else getString(R.string.not_found)
            }
        }
        window.decorView.post(InteropRunnable(this, 1))
    }

    companion object {
        @JvmStatic
        fun runPendingAction(activity: ContentDisplayActivity) {
            // Clearing before invoking means a second call, even one made from inside the action,
            // finds null and does nothing.
            val action = activity.pendingAction
            activity.pendingAction = null
            action?.invoke()
        }
    }
}
