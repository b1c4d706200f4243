/*
 * Lets a writer create a comic story or edit an existing one, covering the cover image, title,
 * category, keyword and content-warning chips, synopsis, an introduction rendered in a WebView,
 * and the default reading mode. onCreate runs initView, which installs listeners and watchers,
 * before initValue, which fills the fields from the intent's ComicEditorModel or from a blank one,
 * so the initial values pass through the same watchers as user edits. observe then feeds in
 * categories from ComicEditorViewModel and saved introduction segments from IntroNovelViewModel.
 * Each edit updates a pair of flags: one for "field is filled" and one for "field differs from the
 * loaded model". checkButtonSaveEnabled combines these flags to gate the toolbar action, which
 * launches uploadIntroAndSaveComic with mCreateStoryModel.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.options
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.invisible
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CreateIntroductionNovelActivity
import com.melnevex.tunwalai.android.adapter.CustomDropdownWithHintAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityComicEditorBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.ImageResizer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.melnevex.tunwalai.android.viewmodel.IntroNovelViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import parser.HtmlParser
import utils.Utils
import java.util.Locale

/**
 * Implements the reading-mode listener so the bottom sheet opened from
 * buttonEditDefaultReadingMode reports its choice back through onDefaultReadingModeChanged.
 */
class ComicEditorActivity : BaseActivity(),
    DefaultReadingModeBottomSheetDialog.OnDefaultReadingModeListener {

    private val comicEditorViewModel: ComicEditorViewModel by viewModel()
    private val introNovelViewModel: IntroNovelViewModel by viewModels()
    /**
     * Read lazily from the intent and falls back to "" when the extra is absent; it keys the
     * locally stored introduction and the delete and edit calls.
     */
    internal val mComicId: String by lazy { intent?.getStringExtra("EXTRA_ID") ?: "" }
    internal val binding by lazy { ActivityComicEditorBinding.inflate(layoutInflater) }
    /**
     * A null value here is what makes isNewStory true, which drives the toolbar texts, the delete
     * button's visibility and the save rule.
     */
    private val mWriterStoryInfo: ComicEditorModel? by lazy { intent?.getParcelableExtra("EXTRA_COMIC_EDITOR_MODEL") }
    /**
     * Resolved once, on first use; it is used only as the background of the placeholder page shown
     * while the introduction is empty.
     */
    private val bgColor: String by lazy {
        if (NightModeUtils.isNightMode) getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
        else getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)
    }
    private var defaultReadingMode: DefaultReadingMode = DefaultReadingMode.Vertical

    /**
     * Maps each keyword chip's text to the chip's generated view id. mutableMapOf keeps insertion
     * order, so getTagsList returns the tags in the order they were added.
     */
    private val keywordList: MutableMap<String, Int> = mutableMapOf()
    /**
     * Same layout as keywordList, for content-warning chips; the send action refuses new entries
     * once it holds 10.
     */
    internal val contentWarningList: MutableMap<String, Int> = mutableMapOf()
    internal var mCreateStoryModel: ComicEditorModel? = null
    private var mSelectedImageUri: Uri? = null
    internal var mGroupId: Int = 0

    /**
     * Captured in beforeTextChanged so that afterTextChanged can tell how many characters a single
     * edit added.
     */
    private var contentOldWord: String = ""
    private var keywordOldWord: String = ""

    /**
     * "Filled" flags; all four must be true before checkButtonSaveEnabled enables the action.
     */
    private var isSelectedCategory = false
    private var isImageEnabled = false
    private var isTitleEnabled = false
    private var isIntroEnabled = false

    /**
     * "Modified" flags; at least one must be true for an existing story, while a new story needs
     * none.
     */
    private var isTitleModify = false
    private var isCategoryModify = false
    private var isTagModify = false
    private var isImageModify = false
    private var isContentWarningModify = false
    private var isIntroModify = false
    internal var isShortDescriptionModify = false
    private var isDefaultReadingModeModify = false

    /**
     * Segments rendered into the introduction WebView. When this is null or empty, setWebView
     * shows a placeholder and isIntroEnabled stays false.
     */
    internal var listContentSegmentDraft: List<BaseSegment>? = null

    internal val loading: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initView must come first: initValue calls setText and inserts chips, and these only
        // update the flags because the watchers and count labels already exist.
        initView()
        initValue()
        observe()
    }

    override fun initView() {
        binding.toolbar.title = if (isNewStory()) {
            getString(R.string.text_comic_editor_create_comic)
        } else {
            getString(R.string.text_comic_editor_edit_comic)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.inflateMenu(R.menu.menu_action)
        binding.toolbar.menu.findItem(R.id.menu_action).also { item ->
            item.title = if (isNewStory()) {
                getString(R.string.text_menu_create)
            } else {
                getString(R.string.text_menu_save)
            }
            // Starts disabled; only checkButtonSaveEnabled turns it on, once the required fields
            // are filled.
            item.isEnabled = false
        }
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_action) {
                mCreateStoryModel?.let {
                    // The upload and save run in lifecycleScope, so they are cancelled if the
                    // activity is destroyed before they finish.
                    lifecycleScope.launch {
                        uploadIntroAndSaveComic(this@ComicEditorActivity, it)
                    }
                }
            }
            true
        }
        // Appends a red superscript asterisk to the labels of title, category and introduction,
        // three of the fields that checkButtonSaveEnabled requires.
        addAsteriskToTextView(binding.labelComicTitle)
        addAsteriskToTextView(binding.labelCategory)
        addAsteriskToTextView(binding.labelIntro)
        binding.imageViewCover.setOnClickListener { pickPhoto() }
        // An unsaved story has nothing to delete, so the button is shown only in edit mode.
        binding.buttonDeleteNovel.visibility = if (isNewStory()) View.GONE else View.VISIBLE
        binding.buttonDeleteNovel.setOnClickListener {
            val dialog = ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_comic_editor_delete_comic_dialog_title),
                getString(R.string.text_comic_editor_delete_comic_dialog_description),
                getString(R.string.delete),
                getString(com.tapjoy.sdk.R.string.no),
                DeleteStoryConfirmListener(this@ComicEditorActivity)
            )
            dialog.show(supportFragmentManager)
        }
        binding.buttonEditDefaultReadingMode.setOnClickListener {
            val fragment = DefaultReadingModeBottomSheetDialog.newInstance(defaultReadingMode)
            fragment.show(supportFragmentManager, "DefaultReadingModeBottomSheetDialog")
        }
        binding.editTextComicTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A blank title clears both flags. Otherwise the title counts as modified only while
            // it differs from the loaded subject: with subject "Moon", typing "Moons" sets
            // isTitleModify, and deleting the "s" clears it again.
            override fun afterTextChanged(s: Editable?) {
                isTitleEnabled = (s?.length ?: 0) > 0
                isTitleModify = if (isTitleEnabled) {
                    s?.toString() != mCreateStoryModel?.subject
                } else {
                    false
                }
                checkButtonSaveEnabled()
            }

        })
        binding.buttonEditIntroduction.setOnClickListener {
            openEditIntroActivity()
        }
        binding.buttonEditSynopsis.setOnClickListener {
            val fragment = EditSynopsisDialogFragment.newInstance(binding.textViewSynopsis.text.toString())
            fragment.setOnSaveSynopsisListener(SynopsisSaveListener(this@ComicEditorActivity))
            fragment.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }
        // The length filter lets the field reach 22 characters, two past the 20-character rule, so
        // the watcher below can see lengths 21 and 22 and decide about the error message before
        // trimming back to 20. The character filter runs first and cuts the inserted text at the
        // first whitespace.
        binding.editTextKeyword.filters = arrayOf(KeyWordValidateFilter(), InputFilter.LengthFilter(22))
        binding.editTextContentWarning.filters = arrayOf(ContentValidateFilter(), InputFilter.LengthFilter(42))
        // Set when the watcher trims overflow. The trim itself re-enters afterTextChanged at
        // length 20, and that call only clears this flag instead of clearing the error, so the
        // error message just shown stays visible.
        var isLimitedKeyword = false
        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (s != null) {
                    keywordOldWord = s.toString()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Once 40 keywords exist, typing neither trims nor validates; the count error
                    // comes from the send action, and emptying the field clears it here.
                    if (keywordList.size >= 40) {
                        if (s.isEmpty()) {
                            setErrorKeyword(null)
                        }
                        return
                    }
                    // Example: the field holds 20 characters and one more is typed, giving length
                    // 21 and a difference of 1, so the error shows and the text is cut to 20. A
                    // paste that jumps from 10 to 21 characters (difference 11), or any paste
                    // clipped to 22 by the length filter, is cut to 20 with no error.
                    if (s.toString().length > 20) {
                        isLimitedKeyword = true
                        if (s.toString().length == 22) {
                            setErrorKeyword(null)
                        } else if (s.toString().length == 21) {
                            if (s.toString().length - keywordOldWord.length > 2) {
                                setErrorKeyword(null)
                            } else {
                                setErrorKeyword(
                                    getString(
                                        R.string.text_keyword_error_exceed_character_format,
                                        20
                                    )
                                )
                            }
                        }

                        // delete re-enters this watcher synchronously with the shortened text,
                        // which reaches the isLimitedKeyword branch below.
                        if (binding.editTextKeyword.text.toString().length > 20) {
                            binding.editTextKeyword.text?.delete(20, s.length)
                        }
                    } else {
                        if (isLimitedKeyword) {
                            isLimitedKeyword = !isLimitedKeyword
                        } else {
                            setErrorKeyword(null)
                        }
                    }
                }
            }
        })
        binding.editTextKeyword.customSelectionActionModeCallback = NoOpActionModeCallbackOne()
        // Only the IME send action is handled, and the checks run in order: count cap,
        // case-insensitive duplicate after trimming, then raw length. Example: with "Hero" already
        // added, the input "hero" is rejected as a duplicate.
        binding.editTextKeyword.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    val inputKeyword = binding.editTextKeyword.text.toString()
                    when {
                        (keywordList.size >= 40) -> setErrorKeyword(
                            getString(
                                R.string.text_keyword_error_exceed_count_format,
                                40
                            )
                        )
                        (keywordList.keys.any {
                            it.lowercase(Locale.ROOT) ==
                                    inputKeyword.trim().lowercase(Locale.ROOT)
                        }) -> {
                            setErrorKeyword(getString(R.string.text_keyword_error_duplicate))
                        }
                        inputKeyword.length > 20 -> {
                            setErrorKeyword(
                                getString(
                                    R.string.text_keyword_error_exceed_character_format,
                                    20
                                )
                            )
                        }
                        else -> {
                            // Clearing the field re-enters the watcher at length 0, which takes
                            // its else branch.
                            checkInsertKeywordChip(inputKeyword)
                            binding.editTextKeyword.setText("")
                        }
                    }
                    true
                }
                else -> false
            }
        }
        // Counts start at zero here; initValue then updates them as it inserts the saved chips.
        binding.textViewKeywordCount.text =
            getString(R.string.text_edit_novel_keyword_count, 0, 40)
        binding.textViewContentWarningCount.text =
            getString(R.string.text_edit_novel_content_warning_count, 0, 10)
        // Same trimming pattern as the keyword field, with a 40-character rule and a 42-character
        // input cap.
        var isLimitedContent = false
        binding.editTextContentWarning.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                contentOldWord = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (contentWarningList.size >= 10) {
                        if (s.isEmpty()) {
                            setErrorContentWarning(null)
                        }
                        return
                    }
                    if (s.toString().length > 40) {
                        isLimitedContent = true
                        if (s.toString().length == 42) {
                            setErrorContentWarning(null)
                        } else if (s.toString().length == 41) {
                            if (s.toString().length - contentOldWord.length > 2) {
                                setErrorContentWarning(null)
                            } else {
                                setErrorContentWarning(
                                    getString(
                                        R.string.text_content_warning_error_exceed_character_format,
                                        40
                                    )
                                )
                            }
                        }
                        if (binding.editTextContentWarning.text.toString().length > 40) {
                            binding.editTextContentWarning.text?.delete(40, s.length)
                        }
                    } else {
                        if (isLimitedContent) {
                            isLimitedContent = !isLimitedContent
                        } else {
                            setErrorContentWarning(null)
                        }
                    }
                }
            }
        })
        binding.editTextContentWarning.customSelectionActionModeCallback =
            NoOpActionModeCallbackTwo()
        // Same check order as the keyword send action. In the count-cap branch, returning false
        // leaves the action unconsumed, unlike the other branches.
        binding.editTextContentWarning.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    val inputKeyContentWarning =
                        binding.editTextContentWarning.text.toString()
                    when {
                        (contentWarningList.size >= 10) -> {
                            setErrorContentWarning(
                                getString(
                                    R.string.text_content_warning_error_exceed_count_format,
                                    10
                                )
                            )
                            return@setOnEditorActionListener false
                        }
                        (contentWarningList.keys.any {
                            it.lowercase(Locale.ROOT) ==
                                    inputKeyContentWarning.trim().lowercase(Locale.ROOT)
                        }) -> {
                            setErrorContentWarning(getString(R.string.text_content_warning_error_duplicate))
                        }
                        inputKeyContentWarning.length > 40 -> {
                            setErrorContentWarning(
                                getString(
                                    R.string.text_content_warning_error_exceed_character_format,
                                    40
                                )
                            )
                        }
                        else -> {
                            // addContentWarning trims the input and clears the field once the chip
                            // has been laid out.
                            addContentWarning(inputKeyContentWarning)
                        }
                    }
                    true
                }
                else -> false
            }
        }
        // Toggles the WebView between a fixed short height and MATCH_PARENT, updating the label
        // text and the arrow rotation to match. The current height decides which way the toggle
        // goes.
        binding.layoutReadMore.setOnClickListener {
            val layoutParams = binding.webView.layoutParams
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.story_detail_web_view_short_height)
                binding.webView.layoutParams = layoutParams
                binding.textViewSeeMore.setText(R.string.text_story_introduction_see_more)
                binding.imageViewReadMore.rotation = 0f
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.webView.layoutParams = layoutParams
                binding.textViewSeeMore.setText(R.string.text_story_introduction_see_less)
                binding.imageViewReadMore.rotation = 180f
            }
        }
        // Builds a focusable popup that dismisses on outside touch and anchors it above the tapped
        // icon. Example: an icon whose top is at y=900 and a popup 200 px tall give a popup drawn
        // at y=700, 16dp from the left edge.
        binding.iconContentWarningInfo.setOnClickListener {
            val bindingTooltipView =
                PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val window = PopupWindow(this)
            window.contentView = bindingTooltipView.root
            window.isOutsideTouchable = true
            window.isClippingEnabled = true
            window.isFocusable = true
            window.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.background_popup_window_with_border
                )
            )
            bindingTooltipView.textView.text =
                getString(R.string.text_content_warning_tooltip_comic)
            window.contentView.measure(50000, 50000)
            // The popup is sized from the measured content, since a PopupWindow has no size of its
            // own.
            window.width = window.contentView.measuredWidth
            window.height = window.contentView.measuredHeight

            val location = IntArray(2)
            it.getLocationOnScreen(location)
            window.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - window.height
            )
        }
    }

    override fun initValue() {
        // A new story gets a blank ComicEditorModel, so later code can read mCreateStoryModel
        // without a separate new-story path.
        mCreateStoryModel = mWriterStoryInfo ?: ComicEditorModel()
        // mCreateStoryModel was just assigned above, so it is non-null here.
        mGroupId = mCreateStoryModel!!.groupId
        // Only comicReaderType 1 maps to Horizontal; every other value, including an unset one,
        // falls back to Vertical.
        defaultReadingMode = if (mCreateStoryModel?.comicReaderType == 1) {
            DefaultReadingMode.Horizontal
        } else {
            DefaultReadingMode.Vertical
        }
        binding.textViewDefaultReadingMode.setText(defaultReadingMode.stringRes)
        // The button shows only when the loaded story already has a cover URL; setImage also shows
        // it once any bitmap finishes loading.
        checkShowButtonChangeCover()
        // Only paragraph and image segments survive this conversion, see convertToBaseSegment.
        listContentSegmentDraft = convertToBaseSegment(mWriterStoryInfo?.segments)
        setImage(mCreateStoryModel?.imageUrl)
        // Fires the title watcher: a loaded subject sets isTitleEnabled, and isTitleModify stays
        // false because the text equals the subject.
        binding.editTextComicTitle.setText(mCreateStoryModel?.subject ?: "")
        addKeywordChipData(mCreateStoryModel?.tags)
        // Initial warnings are inserted with compareWithExisting false, so loading them does not
        // flag the story as modified.
        addContentWarningChipList(mCreateStoryModel?.warningWords)
        setSynopsis(mCreateStoryModel?.synopsis ?: "")
        setWebView()
    }

    fun observe() {
        // Categories load only when a user id is stored; otherwise the collection never starts and
        // the spinner has no adapter.
        lifecycleScope.launchWhenCreated {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launchWhenCreated
            comicEditorViewModel.getStoryCategory(melnevexId)
                .collect(ObserveCategoriesCollector(this@ComicEditorActivity))
        }
        // Observes the introduction stored under mComicId, which the introduction editor opened by
        // openCreateIntroActivity writes to. isIntroModify is only ever set to true here, never
        // reset.
        introNovelViewModel.getStoryIntro(mComicId).observe(this) { intro ->
            if (intro?.isModify == true) {
                isIntroModify = true
            }

            // An emission with segments replaces both the model's segments and the render draft,
            // then re-renders; an empty emission keeps the current content.
            if (!intro?.segments.isNullOrEmpty()) {
                mCreateStoryModel?.segments = intro?.segments as? List<GodSegmentInfo> ?: ArrayList()
                listContentSegmentDraft = intro?.segments ?: ArrayList()
                setWebView()
            }
        }
    }

    internal fun isNewStory(): Boolean {
        return mWriterStoryInfo == null
    }

    private fun checkShowButtonChangeCover() {
        binding.buttonChangeCover.visibility =
            if (mWriterStoryInfo?.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Returns without doing anything when no user id is stored; the result stream is handled by
     * DeleteStoryCollector.
     */
    fun deleteStory() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launch {
            comicEditorViewModel.deleteComicStory(melnevexId, mComicId)
                .collect(DeleteStoryCollector(this@ComicEditorActivity))
        }
    }

    /**
     * Resolves the introduction segments before saving. Null or empty input yields an empty
     * success, a list holding any local image path goes through uploadImage, and any other list is
     * returned unchanged as a success.
     */
    suspend fun checkUploadIntroductionImage(
        context: Context,
        list: List<BaseSegment>?
    ): Result<List<BaseSegment>> {
        return when {
            list.isNullOrEmpty() -> {
                Result.Success(emptyList())
            }
            shouldUploadImages(list) -> {
                uploadImage(context, list)
            }
            else -> {
                Result.Success(list)
            }
        }
    }

    /**
     * Returns true at the first image segment with a local path, or the first social segment with
     * a local user or content image. Segments that carry only remote URLs never trigger an upload.
     */
    private fun shouldUploadImages(mSegmentList: List<BaseSegment>): Boolean {
        for (segment in mSegmentList) {
            if (segment is SegmentImage) {
                if (!segment.localImagePath.isNullOrEmpty()) {
                    return true
                }
            } else if (segment is BaseSegmentSocial) {
                if (!TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl) || !TextUtils.isEmpty(
                        segment.contentSocial?.localContentImageUrl
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Turns the callback-based NovelUploadImagePool into a suspending call. The caller stays
     * suspended until UploadImageFinishListener resumes the continuation.
     */
    suspend fun uploadImage(context: Context, mSegmentList: List<BaseSegment>) =
        suspendCancellableCoroutine<Result<List<BaseSegment>>> { continuation ->
            val pool = NovelUploadImagePool(mSegmentList)
            pool.setListener(UploadImageFinishListener(continuation, mSegmentList, context))
            pool.start(context)
        }

    fun createComic(model: ComicEditorModel) {
        lifecycleScope.launch {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch
            // mSelectedImageUri holds the cropped cover picked in this session.
            comicEditorViewModel.createComicStory(melnevexId, mSelectedImageUri, model)
                .collect(CreateComicCollector(this@ComicEditorActivity))
        }
    }

    fun deleteIntroFromDatabase() {
        // NoOpIntroCallback is passed as the completion callback.
        introNovelViewModel.deleteIntro(mComicId, NoOpIntroCallback)
    }

    fun editComic(comicId: String, model: ComicEditorModel) {
        lifecycleScope.launch {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch
            // mSelectedImageUri stays null when the cover was not re-picked in this session.
            // EditComicCollector also receives the model.
            comicEditorViewModel.editComicStory(
                melnevexId,
                comicId,
                mSelectedImageUri,
                model
            ).collect(EditComicCollector(this@ComicEditorActivity, model))
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires. A failed or cancelled crop leaves the current cover
     * unchanged.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            // Use the returned uri.
            val imageUri = result.uriContent
            mSelectedImageUri = imageUri
            setImage(mSelectedImageUri)
        }
    }

    private fun addAsteriskToTextView(view: TextView) {
        val stringTextView = view.text.toString()
        // The spans cover only the appended character. Example: for "Title" (length 5), both spans
        // run over [5, 6).
        val ss = SpannableStringBuilder("$stringTextView*")

        ss.setSpan(
            SuperscriptRelativeSpan("*", Utils.dpToPx(4f).toInt()),
            stringTextView.length,
            stringTextView.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextRedLight)),
            stringTextView.length,
            stringTextView.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.text = ss
    }

    /**
     * Drops categories with a null shortName or id 0. Because the adapter shows a hint at position
     * 0, category i sits at spinner position i + 1.
     */
    internal fun setCategoryList(categoryList: List<WriterStoryCategoryModel>?, groupId: Int) {
        val filterList = categoryList?.filter { it.shortName != null && it.id != 0 }
        val categoryName = filterList?.map { it.shortName ?: "" }?.toMutableList() ?: arrayListOf()

        val categoryAdapter = CustomDropdownWithHintAdapter(this, categoryName)
        val typeFace = Typeface.create(
            ResourcesCompat.getFont(this, com.melnevex.shared.models.R.font.dbx_hell),
            Typeface.NORMAL
        )
        categoryAdapter.setTypeFace(typeFace)
        categoryAdapter.setHint(getString(R.string.text_select_category))
        binding.spinnerCategory.adapter = categoryAdapter
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the hint, so choosing it keeps the previous mGroupId and flags. A
                // category counts as modified only when it differs from the loaded groupId.
                if (position != 0) {
                    mGroupId = filterList?.get(position - 1)?.id ?: 0
                    isSelectedCategory = mGroupId != 0

                    isCategoryModify = if (isSelectedCategory) {
                        mGroupId != (mCreateStoryModel?.groupId ?: 0)
                    } else {
                        false
                    }
                    checkButtonSaveEnabled()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Runs after the spinner is attached. Example: with filtered ids [3, 7, 9] and groupId 7,
        // the index is 1 and the selection is position 2; an unknown groupId gives index -1, which
        // selects the hint and resets mGroupId to 0. A non-zero selection fires onItemSelected
        // above, which sets isSelectedCategory.
        binding.spinnerCategory.post {
            // Spinner position 0 is the hint, so categories are shifted by one.
            val categoryIndex = filterList?.indexOfFirst { it.id == groupId } ?: -1
            val selectedPosition = categoryIndex + 1
            mGroupId = filterList?.getOrNull(categoryIndex)?.id ?: 0
            binding.spinnerCategory.setSelection(selectedPosition)
        }
    }

    /**
     * Accepts a Uri, meaning a freshly cropped image, or a String URL, meaning the stored cover;
     * any other type is ignored.
     */
    private fun setImage(imageSource: Any?) {
        imageSource ?: return
        if (imageSource is Uri || imageSource is String) {
            Glide.with(this)
                .asBitmap()
                .load(imageSource)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The listener returns true, so Glide does not deliver the bitmap to the
                        // target itself; the resized bitmap is set on the view manually below,
                        // once the palette is ready.
                        resource?.let { bitmap ->
                            binding.buttonChangeCover.visible()
                            Palette.from(bitmap).generate { palette ->
                               val colorBackground = palette?.getVibrantColor(
                                    ContextCompat.getColor(
                                        this@ComicEditorActivity,
                                        com.melnevex.shared.models.R.color.transparent_black_percent_70
                                    )
                                )
                                val endColor = ContextCompat.getColor(
                                    this@ComicEditorActivity,
                                    com.melnevex.shared.models.R.color.colorWindowBackground
                                )
                                // Six evenly spaced colors place the vibrant color at the top and
                                // reach the window background at 20% of the height, which keeps
                                // the rest of the gradient solid.
                                binding.layoutInfo.background = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(
                                        colorBackground!!,
                                        endColor, endColor, endColor, endColor,
                                        endColor
                                    )
                                )
                                val resultBitmap =
                                    ImageResizer().resizeBitmap(bitmap)
                                binding.textViewAddImage.visibility = View.GONE
                                isImageEnabled = true
                                // Only a picked Uri counts as a cover change; reloading the stored
                                // URL merely satisfies isImageEnabled.
                                if (imageSource is Uri) {
                                    isImageModify = true
                                }
                                checkButtonSaveEnabled()
                                binding.imageViewCover.setImageBitmap(
                                    BitmapFactory.decodeByteArray(
                                        resultBitmap.toByteArray(),
                                        0,
                                        resultBitmap.toByteArray().size
                                    )
                                )
                            }
                        }
                        return true
                    }
                })
                .into(binding.imageViewCover)
        }
    }

    /**
     * Renders the introduction. An empty draft shows a hint page in the theme text color, hides
     * "read more" and leaves isIntroEnabled unchanged. A non-empty draft enables the intro
     * requirement and renders the segments through HtmlParser with the comic introduction
     * template.
     */
    private fun setWebView() {
        if (listContentSegmentDraft.isNullOrEmpty()) {
            binding.webView.apply {
                setBackgroundColor(Color.parseColor(bgColor))
                // A hardware layer is requested for the WebView only when the window is not
                // already hardware-accelerated.
                if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                WebView.setWebContentsDebuggingEnabled(false)
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                val html =
                    """<html>
<style>
@font-face { font-family:font-rec; src: url('file:///android_asset/fonts/DBXHell.ttf');}
body { margin : 8px 16px;}</style>
<body>
<div id="content" style="font-size: 20px; font-weight: lighter; word-wrap: break-word; color: ${getColorCode(com.melnevex.shared.models.R.color.colorTextGrayDayNight)}; font-family: font-rec;">
${getString(R.string.text_comic_editor_introduction_hint)}</div>
</body>
</html>"""
                loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
                visibility = View.VISIBLE
                binding.layoutReadMore.gone()
            }
        } else {
            val listContent = ListSegmentInfo().apply {
                addAll(listContentSegmentDraft ?: ArrayList())
            }

            isIntroEnabled = true
            checkButtonSaveEnabled()

            val htmlParser = HtmlParser(listContent, HashMap(), null).apply {
                setUseBackgroundThemeColor(true, NightModeUtils.isNightMode)
                htmlTemplateFileFromAsset = "obhtml_template_introduction_comic_with_padding.html"
            }
            // Once content exists, the button switches to the edit label.
            binding.buttonEditIntroduction.text = getString(R.string.edit)
            binding.webView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                WebView.setWebContentsDebuggingEnabled(false)
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                loadDataWithBaseURL(
                    "http://localhost/",
                    htmlParser.buildToHtml(this@ComicEditorActivity),
                    "text/html",
                    "utf-8",
                    null
                )
                visibility = View.VISIBLE
                binding.layoutReadMore.visible()
            }
        }
    }

    /**
     * Caps the initial load at 10 entries, the same limit the send action enforces.
     */
    private fun addContentWarningChipList(list: List<String>?) {
        if (list == null) return

        list.take(10).forEach { data ->
            addContentWarning(data, false)
        }
    }

    /**
     * updateList runs when a chip is closed and always marks warnings as modified. updateView runs
     * after layout and marks them only for user-added entries.
     */
    private fun addContentWarning(data: String, compareWithExisting: Boolean = true) {
        val formatData = data.trim()
        insertChip(
            formatData, contentWarningList,
            binding.chipGroupContentWarning,
            R.attr.contentWarningChipStyle,
            updateList = {
                binding.textViewContentWarningCount.text =
                    getString(
                        R.string.text_edit_novel_content_warning_count,
                        contentWarningList.size,
                        10
                    )
                setErrorContentWarning(null)
                checkContentWarningModified()
                checkButtonSaveEnabled()
            },
            updateView = {
                binding.editTextContentWarning.setText("")
                binding.textViewContentWarningCount.text =
                    getString(
                        R.string.text_edit_novel_content_warning_count,
                        contentWarningList.size,
                        10
                    )
                if (compareWithExisting) {
                    checkContentWarningModified()
                }
                checkButtonSaveEnabled()
            }
        )
    }

    /**
     * Sets the flag with no comparison, so removing a warning and adding it back still counts as a
     * change.
     */
    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    private fun setErrorKeyword(message: String?) {
        if (message.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorLine)
            )
        } else {
            binding.textViewKeywordError.text = message
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorRed
                )
            )
        }
    }

    private fun setErrorContentWarning(message: String?) {
        if (message.isNullOrEmpty()) {
            binding.textViewContentWarningError.text = ""
            // Unlike the keyword error, which is set to gone, this hides as invisible, so the
            // label keeps its layout space.
            binding.textViewContentWarningError.invisible()
            binding.lineContentWarning.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorLine
                )
            )
        } else {
            binding.textViewContentWarningError.text = message
            binding.textViewContentWarningError.visible()
            binding.lineContentWarning.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorRed
                )
            )
        }
    }

    private fun addKeywordChipData(data: String?) {
        if (data.isNullOrBlank()) {
            return
        }
        // TextUtils.split keeps empty pieces. Example: "a, b,,c" gives "a", " b", "" and "c"; each
        // is trimmed, and blank ones are skipped in insertChip. The count cap and duplicate check
        // from the send action do not run here.
        val tags = TextUtils.split(data, ",")
        for (tag in tags) {
            checkInsertKeywordChip(tag)
        }
    }

    private fun checkInsertKeywordChip(data: String?) {
        val formatData = data?.replace("\n", "")?.trim() ?: ""
        insertChip(
            formatData,
            keywordList,
            binding.chipGroupKeyWord,
            R.attr.keywordChipStyle,
            updateList = {
                binding.textViewKeywordCount.text =
                    getString(R.string.text_edit_novel_keyword_count, keywordList.size, 40)
                isTagModify = TextUtils.join(",", getTagsList()) != mCreateStoryModel?.tags
                checkButtonSaveEnabled()
                setErrorKeyword(null)
            },
            updateView = {
                binding.scrollViewKeyWord.smoothScrollTo(
                    binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                    binding.chipGroupKeyWord.y.toInt()
                )
                binding.textViewKeywordCount.text =
                    getString(R.string.text_edit_novel_keyword_count, keywordList.size, 40)
                isTagModify = TextUtils.join(",", getTagsList()) != mCreateStoryModel?.tags
                checkButtonSaveEnabled()
            }
        )
    }

    /**
     * Blank text is ignored. The chip is inserted before the group's last child, so that child
     * stays at the end: in a group with one child, the chip goes to index 0.
     */
    private fun insertChip(
        data: String,
        list: MutableMap<String, Int>,
        chipGroup: ChipGroup,
        chipStyle: Int,
        updateList: () -> Unit,
        updateView: () -> Unit
    ) {
        if (data.isBlank()) {
            return
        }
        val chip = Chip(this, null, chipStyle)
        chip.text = data
        chip.id = ViewCompat.generateViewId()
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            chipGroup.removeView(chip)
            // Removal uses the same text that was used as the map key, so the entry and the chip
            // stay paired.
            list.remove(data)
            updateList()
        }
        chipGroup.addView(
            chip,
            chipGroup.childCount - 1,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Utils.dpToPx(42f).toInt()
            )
        )
        list[chip.text.toString()] = chip.id
        // Deferred until after layout, so updateView's scroll target reads measured widths.
        chipGroup.post {
            updateView()
        }
        // Recomputed for both chip groups, including content-warning inserts.
        isTagModify = TextUtils.join(",", getTagsList()) != mCreateStoryModel?.tags
        checkButtonSaveEnabled()
    }

    fun getTagsList(): List<String> {
        return keywordList.keys.toList()
    }

    override fun getScreenName(): String = "ComicEditorActivity"

    /**
     * On the first inserted character that fails checkAllowedContentCharacter, the filter sets the
     * field to the inserted text before that character and moves the cursor to the end. Returning
     * null means the filter itself makes no change to the edit.
     */
    private inner class ContentValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                if (!checkAllowedContentCharacter(source?.get(i)?.toString() ?: "")) {
                    binding.editTextContentWarning.setText(source?.toString()?.substring(0, i) ?: "")
                    binding.editTextContentWarning.setSelection(binding.editTextContentWarning.length())
                    break
                }
            }
            return null
        }
    }

    /**
     * Keeps the inserted text only up to its first disallowed character. Example: pasting "dark
     * fantasy" inserts "dark".
     */
    private inner class KeyWordValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                if (!checkAllowedCharacter(source?.get(i)?.toString() ?: "")) {
                    return source?.subSequence(start, i) ?: ""
                }
            }
            return null
        }
    }

    private fun checkAllowedCharacter(input: String): Boolean {
        // Called on one character at a time, so this is true exactly when that character is not
        // whitespace.
        return input.matches(Regex("\\S+"))
    }

    private fun checkAllowedContentCharacter(input: String): Boolean {
        // "." does not match line terminators, so a typed or pasted newline fails this check.
        return input.matches(Regex("."))
    }

    private fun pickPhoto() {
        cropImage.launch(
            options(builder = CropPhotoOptions)
        )
    }

    /**
     * When the model already has segments, they are first saved to the introduction store under
     * mComicId, and the editor opens once saving finishes, so it starts from them. Otherwise the
     * editor opens directly.
     */
    private fun openEditIntroActivity() {
        val introModel = NovelIntroInfo().apply {
            storyId = mComicId
            groupId = mCreateStoryModel?.groupId
            segments = mCreateStoryModel?.segments ?: ArrayList()
        }
        if (introModel.segments.isNullOrEmpty()) {
            openCreateIntroActivity()
        } else {
            introNovelViewModel.saveStoryIntro(introModel) {
                openCreateIntroActivity()
            }
        }
    }

    private fun openCreateIntroActivity() {
        val intent = Intent(this, CreateIntroductionNovelActivity::class.java)
        // The introduction is addressed by this story id plus the fixed chapter id "intro".
        intent.putExtra("storyLocalId", mComicId)
        intent.putExtra("chapterLocalId", "intro")
        intent.putExtra("CONTENT_TYPE", DisplayContent.ContentType.COMIC)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Example: an existing story that loads with every field filled and nothing changed keeps the
     * action disabled; changing only the reading mode enables it. A new story needs only the four
     * filled flags.
     */
    internal fun checkButtonSaveEnabled() {
        binding.toolbar.menu.findItem(R.id.menu_action).isEnabled =
            isTitleEnabled &&
                    isImageEnabled &&
                    isSelectedCategory &&
                    isIntroEnabled && (
                    isNewStory() ||
                            isTitleModify ||
                            isCategoryModify ||
                            isTagModify ||
                            isContentWarningModify ||
                            isIntroModify ||
                            isImageModify ||
                            isShortDescriptionModify ||
                            isDefaultReadingModeModify
                    )
    }

    internal fun setSynopsis(synopsis: String) {
        // The button label switches between "edit" and "add" depending on whether a synopsis
        // exists.
        if (synopsis.isNotEmpty()) {
            binding.buttonEditSynopsis.text = getString(R.string.edit)
        } else {
            binding.buttonEditSynopsis.text = getString(R.string.text_edit_novel_add)
        }

        val ss = SpannableStringBuilder(synopsis)
        // The indent span covers the whole text; for an empty synopsis it is zero-length.
        ss.setSpan(
            IndentSpan(1, Utils.dpToPx(24f).toInt()),
            0,
            synopsis.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textViewSynopsis.text = ss
    }

    /**
     * Only Paragraph and Image types are converted, and any other type is skipped through
     * return@forEach. Style flags and text nodes are copied into new collections.
     */
    private fun convertToBaseSegment(list: List<GodSegmentInfo>?): List<BaseSegment> {
        val segmentList = mutableListOf<BaseSegment>()
        list?.forEach { godSegmentInfo ->
            val baseSegment = when (godSegmentInfo.type) {
                SegmentType.Paragraph -> {
                    SegmentParagraph().apply {
                        textNodes = godSegmentInfo.textNodes?.toMutableList() ?: arrayListOf()
                        styleFlags = godSegmentInfo.styleFlags?.toSet() ?: setOf()
                        alignment = godSegmentInfo.alignment
                    }
                }
                SegmentType.Image -> {
                    SegmentImage().apply {
                        imageUrl = godSegmentInfo.imageUrl
                        alignment = godSegmentInfo.alignment
                    }
                }
                else -> {
                    return@forEach
                }
            }
            segmentList.add(baseSegment)
        }
        return segmentList
    }

    /**
     * The reverse of convertToBaseSegment. A null alignment becomes Left, and segments that are
     * neither paragraph nor image, such as social segments, are dropped.
     */
    internal fun convertToGodSegment(list: List<BaseSegment>?): List<GodSegmentInfo> {
        val segmentList = mutableListOf<GodSegmentInfo>()
        list?.forEach { baseSegment ->
            when (baseSegment) {
                is SegmentParagraph -> {
                    segmentList.add(GodSegmentInfo().apply {
                        textNodes = baseSegment.textNodes
                        styleFlags = baseSegment.styleFlags?.toList()
                        alignment = baseSegment.alignment ?: ParagraphAlignment.Left.value
                        type = SegmentType.Paragraph
                    })
                }
                is SegmentImage -> {
                    segmentList.add(GodSegmentInfo().apply {
                        imageUrl = baseSegment.imageUrl
                        alignment = baseSegment.alignment ?: ParagraphAlignment.Left.value
                        type = SegmentType.Image
                    })
                }
            }
        }
        return segmentList
    }

    override fun onDefaultReadingModeChanged(readingMode: DefaultReadingMode) {
        // Marks the story as modified even when the same mode is chosen again.
        isDefaultReadingModeModify = true
        defaultReadingMode = readingMode
        binding.textViewDefaultReadingMode.setText(readingMode.stringRes)
        // Stores the enum ordinal, while initValue reads 1 back as Horizontal, so the round trip
        // depends on DefaultReadingMode's declaration order.
        mCreateStoryModel?.comicReaderType = readingMode.ordinal
        checkButtonSaveEnabled()
    }

    companion object {}
}
