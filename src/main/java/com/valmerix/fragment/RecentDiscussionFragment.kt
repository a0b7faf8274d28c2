/*
 * Shows recent discussions, appending each fetched page to what is already shown. onCreateView and
 * every More click post the same case-6 runnable on this fragment. loadDiscussions fetches the
 * given page on the io scheduler.
 */
package com.valmerix.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewinterop.InteropRunnable
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.R
import com.valmerix.databinding.FragmentLayoutBinding
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.schedulers.Schedulers

/** The recent discussions from the server, a page more on each request. */
class RecentDiscussionFragment : Fragment() {
    var firebaseAnalytics: FirebaseAnalytics? = null
    var callCount = 0
    private lateinit var binding: FragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        firebaseAnalytics = FirebaseAnalytics.getInstance(inflater.context)
        binding = FragmentLayoutBinding.inflate(inflater, container)
        binding.moreButton.setText(R.string.more)
        binding.moreButton.visibility = View.VISIBLE
        binding.moreButton.setOnClickListener { it.post(InteropRunnable(this, 6)) }
        binding.root.post(InteropRunnable(this, 6))
        return binding.root
    }

    fun loadDiscussions(page: Int) {
        RestClient.getService().getRecentDiscussions(page).subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.b.a()).subscribe({ discussions ->
                binding.progressLayout.visibility = View.GONE
                // Appends rather than replaces: page 1 with a and b, then page 2 with c, leaves a,
                // b and c, each on its own line.
                discussions.forEach { binding.contentText.append(it + "\n") }
            }, { binding.contentText.append(it.message + "\n") })
    }
}
