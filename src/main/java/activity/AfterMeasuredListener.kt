/*
 * Waits for the editor view's first real layout, then decides once where its content comes from:
 * the local database for drafts or new items, otherwise the server, or, when offline, a dialog
 * whose button closes the activity.
 */
package activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.melnevex.library.writer.novel.editor.WriterEditText

class AfterMeasuredListener(val view: View, val activity : BaseEditEbookActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero width or height means layout has not finished, so the callback keeps waiting for
        // the next pass.
        if (view.measuredWidth > 0 &&  view.measuredHeight >0) {
            // Removing the listener first stops later layout passes from loading the content
            // again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val editText = view as WriterEditText
            if (activity.isDraft() || activity.isNew()) {
                activity.loadDataFromDatabase()
            }else {
                //update new data from server
                if (activity.hasInternetConnection()) {
                    activity.loadData()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("ไม่สามารถเชื่อมต่อกับระบบได้ กรุณาลองใหม่อีกครั้ง")
                    builder.setPositiveButton("ตกลง",  FinishOnDismissListener (activity = activity))
                    builder.create()
                    builder.show()
                }
            }
        }
    }
}
