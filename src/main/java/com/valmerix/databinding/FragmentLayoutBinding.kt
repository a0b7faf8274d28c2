/*
 * Inflates the fragment layout shared by several fragments and finds its views by id, throwing if
 * any id is absent; each fragment sets its own text and button handling.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valmerix.R

class FragmentLayoutBinding private constructor(
    val root: View,
    val progressLayout: View,
    val messageText: TextView,
    val contentText: TextView,
    val moreButton: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentLayoutBinding {
            // The parent only supplies layout params; the fragment manager adds the returned root
            // itself, and that would fail on a view that already has a parent.
            val root = inflater.inflate(R.layout.fragment_layout, parent, false)
            return FragmentLayoutBinding(
                root, root.requireViewById(R.id.progressLayout), root.requireViewById(R.id.messageText),
                root.requireViewById(R.id.contentText), root.requireViewById(R.id.moreButton)
            )
        }
    }
}
