package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus

class StoryDetailActivityV3 : BaseActivity() {

    companion object {
        const val STORY_ID_KEY = "STORY_ID_KEY"
        const val STORY_TITLE_KEY = "STORY_TITLE_KEY"
    }

    lateinit var binding: ActivityStoryDetail5Binding
    var mStoryDetailModel = null as StoryDetailModel?

    var mTabData: TabNVPLayoutAdapter? = null

    private lateinit var observerDownload: Observer<List<WorkInfo>>
    lateinit var menuOption: MutableList<MenuListItem>

    private val appBarStateListener = StoryDetailActivityV3AppBarStateListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoryDetail5Binding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        val storyID = intent?.getStringExtra(STORY_ID_KEY)
        // Without a story id, the error state is shown and setup stops here. The menu, views,
        // download observer and app bar listener are then never set up.
        if (storyID == null) {
            showStoryErrorUI(getString(R.string.error_story_not_found))
            return
        }
        this.storyId = storyID
        // The title falls back to "-" when the extra is absent.
        storyName = intent.getStringExtra(STORY_TITLE_KEY) ?: "-"

        menuOption.addAll(
            listOf(
                MenuListItem("DOWNLOAD", getString(R.string.download), R.drawable.ic_download_d),
                MenuListItem("ADD_TO_TUNLIST", getString(R.string.fav_novel_tunlist), R.drawable.ic_fav_tunlist),
                MenuListItem("REPORT", getString(R.string.text_report_tunlist), R.drawable.ic_flag_report),
                MenuListItem("SHOW_ALL_CHAPTER", getString(R.string.show_all_chapter), R.drawable.ic_chapter_default)
            )
        )

        initView()

        initValue()

        // Download work is tagged with the story id, so this observer only sees work for this
        // story. It stops with this activity's lifecycle.
        WorkManager.getInstance(this)
                .getWorkInfosByTagLiveData(storyId)
                .observe(this, observerDownload)

        binding.appBar.addOnOffsetChangedListener(appBarStateListener)
    }

    private fun setSynopsis() {
        // This is true when the synopsis is null or empty, or when no model is loaded yet. In that
        // case the view is hidden and its old text is kept.
        val isSynopsisNotNullOrEmpty = mStoryDetailModel?.synopsis.isNullOrEmpty()
        binding.textViewSynopsis.visibility = if (isSynopsisNotNullOrEmpty) View.GONE else View.VISIBLE
        mStoryDetailModel?.synopsis?.let {
            binding.textViewSynopsis.text = it
        }
    }

    override fun initView() {
        generateTabLayout()

        binding.imgShare.setOnClickListener {
            // When no model is loaded, an empty id is passed to share.
            shareStory(mStoryDetailModel?.id ?: "")
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh reloads both the chapter list and the purchase state for the same
            // story id.
            fetchAllChapterAPI(this@StoryDetailActivityV3.storyId)
            fetchChapterPurchaseAPI(this@StoryDetailActivityV3.storyId)
        }

        binding.iconDonate.setOnClickListener {
            // Giving stars needs signed-in user info. Without it, the login screen opens instead.
            if (AppConfig.getInstance().userInfoModel == null) {
                openActivityLogin()
            } else {
                showGiveStarDialog()
            }
        }

        mViewModel.myReview.observe(this, EventObserver {
            reviewStatusChange(it)
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val llm = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleView = llm.findFirstVisibleItemPosition()
                // The view type of the first visible row decides which tab is highlighted and
                // whether the pinned chapter header or the tab bar is shown. View types not listed
                // here leave both unchanged.
                when (mStoryDetailAdapter.getItemViewType(firstVisibleView)) {
                    ViewTypeValue.HEADER.value,
                    ViewTypeValue.KEYWORDS.value,
                    ViewTypeValue.CONTENT_WARNING.value,
                    ViewTypeValue.LATEST.value -> {
                        gone(binding.layoutChapterHeader.root)
                        visible(binding.lnTabBar)
                        if (!mStoryDetailAdapter.isShowHeaderChapter) {
                            // The adapter event is posted instead of called directly, so it runs
                            // after this scroll callback returns, since RecyclerView rejects
                            // adapter changes made during one. It is sent only when the adapter is
                            // not already showing its chapter header.
                            binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(true) }
                        }
                        mTabData?.tabSelect(TabStoryType.DESC.title)
                    }
                    ViewTypeValue.PROMOTION_EBOOK.value -> {
                        gone(binding.layoutChapterHeader.root)
                        visible(binding.lnTabBar)
                        if (!mStoryDetailAdapter.isShowHeaderChapter) {
                            binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(true) }
                        }
                        mTabData?.tabSelect(TabStoryType.EBOOK.title)

                    }
                    ViewTypeValue.RATING_REVIEW.value -> {
                        gone(binding.layoutChapterHeader.root)
                        visible(binding.lnTabBar)
                        if (!mStoryDetailAdapter.isShowHeaderChapter) {
                            binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(true) }
                        }
                        mTabData?.tabSelect(TabStoryType.REVIEW.title)
                    }
                    ViewTypeValue.CHAPTER_HEADER.value -> {
                        visible(binding.layoutChapterHeader.root)
                        gone(binding.lnTabBar)
                        // Posted for the same reason. Unlike the other branches, it is sent on
                        // every scroll event while this row is first.
                        binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(false) }
                        mTabData?.tabSelect(TabStoryType.CHAPTER.title)
                    }
                }
            }
        })

        binding.layoutChapterHeader.buttonStoryFilter.setOnClickListener {
            openChapterFilterBottomSheetDialog()
        }

        binding.txtEditReview.setOnClickListener {
            // An existing review opens the edit flow. With none, the write flow opens.
            mViewModel.myReview.eventValue?.let { myReviewModel ->
                doFlowEditReview(myReviewModel)
            } ?: doFlowWriteReview()

        }

        setupNavigateToComment()
        setupShowAskReadNewChapterDialog()
        setupNavigateToReader()
        setupStoryBookmark()
        checkShouldShowDeleteStory()

        // The blur of radius 70 is applied first. The corners are then rounded by 8 on all sides,
        // with no margin.
        val multiTransformation = MultiTransformation(
                BlurTransformation(70),
                RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        Glide.with(this)
            .load(R.drawable.background_story_detail_opacity)
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(binding.imageviewBgBlur)
    }

    private fun showGiveStarDialog() {
        val fm = supportFragmentManager
        val dialog  = StarDialog.newInstance(getString(R.string.text_give_star_title_story))
        dialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, coin: Int) {
                giveStar(coin)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {
                dialog.show(fm, StarDialog::class.java.name)
            }
        })

        dialog.show(fm, StarDialog::class.java.name)
    }

    private fun giveStar(coinAmount: Int) {
        // This does nothing until a model with an id is loaded. The star request itself only runs
        // inside doOnMelnevexIdIsPresent.
        mStoryDetailModel?.id?.let { storyId ->
            doOnMelnevexIdIsPresent {
                mViewModel.giveStar(storyId, coinAmount)
            }
        }
    }

}
