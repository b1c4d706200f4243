/*
 * Runs after a draft save succeeds: updates the activity's edit flags, posts a
 * REFRESH_DRAFT_CHAPTER event on the default EventBus, and passes the saved body's id to the
 * optional callback.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.event.RefreshContentEvent
import org.greenrobot.eventbus.EventBus

/**
 * Action ที่ทำหลังบันทึก draft สำเร็จ
 */
internal class DoSaveDraftAction(
    private val clearModified: Boolean,
    private val forPreview: Boolean,
    private val activity: EDitChapterNovelActivity,
    private val callback: ((String) -> Unit)?,
    private val body: ReqUpdateNovelBody
) : () -> Unit {
    override fun invoke() {
        // Modified is cleared only for a non-preview save that asked for it; a preview save leaves
        // the unsaved marker set.
        if (clearModified && !forPreview) {
            activity.isModified = false
        }
        activity.isServerData = false
        EventBus.getDefault().post(RefreshContentEvent(RefreshContentEvent.ITEM.REFRESH_DRAFT_CHAPTER))
        callback?.invoke(body.id)
    }
}
