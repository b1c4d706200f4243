/*
 * Handles the two buttons of the republish alert, and both of them close it.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.AlertMessageBottomSheet
import kotlin.jvm.internal.Ref

class EDitEBookDetailsActivitySetEbookChangeRePublish11(
    private val alertDialog: Ref.ObjectRef<AlertMessageBottomSheet>,
    private val activity: EDitEBookDetailsActivity
) : AlertMessageBottomSheet.Listener {
    /**
     * Only the accept button goes on to checkUpdateEbook.
     */
    override fun acButton() {
        // The dialog is read from the shared Ref when the button is tapped, so it may be set after
        // this listener is built.
        alertDialog.element.dismiss()
        activity.checkUpdateEbook()
    }

    override fun cnButton() {
        alertDialog.element.dismiss()
    }
}
