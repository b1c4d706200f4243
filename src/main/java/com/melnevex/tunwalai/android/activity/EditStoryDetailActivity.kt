/*
 * Shows one writer's story with its online and local draft chapters in a single RecyclerView, and
 * lets the writer create, publish, schedule, hide, delete and reorder chapters and change
 * story-level settings. onCreate runs initValue and then initView. initValue reads the story id,
 * pushes local drafts through draftNovelSubject and calls fetchAPI, which stores the server's
 * WriterStoryData in storyInfo and feeds the adapter, purchase options and Pinto ebooks. API
 * callbacks patch storyInfo, mDraftChapterList and mDraftCount in place and then rebind the
 * adapter with mAdapter.setWriterStoryData. Publishing goes through getPublishInfoWithType: it
 * loads the draft, uploads pending local images, builds a MetaDataNovelContentV1 with
 * getPublishInfo and passes it to the novel or chat endpoint, while suspend wrappers turn the
 * listener callbacks into kotlin.Result. EventBus events, registered from onStart until onDestroy,
 * trigger the end-status, discount, promote and refresh actions.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.observeOnce
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.WriterStoryData
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditStoryDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.event.ChangeDiscountEvent
import com.melnevex.tunwalai.android.event.ChangeEndStatusEvent
import com.melnevex.tunwalai.android.event.PostBindBackgroundColorEvent
import com.melnevex.tunwalai.android.event.PromoteStoryEvent
import com.melnevex.tunwalai.android.event.RefreshContentEvent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterActivity
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view_holder.editstory.StoryChapterHeaderViewHolder
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every Rx subscription started here goes into compositeDisposable, which this class uses but does
 * not declare. initValue, initView and getScreenName override BaseActivity hooks.
 */
class EditStoryDetailActivity : BaseActivity() {

    companion object {

        /**
         * Extra key for the chapter editor's result. When the extra is missing or has the wrong
         * type, onActivityResult treats the chapter as a novel.
         */
        const val KEY_CONTENT_TYPE = "key_content_type"

        /**
         * Extra key under which a chapter editor returns its MetaDataNovelContentV1. Without it, a
         * create or edit result rebinds nothing.
         */
        const val KEY_CHAPTER_DETAIL = "key_chapter_detail"
        private const val KEY_CONTENT_WARNING_INFORMATION = "key_content_warning_information"

        const val KEY_CHAPTER_INFO = "key_chapter_info"

        /**
         * Result codes a chapter editor returns for REQUEST_EDIT_CHAPTER. RESULT_CREATE appends
         * the returned chapter to storyInfo.chapters, and RESULT_EDIT only updates the matching
         * entry.
         */
        const val RESULT_CREATE = 5
        const val RESULT_EDIT = 6

        /**
         * Chapter-editor result that makes onActivityResult reload the whole story from the server
         * instead of patching it locally.
         */
        const val RESULT_DELETE = -2

        /**
         * Request codes: REQUEST_EDIT_COVER for BaseCoverNovelActivity, REQUEST_CHECK_CHARACTERS
         * for AddCharacterActivity, REQUEST_EDIT_CHAPTER for both chapter editors, and
         * REQUEST_PINTO for PintoDescActivity, whose return always triggers fetchAPI.
         */
        const val REQUEST_EDIT_COVER = 387
        const val REQUEST_CHECK_CHARACTERS = 388
        const val REQUEST_EDIT_CHAPTER = 844
        const val REQUEST_PINTO = 845

        /**
         * IMPORTEBOOKACTIVITY is the request code for ImportEbookActivity. CREATE_EBOOK_SUCCESS is
         * the result code this screen passes back to its own caller when that import returns
         * RESULT_OK.
         */
        private const val IMPORTEBOOKACTIVITY = 10
        private const val CREATE_EBOOK_SUCCESS = 11
    }

    /**
     * Activity-scoped view model. It supplies local drafts, characters, the chapter count, the
     * sort direction, story stats and purchase options, and it performs the draft deletions.
     */
    internal val mViewModel by viewModels<EditStoryDetailViewModel>()
    /**
     * Koin-provided view model. publishDraftChapter clears its publish setting model after a
     * successful publish, so a later publish does not reuse it.
     */
    internal val schedulePostViewModel: SchedulePostViewModel by viewModel()
    /**
     * Created on first use and attached to the RecyclerView in initValue. The listeners registered
     * on it call back into this activity.
     */
    internal val mAdapter: AllContentEditStoryAdapter by lazy { AllContentEditStoryAdapter(this) }

    /**
     * Carries each draft list from loadListDraftOnly to the subscriber set up in initValue. A
     * PublishSubject drops emissions that have no subscriber; this works because LiveData notifies
     * loadListDraftOnly's observer only once the activity is started, which is after initValue has
     * subscribed.
     */
    private val draftNovelSubject: PublishSubject<List<ReqUpdateNovelBody>> = PublishSubject.create()

    /**
     * Inflated lazily on its first access, in onCreate's setContentView. Every view reference in
     * this class goes through it.
     */
    internal val binding: ActivityEditStoryDetailBinding by lazy {
        ActivityEditStoryDetailBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Blocking loading dialog used around publish, delete, status and coin requests. It is always
     * shown and hidden through the two helpers near the end of the class.
     */
    internal val translucentLoading by translucentLoadingDialog()
    /**
     * Read from AppConfig once, on first use, and never refreshed. saveIsEndStatus takes the
     * numeric writer id from it.
     */
    private val authorizeModel by lazy { AppConfig.getInstance()?.userInfoModel?.authorizeModel }

    private val recyclerViewAllContent: RecyclerView
        get() = binding.recyclerView
    /**
     * Used only by setKeyCoinAsync to save a chapter's coin price and early-access settings.
     */
    private val keyCoinViewModel: SetKeyCoinViewModel by viewModel()

    /**
     * Separate from translucentLoading and shown only while fetchAPI loads the story.
     */
    private val transparentProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }
    /**
     * Shared by the RecyclerView and the scroll listener, which asks it for the first visible
     * position to decide which headers to show.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Set from the "fMyStory" intent extra. When true, initValue opens the no-characters dialog as
     * soon as the screen starts.
     */
    private var fMyStory: Boolean = false

    /**
     * Scroll state captured in refreshContentAfterEdit and restored right away when a draft
     * refresh event arrives.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Number of local drafts whose chapterId is not among storyInfo.chapters. It is recomputed on
     * every draft emission and after fetchAPI, and onBackPressed writes it into the synced story
     * detail.
     */
    private var mDraftCount = 0

    /**
     * String id from the "storyId" extra. While it is null, nothing is fetched and most actions
     * return early. openEditCoverIntroPage overwrites it from storyInfo.
     */
    var storyId: String? = null
    /**
     * Last story and chapter list received from the server. Callbacks patch it in place and then
     * pass it to mAdapter.setWriterStoryData.
     */
    var storyInfo: WriterStoryData? = null
    /**
     * When non-null, getPublishInfo and publishDraftChapter attach a ChapterSchedulePostModel with
     * this date, and mIsShowComingSoon becomes its isPremier flag.
     */
    var mPublishDate: String? = null
    /**
     * Chapter status from before a publish. trackAmplitudePublishChapter reports it as the
     * "before" status and then resets it to null.
     */
    var mChapterStatusBefore: Int? = null
    var mIsShowComingSoon = false

    /**
     * Last draft list emitted through draftNovelSubject. fetchAPI uses it to recount mDraftCount
     * once the online chapters are known.
     */
    private var mDraftChapterList: List<ReqUpdateNovelBody> = emptyList()

    /**
     * Discount value from the latest ChangeDiscountEvent. changeDiscount sends it to
     * editWriterStoryDiscount.
     */
    private var discountPosition: Int = -1
    private var colorBG: Int = -1

    /**
     * Read from AppConfig on every access instead of being cached, so it follows the current
     * login.
     */
    val melnevexId: String
        get() = AppConfig.getInstance().melnevexId

    override fun onCreate(savedInstanceState: Bundle?) {
        // initValue runs before initView. initView disables the promote-template button, and
        // fetchAPI's success callback turns it back on once the story has loaded.
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initValue()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy. Without this check the second onStart would register again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because unregistering waits for onDestroy, events are still handled while the activity
        // is stopped in the background.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun getScreenName(): String = "EditStoryDetailActivity"

    /**
     * Dispatches on the request code. A REQUEST_EDIT_COVER result with RESULT_OK and no delete
     * flag falls through to the cover branch further down. Only the final else calls super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_EDIT_COVER && resultCode == Activity.RESULT_OK && data != null) {
            // The cover screen reports a deleted story with "is_delete" = true. This screen then
            // closes at once and returns RESULT_OK to its caller.
            if (data.getBooleanExtra("is_delete", false)) {
                setResult(Activity.RESULT_OK)
                finish()
                return
            }
        }
        if (requestCode == REQUEST_EDIT_CHAPTER) {
            // Any return from a chapter editor, including a cancel, marks this screen's result as
            // RESULT_OK.
            setResult(Activity.RESULT_OK)
            when (resultCode) {
                // A deleted chapter is handled by reloading the whole story rather than removing
                // it locally.
                RESULT_DELETE -> fetchAPI()
                RESULT_CREATE, RESULT_EDIT -> {
                    // If the detail extra is missing or is not a MetaDataNovelContentV1, the let
                    // block below is skipped and nothing is rebound.
                    val chapterDetail = data?.getSerializableExtra(KEY_CHAPTER_DETAIL) as? MetaDataNovelContentV1
                    val contentType = data?.getSerializableExtra(KEY_CONTENT_TYPE) as? DisplayContent.ContentType
                            ?: DisplayContent.ContentType.NOVEL
                    // getChapterInfo overwrites the ChapterInfo already in storyInfo.chapters with
                    // the same id, or builds a new one. For example, editing chapter 42 updates
                    // the existing entry in place, while creating chapter 57 builds a fresh object
                    // that is appended below.
                    chapterDetail?.let { detail ->
                        getChapterInfo(detail, detail.chapterId
                                ?: 0L, contentType).let {
                            if (resultCode == RESULT_CREATE) {
                                // WriterStoryData.chapters is a read-only List, so a grown copy replaces it.
                                storyInfo?.let { info -> info.chapters = info.chapters + it }
                            }
                            mAdapter.setWriterStoryData(storyInfo)
                            // Because let is inline, "storyId ?: return" leaves onActivityResult
                            // altogether when storyId is null. By then the adapter has already
                            // been rebound.
                            fetchPurchaseOptions(melnevexId, storyId ?: return)
                        }
                    }
                }
            }
        } else if (requestCode == 752) {
            fetchAPI()
        } else if (requestCode == REQUEST_EDIT_COVER && resultCode == Activity.RESULT_OK) {
            // The edited story comes back under BaseCoverNovelActivity's extra-data key as a
            // WriterStoryInfo.
            val storyTemp = data?.getSerializableExtra("com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity.extra_data") as WriterStoryInfo
            storyTemp.contentWarning?.let {
                // A content-warning list holding a single empty string becomes an empty list. For
                // example, [""] becomes [], while ["", "x"] is kept as it is.
                if (it.size == 1 && it[0].isEmpty()) storyTemp.contentWarning = arrayListOf()
            }

            // Only the story part is replaced. The chapter list in storyInfo is kept.
            storyInfo?.story = storyTemp
            bindData()
            setResult(Activity.RESULT_OK)
        } else if (requestCode == IMPORTEBOOKACTIVITY && resultCode == Activity.RESULT_OK) {
            // Passes the ebook-import success up to this screen's caller and closes.
            setResult(CREATE_EBOOK_SUCCESS)
            finish()
        } else if (requestCode == REQUEST_CHECK_CHARACTERS) {
            // This dialog appears whatever result code AddCharacterActivity returned. Its confirm
            // button is handled by AddCharacterClickListener.
            showErrorDialog("คุณยังไม่มีตัวละคร", "กรุณาสร้างตัวละครก่อนสร้างนิยายแชทค่ะ", AddCharacterClickListener(this@EditStoryDetailActivity))
        } else if (requestCode == REQUEST_PINTO) {
            fetchAPI()
        } else {
            // Request codes not matched above still mark the result RESULT_OK before being handed
            // to the superclass.
            setResult(Activity.RESULT_OK)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, because changeEndStatus starts a
     * request that updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeEndStatus(info: ChangeEndStatusEvent) {
        changeEndStatus(info.isEnd)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeDiscount(info: ChangeDiscountEvent) {
        // The event's value is kept in discountPosition before the request, because changeDiscount
        // reads it from the field.
        discountPosition = info.discount
        changeDiscount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickPromoteStory(info: PromoteStoryEvent) {
        // The sheet title falls back to the promote string until the story has loaded. The event's
        // lastPromoteTime is checked against the promote period only after the writer confirms.
        val dialog = ConfirmOptionBottomSheet.newInstance(
                storyInfo?.story?.subject ?: getString(R.string.text_writer_promote),
                getString(R.string.text_writer_promote_dialog_description),
                getString(R.string.text_writer_promote),
                getString(R.string.cancel),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        promoteStoryWriter(info.lastPromoteTime)
                    }
                })
        dialog.show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContent(info: RefreshContentEvent) {
        // Only REFRESH_DRAFT_CHAPTER has any effect; refreshContentAfterEdit ignores other items.
        refreshContentAfterEdit(info.itemType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindColorCoverBG(info: PostBindBackgroundColorEvent) {
        throw NullPointerException()
    }

    override fun initView() {
        // Disabled until fetchAPI succeeds, so the button cannot be used before storyInfo holds
        // the public status. The click handler ignores openPromoteTemplateActivity's Boolean
        // result.
        binding.buttonPromoteTemplate.isEnabled = false

        binding.buttonPromoteTemplate.setOnClickListener {
            openPromoteTemplateActivity()
        }
    }

    fun showSnackbarDeleteChapter() {
        // The snackbar's own text stays empty. The custom layout added at index 0 of
        // SnackbarLayout carries the message and is drawn on the container_snackbar background.
        val snackbar = Snackbar.make(this.binding.root, "", Snackbar.LENGTH_SHORT)
        snackbar.view.background = ContextCompat.getDrawable(snackbar.context, R.drawable.container_snackbar)

        val view = layoutInflater.inflate(R.layout.layout_snackbar_text, null)
        view.findViewById<TextView>(R.id.text_view_message_snack)!!.text = getString(R.string.text_delete_chapter_successful)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.addView(view, 0)
        snackbar.show()
    }

    fun openPromoteTemplateActivity(): Boolean {
        // Returns true when it showed the "publish first" sheet and false when it started loading
        // stats. For example, a privateStatus equal to PublishStatus.SHOW.value loads stats, while
        // any other value, or a null storyInfo, shows the sheet.
        val isShow = storyInfo?.story?.privateStatus == PublishStatus.SHOW.value
        if (!isShow) {
            val fragment = ErrorBottomSheetDialogFragment.newInstance(
                    null,
                    getString(R.string.text_promote_template_only_publish_novel)
            )
            fragment.show(supportFragmentManager)
            return true
        } else {
            // The stats flow is collected in lifecycleScope by PromoteTemplateCollector, so
            // collection stops when the activity is destroyed. A null story id is sent as an empty
            // string.
            lifecycleScope.launch {
                mViewModel.getStoryStatInfo(storyInfo?.story?.storyId?.toString().orEmpty())
                        .collect(PromoteTemplateCollector(this@EditStoryDetailActivity))
            }
            return false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        // Without a "storyId" extra, the block below is skipped: no drafts or story are loaded and
        // the list stays empty.
        storyId = intent.getStringExtra("storyId")
        fMyStory = intent.getBooleanExtra("fMyStory", false)

        if (fMyStory) {
            showErrorDialog("คุณยังไม่มีตัวละคร", "กรุณาสร้างตัวละครก่อนสร้างนิยายแชทค่ะ", AddCharacterClickListener(this@EditStoryDetailActivity))
        }

        if (storyId != null) {
            mAdapter.storyId = storyId ?: ""
            // Local drafts are requested before the connectivity check, so they still reach the
            // list when the device is offline.
            loadListDraftOnly()
            if (Util.isInternetAvailable(this)) {
                fetchAPI()
            } else {
                // The offline dialog's confirm button is handled by FetchApiConfirmClickListener,
                // and fetchAPI is not called here.
                showErrorDialog(
                        null,
                        getString(R.string.text_writer_no_internet_connection),
                        FetchApiConfirmClickListener(this@EditStoryDetailActivity)
                )
            }
        }

        recyclerViewAllContent.layoutManager = layoutManager
        recyclerViewAllContent.adapter = mAdapter

        // The create and sort buttons in the adapter's chapter header run the same actions as the
        // sticky header and bottom buttons below.
        mAdapter.setOnCreateChapterClickListener(object : StoryChapterHeaderViewHolder.OnCreateChapterClickListener {
            override fun onCreateChapterClick(view: View, storyId: String) {
                createChapter()
            }

            override fun onGoSortChapterClick() {
                goToEditOrderChapterActivity()
            }
        })
        // Opens the Pinto ebook page for the story. Any return under REQUEST_PINTO reloads the
        // story through fetchAPI, which reloads the Pinto list as well.
        mAdapter.setOnPintoListener(object : AllContentEditStoryAdapter.OnPintoListener {
            override fun onPinto(storyId: String) {
                val intent = Intent(this@EditStoryDetailActivity, PintoDescActivity::class.java)
                intent.putExtra("resId", storyId)
                intent.putExtra("navfrom", 0)
                startActivityForResult(intent, REQUEST_PINTO)
            }
        })

        // A status toggle in the adapter does not apply at once; changePublishStatus first asks
        // for confirmation.
        mAdapter.setStoryStatusListener { publishStatus ->
            changePublishStatus(publishStatus)
        }

        binding.layoutChapterHeader.btnCreateNewChapter.setOnClickListener {
            createChapter()
        }

        binding.layoutChapterHeader.buttonGoToSortChapter.setOnClickListener {
            goToEditOrderChapterActivity()
        }

        // Compares the first visible item's view type with ITEM_TYPE ordinals, so it depends on
        // the enum's order. Types past STORY_HEAD show the toolbar title, and types from
        // STORY_HEAD_ONLINE_CHAPTER on also show the sticky chapter header.
        recyclerViewAllContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstItemVisible = layoutManager.findFirstVisibleItemPosition()

                if (mAdapter.getItemViewType(firstItemVisible) > ITEM_TYPE.STORY_HEAD.ordinal) {
                    binding.textViewToolbar.visibility = View.VISIBLE
                } else {
                    binding.textViewToolbar.visibility = View.GONE
                }

                if (mAdapter.getItemViewType(firstItemVisible) >= ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal) {
                    binding.layoutChapterHeader.root.visibility = View.VISIBLE
                } else {
                    binding.layoutChapterHeader.root.visibility = View.GONE
                }
            }
        })

        // The header's total label is rebuilt on every chapterCount emission, with the count in
        // brackets.
        mViewModel.chapterCount.observe(this@EditStoryDetailActivity, Observer {
            binding.layoutChapterHeader.txtTotalChapter.text = "ตอนทั้งหมด ($it)"
        })

        // true means newest first and false means oldest first, and the sort button's label
        // follows the value.
        mViewModel.isReverse.observe(this@EditStoryDetailActivity, Observer {
            if (it) {
                binding.layoutChapterHeader.buttonSorting.text = "ล่าสุด"
            } else {
                binding.layoutChapterHeader.buttonSorting.text = "แรกสุด"
            }
        })

        binding.layoutChapterHeader.buttonSorting.setOnClickListener {
            // A null value counts as false, so the first tap sets the order to true.
            mViewModel.isReverse.value = !(mViewModel.isReverse.value
                    ?: false)
        }

        // The adapter's row and dot-menu taps go to the split-out EditStoryChapterListener,
        // which implements AllContentEditStoryAdapter.OnChapterClickListener. The inline
        // listener that stood here (onItemClick/onPublishClick/onToggleVisibilityClick/
        // onDiscardChapterClick) matched no interface in the tree.
        mAdapter.setOnChapterClickListener(EditStoryChapterListener(this@EditStoryDetailActivity))

        // observeOn moves each draft list to the main thread before the adapter and the fields
        // below are touched.
        val publishSubjectSubscription = draftNovelSubject
                .map { it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(publishSubjectSubscription.subscribe({
            // The adapter receives every draft, including those already online. Only mDraftCount
            // leaves those out.
            mAdapter.setDraftChapterInfo(it)
            mDraftChapterList = it
            // drafts that are not yet among the online chapters
            mDraftCount = it.map { newChapter ->
                when (storyInfo?.chapters?.map { it.chapterId }?.contains(newChapter.chapterId
                        ?: -1L)) {
                    true -> null
                    else -> newChapter
                }
            }.filterNotNull().size
        }, {

        }))

        // Lets the adapter scroll the list to a position it chooses.
        mAdapter.setScrollToIntroCallback { position ->
            binding.recyclerView.scrollToPosition(position)
        }

        storyId?.let {
            // The character list stays observed for the activity's lifetime, and each emission
            // replaces the adapter's list.
            mViewModel.getCharacters(it).observe(this@EditStoryDetailActivity, Observer { characterList ->
                mAdapter.setCharacterList(characterList)
            })
        }

        binding.buttonCreateChapterBottom.setOnClickListener {
            createChapter()
        }

        binding.buttonEditStoryDetail.setOnClickListener {
            // Opens the cover and intro editor. It does nothing until storyInfo has loaded.
            openEditCoverIntroPage()
        }
    }

    override fun onBackPressed() {
        // finish() runs inside the one-shot observer, so the screen closes only after
        // getStoryDetail emits. Before syncing, the stored detail gets the current draft count and
        // the view model's chapter count.
        if (storyId != null) {
            mViewModel.getStoryDetail(storyId!!).observeOnce(this@EditStoryDetailActivity, Observer {
                it.draftChapterCount = mDraftCount
                it.chapterCount = mViewModel.chapterCount.value
                mViewModel.syncStoryDetail(it)

                finish()
            })
        } else finish()
    }

    private fun goToEditOrderChapterActivity() {
        val intent = Intent(this, EditOrderChapterActivity::class.java).apply {
            putExtra("key_story_id", storyId)
        }
        // This request code must match the 752 branch in onActivityResult, which reloads the story
        // after reordering.
        startActivityForResult(intent, 752)
    }

    private fun createChapter() {
        // Creating needs a connection; offline, an error sheet without a confirm handler appears
        // instead.
        if (Util.isInternetAvailable(this)) {
            // ActivityNavigate asks for the chapter type and calls the lambda with the type that
            // was picked. Every type other than NOVEL takes the chat path.
            ActivityNavigate.getInstance().onOpenCreateChapterNovelActivity(
                    supportFragmentManager,
                    this,
                    storyId
            ) {
                when (it) {
                    DisplayContent.ContentType.NOVEL -> {
                        // A new novel chapter gets a local id from the current time in
                        // milliseconds, plus the story title, image and category for the editor.
                        val intent = Intent(this@EditStoryDetailActivity, EDitChapterNovelActivity::class.java)
                                .putExtra("storyLocalId", storyId.toString())
                                .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                                .putExtra("key_is_new_chapter", true)
                                .putExtra("extra_story_title", storyInfo?.story?.subject)
                                .putExtra("extra_story_image_url", storyInfo?.story?.imageUrl)
                                .putExtra("extra_category", storyInfo?.story?.groupId)
                        // The editor's result comes back under REQUEST_EDIT_CHAPTER, where create
                        // and edit results patch storyInfo.
                        startActivityForResult(intent, REQUEST_EDIT_CHAPTER)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }

                    else -> {
                        // chat chapters need at least one character
                        mViewModel.getCharacters(storyId ?: "").observeOnce(this@EditStoryDetailActivity, Observer { characters ->
                            if (characters.isNotEmpty()) {
                                // The chat editor loads the story's characters itself, so
                                // the list only gates the launch. The extras match the other
                                // new-chat launch (MyNovelStoryFragment) plus the category.
                                val intent = Intent(this@EditStoryDetailActivity, EditChatActivity::class.java)
                                        .putExtra(EditChatActivity.EXTRA_STORY_LOCAL_ID, storyId ?: "0")
                                        .putExtra(EditChatActivity.EXTRA_IS_NEW_CHAT, true)
                                        .putExtra(EditChatActivity.EXTRA_STORY_TITLE, storyInfo?.story?.subject ?: "")
                                        .putExtra(EditChatActivity.EXTRA_STORY_IMAGE_URL, storyInfo?.story?.imageUrl ?: "")
                                        .putExtra(EditChatActivity.EXTRA_CATEGORY, storyInfo?.story?.groupId)
                                // The chat editor uses the same request code as the novel editor,
                                // so both results are handled by the same onActivityResult branch.
                                startActivityForResult(intent, REQUEST_EDIT_CHAPTER)
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            } else {
                                // With no characters, the writer is sent to AddCharacterActivity.
                                // Its return under REQUEST_CHECK_CHARACTERS shows the
                                // no-characters dialog.
                                startActivityForResult(Intent(this@EditStoryDetailActivity, AddCharacterActivity::class.java).apply {
                                    putExtra("story_id", storyId ?: "")
                                }, REQUEST_CHECK_CHARACTERS)
                            }
                        })
                    }
                }
            }
        } else {
            showErrorDialog(
                    null,
                    getString(R.string.text_writer_no_internet_connection),
                    null
            )
        }
    }

    fun openPublishDialog(status: PublishStatus, function: (CHAPTER_OPTION) -> Unit) {
        // Three options are offered in a fixed order: publish now, schedule and hide. status only
        // changes how the schedule option looks.
        val options = arrayOf(CHAPTER_OPTION.PUBLISH_NOW,
                CHAPTER_OPTION.SCHEDULE_POST.apply {
                    // apply changes the shared enum constant SCHEDULE_POST itself. Its text and
                    // icon stay set for every later use until the next call sets them again. With
                    // status SHOW, both the label and the icon are the hide-and-schedule variants.
                    text = if (status == PublishStatus.SHOW) {
                        R.string.text_chapter_option_hide_set_schedule
                    } else R.string.text_chapter_option_set_schedule_post

                    icon = if (status == PublishStatus.SHOW) {
                        R.drawable.ic_chapter_option_schedule_post_hide
                    } else R.drawable.ic_chapter_option_schedule_post

                },
                CHAPTER_OPTION.HIDE,
        )
        val fragment = ChapterOptionsBottomSheetDialogFragment.newInstance(options.toList())
        fragment.setOnItemClickCallback {
            // The sheet is dismissed before the caller's handler runs, so the handler can open
            // another dialog without stacking on this one.
            fragment.dismiss()
            function.invoke(it)
        }
        fragment.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    private fun checkInvalidItem(idList: List<String>, list: List<PintoNodeEbookDetail>) {
        // Example: idList [a, b, c] with returned nodes a and c gives invalidList [b]. A
        // placeholder PintoEbookDesc(id = b, isInvalidItem = true) is then appended after the
        // returned items.
        val invalidList = idList.mapNotNull {
            if (!list.map { it.node?.id }.contains(it)) {
                it
            } else null
        }
        if (invalidList.isNotEmpty()) {
            val newList = list.toMutableList()
            invalidList.forEach {
                val pintoEbookDesc = PintoEbookDesc(id = it, isInvalidItem = true)
                val pintoNodeEbookDetail = PintoNodeEbookDetail(node = pintoEbookDesc)
                newList.add(pintoNodeEbookDetail)
            }
            mAdapter.submitPintoIds(newList.toList())
        } else {
            // When every id came back, the server's list is passed on unchanged, in the server's
            // order.
            mAdapter.submitPintoIds(list)
        }
    }

    /**
     * Re-uploads an already online chapter with a new status. It suspends until the edit endpoint
     * answers and then resumes with success or failure instead of throwing. The loading dialog is
     * shown here and dismissed in each callback.
     */
    suspend fun doPublishChapter(chapterId: Long, status: PublishStatus) = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        showTranslucentLoadingDialog()
        getPublishInfoWithType(chapterId, status, EditStoryDetailActivity.UploadMode.EDIT) { type, data ->
            when (type) {
                DisplayContent.ContentType.NOVEL -> StoryWriterAPI.editNovelChapter(melnevexId, chapterId, data, object : IRequestListener<BaseMetaDataNovelContent> {
                    override fun onComplete(result: BaseMetaDataNovelContent) {
                        dismissTranslucentLoadingDialog()
                        data.displayContent = DisplayContent.ContentType.NOVEL
                        // The status sent to the server is written into the local chapter copy.
                        // getChapterInfo updates the matching ChapterInfo in place, and the index
                        // lookup then puts that same object back in a copied list so the chapters
                        // property is replaced.
                        val chapterInfo = getChapterInfo(data, data.chapterId ?: chapterId, DisplayContent.ContentType.NOVEL)
                        val index = storyInfo?.chapters?.indexOfFirst { chapterInfo.chapterId == it.chapterId } ?: -1
                        // If the chapter is not among storyInfo.chapters, nothing is rebound and
                        // no result is set, but the call still reports success.
                        if (index != -1) {
                            storyInfo?.let { info -> info.chapters = info.chapters.toMutableList().also { list -> list[index] = chapterInfo } }
                            mAdapter.setWriterStoryData(storyInfo)
                            setResult(Activity.RESULT_OK)
                            storyId?.let { fetchPurchaseOptions(melnevexId, it) }
                        }
                        continuation.resume(Result.success(Unit))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoadingDialog()
                        continuation.resume(Result.failure(TunwalaiErrorException(errorInfo)))
                    }
                })
                else -> StoryWriterAPI.editChatChapter(melnevexId, chapterId, data, object : IRequestListener<BaseMetaDataNovelContent> {
                    override fun onComplete(result: BaseMetaDataNovelContent) {
                        dismissTranslucentLoadingDialog()
                        data.displayContent = DisplayContent.ContentType.CHAT
                        val chapterInfo = getChapterInfo(data, data.chapterId ?: chapterId, DisplayContent.ContentType.CHAT)
                        val index = storyInfo?.chapters?.indexOfFirst { chapterInfo.chapterId == it.chapterId } ?: -1
                        if (index != -1) {
                            storyInfo?.let { info -> info.chapters = info.chapters.toMutableList().also { list -> list[index] = chapterInfo } }
                            mAdapter.setWriterStoryData(storyInfo)
                            setResult(Activity.RESULT_OK)
                            storyId?.let { fetchPurchaseOptions(melnevexId, it) }
                        }
                        continuation.resume(Result.success(Unit))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoadingDialog()
                        continuation.resume(Result.failure(TunwalaiErrorException(errorInfo)))
                    }
                })
            }
        }
    }

    /**
     * Publishes a local draft as a new chapter (UploadMode.CREATE). It suspends until the add
     * endpoint answers and resumes with a kotlin.Result.
     */
    suspend fun publishDraftChapter(chapterId: Long, status: PublishStatus) = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        showTranslucentLoadingDialog()
        getPublishInfoWithType(chapterId, status, EditStoryDetailActivity.UploadMode.CREATE) { type, data ->
            mPublishDate?.let {
                data.chapterSchedulePublish = ChapterSchedulePostModel(
                        schedulePublishDate = it,
                        isPremier = mIsShowComingSoon
                )
            }

            val currentStoryId = storyId ?: return@getPublishInfoWithType
            when (type) {
                // The String storyId is converted to Long for the add endpoints.
                DisplayContent.ContentType.NOVEL -> StoryWriterAPI.addNovelChapter(melnevexId, currentStoryId.toLong(), data, object : IRequestListener<BaseMetaDataNovelContent> {
                    override fun onComplete(result: BaseMetaDataNovelContent) {
                        dismissTranslucentLoadingDialog()
                        // The draft's key-coin settings are cleared in a separate coroutine that
                        // is not awaited. The call resumes without waiting for it, and toIntOrNull
                        // yields null for ids that do not fit an Int.
                        lifecycleScope.launch { mViewModel.clearKeyCoin(currentStoryId.toIntOrNull(), chapterId) }
                        schedulePostViewModel.clearPublishSettingModel()
                        setResult(Activity.RESULT_OK)
                        // Tracking uses the server's copy of the chapter, so the reported id and
                        // sequence are the ones the server assigned.
                        trackAmplitudePublishChapter(result.data)
                        continuation.resume(Result.success(Unit))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoadingDialog()
                        continuation.resume(Result.failure(TunwalaiErrorException(errorInfo)))
                    }
                })
                else -> StoryWriterAPI.addChatChapter(melnevexId, currentStoryId.toLong(), data, object : IRequestListener<BaseMetaDataNovelContent> {
                    override fun onComplete(result: BaseMetaDataNovelContent) {
                        dismissTranslucentLoadingDialog()
                        lifecycleScope.launch { mViewModel.clearKeyCoin(currentStoryId.toIntOrNull(), chapterId) }
                        schedulePostViewModel.clearPublishSettingModel()
                        setResult(Activity.RESULT_OK)
                        trackAmplitudePublishChapter(result.data)
                        continuation.resume(Result.success(Unit))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoadingDialog()
                        continuation.resume(Result.failure(TunwalaiErrorException(errorInfo)))
                    }
                })
            }
        }
    }

    /**
     * Deletes the local draft through the view model. When that succeeds, the online chapter with
     * the same id is rebuilt from metaData's data so the list shows the published version.
     */
    fun deleteChapter(
            draftChapterId: Long,
            metaData: BaseMetaDataNovelContent?,
            function: ((ChapterInfo) -> Unit)? = null
    ) {
        mViewModel.deleteNovelChapter(draftChapterId.toString(),
                {
                    // With a null metaData, getChapterInfo still overwrites the matched entry with
                    // defaults, including chapterId 0.
                    val chapterInfo = getChapterInfo(
                            metaData?.data,
                            draftChapterId,
                            DisplayContent.ContentType.NOVEL
                    )
                    // The caller's callback gets the rebuilt ChapterInfo before storyInfo is
                    // updated and the adapter is rebound.
                    function?.invoke(chapterInfo)
                    val updateChapterIndex = storyInfo?.chapters?.indexOfFirst { it.chapterId == chapterInfo.chapterId }
                            ?: -1
                    if (updateChapterIndex != -1) {
                        storyInfo?.let { info -> info.chapters = info.chapters.toMutableList().also { list -> list[updateChapterIndex] = chapterInfo } }
                    }

                    mAdapter.setWriterStoryData(storyInfo)

                    // With a null storyId, this return leaves the success lambda, so neither
                    // purchase options nor the result code are updated.
                    fetchPurchaseOptions(melnevexId, storyId ?: return@deleteNovelChapter)
                    setResult(Activity.RESULT_OK)
                })
    }

    /**
     * Example: coinCost null gives coinCost 0 and isEnableCoin false. coinCost 5 with isCoinOnly
     * null gives coin enabled, isCoinOnly false and earlyAccessDays 0 when no early-access period
     * is set.
     */
    suspend fun setKeyCoinAsync(model: SchedulePostSettingModel): Result<Unit> {
        showTranslucentLoadingDialog()
        val result = keyCoinViewModel.setKeyCoin(UserStorage.getMelnevexIdOrNull(), model.chapterId,
                ChapterPriceModel(
                        isEnableCoin = (model.coinCost ?: 0) > 0,
                        isCoinOnly = model.isCoinOnly == true,
                        coinCost = model.coinCost ?: 0,
                        earlyAccessDays = model.earlyAccessPeriod ?: 0
                )
        )
        dismissTranslucentLoadingDialog()
        // The view model reports through the app's own Result; callers here use kotlin.Result.
        return if (result is com.melnevex.tunwalai.android.common.Result.Error) Result.failure(result.throwable)
        else Result.success(Unit)
    }

    /**
     * The continuation is resumed only from the sheet's confirm button, after setKeyCoinAsync
     * finishes. Dismissing the sheet another way leaves the caller suspended until its coroutine
     * is cancelled.
     */
    suspend fun showDialogConfirmSetKeyCoin(model: SchedulePostSettingModel) = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        ConfirmPublishBottomSheetDialogFragment.newInstance(
                model
        ).also { fragment ->
            fragment.setOnButtonConfirmClicked {
                lifecycleScope.launch {
                    setKeyCoinAsync(model = model).onSuccess {
                        continuation.resume(Result.success(Unit))
                    }.onFailure {
                        continuation.resume(Result.failure(it))
                    }
                }
            }
        }.show(supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
    }

    /**
     * The upload pool is started with this activity and reports back through the given finish
     * listener.
     */
    private fun uploadNovelImage(list: List<BaseSegment>, listener: NovelUploadImagePool.OnFinishTaskListener) {
        NovelUploadImagePool(list).also {
            it.setListener(listener)
            it.start(this)
        }
    }

    /**
     * Returns true at the first segment that still points to a local image: an image segment with
     * a non-empty localImagePath, or a social segment with either local URL non-empty. Other
     * segment types never count.
     */
    private fun shouldUploadNovelImages(list: List<BaseSegment>): Boolean {
        for (segment in list) {
            when (segment) {
                is SegmentImage -> {
                    if (segment.localImagePath.isNullOrEmpty().not()) {
                        return true
                    }
                }
                is BaseSegmentSocial -> {
                    if (TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl) && TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)) {
                        continue
                    } else {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun checkUploadNovelImage(list: List<BaseSegment>?, function: () -> Unit) {
        // A null segment list counts as empty, so the callback runs at once without an upload.
        if (shouldUploadNovelImages(list ?: ArrayList())) {
            uploadNovelImage(list ?: ArrayList(), NovelUploadImageFinishListener(function, this))
        } else {
            function.invoke()
        }
    }

    /**
     * Returns null when either argument is null. Missing values become "0" for the story id, "-"
     * for titles and "" for the image URL.
     */
    fun getSchedulePostSettingModel(storyInfo: WriterStoryInfo?, chapterInfo: ChapterInfo?) = if (storyInfo == null) null else if (chapterInfo == null) null else SchedulePostSettingModel(
            storyId = storyInfo.storyId?.toString() ?: "0",
            chapterId = chapterInfo.chapterId.toString(),
            storyTitle = storyInfo.subject ?: "-",
            chapterTitle = chapterInfo.subject ?: "-",
            storyImageUrl = storyInfo.imageUrl ?: "",
            coinCost = chapterInfo.coinCost,
            isCoinOnly = chapterInfo.isCoinOnly,
            earlyAccessPeriod = chapterInfo.earlyAccessPeriod,
            earlyAccessEndDateUtc = chapterInfo.earlyAccessEndDateUtc,
            chapterSchedulePostModel = chapterInfo.chapterSchedulePostModel
    )

    private fun checkUploadChatImage(metaData: MetaDataNovelContentV1?, function: (() -> Unit)?) {
        // chats that still carry a local image to upload
        val chatList = metaData?.chats?.mapNotNull { chat ->
            val contentImageUrl = chat.content?.localImagePath.isNullOrBlank().not()
            // Social image URLs are checked only for null here, unlike the emptiness test for
            // novel segments. A chat whose local URL is an empty string is therefore still sent to
            // the upload pool.
            val userImageUrl = chat.content?.contentSocial?.localUserImageUrl != null
            val imageUrl = chat.content?.contentSocial?.localContentImageUrl != null

            return@mapNotNull if (contentImageUrl || userImageUrl || imageUrl) {
                chat
            } else {
                null
            }
        }
        // When no chat has a local image, the continuation runs directly. It can be null, in which
        // case nothing runs.
        if (chatList.isNullOrEmpty()) {
            function?.invoke()
        } else {
            // A null storyId is passed to the pool as "0".
            ChatUploadImagePool(storyId ?: "0", chatList, ChatUploadImageFinishListener(function, this)).start(this)
        }
    }

    private fun getPublishInfoWithType(chapterId: Long, status: PublishStatus, mode: EditStoryDetailActivity.UploadMode, function: (DisplayContent.ContentType, MetaDataNovelContentV1) -> Unit) {
        // Loads the draft through mViewModel.getChapterInfo on the io scheduler. The flatMap
        // re-emits the same value. If the callable returns null, RxJava 2 signals an error, which
        // ends in the error sheet below.
        val publishSubscription = Observable.fromCallable {
            mViewModel.getChapterInfo(chapterId.toString())
        }
                .flatMap { createChapterInfoData ->
                    Observable.just(createChapterInfoData)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(publishSubscription.subscribe({ data ->
            when (data?.displayContent) {
                // Novel images are uploaded first and the payload is built afterwards. For chats,
                // the payload is built first and its chats are then scanned for images to upload.
                DisplayContent.ContentType.NOVEL -> checkUploadNovelImage(data.segments) {
                    function.invoke(DisplayContent.ContentType.NOVEL, data.apply {
                        displayContent = DisplayContent.ContentType.NOVEL
                    }.let {
                        getPublishInfo(it, status)
                    })
                }
                else -> {
                    // Any type other than NOVEL, including a null displayContent, is published as
                    // a chat.
                    getPublishInfo(data, status).let { it1 ->
                        checkUploadChatImage(it1) {
                            function.invoke(DisplayContent.ContentType.CHAT, it1.apply {
                                displayContent = DisplayContent.ContentType.CHAT
                            })
                        }
                    }
                }
            }
        }, {
            // A load failure also dismisses the loading dialog that the publish wrappers showed.
            dismissTranslucentLoadingDialog()
            showErrorDialog(
                    null,
                    it.message ?: "",
                    null
            )
        }))
    }

    /**
     * Reports the chapter with its status before and after publishing. Example: displayContent
     * CHAT is reported as "chat", and a null content type as "novel".
     */
    internal fun trackAmplitudePublishChapter(metaData: MetaDataNovelContentV1) {
        AmplitudeTrackingController.trackEvent(
                "publish_chapter",
                AmplitudeTrackingController.AmplitudePublishChapter(
                        metaData.chapterId?.toString() ?: "",
                        metaData.seq ?: 0,
                        AmplitudeTrackingController.ChapterStatus.getValue(mChapterStatusBefore),
                        AmplitudeTrackingController.ChapterStatus.getValue(metaData.status),
                        metaData.chapterSchedulePublish?.isPremier == true,
                        metaData.coinCost ?: 0,
                        storyId.orEmpty(),
                        UserStorage.getMelnevexIdOrNull() ?: "",
                        metaData.displayContent?.name?.lowercase(Locale.US) ?: "novel",
                        storyInfo?.story?.groupId ?: 0,
                        metaData.isCoinOnly == true
                ).toJSONObject()
        )
        // Reset so that a later event does not report a stale earlier status.
        mChapterStatusBefore = null
    }

    fun getPublishInfo(chapterInfo: ReqUpdateNovelBody, status: PublishStatus): MetaDataNovelContentV1 {
        // Builds a fresh payload from the draft, with the chosen status in place of the draft's
        // own.
        return MetaDataNovelContentV1().apply {
            chapterId = chapterInfo.chapterId
            storyId = chapterInfo.storyId
            subject = chapterInfo.subject
            tags = chapterInfo.tags
            sort = chapterInfo.sort
            isEnableCoin = chapterInfo.isEnableCoin
            isCoinOnly = chapterInfo.isCoinOnly
            coinCost = chapterInfo.coinCost
            mChapterStatusBefore = chapterInfo.status
            this.status = status.value
            updateDate = chapterInfo.updateDate
            priceList = chapterInfo.priceList
            canSetCoin = chapterInfo.canSetCoin
            earlyAccessPeriod = chapterInfo.earlyAccessPeriod
            earlyAccessPeriodList = chapterInfo.earlyAccessPeriodList
            defaultEarlyAccessPeriod = chapterInfo.defaultEarlyAccessPeriod
            earlyAccessSecondLeft = chapterInfo.earlyAccessSecondLeft
            // Only NOVEL drafts send segments and only CHAT drafts send chats, so the other field
            // stays null. For example, a CHAT draft goes out with segments = null.
            @Suppress("UNCHECKED_CAST")
            segments = if (chapterInfo.displayContent == DisplayContent.ContentType.NOVEL) {
                chapterInfo.segments as List<GodSegmentInfo>?
            } else null
            chats = if (chapterInfo.displayContent == DisplayContent.ContentType.CHAT) {
                chapterInfo.chats
            } else null
            earlyAccessEndDateUtc = chapterInfo.earlyAccessEndDateUtc
            // When a schedule date is set, the payload carries the schedule and the premiere flag.
            mPublishDate?.let {
                chapterSchedulePublish = ChapterSchedulePostModel(
                        schedulePublishDate = it,
                        isPremier = mIsShowComingSoon
                )
            }
            writerNote = chapterInfo.writerNote
        }
    }

    /**
     * Change the publish status of an online chapter
     * @param chapterId id of the chapter to change
     * @param status new publish status value
     * */
    fun changeChapterPublishStatus(chapterId: Long, status: Int) {
        // The loading dialog is dismissed in both callbacks.
        showTranslucentLoadingDialog()
        StoryWriterAPI.editChapterStatus(melnevexId, chapterId, status, object : IRequestListener<BaseMetaDataNovelContent> {
            override fun onComplete(item: BaseMetaDataNovelContent) {
                trackAmplitudePublishChapter(item.data)
                val metaData = item.data
                // The ChapterInfo already in storyInfo.chapters is updated in place. Values
                // missing from the response become 0, false or null. If no chapter has this id,
                // nothing is updated, but the adapter is still rebound.
                storyInfo?.chapters?.firstOrNull { it.chapterId == chapterId }?.apply {
                    this.chapterId = metaData.chapterId ?: 0L
                    this.storyId = metaData.storyId ?: 0L
                    this.subject = metaData.subject
                    this.detail = metaData.detail
                    this.tags = metaData.tags
                    this.sort = metaData.sort ?: 0
                    this.isEnableCoin = metaData.isEnableCoin ?: false
                    this.isCoinOnly = metaData.isCoinOnly ?: false
                    this.coinCost = metaData.coinCost ?: 0
                    this.status = metaData.status ?: 0
                    this.updateDate = metaData.updateDate
                    this.canSetCoin = metaData.canSetCoin ?: false
                    this.earlyAccessPeriod = metaData.earlyAccessPeriod ?: 0
                    this.defaultEarlyAccessPeriod = metaData.defaultEarlyAccessPeriod ?: 0
                    this.earlyAccessSecondLeft = metaData.earlyAccessSecondLeft ?: 0
                    this.earlyAccessEndDateUtc = metaData.earlyAccessEndDateUtc
                    this.chapterSchedulePostModel = metaData.chapterSchedulePublish
                    this.purchaseOption = PurchaseOptionsInfo.create(metaData.coinCost, metaData.isCoinOnly ?: false)
                }
                // Only the story's updateDate is copied from the response. Other story fields stay
                // as they were.
                storyInfo?.story?.apply {
                    updateDate = metaData.updateDate
                }
                mAdapter.setWriterStoryData(storyInfo)
                fetchPurchaseOptions(melnevexId, storyId ?: return)
                dismissTranslucentLoadingDialog()
                setResult(Activity.RESULT_OK)
            }

            override fun onError(error: ErrorInfo) {
                showErrorDialog(
                        null,
                        error.message,
                        null
                )
                dismissTranslucentLoadingDialog()
            }
        })
    }

    fun deleteDraftChapter(type: DisplayContent.ContentType?, chapterId: String, function: (() -> Unit)? = null) {
        // A null type returns without calling the callback.
        if (type == null) return
        when (type) {
            DisplayContent.ContentType.NOVEL -> {
                deleteDraftNovel(chapterId, function)
            }
            else -> {
                deleteDraftChat(chapterId, function)
            }
        }
    }

    private fun deleteDraftNovel(chapterId: String, function: (() -> Unit)? = null) {
        // The callback runs only when the view model reports a successful deletion.
        mViewModel.deleteNovelChapter(
                chapterId,
                {
                    function?.invoke()
                }
        )
    }

    private fun deleteDraftChat(chapterId: String, function: (() -> Unit)? = null) {
        mViewModel.deleteChatChapter(
                chapterId,
                {
                    function?.invoke()
                },
                {

                }
        )
    }

    /**
     * Reuses the entry in storyInfo.chapters that has draftChapterId and overwrites it, which also
     * changes the object the adapter holds; otherwise it builds a new ChapterInfo. The id written
     * back comes from metaData, so looking up 42 with metaData.chapterId 57 renumbers that entry
     * to 57.
     */
    fun getChapterInfo(metaData: MetaDataNovelContentV1?, draftChapterId: Long, type: DisplayContent.ContentType): ChapterInfo {
        val chapterInfo = storyInfo?.chapters?.firstOrNull {
            (it.chapterId == draftChapterId)
        } ?: ChapterInfo()
        chapterInfo.run {
            chapterId = metaData?.chapterId ?: 0L
            storyId = metaData?.storyId ?: 0L
            subject = metaData?.subject
            detail = metaData?.detail
            tags = metaData?.tags
            sort = metaData?.sort ?: 0
            isEnableCoin = metaData?.isEnableCoin ?: false
            isCoinOnly = metaData?.isCoinOnly ?: false
            coinCost = metaData?.coinCost ?: 0
            status = metaData?.status ?: 0
            updateDate = metaData?.updateDate
            // priceList is copied into an IntArray, and purchaseOption below is derived from
            // coinCost and isCoinOnly.
            priceList = metaData?.priceList?.toIntArray()
            canSetCoin = metaData?.canSetCoin ?: false
            earlyAccessPeriod = metaData?.earlyAccessPeriod ?: 0
            defaultEarlyAccessPeriod = metaData?.defaultEarlyAccessPeriod ?: 0
            earlyAccessSecondLeft = metaData?.earlyAccessSecondLeft ?: 0
            earlyAccessEndDateUtc = metaData?.earlyAccessEndDateUtc
            displayContent = type
            seq = metaData?.seq ?: 0
            chapterSchedulePostModel = metaData?.chapterSchedulePublish
            purchaseOption = PurchaseOptionsInfo.create(metaData?.coinCost, metaData?.isCoinOnly ?: false)
        }
        return chapterInfo
    }

    fun deletePublishChapter(position: Int, chapterId: Long, removeSuccessCallback: (() -> Unit)? = null) {
        showTranslucentLoadingDialog()
        // Uses the numeric writer id from AppConfig, or an empty string when it is missing, rather
        // than melnevexId.
        StoryWriterAPI.deleteNovelChapter(AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
                ?: "", chapterId, object : IRequestListener<CoreBooleanModel> {
            override fun onComplete(item: CoreBooleanModel) {
                dismissTranslucentLoadingDialog()

                // The request can succeed while the server still refuses the deletion. In that
                // case the server's message is shown in a toast and the list is left as it is.
                if (item.data.isSuccess) {
                    // The adapter removes the row by position and chapter id, so position must
                    // still match the row that was tapped.
                    mAdapter.removeChapter(position, chapterId)
                    removeSuccessCallback?.invoke()
                    setResult(Activity.RESULT_OK)
                } else {
                    Toast.makeText(this@EditStoryDetailActivity, item.data.userMessage, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(error: ErrorInfo) {
                dismissTranslucentLoadingDialog()
                // A 404 error is not shown to the writer.
                if (error.code != 404) {
                    showErrorDialog(
                            null,
                            error.message,
                            null
                    )
                }
            }
        })
    }

    private fun openEditCoverIntroPage() {
        val intent = Intent(this@EditStoryDetailActivity, BaseCoverNovelActivity::class.java)
        // Does nothing until storyInfo has loaded, and first resets storyId from the loaded story.
        // A null id is sent as 0.
        storyInfo?.let { data ->
            storyId = data.story?.storyId?.toString()
            intent.putExtra("story_id", storyId?.toLong() ?: 0L)
            intent.putExtra("extra_story_detail", data.story)
            startActivityForResult(intent, REQUEST_EDIT_COVER)
        }
    }

    /**
     * Whether the promote period has passed since [lastEditTime]
     * */
    private fun checkCanPromoteThisStory(lastEditTime: String): Boolean {
        // An empty time means the story was never promoted, so promoting is allowed.
        if (TextUtils.isEmpty(lastEditTime)) return true
        val appSetting = AppSetting.instant.appSetting
        val period = appSetting?.storyPromotePeriod ?: 2 // 2 = default period time
        val date = DateUtils.parseToDate(lastEditTime)
        if (date != null) {
            // Example: last promotion at 10:00 UTC with a period of 2 hours allows promoting after
            // 12:00. A time that cannot be parsed also allows it.
            val target = date.plusHours(period.toLong())
            return if (target != null) {
                OffsetDateTime.now().isAfter(target)
            } else true
        } else {
            return true
        }
    }

    private fun promoteStoryWriter(lastEditTime: String) {
        // When the period has not passed, an error sheet appears and no request is sent.
        if (checkCanPromoteThisStory(lastEditTime)) {
            val storyId = storyId ?: return
            UserAPI.apiService.promoteWriterStory(melnevexId, storyId)
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                        override fun onComplete(result: ApiResult<BooleanModel>) {
                            if (result.data.isSuccess) {
                                // On success, the promote time is stamped locally with the current
                                // UTC time, so the adapter can refresh the promote button without
                                // a reload.
                                storyInfo?.story?.lastestPromoteDatetime = DateUtils.parseDateToGMTString(OffsetDateTime.now(ZoneOffset.UTC))
                                mAdapter.refreshPromoteButton(storyInfo?.story)
                            } else {
                                // The refusal sheet is skipped when the activity is finishing or
                                // destroyed.
                                if (!isFinishing && !isDestroyed)
                                    showErrorDialog(
                                            null,
                                            result.data.userMessage,
                                            null
                                    )
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            showErrorDialog(
                                    null,
                                    errorInfo.message ?: getString(R.string.text_error_505),
                                    null
                            )
                        }
                    })
        } else {
            showErrorDialog(
                    null,
                    getString(R.string.text_edit_story_cannot_promote_story),
                    null
            )
        }
    }

    private fun changeDiscount() {
        // Without a story id, no request is sent.
        val storyId = storyId ?: return
        UserAPI.apiService.editWriterStoryDiscount(melnevexId, storyId, discountPosition)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<WriterStoryInfo>>() {
                    override fun onComplete(result: ApiResult<WriterStoryInfo>) {
                        // The story is replaced with the server's copy, and the adapter refreshes
                        // only its discount view.
                        storyInfo?.story = result.data
                        mAdapter.refreshDiscount(storyInfo?.story)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        showErrorDialog(
                                null,
                                errorInfo.message ?: getString(R.string.text_error_505),
                                null
                        )
                    }
                })
    }

    private fun fetchPinto(melnevexId: String, storyId: String) {
        val disposable = WriterAPI.apiService.getAllMyEBookPinto(
                melnevexId,
                storyId
        )
        disposable.doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult { result ->
                    if (result.isSuccess) {
                        result.getOrNull()?.apply {
                            // A non-empty id list goes to bindPinto for ebook details. An empty
                            // one clears the adapter's Pinto list.
                            data.pintoEbookIds.takeIf {
                                it.isNotEmpty()
                            }?.also {
                                bindPinto(it.toMutableList())
                            } ?: kotlin.run {
                                mAdapter.submitPintoIds(emptyList())
                            }
                        }
                    }
                    result.exceptionOrNull()?.apply {
                        // A 404 removes the Pinto section without a message. Other errors show a
                        // sheet, and its confirm button removes the section.
                        if (this is TunwalaiErrorException && errorInfo.code == 404) {
                            mAdapter.removePintoSection()
                        } else {
                            showErrorDialog(
                                    null,
                                    if (this is TunwalaiErrorException) errorInfo.message else message,
                                object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                                    override fun onClick() {
                                        mAdapter.removePintoSection()
                                    }
                                }
                            )
                        }
                    }
                }
    }

    fun bindPinto(res: List<String>) {
        // The ids become a JSON array inside the GraphQL variables. For example, ["a", "b"] gives
        // { "filter": { "whitelistIds" : ["a","b"] } }.
        val array = JSONArray(res)

        val dataModal = DataModal(
                "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } description discountRatio } } } }",
                "{ \"filter\": { \"whitelistIds\" : " + array + " } }")

        val disposable = PintoCrossSaleApi.apiService
                .pathQueryManyPinto(dataModal)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())

        disposable.subscribe(ResultSingleObserver { result ->

            if (result.isSuccess) {
                result.getOrNull()?.apply {
                    // The ids sent are compared with the returned edges, so ids the query did not
                    // return are still listed as invalid items.
                    checkInvalidItem(res, data.ebooks.edges)
                }
            }
            result.exceptionOrNull()?.apply {
                showErrorDialog(
                        getString(R.string.text_error_dialog_title),
                        message
                )
            }
        })
    }

    private fun fetchAPI() {
        // The local storyId shadows the property. That is why the view-model sync below names
        // this.storyId.
        val storyId = storyId ?: return
        transparentProgressDialog.show()
        WriterAPI.apiService.getWriterStoryLegacy(
                melnevexId,
                storyId
        )
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult {
                    // The progress dialog is dismissed before the result is checked, so it closes
                    // on success and on failure.
                    transparentProgressDialog.dismiss()
                    if (it.isSuccess) {
                        val response = it.getOrThrow()
                        storyInfo = response.data
                        val story = response.data.story
                        // The synced story detail takes its chapter count from the size of the
                        // server's chapter list.
                        val storyDetail = StoryDetailInfo(response.data.story, response.data.chapters.size)
                        mViewModel.syncStoryDetail(storyDetail)
                        mViewModel.syncCharacterStory(this.storyId ?: "", storyInfo?.story?.characters
                                ?: ArrayList())

                        binding.textViewToolbar.text = story.subject

                        // Purchase options and Pinto ebooks are loaded only after the story has
                        // loaded successfully.
                        fetchPurchaseOptions(melnevexId, storyId)

                        fetchPinto(melnevexId, storyId)

                        bindData()
                        // Recounts the drafts that are not online yet, using the same rule as the
                        // draft subscriber in initValue, now that the online chapters are known.
                        val draftList = mDraftChapterList.map {
                            when (storyInfo?.chapters?.map { it.chapterId }?.contains(it.chapterId
                                    ?: -1L)) {
                                true -> null
                                else -> it
                            }
                        }.filterNotNull()
                        mDraftCount = draftList.size
                        // Enables the button initView disabled, once storyInfo holds the story's
                        // public status.
                        binding.buttonPromoteTemplate.isEnabled = true
                    }
                    it.exceptionOrNull()?.apply {
                        // The error sheet's confirm button is handled by
                        // FetchApiConfirmClickListener. A TunwalaiErrorException supplies the
                        // server's message.
                        showErrorDialog(
                                null,
                                if (this is TunwalaiErrorException) this.errorInfo.message else this.message,
                                FetchApiConfirmClickListener(this@EditStoryDetailActivity)
                        )
                    }
                }
    }

    fun bindData() {
        // Does nothing until fetchAPI has stored a story.
        if (storyInfo == null) return
        mAdapter.setWriterStoryData(storyInfo)
    }

    fun fetchPurchaseOptions(melnevexId: String, storyId: String) {
        // Starts the load in the view model. The result reaches the adapter through the
        // purchaseOptions LiveData.
        mViewModel.getPurchaseOptions(melnevexId, storyId)
        mViewModel.purchaseOptions.observe(this@EditStoryDetailActivity, Observer {
            mAdapter.submitPurchaseOptions(it)
        })
    }

    /**
     * Sends the whole story object with isEnd already set by changeEndStatus. An empty
     * content-warning list is sent as null.
     */
    private fun saveIsEndStatus() {
        showTranslucentLoadingDialog()
        authorizeModel?.melnevexNumericId?.let { melnevexId ->
            val storyId = storyId ?: return
            storyInfo?.story?.also { story ->
                if (story.contentWarning.isNullOrEmpty()) {
                    story.contentWarning = null
                }

                UserAPI.apiService.editWriterStory(melnevexId, storyId, story)
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribeWithResult { result ->
                            dismissTranslucentLoadingDialog()
                            if (result.isSuccess) {
                                // On success, the story is replaced with the server's copy and the
                                // end status and chapter list are rebound.
                                storyInfo?.story = result.getOrThrow().data
                                mAdapter.refreshEndStatus(storyInfo?.story)
                                mAdapter.setWriterStoryData(storyInfo)
                                setResult(Activity.RESULT_OK)
                                val isEnd = storyInfo?.story?.isEnd ?: false
                                val draftChapterList = storyInfo?.chapters?.size
                                if (draftChapterList != null) {
                                    // Offers to create an ebook only when the story is now ended,
                                    // has at least one chapter and the user is registered.
                                    if (isEnd && draftChapterList > 0 && UserStorage.isRegistered) {
                                        alertDialogCreateEbook()
                                    }
                                }
                            }
                            result.exceptionOrNull()?.let { error ->
                                if (storyInfo?.story != null) {
                                    // On failure, isEnd is flipped back, undoing changeEndStatus.
                                    // For example, a failed change to true sets isEnd to false
                                    // again.
                                    storyInfo?.story?.isEnd = !(storyInfo?.story?.isEnd ?: true)
                                }
                                mAdapter.refreshEndStatus(storyInfo?.story)
                                val message = (if (error is TunwalaiErrorException) error.errorInfo.message else error.message)
                                        ?: getString(R.string.text_error_505)
                                showErrorDialog(
                                        null,
                                        message,
                                        null
                                )
                            }
                        }
            }
        }
    }

    private fun changePublishStatus(status: Int) {
        // Returns without a dialog when the stored writer id or the story id is missing.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val storyId = storyId ?: return

        val dialog = ConfirmOptionBottomSheet.newInstance(
                getString(if (status == 1) R.string.text_show_this_novel else R.string.text_hide_this_novel),
                getString(if (status == 1) R.string.text_confirm_show_this_novel_description else R.string.text_confirm_hide_this_novel_description),
                null,
                null,
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        showTranslucentLoadingDialog()
                        val disposable = UserAPI.apiService.editWriterStoryStatus(
                                melnevexId,
                                storyId,
                                status
                        )
                        disposable.doOnSubscribe { compositeDisposable.add(it) }
                                .subscribeWithResult {
                                    dismissTranslucentLoadingDialog()
                                    if (it.isSuccess) {
                                        // privateStatus is written only after the server accepts
                                        // the change.
                                        storyInfo?.story?.privateStatus = status
                                        mAdapter.refreshStoryStatus()
                                        setResult(Activity.RESULT_OK)
                                    } else {
                                        // refreshStoryStatus is called on failure and on cancel as
                                        // well as on success.
                                        mAdapter.refreshStoryStatus()
                                        val error = it.exceptionOrNull()
                                        showErrorDialog(null, if (error is TunwalaiErrorException) error.errorInfo.message else error?.message)
                                    }
                                }
                    }
                },
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        mAdapter.refreshStoryStatus()
                    }
                })

        // the user has to pick one of the options
        dialog.isCancelable = false
        dialog.show(this@EditStoryDetailActivity.supportFragmentManager, "ConfirmOptionBottomSheet")

    }

    private fun changeEndStatus(isEnd: Boolean) {
        // isEnd is set locally before the request. saveIsEndStatus reverts it if the request
        // fails.
        storyInfo?.story?.isEnd = isEnd
        saveIsEndStatus()
    }

    private fun loadListDraftOnly() {
        // Returns without observing when storyId is null. Otherwise each emission of the draft
        // list is forwarded to draftNovelSubject for the lifetime of the activity.
        mViewModel.getStoryChapter(
                storyId ?: return
        ).observe(this@EditStoryDetailActivity, Observer {
            draftNovelSubject.onNext(it)
        })
    }

    private fun refreshContentAfterEdit(item: RefreshContentEvent.ITEM) {
        if (item == RefreshContentEvent.ITEM.REFRESH_DRAFT_CHAPTER) {
            // The scroll position is saved and then restored right away for draft refreshes.
            recyclerViewState = recyclerViewAllContent.layoutManager?.onSaveInstanceState()

            if (recyclerViewState != null) {
                recyclerViewAllContent.layoutManager?.onRestoreInstanceState(recyclerViewState)
            }
        }
    }

    private fun showTranslucentLoadingDialog() {
        translucentLoading.show()
    }

    fun dismissTranslucentLoadingDialog() {
        translucentLoading.dismiss()
    }

    /**
     * A null listener leaves the sheet's confirm button without a handler.
     */
    fun showErrorDialog(title: String? = null, message: String?, listener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null) {
        ErrorBottomSheetDialogFragment.newInstance(
                title,
                message
        ).also {
            it.setOnButtonConfirmClickListener(listener)
        }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    private fun alertDialogCreateEbook() {
        val dialog = ModalBottomSheetDialogFragment()
        dialog.setProperties(getString(R.string.text_create_ebook_from_novel_message), getString(R.string.text_create_ebook_from_novel_create), getString(R.string.text_create_ebook_from_novel_later), getString(R.string.text_create_ebook_from_novel), 0)
        dialog.listener = object : ModalBottomSheetDialogFragment.Listener {
            override fun confirm() {
                // startActivityForResult here is the activity's own method; applicationContext
                // only builds the Intent. The result therefore returns to this screen under
                // IMPORTEBOOKACTIVITY.
                applicationContext?.apply {
                    startActivityForResult(Intent(this, ImportEbookActivity::class.java).apply {
                        putExtra("novelStoryInfo", storyInfo?.story)
                        // When storyId is null, this return leaves confirm() and no activity is
                        // started.
                        putExtra("story_id", storyId ?: return)
                        putExtra("from_novel", true)
                    }, IMPORTEBOOKACTIVITY)
                }
            }

            override fun cancel() {

            }
        }

        dialog.show(supportFragmentManager, "CreateEbookDialog")
    }

    /**
     * getPublishInfoWithType receives EDIT from doPublishChapter for online chapters and CREATE
     * from publishDraftChapter for drafts.
     */
    enum class UploadMode {
        CREATE, EDIT
    }
}
