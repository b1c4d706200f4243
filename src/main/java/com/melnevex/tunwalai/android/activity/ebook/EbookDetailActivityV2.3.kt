package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ebook.SampleEbookActivity
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import kotlinx.coroutines.launch
import model.NovelMode

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    private lateinit var binding: ActivityEbookDetailV4Binding

    private val storyKeywordAdapter = ChipKeywordAdapter()
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
            // Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward
            // drag on a collapsed toolbar is not taken as a refresh.
            binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
        }
    }
    private var mTabData: TabNVPLayoutAdapter? = null

    private var ebookDetail: EBookDetailInfo? = null
    private var ebookPriceInfo: EBookPriceInfo? = null
    private var title: String = ""

    override fun initView() {
        generateTabLayout()
        binding.layoutReview.layoutEmptyReview.buttonNewReview.setOnClickListener {
            lifecycleScope.launch {
                newReviewFlow(this@EbookDetailActivityV2)
            }
        }
        binding.layoutReview.reviewSeeMore.setOnClickListener {
            val intent = Intent(this, AllReviewEBookActivity::class.java)
            intent.putExtra("EXTRA_STORY_ID", ebookId.toString())
            // The purchase flag is false until price info has loaded.
            intent.putExtra(IS_PURCHASED, ebookPriceInfo?.isPurchased ?: false)
            intent.putExtra(IS_STORY_OWNER, ebookDetail?.authorId?.toString() == UserStorage.melnevexIdOrNull)
            intent.putExtra(EXTRA_REVIEW_TYPE, ReviewType.Ebook)
            startActivity(intent)
        }
        // A refresh reruns the wishlist, detail and price requests together.
        binding.swipeRefreshLayout.setOnRefreshListener {
            callServiceIsInWishlist()
            initService()
            checkEbookPriceStatus()
        }
        binding.buttonTryRead.setOnClickListener {
            GATrackingController.instant.tagEventAnalytics(this, GATrackingController.EVENT_NAME.TRY_READ_EBOOK.categoryName, GATrackingController.EVENT_NAME.TRY_READ_EBOOK.eventName)
            // The reader mode is read per user. An empty id is used when no user is signed in.
            if (SharePrefNovelUtils.getNovelMode(this, UserStorage.melnevexId ?: "") == NovelMode.NOVEL_TAP) {
                ActivityNavigate.instance.navigateToSampleEbookNovelTabReader(
                    activity = this, storyId = "",
                    detailId = ebookId.toString(),
                    title = title,
                    imageUrl = imageUrl ?: "",
                    writerId = ebookDetail?.authorId?.toString(),
                    categoryID = if (ebookDetail?.groupId == -1 && ebookDetail != null) {null} else {ebookDetail?.groupId},
                    isEbook = true,
                    authorName = ebookDetail?.storyId?.toString() ?: ""
                )
            } else {
                val intent = Intent(this, SampleEbookActivity::class.java)
                intent.putExtra("ebook_id", ebookId.toString())
                intent.putExtra("ebook_online_image_url", imageUrl)
                intent.putExtra("ebook_online_title_name", title)
                intent.putExtra("ebook_writer_id", ebookDetail?.authorId?.toString())
                intent.putExtra("ebook_category", ebookDetail?.groupId ?: null)
                intent.putExtra("first_open", true)
                intent.putExtra("storyId", ebookDetail?.storyId?.toString() ?: "")
                startActivity(intent)
            }
        }

        binding.recyclerViewKeyWord.apply {
            // Keyword chips flow left to right and wrap onto new rows.
            layoutManager = FlexboxLayoutManager(this@EbookDetailActivityV2, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = storyKeywordAdapter
            // Nested scrolling is off, so the keyword list moves with the outer scroll view
            // instead of scrolling by itself.
            isNestedScrollingEnabled = false
        }
        binding.txtEditReview.setOnClickListener {
            if (checkVerifyEmail()) {
                showDialogReviewEBook()
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
        binding.seeMore.setOnClickListener {
            val intent = Intent(this, EbookOtherSerieActivity::class.java)
            intent.putExtra("id", ebookDetail?.storyId?.toInt())
            intent.putExtra("title", ebookDetail?.title)
            startActivity(intent)
        }
        binding.pintoSection.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(this@EbookDetailActivityV2, LinearLayoutManager.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
        binding.pintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(this, PintoListActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, ebookId.toString())
            intent.putExtra(EXTRA_NAVIGATE_PINTO, 1)
            startActivity(intent)
        }
        binding.pintoSection.iconPinto.setOnClickListener { view ->
            val popupTooltipBinding = PopupTooltipPintoBinding.inflate(layoutInflater, null, false)

            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupTooltipBinding.root
            // Together with focusable, this lets a tap outside the popup dismiss it.
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_popup_window_with_border))
            popupTooltipBinding.textViewPintoLink.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://reader.example/about")
                startActivity(intent)
            }

            val anchorView = view

            // unspecified-mode measure spec, so the content takes its natural size
            popupWindow.contentView.measure(50000, 50000)
            // The popup takes the content's measured size, so the measure call above must run
            // before these two lines.
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            // The y offset places the popup's bottom edge at the anchor's top on screen, so the
            // tooltip sits just above the icon. The x offset is a fixed 16dp from the left of the
            // root view, not aligned to the anchor.
            popupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height,
            )
        }

        val scrollBounds = Rect()
        binding.nestedScrollView.apply {
            getHitRect(scrollBounds)
            // The `when` stops at the first matching branch, so if several sections are visible,
            // the one listed earliest here selects its tab.
            setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                when {
                    // introduction section
                    binding.layoutDescription.getLocalVisibleRect(scrollBounds) && binding.layoutDescription.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutDescription.top -> {
                        mTabData?.tabSelect(TabEbookType.INTRO.title)

                    }
                    // detail of this ebook
                    binding.lnDescThisEbook.getLocalVisibleRect(scrollBounds) && binding.lnDescThisEbook.visibility == View.VISIBLE && scrollBounds.top <= binding.lnDescThisEbook.top -> {
                        mTabData?.tabSelect(TabEbookType.DESC.title)
                    }
                    // other ebooks in the series
                    binding.layoutOtherInSeries.getLocalVisibleRect(scrollBounds) && binding.layoutOtherInSeries.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutOtherInSeries.top -> {
                        mTabData?.tabSelect(TabEbookType.EBOOK.title)
                    }
                    // review
                    binding.layoutReview.root.getLocalVisibleRect(scrollBounds) && binding.layoutReview.root.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutReview.root.top -> {
                        mTabData?.tabSelect(TabEbookType.REVIEW.title)
                    }
                }
            }
        }
    }

    private fun showLoading(isShow: Boolean) {
        // Views are not touched once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // A show request does nothing while the swipe spinner is already running.
        if (isShow && binding.swipeRefreshLayout.isRefreshing) {
            return
        }
        if (!isShow) {
            // When loading ends, the same expanded-only rule is reapplied before the spinner
            // stops.
            binding.swipeRefreshLayout.isEnabled = appBarStateListener.state == AppBarStateChangeListener.State.EXPANDED
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun loadItem() {
        // The thumbnail loads only once the shared-element enter transition ends. If the window
        // has no such transition, no listener is added and nothing here calls `loadThumbnail`.
        this.window?.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition?) {
                loadThumbnail()
            }

            override fun onTransitionResume(transition: Transition?) {}

            override fun onTransitionPause(transition: Transition?) {}

            override fun onTransitionCancel(transition: Transition?) {}

            override fun onTransitionStart(transition: Transition?) {}
        })

    }

    /**
     * These are Intent extra keys. The string values, not the constant names, go into the Intent,
     * so `IS_PURCHASED` is sent as "isPurchased".
     */
    companion object {
        const val IS_STORY_OWNER = "IS_STORY_OWNER"
        const val IS_PURCHASED = "isPurchased"
        const val EXTRA_NAVIGATE_PINTO = "navigate_pinto"
        const val EXTRA_STORY_ID = "story_id"
        const val EXTRA_REVIEW_TYPE = "EXTRA_REVIEW_TYPE"
    }
}
