/*
 * Hosts the screen where a writer builds or edits a comic chapter: a title, an ordered
 * three-column grid of page images, a writer's note, coin pricing and publish or schedule choices.
 * Story and chapter settings arrive as intent extras. The view model holds the image list, the
 * deleted-image list and the chapter status, while the title, note, pricing and schedule live in
 * this activity's fields and are combined with the view model's current image list at publish,
 * preview and save time. onCreate must assign chapterId before initView, observe and initValue
 * run, because loading, picking and saving are all keyed on it. Edits raise isModified, and
 * leaving the screen with that flag set stores a local ComicChapterEntity before the normal back
 * handling runs.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.database.model.ComicChapterImage
import com.melnevex.tunwalai.android.databinding.ActivityEditComicChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete.EditComicChapterDeleteDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.sorting.EditComicChapterSortingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.preview.PreviewComicChapterActivity
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditWriterNoteActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most of its state is internal so the collector and callback classes it hands itself to
 * (ComicChapterImagesCollector, PublishChapterResultCollector, DeleteChapterCallback and others)
 * can read and update it.
 */
class EditComicChapterActivity : BaseActivity() {

    /**
     * Falls back to "0" when the extra is absent. openSetKeyCoinDialogFragment parses this with
     * toLongOrNull, so a non-numeric id makes that dialog silently not open.
     */
    internal val storyId: String by lazy {
        intent?.getStringExtra(EXTRA_STORY_ID) ?: "0"
    }
    internal val storyTitle: String by lazy { intent?.getStringExtra(EXTRA_STORY_TITLE) ?: "" }
    internal val storyImageUrl: String by lazy {
        intent?.getStringExtra(EXTRA_STORY_IMAGE_URL) ?: ""
    }
    /**
     * A missing extra, or one that is not a DefaultReadingMode, gives null from the safe cast and
     * falls back to Vertical instead of throwing.
     */
    private val defaultReadingMode: DefaultReadingMode by lazy {
        val defaultReadingModeEnum =
            intent?.getSerializableExtra(EXTRA_DEFAULT_READING_MODE)
        defaultReadingModeEnum as? DefaultReadingMode ?: DefaultReadingMode.Vertical
    }
    /**
     * Used here only as the category reported in the publish tracking event.
     */
    private val groupId: Int by lazy { intent?.getIntExtra(EXTRA_GROUP_ID, 0) ?: 0 }
    /**
     * Inverted by isNewChapter: false, the default, means the chapter is created rather than
     * edited and is not loaded at start unless a draft exists.
     */
    private val isOnline: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_IS_ONLINE, false) ?: false
    }
    /**
     * Placeholder only; onCreate replaces it with the intent's chapter id or, if there is none,
     * the current time in milliseconds as a string.
     */
    internal var chapterId: String = "0"
    internal var mChapterTitle: String = ""
    internal var mWriterNote: String = ""
    /**
     * Starts at -1 and is reported as chapterNumber in the publish tracking event.
     */
    internal var seq: Int = -1

    /**
     * Zero means coins are off: both request builders send isEnableCoin = selectedCoin != 0, so
     * any positive cost turns coins on.
     */
    internal var selectedCoin: Int = 0
    internal var selectedEarlyAccessDate: Int = 0
    internal var earlyAccessEndDateUtc: String? = null
    internal var isSelectOnlyCoin: Boolean = false
    /**
     * Raised by image picks, writer-note edits, sorting, deleting, title changes and the coin
     * dialog. onBackPressed saves a draft only when it is true, and openContentMenu uses it to
     * choose which options to offer.
     */
    internal var isModified: Boolean = false
    /**
     * Read by the schedule dialog and by tracking, where its isPremier value becomes isPremiere
     * and defaults to false when this is null.
     */
    internal var mChapterSchedulePublish: ChapterSchedulePostModel? = null
    internal var mData: EditComicChapterDisplayedModel? = null

    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    internal val editComicChapterViewModel: EditComicChapterViewModel by viewModel()

    internal val binding: ActivityEditComicChapterBinding by lazy {
        ActivityEditComicChapterBinding.inflate(layoutInflater)
    }

    /**
     * Created eagerly with the activity and attached to the grid in initView.
     */
    internal val editComicChapterAdapter: EditComicChapterAdapter = EditComicChapterAdapter()

    private val isNewChapter: Boolean
        get() = !isOnline

    internal var shouldRefresh: Boolean = false

    /**
     * A getter rather than lazy, so the intent extra is read again on each access; the value stays
     * the same unless the intent is replaced.
     */
    private val hasDraft: Boolean get() = intent?.getBooleanExtra(EXTRA_HAS_DRAFT, false) ?: false

    /**
     * One listener is shared by the floating button, the inline add button and the empty-state
     * button so all three open the same picker.
     */
    private val onChooseImageClickListener: View.OnClickListener =
        View.OnClickListener {
            imagesPickerLauncher.launch("image/*")
        }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. addImageUris reports whether anything was added, so
     * cancelling the picker, which yields an empty list, leaves isModified unchanged.
     */
    private val imagesPickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            val hasAdded = editComicChapterViewModel.addImageUris(chapterId, uris)
            if (hasAdded) {
                this.isModified = true
            }
        }

    /**
     * Only RESULT_OK counts; the note travels under the same "extra_writers_note" key that
     * initView puts on the launch intent. A result without that extra becomes an empty note and
     * still marks the chapter modified.
     */
    private val writerNoteActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                this.isModified = true
                val token = result.data?.getStringExtra("extra_writers_note")
                    ?: ""
                binding.writerNoteView.setWriterNote(token)
                mWriterNote = token
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Assigned before the three init calls because they read chapterId; a missing extra gets a
        // fresh time-based id so a brand-new chapter's images and draft still have a key.
        chapterId = intent?.getStringExtra(EXTRA_CHAPTER_ID)
            ?: System.currentTimeMillis().toString()
        initView()
        observe()
        initValue()
    }

    override fun getScreenName(): String {
        return "EditComicChapterActivity"
    }

    /**
     * Wires the view model's image, error and loading flows to collector objects inside
     * lifecycleScope, so each collection stops when the activity is destroyed. It also registers
     * the dialog result listeners, the scroll listener and the title watcher.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observe() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The image flow is collected explicitly on the main dispatcher, since its collector
            // updates the grid.
            editComicChapterViewModel.comicImagesStateFlow.collect(ComicChapterImagesCollector(this@EditComicChapterActivity))
        }
        lifecycleScope.launch {
            editComicChapterViewModel.errorSharedFlow.collect(ErrorMessageCollector(this@EditComicChapterActivity))
        }
        lifecycleScope.launch {
            editComicChapterViewModel.loadingSharedFlow.collect(LoadingStateCollector(this@EditComicChapterActivity))
        }

        // The literal request and result keys here must match the strings the sorting dialog uses
        // when it sets its result, or the listener never fires.
        supportFragmentManager.setFragmentResultListener(
            "EditComicChapterSortingDialogFragment.REQUEST_KEY",
            this
        ) { _, bundle ->
            shouldRefresh = true
            isModified = true
            // The returned list may be null if the key is missing; it is passed through to
            // setImageList unchanged.
            val result =
                bundle.getParcelableArrayList<EditComicChapterImageModel>("EditComicChapterSortingDialogFragment.KEY_ITEM_RESULT")
            editComicChapterViewModel.setImageList(result)
        }

        supportFragmentManager.setFragmentResultListener(
            "EditComicChapterDeleteDialogFragment.REQUEST_KEY",
            this
        ) { _, bundle ->
            shouldRefresh = true
            isModified = true
            val result =
                bundle.getParcelableArrayList<EditComicChapterImageModel>("EditComicChapterDeleteDialogFragment.KEY_ITEM_RESULT")
            editComicChapterViewModel.setImageList(result)

            // Removed images are kept in the view model's deleted list so the edit request and the
            // saved draft can carry them along with the remaining images.
            val deletedItem =
                bundle.getParcelableArrayList<EditComicChapterImageModel>("EditComicChapterDeleteDialogFragment.KEY_DELETED_ITEM")
            editComicChapterViewModel.addDeletedList(deletedItem)
            val message =
                getString(R.string.text_edit_comic_chapter_file_deleted)
            SnackbarUtils.showSnackBar(binding.root, message)
        }

        // Each scroll re-evaluates whether the floating add button overlaps the inline add button.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                checkShowFabAddFile(scrollY)
            }
        )

        binding.editTextChapterTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Only a non-empty title that differs from mChapterTitle marks the chapter modified.
            // With mChapterTitle "Ep 1", typing "Ep 12" sets the flag, while clearing the field to
            // empty does not.
            override fun afterTextChanged(s: Editable?) {
                val title = s.toString()
                if (title.isNotEmpty() && title != mChapterTitle) {
                    this@EditComicChapterActivity.isModified = true
                }
            }
        })
    }

    override fun initView() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        binding.fabAddFile.setOnClickListener(onChooseImageClickListener)
        binding.buttonAddFile.setOnClickListener(onChooseImageClickListener)
        binding.buttonChooseImages.setOnClickListener(onChooseImageClickListener)

        binding.buttonShowDetail.setOnClickListener {
            UploadComicDetailBottomSheet
                .newInstance()
                .show(
                    supportFragmentManager,
                    "UploadComicDetailBottomSheet",
                )
        }

        // Three-column grid; the item animator is removed so list replacements redraw without
        // change animations.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = editComicChapterAdapter
        binding.recyclerView.itemAnimator = null

        binding.writerNoteView.setWriterProfile(UserStorage.profile)
        binding.writerNoteView.setOnEditClickListener {
            val intent = Intent(this, EditWriterNoteActivity::class.java)
            intent.putExtra("extra_writers_note", mWriterNote)
            writerNoteActivityLauncher.launch(intent)
        }

        // Shows the story's default reading mode, resolved from the enum's string resource, inside
        // a formatted label.
        binding.textViewDefaultReadingMode.text =
            getString(
                R.string.text_edit_comic_chapter_default_reading_mode_formatted,
                getString(defaultReadingMode.stringRes),
            )

        // The sorting and deleting dialogs each receive a snapshot of the current image list and
        // report their result through the fragment result listeners set up in observe.
        binding.textViewSorting.setOnClickListener {
            EditComicChapterSortingDialogFragment
                .newInstance(editComicChapterViewModel.comicImagesStateFlow.value)
                .show(
                    supportFragmentManager,
                    "EditComicChapterSortingDialogFragment",
                )
        }
        binding.textViewEdit.setOnClickListener {
            EditComicChapterDeleteDialogFragment
                .newInstance(editComicChapterViewModel.comicImagesStateFlow.value)
                .show(
                    supportFragmentManager,
                    "EditComicChapterDeleteDialogFragment",
                )
        }

        binding.layoutEditStoryKeyCoin.root.setOnClickListener {
            openSetKeyCoinDialogFragment()
        }

        // Publishing checks, in order, for a non-empty title and then for at least one image. The
        // first failure shows an error sheet and stops, and a missing title also moves focus back
        // to the title field when that sheet is dismissed.
        binding.menuPublish.setOnClickListener {
            val chapterName = binding.editTextChapterTitle.text
            if (chapterName.isEmpty()) {
                this.showErrorDialog(
                    message = getString(R.string.text_writer_please_specify_chapter_name),
                    listener = DialogInterface.OnDismissListener { binding.editTextChapterTitle.requestFocus() },
                )
                return@setOnClickListener
            }

            val chapterImages = editComicChapterViewModel.comicImagesStateFlow.value
            if (chapterImages.isEmpty()) {
                this.showErrorDialog(
                    message = getString(R.string.text_writer_editor_please_input_content),
                )
                return@setOnClickListener
            }

            // The sheet offers three options: show, a schedule option that depends on the status,
            // and hide.
            val optionList = mutableListOf<OptionListItem>()
            optionList.add(
                OptionListItem(
                    title = getString(R.string.text_chapter_option_show_chapter),
                    drawableRes = R.drawable.ic_chapter_option_show,
                    colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                ),
            )

            // A null status also counts as not SHOW, so the set-schedule option is offered
            // whenever the status is unknown.
            if (editComicChapterViewModel.comicStatus != PublishStatus.SHOW) {
                optionList.add(
                    OptionListItem(
                        title = getString(R.string.text_chapter_option_set_schedule_post),
                        drawableRes = R.drawable.ic_chapter_option_schedule_post,
                        colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                    ),
                )
            } else {
                optionList.add(
                    OptionListItem(
                        title = getString(R.string.text_chapter_option_hide_set_schedule),
                        drawableRes = R.drawable.ic_chapter_option_schedule_post_hide,
                        colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                    ),
                )
            }

            optionList.add(
                OptionListItem(
                    title = getString(R.string.text_chapter_option_hide_chapter),
                    drawableRes = R.drawable.ic_chapter_option_hide,
                    colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                ),
            )

            val bottomSheetDialogFragment =
                OptionListBottomSheetDialogFragment.newInstance(optionList)
            // The chosen option is handled by ChapterOptionClickListener, which gets this activity
            // and the sheet so it can act and then close it.
            bottomSheetDialogFragment.setOnOptionItemClickListener(
                ChapterOptionClickListener(
                    activity = this@EditComicChapterActivity,
                    optionDialog = bottomSheetDialogFragment,
                ),
            )
            bottomSheetDialogFragment.show(
                supportFragmentManager,
                "OptionListBottomSheetDialogFragment",
            )
        }

        this.binding.menuContent.setOnClickListener {
            this.openContentMenu()
        }
    }

    /**
     * Turns the view model's flow-based create or edit call into one suspending call. The caller
     * stays suspended until PublishChapterResultCollector resumes the continuation with the
     * outcome. Without a signed-in user id, it resumes at once with an error and sends nothing.
     * New chapters build a create request from the current images. Existing chapters build an edit
     * request whose image list is the current images followed by the deleted list, so removed
     * images are sent too.
     */
    internal suspend fun publishChapter(
        publishStatus: PublishStatus,
        schedulePublish: ChapterSchedulePostModel?,
    ): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: run {
            continuation.resume(Result.Error(IllegalStateException()))
            return@suspendCancellableCoroutine
        }
        // The title is read on the calling thread before launching, so the request uses the text
        // as it was at the moment of the call.
        val chapterTitle = binding.editTextChapterTitle.text.toString()
        lifecycleScope.launch {
            val resultFlow = if (isNewChapter) {
                editComicChapterViewModel.createComicChapter(
                    CreateComicChapterRequestModel(
                        melnevexId = melnevexId,
                        chapterId = chapterId,
                        storyId = storyId,
                        subject = chapterTitle,
                        isEnableCoin = selectedCoin != 0,
                        isCoinOnly = isSelectOnlyCoin,
                        coinCost = selectedCoin,
                        status = publishStatus.value,
                        earlyAccessPeriod = selectedEarlyAccessDate,
                        writerNote = mWriterNote,
                        chapterSchedulePublish = schedulePublish,
                        editComicChapterImageModel = editComicChapterViewModel.comicImagesStateFlow.value,
                    ),
                )
            } else {
                editComicChapterViewModel.editComicChapter(
                    EditComicChapterRequestModel(
                        melnevexId = melnevexId,
                        storyId = storyId,
                        chapterId = chapterId,
                        subject = chapterTitle,
                        isEnableCoin = selectedCoin != 0,
                        isCoinOnly = isSelectOnlyCoin,
                        coinCost = selectedCoin,
                        status = publishStatus.value,
                        earlyAccessPeriod = selectedEarlyAccessDate,
                        writerNote = mWriterNote,
                        chapterSchedulePublish = schedulePublish,
                        editComicChapterImageModel = editComicChapterViewModel.comicImagesStateFlow.value +
                                editComicChapterViewModel.deletedList,
                    ),
                )
            }
            resultFlow.collect(
                PublishChapterResultCollector(
                    activity = this@EditComicChapterActivity,
                    chapterSchedulePostModel = schedulePublish,
                    continuation = continuation,
                ),
            )
        }
    }

    /**
     * Reports the status before publishing from the view model's current status and the status
     * after from the given value. A missing user id is sent as an empty writer id.
     */
    fun trackAmplitudePublishChapter(publishStatus: Int) {
        AmplitudeTrackingController.trackEvent(
            eventName = "publish_chapter",
            eventValue = (
                AmplitudeTrackingController.AmplitudePublishChapter(
                    chapterId = chapterId,
                    chapterNumber = seq,
                    chapterStatusBefore = AmplitudeTrackingController.ChapterStatus.getValue(editComicChapterViewModel.comicStatus?.value),
                    chapterStatusAfter = AmplitudeTrackingController.ChapterStatus.getValue(publishStatus),
                    isPremiere = mChapterSchedulePublish?.isPremier ?: false,
                    price = selectedCoin,
                    storyId = storyId,
                    writerUserId = UserStorage.getMelnevexIdOrNull() ?: "",
                    contentType = DisplayContent.ContentType.COMIC.name.lowercase(),
                    category = groupId,
                    isCoinOnly = isSelectOnlyCoin,
                )
            ).toJSONObject(),
        )
    }


    /**
     * Loads a chapter only when it exists online or has a local draft, so a brand-new chapter
     * without a draft starts empty. When a draft exists, the deleted list is restored first and
     * the load is forced to refresh.
     */
    override fun initValue() {
        if (!isNewChapter || hasDraft) {
            if (hasDraft) {
                editComicChapterViewModel.getDeletedList(chapterId)
            }
            // Waits until the activity is resumed before loading; without a signed-in user id the
            // load is skipped silently.
            lifecycleScope.launchWhenResumed {
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launchWhenResumed
                editComicChapterViewModel.getComicChapter(
                    melnevexId = melnevexId,
                    chapterId = chapterId,
                    forceRefresh = hasDraft,
                ).collect(InitValueResultCollector(this@EditComicChapterActivity))
            }
        }
    }

    /**
     * Hides the floating add button once the bottom of the visible area passes the top of the
     * inline add button. With scrollY 400, a view height 1200 and the button top at 1500, 1600 >
     * 1500 hides it. At scrollY 200, 1400 is below 1500, so it shows.
     */
    internal fun checkShowFabAddFile(scrollY: Int) {
        if (scrollY + binding.nestedScrollView.height > binding.buttonAddFile.top) {
            binding.fabAddFile.hide()
        } else {
            binding.fabAddFile.show()
        }
    }

    internal fun showErrorDialog(
        title: String? = null,
        message: String,
        listener: DialogInterface.OnDismissListener? = null,
    ) {
        // The optional listener runs when the sheet is dismissed; publish validation uses it to
        // refocus the title field.
        val dialogFragment = ErrorBottomSheetDialogFragment.newInstance(title, message)
        dialogFragment.setOnDismissListener(listener)
        dialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Both ids must parse as Long, or the method returns without showing anything. A new chapter
     * always sends 0L as its chapter id, so its time-based local id is never parsed.
     */
    private fun openSetKeyCoinDialogFragment() {
        val seriesId = storyId.toLongOrNull() ?: return
        val chapterId = if (this.isNewChapter) {
            0L
        } else {
            this.chapterId.toLongOrNull() ?: return
        }
        val dialogFragment = SetKeyCoinDialogFragment.newInstance(
            seriesId,
            chapterId,
            selectedCoin,
            isSelectOnlyCoin,
            DisplayContent.ContentType.COMIC.name,
            selectedEarlyAccessDate,
        )
        // The callback only copies the chosen values into the activity and refreshes the pricing
        // view. Nothing is sent to the server here, and it returns Success every time.
        dialogFragment.setOnKeyCoinListener(object : SetKeyCoinDialogFragment.OnKeyCoinListener {
            override suspend fun onSetKeyCoinFinished(
                isCoinOnly: Boolean,
                coin: Int,
                earlyAccessDate: Int,
            ): Result<Unit> {
                this@EditComicChapterActivity.isModified = true
                this@EditComicChapterActivity.isSelectOnlyCoin = isCoinOnly
                this@EditComicChapterActivity.selectedCoin = coin
                this@EditComicChapterActivity.selectedEarlyAccessDate = earlyAccessDate
                refreshLayoutAttachCoin()
                return Result.Success(Unit)
            }
        })
        dialogFragment.show(supportFragmentManager, "SetKeyCoinDialogFragment")
    }

    /**
     * Pushes the current pricing fields into the pricing view, with the minimum key taken from the
     * app settings for comics.
     */
    internal fun refreshLayoutAttachCoin() {
        binding.layoutEditStoryKeyCoin.writerPricingView.isCoinOnly = this.isSelectOnlyCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.coinCost = this.selectedCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.minKey =
            AppSetting.instant.getMinimumKey(
                this@EditComicChapterActivity,
                DisplayContent.ContentType.COMIC,
            )
    }

    /**
     * A new chapter, or an online chapter with no draft and no edits, gets two options: preview
     * and delete. Any other case also gets online preview and local-data deletion. For example, an
     * online chapter whose title was just changed gets all four options.
     */
    private fun openContentMenu() {
        val options =
            if (this.isNewChapter || (this.hasDraft == false && this.isModified == false)) {
                listOf(
                    CHAPTER_OPTION.PREVIEW,
                    CHAPTER_OPTION.DELETE_CHAPTER,
                )
            } else {
                listOf(
                    CHAPTER_OPTION.PREVIEW_ONLINE,
                    CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA,
                    CHAPTER_OPTION.PREVIEW_LOCAL,
                    CHAPTER_OPTION.DELETE_CHAPTER,
                )
            }
        val dialog = ChapterOptionsBottomSheetDialogFragment.newInstance(options)
        dialog.setOnItemClickCallback { it ->
            when (it) {
                // Both previews are built from the in-memory title and image list, so unsaved
                // edits are visible without publishing.
                CHAPTER_OPTION.PREVIEW, CHAPTER_OPTION.PREVIEW_LOCAL -> {
                    val intent = PreviewComicChapterActivity.getIntent(
                        this@EditComicChapterActivity,
                        binding.editTextChapterTitle.text.toString(),
                        editComicChapterViewModel.comicImagesStateFlow.value,
                    )
                    startActivity(intent)
                }
                // Runs collectComicChapter only once the activity is resumed.
                CHAPTER_OPTION.PREVIEW_ONLINE ->
                    lifecycleScope.launchWhenResumed { collectComicChapter() }
                // The delete confirmation calls DeleteChapterCallback, and the local-data option
                // below calls ConfirmDeleteCallback; both receive this activity.
                CHAPTER_OPTION.DELETE_CHAPTER -> {
                    val dialogDeleteComicChapter = DeleteChapterBottomSheetDialog.newInstance()
                    dialogDeleteComicChapter.setOnButtonConfirmClicked(DeleteChapterCallback(this@EditComicChapterActivity))
                    dialogDeleteComicChapter.show(
                        supportFragmentManager,
                        "DeleteChapterBottomSheetDialog",
                    )
                }

                CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA -> {
                    val confirmBottomSheetDialog = ConfirmOptionBottomSheet.newInstance(
                        title = getString(R.string.text_dialog_delete_online_draft_title),
                        description = getString(R.string.text_dialog_delete_online_draft_description),
                        confirmText = getString(R.string.confirm),
                        cancelText = getString(R.string.text_not_now),
                        onConfirmListener = ConfirmDeleteCallback(this@EditComicChapterActivity),
                    )
                    confirmBottomSheetDialog.show(
                        this.supportFragmentManager,
                        "ConfirmOptionBottomSheet",
                    )
                }

                else -> Unit
            }
            // The options sheet closes after every choice, including those that open another
            // sheet.
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    /**
     * Sends hasDraft with the delete request, and does nothing if no user is signed in.
     */
    internal fun deleteChapter() {
        lifecycleScope.launch {
            val userId = UserStorage.getMelnevexIdOrNull() ?: return@launch
            val request = DeleteComicChapterRequestModel(
                melnevexId = userId,
                chapterId = this@EditComicChapterActivity.chapterId,
                hasDraft = this@EditComicChapterActivity.hasDraft,
            )
            val resultFlow = editComicChapterViewModel.deleteComicChapter(request)
            resultFlow.collect(DeleteChapterResultCollector(this@EditComicChapterActivity))
        }
    }

    /**
     * Sends "0" as the chapter id for new chapters, like the coin dialog. Both schedule callbacks
     * publish with status SCHEDULE_POST: setting passes the chosen model, cancelling passes null.
     * A successful schedule closes this screen.
     */
    internal fun openSetPublishTimeDialogFragment() {
        val model = SchedulePostSettingModel(
            storyId = storyId,
            chapterId = if (this.isNewChapter) {
                "0"
            } else {
                this.chapterId
            },
            storyTitle = storyTitle,
            chapterTitle = binding.editTextChapterTitle.text.toString(),
            storyImageUrl = storyImageUrl,
            coinCost = selectedCoin,
            isCoinOnly = isSelectOnlyCoin,
            earlyAccessPeriod = selectedEarlyAccessDate,
            earlyAccessEndDateUtc = earlyAccessEndDateUtc,
            chapterSchedulePostModel = mChapterSchedulePublish,
        )

        val dialogFragment = SchedulePostSettingDialogFragment.newInstance(model)
        dialogFragment.setSchedulePostListener(
            object :
                SchedulePostSettingDialogFragment.SimpleOnSchedulePostListener() {
                override suspend fun onSetSchedule(
                    model: ChapterSchedulePostModel?,
                ): Result<Unit> {
                    return this@EditComicChapterActivity.publishChapter(
                        PublishStatus.SCHEDULE_POST,
                        model
                    )
                }

                override suspend fun onCancelSchedule(
                    model: ChapterSchedulePostModel?,
                ): Result<Unit> {
                    return this@EditComicChapterActivity.publishChapter(
                        PublishStatus.SCHEDULE_POST,
                        null
                    )
                }

                override fun onScheduleSuccess() {
                    finish()
                }
            },
        )
        dialogFragment.show(
            supportFragmentManager,
            "SchedulePostSettingActivity",
        )
    }

    /**
     * The save and the call to super.onBackPressed run inside one coroutine, so the activity stays
     * open until saveComicChapterData returns. Without changes, it goes straight to
     * super.onBackPressed.
     */
    override fun onBackPressed() {
        lifecycleScope.launchWhenCreated {
            // Keep unsaved edits as a local draft before leaving
            if (this@EditComicChapterActivity.isModified) {
                val chapterId = this@EditComicChapterActivity.chapterId
                val storyId = this@EditComicChapterActivity.storyId
                val chapterTitle = binding.editTextChapterTitle.text.toString()
                val writersNote = mWriterNote
                val priceTag = selectedCoin
                val isCoinOnly = isSelectOnlyCoin
                val pricingTag = selectedEarlyAccessDate
                val earlyAccessEndDate = earlyAccessEndDateUtc
                // The timestamp is formatted for the server from the current local offset time.
                val lastUpdated = DateTimeUtils.getServerDateTime(OffsetDateTime.now())
                val chapterStatus = editComicChapterViewModel.comicStatus?.value
                // Each image keeps its id plus either a local URI string or a remote URL, so both
                // freshly picked and uploaded pages can be restored from the draft.
                val chapterImages = editComicChapterViewModel.comicImagesStateFlow
                    .value
                    .map { comicImage ->
                        ComicChapterImage(
                            comicImage.id,
                            comicImage.uri?.toString(),
                            comicImage.imageUrl,
                        )
                    }
                    .toMutableList()
                val isDraft = this@EditComicChapterActivity.isOnline
                val deletedList = this@EditComicChapterActivity
                    .editComicChapterViewModel
                    .deletedList
                    .map { comicImage ->
                        ComicChapterImage(
                            comicImage.id,
                            comicImage.uri?.toString(),
                            comicImage.imageUrl,
                        )
                    }
                    .toMutableList()
                val entity = ComicChapterEntity(
                    chapterId,
                    storyId,
                    chapterTitle,
                    writersNote,
                    priceTag,
                    isCoinOnly,
                    pricingTag,
                    earlyAccessEndDate,
                    lastUpdated,
                    chapterStatus,
                    chapterImages,
                    isDraft,
                    deletedList,
                )
                editComicChapterViewModel.saveComicChapterData(entity)
                // RESULT_OK is set only when a draft was written, so the caller can tell whether
                // local data changed.
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    /**
     * These keys are shared by getIntent and the lazy readers above, so they must stay in step.
     */
    companion object {
        private const val EXTRA_STORY_ID = "EXTRA_STORY_ID"
        private const val EXTRA_STORY_TITLE = "EXTRA_STORY_TITLE"
        private const val EXTRA_STORY_IMAGE_URL = "EXTRA_STORY_IMAGE_URL"
        private const val EXTRA_DEFAULT_READING_MODE = "EXTRA_DEFAULT_READING_MODE"
        private const val EXTRA_CHAPTER_ID = "EXTRA_CHAPTER_ID"
        private const val EXTRA_IS_ONLINE = "EXTRA_IS_ONLINE"
        private const val EXTRA_HAS_DRAFT = "EXTRA_HAS_DRAFT"
        private const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"

        /**
         * A null chapterId is stored as a null string extra, which getStringExtra returns as null,
         * so onCreate generates a time-based id for the chapter.
         */
        fun getIntent(
            context: Context,
            storyId: String,
            storyTitle: String,
            storyImageUrl: String,
            defaultReadingMode: DefaultReadingMode,
            chapterId: String?,
            isOnline: Boolean,
            hasDraft: Boolean,
            groupId: Int,
        ): Intent {
            return Intent(context, EditComicChapterActivity::class.java).apply {
                putExtra(EXTRA_STORY_ID, storyId)
                putExtra(EXTRA_STORY_TITLE, storyTitle)
                putExtra(EXTRA_STORY_IMAGE_URL, storyImageUrl)
                putExtra(EXTRA_DEFAULT_READING_MODE, defaultReadingMode)
                putExtra(EXTRA_CHAPTER_ID, chapterId)
                putExtra(EXTRA_IS_ONLINE, isOnline)
                putExtra(EXTRA_HAS_DRAFT, hasDraft)
                putExtra(EXTRA_GROUP_ID, groupId)
            }
        }
    }
}
