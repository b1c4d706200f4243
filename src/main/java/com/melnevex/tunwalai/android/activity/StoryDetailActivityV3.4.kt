package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.manager.PreventCrashLinearManager
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController.EVENT_NAME
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ReadHistoryStoryList
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StoryDetailActivityV3 : BaseActivity() {
    lateinit var binding: ActivityStoryDetail5Binding
    private var mIsPreview = false
    private val linearLayoutManager = PreventCrashLinearManager(this)

    var mStoryDetailModel: StoryDetailModel? = null

    private var showAllContent = false

    companion object {
        /**
         * Page size of the first chapter load, used to tell a partial chapter list from a complete
         * one.
         */
        private const val MAX_ITEMS = 50
    }

    private fun doFlowWriteReview() {
        lifecycleScope.launch {
            // Every value the profile flow emits opens the review editor. Collection lasts until
            // the activity's lifecycle scope is cancelled.
            reviewViewModel.profileInfo.collect(ProfileInfoCollector(this@StoryDetailActivityV3))
        }
    }

    private fun doFlowEditReview(mReviewInfo: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(
                ProfileInfoEditCollector(
                    this@StoryDetailActivityV3,
                    mReviewInfo
                )
            )
        }
    }

    override fun initValue() = binding.run {
        setSupportActionBar(toolbar)

        // Cancelling the progress dialog closes the whole screen.
        mProgressDialog.setOnCancelListener {
            finish()
        }

        // The story is added to read history on every open of this screen.
        ReadHistoryStoryList().addHistoryStory(this@StoryDetailActivityV3, storyId)

        mViewModel.sendStoryAnalytic(storyId)

        textViewToolbarTitle.text = storyName
        toolbar.overflowIcon = ContextCompat.getDrawable(this@StoryDetailActivityV3, R.drawable.ic_three_dots)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        imageViewBack.setOnClickListener { finish() }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mStoryDetailAdapter

        recyclerView.itemAnimator = null

        // A spinner is shown only when a chapter id was passed in.
        if (!TextUtils.isEmpty(mChapterID)) {

            showLoading(true)
        }

        fetchDefaultService()
        fetchDetailAPI(storyId)

        mStoryDetailAdapter.setOnStoryDetailAdapterListener(object : OnStoryDetailAdapterListener {
            override fun onOpenEbookClick(view: View, chapterId: Int, title: String, coverImageUrl: String) {

                // Without a logged-in user, the login screen opens instead.
                if (AppConfig.getInstance().userInfoModel == null) {

                    openActivityLogin()
                } else {
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        this@StoryDetailActivityV3,
                        chapterId.toString(),
                        null,
                        coverImageUrl, null, AmplitudeTrackingController.EventSource.NOVEL_DETAIL
                    )
                }
            }

            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                model: ChapterModel?
            ) {
            // The result is set before the reader opens, so whoever started this screen receives
            // OK once it finishes.
            setResult(Activity.RESULT_OK)


                // Throws if a chapter is clicked before the story detail has been loaded.
                ActivityNavigate.getInstance().onOpenReaderActivity(
                    this@StoryDetailActivityV3,
                    type = R.id.item_type_story,
                    mStoryModel = mStoryDetailModel!!,
                    currentChapterId = chapterId,
                    isPreviewPopup = mIsPreview,
                    lockedContent = showAllContent,
                )
            }

            override fun onBuyAllClick(price: Int) {

                if (AppConfig.getInstance().userInfoModel == null) {

                    openActivityLogin()
                } else {

                    GATrackingController.instant
                        .tagEventAnalytics(
                            this@StoryDetailActivityV3,
                            EVENT_NAME.PURCHASE_STORY.categoryName,
                            EVENT_NAME.PURCHASE_STORY.eventName
                        )
                    openPurchaseChapter()
                }
            }

            override fun onFollowClick(isAdd: Boolean) {
                mStoryDetailModel?.run {
                    favorite = isAdd

                    // The UI reflects the new favourite state before the API call below is made.
                    setStoryDetailModel(this)

                    doAddFavoriteAPI(isAdd)
                    val mUserInfoModel = AppConfig.getInstance().userInfoModel
                    if (isAdd) {
                        // The cached follow counter only changes when follow stats exist, and a
                        // missing total counts as 0.
                        if (mUserInfoModel?.userProfileModel?.followingStat != null) {
                            mUserInfoModel.userProfileModel.followingStat.totalFavorite =
                                (mUserInfoModel.userProfileModel?.followingStat?.totalFavorite ?: 0) + 1
                        }
                    } else {
                        if (mUserInfoModel?.userProfileModel?.followingStat != null) {
                            mUserInfoModel.userProfileModel.followingStat.totalFavorite =
                                (mUserInfoModel.userProfileModel?.followingStat?.totalFavorite ?: 0) - 1
                        }
                    }
                    // Persists the updated counter, and the flag below makes the favourite list
                    // reload for this user. An empty id is used when nobody is logged in.
                    Util.saveUserInfo(this@StoryDetailActivityV3, mUserInfoModel)
                    UserPref.setShouldRefreshFavorite(
                        this@StoryDetailActivityV3,
                        mUserInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                        true
                    )
                }
            }

            override fun onGiveStarClick() {
                showGiveStarDialog()
            }


            override fun scrollToIntro(size: Int) {
                try {
                    // A bad position is reported to Crashlytics instead of crashing the screen.
                    binding.recyclerView.scrollToPosition(size)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onStoryFilterClick() {
                openChapterFilterBottomSheetDialog()
            }

            override fun onSeeAllReviewClick() {
                val intent =
                    Intent(this@StoryDetailActivityV3, AllReviewEBookActivity::class.java)
                val eventValue: Pair<Boolean, StoryBookmarkModel?> =
                    mViewModel.storyBookmark.eventValue ?: Pair(first = false, null)
                intent.putExtra("EXTRA_STORY_ID", mStoryDetailModel?.id)
                intent.putExtra("isPurchased", eventValue.first)
                intent.putExtra(
                    "IS_STORY_OWNER",
                    mStoryDetailModel?.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull()
                )
                intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Novel)
                startActivity(intent)
            }

            override fun onWriteNewReviewClick() {
                val eventValue = mViewModel.storyBookmark.eventValue ?: Pair(first = false, null)
                // The first value is the purchase flag, so only buyers go on to write a review.
                // Others get a dialog asking them to read first.
                if (eventValue.first) {
                    doFlowWriteReview()
                } else {
                    showDialogReadBeforeReview()
                }

            }

            override fun onPintoIconClick(buttonPinto: View?) {
                val inflater: LayoutInflater = this@StoryDetailActivityV3.layoutInflater
                val popupBinding =
                    PopupTooltipPintoBinding.inflate(inflater, null, false)

                val popupWindow = PopupWindow(this@StoryDetailActivityV3).apply {
                    contentView = popupBinding.root
                    isOutsideTouchable = true // Makes the popup dismiss when touching outside
                    isClippingEnabled = true
                    isFocusable = true
                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@StoryDetailActivityV3,
                            R.drawable.background_popup_window_with_border
                        )
                    )
                }

                // Set an action for the button in popup


                popupBinding.textViewPintoLink.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://readerapp.example/about")
                    startActivity(intent)
                }

                // Measuring must run first, because the width and height below are read from this
                // measurement.
                popupWindow.contentView.measure(50000, 50000)

// Set the width and height of the popup window
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

// Get the location of the anchor view
                val anchorLocation = IntArray(2)
                buttonPinto?.getLocationOnScreen(anchorLocation)
                popupWindow.showAtLocation(
                    binding.root,
                    Gravity.NO_GRAVITY,
                    16.toPx(),
                    anchorLocation[1] - popupWindow.height
                )
            }

            override fun onBuyEbookClick(
                androidBundle: String,
                price: Int?,
                bookCode: String?,
                bookCoverUrl: String?
            ) {
                // Do nothing intentionally
            }

            override fun onToolTipClick() {
                // Do nothing intentionally
            }

        })

        mViewModel.sortModeLiveData.observe(this@StoryDetailActivityV3) {
            val index = linearLayoutManager.findFirstVisibleItemPosition()
            // View types at or above the chapter header mean the user is already inside the
            // chapter list, so it jumps back to the header to show the re-sorted list from its
            // top. Above that point the scroll position is kept.
            if (mStoryDetailAdapter.getItemViewType(index) >= ViewTypeValue.CHAPTER_HEADER.value) {
                val headerIndex = mStoryDetailAdapter.chapterHeaderPosition
                if (headerIndex != RecyclerView.NO_POSITION) {
                    binding.recyclerView.scrollToPosition(headerIndex)
                }
            }

            // Only the first page of chapters is loaded: fetch all of them before re-sorting
            val currentSize = mStoryDetailModel?.listChaptersModel?.items?.size ?: 0
            val numChapterForCall = mStoryDetailModel?.numChapter ?: 0
            // A full first page of exactly 50 chapters with more on the server means the list is
            // partial, so all chapters are fetched first. For example, 50 loaded of 120 triggers
            // the fetch, while 50 of 50 or 30 of 120 are re-sorted locally.
            if (currentSize == MAX_ITEMS && currentSize < numChapterForCall) {
                fetchAllChapterAPI(storyId)
            } else {
                rearrangeChapterWithMode()
            }
        }
    }


    /**
     * Opens the review editor whatever the emitted result holds. The cover and title fall back to
     * empty strings if the detail has not loaded.
     */
    private class ProfileInfoCollector(
        private val activity: StoryDetailActivityV3
    ) :
        FlowCollector<Result<UserProfileModel>> {
        override suspend fun emit(value: Result<UserProfileModel>) {
            ActivityNavigate.getInstance().openReviewWriteDetailActivityForResult(
                fragment = activity,
                bookId = activity.storyId,
                typeReview = ReviewType.Novel,
                displayInfo = BookDisplayInfo(type = BookType.NovelEditor, cover = activity.mStoryDetailModel?.coverImageUrl.orEmpty(), title = activity.mStoryDetailModel?.name.orEmpty())
            )
        }
    }

    /**
     * Same as ProfileInfoCollector, but opens the editor in edit mode for the given review id.
     */
    private class ProfileInfoEditCollector(
        private val activity: StoryDetailActivityV3,
        private val mReviewInfo: ReviewInfoResponseModel
    ) :
        FlowCollector<Result<UserProfileModel>> {
        override suspend fun emit(value: Result<UserProfileModel>) {
            ActivityNavigate.getInstance().openReviewWriteDetailActivityForResult(
                fragment = activity,
                bookId = activity.storyId,
                typeReview = ReviewType.Novel,
                displayInfo = BookDisplayInfo(type = BookType.NovelEditor, cover = activity.mStoryDetailModel?.coverImageUrl.orEmpty(), title = activity.mStoryDetailModel?.name.orEmpty(), isEdit = true),
                editReviewId = mReviewInfo.id
            )
        }
    }

}
