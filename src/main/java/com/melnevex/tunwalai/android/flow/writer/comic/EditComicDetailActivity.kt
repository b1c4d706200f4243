/*
 * Runs the writer's comic detail editing screen: a RecyclerView whose rows come from
 * EditComicDetailViewModel flows, plus a toolbar title and a sticky chapter header that appear as
 * the list scrolls. onCreate requests draft chapters, then runs initView, observe and initValue in
 * that order; initValue calls fetchAPI, which requests the story detail, the online chapter list
 * and the Pinto list. Adapter callbacks and helper listener classes call back into the internal
 * methods here to publish chapters, show or hide the comic, mark it ended, set a discount, promote
 * it, and open the chapter, editor and ordering screens. Each network action collects a Result
 * flow, showing the shared translucent loading dialog on Loading and dismissing it on Success or
 * Error. Child screens report back through activity-result launchers, which fetch data again and
 * pass RESULT_OK on to this screen's caller.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.flow.writer.SetComicDiscountDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailAdapter
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailPromoteViewHolder
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import java.time.OffsetDateTime
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the discount dialog's listener, so a tier chosen there reaches onDiscountChanged and
 * then a story edit request.
 */
class EditComicDetailActivity : BaseActivity(), SetComicDiscountDialogFragment.OnDiscountChangedListener {

    companion object;

    /**
     * Last tier picked in the discount dialog; changeDiscount reads this field rather than a
     * parameter, so it must be set before that call.
     */
    internal var discountTier = 0

    /**
     * Status a chapter had before a publish action, read as the before value of the analytics
     * event. This file only clears it, after each tracked event; while it is null,
     * ChapterStatus.getValue receives null.
     */
    internal var mChapterStatusBefore: Int? = null

    /**
     * Comic id from the launching intent's comicId extra, read once on first access; an absent
     * extra gives an empty string, and that empty id is then used in every request.
     */
    val storyId by lazy { intent.getStringExtra("comicId").orEmpty() }

    /**
     * View models are supplied by Koin and created on first access, scoped to this activity.
     */
    internal val editComicDetailViewModel by viewModel<EditComicDetailViewModel>()

    private val keyCoinViewModel by viewModel<SetKeyCoinViewModel>()

    internal val schedulePostViewModel by viewModel<SchedulePostViewModel>()

    /**
     * One loading dialog shared by every network action; the show and dismiss helpers below are
     * the only callers in this file.
     */
    internal val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Built on first use, with each row callback wired back into this activity; the promote, story
     * status and end status callbacks lead to network requests, while the other listeners are
     * helper classes that receive this activity.
     */
    internal val mAdapter by lazy {
        EditComicDetailAdapter(this).apply {
            setOnDiscountClickListener(EditComicDetailDiscountClickListener(this@EditComicDetailActivity))
            setOnPromoteClickListener(object : EditComicDetailPromoteViewHolder.OnPromoteComicListener {
                override fun onPromoteClick(date: String?) {
                    // Promotion needs the network, so an offline tap stops at an error sheet and
                    // makes no request.
                    if (!Util.isInternetAvailable(this@EditComicDetailActivity)) {
                        showErrorDialog(
                            null,
                            getString(R.string.text_writer_no_internet_connection),
                            null
                        )
                        return
                    }
                    // A null date becomes an empty string, which checkCanPromoteThisStory treats
                    // as allowed.
                    promoteStoryWriter(date.orEmpty())
                }
            })
            setStoryStatusListener {
                changePublishStatus(it)
            }
            setEndStatusListener {
                changeEndStatus(it)
            }
            setOnCreateChapterClickListener(EditComicDetailChapterHeaderListener(this@EditComicDetailActivity))
            setOnPintoListener(EditComicDetailPintoListener(this@EditComicDetailActivity))
            setScrollToIntroCallback {
                // Scrolls so the story title row sits 48 dp below the top of the list. The target
                // position is the enum ordinal, so this relies on that row's adapter position
                // matching ITEM_TYPE.STORY_HEAD_TITLE's ordinal.
                layoutManager.scrollToPositionWithOffset(
                    ITEM_TYPE.STORY_HEAD_TITLE.ordinal,
                    Util.convertDpToPixel(48f, this@EditComicDetailActivity).toInt()
                )
            }
        }
    }

    /**
     * Inflated on first access; setContentView in onCreate is the first use, so every later view
     * lookup goes through this same binding.
     */
    internal val binding by lazy {
        ActivityEditComicDetailBinding.inflate(layoutInflater)
    }

    /**
     * When the story editor returns OK, the detail is requested again and OK is passed on, so this
     * screen's own caller can refresh as well.
     */
    private val comicEditorActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                editComicDetailViewModel.getEditComicDetail(melnevexId, storyId)
                setResult(Activity.RESULT_OK)
            } else if (result.resultCode == -99) {
                // The editor asks to close this screen as well
                setResult(-99)
                finish()
            }
        }

    /**
     * Only the Pinto list is loaded again when the Pinto description screen returns OK; the detail
     * and chapters are left as they are.
     */
    internal val pintoDescLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                editComicDetailViewModel.getPintoList(melnevexId, storyId)
            }
        }

    /**
     * Kept as a field because the scroll listener and the intro scroll callback both ask it for
     * positions.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(
            this
        )
    }

    /**
     * After a chapter edit returns OK, both the story detail and the chapter list are requested
     * again. This path takes the id from UserStorage; if none is stored it returns early, so
     * nothing is reloaded and no result is set.
     */
    private val editComicChapterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@registerForActivityResult
            editComicDetailViewModel.getEditComicDetail(melnevexId, storyId)
            editComicDetailViewModel.getEditComicDetailChapterList(melnevexId, storyId)
            setResult(RESULT_OK)
        }

    /**
     * Casts the view model's current detail value; the cast throws when the value is null or
     * another type, so this may be read only after the detail response has arrived.
     */
    val storyInfo: EditComicDetailResponseModel
        get() = editComicDetailViewModel.editComicDetail.value as EditComicDetailResponseModel

    val recyclerViewAllContent: RecyclerView
        get() = binding.recyclerView

    /**
     * Draft chapters are requested before views and observers are set up; initValue runs last
     * because it starts the network fetch and attaches the adapter to the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        editComicDetailViewModel.getComicDraftChapterList(storyId)
        initView()
        observe()
        initValue()
    }

    private fun observe() {
        // Errors thrown while collecting display items are only printed, so a failure ends that
        // one collection without crashing the activity or stopping the other collectors.
        val handler = CoroutineExceptionHandler { _, t ->
            t.printStackTrace()
        }
        lifecycleScope.launch(handler) {
            // Every emitted display list goes to ChapterListCollector, which is built with this
            // activity.
            editComicDetailViewModel.editComicDetailDisplayItem.collect(ChapterListCollector(this@EditComicDetailActivity))
        }
        lifecycleScope.launch {
            editComicDetailViewModel.titleFlow.collect { title ->
                binding.textViewToolbar.text = title
            }
        }
        // When the chapter order sheet posts a result under this key, all three loads run again,
        // so the list shows the new order.
        supportFragmentManager.setFragmentResultListener(
            "EditComicChapterOrderFragment.REQUEST_KEY",
            this
        ) { _, _ ->
            fetchAPI()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        // Starting offline shows an error sheet whose confirm button closes the screen, since none
        // of the data can load.
        if (Util.isInternetAvailable(this)) {
            fetchAPI()
        } else {
            showErrorDialog(
                null,
                getString(R.string.text_writer_no_internet_connection),
                object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        finish()
                    }
                })
        }

        recyclerViewAllContent.layoutManager = layoutManager
        recyclerViewAllContent.adapter = mAdapter

        binding.layoutChapterHeader.btnCreateNewChapter.setOnClickListener {
            createChapter()
        }
        binding.layoutChapterHeader.buttonGoToSortChapter.setOnClickListener {
            goToEditOrderChapterActivity()
        }
        binding.buttonPromoteTemplate.setOnClickListener {
            openPromoteTemplateActivity()
        }
        // The toolbar title shows once the first visible row's type is past STORY_HEAD, and the
        // sticky chapter header shows once it reaches STORY_HEAD_ONLINE_CHAPTER or later. Both
        // checks compare view types by enum ordinal, so they depend on the declaration order of
        // ITEM_TYPE.
        recyclerViewAllContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pos = layoutManager.findFirstVisibleItemPosition()
                if (mAdapter.getItemViewType(pos) > ITEM_TYPE.STORY_HEAD.ordinal) {
                    binding.textViewToolbar.visibility = View.VISIBLE
                } else {
                    binding.textViewToolbar.visibility = View.GONE
                }
                if (mAdapter.getItemViewType(pos) >= ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal) {
                    binding.layoutChapterHeader.root.visibility = View.VISIBLE
                } else {
                    binding.layoutChapterHeader.root.visibility = View.GONE
                }
            }
        })

        // Chapter count and ordering are collected by helper collectors that receive this
        // activity; the sort button below only calls toggleOrdering on the view model and touches
        // no views itself.
        lifecycleScope.launch {
            editComicDetailViewModel.chapterCount.collect(ChapterCountCollector(this@EditComicDetailActivity))
        }
        lifecycleScope.launch {
            editComicDetailViewModel.ordering.collect(ChapterOrderingCollector(this@EditComicDetailActivity))
        }
        binding.layoutChapterHeader.buttonSorting.setOnClickListener {
            editComicDetailViewModel.toggleOrdering()
        }
        mAdapter.setOnChapterClickListener(EditComicDetailChapterListener(this@EditComicDetailActivity))
        // The header button and this bottom button both go through createChapter and its network
        // check.
        binding.buttonCreateChapterBottom.setOnClickListener {
            createChapter()
        }
        binding.buttonEditStoryDetail.setOnClickListener {
            openComicEditorActivity()
        }
    }

    /**
     * Hides the pen icon in the chapter header; onCreate calls this before observe and initValue.
     */
    override fun initView() {
        binding.layoutChapterHeader.iconPen.gone()
    }

    /**
     * Turns a chapter create or edit flow into a single Result: a chapter not yet online is sent
     * with createComicChapter, an online one with editComicChapter. Both requests take price, coin
     * flags, early access, writer note and images from the locally stored draft, and the given
     * status and schedule model from the caller.
     */
    internal suspend fun publishChapter(
        info: EditComicDetailItem.ChapterInfo,
        status: PublishStatus,
        model: ChapterSchedulePostModel?,
    ) = suspendCancellableCoroutine<Result<Unit>> { cont ->
        val melnevexId = UserStorage.melnevexIdOrNull ?: return@suspendCancellableCoroutine

        // The request runs in a new lifecycle coroutine, and the suspended caller is resumed from
        // inside that coroutine's collector.
        lifecycleScope.launch {

            val chapterId = info.chapterId
            val subject = info.subject
            // Locally saved draft for this chapter id; its fields, not those on info, supply the
            // price settings and images sent below.
            val chapterRealm = editComicDetailViewModel.getComicDraftChapter(chapterId)
            val flow = if (!info.isOnline) editComicDetailViewModel.createComicChapter(
                CreateComicChapterRequestModel(
                    melnevexId = melnevexId,
                    storyId = storyId,
                    chapterId = chapterId,
                    subject = subject,
                    isEnableCoin = chapterRealm!!.isEnableCoin,
                    isCoinOnly = chapterRealm!!.isCoinOnly,
                    coinCost = chapterRealm!!.coinPrice,
                    status = status.value,
                    earlyAccessPeriod = chapterRealm!!.earlyAccessPeriod,
                    writerNote = chapterRealm!!.writerNote,
                    chapterSchedulePublish = model,
                    editComicChapterImageModel = chapterRealm!!.imageList.map {
                        // Each stored image keeps its id and remote URL; a saved URI string is
                        // turned into an Android Uri, or null when there is none.
                        EditComicChapterImageModel(
                            id = it.id,
                            uri = it.uriString?.toUri(),
                            imageUrl = it.imageUrl
                        )
                    })
            ) else editComicDetailViewModel.editComicChapter(
                EditComicChapterRequestModel(
                    melnevexId = melnevexId,
                    storyId = storyId,
                    chapterId = chapterId,
                    subject = subject,
                    isEnableCoin = chapterRealm!!.isEnableCoin,
                    isCoinOnly = chapterRealm!!.isCoinOnly,
                    coinCost = chapterRealm!!.coinPrice,
                    status = status.value,
                    earlyAccessPeriod = chapterRealm!!.earlyAccessPeriod,
                    writerNote = chapterRealm!!.writerNote,
                    chapterSchedulePublish = model,
                    editComicChapterImageModel = chapterRealm!!.imageList.map {
                        EditComicChapterImageModel(
                            id = it.id,
                            uri = it.uriString?.toUri(),
                            imageUrl = it.imageUrl
                        )
                    }
                )
            )
            // Loading shows the shared dialog. Success resumes the caller with Unit and then
            // tracks the publish event; Error resumes with the throwable so the caller can decide
            // what to show.
            flow.collect {
                when (it) {
                    is Result.Loading -> {
                        showTranslucentLoadingDialog()
                    }

                    is Result.Success -> {
                        dismissTranslucentLoadingDialog()
                        cont.resume(Result.Success(Unit))
                        trackAmplitudePublishChapter(info)
                    }

                    is Result.Error -> {
                        dismissTranslucentLoadingDialog()
                        cont.resume(Result.Error(it.throwable))
                    }
                }

            }
        }
    }

    /**
     * Suspends until the user confirms in the publish sheet, then runs setKeyCoinAsync with the
     * same model and resumes with its result.
     */
    internal suspend fun showDialogConfirmSetKeyCoin(
        model: SchedulePostSettingModel,
    ): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            val dialog = ConfirmPublishBottomSheetDialogFragment.newInstance(model)
            dialog.setOnButtonConfirmClicked {
                // setKeyCoinAsync is a suspend function, so the click callback launches it in the
                // activity's scope and resumes the waiting caller when it finishes.
                lifecycleScope.launch {
                    cont.resume(setKeyCoinAsync(model))
                }
            }
            dialog.show(supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
        }
    }

    internal fun openPromoteTemplateActivity() {
        // Promotion templates are offered only when the comic's status equals PublishStatus.SHOW's
        // value; otherwise an error sheet explains why and no request is made.
        if (storyInfo.status != PublishStatus.SHOW.value) {

            val dialog = ErrorBottomSheetDialogFragment.newInstance(
                message = getString(R.string.text_promote_template_only_publish_comic)
            )
            dialog.show(supportFragmentManager)
            return
        }
        lifecycleScope.launch {
            val comicId = storyInfo.id.toString()
            editComicDetailViewModel
                .getStoryStatInfo(comicId)
                .collect {
                    when (it) {
                        is Result.Loading -> {
                            showTranslucentLoadingDialog()
                        }

                        is Result.Success -> {
                            // On success the result goes to a PromoteTemplateCollector built with
                            // this activity; this branch itself does not dismiss the loading
                            // dialog.
                            PromoteTemplateCollector(this@EditComicDetailActivity).emit(it)
                        }

                        is Result.Error -> {
                            dismissTranslucentLoadingDialog()
                            // Falls back to the general error text when the throwable has no
                            // message.
                            showErrorDialog(
                                null,
                                it.throwable.message
                                    ?: getString(R.string.text_general_error_message),
                                null
                            )
                        }
                    }
                }
        }
    }

    /**
     * Asks for confirmation before showing or hiding the comic: status 1 selects the show texts
     * and any other value the hide texts. Confirming sends the change through
     * collectComicPublishStatus; cancelling makes the adapter redraw the story status, returning
     * the toggle to the stored value.
     */
    internal fun changePublishStatus(status: Int) {
        val melnevexId = UserStorage.melnevexId ?: return

        val confirmChangeDialog = ConfirmOptionBottomSheet.newInstance(
            title = getString(
                if (status == 1) R.string.text_show_this_comic
                else R.string.text_hide_this_comic
            ),
            description = getString(
                if (status == 1) R.string.text_confirm_show_this_comic_description
                else R.string.text_confirm_hide_this_comic_description
            ),
            onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    lifecycleScope.launch {
                        collectComicPublishStatus(melnevexId, status)
                    }
                }
            },
            onCancelListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    mAdapter.refreshStoryStatus()
                }
            }
        )
        // With isCancelable false, outside taps and Back do not close the sheet, so the user has
        // to choose confirm or cancel.
        confirmChangeDialog.isCancelable = false
        confirmChangeDialog.show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    fun showSnackbarDeleteChapter() {
        SnackbarUtils.showSnackBar(
            binding.root,
            getString(R.string.text_delete_chapter_successful)
        )
    }

    /**
     * Combines story fields from the detail response with the chapter's price, early access and
     * schedule into one model for the schedule and key-coin flows.
     */
    internal fun getSchedulePostSettingModel(
        model: EditComicDetailResponseModel,
        info: EditComicDetailItem.ChapterInfo
    ) = SchedulePostSettingModel(
        storyId = model.id.toString(),
        chapterId = info.chapterId,
        storyTitle = model.title,
        chapterTitle = info.subject,
        storyImageUrl = model.coverImageUrl,
        coinCost = info.coinCost,
        isCoinOnly = info.isCoinOnly,
        earlyAccessPeriod = info.earlyAccessPeriod,
        earlyAccessEndDateUtc = info.earlyAccessEndDateUtc,
        chapterSchedulePostModel = info.chapterSchedulePostModel
    )

    /**
     * Builds the chapter price from the model: coin is enabled only when the cost is above zero,
     * and missing values become false or 0. For example coinCost 5 with isCoinOnly and
     * earlyAccessPeriod null gives (true, false, 5, 0), while coinCost null gives (false, false,
     * 0, 0). The loading dialog is shown around the call and dismissed before the result is
     * returned.
     */
    internal suspend fun setKeyCoinAsync(model: SchedulePostSettingModel): Result<Unit> {
        showTranslucentLoadingDialog()
        // A null id is not checked here; it is passed to setKeyCoin unchanged.
        val melnevexId = UserStorage.melnevexIdOrNull
        val chapterId = model.chapterId
        val chapterPriceModel =
            ChapterPriceModel(
                (model.coinCost ?: 0) > 0,
                model.isCoinOnly ?: false,
                model.coinCost ?: 0,
                model.earlyAccessPeriod ?: 0
            )
        val result = keyCoinViewModel.setKeyCoin(melnevexId, chapterId, chapterPriceModel)
        dismissTranslucentLoadingDialog()
        return result
    }

    /**
     * Converts the loaded online chapters into ChapterOnline rows numbered from 1 in list order,
     * with status 1 for published and 0 otherwise, and opens the ordering sheet with them. With no
     * chapter list loaded the sheet gets an empty list. Its result comes back through the fragment
     * result listener registered in observe.
     */
    fun goToEditOrderChapterActivity() {
        val storyId = storyId
        val list = editComicDetailViewModel.editComicDetailChapterList.value?.mapIndexed { index, c ->
            EditComicDetailItem.ChapterOnline(
                displayIndex = index + 1,
                chapterId = c.id.toString(),
                subject = c.title,
                isCoinOnly = c.isCoinOnly,
                coinCost = c.coinPrice,
                updateDate = c.updatedAt,
                isEnableCoin = c.isCoin,
                status = if (c.isPublish) 1 else 0,
                earlyAccessEndDateUtc = c.earlyAccessEndDateUtc,
                earlyAccessPeriod = c.earlyAccessPeriod,
                chapterSchedulePostModel = c.chapterSchedulePublish,
                seq = c.seq
            )
        } ?: listOf()
        EditComicChapterOrderFragment.newInstance(storyId, list)
            .show(supportFragmentManager, "EditComicChapterOrderFragment")
    }

    /**
     * Passes no chapter id to the chapter editor, and only when the network is available; offline
     * it shows the no-connection error.
     */
    internal fun createChapter() {
        if (Util.isInternetAvailable(this)) {
            openEditComicChapterActivity(null)
        } else {
            showErrorDialog(
                null,
                getString(R.string.text_writer_no_internet_connection),
                null
            )
        }
    }

    /**
     * Offers publish now, schedule post and hide. When the chapter is already shown, the schedule
     * option's text and icon switch to the hide-schedule variants. The sheet is dismissed before
     * the callback runs with the chosen option.
     */
    internal fun openPublishDialog(status: PublishStatus, callback: (CHAPTER_OPTION) -> Unit) {
        val options = listOf(
            CHAPTER_OPTION.PUBLISH_NOW,
            CHAPTER_OPTION.SCHEDULE_POST.apply {
                text = if (status == PublishStatus.SHOW) R.string.text_chapter_option_hide_set_schedule else R.string.text_chapter_option_set_schedule_post
                icon = if (status == PublishStatus.SHOW) R.drawable.ic_chapter_option_schedule_post_hide else R.drawable.ic_chapter_option_schedule_post
            },
            CHAPTER_OPTION.HIDE
        )
        val dialog = ChapterOptionsBottomSheetDialogFragment.newInstance(options)
        dialog.setOnItemClickCallback {
            dialog.dismiss()
            callback.invoke(it)
        }
        dialog.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    /**
     * Sends a new publish status for one chapter using the AppConfig id and tracks the publish
     * event on success. An error with a message shows as a long toast; an error without a message
     * shows nothing.
     */
    fun changeChapterPublishStatus(
        info: EditComicDetailItem.ChapterInfo,
        publishStatus: Int,
    ) {
        val chapterId = info.chapterId
        lifecycleScope.launch {
            editComicDetailViewModel
                .changeChapterStatus(
                    melnevexId,
                    chapterId,
                    publishStatus
                ).collect {
                    when (it) {
                        is Result.Loading -> {
                            showTranslucentLoadingDialog()
                        }

                        is Result.Success -> {
                            dismissTranslucentLoadingDialog()
                            trackAmplitudePublishChapter(info)
                        }

                        is Result.Error -> {
                            dismissTranslucentLoadingDialog()
                            val message = it.throwable.message
                            message?.let { it1 ->
                                Toast.makeText(
                                    this@EditComicDetailActivity,
                                    it1,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Builds the publish_chapter analytics event from the chapter, the stored before-status and
     * the story's group, then clears mChapterStatusBefore so the next event cannot reuse it. A
     * missing seq is reported as chapter 0 and a missing user id as an empty string; the group
     * comes from storyInfo, so the detail must already be loaded.
     */
    internal fun trackAmplitudePublishChapter(info: EditComicDetailItem.ChapterInfo) {
        val data = AmplitudeTrackingController.AmplitudePublishChapter(
            chapterId = info.chapterId,
            chapterNumber = info.seq ?: 0,
            chapterStatusBefore = AmplitudeTrackingController.ChapterStatus.getValue(mChapterStatusBefore),
            chapterStatusAfter = AmplitudeTrackingController.ChapterStatus.getValue(info.status),
            isPremiere = info.chapterSchedulePostModel?.isPremier ?: false,
            price = info.coinCost,
            storyId = storyId,
            writerUserId = UserStorage.melnevexIdOrNull ?: "",
            contentType = DisplayContent.ContentType.COMIC.name.lowercase(Locale.ROOT),
            category = storyInfo.groupId,
            isCoinOnly = info.isCoinOnly
        );
        AmplitudeTrackingController.trackEvent(
            "publish_chapter",
            data.toJSONObject()
        );
        mChapterStatusBefore = null
    }

    internal fun deleteDraftChapter(chapterTempId: String) {
        editComicDetailViewModel.deleteComicDraft(chapterTempId)
    }

    /**
     * Passes the story id and a ComicEditorModel built from the loaded detail; the editor's result
     * is handled by comicEditorActivityLauncher.
     */
    private fun openComicEditorActivity() {
        val intent = Intent(this, ComicEditorActivity::class.java)
        intent.putExtra("EXTRA_ID", storyId)
        intent.putExtra("EXTRA_COMIC_EDITOR_MODEL", comicEditorModel)
        comicEditorActivityLauncher.launch(intent)

    }

    /**
     * Rebuilds an editor model from the current detail response on every read, joining tags with
     * commas and mapping isAllowComment to 1 or 0. changeDiscount and changeEndStatus copy it with
     * one field replaced, so every other field is sent as currently loaded.
     */
    internal val comicEditorModel: ComicEditorModel
        get() {
            val storyModel =
                editComicDetailViewModel.editComicDetail.value as EditComicDetailResponseModel
            val storyId = storyModel.id
            val groupId = storyModel.groupId
            val storyTitle = storyModel.title
            val tags = storyModel.tags.joinToString(",")
            val isAllowComment = if (storyModel.isAllowComment) 1 else 0
            val coverImageUrl = storyModel.coverImageUrl
            val packageDiscountTier = storyModel.packageDiscount
            // The detail's isEnd is held in a local named isPublish and ends up in the model's
            // isEnd field.
            val isPublish = storyModel.isEnd
            val segmentDetail = storyModel.segmentDetail
            val synopsis = storyModel.synopsis
            val comicReaderType = storyModel.comicReaderType
            val status = storyModel.status
            val warningWords = storyModel.warningWords
            return ComicEditorModel(
                storyId = storyId,
                groupId = groupId,
                subject = storyTitle,
                synopsis = synopsis,
                segments = segmentDetail,
                imageUrl = coverImageUrl,
                allowComment = isAllowComment,
                status = status,
                packageDiscount = packageDiscountTier,
                tags = tags,
                warningWords = warningWords,
                isEnd = isPublish,
                comicReaderType = comicReaderType
            )
        }

    /**
     * Parses the given string as a date and allows promotion once storyPromotePeriod hours have
     * passed after it, using 2 hours when app settings do not provide a period. An empty or
     * unparseable string allows promotion. Example: a date of 10:00 with period 2 allows promotion
     * only after 12:00.
     */
    private fun checkCanPromoteThisStory(status: String): Boolean {
        if (status.isEmpty()) return true
        val promotePeriod = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
        val promoteAvailableDate =
            DateUtils.parseToDate(status)?.plusHours(promotePeriod.toLong()) ?: return true
        return OffsetDateTime.now().isAfter(promoteAvailableDate)
    }

    /**
     * Checks the waiting period locally before calling the API; if it has not passed, an error
     * sheet appears and no request is made. On success only the loading dialog is closed.
     */
    internal fun promoteStoryWriter(promoteEndDateString: String) {
        if (checkCanPromoteThisStory(promoteEndDateString)) {
            lifecycleScope.launchWhenCreated {
                val melnevexId = UserStorage.melnevexIdOrNull ?: return@launchWhenCreated
                editComicDetailViewModel.promoteComic(melnevexId, storyId).collect {
                    when (it) {
                        is Result.Loading -> {
                            showTranslucentLoadingDialog()
                        }

                        is Result.Success -> {
                            dismissTranslucentLoadingDialog()
                        }

                        is Result.Error -> {
                            dismissTranslucentLoadingDialog()
                            showErrorDialog(
                                null,
                                it.throwable.message
                                    ?: getString(R.string.text_writer_no_internet_connection),
                                null
                            )
                        }
                    }
                }
            }
        } else {
            showErrorDialog(
                null,
                getString(R.string.text_edit_story_cannot_promote_story),
                null
            )
        }
    }

    /**
     * Stores the tier before calling changeDiscount, which reads the field rather than taking a
     * parameter.
     */
    override fun onDiscountChanged(discountTier: Int) {
        this.discountTier = discountTier
        changeDiscount()
    }

    /**
     * Resends the whole story model with only packageDiscount replaced; nothing is sent when
     * UserStorage holds no id.
     */
    private fun changeDiscount() {
        lifecycleScope.launchWhenCreated {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launchWhenCreated
            editComicDetailViewModel.editComicStory(
                melnevexId, storyId, null,
                comicEditorModel.copy(packageDiscount = discountTier)
            ).collect {
                when (it) {
                    is Result.Loading -> {
                        showTranslucentLoadingDialog()
                    }

                    is Result.Success -> {
                        dismissTranslucentLoadingDialog()

                    }

                    is Result.Error -> {
                        dismissTranslucentLoadingDialog()
                        showErrorDialog(
                            null,
                            it.throwable.message
                                ?: getString(R.string.text_writer_no_internet_connection),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the detail, chapter list and Pinto loads with the AppConfig id. Nothing is returned
     * to this method; the screen updates from the view model's state.
     */
    internal fun fetchAPI() {
        editComicDetailViewModel.getEditComicDetail(melnevexId, storyId)
        editComicDetailViewModel.getEditComicDetailChapterList(
            melnevexId,
            storyId
        )
        editComicDetailViewModel.getPintoList(melnevexId, storyId)
    }

    /**
     * Changes the ended flag by resending the story model with only isEnd replaced. On success a
     * non-cancelable alert reports the change, filling the message format with one of two fixed
     * labels chosen by isEnd.
     */
    internal fun changeEndStatus(isEnd: Boolean) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launchWhenCreated {
            editComicDetailViewModel.editComicStory(
                melnevexId, storyId, null,
                comicEditorModel.copy(isEnd = isEnd)
            ).collect {
                when (it) {
                    is Result.Loading -> showTranslucentLoadingDialog()
                    is Result.Success -> {
                        dismissTranslucentLoadingDialog()
                        val status = if (isEnd) "ลูกชิ้น" else "ทรายลาย"
                        val alertDialog: AlertDialog =
                            AlertDialog.Builder(this@EditComicDetailActivity)
                                .setCancelable(false)
                                .setTitle(R.string.text_writer_story_end)
                                .setMessage(
                                    String.format(
                                        getString(R.string.text_edit_story_change_end_successful),
                                        status
                                    )
                                )
                                .setPositiveButton(
                                    R.string.text_general_ok,
                                    { dialog, _ -> dialog.dismiss() })
                                .create()
                        alertDialog.show()
                    }
                    is Result.Error -> {
                        dismissTranslucentLoadingDialog()
                        showErrorDialog(
                            null,
                            it.throwable.message
                                ?: getString(R.string.text_writer_no_internet_connection),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Id from AppConfig, used by fetchAPI and changeChapterPublishStatus. Other paths read
     * UserStorage.melnevexIdOrNull and stop when it is null. Local vals named melnevexId shadow this
     * property.
     */
    internal val melnevexId: String
        get() {
            return AppConfig.getInstance().melnevexId
        }

    internal fun showTranslucentLoadingDialog() {
        translucentLoading.show()
    }

    internal fun dismissTranslucentLoadingDialog() {
        translucentLoading.dismiss()
    }

    /**
     * Title and listener default to null; a listener, when given, is attached to the sheet's
     * confirm button, which initValue uses to close the screen when starting offline.
     */
    internal fun showErrorDialog(
        title: String? = null,
        errorMessage: String?,
        listener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null,
    ) {
        val errorDialog = ErrorBottomSheetDialogFragment.newInstance(title, errorMessage)
        errorDialog.setOnButtonConfirmClickListener(listener)
        errorDialog.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Opens the chapter editor with title, cover, group and reading mode taken from the loaded
     * detail; comicReaderType is treated as an ordinal and mapped through DefaultReadingMode. The
     * editor's result returns through editComicChapterLauncher.
     */
    fun openEditComicChapterActivity(
        chapterId: String?,
        isShowAddedChapter: Boolean = false,
        isShowAddButton: Boolean = false,
    ) {
        val storyModel =
            editComicDetailViewModel.editComicDetail.value as EditComicDetailResponseModel
        val intent = EditComicChapterActivity.getIntent(
            this, storyId, storyModel.title,
            storyModel.coverImageUrl, DefaultReadingMode.getModeFromOrdinal(storyModel.comicReaderType), chapterId,
            isShowAddedChapter, isShowAddButton, storyModel.groupId
        )
        editComicChapterLauncher.launch(intent)
    }

    override fun getScreenName(): String {
        return "EditStoryDetailActivity"
    }
}
