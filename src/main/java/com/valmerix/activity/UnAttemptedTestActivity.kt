/*
 * onCreate takes category_id from the intent and posts a runnable to the decor view. loadTests
 * fetches one page of unattempted tests for a category from RestClient on the io scheduler. Either
 * outcome hides the loading view: success shows the tests one per line, failure shows the error's
 * message.
 */
package com.valmerix.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.SwitchRunnable
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.databinding.ItemLayoutBinding
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.schedulers.Schedulers

/** A page of the unattempted tests of the intent's category_id, from the server. */
class UnAttemptedTestActivity : Activity() {
    lateinit var categoryId: String
    var pageIndex = 1
    private lateinit var binding: ItemLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so the lateinit field is always set.
        categoryId = intent.getStringExtra("category_id").orEmpty()
        window.decorView.post(SwitchRunnable(this, 6))
    }

    fun loadTests(categoryId: String, page: String) {
        binding.root.post(InteropRunnable(binding, 9))
        RestClient.getService().getUnattemptedTests(categoryId, page).subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.b.a()).subscribe({ tests ->
                binding.loadingView.visibility = View.GONE
                // Tests T1 and T2 show as two lines, T1 then T2; an empty list shows no text.
                binding.itemsText.text = tests.joinToString("\n")
                binding.root.post(SwitchRunnable(binding, 10))
            }, {
                binding.loadingView.visibility = View.GONE
                binding.itemsText.text = it.message
            })
    }
}
