/*
 * Reads the learn feed from the feed store on the io scheduler and shows it one row per line, in
 * _id order. The slowLoad runnable is posted on the main handler with a 3 s delay and is cancelled
 * if the feed arrives first.
 */
package com.valmerix.fragment

import android.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.databinding.FragmentLayoutBinding
import io.reactivex.rxjava3.schedulers.Schedulers

/** The learn feed of the feed store; a slow load tells that it takes longer. */
class LearnFragmentNew : Fragment() {
    private lateinit var binding: FragmentLayoutBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0; the test shows that each run of the slowLoad runnable adds one.
     */
    var waitCount = 0

    fun requireBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLayoutBinding.inflate(inflater, container)
        val slowLoad = InteropRunnable(ProgressFragmentHolder(this), 4)
        // If the feed arrives in 1 s, slowLoad is cancelled before it runs. If it arrives in 5 s,
        // slowLoad runs at 3 s and the feed then fills contentText.
        handler.postDelayed(slowLoad, 3000)
        val resolver = inflater.context.contentResolver
        Schedulers.io().scheduleDirect {
            val feed = resolver.query(Uri.parse("content://com.valmerix.ukgactivity_feed/activity_feed_offline"), arrayOf("feed_data"), null, null, "_id")!!
                .use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) } }
            // Views may only be touched on the main thread, so the result is handed back through
            // the handler.
            handler.post {
                handler.removeCallbacks(slowLoad)
                binding.contentText.text = feed.joinToString("\n")
                handler.post(InteropRunnable(this, 5))
            }
        }
        return binding.root
    }

    fun showProgressMessage(message: String) {
        binding.messageText.text = message
    }
}

class ProgressFragmentHolder(@JvmField val fragment: LearnFragmentNew)
