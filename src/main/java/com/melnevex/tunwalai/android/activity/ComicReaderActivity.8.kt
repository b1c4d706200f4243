package com.melnevex.tunwalai.android.activity

import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.WriterModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter.ViewType
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ComicReaderActivity : BaseActivity(), ReaderComicToolbarToggleInterface, SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    val binding: ComicReaderBinding by lazy {
        ComicReaderBinding.inflate(
            layoutInflater
        )
    }
    val mViewModel: NovelReaderViewModel by viewModel()
    private val reportViewModel: ChapterReportViewModel by viewModel()
    private val scheduleViewModel: ScheduleViewModel by viewModel()
    val chapterId by lazy { intent.getStringExtra(IntentExtra.CHAPTER_ID) }
    private val titleId by lazy { intent.getStringExtra(IntentExtra.TITLE_ID) }
    internal val shopId by lazy { intent.getStringExtra(IntentExtra.SHOP_ID) }
    internal val chapterIds by lazy { intent.getStringArrayListExtra(IntentExtra.CHAPTER_IDS) }
    private var fontResizeDialog: FontResizeDialog? = null
    private var repeatUnlockChapter: RepeatUnlockChapterInfo? = null
    private var backgroundId = 0
    private var hexBackgroundColor: String = "#FFFFFF"
    /**
     * Read on first access, so it reflects the layout padding at that moment.
     */
    private val paddingCla: Int by lazy { binding.lineNovelTop.paddingLeft }
    private var isHeaderVisible: Boolean = true
    private var writerModel: WriterModel? = null
    internal val recommendList: MutableList<ViewType> = arrayListOf()
    private val recommendAdapter: ReaderRecommendAdapter by lazy { ReaderRecommendAdapter() }

    // for coroutines
    private val scope = CoroutineScope(Dispatchers.Main)
    private var preLight = 0
    private var fontsizeBase = 16

    private val dispatchInactive = Runnable { onInactive() }
    private val dispatchShowCase = Runnable { prepareShowCase() }

    fun sendCommentToServer(comment: String) {

        // Returns silently, without a dialog, if there is no member id, chapter or display name.
        val melnevexId = UserStorage.melnevexId ?: return
        val chapterId = chapterId ?: return
        val userName = UserStorage.displayName ?: return

        // Invoke showing progress indicator to user
        ProgressLoadingDialog.show(supportFragmentManager)

        UserAPI.apiService
            .submitChapterComment(melnevexId, chapterId, SubmitCommentRequestBody(userName, comment))
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                // The callback can arrive after the activity is closing, so the UI is touched only
                // while it is still alive.
                if (!isDestroyed && !isFinishing) {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    onSuccess {
                        AlertDialog.Builder(this@ComicReaderActivity)
                            .setTitle("แสดงความคิดเห็นเรียบร้อยแล้ว")
                            .setPositiveButton("ตกลง") { dialog, _ -> dialog.dismiss() }
                            .show()

                        // This is a local increment only; a null count is treated as 0.
                        mViewModel.commentsCount.value = (mViewModel.commentsCount.value ?: 0L) + 1L
                    }
                }
            }
    }

    override fun prepareShowCase() {
        // Runs at most once while count starts at 0, and only when the preference is on in staging
        // builds.
        if (preferences.readerShowCaseEnable && count == 0 && TunwalaiApplication.isStaging) {
            count++
            //Flow Showcase
            TapTargetView.showFor(this,
                TapTarget.forView(
                    binding.imageSetting,
                    getString(R.string.setting_shown_case_title),
                    getString(R.string.shown_case_desc_button)
                ).outerCircleColorInt(ContextCompat.getColor(this, R.color.shown_case_start_color))
                    .targetCircleColor(R.color.background_icon_setting_show_case)
                    .cancelable(true),
                object : TapTargetView.Listener() {
                    // Each target's tap opens the next: settings, then info, then comment.
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        //Flow PageInfo Showcase
                        TapTargetView.showFor(this@ComicReaderActivity,
                            TapTarget.forView(
                                binding.imageInfo,
                                getString(R.string.info_shown_case_title),
                                getString(R.string.shown_case_desc_button)
                            ).outerCircleColorInt(
                                ContextCompat.getColor(
                                    this@ComicReaderActivity,
                                    R.color.shown_case_start_color
                                )
                            )
                                .targetCircleColor(R.color.background_icon_info_show_case)
                                .cancelable(true),
                            object : TapTargetView.Listener() {
                                override fun onTargetClick(view: TapTargetView) {
                                    super.onTargetClick(view)
                                    TapTargetView.showFor(this@ComicReaderActivity,
                                        TapTarget.forView(
                                            binding.lineSubmitComment,
                                            getString(R.string.comment_shown_case_title),
                                            getString(R.string.shown_case_desc_button)
                                        ).outerCircleColorInt(
                                            ContextCompat.getColor(
                                                this@ComicReaderActivity,
                                                R.color.shown_case_start_color
                                            )
                                        )
                                            .targetCircleColor(R.color.background_icon_info_show_case)
                                            .textColor(R.color.shown_case_start_color)
                                            .cancelable(true)
                                    )
                                }
                            })
                    }
                })

        }
    }

    /**
     * The header toggle runs first, so the padding step below reads the already-flipped
     * isHeaderVisible.
     */
    override fun updateShowToolbarStart() {
        this.scope.launch {
            animationToolbarStart()
            startAnimationSchedulePaddingBottom()
        }
    }

    private fun animationToolbarStart() {
        if (isHeaderVisible) {
            binding.linearLayoutHeader.animate().translationY(binding.linearLayoutHeader.height.toFloat())
                .setDuration(300).start()
        } else {
            binding.linearLayoutHeader.animate().translationY(0f).setDuration(300).start()
        }
        // Flipped after the animation starts, so each call alternates between sliding the header
        // down by its own height and back to 0.
        isHeaderVisible = !isHeaderVisible
    }

    private fun startAnimationSchedulePaddingBottom() {
        animatePaddingBottom(null)
        this.scope.launch {
            withContext(Dispatchers.Main) {
                if (isHeaderVisible) {
                    binding.imageScroll.setScrollBG(R.drawable.bg_button_toggle_scroll_all_pages)
                    // canScrollVertically(1) is true while more content remains below.
                    if (binding.webViewContent.canScrollVertically(1)) {
                        animateVisible()
                    } else {
                        animateInvisible()
                    }
                } else {
                    animateInvisible()
                    // When the header is hidden, the scroll button background collapses to zero
                    // height.
                    binding.imageScroll.background.setBounds(0, 0, binding.imageScroll.width, 0)
                }
            }
        }
    }

    private fun animateVisible() {
        binding.imageScroll.background.let {
            val animator = ObjectAnimator.ofInt(binding.imageScroll, "background", 0)
            animator.duration = 1000
            animator.setEvaluator(IntEvaluator())
            // Each frame resizes the background drawable's bounds to the animated height, which
            // here runs toward 0 over one second.
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                binding.imageScroll.background.setBounds(0, 0, binding.imageScroll.width, value)
            }
            animator.start()
        }
    }

    private fun animateInvisible() {
        binding.imageScroll?.background?.let {
            val animator =
                ObjectAnimator.ofInt(
                    binding.imageScroll,
                    "background", binding.layoutBottomContainer.height
                )
            // This one runs toward the bottom container height over five seconds.
            animator.duration = 5000
            animator.setEvaluator(IntEvaluator())
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                binding.imageScroll.background?.setBounds(0, 0, view.width, value)
            }
            animator.start()
        }
    }

    private fun animatePaddingBottom(onEnd: (() -> Unit)?) {
        // The content shift is the current scroll, plus the header height while the header is
        // visible, plus the bottom container height while that container is hidden.
        var paddingBottom = binding.webViewContent.scrollY
        if (isHeaderVisible) {
            paddingBottom += binding.linearLayoutHeader.height
        }
        if (!binding.layoutBottomContainer.isVisible) {
            paddingBottom += binding.layoutBottomContainer.height
        }
        binding.webViewContent.animate().y(-paddingBottom.toFloat()).apply {
            onEnd?.let { withEndAction(it) }
        }.apply {
            // Tablets use the full toggle delay and phones half of it, using integer division.
            duration = if (TunwalaiApplication.isTablet) {
                TunwalaiSharedPreference.READER_WRITER_TOGGLE_DELAY
            } else {
                (TunwalaiSharedPreference.READER_WRITER_TOGGLE_DELAY / 2)
            }.toLong()
        }.start()
    }

    private fun checkEndPage(): Boolean? {
        val heightWebView = (binding.webViewContent.scale * binding.webViewContent.contentHeight).toInt()
        val point = heightWebView - binding.webViewContent.height
        // True only when the chapter's unlockStatus is 1 and the scroll is within 100 px of the
        // bottom. With contentHeight 2000 at scale 1.5 and a 1000 px viewport, point is 2000, so
        // scrollY must be at least 1900. This never returns null.
        return if (repeatUnlockChapter?.unlockStatus == 1 && binding.webViewContent.scrollY >= (point - 100)) {
            true
        } else {

            // Otherwise the toolbar is shown and toggled, and the page jumps back to the top.
            showToolbar()
            updateShowToolbarStart()
            binding.webViewContent.scrollTo(0, 0)
            false
        }
    }

    private fun showUnlockNextChapter() {
        // Missing ids become empty strings. Only an exact true from bookShelf counts as shelved,
        // so null is false.
        val reportFragment =
            UnlockChapterDialogFragment.newInstance(chapterId ?: "", titleId ?: "", mViewModel.bookShelf.value == true)
        reportFragment.show(supportFragmentManager, reportFragment.tag)
    }

    private fun fetchWriterDetailAPI() {

        val melnevexId: String? = AppConfig.getInstance().getMelnevexId()
        val melnevexNodeId = mViewModel.storyDetailModel.value?.writer?.melnevexNumericId ?: return
        val profileStoryList = CatalogAPI.apiService.getProfileStoryList(melnevexNodeId, 0, 20L)
        // zipWith waits for both calls and copies the story items into the profile data before
        // mapping.
        CatalogAPI.apiService
            .getProfileDetailFromMelnevexId(melnevexNodeId, melnevexId)
            .zipWith(
                profileStoryList, { a, b ->
                    a.data.stories = b.data.items
                    a
                })
            .map {
                val data = it.data
                WriterProfileModel(
                    data.displayName,
                    data.username,
                    data.biography,
                    data.picture,
                    data.cover,
                    data.ebookCount,
                    data.storyCount,
                    data.recommendation,
                    data.favoritedCount,
                    data.writerId,
                    data.numericId,
                    data.followerCount,
                    data.isFollowed,
                    data.followedCount,
                    data.stories
                )

            }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<WriterProfileModel>() {
                override fun onComplete(result: WriterProfileModel) {
                    mViewModel.writerProfile.value = result
                    mViewModel.writerNovelList.value = result.stories.toMutableList()

                    // The contains check keeps each view type in the list only once across
                    // repeated callbacks.
                    if (!recommendList.contains(ViewType.INFO))
                        recommendList.add(ViewType.INFO)

                    setRecommendList()
                    // Recommendations are requested only after the profile has loaded
                    // successfully.
                    fetchRecommendWriterAPI()
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    private fun fetchRecommendWriterAPI() {
        val melnevexId: String? = AppConfig.getInstance().getMelnevexId()
        val melnevexNodeId = mViewModel.storyDetailModel.value?.writer?.melnevexNumericId ?: return
        MemberAPI.apiService
            .getWriterRecommendReader(melnevexId, melnevexNodeId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver<ApiResult<ItemResult<StoryRecommendationModel>>> {
                onSuccess { it ->
                    if (it.data.items.size > 0) {
                        if (!recommendList.contains(ViewType.NOVEL))
                            recommendList.add(ViewType.NOVEL)

                        // The view model gets the full list, while the adapter below gets it
                        // without the current story, in shuffled order.
                        mViewModel.writerRecommendList.postValue(it.data.items.toMutableList())
                        var list = it.data.items.filter {
                            // Story ids are compared as Int; if the current story id is null,
                            // nothing is filtered out.
                            it.id != mViewModel.storyDetailModel.value?.id?.toInt()
                        }
                        recommendAdapter.setWriterNovel(list.shuffled().toMutableList())
                        setRecommendList()
                    }
                }
            })
    }


    /**
     * Greedy fit in random order: each type is kept only if its pixel height still fits in the
     * space left, and skipped types do not stop later ones. With a 500 px list, INFO at 200 px and
     * NOVEL at 400 px, drawing NOVEL first leaves 100 px, so INFO is dropped; drawing INFO first
     * drops NOVEL. Before layout the height is 0, so only zero-height types survive.
     */
    internal fun calculateRecyclerViewSpace(arrList: List<ViewType>): List<ViewType> {
        var height: Int = binding.recyclerViewWriterStory.height
        val filterArrList = arrayListOf<ViewType>()
        arrList.shuffled().forEach { viewType ->
            if (viewType == ViewType.INFO) {
                if (viewType == ViewType.INFO && (height - Util.convertDpToPixel(
                        viewType.heightDp,
                        this
                    ).toInt()) >= 0
                ) {
                    height -= Util.convertDpToPixel(viewType.heightDp, this).toInt()
                    // INFO always goes to the front of the result, whatever position the shuffle
                    // drew it in.
                    filterArrList.add(0, viewType)
                }
            } else {
                if ((height - Util.convertDpToPixel(
                        viewType.heightDp,
                        this
                    ).toInt()) >= 0
                ) {
                    height -= Util.convertDpToPixel(viewType.heightDp, this).toInt()
                    filterArrList.add(viewType)
                }
            }
        }
        return filterArrList
    }

    private fun fetchWriterEbooks() {
        val id = mViewModel.storyDetailModel.value?.id ?: return
        EbookWriterAPI.getInstance().getEbookFromNovel(
            id,
            10,
            0,
            object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    // Null items become an empty list. EBOOK is then not added, but the fit is
                    // still recomputed.
                    mViewModel.writerEbookList.value = result.data?.items ?: ArrayList()
                    if ((result.data?.items ?: ArrayList()).size > 0) {
                        if (!recommendList.contains(ViewType.EBOOK))
                            recommendList.add(ViewType.EBOOK)
                    }
                    setRecommendList()

                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }

    /**
     * The fit is computed on Dispatchers.Default, and the result is applied on the main-thread
     * scope. It is rerun after every fetch, so the chosen types change as more types become
     * available.
     */
    private fun setRecommendList() {
        scope.launch {
            recommendAdapter.setViewType(withContext(Dispatchers.Default) {
                calculateRecyclerViewSpace(recommendList)
            })
        }
    }

    private fun getDownloadCount() {
        // A missing writer id is sent as 0.
        EbookWriterAPI.getInstance().getMemberEbookSaleCount(
            mViewModel.storyDetailModel.value?.writer?.id?.toInt() ?: 0,
            object : IRequestListener<BaseIntResultModel> {
                override fun onComplete(result: BaseIntResultModel) {

                    mViewModel.ebookSaleCount.value = result.data

                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }

}
