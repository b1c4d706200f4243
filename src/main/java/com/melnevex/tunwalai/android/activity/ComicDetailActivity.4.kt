package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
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
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch

class ComicDetailActivity : BaseActivity() {
    lateinit var binding: ActivityComicDetailBinding

    private var mIsPreview: Boolean = false
    var mStoryDetailModel: StoryDetailModel? = null
    private val linearLayoutManager = PreventCrashLinearManager(this)
    private var showAllContent = false;

    private fun doFlowEditReview(reviewInfo: ReviewInfoResponseModel) {
        // This collects for as long as the activity's lifecycleScope lives, so every profile
        // emission reaches the edit collector.
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(
                ProfileEditCollector(
                    this@ComicDetailActivity,
                    reviewInfo
                )
            )
        }

    }

    companion object {

    }


    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        // Cancelling the progress dialog closes the whole screen rather than leaving it
        // half-loaded.
        mProgressDialog.setOnCancelListener { finish() }
        mViewModel.sendStoryAnalytic(storyId)
        binding.textViewToolbarTitle.text = storyName

        binding.toolbar.overflowIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_three_dots)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        binding.imageViewBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = mComicDetailAdapter
        binding.recyclerView.itemAnimator = null
        // The loader is shown only when a chapter id was supplied.
        if (!TextUtils.isEmpty(mChapterID)) {
            showLoading(true)
        }
        fetchDefaultService()
        fetchDetailAPI(storyId)
        mComicDetailAdapter.setOnStoryDetailAdapterListener(object :
            OnStoryDetailAdapterListener {
            override fun onStoryFilterClick() {
                openChapterFilterBottomSheetDialog()


            }

            fun onFollowClick(isFavorite: Boolean) {
                if (mStoryDetailModel == null) {
                    return
                }
                val model = mStoryDetailModel
                // The null check above guarantees model is non-null here. It is read into a local
                // because the property is mutable.
                model!!.favorite = isFavorite
                setStoryDetailModel(model)
                doAddFavoriteAPI(isFavorite)

                val userInfoModel = AppConfig.getInstance().userInfoModel
                // This mirrors the toggle in the cached profile without a refetch, for example 4
                // becomes 5 on follow and 3 on unfollow. The counter is left alone when
                // followingStat is null, but the user info is still saved.
                if (isFavorite && userInfoModel?.userProfileModel?.followingStat != null) {
                    val totalFavorite =
                        userInfoModel?.userProfileModel?.followingStat?.totalFavorite ?: 0
                    userInfoModel?.userProfileModel?.followingStat?.totalFavorite = totalFavorite + 1
                } else if (!isFavorite && userInfoModel?.userProfileModel?.followingStat != null) {
                    val totalFavorite =
                        userInfoModel?.userProfileModel?.followingStat?.totalFavorite ?: 0
                    userInfoModel?.userProfileModel?.followingStat?.totalFavorite = totalFavorite - 1
                }
                Util.saveUserInfo(this@ComicDetailActivity, userInfoModel)
                // This marks favourites as stale so screens reading this preference reload them.
                UserPref.setShouldRefreshFavorite(
                    this@ComicDetailActivity,
                    userInfoModel?.authorizeModel?.melnevexNumericId ?: "", true
                )
            }

            fun onToolTipClick() {
            }

            fun onBuyEbookClick(
                androidBundle: String,
                ebookId: Int?,
                title: String?,
                coverImageUrl: String?
            ) {
            }

            override fun scrollToIntro(position: Int) {
                // scrollToPosition can throw IllegalArgumentException. It is reported to
                // Crashlytics instead of crashing the screen.
                try {
                    binding.recyclerView.scrollToPosition(position)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                chapter: ChapterModel?
            ) {
                // The result is set before the reader opens, so the caller gets RESULT_OK however
                // the user returns.
                setResult(RESULT_OK)
                // This needs the story detail to be loaded, because the !! throws while
                // mStoryDetailModel is still null.
                ActivityNavigate.getInstance()
                    .onOpenComicReaderActivity(this@ComicDetailActivity, 8, mStoryDetailModel!!, chapterId, mIsPreview, showAllContent)
            }

            fun onGiveStarClick() {
                showGiveStarDialog()
            }

            override fun onBuyAllClick(isAllBuyNovel: Int) {
                // Purchases need a signed-in user, so a missing profile goes to login first.
                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                } else {
                    GATrackingController.getInstant().tagEventAnalytics(
                        this@ComicDetailActivity,
                        GATrackingController.EVENT_NAME.PURCHASE_STORY.categoryName,
                        GATrackingController.EVENT_NAME.PURCHASE_STORY.eventName
                    )
                    openPurchaseChapter()
                }
            }

            override fun onOpenEbookClick(
                itemView: View,
                naverReadId: Int,
                title: String,
                coverImageUrl: String
            ) {
                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                } else {
                    val eventSource = AmplitudeTrackingController.EventSource.COMIC_DETAIL

                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        this@ComicDetailActivity,
                        naverReadId.toString(),
                        null,
                        coverImageUrl,
                        null,
                        eventSource,
                        null,
                        null,
                        AmplitudeBundle(eventSource),
                        null
                    )
                }
            }

            override fun onSeeAllReviewClick() {
                // The first element of the bookmark pair is the purchase flag. It counts as not
                // purchased until a value arrives.
                val isPurchased =
                    mViewModel.storyBookmark.eventValue?.first ?: false

                val intent = Intent(this@ComicDetailActivity, AllReviewEBookActivity::class.java)
                intent.putExtra("EXTRA_STORY_ID", mStoryDetailModel?.id)
                intent.putExtra("isPurchased", isPurchased)
                intent.putExtra(
                    "IS_STORY_OWNER",
                    mStoryDetailModel?.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull()
                )
                intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Comic)

                startActivity(intent)
            }

            override fun onWriteNewReviewClick() {
                val isPurchased =
                    mViewModel.storyBookmark.eventValue?.first ?: false
                // Writing a review is only offered after a purchase.
                if (!isPurchased) {
                    showDialogReadBeforeReview()
                    return
                }

                doFlowWriteReview()
            }

            override fun onPintoIconClick(view: View?) {
                val bindingPintoPopup =
                    PopupTooltipPintoBinding.inflate(
                        this@ComicDetailActivity.layoutInflater,
                        null,
                        false
                    )
                val popupWindow = PopupWindow(this@ComicDetailActivity).apply {
                    contentView = bindingPintoPopup.root
                    isOutsideTouchable = true
                    isClippingEnabled = true
                    isFocusable = true

                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@ComicDetailActivity,
                            R.drawable.background_popup_window_with_border
                        )
                    )
                }

// Handle the link click
                bindingPintoPopup.textViewPintoLink.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://reader.example/about")
                    startActivity(intent)
                }

// Measure popup window size
                popupWindow.contentView.measure(
                    50000,
                    50000
                )
                // Width and height must be set from the measured content before yOffset is
                // computed, since yOffset reads popupWindow.height.
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

// Get icon location
                val location = IntArray(2)
                // If view is null the array stays at 0,0, so yOffset becomes minus the popup
                // height.
                view?.getLocationOnScreen(location)
                val iconY = location[1]

// Position: just above the icon
                val yOffset = iconY - popupWindow.height

                // NO_GRAVITY makes x and y screen coordinates from the top-left. The x position is
                // a fixed 16 dp inset, not aligned to the icon.
                popupWindow.showAtLocation(
                    binding.root,
                    Gravity.NO_GRAVITY,
                    16.toPx(),
                    yOffset
                )

            }
        })
        val sortModeLiveData = mViewModel.sortModeLiveData
        sortModeLiveData.observe(this@ComicDetailActivity) {
            val firstPosition1 =
                linearLayoutManager.findFirstVisibleItemPosition()
            // If the first visible row sits above the chapter header, the scroll position is kept.
            // Otherwise the list jumps back to the header, and a position of -1 means the adapter
            // has no header to scroll to.
            if (mComicDetailAdapter.getItemViewType(firstPosition1) < ViewTypeValue.CHAPTER_HEADER.value) {

            } else {
                if (mComicDetailAdapter.chapterHeaderPosition != -1) {
                    binding.recyclerView.scrollToPosition(mComicDetailAdapter.chapterHeaderPosition)
                }


            }
            // With no detail loaded both counts fall back to 0, so the else branch rearranges
            // whatever is already in the adapter.
            val listChapters = mStoryDetailModel?.listChaptersModel?.items?.size ?: 0
            val numChapters = mStoryDetailModel?.numChapter ?: 0
            // Only the first page of chapters is loaded; fetch the rest before rearranging
            if (listChapters == 50 && listChapters < numChapters) {
                fetchAllChapterAPI(storyId)
            } else {
                rearrangeChapterWithMode()
            }

        }


    }

    private fun doFlowWriteReview() {
        // As with the edit flow, every profile emission is handed to the collector until the scope
        // is cancelled.
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(
                ProfileInfoCollector(
                    this@ComicDetailActivity
                )
            )
        }

    }


}
