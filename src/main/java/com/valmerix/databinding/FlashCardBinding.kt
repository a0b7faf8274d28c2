/*
 * Inflates the flash card layout with no parent, so its root's layout_ attributes are not applied.
 * Finding contentLayout throws if the layout lacks that id.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import com.valmerix.R

class FlashCardBinding private constructor(val root: View, val contentLayout: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FlashCardBinding {
            val root = inflater.inflate(R.layout.flash_card, null, false)
            return FlashCardBinding(root, root.requireViewById(R.id.contentLayout))
        }
    }
}
