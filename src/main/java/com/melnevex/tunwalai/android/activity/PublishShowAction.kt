/*
 * Publishes the chapter as visible, choosing create for a new chapter and update otherwise, both
 * with PublishStatus.SHOW.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus

/**
 * Action สำหรับ publish dialog (แสดง publish)
 */
internal class PublishShowAction(private val activity: EDitChapterNovelActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isNew()) activity.create(PublishStatus.SHOW)
        else activity.update(PublishStatus.SHOW)
    }
}
