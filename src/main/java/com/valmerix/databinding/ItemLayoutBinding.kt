/*
 * Inflates the item list layout with no parent and finds its views by id, throwing if any id is
 * absent. The root's layout_ attributes are dropped because there is no parent to read them.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.valmerix.R

class ItemLayoutBinding private constructor(
    val root: View,
    val headerLayout: View,
    val scrollView: NestedScrollView,
    val itemsText: TextView,
    val loadingView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLayoutBinding {
            val root = inflater.inflate(R.layout.item_layout, null, false)
            return ItemLayoutBinding(
                root, root.requireViewById(R.id.headerLayout), root.requireViewById(R.id.scrollView),
                root.requireViewById(R.id.itemsText), root.requireViewById(R.id.loadingView)
            )
        }
    }
}
