/*
 * Shows the top classes in the shared fragment layout, with a refresh button. onCreateView and
 * every click post the same case-7 SwitchRunnable around a ClassListClickHandler, whose outer
 * field gives it the fragment. TopClassesCallback writes results into this fragment's public
 * binding.
 */
package com.valmerix.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.SwitchRunnable
import com.valmerix.R
import com.valmerix.databinding.FragmentLayoutBinding
import com.valmerix.util.UserCacheManager

/** The top classes from the server, fetched when first shown and on refresh. */
class ClassListFragment : Fragment() {
    lateinit var userCache: UserCacheManager
    lateinit var binding: FragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        userCache = UserCacheManager(inflater.context)
        binding = FragmentLayoutBinding.inflate(inflater, container)
        val clickHandler = ClassListClickHandler()
        binding.moreButton.setText(R.string.refresh)
        binding.moreButton.visibility = View.VISIBLE
        binding.moreButton.setOnClickListener(clickHandler)
        binding.root.post(SwitchRunnable(clickHandler, 7))
        return binding.root
    }

    inner class ClassListClickHandler : View.OnClickListener {
        @JvmField
        val outer = this@ClassListFragment

        override fun onClick(view: View) {
            // Each click queues one more run of the same case 7 posted in onCreateView, so rapid
            // clicks queue several.
            view.post(SwitchRunnable(this, 7))
        }
    }
}
