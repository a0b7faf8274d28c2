/*
 * A click listener that acts only when built with case 13, dismissing its dialog; any other case
 * ignores clicks.
 */
package com.valmerix.Course

import android.app.Dialog
import android.view.View

class CourseDialogListener(private val dialog: Dialog, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            13 -> dialog.dismiss()
        }
    }
}
