/*
 * When the publish dialog is dismissed, input focus returns to the editor's chapter title field.
 */
package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface

class PublishDialogDismissListener(
    private val activity: EDitChapterNovelActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        activity.binding.editTextChapterTitle.requestFocus()
    }
}
