/*
 * Uploads every local image referenced by a list of novel segments, one at a time, and writes the
 * returned URLs back into those segments. start walks the segments and pushes one upload task onto
 * a stack for each local path it finds. It then calls next, which pops and runs one task. Each
 * task's success or failure callback records the image path and calls next again, so only one
 * upload runs after the last has reported. When the stack is empty, next tells the listener
 * whether every upload in the run succeeded.
 */
package com.melnevex.tunwalai.android.novel.controller

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.controller.NovelUploadImageCenter
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.Stack

class NovelUploadImagePool(
        listData: List<BaseSegment>,
        private val uploadType : NovelUploadImageCenter.UploadType = NovelUploadImageCenter.UploadType.NOVEL_CONTENT_IMAGE) {

    /**
     * Segments are changed in place by the upload callbacks, so callers see the new URLs in this
     * same list.
     */
    val mListData: List<BaseSegment> = listData
    /**
     * Tasks are popped last-in-first-out: for image segments A, B, C queued in that order, the
     * upload order is C, B, A.
     */
    private var stackTask: Stack<NovelUploadImageCenter> = Stack()
    private var listener: OnFinishTaskListener? = null
    private var isStarted: Boolean = false
    /**
     * Holds the Uri paths of uploads that failed. next checks it to choose between
     * onCompleteListener and onFail.
     */
    val listFail: MutableList<String> = ArrayList()
    val listSuccess: MutableList<String> = ArrayList()
    lateinit var melnevexNumericId : String

    fun setListener(listener: OnFinishTaskListener?) {
        this.listener = listener
    }

    fun start(context: Context) {
        // Falls back to "0" when storage has no id. The value is passed to every task created
        // below.
        melnevexNumericId = UserStorage.getMelnevexId() ?: "0"

        if (isStarted) return
        // Clearing the failures keeps an earlier run's errors from turning this run's result into
        // onFail.
        listFail.clear()
        for (segment in mListData) {
            if (segment is SegmentImage) {
                // A blank or null local path means there is nothing to upload. Segments that
                // already succeeded had their path nulled, so they are skipped on a later run.
                if (!segment.localImagePath.isNullOrBlank()) {
                    val uri = Uri.parse(segment.localImagePath)
                    val uploadImage = NovelUploadImageCenter(context, uri, object : NovelUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            // The server URL replaces the local reference. localImagePath is
                            // nulled so this image is not queued again.
                            segment.imageUrl = newUrl
                            segment.localImagePath = null
                            // update path list
                            uri.path?.let { listSuccess.add(it) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            // A failed upload keeps localImagePath, so a later start queues the
                            // same image again.
                            segment.tempUrl = "Failed!"
                            uri.path?.let { listFail.add(it) }
                            next()
                        }
                    }, melnevexNumericId)
                    this.stackTask.add(uploadImage)
                }
            } else if (segment is BaseSegmentSocial) {
                // One social segment can queue up to two tasks, one for the user image and one for
                // the content image, each with its own callbacks.
                if (!TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl)) {
                    val uri = Uri.parse(segment.contentSocial?.localUserImageUrl)
                    val uploadImage = NovelUploadImageCenter(context, uri, object : NovelUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            segment.contentSocial?.userImageUrl = newUrl
                            segment.contentSocial?.localUserImageUrl = null
                            uri.path?.let { listSuccess.add(it) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            // A failure only blanks the temp URL. The local URL stays for another
                            // attempt.
                            segment.contentSocial?.tempUserImageUrl = ""
                            uri.path?.let { listFail.add(it) }
                            next()
                        }
                    }, melnevexNumericId)
                    this.stackTask.add(uploadImage)
                }
                if (!TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)) {
                    val uri = Uri.parse(segment.contentSocial?.localContentImageUrl)
                    val uploadImage = NovelUploadImageCenter(context, uri, object : NovelUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            segment.contentSocial?.contentImageUrl = newUrl
                            segment.contentSocial?.localContentImageUrl = null
                            uri.path?.let { listSuccess.add(it) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            segment.contentSocial?.tempContentImageUrl = ""
                            uri.path?.let { listFail.add(it) }
                            next()
                        }
                    }, melnevexNumericId)
                    this.stackTask.add(uploadImage)
                }
            }
        }
        // If nothing was queued, this call finds the stack empty and at once reports completion,
        // because listFail was just cleared.
        next()
    }

    /**
     * Runs the next queued upload, or ends the run. It is called once from start and once from
     * each task callback.
     */
    fun next() {
        if (!stackTask.isEmpty()) {
            val ut = stackTask.pop()
            ut.upload(uploadType)
        } else {
            // One failed image is enough to report onFail, even if the others succeeded. The
            // listener gets the pool so it can read listSuccess and listFail.
            if (listFail.isEmpty()) {
                listener?.onCompleteListener(this)
            } else {
                listener?.onFail(this)
            }
        }

    }

    interface OnFinishTaskListener {

        fun onCompleteListener(taskPool: NovelUploadImagePool)

        fun onFail(taskPool: NovelUploadImagePool)
    }
}
