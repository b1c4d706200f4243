/*
 * Uploads the local images referenced by a list of chat content events and replaces each local
 * path with the returned remote URL, then tells a listener once all uploads have answered. start
 * keeps only events with a pending local image and runs up to three uploads per event through
 * uploadImage. It zips their Boolean outcomes into one value per event and collects the values
 * into a list, working on the io scheduler and delivering on the main scheduler. uploadImage wraps
 * ChatUploadImageCenter's callbacks in a Flowable that emits one true or false and completes. On
 * success it mutates the event in place.
 */
package com.melnevex.tunwalai.android.novel.controller

import android.content.Context
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.controller.ChatUploadImageCenter
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import java.util.Stack

class ChatUploadImagePool(val storyId: String, private var mListData: List<ContentEvent>, val listener: OnFinishTaskListener) {

    private val compositeDisposable = CompositeDisposable()
    private var isStarted = false
    lateinit var melnevexNumericId: String
    private var stackTask = Stack<ChatUploadImageCenter>()
    private var listFail = mutableListOf<String>()
    private var listSuccess = mutableListOf<String>()
    /**
     * Content types whose avatar and content images are uploaded too, matched exactly against
     * content.type.
     */
    private val listSocialUploadImage = mutableListOf(
            "social/facebook",
            "social/instagram",
            "social/twitter"
    )

    fun start(context: Context) {
        // Set before the isStarted check, so each call refreshes it; falls back to "0" when there
        // is no user or authorize model.
        this@ChatUploadImagePool.melnevexNumericId = AppConfig.getInstance().getUserInfoModel()?.getAuthorizeModel()?.melnevexNumericId
                ?: "0"

        if (isStarted) {
            return
        }
        compositeDisposable.add(Flowable.fromIterable(mListData)
                // keep only events that still have a local image to upload
                .filter({ it.content.localImagePath != null || (listSocialUploadImage.contains(it.content.type) && (it.content.contentSocial.localUserImageUrl != null || it.content.contentSocial.localContentImageUrl != null)) })
                .flatMap {
                    // Image kinds that are absent become Flowable.just(false), so zip always has
                    // three sources with one value each and emits exactly one Boolean per event.
                    val imageObservable = if (it.content.localImagePath != null) uploadImage(context, it, UploadType.CONTENT_IMAGE) else Flowable.just(false)

                    var socialUserImageObservable = Flowable.just(false)
                    var socialContentImageObservable = Flowable.just(false)

                    if (listSocialUploadImage.contains(it.content.type)) {
                        socialUserImageObservable = if (it.content.contentSocial.localUserImageUrl != null) uploadImage(context, it, UploadType.SOCIAL_USER_IMAGE) else Flowable.just(false)
                        socialContentImageObservable = if (it.content.contentSocial.localContentImageUrl != null) uploadImage(context, it, UploadType.SOCIAL_CONTENT_IMAGE) else Flowable.just(false)
                    }

                    // True if any of the event's uploads succeeded; for example, content image ok,
                    // avatar failed and no social content image gives true or false or false =
                    // true.
                    return@flatMap Flowable.zip(imageObservable, socialUserImageObservable, socialContentImageObservable, Function3<Boolean, Boolean, Boolean, Boolean> { t1: Boolean, t2: Boolean, t3: Boolean ->
                        t1 or t2 or t3
                    })
                }
                .toList()
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    for (boolean in it) {
                        if (boolean == false) {
                            // something wrong
                        }
                    }
                    // Runs after toList has one value per filtered event, and also when nothing
                    // passed the filter (empty list).
                    listener.onCompleteListener(this)
                }, {
                    // Errors, such as an exception thrown inside uploadImage's create block, end
                    // the chain here, and the listener is then never called.
                    FirebaseCrashlytics.getInstance().recordException(it)
                }))
    }

    fun uploadImage(context: Context, item: ContentEvent, uploadType: UploadType): Flowable<Boolean> {
        return Flowable.create({
            val uri = when (uploadType) {
                UploadType.CONTENT_IMAGE -> Uri.parse(item.content.localImagePath)
                UploadType.SOCIAL_USER_IMAGE -> Uri.parse(item.content.contentSocial.localUserImageUrl)
                UploadType.SOCIAL_CONTENT_IMAGE -> Uri.parse(item.content.contentSocial.localContentImageUrl)
            }
            // A missing Uri still emits a single false and completes, so zip is not left waiting.
            uri ?: run {
                it.onNext(false)
                it.onComplete()
                return@create
            }

            // The user id falls back to "" here, unlike start. storyId must parse as a Long, or
            // the throw becomes an error for the whole chain.
            val uploadImageCenter = ChatUploadImageCenter(context, AppConfig.getInstance().getUserInfoModel()?.getAuthorizeModel()?.melnevexNumericId
                    ?: "", storyId.toLong(), uri, object : ChatUploadImageCenter.OnUploadImageListener {
                // Clearing the local field means a later start would no longer select this image
                // for upload.
                override fun onFinish(newUrl: String) {
                    when (uploadType) {
                        UploadType.CONTENT_IMAGE -> {
                            item.content.localImagePath = null
                            item.content.imageUrl = newUrl
                        }
                        UploadType.SOCIAL_USER_IMAGE -> {
                            item.content.contentSocial.localUserImageUrl = null
                            item.content.contentSocial.userImageUrl = newUrl
                        }
                        UploadType.SOCIAL_CONTENT_IMAGE -> {
                            item.content.contentSocial.localContentImageUrl = null
                            item.content.contentSocial.contentImageUrl = newUrl
                        }
                    }

                    it.onNext(true)
                    it.onComplete()
                }

                // A failure emits false instead of an error, so one bad image doesn't cancel the
                // other uploads.
                override fun onFail(message: String?) {
                    it.onNext(false)
                    it.onComplete()
                }
            })

            // Values come only from the callbacks, so this Flowable stays open until onFinish or
            // onFail runs.
            uploadImageCenter.upload()

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Picks which local field is read and which remote field receives the new URL.
     */
    enum class UploadType {
        CONTENT_IMAGE,
        SOCIAL_USER_IMAGE,
        SOCIAL_CONTENT_IMAGE
    }

    interface OnFinishTaskListener {
        fun onCompleteListener(chatUploadImagePool: ChatUploadImagePool)
    }

}
