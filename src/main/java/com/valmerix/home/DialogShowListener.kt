/*
 * Once the dialog is shown, sets its window to full width and content height, using the dialog it
 * was built with rather than the one passed in.
 */
package com.valmerix.home

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

/** Fits the shown dialog's window to the screen width. */
class DialogShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
