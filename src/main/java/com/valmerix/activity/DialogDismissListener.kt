/*
 * A click listener that dismisses its dialog only when built with case 9; any other case ignores
 * clicks.
 */
package com.valmerix.activity

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            9 -> dialog.dismiss()
        }
    }
}
