package com.melnevex.tunwalai.android.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.toJSONObject

open class ReaderActivity : BaseActivity(),
    ReaderToolbarToggleInterface,
    UnlockChapterDialogFragment.OnBottomBarListener,
    SchedulePostInterface
{
    /**
     * @param isAdd true to add the story to favourites, false to remove it
     */
    private fun doAddFavoriteAPI(isAdd: Boolean) {
        val melnevexId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
        val storyId = mViewModel.storyDetailModel.value?.id
        // Both ids are required; if either is missing, no request is sent and nothing is tracked.
        if (melnevexId != null && storyId != null) {
            (if (isAdd) {
                // This event fires only when adding, and fires before the request result is known.
                GATrackingController.getInstant().tagEventAnalytics(
                    this,
                    GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName,
                    GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName
                )
                MemberAPI.getApiService().favStory("YOUR_APP_ID", melnevexId, storyId)
            } else {
                MemberAPI.getApiService().unfavStory("YOUR_APP_ID", melnevexId, storyId)
            })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribe(ResultSingleObserver<Boolean> { })
        }
    }

    private fun fetchAddToLib() {
        var nullableStoryId = mViewModel.storyDetailModel.getValue()?.id
        // Only the story id is checked; a missing member id reaches toString() and is sent as the
        // text "null".
        if (nullableStoryId != null) {
            MemberAPI.getApiService()
                .getStoryUserStateInfo(
                    "YOUR_APP_ID",
                    AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                    nullableStoryId
                )
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                    // Errors are dropped, so the favourite flag and button keep their previous
                    // state.
                    override fun onError(errorInfo: ErrorInfo) {}

                    override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                        // The model is read when the result arrives, so the result is discarded if
                        // the model has become null by then.
                        mViewModel.getStoryDetailModel().getValue()?.run {
                            isFavorite = result.data.isFavorite
                            checkButtonAddToFavorite()
                        }
                    }
                })
        }
    }

    private fun trackAmplitudeAddBookToLibrary(
        eventDetail: String? = null,
        eventSource: String? = null
    ) {
        mViewModel.getStoryDetailModel().getValue()?.run {
            // A missing writer id becomes "0", a null story type "novel" and a missing group 0.
            AmplitudeTrackingController.trackEvent(
                "add_book_to_library", AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                    bookId = id,
                    writerId = (writer?.getMelnevexNumericId() ?: "0"),
                    bookType = storyType.takeIf { it != null } ?: "novel",
                    categoryId = groupId?.toInt() ?: 0,
                    totalChapter = numChapter,
                    isContainPaidChapter = hasPaidChapter,
                    isFinished = isEnd,
                    eventSource ?: AmplitudeTrackingController.EventSource.READER.source,
                    eventDetail
                ).toJSONObject()
            )
        }
    }

    override fun onEventItem(actionId: Int) {
        // 0 - comment
        // 1 - give star
        // 2 - adjust features
        // 3 - previous page
        // 4 - next page
        when (actionId) {
            0 -> mViewModel.navigateToComment(getChapterId())
            1 -> showDialogGiveStar()
            2 -> adjustFeature(true)
            3 -> binding.slidingPageLayout.previousCollapsedPage()
            4 -> binding.slidingPageLayout.nextCollapsedPage()
        }
    }

    // This does nothing here; subclasses override it to load chapters.
    open fun loadChapterList() {
    }

    companion object {
        private const val EXTRA_STORY_ID = "ReaderActivity.EXTRA_STORY_ID"
        private const val EXTRA_CHAPTER_ID = "ReaderActivity.EXTRA_CHAPTER_ID"
        /**
         * This key uses a different prefix from the others, so readers must use this exact string.
         */
        private const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT = "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"
        private const val IS_PREVIEW = "ReaderActivity.IS_PREVIEW"
        private const val IS_PURCHASED = "ReaderActivity.IS_PURCHASED"

        const val KEY_SHOW_ALL_CHAPTER = "ReaderActivity.KEY_SHOW_ALL_CHAPTER"

        fun getIntent(
            context: Context, storyId: String, chapterId: String?,
            isPreview: Boolean, isShowAllChapter: Boolean, isPurchased: Boolean,
            shouldNavigateToComment: Boolean = false
        ): Intent {
            // This always starts ReaderActivity itself, never a subclass.
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, storyId)
            // chapterId may be null and is stored as a null extra.
            intent.putExtra(EXTRA_CHAPTER_ID, chapterId)
            intent.putExtra(IS_PREVIEW, isPreview)
            intent.putExtra(KEY_SHOW_ALL_CHAPTER, isShowAllChapter)
            intent.putExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, shouldNavigateToComment)
            intent.putExtra(IS_PURCHASED, isPurchased)
            return intent
        }

        fun isHavePermissions(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_SETTINGS
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
