/*
 * Inflates the plans layout, whose root must itself be a NestedScrollView or the cast throws. root
 * and scrollView are the same object, so scrolling one scrolls the other; plansLayout is found
 * inside it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.valmerix.R

class PlansPurchaseBinding private constructor(val root: NestedScrollView, val scrollView: NestedScrollView, val plansLayout: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PlansPurchaseBinding {
            val root = inflater.inflate(R.layout.plans_purchase, parent, false) as NestedScrollView
            return PlansPurchaseBinding(root, root, root.requireViewById(R.id.plansLayout))
        }
    }
}
