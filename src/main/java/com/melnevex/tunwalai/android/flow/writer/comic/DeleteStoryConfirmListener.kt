/*
 * Links the confirm bottom sheet to the editor: when the sheet invokes its callback, the
 * activity's deleteStory runs.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

class DeleteStoryConfirmListener(private val activity : ComicEditorActivity) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.deleteStory()
    }
}
