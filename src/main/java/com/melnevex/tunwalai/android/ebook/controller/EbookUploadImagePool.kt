/*
 * Uploads every pending local image referenced by a chapter's segments, one at a time, and writes
 * the resulting server URLs back onto those segments. start() turns each SegmentImage with a local
 * path, and each local user or content image of a BaseSegmentSocial, into an
 * EbookUploadImageCenter task on a stack. Each task's success or failure callback records the URI
 * path, updates the segment and calls next(), which pops the next task. When the stack is empty,
 * next() tells the listener whether any path failed.
 */
package com.melnevex.tunwalai.android.ebook.controller

import android.content.Context
import android.net.Uri
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.utils.AppConfig
import java.util.Stack

class EbookUploadImagePool(
        private val ebookId: String,
        private val ebookChapterId: String,
        private val listData: List<BaseSegment>,
        private val uploadType: EbookUploadImageCenter.UploadType = EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE
) {

    /**
     * Stops a second start() call from queuing and uploading the same images again.
     */
    var isStarted: Boolean = false //Status of pool already start
    var listener: OnFinishTaskListener? = null

    @JvmName("applyListener")
    fun setListener(listener: OnFinishTaskListener?) {
        this.listener = listener
    }
    /**
     * Last in, first out: if segments A, B and C each queue a task, C uploads first and A last.
     */
    private var stackTask = Stack<EbookUploadImageCenter>()
    /**
     * Any entry here turns the final report into onFail, even if other uploads succeeded.
     */
    var listFail: MutableList<String> = mutableListOf()
    var listSuccess: MutableList<String> = mutableListOf()
    lateinit var melnevexNumbericId :String

    fun start(context: Context) {
        val userInfoModel = AppConfig.getInstance().getUserInfoModel()
        // This runs before the isStarted check, so every start() call needs user info in
        // AppConfig; the non-null assertion throws otherwise.
        this.melnevexNumbericId = userInfoModel!!.authorizeModel.melnevexNumericId
        if (isStarted) return
        isStarted = true
        listData.forEach {
            if (it is SegmentImage) {
                // Segments with a null or blank local path queue no task and stay untouched.
                if (it.localImagePath.isNullOrBlank().not()) {
                    val uri = Uri.parse(it.localImagePath)
                    val task =
                            EbookUploadImageCenter(context, ebookId, ebookChapterId, uri, object : EbookUploadImageCenter.OnUploadImageListener {
                                override fun onResizeForImageBase64(bytes: ByteArray?) {}
                                override fun onFinish(newUrl: String) {
                                    // Replaces the local reference with the server URL, so the
                                    // segment no longer counts as pending.
                                    it.imageUrl = newUrl
                                    it.localImagePath = null
                                    // When the parsed URI has no path component, the upload is not
                                    // recorded in either list.
                                    uri.path?.let { path -> listSuccess.add(path) }
                                    next()
                                }

                                override fun onFail(message: String?) {
                                    // On failure the local path is kept, and only the temporary
                                    // URL is emptied.
                                    it.tempUrl = ""
                                    uri.path?.let { path -> listFail.add(path) }
                                    next()
                                }
                            }, melnevexNumbericId )
                    stackTask.add(task)
                }
            } else if (it is BaseSegmentSocial) {
                if (it.contentSocial?.localUserImageUrl.isNullOrEmpty().not()) {
                    val uri = Uri.parse(it.contentSocial?.localUserImageUrl)
                    val task = EbookUploadImageCenter(context, ebookId, ebookChapterId, uri, object : EbookUploadImageCenter.OnUploadImageListener {
                        override fun onResizeForImageBase64(bytes: ByteArray?) {}
                        override fun onFinish(newUrl: String) {
                            it.contentSocial?.userImageUrl = newUrl
                            it.contentSocial?.localUserImageUrl = null
                            uri.path?.let { path -> listSuccess.add(path) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            it.contentSocial?.tempUserImageUrl = ""
                            uri.path?.let { path -> listFail.add(path) }
                            next()
                        }
                    }, melnevexNumbericId )
                    stackTask.add(task)
                }
                if (it.contentSocial?.localContentImageUrl.isNullOrEmpty().not()) {
                    val uri = Uri.parse(it.contentSocial?.localContentImageUrl)
                    val task = EbookUploadImageCenter(context, ebookId, ebookChapterId, uri, object : EbookUploadImageCenter.OnUploadImageListener {
                        override fun onResizeForImageBase64(bytes: ByteArray?) {}
                        override fun onFinish(newUrl: String) {
                            it.contentSocial?.contentImageUrl = newUrl
                            it.contentSocial?.localContentImageUrl = null
                            uri.path?.let { path -> listSuccess.add(path) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            it.contentSocial?.tempContentImageUrl = ""
                            uri.path?.let { path -> listFail.add(path) }
                            next()
                        }
                    }, melnevexNumbericId )
                    stackTask.add(task)
                }
            }
        }
        // Starts the chain; if no task was queued, the stack is empty and the listener gets
        // onCompleteListener at once.
        next()
    }

    /**
     * Called once by start() and then once by each task callback, so only one upload runs at a
     * time.
     */
    fun next() {
        if (stackTask.isEmpty().not()) {
            stackTask.pop().upload(uploadType)
        } else {
            if (listFail.isEmpty()) {
                listener?.onCompleteListener(this@EbookUploadImagePool)
            } else {
                listener?.onFail(this@EbookUploadImagePool)
            }
        }
    }

    /**
     * Both callbacks pass the pool itself, so the caller can read listSuccess and listFail.
     */
    interface OnFinishTaskListener {
        fun onCompleteListener(pool: EbookUploadImagePool)
        fun onFail(pool: EbookUploadImagePool)
    }
}
