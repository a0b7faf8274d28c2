/*
 * Holds the upgrade dialog's views, each found once by id in bind. The root must itself be the
 * ScrollView, or the cast throws. requireViewById throws IllegalArgumentException for any id the
 * layout lacks, so a layout change fails at bind rather than on later use.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.valmerix.R

class DialogUpgradeBinding private constructor(
    val scrollContainer: ScrollView,
    val actionLayout: RelativeLayout,
    val titleText: TextView,
    val descriptionText: TextView,
    val closeButton: Button
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = DialogUpgradeBinding(
            root as ScrollView, root.requireViewById(R.id.actionLayout), root.requireViewById(R.id.titleText),
            root.requireViewById(R.id.descriptionText), root.requireViewById(R.id.closeButton)
        )
    }
}
