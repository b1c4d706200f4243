/*
 * Error handler for the draft-store save: hides the loading overlay and shows the same retry toast
 * whatever the ErrorInfo holds.
 */
package com.melnevex.tunwalai.android.activity

import android.widget.Toast
import com.melnevex.shared.models.ErrorInfo

/**
 * Callback เมื่อ saveDraftManageStore ล้มเหลว
 */
internal class SaveDraftErrorAction(
    private val activity: EDitChapterNovelActivity
) : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        Toast.makeText(activity, "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง", Toast.LENGTH_SHORT).show()
    }
}
