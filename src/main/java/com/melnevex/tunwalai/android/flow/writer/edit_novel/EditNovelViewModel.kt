/*
 * Backs the novel edit screen: it loads writer story categories into observable LiveData and turns
 * the callback-based story create, story edit and image upload calls into suspend functions that
 * return Result. getCategory runs in viewModelScope and posts the mapped GroupInfo list to
 * category. addStory, editStory and uploadImage each suspend until their listener resumes them, so
 * a success or a failure comes back as a value rather than as an exception. checkUploadImage calls
 * shouldUploadImages first, so uploadImage runs only when at least one segment still holds a local
 * image.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.BaseCreateStory
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.asThrowable
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.writer.GroupInfo
import com.melnevex.shared.models.writer.WriterStoryCategoryRequestModel
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.AmplitudeCreateStory
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class EditNovelViewModel(
    private val getWriterStoryCategoryUseCase: GetWriterStoryCategoryUseCase,
) : ViewModel() {

    private val _category: MutableLiveData<List<GroupInfo>> = MutableLiveData<List<GroupInfo>>()
    val category: LiveData<List<GroupInfo>> = _category
    private val _errorInfo: MutableLiveData<ErrorInfo> = MutableLiveData<ErrorInfo>()
    val errorInfo: LiveData<ErrorInfo> = _errorInfo

    fun getCategory(context: Context) {
        // A missing id is sent as an empty string, not skipped, and the request always asks for
        // type "n".
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: ""
        viewModelScope.launch {
            // The use case returns a flow that is collected for as long as the scope lives; a
            // result whose get() gives null posts nothing, so category keeps its previous list.
            getWriterStoryCategoryUseCase(
                WriterStoryCategoryRequestModel(
                    melnevexId = melnevexId,
                    type = "n"
                )
            ).collect { result ->
                result.get()?.let { categoryList ->
                    val groupInfoLst = categoryList.map {
                        // Each category maps to a GroupInfo (id to groupId, name to groupSubject,
                        // shortName to groupShortDescription) and keeps its order in the list.
                        GroupInfo().apply {
                            groupId = it.id
                            groupSubject = it.name
                            groupShortDescription = it.shortName
                        }
                    }
                    // Each emission replaces the whole list rather than appending to it.
                    _category.postValue(groupInfoLst)
                }
            }
        }
    }

    suspend fun addStory(melnevexId: String, infoRequest: WriterStoryInfo): Result<WriterStoryInfo?> {
        // The caller stays suspended until onError or onComplete resumes the continuation.
        return suspendCancellableCoroutine {
            StoryWriterAPI.addStory(melnevexId, infoRequest, object :
                IRequestListener<BaseCreateStory> {
                override fun onError(errorInfo: ErrorInfo) {
                    // An API error becomes a Result.Error that holds the converted throwable, so
                    // callers branch on the result instead of catching.
                    it.resume(Result.Error(errorInfo.asThrowable))
                }

                override fun onComplete(result: BaseCreateStory) {
                    // The tracked melnevexId comes from UserStorage, not from the parameter. It
                    // falls back to "0", and a missing groupId is tracked as category 0.
                    val createNovelEvent = AmplitudeCreateStory(
                        storyId = result.data.storyId.toString(),
                        writerUserId = UserStorage.getMelnevexId() ?: "0",
                        category = result.data.groupId ?: 0
                    )
                    // The event is sent before the continuation resumes, so it is already logged
                    // when the caller sees the success.
                    AmplitudeTrackingController.trackEvent(
                        eventName = "create_story",
                        eventValue = createNovelEvent.toJSONObject()
                    )
                    // The returned data may be null, as the Result<WriterStoryInfo?> type allows.
                    it.resume(Result.Success(result.data))
                }
            })
        }
    }

    suspend fun editStory(
        melnevexId: String,
        storyId: Long,
        infoRequest: WriterStoryInfo
    ): Result<WriterStoryInfo?> {
        return suspendCancellableCoroutine {
            // Unlike addStory, a successful edit sends no tracking event.
            StoryWriterAPI.editStory(melnevexId, storyId, infoRequest, object :
                IRequestListener<BaseCreateStory> {
                override fun onError(errorInfo: ErrorInfo) {
                    it.resume(Result.Error(errorInfo.asThrowable))
                }

                override fun onComplete(result: BaseCreateStory) {
                    it.resume(Result.Success(result.data))
                }
            })
        }
    }

    suspend fun checkUploadImage(
        context: Context,
        segmentList: List<BaseSegment?>?
    ): Result<Unit> {
        // A null or empty list returns success at once, without creating an upload pool.
        return if (segmentList == null || segmentList.isEmpty()) {
            Result.Success(Unit)
        } else if (shouldUploadImages(segmentList)) {
            uploadImage(context, segmentList)
        } else {
            Result.Success(Unit)
        }
    }

    @Suppress("IfThenToElvis")
    suspend fun uploadImage(
        context: Context,
        segmentList: List<BaseSegment?>?
    ): Result<Unit> {
        return suspendCancellableCoroutine {
            // Null segments are dropped before the pool is built, and a null list yields an empty
            // pool.
            val uploadImagePool = NovelUploadImagePool(segmentList.orEmpty().filterNotNull())
            // The listener is attached before start(), so neither callback can fire before the
            // continuation is ready.
            uploadImagePool.setListener(object :
                NovelUploadImagePool.OnFinishTaskListener {
                override fun onCompleteListener(taskController: NovelUploadImagePool) {
                    it.resume(Result.Success(Unit))
                }

                override fun onFail(taskController: NovelUploadImagePool) {
                    // Every failure reports the same localized message, with no detail about which
                    // image failed.
                    it.resume(
                        Result.Error(
                            ErrorInfo.create(
                                context.getString(R.string.text_failed_to_upload_image)
                            ).asThrowable
                        )
                    )
                }
            })
            uploadImagePool.start(context)
        }
    }

    /**
     * The scan returns true at the first segment with a pending local file. For [text, image with
     * path "", image with path "/a.jpg"], it returns true at the third entry.
     */
    fun shouldUploadImages(segmentList: List<BaseSegment?>): Boolean {
        for (segment in segmentList) {
            if (segment is SegmentImage) {
                if (!segment.localImagePath.isNullOrEmpty()) {
                    return true
                }
            } else if (segment is BaseSegmentSocial) {
                // A social segment counts if either its user image or its content image still has
                // a local path.
                if (!TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl) || !TextUtils.isEmpty(
                        segment.contentSocial?.localContentImageUrl
                    )
                ) {
                    return true
                }
            }
        }
        // Reached only when no segment has a local image path, for example when every image
        // already has an empty local path.
        return false
    }

    companion object {}
}
