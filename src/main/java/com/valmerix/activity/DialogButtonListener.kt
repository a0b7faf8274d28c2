/*
 * A click listener for the upgrade dialog that acts only for case 4. It closes the dialog and
 * opens the plans screen over the home activity's content, with one runnable posted before the
 * fragment is added and one after.
 */
package com.valmerix.activity

import android.app.Dialog
import android.view.View
import androidx.activity.SwitchRunnable
import com.valmerix.databinding.DialogUpgradeBinding
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment

class DialogButtonListener(
    private val homeActivity: HomeActivity,
    private val binding: DialogUpgradeBinding,
    private val dialog: Dialog,
    private val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            // The banner's action: a pulse, then the plans, scrolled to the offer.
            4 -> {
                dialog.dismiss()
                val decorView = homeActivity.window.decorView
                decorView.post(SwitchRunnable(homeActivity, 8))
                val plans = PlansPurchaseFragment()
                // The back stack entry lets Back remove the plans screen again.
                homeActivity.fragmentManager.beginTransaction().add(android.R.id.content, plans).addToBackStack(null).commit()
                // Runs the commit now rather than on a later main-loop turn, so the fragment's
                // onCreateView has built its binding before the runnable posted below runs.
                homeActivity.fragmentManager.executePendingTransactions()
                decorView.post(SwitchRunnable(plans, 9))
            }
        }
    }
}
