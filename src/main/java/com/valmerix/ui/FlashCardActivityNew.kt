/*
 * Shows the flash card layout and posts a runnable to the decor view. requireBinding lets outside
 * code reach the private binding and throws if onCreate has not run.
 */
package com.valmerix.ui

import android.app.Activity
import android.os.Bundle
import androidx.compose.ui.viewinterop.InteropRunnable
import com.valmerix.databinding.FlashCardBinding

class FlashCardActivityNew : Activity() {
    private lateinit var binding: FlashCardBinding

    fun requireBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FlashCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.post(InteropRunnable(this, 10))
    }
}
