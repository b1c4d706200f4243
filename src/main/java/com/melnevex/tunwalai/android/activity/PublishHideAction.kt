/*
 * Publishes the chapter as hidden: a new chapter goes through create, an existing one through
 * update, both with PublishStatus.HIDE.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus

/**
 * Action สำหรับ publish dialog (ไม่แสดง publish)
 */
internal class PublishHideAction(private val activity: EDitChapterNovelActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isNew()) activity.create(PublishStatus.HIDE)
        else activity.update(PublishStatus.HIDE)
    }
}
