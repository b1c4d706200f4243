/*
 * An Android editor screen for one novel chapter. It loads the chapter from a local draft through
 * the view model's LiveData, or from the server. The writer can then edit the title, body, coin
 * price and writer's note, and save a local draft or publish, schedule or hide the chapter on the
 * server. Both load paths fill mChapterInfo and the coin fields, which drafts and uploads later
 * read back. Publishing goes create/update → uploadChapter, which saves the draft, copies the
 * saved row into mChapterInfo, uploads local images, then adds or edits the chapter and deletes
 * the local row. Server callbacks are bridged to coroutines with suspendCancellableCoroutine.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseEditEbookActivity
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.parser.EditorParser
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.writer.ObjectWriter
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditorNovelBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType
import com.melnevex.tunwalai.android.event.RefreshContentEvent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditWriterNoteActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.noveltap.preview.PreviewNovelTapReaderActivity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.EditChapterNovelViewModel
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.NovelMode
import org.greenrobot.eventbus.EventBus

/**
 * Fills in the hooks of BaseEditEbookActivity (load, draft, preview, loading dialogs, text count)
 * for novel chapters; the editor view, toolbar and ids such as chapterLocalId and storyLocalId
 * come from that base class.
 */
class EDitChapterNovelActivity : BaseEditEbookActivity() {

    /**
     * Holds the local draft rows: exposes a chapter's LiveData, saves request bodies, reads a
     * saved row back and deletes rows.
     */
    internal val viewModel: EditChapterNovelViewModel by viewModels()
    /**
     * Starts as an empty instance rather than null, so the mChapterInfo?.let blocks in
     * createChapter and editChapter run even before any load. setDataFromServer and the observer
     * replace it wholesale, and uploadChapter writes into it just before upload.
     */
    internal var mChapterInfo: MetaDataNovelContentV1? = MetaDataNovelContentV1()
    /**
     * Schedule passed in the intent when loading from the database; used as the fallback schedule
     * in openSetPublishTimeDialogFragment and restored into mChapterInfo when an upload fails.
     */
    internal var mChapterSchedulePublish: ChapterSchedulePostModel? = null
    /**
     * When true, loadDataFromServer only focuses the title and skips the server fetch.
     */
    private val isNewChapter by lazy { intent?.getBooleanExtra(KEY_IS_NEW_CHAPTER, false) ?: false }
    /**
     * Only sent with the publish tracking event; 0 when the extra is absent.
     */
    private val mCategory by lazy {
        intent?.getIntExtra(
            EXTRA_CATEGORY,
            0
        ) ?: 0
    }

    /**
     * Set once the coin dialog finishes. In this class it is only ever set to true; it keeps the
     * publish menu enabled and makes a back press save the draft even without text edits.
     */
    internal var isSetCoin = false
    /**
     * True once the body has text; existing or draft chapters also set it on any title edit. Feeds
     * checkButtonPublishEnabled.
     */
    private var isContentEnabled = false
    private var isTitleEnabled = false
    /**
     * Status as loaded. Written into every draft body, and put back into mChapterInfo when an
     * upload fails so a failed publish does not leave the requested status behind.
     */
    internal var mPublishStatus: PublishStatus? = null
    /**
     * The coin selection: filled at load from the chapter, overwritten by the coin dialog, and
     * copied into every draft and schedule model.
     */
    private var selectedCoin = 0
    private var isSelectOnlyCoin = false
    private var selectedEarlyAccessDate = 0
    /**
     * Writer's note as last loaded or edited; copied into drafts and into mChapterInfo before
     * upload.
     */
    private var mWriterNote: String? = null
    /**
     * Status the chapter had before uploadChapter overwrites it; read by the tracking event and
     * then cleared.
     */
    private var mChapterStatusBefore: Int? = null

    /**
     * The full-screen dialog covers the initial load; the translucent one covers network actions
     * started from menus.
     */
    private val fullScreenLoading by fullScreenLoadingDialog()
    private val translucentLoading by translucentLoadingDialog()

    /**
     * Inflated once on first use; getContentView hands its root to the base class.
     */
    internal val binding by lazy {
        ActivityEditorNovelBinding.inflate(layoutInflater)
    }

    /**
     * Opens the coin dialog. If the story id does not parse as a number, nothing opens. A new
     * chapter is sent with chapter id 0. An existing chapter whose id does not parse also opens
     * nothing, e.g. chapterLocalId "abc" returns here.
     */
    private fun openSetCoin() {
        val storyId = storyLocalId.toLongOrNull() ?: return
        val chapterId = if (isNew()) {
            0L
        } else {
            chapterLocalId.toLongOrNull() ?: return
        }
        val dialogFragment = SetKeyCoinDialogFragment.newInstance(
            storyId,
            chapterId,
            selectedCoin,
            isSelectOnlyCoin,
            ContentType.NOVEL.name,
            selectedEarlyAccessDate
        )
        // Records the choice and marks the draft modified, so a back press saves it and the
        // publish menu re-evaluates.
        dialogFragment.setOnKeyCoinListener(object : SetKeyCoinDialogFragment.OnKeyCoinListener {
            override suspend fun onSetKeyCoinFinished(
                isSelectOnly: Boolean,
                coin: Int,
                earlyAccessDate: Int
            ): Result<Unit> {
                // Set flag to indicate that user already set coin
                isSetCoin = true
                // Set flag to know that this draft is already modified
                isModified = true
                // Set flag to get value for post content to server
                isSelectOnlyCoin = isSelectOnly
                // Set setting price value for post content to server
                selectedCoin = coin
                selectedEarlyAccessDate = earlyAccessDate

                // The pricing view is refreshed before the button check so both reflect the values
                // just stored.
                refreshLayoutAttachCoin()
                checkButtonPublishEnabled()

                return Result.Success(Unit)
            }
        })
        dialogFragment.show(supportFragmentManager, "SetKeyCoinDialogFragment")
    }

    /**
     * Observes the local row for this chapter, bound to this activity's lifecycle. The observer
     * runs again each time the row changes, including after doSaveDraft writes it. isModified
     * starts true for local drafts.
     */
    override fun loadDataFromDatabase() {
        viewModel.getChapterLiveData(chapterLocalId).observe(this, observer)

        mChapterSchedulePublish =
            intent?.getParcelableExtra(EXTRA_CHAPTER_SCHEDULE_PUBLISH)
        this.isModified = true
    }

    /**
     * A new chapter has nothing on the server, so this only focuses the title and hides the
     * loading. Otherwise it fetches the chapter; a fetch error shows a toast and closes the
     * editor. An exception thrown while starting the request is swallowed by the catch.
     */
    override fun loadDataFromServer() {
        try {
            if (isNewChapter) {
                binding.editTextChapterTitle.requestFocus()
                dismissLoadingDialog()
            } else {
                callServiceGetChapterDetail({ result ->

                    val dtf: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("[yyyy-MM-dd'T'HH:mm:ss.SSS'Z'][yyyy-MM-dd'T'HH:mm:ss'Z']")

                    // A schedule whose time, read as UTC, is already before now is dropped. The
                    // schedule dialog and later uploads then never carry a past schedule.
                    result.data.chapterSchedulePublish = result.data.chapterSchedulePublish?.let {
                        val isOverdue = LocalDateTime
                            .parse(it.schedulePublishDate, dtf)
                            .atOffset(ZoneOffset.UTC)
                            .isBefore(OffsetDateTime.now(ZoneOffset.UTC))

                        if (isOverdue) {
                            null
                        } else {
                            it
                        }
                    }

                    setDataFromServer(result)
                }, {
                    Toast.makeText(this@EDitChapterNovelActivity, it.message, Toast.LENGTH_SHORT)
                        .show()
                    dismissLoadingDialog()
                    finish()
                })
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Loads a server chapter into the editor. Coin fields default to 0/false when absent, and a
     * missing status maps through PublishStatus.getStatus(0). Segments are turned into JSON before
     * the title is set. A chapter with no segments shows a toast and closes the screen instead of
     * parsing.
     */
    private fun setDataFromServer(content: BaseMetaDataNovelContent?) {
        mChapterInfo = content?.data
        selectedCoin = mChapterInfo?.coinCost ?: 0
        isSelectOnlyCoin = mChapterInfo?.isCoinOnly ?: false
        selectedEarlyAccessDate = mChapterInfo?.earlyAccessPeriod ?: 0
        mPublishStatus = PublishStatus.getStatus(mChapterInfo?.status ?: 0)
        val segments = Gson().toJson(mChapterInfo?.segments)
        binding.editTextChapterTitle.setText(mChapterInfo?.subject ?: "-")
        if (!mChapterInfo?.segments.isNullOrEmpty()) {
            isServerData = true
            // Reset after the title setText above, which the title watcher can turn into
            // isModified = true. Content loaded from the server starts unmodified.
            isModified = false
            // Feeds the serialized segments back into the editor's content through the base class
            // parser.
            spannedParser.parse(segments, false)
        } else {
            Toast.makeText(
                this,
                "ไม่มีข้อมูล โปรดลองอีกครั้ง",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
        // The note and pricing view are set even on the empty-segments path, before finish takes
        // effect.
        mWriterNote = mChapterInfo?.writerNote
        binding.writerNoteView.setWriterNote(mChapterInfo?.writerNote ?: "")
        refreshLayoutAttachCoin()

        dismissLoadingDialog()
    }

    /**
     * Resumes at once with Success when no segment has a local image. Otherwise it uploads through
     * the image pool. On completion, the chapter's segments are replaced by the pool's mListData;
     * on failure, the translucent loading is hidden and an error with the upload message is
     * returned.
     */
    private suspend fun checkUploadImageAsync(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->

            val listData: MutableList<GodSegmentInfo> =
                mChapterInfo?.segments?.toMutableList() ?: ArrayList()

            // Segments come from mChapterInfo, so uploadChapter must have copied the saved draft's
            // segments in first; null segments give an empty list and no upload.
            if (shouldUploadImages(listData)) {
                uploadImage(
                    listData,
                    object : NovelUploadImagePool.OnFinishTaskListener {

                        override fun onCompleteListener(novelQueuePoolImageUpload: NovelUploadImagePool) {
                            val newListImageUrl = novelQueuePoolImageUpload.mListData
                            mChapterInfo?.segments = newListImageUrl as List<GodSegmentInfo>?

                            continuation.resume(Result.Success(Unit))
                        }

                        override fun onFail(novelQueuePoolImageUpload: NovelUploadImagePool) {
                            dismissTranslucentLoading()
                            continuation.resume(
                                Result.Error(
                                    TunwalaiErrorException(
                                        getString(R.string.text_error_cannot_upload_image_to_server)
                                    )
                                )
                            )
                        }
                    }
                )
            } else {
                continuation.resume(Result.Success(Unit))
            }
        }

    /**
     * Adds the chapter on the server. storyLocalId.toLong() throws for a non-numeric id. On
     * success it tracks the publish, then deletes the local row; CreateChapterCompleteAction
     * receives the continuation and the response.
     */
    private suspend fun createChapter(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            mChapterInfo?.let { chapterInfo ->
                val storyId = storyLocalId.toLong()
                StoryWriterAPI.addNovelChapter(
                    UserStorage.getMelnevexId() ?: "",
                    storyId,
                    chapterInfo,
                    object : IRequestListener<BaseMetaDataNovelContent> {

                        override fun onComplete(content: BaseMetaDataNovelContent) {
                            trackAmplitudePublishChapter(content.data)
                            viewModel.deleteChapter(
                                chapterLocalId,
                                CreateChapterCompleteAction(this@EDitChapterNovelActivity, continuation, content)
                            )
                        }

                        // The draft was marked unmodified by doSaveDraftAsync; setting isModified
                        // back means a back press saves the unpublished edits again.
                        override fun onError(errorInfo: ErrorInfo) {
                            this@EDitChapterNovelActivity.isModified = true
                            continuation.resume(
                                Result.Error(
                                    TunwalaiErrorException(
                                        errorInfo.message
                                    )
                                )
                            )
                        }
                    }
                )
            }
        }


    /**
     * Same flow as createChapter, but uses the edit endpoint keyed by the chapter id;
     * EditChapterCompleteAction receives the continuation and the response.
     */
    private suspend fun editChapter(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            mChapterInfo?.let { chapterInfo ->
                val chapterId = chapterLocalId.toLong()
                StoryWriterAPI.editNovelChapter(
                    UserStorage.getMelnevexId() ?: "",
                    chapterId,
                    chapterInfo,
                    object : IRequestListener<BaseMetaDataNovelContent> {

                        override fun onComplete(content: BaseMetaDataNovelContent) {
                            trackAmplitudePublishChapter(content.data)
                            viewModel.deleteChapter(
                                chapterLocalId,
                                EditChapterCompleteAction(this@EDitChapterNovelActivity, continuation, content)
                            )
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            this@EDitChapterNovelActivity.isModified = true
                            continuation.resume(
                                Result.Error(
                                    TunwalaiErrorException(
                                        errorInfo.message
                                    )
                                )
                            )
                        }
                    }
                )
            }
        }

    /**
     * Adapts the listener interface to two lambdas: the first gets the content, the second the
     * error. chapterLocalId.toLong() throws for a non-numeric id before any request is made.
     */
    private fun callServiceGetChapterDetail(
        function: (BaseMetaDataNovelContent) -> Unit,
        function1: (ErrorInfo) -> Unit
    ) {
        val chapterId = chapterLocalId.toLong()
        StoryWriterAPI.getChapterDetail(
            UserStorage.getMelnevexId() ?: "",
            chapterId,
            object : IRequestListener<BaseMetaDataNovelContent> {
                override fun onComplete(content: BaseMetaDataNovelContent) {
                    function(content)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    function1(errorInfo)
                }
            }
        )
    }

    /**
     * Pushes the current coin choice into the pricing view; the minimum key count is read from
     * AppSetting for novels each time.
     */
    private fun refreshLayoutAttachCoin() {
        binding.layoutEditStoryKeyCoin.writerPricingView.isCoinOnly = isSelectOnlyCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.coinCost = selectedCoin

        binding.layoutEditStoryKeyCoin.writerPricingView.minKey = AppSetting.instant
                .getMinimumKey(this, ContentType.NOVEL)
    }

    /**
     * Suspending twin of doSaveDraft, used by uploadChapter. It always saves under chapterLocalId
     * and waits for the save, so the following getChapterInfo reads this body. It then clears
     * isModified and isServerData and posts a draft-refresh event. Keep its fields in step with
     * doSaveDraft.
     */
    suspend fun doSaveDraftAsync() {
        val writer = ObjectWriter()
        // Serializes the editor content into segment objects; the ObjectWriter collects them for
        // getResult.
        EditorParser().writeMarkdown(editText.editableText, writer)

        val reqBody = ReqUpdateNovelBody()
        reqBody.id = chapterLocalId
        reqBody.subject = if (binding.editTextChapterTitle.text?.toString().isNullOrEmpty()) "" else binding.editTextChapterTitle.text.toString()

        // An empty editor stores an empty list rather than whatever the writer produced.
        val segments =
            if (editText.text.isEmpty()) ArrayList<BaseSegment>() else writer.getResult() as List<GodSegmentInfo>
        reqBody.segments = segments
        reqBody.detail = null
        reqBody.chapterId = chapterLocalId.toLong()
        reqBody.storyId = storyLocalId.toLong()
        reqBody.tags = mChapterInfo?.tags ?: ""
        reqBody.sort = mChapterInfo?.sort ?: 0
        // Coins are enabled only for a positive price: a cost of 0 stores false, a cost of 5
        // stores true.
        reqBody.isEnableCoin = selectedCoin > 0
        reqBody.isCoinOnly = isSelectOnlyCoin
        reqBody.coinCost = selectedCoin
        reqBody.status = mPublishStatus?.value
        // Current UTC time to the second with a literal Z, e.g. "...T08:30:00Z".
        reqBody.updateDate =
            DateTimeUtils.getStringDateTimeFormatted(
                OffsetDateTime.now(ZoneOffset.UTC),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
            )
        reqBody.canSetCoin = mChapterInfo?.canSetCoin ?: false
        reqBody.earlyAccessPeriod = selectedEarlyAccessDate
        reqBody.defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
        reqBody.earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
        reqBody.earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc
        reqBody.displayContent = ContentType.NOVEL
        reqBody.writerNote = mWriterNote
        val isNewDraft = chapterLocalId == null
        viewModel.saveStoryChapterDataAsync(reqBody, isNewDraft)
        isModified = false
        isServerData = false

        EventBus.getDefault().post(RefreshContentEvent(RefreshContentEvent.ITEM.REFRESH_DRAFT_CHAPTER))
    }

    /**
     * Applies a saved local row to the editor and rebuilds mChapterInfo from it. Bodies with id
     * "preview" are skipped, since doSaveDraft uses that id for preview copies, and loading them
     * would overwrite the real draft. A null row does nothing.
     */
    private val observer = Observer<ReqUpdateNovelBody?> {
        it?.let { reqBody ->
            if (reqBody.id != "preview") {
                binding.editTextChapterTitle.setText(reqBody.subject)
                mPublishStatus =
                    PublishStatus.getStatus(reqBody.status ?: 0)
                // A new chapter with a blank title gets focus on the title first.
                if (reqBody.subject.isNullOrBlank() && isNew()) {
                    binding.editTextChapterTitle.requestFocus()
                }

                val toJsonMetadata = Gson()
                mChapterInfo =
                    MetaDataNovelContentV1().apply {
                        // The id comes from chapterLocalId, not the row, and throws for a
                        // non-numeric value.
                        this.chapterId = chapterLocalId.toLong()
                        this.subject = reqBody.subject ?: ""
                        this.segments = reqBody.segments as List<GodSegmentInfo>?
                        this.detail = toJsonMetadata.toJson(reqBody.segments)
                        this.storyId = storyLocalId.toLong()
                        this.tags = reqBody.tags
                        this.sort = reqBody.sort
                        this.isEnableCoin = reqBody.isEnableCoin
                        this.isCoinOnly = reqBody.isCoinOnly
                        this.coinCost = reqBody.coinCost
                        this.status = reqBody.status
                        this.updateDate = reqBody.updateDate
                        this.priceList = reqBody.priceList
                        this.canSetCoin = reqBody.canSetCoin
                        this.earlyAccessPeriod = reqBody.earlyAccessPeriod
                        this.earlyAccessPeriodList = reqBody.earlyAccessPeriodList
                        this.defaultEarlyAccessPeriod = reqBody.defaultEarlyAccessPeriod
                        this.earlyAccessSecondLeft = reqBody.earlyAccessSecondLeft
                        this.earlyAccessEndDateUtc = reqBody.earlyAccessEndDateUtc
                        this.writerNote = reqBody.writerNote
                    }

                // The segments are serialized back to JSON so the base class parser can rebuild
                // the editor content.
                val json = toJsonMetadata.toJson(mChapterInfo?.segments)
                spannedParser.parse(json, true)
                dismissLoadingDialog()
                // Coin, early-access and note fields are taken from the row so later drafts and
                // uploads send them unchanged.
                selectedCoin = reqBody.coinCost ?: 0
                isSelectOnlyCoin = reqBody.isCoinOnly ?: false
                selectedEarlyAccessDate = reqBody.earlyAccessPeriod ?: 0
                mWriterNote = reqBody.writerNote
                binding.writerNoteView.setWriterNote(reqBody.writerNote ?: "")
                refreshLayoutAttachCoin()
            }
        }
    }

    /**
     * Ids of the story's existing chapters, read from the "allChapterId" extra; null when the
     * extra is absent.
     */
    private val listAllChapterId: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("allChapterId")
    }

    /**
     * With the id list present, a chapter is new when its id is missing from it: list ["10","11"]
     * with chapterLocalId "12" gives true. Without the list it falls back to EXTRA_IS_NEW, default
     * true. uploadChapter uses this to choose between add and edit.
     */
    override fun isNew(): Boolean {
        return listAllChapterId?.let { !it.contains(chapterLocalId) }
            ?: intent?.getBooleanExtra(
                EXTRA_IS_NEW,
                true
            ) ?: true
    }

    /**
     * Read from the "isDraftChapter" extra on each call; false when absent.
     */
    private fun isDraftChapter(): Boolean {
        return intent.getBooleanExtra("isDraftChapter", false)
    }

    override fun isDraft(): Boolean {
        return isDraftChapter()
    }

    /**
     * Publishing is done by the create(PublishStatus) and update(PublishStatus) overloads below.
     */
    override fun create() {
        // EMPTY FUNCTION
    }

    override fun update() {
        // EMPTY FUNCTION
    }

    override fun showEditChapterDialog() {
        binding.editTextChapterTitle.requestFocus()
    }

    override fun hasInternetConnection(): Boolean {
        return Util.isInternetAvailable(this)
    }

    override fun isEmptyContentAndTitle(): Boolean {
        return false
    }

    fun onUpdateChapterTitle(ebookWriterInfo: BaseEditEbookActivity.EbookWriterInfo) {
    }

    /**
     * The message and cancelable arguments are ignored; the full-screen loading is always shown.
     */
    override fun showLoadingDialog(message: String, cancelable: Boolean) {
        fullScreenLoading.show()
    }

    override fun dismissLoadingDialog() {
        fullScreenLoading.dismiss()
    }

    override fun searchYoutube() {
        // Empty function
    }

    fun removeLocalModify() {
        // Empty function
    }

    fun characterCountDivider(): Int = 20

    override fun getToastPleaseInputMessage(): String {
        return getString(R.string.text_writer_editor_please_input_content)
    }

    /**
     * Picks the preview screen from the novel mode stored for the current user. Tap mode opens the
     * tap reader; any other mode opens PreviewNovelActivity for a result under REQUEST_PREVIEW.
     * Both get the same three extras.
     */
    internal fun openPreviewNovelActivity(
        storyLocalId: String,
        chapterLocalId: String,
        storyTitle: String
    ) {
        val melnevexId = UserStorage.getMelnevexId()
        val novelMode = SharePrefNovelUtils.getNovelMode(this, melnevexId ?: "")

        when (novelMode) {
            NovelMode.NOVEL_TAP -> {
                val intent = Intent(this, PreviewNovelTapReaderActivity::class.java)
                intent.putExtra("storyId", storyLocalId)
                intent.putExtra("storyTitle", storyTitle)
                intent.putExtra("chapterLocalId", chapterLocalId)
                startActivity(intent)
            }

            else -> {
                val intent = Intent(this@EDitChapterNovelActivity, PreviewNovelActivity::class.java)
                intent.putExtra("storyId", storyLocalId)
                intent.putExtra("storyTitle", storyTitle)
                intent.putExtra("chapterLocalId", chapterLocalId)
                startActivityForResult(intent, REQUEST_PREVIEW)
            }
        }

    }

    /**
     * The nested posts wait until the editor and then the toolbar have run their queued work. Only
     * then are indentation and the add-component menu enabled and indentation applied to the text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        editText.post {
            toolbar.post {
                toolbar.isIndent = true
                toolbar.isEnableMenuAddComponent(true)
                editText.applyIndentParagraph()
            }
        }
    }

    /**
     * The draft is saved only when something changed (text or coin) and the body is not empty. A
     * title-only change with an empty body is discarded. The screen closes either way, without
     * calling the superclass handler.
     */
    override fun onBackPressed() {
        if ((isModified || isSetCoin) && editText.length() > 0) {
            saveDraft()
        }

        finish()
    }

    /**
     * Every close, including error and delete paths, uses a fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        const val KEY_IS_NEW_CHAPTER = "key_is_new_chapter"
        const val EXTRA_IS_NEW = "extra_is_new"
        const val EXTRA_STORY_TITLE = "extra_story_title"
        const val EXTRA_STORY_IMAGE_URL = "extra_story_image_url"
        const val EXTRA_CATEGORY = "extra_category"
        const val EXTRA_CHAPTER_SCHEDULE_PUBLISH = "extra_chapter_schedule_publish"
        /**
         * Request codes let onActivityResult tell the writer-note result apart.
         */
        private const val REQUEST_WRITERS_NOTE = 917
        private const val REQUEST_PREVIEW = 444
    }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Forces the app-wide AppCompat night mode from NightModeUtils. It returns a context whose
     * configuration carries the matching uiMode, so this screen's resources match at once. A null
     * context returns null.
     */
    fun setupTheme(context: Context?): Context? {
        val resources: Resources? = context?.resources
        var uiMode: Int
        if (NightModeUtils.isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            uiMode = Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            uiMode = Configuration.UI_MODE_NIGHT_NO
        }
        val configuration =
            Configuration(resources?.configuration)
        configuration.uiMode = uiMode
        return context?.createConfigurationContext(configuration)
    }

    /**
     * The theme context must be in place before the base context is attached, or resources would
     * load with the old mode.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(setupTheme(newBase))
    }

    /**
     * Only an OK result from the writer-note editor is handled. It marks the draft modified and
     * applies the returned note; a cancelled edit leaves the note unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_WRITERS_NOTE && resultCode == Activity.RESULT_OK) {
            this.isModified = true
            val writersNote = data?.getStringExtra("extra_writers_note")
            binding.writerNoteView.setWriterNote(writersNote ?: "")
            mWriterNote = writersNote
            checkButtonPublishEnabled()
        }
    }

    /**
     * Sets up the note profile, keyboard-aware layout and listeners.
     */
    override fun initValue() {
        super.initValue()
        binding.writerNoteView.setWriterProfile(UserStorage.profile)
        // Treats a root shorter than its window by more than 200dp as an open keyboard. With
        // density 2.0 the threshold is 400px, so a 2000px window with a 1200px root (800px gap)
        // shows the editor toolbar and hides the coin menu and note. The add-component panel also
        // shows the toolbar.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // Posting measures heights after the layout pass has finished.
            binding.root.post {
                val heightDiff = (binding.root.rootView.height - binding.root.height).toFloat()
                val threshold = Util.convertDpToPixel(200f, this)
                if (heightDiff > threshold) {
                    binding.layoutEditStoryKeyCoin.menuAddKeycoin.visibility = View.GONE
                    binding.editorToolbar.visibility = View.VISIBLE
                    binding.writerNoteView.visibility = View.GONE
                } else if (toolbar.isShowAddComponent) {
                    binding.layoutEditStoryKeyCoin.menuAddKeycoin.visibility = View.GONE
                    binding.editorToolbar.visibility = View.VISIBLE
                    binding.writerNoteView.visibility = View.GONE
                } else {
                    binding.layoutEditStoryKeyCoin.menuAddKeycoin.visibility = View.VISIBLE
                    binding.editorToolbar.visibility = View.GONE
                    binding.writerNoteView.visibility = View.VISIBLE
                }
            }
        }

        binding.layoutEditStoryKeyCoin.menuAddKeycoin.setOnClickListener {
            openSetCoin()
        }

        imgBack.setOnClickListener {
            onBackPressed()
        }
        // Sets the initial enabled state before any watcher fires.
        checkButtonPublishEnabled()
        binding.editTextChapterTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // For a new, non-draft chapter a title edit does not mark the draft modified. Only
            // drafts and existing chapters do. Programmatic setText calls also land here.
            override fun afterTextChanged(p0: Editable?) {
                isTitleEnabled = true
                if (isDraft() || !isNew()) {
                    isContentEnabled = true
                    isModified = true
                    checkButtonPublishEnabled()
                }
            }

        })

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Elvis binds tighter than >, so this is (length ?: 0) > 0; a null editable counts
                // as empty.
                isContentEnabled = s?.length ?: 0 > 0
                checkButtonPublishEnabled()
                updateTextCount()
            }
        })

        binding.menuContent.setOnClickListener {
            openContentMenu()
        }

        binding.menuPublish.setOnClickListener {
            // An empty body shows an error instead of the publish options.
            if (editText.length() == 0) {
                showErrorDialog(
                    message = getString(R.string.text_writer_editor_please_specify_content)
                )

                return@setOnClickListener
            }
            openPublishDialog()
        }

        // Passes the current note; the edited one comes back through onActivityResult under
        // REQUEST_WRITERS_NOTE.
        binding.writerNoteView.setOnEditClickListener {
            val intent = Intent(this@EDitChapterNovelActivity, EditWriterNoteActivity::class.java)
            intent.putExtra("extra_writers_note", mWriterNote)
            startActivityForResult(
                intent,
                REQUEST_WRITERS_NOTE
            )
        }
    }

    /**
     * The content menu opens once the body has text, or for any draft or existing chapter. Publish
     * is always enabled for drafts and new chapters. For an existing, non-draft chapter it needs
     * the coin set, or non-empty text that was modified. Example: unmodified existing chapter, no
     * coin → disabled.
     */
    private fun checkButtonPublishEnabled() {
        binding.menuContent.isEnabled = isContentEnabled || isDraft() || !isNew()
        binding.menuPublish.isEnabled =
            (isContentEnabled && isModified) || isSetCoin || isDraft() || isNew()
    }

    /**
     * Shows publish-now, schedule and hide options. The SCHEDULE_POST value itself gets its text
     * and icon changed, so later users of that value see the last label set here.
     */
    private fun openPublishDialog() {
        val publishNow = CHAPTER_OPTION.PUBLISH_NOW
        val schedulePost = CHAPTER_OPTION.SCHEDULE_POST
        schedulePost.apply {
            // A chapter currently shown gets the hide-schedule label and icon instead of the
            // set-schedule ones.
            val scheduleShowTime = mChapterInfo?.status == PublishStatus.SHOW.value
            val text = if (scheduleShowTime) {
                R.string.text_chapter_option_hide_set_schedule
            } else {
                R.string.text_chapter_option_set_schedule_post
            }
            this.text = text
            icon = if (scheduleShowTime) {
                R.drawable.ic_chapter_option_schedule_post_hide
            } else {
                R.drawable.ic_chapter_option_schedule_post
            }
        }
        val dialog = ChapterOptionsBottomSheetDialogFragment.newInstance(
            listOf(
                publishNow,
                schedulePost,
                CHAPTER_OPTION.HIDE
            )
        )

        // A missing title or empty body shows an error and returns before dialog.dismiss(), so the
        // options sheet stays open. A title error also refocuses the title when its dialog closes.
        dialog.setOnItemClickCallback { option ->

            if (binding.editTextChapterTitle.text.isEmpty()) {
                showErrorDialog(
                    message = getString(R.string.text_writer_please_specify_chapter_name),
                    onDismissListener = DialogInterface.OnDismissListener {
                        binding.editTextChapterTitle.requestFocus()
                    }
                )
                return@setOnItemClickCallback
            }

            if (editText.length() < 1) {
                showErrorDialog(
                    message = getString(R.string.text_writer_editor_please_input_content)
                )
                return@setOnItemClickCallback
            }

            when (option) {
                CHAPTER_OPTION.PUBLISH_NOW -> {
                    // Publish-now confirmation shows the current pricing with no schedule.
                    val schedulePostSetting = SchedulePostSettingModel(
                        storyId = mChapterInfo?.storyId?.toString() ?: storyLocalId,
                        chapterId = mChapterInfo?.chapterId?.toString() ?: chapterLocalId,
                        storyTitle = storyTitle.orEmpty(),
                        chapterTitle = binding.editTextChapterTitle.text.toString(),
                        storyImageUrl = storyImageUrl.orEmpty(),
                        coinCost = selectedCoin,
                        isCoinOnly = isSelectOnlyCoin,
                        earlyAccessPeriod = selectedEarlyAccessDate,
                        earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
                        chapterSchedulePostModel = null,
                    )
                    val confirm = ConfirmPublishBottomSheetDialogFragment.newInstance(
                        schedulePostSetting
                    )
                    // create and update run the same upload; the add-or-edit choice is made again
                    // inside uploadChapter from isNew().
                    confirm.setOnButtonConfirmClicked {
                        if (isNew()) {
                            create(PublishStatus.SHOW)
                        } else {
                            update(PublishStatus.SHOW)
                        }
                    }
                    confirm.show(
                        supportFragmentManager,
                        "ConfirmPublishBottomSheetDialogFragment"
                    )
                }

                CHAPTER_OPTION.SCHEDULE_POST -> {
                    openSetPublishTimeDialogFragment()
                }

                CHAPTER_OPTION.HIDE -> {
                    // hide this chapter to all user
                    val isScheduledPost =
                        mChapterInfo?.status == PublishStatus.SCHEDULE_POST.value

                    // A scheduled chapter asks for confirmation before hiding, since hiding
                    // replaces the schedule; any other status hides at once.
                    if (isScheduledPost) {
                        val bottomSheet = ClearSchedulePostBottomSheetDialogFragment.newInstance()
                        bottomSheet.setOnButtonConfirmClick {
                            if (isNew()) {
                                create(PublishStatus.HIDE)
                            } else {
                                update(PublishStatus.HIDE)
                            }
                        }
                        bottomSheet.show(
                            supportFragmentManager,
                            "ClearSchedulePostBottomSheetDialogFragment"
                        )
                    } else {
                        if (isNew()) {
                            create(PublishStatus.HIDE)
                        } else {
                            update(PublishStatus.HIDE)
                        }
                    }
                }

                else -> {
                }
            }

            dialog.dismiss()
        }
        // showDialogCount goes up on show and down on dismiss, and max keeps it from dropping
        // below 0.
        dialog.setOnDismissListener {
            showDialogCount = max(0, showDialogCount - 1)
        }
        dialog.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
        showDialogCount++
    }

    /**
     * Prefers the schedule from the server chapter and falls back to the one from the intent; both
     * may be null, giving the dialog no existing schedule.
     */
    private fun openSetPublishTimeDialogFragment() {
        val chapterSchedulePostModel = mChapterInfo?.chapterSchedulePublish
            ?: mChapterSchedulePublish

        val schedulePostSetting = SchedulePostSettingModel(
            storyId = mChapterInfo?.storyId?.toString() ?: storyLocalId,
            chapterId = mChapterInfo?.chapterId?.toString() ?: chapterLocalId,
            storyTitle = storyTitle.orEmpty(),
            chapterTitle = binding.editTextChapterTitle.text.toString(),
            storyImageUrl = storyImageUrl.orEmpty(),
            coinCost = selectedCoin,
            isCoinOnly = isSelectOnlyCoin,
            earlyAccessPeriod = selectedEarlyAccessDate,
            earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
            chapterSchedulePostModel = chapterSchedulePostModel
        )

        val schedulePostSettingDialogFragment =
            SchedulePostSettingDialogFragment.newInstance(schedulePostSetting)
        // The model chosen in the dialog becomes the chapter's schedule; a failed upload puts the
        // previous status back.
        schedulePostSettingDialogFragment.setSchedulePostListener(SetPublishTimeDialogListener(this))
        schedulePostSettingDialogFragment.show(
            supportFragmentManager,
            "SchedulePostSettingActivity"
        )
    }

    /**
     * Saves a preview copy under the id "preview" and opens the preview with the id passed back by
     * the save callback. The real draft row is untouched.
     */
    override fun openPreview() {

        doSaveDraft(isPreview = true, openAfterSave = false) {
            openPreviewNovelActivity(
                storyLocalId = storyLocalId,
                chapterLocalId = it,
                storyTitle = binding.editTextChapterTitle.text.toString()
            )
        }

    }

    private fun openContentMenu() {
        val dialog = ChapterOptionsBottomSheetDialogFragment.newInstance(
            if (!isNew() && (!isModified && isDraft() || isModified)) {
                listOf(
                    CHAPTER_OPTION.PREVIEW_ONLINE,
                    CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA,
                    CHAPTER_OPTION.PREVIEW_LOCAL,
                    CHAPTER_OPTION.DELETE_CHAPTER,
                )
            } else {
                listOf(
                    CHAPTER_OPTION.PREVIEW,
                    CHAPTER_OPTION.DELETE_CHAPTER,
                )
            }
        )

        dialog.setOnItemClickCallback { option ->
            when (option) {
                CHAPTER_OPTION.PREVIEW,
                CHAPTER_OPTION.PREVIEW_LOCAL -> {
                    openPreview()
                }

                // Fetches the server copy only to get its title; the preview screen is opened with
                // the chapter's own id.
                CHAPTER_OPTION.PREVIEW_ONLINE -> {
                    showTranslucentLoading()
                    callServiceGetChapterDetail(
                        { result ->
                            dismissTranslucentLoading()
                            openPreviewNovelActivity(
                                storyLocalId,
                                chapterLocalId,
                                result.data.subject ?: ""
                            )
                        },
                        { errorInfo ->
                            dismissTranslucentLoading()
                            showErrorDialog(message = errorInfo.message.orEmpty())
                        }
                    )
                }

                CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA -> {

                    val deleteDraftDialog: BaseBottomSheetDialogFragment =
                        ConfirmOptionBottomSheet.newInstance(
                            title = getString(R.string.text_dialog_delete_online_draft_title),
                            description = getString(R.string.text_dialog_delete_online_draft_description),
                            confirmText = getString(R.string.confirm),
                            cancelText = getString(R.string.text_not_now),
                            onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                                override fun callback() {
                                    // Drops the local draft, then reloads the server version into
                                    // the editor.
                                    viewModel.deleteChapter(chapterLocalId, {
                                        loadDataFromServer()
                                    })
                                }
                            }
                        )
                    deleteDraftDialog.show(
                        supportFragmentManager,
                        "ConfirmOptionBottomSheet"
                    )
                }

                CHAPTER_OPTION.DELETE_CHAPTER -> {
                    val deleteChapterDialog = DeleteChapterBottomSheetDialog.newInstance()
                    deleteChapterDialog.setOnButtonConfirmClicked {
                        // The same id is used for both the local row and the server request;
                        // toLong() throws for a non-numeric id.
                        deleteChapter(chapterLocalId.toLong())
                    }
                    deleteChapterDialog.show(
                        supportFragmentManager,
                        "DeleteChapterBottomSheetDialog"
                    )
                }

                else -> {
                }
            }

            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            showDialogCount = max(0, showDialogCount - 1)
        }
        dialog.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
        showDialogCount++
    }

    /**
     * Image and style edits can change what the publish menu allows, so both re-run the check.
     */
    override fun onImageModified() {
        checkButtonPublishEnabled()
    }

    override fun onStyleChanged() {
        checkButtonPublishEnabled()
    }

    /**
     * Removes the local row, then deletes the chapter on the server; the request's listener
     * dismisses the loading and closes the editor.
     */
    internal fun deleteChapter(chapterId: Long) {
        showTranslucentLoading()
        // The local row is keyed by chapterLocalId; the server delete uses the numeric chapterId.
        viewModel.deleteChapter(chapterLocalId, DeleteChapterAction(chapterId, this))
    }

    /**
     * Counts characters without spaces or newlines. Pages are the integer quotient by
     * pageCharacter (default 750) plus 1: 1600 characters give 1600/750+1 = 3 pages, and 750 give
     * 2. An empty body shows only "0" pages.
     */
    override fun updateTextCount() {
        val updateText = editText.text.toString()
            .replace(" ", "")
            .replace("\n", "")
        val characterLength = updateText.length
        val pageLength =
            (characterLength / (AppSetting.instant.appSetting?.pageCharacter ?: 750) + 1)
        if (characterLength == 0) {
            binding.txtCount.text = "0 หน้า"
        } else {
            binding.txtCount.text = String.format(
                "%d ตัวอักษร / %d หน้า",
                characterLength,
                pageLength
            )
        }
    }

    /**
     * Shows a bottom-sheet error; the optional listener runs when it closes.
     */
    internal fun showErrorDialog(
        title: String? = null,
        message: String,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ) {
        val dialog: BaseBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(title = title, description = message)
        dialog.setOnDismissListener(onDismissListener)
        dialog.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    internal fun showTranslucentLoading() {
        translucentLoading.show()
    }

    internal fun dismissTranslucentLoading() {
        translucentLoading.dismiss()
    }

    /**
     * The order is required. The awaited draft save makes getChapterInfo return the current editor
     * state; that row is copied into mChapterInfo with the requested status; local images are
     * uploaded; then the chapter is edited or added. A null row leaves mChapterInfo as loaded.
     */
    suspend fun uploadChapter(
        status: PublishStatus,
        model: ChapterSchedulePostModel? = null
    ): Result<Unit> {
        // save draft from local
        doSaveDraftAsync()

        // collect data from viewModel
        val value = viewModel.getChapterInfo(chapterLocalId)

        value?.let {
            // Coins count as enabled only for a positive saved cost; a missing cost counts as 0.
            val enableCoin = (it.coinCost ?: 0) > 0
            mChapterInfo?.apply {
                // assign value from viewModel to chapter info
                this.chapterId = it.chapterId
                this.storyId = storyLocalId.toLong()
                this.subject = it.subject
                this.tags = it.tags
                this.sort = it.sort
                this.isEnableCoin = enableCoin
                mChapterStatusBefore = it.status
                // status need to change base on user interaction
                this.status = status.value
                this.isCoinOnly = it.isCoinOnly
                this.coinCost = it.coinCost
                this.earlyAccessPeriod = it.earlyAccessPeriod
                this.updateDate = it.updateDate
                this.canSetCoin = it.canSetCoin
                this.defaultEarlyAccessPeriod = it.defaultEarlyAccessPeriod
                this.earlyAccessSecondLeft = it.earlyAccessSecondLeft
                this.segments = it.segments as List<GodSegmentInfo>?
                this.earlyAccessEndDateUtc = it.earlyAccessEndDateUtc
                // A null model clears any schedule, so publish-now and hide drop an existing
                // schedule.
                this.chapterSchedulePublish = model
                this.writerNote = mWriterNote
            }
        }

        // The return inside also leaves uploadChapter itself: the image result is passed through
        // on error, otherwise the edit or create result is returned.
        checkUploadImageAsync().also { result ->
            return if (result is Result.Success) {
                if (!isNew()) {
                    editChapter()
                } else {
                    createChapter()
                }
            } else {
                result
            }
        }
    }

    /**
     * Builds the publish event from the server's response chapter. The before-status comes from
     * mChapterStatusBefore and is cleared afterwards so a later event does not reuse it. The
     * content type falls back to "novel".
     */
    private fun trackAmplitudePublishChapter(chapterInfo: MetaDataNovelContentV1) {
        with(chapterInfo) {
            AmplitudeTrackingController.trackEvent(
                "publish_chapter",
                AmplitudeTrackingController.AmplitudePublishChapter(
                    chapterId = chapterId?.toString() ?: "",
                    chapterNumber = seq ?: 0,
                    chapterStatusBefore = AmplitudeTrackingController.ChapterStatus.getValue(
                        mChapterStatusBefore
                    ),
                    chapterStatusAfter = AmplitudeTrackingController.ChapterStatus.getValue(status),
                    isPremiere = chapterSchedulePublish?.isPremier ?: false,
                    price = coinCost ?: 0,
                    storyId = storyLocalId,
                    writerUserId = UserStorage.getMelnevexIdOrNull() ?: "",
                    contentType = displayContent?.name?.lowercase(Locale.US) ?: "novel",
                    category = mCategory,
                    isCoinOnly = isCoinOnly ?: false,
                ).toJSONObject()
            )
            mChapterStatusBefore = null
        }
    }

    /**
     * Runs the upload in lifecycleScope, so it is cancelled if the activity is destroyed. On error
     * it shows the message and restores the loaded status and schedule into mChapterInfo. The
     * translucent loading is hidden on both outcomes.
     */
    internal fun create(status: PublishStatus) {
        showTranslucentLoading()
        lifecycleScope.launch {
            uploadChapter(status).also { result ->
                if (result is Result.Error) {
                    showErrorDialog(
                        message = result.throwable.message.orEmpty(),
                    )
                    mChapterInfo?.apply {
                        this.status = mPublishStatus?.value
                        this.chapterSchedulePublish = mChapterSchedulePublish
                    }
                }
                dismissTranslucentLoading()
            }
        }
    }

    /**
     * Identical to create(status); whether the server call is an add or an edit is decided inside
     * uploadChapter.
     */
    internal fun update(status: PublishStatus) {
        showTranslucentLoading()
        lifecycleScope.launch {
            uploadChapter(status).also { result ->
                if (result is Result.Error) {
                    showErrorDialog(
                        message = result.throwable.message.orEmpty(),
                    )
                    mChapterInfo?.apply {
                        this.status = mPublishStatus?.value
                        this.chapterSchedulePublish = mChapterSchedulePublish
                    }
                }
                dismissTranslucentLoading()
            }
        }
    }

    /**
     * Starts an image upload pool over the segments with this activity as its context, forwarding
     * completion and failure unchanged to the given listener.
     */
    private fun uploadImage(
        segmentNeedToUpload: List<BaseSegment>,
        listener: NovelUploadImagePool.OnFinishTaskListener
    ) {
        val novelPool = NovelUploadImagePool(segmentNeedToUpload)

        novelPool.setListener(object : NovelUploadImagePool.OnFinishTaskListener {
            override fun onCompleteListener(manager: NovelUploadImagePool) {
                listener.onCompleteListener(manager)
            }

            override fun onFail(manager: NovelUploadImagePool) {
                listener.onFail(manager)
            }
        })
        novelPool.start(this)
    }

    /**
     * True at the first image segment with a local path, or social segment with a local user or
     * content image. Other segment types never trigger an upload; an empty list gives false.
     */
    private fun shouldUploadImages(segmentList: List<BaseSegment>): Boolean {
        for (segment in segmentList) {
            when (segment) {
                is SegmentImage -> {
                    val localImagePath = segment.localImagePath
                    if (!localImagePath.isNullOrEmpty()) return true
                }

                is BaseSegmentSocial -> {
                    val contentSocial = segment.contentSocial
                    if (!TextUtils.isEmpty(contentSocial?.localUserImageUrl)
                        || !TextUtils.isEmpty(contentSocial?.localContentImageUrl)
                    ) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Regular draft save under the chapter's own id, with no callback.
     */
    override fun saveDraft() {
        doSaveDraft(false)
    }

    /**
     * Serializes doSaveDraft bodies across threads; being reentrant, a nested call on the same
     * thread does not deadlock.
     */
    private val draftLock = ReentrantLock()

    /**
     * Builds the same body as doSaveDraftAsync but saves through the non-suspending view model
     * call. It does not reset isModified. The callback receives the body's id, so preview saves
     * pass "preview" on to the preview screen.
     */
    internal fun doSaveDraft(
        isPreview: Boolean,
        openAfterSave: Boolean = true,
        function: ((String) -> Unit)? = null
    ) {
        draftLock.withLock {
            val writer = ObjectWriter()
            EditorParser().writeMarkdown(editText.editableText, writer)

            val reqBody = ReqUpdateNovelBody()
            // The preview id keeps preview copies apart from the chapter's draft row, and the
            // observer ignores rows with it.
            reqBody.id = if (isPreview) "preview" else chapterLocalId
            reqBody.subject = if (binding.editTextChapterTitle.text?.toString().isNullOrEmpty()) "" else binding.editTextChapterTitle.text.toString()

            val segments =
                if (editText.text.isEmpty()) ArrayList<BaseSegment>() else writer.getResult() as List<GodSegmentInfo>
            reqBody.segments = segments
            reqBody.detail = null
            reqBody.chapterId = chapterLocalId.toLong()
            reqBody.storyId = storyLocalId.toLong()
            reqBody.tags = mChapterInfo?.tags ?: ""
            reqBody.sort = mChapterInfo?.sort ?: 0
            reqBody.isEnableCoin = selectedCoin > 0
            reqBody.isCoinOnly = isSelectOnlyCoin
            reqBody.coinCost = selectedCoin
            reqBody.status = mPublishStatus?.value
            reqBody.updateDate =
                DateTimeUtils.getStringDateTimeFormatted(
                    OffsetDateTime.now(ZoneOffset.UTC),
                    "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
                )
            reqBody.canSetCoin = mChapterInfo?.canSetCoin ?: false
            reqBody.earlyAccessPeriod = selectedEarlyAccessDate
            reqBody.defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
            reqBody.earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
            reqBody.earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc
            reqBody.displayContent = ContentType.NOVEL
            reqBody.writerNote = mWriterNote
            viewModel.saveStoryChapterData(
                reqBody,
                chapterLocalId == null,
                {
                    function?.invoke(reqBody.id ?: "")
                }
            )
        }
    }

    /**
     * Read once from the intent; may be null, so callers use orEmpty().
     */
    internal val storyTitle by lazy {
        intent?.getStringExtra(EXTRA_STORY_TITLE)
    }

    /**
     * Read once from the intent; only used in schedule and publish models, with orEmpty() for
     * null.
     */
    private val storyImageUrl by lazy {
        intent?.getStringExtra(EXTRA_STORY_IMAGE_URL)
    }

}
