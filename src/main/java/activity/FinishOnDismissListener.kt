/*
 * Dialog button handler that dismisses the dialog, then finishes the given edit activity.
 */
package activity

import android.content.DialogInterface

class FinishOnDismissListener(val activity: BaseEditEbookActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        activity.finish()
    }
}
