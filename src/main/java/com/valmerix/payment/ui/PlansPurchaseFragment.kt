/*
 * Shows the plans layout and, once its view exists, posts a runnable on that view. requireBinding
 * exposes the private binding to outside callers and throws UninitializedPropertyAccessException
 * before onCreateView.
 */
package com.valmerix.payment.ui

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.databinding.PlansPurchaseBinding

class PlansPurchaseFragment : Fragment() {
    private lateinit var binding: PlansPurchaseBinding

    fun requireBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlansPurchaseBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.post(InteropRunnable(this, 8))
    }
}
