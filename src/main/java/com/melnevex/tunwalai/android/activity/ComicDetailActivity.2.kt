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
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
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

class ComicDetailActivity : BaseActivity() {

    lateinit var binding: ActivityComicDetailBinding

    var mStoryDetailModel: StoryDetailModel? = null

    private var mTabData: TabNVPLayoutAdapter? = null

    private var observerDownload: Observer<List<WorkInfo>> = Observer { }

    var menuOption: MutableList<MenuListItem> = mutableListOf()

    private val appBarStateListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        }
    }


    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before the story id is read, so this happens even on the error path below.
        EventBus.getDefault().register(this)

        // Without a story id nothing else can load: the error UI is shown and the menu, views and
        // download observation are all skipped.
        val storyId = intent?.getStringExtra("STORY_ID_KEY")
        if (storyId == null) {
            showStoryErrorUI(getString(R.string.error_comic_not_found))
            return
        }
        // Kept so pull-to-refresh and the WorkManager tag lookup below use the same id.
        this.storyId = storyId

        val title = intent.getStringExtra("STORY_TITLE_KEY")
        // A missing title shows "-" until the detail model supplies one.
        setStoryName(title ?: "-")


        menuOption.addAll(
            listOf(
                MenuListItem("DOWNLOAD", getString(R.string.download), R.drawable.ic_download_d),
                MenuListItem(
                    "ADD_TO_TUNLIST",
                    getString(R.string.fav_comic_tunlist),
                    R.drawable.ic_fav_tunlist
                ),
                MenuListItem(
                    "REPORT",
                    getString(R.string.text_report_tunlist),
                    R.drawable.ic_flag_report
                ),
                MenuListItem(
                    "SHOW_ALL_CHAPTER",
                    getString(R.string.show_all_chapter),
                    R.drawable.ic_chapter_default
                )
            )
        )

        initView()
        initValue()

        // Download work is looked up by the story id used as its tag. The observer is
        // lifecycle-bound, so it stops with this activity.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId)
            .observe(this, observerDownload)
        binding.appBar.addOnOffsetChangedListener(appBarStateListener)
    }

    private fun setSynopsis() {
        // Hidden when the synopsis is null or empty; the text is only replaced when non-null.
        binding.textViewSynopsis.visibility =
            if (mStoryDetailModel?.synopsis != null && mStoryDetailModel?.synopsis!!.length > 0) View.VISIBLE else View.GONE
        mStoryDetailModel?.synopsis?.let {
            binding.textViewSynopsis.text = it
        }
    }

    override fun initView() {
        generateTabLayout()

        binding.imgShare.setOnClickListener {
            // Before the detail model loads, an empty id is passed.
            shareStory(mStoryDetailModel?.id ?: "")
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchAllChapterAPI(storyId)
            fetchChapterPurchaseAPI(storyId)
        }

        binding.iconDonate.setOnClickListener {
            // Giving stars needs a signed-in user; otherwise the login screen opens instead.
            if (AppConfig.getInstance().userInfoModel == null) {
                openActivityLogin()
            } else {
                showGiveStarDialog()
            }
        }

        mViewModel.myReview.observe(this, EventObserver {
            reviewStatusChange(it)
        })

        // Keeps the tab bar and the sticky chapter header in sync with the first visible section
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast requires the RecyclerView to use a LinearLayoutManager.
                val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstItemPosition =
                    mLayoutManager.findFirstVisibleItemPosition()

                // The first visible row's view type decides which tab is selected and whether the
                // tab bar or the pinned chapter header is shown. Other view types leave both as
                // they are.
                val type = mComicDetailAdapter.getItemViewType(firstItemPosition)
                if (type == ViewTypeValue.HEADER.value || type == ViewTypeValue.KEYWORDS.value || type == ViewTypeValue.CONTENT_WARNING.value || type == ViewTypeValue.LATEST.value
                ) {

                    binding.layoutChapterHeader.root.gone()
                    binding.lnTabBar.visible()

                    // Only posted when the in-list chapter header is hidden, so scrolling through
                    // these sections doesn't queue a call on every scroll event.
                    if (!mComicDetailAdapter.isShowHeaderChapter) {
                        // Deferred with post so the adapter is not changed while the RecyclerView
                        // is still dispatching the scroll.
                        binding.recyclerView.post {
                            mComicDetailAdapter.eventChapterHeader(true)
                        }
                    }

                    mTabData?.tabSelect(TabStoryType.DESC.title)
                } else if (type == ViewTypeValue.PROMOTION_EBOOK.value) {

                    binding.layoutChapterHeader.root.gone()
                    binding.lnTabBar.visible()

                    if (!mComicDetailAdapter.isShowHeaderChapter) {
                        binding.recyclerView.post {
                            mComicDetailAdapter.eventChapterHeader(true)
                        }
                    }

                    mTabData?.tabSelect(TabStoryType.EBOOK.title)
                } else if (type == ViewTypeValue.RATING_REVIEW.value
                ) {

                    binding.layoutChapterHeader.root.gone()
                    binding.lnTabBar.visible()

                    if (!mComicDetailAdapter.isShowHeaderChapter) {
                        binding.recyclerView.post {
                            mComicDetailAdapter.eventChapterHeader(true)
                        }
                    }

                    mTabData?.tabSelect(TabStoryType.REVIEW.title)
                } else if (type == ViewTypeValue.CHAPTER_HEADER.value) {

                    // The pinned header replaces the tab bar, and the in-list chapter header is
                    // hidden so it doesn't show twice.
                    binding.layoutChapterHeader.root.visible()
                    binding.lnTabBar.gone()

                    binding.recyclerView.post {
                        mComicDetailAdapter.eventChapterHeader(false)
                    }
                    mTabData?.tabSelect(TabStoryType.CHAPTER.title)
                }
            }
        })

        binding.layoutChapterHeader.buttonStoryFilter.setOnClickListener {
            openChapterFilterBottomSheetDialog()
        }

        binding.txtEditReview.setOnClickListener {
            // An existing review opens the edit flow; with none, the write flow starts.
            mViewModel.myReview.eventValue?.let {
                doFlowEditReview(it)
            } ?: doFlowWriteReview()
        }


        setupNavigateToComment()
        setupShowAskReadNewChapterDialog()
        setupNavigateToReader()
        setupStoryBookmark()
        checkShouldShowDeleteStory()

        // Blur radius 70 and 8 px rounded corners with no margin, applied together to the
        // background image.
        val multiTransformation = MultiTransformation(
            BlurTransformation(70),
            RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        Glide.with(this).load(R.drawable.background_story_detail_opacity)
            .apply(RequestOptions.bitmapTransform(multiTransformation)).into(binding.imageviewBgBlur)
    }

    private fun showGiveStarDialog() {
        val fm = supportFragmentManager
        val starDialog =
            StarDialog.newInstance(getString(R.string.text_give_star_title_story))

        starDialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialog: DialogFragment, star: Int) {
                giveStar(star)
            }

            // Dismissing shows the same dialog instance again under the same tag.
            override fun onDismiss(dialog: DialogFragment) {

                starDialog.show(
                    fm,
                    StarDialog::class.java.name
                )
            }
        })
        starDialog.show(
            fm,
            StarDialog::class.java.name
        )
    }

    private fun giveStar(star: Int) {

        // Nothing is sent unless the model has an id and an Melnevex id is present.
        mStoryDetailModel?.id?.let { id ->
            doOnMelnevexIdIsPresent { melnevexId ->
                mViewModel.giveStar(melnevexId, id, star)
            }
        }
    }
}
