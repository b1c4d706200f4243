/*
 * Shows a list dialog, and each item tap reaches the given listener with that item's index.
 */
package misatra

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun AlertDialog.Builder.createAlertListSelection(list:List<String>,l:DialogInterface.OnClickListener){
    this.setItems(list.toTypedArray(),l)
            .create()
            .show()
}
