/*
 * Lets a writer build an e-book from one of their stories: the story passed in the
 * "novelStoryInfo" extra is loaded from the server to pre-fill the title, synopsis, category,
 * keyword and content-warning chips and cover, while the story's chapters are loaded into a
 * selectable list. The user edits these fields, can crop a new cover, and taps save, which
 * validates the form and posts an ImportEBookInfo built from the fields, the two chip maps and the
 * base64 cover. Chip text and view ids live in two insertion-ordered maps, and the cover lives in
 * a file Uri plus a base64 string that every resize refreshes. onCreate must inflate the binding
 * before initView and initValue run, and bindInfoDetail must store the story extra before
 * getEBookDetailImport casts it.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.ebook.BaseChapterModel
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.ImportEBookInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.writer.WriterStoryData
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.adapter.CustomDropdownWithHintAdapter
import com.melnevex.tunwalai.android.adapter.SelectChapterEBookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityImportEbookBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.lib.chatnovel.activity.PickCropImage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.regex.Pattern
import utils.Utils
import com.melnevex.tunwalai.android.utils.AppConfig

class ImportEbookActivity : BaseActivity() {

    companion object {
        /**
         * Request codes matched in onActivityResult: SELECT_CHAPTER stores the
         * "listSelectedChapter" extra, SELECT_NOVEL swaps the story and binds it again.
         */
        const val SELECT_CHAPTER = 1123
        const val SELECT_NOVEL = 1124
        const val STORY_ID = "story_id"
        const val FROM_NOVEL = "from_novel"
        /**
         * The keyword field accepts two characters past this limit so the watcher can see an
         * overflow, show an error and trim back to it.
         */
        private const val MAX_KEYWORD_LENGTH = 20
        /**
         * Checked when a keyword is sent from the keyboard; keywords pre-filled from the story
         * stop at 10 instead.
         */
        private const val MAX_KEYWORD_COUNT = 40
        private const val MAX_CONTENT_WARNING_LENGTH = 40
        /**
         * Caps both typed content warnings and the number pre-filled from the story.
         */
        private const val MAX_CONTENT_WARNING_COUNT = 10
    }

    private lateinit var binding: ActivityImportEbookBinding

    /**
     * Null when no user is signed in; fetchAPI and getEBookDetailImport then return early, and
     * reSizeImage needs it to be present.
     */
    private val userInfoModel: UserInfoModel? by lazy { createUserInfoModel() }

    // The signed-in user's info, read once on first use.
    private fun createUserInfoModel(): UserInfoModel? = AppConfig.getInstance().userInfoModel

    private fun createAdapter(): SelectChapterEBookAdapter = SelectChapterEBookAdapter()
    private val ebookCategoryViewModel: EbookCategoryViewModel by viewModel()

    /**
     * Category id sent with the import: taken from the story in bindData, then replaced by any
     * non-hint spinner choice; 0 means none yet.
     */
    var groupId = 0
    private var isContentWarningModify = false
    private var isTagModify = false
    /**
     * Set to true once the synopsis dialog saves, alongside mSynopsis.
     */
    internal var isShortDescriptionModify = false
    /**
     * Null until bindData runs and 0 when the story has no id; the cover cannot be picked in
     * either case, and submitEBook sends 0 for null.
     */
    private var storyId: Int? = null
    /**
     * File-path Uri of the cover to upload: the cropped file, or the saved copy of the story's
     * cover; checkContent refuses to submit while it is null.
     */
    var mSelectImageProfileUri: Uri? = null
    /**
     * Content Uri from the cropper, used only to show the cropped cover.
     */
    private var mSelectImageStr: Uri? = null
    /**
     * Base64 cover bytes sent as coverImageBase64String; each resize overwrites it, and it stays
     * null until one succeeds.
     */
    private var stringBase64Image: String? = null
    /**
     * Must hold a WriterStoryInfo; bindInfoDetail, fetchAPI and getEBookDetailImport all cast it.
     */
    private var novelInfoDetail: Serializable? = null
    private var mSelectedChapterList: Serializable? = null
    internal var mSynopsis: String? = null
    internal var rankingCategoryItems: List<RankingCategoryNetwork>? = null

    private val recyclerViewChapter by lazy { binding.recyclerViewChapter }
    /**
     * Covers the story load: shown in bindInfoDetail, dismissed in bindData or on a load error.
     */
    private val translucentLoading by translucentLoadingDialog()
    internal val adapter: SelectChapterEBookAdapter by lazy { createAdapter() }

    private val btnCreateEBook by lazy { binding.btnSave }
    private val edtEBookTitle by lazy { binding.edtEbookTitle }
    private val btnBack by lazy { binding.imageViewBack }
    private val imgCover by lazy { binding.imageCover }
    private val imgNovelDetail by lazy { binding.imvDisplay }
    private val novelInfoName by lazy { binding.tvNovelName }
    private val spinnerCategory by lazy { binding.spinnerCategory }
    private val introEmphasis by lazy { binding.tvIntroAdd }
    private val tvIntro by lazy { binding.tvEbookIntro }
    private val warningContent by lazy { binding.editTextContentWarning }
    private val tvWarningResult by lazy { binding.tvWarningResult }
    private val tvWarningEroor by lazy { binding.tvWarningError }
    internal val tvSelectCtrl by lazy { binding.tvSelectCtrl }
    private val tvTotalChapter by lazy { binding.tvTotalChapter }
    private val toolBar by lazy { binding.toolbar }
    /**
     * -1 means no position; kept across recreation through the "storyPosition" key.
     */
    private var mStoryPosition = -1

    private var storyInfo: WriterStoryData? = null
    /**
     * Covers the submit request only, apart from the story-load dialog.
     */
    private val loadingDialog by translucentLoadingDialog()
    /**
     * Maps chip text to chip view id. Insertion order becomes the order of searchTags, and the id
     * lets insertChip find the existing chip when the same text comes in twice.
     */
    private val keywordList = linkedMapOf<String, Int>()
    /**
     * Field text before the latest edit, compared with the new length to tell a paste from typing.
     */
    private var keywordOldWord = ""
    private var keyWordsList: List<String> = ArrayList()
    /**
     * Same text-to-chip-id map for content warnings, sent as warningWords.
     */
    private val contentWarningList = linkedMapOf<String, Int>()
    private var contentOldWord = ""

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.IMPORT_EBOOK.screenName
    }

    override fun initView() {
        // Layout inset with ime
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Draws edge to edge and pads the root itself: the top margin follows the status bar, and
        // the bottom follows the keyboard while it shows, else the navigation bar. For example,
        // with a 900px keyboard and a 48px bar, the bottom margin is 900 while typing and 48
        // after.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insetsSystemBar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val insetsIme = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            val marginBottom = when {
                windowInsets.isVisible(WindowInsetsCompat.Type.ime()) -> insetsIme.bottom
                else -> insetsSystemBar.bottom
            }

            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, insetsSystemBar.top, rightMargin, marginBottom)
            }

            // Content Warning Section
            if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                val isFocusContentWarning = currentFocus?.id == binding.editTextContentWarning.id
                // Each inset dispatch with the keyboard up and the content warning field focused
                // scrolls another 36dp, when the field's global bottom lies below the top of the
                // keyboard.
                if (isFocusContentWarning) {
                    val rect = Rect()
                    currentFocus?.getGlobalVisibleRect(rect)
                    if (rect.bottom > window.decorView.height - insetsIme.bottom) {
                        binding.nestedScrollView.scrollBy(0, 36.toPx()) // Scroll down
                    }
                }
            }

            // Return the Insets to allow them to propagate further
            windowInsets
        }

        // Appends a red superscript asterisk to the three required-field labels.
        addAsteriskToTextView(binding.tvEbookName)
        addAsteriskToTextView(binding.tvCategory)
        addAsteriskToTextView(binding.tvSelectChapter)

        /** Keyword **/
        binding.scrollViewKeyWord.setOnTouchListener(object : View.OnTouchListener {
            private var startX: Int = 0
            private var startTime: Long = 0

            // A touch counts as a tap when the finger moved at most the touch slop sideways and
            // lifted within the jump-tap timeout; then the keyword field gets focus and the
            // keyboard and the event is consumed. Anything else returns false, so the scroll view
            // still scrolls through its chips.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                event ?: return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        // Only horizontal travel is measured, which suits a horizontally scrolling
                        // chip row.
                        val deltaX = Math.abs(startX - event.x)
                        val deltaTime = Math.abs(startTime - System.currentTimeMillis())
                        if (deltaX <= ViewConfiguration.get(this@ImportEbookActivity).scaledTouchSlop
                            && deltaTime <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.editTextKeyword.isFocused) {
                                binding.editTextKeyword.requestFocus()
                            }
                            Util.showKeyboard(this@ImportEbookActivity, binding.editTextKeyword)
                            return true
                        }
                    }
                }
                return false
            }
        })

        binding.chipScrollView.setOnTouchListener(object : View.OnTouchListener {
            private var startX: Int = 0
            private var startTime: Long = 0

            // Same tap test as the keyword row, but it focuses the content warning field.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                event ?: return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = Math.abs(startX - event.x)
                        val deltaTime = Math.abs(startTime - System.currentTimeMillis())
                        if (deltaX <= ViewConfiguration.get(this@ImportEbookActivity).scaledTouchSlop
                            && deltaTime <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.editTextContentWarning.isFocused) {
                                binding.editTextContentWarning.requestFocus()
                            }
                            Util.showKeyboard(this@ImportEbookActivity, binding.editTextContentWarning)
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    /**
     * The binding must exist before initView and initValue, because every lazy view property reads
     * it on first use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no saved state the position is -1. If state was saved without the key, getInt
        // returns 0.
        mStoryPosition = savedInstanceState?.getInt("storyPosition") ?: -1
        initView()
        initValue()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The position is written only when one was set, so restoring falls back as noted in
        // onCreate.
        if (mStoryPosition != -1) {
            outState.putInt("storyPosition", mStoryPosition)
        }
    }

    override fun initValue() {
        // Reads the story extra and starts the story request; it must come before
        // getEBookDetailImport, which casts the stored extra.
        bindInfoDetail()
        getEBookDetailImport()
        // Keyword Section
        val limitCharName = MAX_KEYWORD_LENGTH + 2
        binding.editTextKeyword.filters = arrayOf(KeyWordValidateFilter(), InputFilter.LengthFilter(limitCharName))
        // Set when the watcher trims overflow; the nested change caused by that delete sees it and
        // clears it instead of clearing the error, so the over-length error stays up.
        var isLimitedCharNovelKeyword = false
        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let { keywordOldWord = it.toString() }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Trace: typing a 21st character gives length 21 and grows the text by 1, so the error
            // shows, then the delete fires this again at length 20 and only resets the flag.
            // Pasting 21 characters into an empty field grows it by 21, which is more than 2, so
            // the error is cleared and the text is silently cut to 20. At length 22 the error is
            // also cleared.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let { editableText ->
                    if (keywordList.size >= MAX_KEYWORD_COUNT) {
                        if (editableText.isEmpty()) {
                            setErrorKeyword(null)
                        }
                    } else {
                        if (editableText.toString().length > MAX_KEYWORD_LENGTH) {
                            isLimitedCharNovelKeyword = true
                            when {
                                editableText.toString().length == limitCharName -> setErrorKeyword(null)
                                editableText.toString().length == limitCharName - 1 -> {
                                    if (editableText.toString().length - keywordOldWord.length > 2) {
                                        setErrorKeyword(null)
                                    } else {
                                        setErrorKeyword(getString(R.string.text_keyword_error_exceed_character_format, MAX_KEYWORD_LENGTH))
                                    }
                                }
                            }

                            // Deleting inside afterTextChanged calls this watcher again with the
                            // shorter text.
                            if (binding.editTextKeyword.text.toString().length > MAX_KEYWORD_LENGTH) {
                                binding.editTextKeyword.text?.delete(MAX_KEYWORD_LENGTH, editableText.length)
                            }
                        } else {
                            if (isLimitedCharNovelKeyword) {
                                isLimitedCharNovelKeyword = false
                            } else {
                                setErrorKeyword(null)
                            }
                        }
                    }
                }
            }
        })

        // Block the text selection action menu
        binding.editTextKeyword.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        // On Send the checks run in order: count limit, then a duplicate ignoring case and
        // surrounding spaces, then length; only input that passes all three becomes a chip, and
        // the field is emptied. Other IME actions are not consumed.
        binding.editTextKeyword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    val textKeyword = binding.editTextKeyword.text.toString()

                    when {
                        keywordList.size >= MAX_KEYWORD_COUNT -> {
                            setErrorKeyword(getString(R.string.text_keyword_error_exceed_count_format, MAX_KEYWORD_COUNT))
                        }
                        // Example: with "Love" already a chip, sending " love " shows the
                        // duplicate error and adds nothing.
                        keywordList.keys.any { k ->
                            k.lowercase() == textKeyword.trim().lowercase()
                        } -> setErrorKeyword(getString(R.string.text_keyword_error_duplicate))
                        textKeyword.length > MAX_KEYWORD_LENGTH -> {
                            setErrorKeyword(getString(R.string.text_keyword_error_exceed_character_format, MAX_KEYWORD_LENGTH))
                        }
                        else -> {
                            checkInsertKeywordChip(textKeyword)
                            // Emptying the field runs the watcher, which clears any keyword error
                            // unless a trim has just happened.
                            binding.editTextKeyword.setText("")
                        }
                    }
                    return@setOnEditorActionListener true
                }
            }

            false
        }

        binding.textViewKeywordCount.text = getString(R.string.text_edit_novel_keyword_count, 0, MAX_KEYWORD_COUNT)

        /** Content Warning Section **/
        tvWarningResult.text = getString(R.string.text_ebook_content_warning_count, 0)

        // As with keywords, two characters past the limit are accepted so the watcher can detect
        // the overflow and trim it.
        val limitCharNameContentWarning = MAX_CONTENT_WARNING_LENGTH + 2
        warningContent.filters = arrayOf(ValidateFilter(), InputFilter.LengthFilter(limitCharNameContentWarning))
        var isLimitedCharNovelContent = false
        // Same overflow handling as the keyword watcher, with a limit of 40 characters.
        warningContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                contentOldWord = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Trace: a 41st typed character shows the length error and is trimmed away; a paste
            // that makes the field 41 or 42 characters long is trimmed to 40 with no error.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let { editableText ->
                    if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                        if (editableText.isEmpty()) {
                            setErrorContentWarning(null)
                        }
                    } else {
                        if (editableText.toString().length > MAX_CONTENT_WARNING_LENGTH) {
                            isLimitedCharNovelContent = true
                            when {
                                editableText.toString().length == limitCharNameContentWarning -> setErrorContentWarning(null)
                                editableText.toString().length == limitCharNameContentWarning - 1 -> {
                                    if (editableText.toString().length - contentOldWord.length > 2) {
                                        setErrorContentWarning(null)
                                    } else {
                                        setErrorContentWarning(getString(R.string.text_content_warning_error_exceed_character_format, MAX_CONTENT_WARNING_LENGTH))
                                    }
                                }
                            }

                            if ((warningContent.text?.toString()?.length ?: 0) > MAX_CONTENT_WARNING_LENGTH) {
                                warningContent.text?.delete(MAX_CONTENT_WARNING_LENGTH, editableText.length)
                            }
                        } else {
                            if (isLimitedCharNovelContent) {
                                isLimitedCharNovelContent = false
                            } else {
                                setErrorContentWarning(null)
                            }
                        }
                    }
                }
            }
        })

        // Same three checks as the keyword field, but these error strings take no format
        // arguments; the field is emptied later, in addContentWarning's posted success callback.
        warningContent.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    val text = warningContent.text.toString()

                    when {
                        contentWarningList.size >= MAX_CONTENT_WARNING_COUNT -> {
                            setErrorContentWarning(getString(R.string.text_error_exceed_count_format))
                        }
                        contentWarningList.keys.any { k ->
                            k.lowercase() == text.trim().lowercase()
                        } -> setErrorContentWarning(getString(R.string.text_error_duplicate))
                        text.length > MAX_CONTENT_WARNING_LENGTH -> {
                            setErrorContentWarning(getString(R.string.text_error_exceed_character_format))
                        }
                        else -> addContentWarning(text)
                    }
                    return@setOnEditorActionListener true
                }
            }

            false
        }

        // Block the text selection action menu
        warningContent.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

        /** Listener Section **/
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        btnBack.setOnClickListener {
            finish()
        }

        // Submits only after checkContent passes: title, then selected chapters, then cover.
        btnCreateEBook.setOnClickListener {
            if (checkContent()) {
                submitEBook()
            }
        }

        // A cover can only be picked after bindData has set a non-zero story id; until then a long
        // toast is shown.
        imgCover.setOnClickListener {
            if (storyId == 0 || storyId == null) {
                Toast.makeText(this@ImportEbookActivity, "กรุณาเลือกนิยาย", Toast.LENGTH_LONG).show()
            } else {
                pickPhoto()
            }
        }

        // Opens the synopsis editor with the current text; on save the text is stored, marked as
        // modified and drawn again with its indent.
        introEmphasis.setOnClickListener {
            val fragment = EditSynopsisDialogFragment.newInstance(tvIntro.text.toString(), true)
            fragment.setOnSaveSynopsisListener { synopsis ->
                mSynopsis = synopsis
                isShortDescriptionModify = true
                setSynopsis(synopsis)
            }
            fragment.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }

        // isSelectAll starts true, so the first tap selects every chapter and changes the label to
        // deselect; each later tap flips the action and the label.
        tvSelectCtrl.text = getString(if (isSelectAll) R.string.text_ebook_select_all else R.string.text_ebook_deselect_all)
        tvSelectCtrl.setOnClickListener {
            if (isSelectAll) {
                tvSelectCtrl.text = getString(R.string.text_ebook_deselect_all)
                adapter.selectAllChapter()
            } else {
                tvSelectCtrl.text = getString(R.string.text_ebook_select_all)
                adapter.clearAllSelectedChapter()
            }

            isSelectAll = !isSelectAll
        }

        binding.imvInfo.setOnClickListener { view ->
            val popupTooltipTextViewBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            // Focusable and touchable outside, so a tap outside the popup dismisses it.
            val popupWindow = PopupWindow(this).apply {
                contentView = popupTooltipTextViewBinding.root
                isOutsideTouchable = true
                isClippingEnabled = true
                isFocusable = true
                setBackgroundDrawable(ContextCompat.getDrawable(this@ImportEbookActivity, R.drawable.background_popup_window_with_border))
            }

            popupTooltipTextViewBinding.textView.text = getString(R.string.text_ebook_tooltip_warning)
            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            // Placed 16dp from the left edge with its bottom at the icon's top on screen, so the
            // tooltip sits just above the info icon.
            popupWindow.showAtLocation(
                binding.containerRoot, Gravity.NO_GRAVITY,
                (16).toPx(), location[1] - popupWindow.height
            )
        }

        recyclerViewChapter.layoutManager = LinearLayoutManager(this)
        recyclerViewChapter.adapter = adapter
    }

    /**
     * True only for a non-empty string with no whitespace at all, because matches() must consume
     * the whole input; the filters pass one character at a time, so a space, tab or newline fails.
     */
    private fun checkAllowedCharacter(input: String): Boolean {
        val regex = "\\S+".toRegex()
        val pattern: Pattern = Pattern.compile(regex.pattern)
        return pattern.matcher(input).matches()
    }

    /**
     * Hides the keyboard, switches the button label between edit and add by whether the text is
     * empty, and indents the whole synopsis by 24dp.
     */
    internal fun setSynopsis(synopsis: String) {
        // Close Keyboard
        hideKeyboard()

        if (synopsis.isNotEmpty()) {
            introEmphasis.text = getString(R.string.edit)
        } else {
            introEmphasis.text = getString(R.string.text_edit_novel_add)
        }

        tvIntro.text = SpannableStringBuilder(synopsis).apply {
            setSpan(IndentSpan(1, Utils.dpToPx(24f).toInt()), 0, synopsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun hideKeyboard() {
        val view = currentFocus

        // Does nothing when no view has focus, since there is no window token to hide from.
        if (view != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Stops at the first failed rule and shows a long toast for it; the order is title, then at
     * least one selected chapter, then a cover Uri.
     */
    private fun checkContent(): Boolean {
        val eBookTitle = edtEBookTitle.text?.length ?: 0

        when {
            eBookTitle == 0 -> {
                Toast.makeText(this@ImportEbookActivity, getString(R.string.text_import_ebook_please_input_ebook_name), Toast.LENGTH_LONG).show()
                return false
            }
            adapter.getListChapterId().isEmpty() -> {
                Toast.makeText(this@ImportEbookActivity, getString(R.string.text_import_ebook_please_select_chapter), Toast.LENGTH_LONG).show()
                return false
            }
            mSelectImageProfileUri == null -> {
                Toast.makeText(this@ImportEbookActivity, getString(R.string.text_import_ebook_please_input_cover), Toast.LENGTH_LONG).show()
                return false
            }
        }

        return true
    }

    /**
     * Posts the import with the loading dialog up. The description is the synopsis view's plain
     * text, so its indent span is dropped, and chips are sent as their map keys in insertion
     * order.
     */
    private fun submitEBook() {
        loadingDialog.show()

        val importEBookInfo = ImportEBookInfo(
            groupId = groupId,
            title = (edtEBookTitle.text?.toString() ?: ""), // EBook Name
            description = (tvIntro.text?.toString() ?: ""), // EBook Synopsis
            includePreludeChapter = false,
            isAllChapters = false,
            selectedChapterIds = adapter.getListChapterId().toMutableList(), // Chapter
            coverImageBase64String = stringBase64Image, // image cover
            warningWords = contentWarningList.keys.toList(),
            searchTags = keywordList.keys.toList()
        )

        // A missing numeric user id is sent as an empty string and a null story id as 0.
        EbookWriterAPI.getInstance().postImportStory((userInfoModel?.authorizeModel?.melnevexNumericId
                ?: ""), (storyId ?: 0), importEBookInfo, object : IRequestListener<BaseUpdateChapterInfo> {
            override fun onComplete(baseModel: BaseUpdateChapterInfo) {
                loadingDialog.dismiss()
                setResult(RESULT_OK)

                // Success moves the view switcher to its next child and hides the toolbar and its
                // line; RESULT_OK is set at once, before the user taps the button.
                binding.viewSwitcher.showNext()
                binding.vLineToolbar.visibility = View.INVISIBLE
                toolBar.visibility = View.INVISIBLE

                // Leaving from the success page sets RESULT_OK again, with an intent carrying
                // FLAG_ACTIVITY_CLEAR_TOP, then finishes.
                binding.btnGoToMyStory.setOnClickListener {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    setResult(RESULT_OK, intent)
                    this@ImportEbookActivity.finish()
                }
            }

            // On failure the form stays filled in, so the user can submit again.
            override fun onError(errInfo: ErrorInfo) {
                loadingDialog.dismiss()
                DialogUtil.showErrorMessage(this@ImportEbookActivity, errInfo)
            }
        })
    }

    /**
     * Opens the cropper with guidelines shown; the result arrives in the cropImage callback.
     */
    private fun pickPhoto() {
        cropImage.launch(options {
            setGuidelines(CropImageView.Guidelines.ON)
        })
    }

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. A successful crop stores the file-path Uri for upload and
     * the content Uri for display, then resizes and encodes the cover. If no file path comes back,
     * nothing changes.
     */
    private val cropImage: ActivityResultLauncher<CropImageContractOptions> = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            // use the returned uri
            val uriContent: Uri? = result.uriContent

            result.getUriFilePath(applicationContext, true)?.let {
                mSelectImageProfileUri = Uri.parse(it)
                mSelectImageStr = uriContent

                handleCropImageResult(uriContent)
            }
        }
    }

    /**
     * Shows the story-load dialog and reads the story extra; the extra must be a non-null
     * WriterStoryInfo, or the cast throws. It then shows the story's name and image before
     * fetchAPI loads its details.
     */
    private fun bindInfoDetail() {
        translucentLoading.show()
        novelInfoDetail = intent?.getSerializableExtra("novelStoryInfo")
        val novelDetail = novelInfoDetail as WriterStoryInfo

        novelInfoName.text = novelDetail.subject

        Glide.with(this)
            .load(novelDetail.imageUrl)
            .apply(RequestOptions().error(R.drawable.cover))
            .into(imgNovelDetail)

        fetchAPI()
    }

    /**
     * A chosen chapter list is only stored; a newly chosen story is bound again from the start.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == SELECT_CHAPTER && resultCode == RESULT_OK -> {
                mSelectedChapterList = data?.getSerializableExtra("listSelectedChapter")
            }
            requestCode == SELECT_NOVEL && resultCode == RESULT_OK -> {
                novelInfoDetail = data?.getSerializableExtra("novelStoryInfo")
                bindInfoDetail()
            }
        }
    }

    /**
     * Loads the story details with the story id as a string. On success bindData fills the form.
     * On failure the loading dialog closes and an alert shows the server's error message, or the
     * exception's message for other errors; closing the alert finishes the activity.
     */
    private fun fetchAPI() {
        val novelStoryId = (novelInfoDetail as WriterStoryInfo).storyId.toString()
        val melnevexId = userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        WriterAPI.apiService
                .getWriterStoryLegacy(melnevexId, novelStoryId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult {
                    if (it.isSuccess) {
                        storyInfo = it.getOrNull()?.data
                        bindData()
                    }

                    val error = it.exceptionOrNull()

                    if (error != null) {
                        translucentLoading.dismiss()
                        val msg: String? = if (error is TunwalaiErrorException) {
                            error.errorInfo.errorMessage
                        } else {
                            error.message
                        }

                        AlertDialog.Builder(this@ImportEbookActivity)
                                .setMessage(msg)
                                .setPositiveButton(R.string.ok, null)
                                .setOnDismissListener {
                                    finish()
                                }
                                .show()
                    }
                }
    }

    /**
     * The title and the category request run even when storyInfo is null; everything else,
     * including dismissing the loading dialog, needs a loaded story.
     */
    fun bindData() {
        binding.edtEbookTitle.setText(storyInfo?.story?.subject ?: "")
        getCategoryList()
        storyInfo?.let { novel ->
            translucentLoading.dismiss()

            // The story id and group id fall back to 0 when missing, so a story without an id
            // still blocks cover picking.
            storyId = novel.story.storyId ?: 0
            groupId = novel.story.groupId ?: 0
            setSynopsis(novel.story.synopsis ?: "")

            // Keyword
            addKeywordChipList(novel.story.tags?.takeIf { it.isNotEmpty() }?.trim()?.split(",") ?: arrayListOf())

            // Content Warning
            addContentWarningChipList(novel.story.contentWarning ?: arrayListOf())

            Glide.with(this)
                .asBitmap()
                .load(novel.story.imageUrl)
                .apply(RequestOptions().error(R.drawable.an_autopricing_writer2))
                .into(imgCover)

            // The last path segment names the local copy; for example a URL ending in
            // "covers/abc.jpg" gives "abc.jpg", and a null URL gives "".
            val imageName = novel.story.imageUrl?.split("/")?.last() ?: ""

            // The callback's bitmap of the story cover is saved locally and then encoded by
            // reSizeImage, so an unchanged cover still produces a base64 string and passes
            // checkContent.
            doAsync { bitmap ->
                mSelectImageProfileUri = bitmap.saveToInternal(imageName)
                reSizeImage()
            }.execute(novel.story.imageUrl)
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app-private "images" directory,
     * replacing any file with that name. It returns a Uri parsed from the plain absolute path,
     * with no scheme, or null if writing throws.
     */
    fun Bitmap.saveToInternal(name: String): Uri? {
        val cw = ContextWrapper(this@ImportEbookActivity)
        val directory = cw.getDir("images", Context.MODE_PRIVATE)
        val file = File(directory, name)
        if (file.exists()) {
            file.delete()
        }
        try {
            val fos = FileOutputStream(file)
            compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            return Uri.parse(file.absolutePath)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Needs a stored user id; every successful result from the flow replaces the category list
     * with id and shortName pairs and rebuilds the spinner.
     */
    private fun getCategoryList() {
        val id = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            val resultFlow = ebookCategoryViewModel.getEbookCategory(id)
            resultFlow.collect { result ->
                if (result is Result.Success) {
                    rankingCategoryItems = result.data.map { category ->
                        RankingCategoryNetwork(id = category.id, shortName = category.shortName)
                    }
                    setCategoryList()
                }
            }
        }
    }

    /**
     * The category whose id equals groupId, or null when groupId is 0 or not in the list.
     */
    private fun getRankingCategory(): RankingCategoryNetwork? {
        return rankingCategoryItems?.find { it.id == groupId }
    }

    /**
     * Category names missing a shortName appear as empty entries. The adapter shows a hint at
     * position 0, so position p maps to rankingCategoryItems[p - 1]; for example position 3 picks
     * index 2. Choosing the hint leaves groupId unchanged.
     */
    internal fun setCategoryList() {
        val spinnerItems = rankingCategoryItems?.map { it.shortName ?: "" }?.toMutableList() ?: arrayListOf()
        spinnerItems.let {
            val adapter = CustomDropdownWithHintAdapter(this, it)
            adapter.setHint(getString(R.string.text_select_category))
            spinnerCategory.adapter = adapter
            spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position != 0) {
                        groupId = rankingCategoryItems?.get(position - 1)?.id ?: 0
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            // Runs after layout: the name of the category matching groupId is looked up in
            // spinnerItems and selected, or position 0 when there is no match.
            spinnerCategory.post {
                val rankingCategoryIndex = getRankingCategory()
                val rankingCategory = spinnerItems.indexOfFirst { it == rankingCategoryIndex?.shortName }
                spinnerCategory.setSelection(if (rankingCategory == -1) 0 else rankingCategory)
            }
        }
    }

    /**
     * Adds one chip for text to chipGroup and records text to id in chipList. Blank text is
     * ignored, and text already in the map (exact match) only flashes the existing chip's pressed
     * state. addChipDone runs after the close icon removes a chip; addChipSuccess is posted so it
     * runs after the new chip has been laid out.
     */
    private fun insertChip(
        text: String,
        chipList: MutableMap<String, Int>,
        chipGroup: ChipGroup,
        @AttrRes chipStyle: Int,
        addChipDone: (() -> Unit)? = null,
        addChipSuccess: (() -> Unit)? = null,
    ) {
        if (text.isBlank()) return

        if (chipList.containsKey(text)) {
            // The stored id must belong to a chip in this group, or the non-null assertion throws.
            chipGroup.findViewById<Chip>(chipList[text] ?: -1)!!.isPressed = true
            chipGroup.findViewById<Chip>(chipList[text] ?: -1)!!.isPressed = false
            return
        }

        val chip = Chip(this, null, chipStyle).apply {
            this.text = text
            this.id = ViewCompat.generateViewId()
            isCloseIconVisible = true

            setOnCloseIconClickListener {
                chipGroup.removeView(this)
                chipList.remove(text)
                addChipDone?.invoke()
            }
        }

        // Inserted before the group's last child, so new chips pile up in front of it; with one
        // chip plus that child (childCount 2) the new chip goes to index 1. Chips are 42dp tall.
        chipGroup.addView(
            chip,
            chipGroup.childCount - 1,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(42f).toInt())
        )
        chipList[chip.text.toString()] = chip.id
        chipGroup.post {
            addChipSuccess?.invoke()
        }
    }

    /**
     * Trims the text before adding the chip. Removing a chip refreshes the count and always marks
     * the list as modified; adding clears the field and refreshes the count, but marks the list
     * only for typed input, not for the values pre-filled from the story.
     */
    private fun addContentWarning(text: String, isInputResult: Boolean = true) {
        val contentWarning = text.trim()
        insertChip(
            contentWarning, contentWarningList, binding.chipGroup, R.attr.contentWarningChipStyle,
            addChipDone = {
                tvWarningResult.text = getString(R.string.text_ebook_content_warning_count, contentWarningList.size)
                checkContentWarningModified()
            },
            addChipSuccess = {
                warningContent.setText("")
                tvWarningResult.text = getString(R.string.text_ebook_content_warning_count, contentWarningList.size)

                if (isInputResult) {
                    checkContentWarningModified()
                }
            }
        )
    }

    /**
     * Hiding uses INVISIBLE, so the error line keeps its space.
     */
    private fun setErrorContentWarning(errorMessage: String?) {
        if (errorMessage.isNullOrEmpty()) {
            tvWarningEroor.text = ""
            tvWarningEroor.visibility = View.INVISIBLE
            return
        }

        tvWarningEroor.text = errorMessage
        tvWarningEroor.visibility = View.VISIBLE
    }

    /**
     * Pre-fills at most the first 10 warnings, without marking them as user edits.
     */
    private fun addContentWarningChipList(contentList: List<String>?) {
        if (contentList == null) return
        val list = contentList.take(MAX_CONTENT_WARNING_COUNT)
        list.forEach { content ->
            addContentWarning(content, false)
        }
    }

    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    /**
     * Loads the importable chapters of the story into the adapter. The select-all control shows
     * only when at least one chapter is valid. The selection listener is attached and the list
     * refreshed after every successful load, even one with no data.
     */
    private fun getEBookDetailImport() {
        val storyId: Int = (novelInfoDetail as WriterStoryInfo).storyId ?: return
        val melnevexId = userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        EbookWriterAPI.getInstance().getImportStory(melnevexId, storyId, object : IRequestListener<BaseChapterModel> {
            override fun onComplete(baseModel: BaseChapterModel) {
                baseModel.data?.let { data ->
                    adapter.setChapterListInfo(data.chapters)
                    if (data.chapters.isEmpty()) {
                        tvSelectCtrl.visibility = View.GONE
                    } else {
                        val list = data.chapters.toMutableList().filter { it.isValid }
                        tvSelectCtrl.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }

                adapter.setListenerChapter(ImportEbookChapterSelectListener(this@ImportEbookActivity))
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorInfo: ErrorInfo) {
                DialogUtil.showErrorMessage(this@ImportEbookActivity, errorInfo)
            }
        })
    }

    internal var isSelectAll = true
    /**
     * Example: 5 selected shows "(5)"; 0 or fewer shows nothing.
     */
    internal fun updateTextTotalSelectedChapter(totalSelected: Long) {
        tvTotalChapter.text = if (totalSelected > 0) {
            "($totalSelected)"
        } else {
            ""
        }
    }

    /**
     * The asterisk is added after the label's current text, with a red colour and a 4dp
     * superscript offset.
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val textViewStr = textView.text.toString()
        textView.text = SpannableStringBuilder("$textViewStr*").apply {
            setSpan(SuperscriptRelativeSpan("*", Utils.dpToPx(4f).toInt()), textViewStr.length, textViewStr.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ImportEbookActivity, R.color.colorTextRedLight)), textViewStr.length, textViewStr.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Only a non-null cropped Uri triggers encoding; then the cropped image is displayed, not the
     * file copy.
     */
    fun handleCropImageResult(tempImageUrl: Uri?) {
        tempImageUrl?.let {
            reSizeImage(isCrop = true)
        }
    }

    /**
     * Does nothing without a cover Uri. The cover is handed to EbookUploadImageCenter as the
     * ebook-cover type, and only the resized bytes are used: they become the base64 cover. A
     * failure shows its message in a toast.
     */
    private fun reSizeImage(isCrop: Boolean = false) {
        if (mSelectImageProfileUri != null) {
            EbookUploadImageCenter(
                this,
                storyId.toString(),
                null,
                mSelectImageProfileUri,
                object : EbookUploadImageCenter.OnUploadImageListener {
                    override fun onFinish(newUrl: String) {}

                    override fun onResizeForImageBase64(byteArray: ByteArray?) {
                        encodeImage(byteArray, isCrop)
                    }

                    override fun onFail(errMsg: String?) {
                        Toast.makeText(this@ImportEbookActivity, errMsg, Toast.LENGTH_LONG).show()
                    }

                },
                userInfoModel!!.authorizeModel.melnevexNumericId
            ).upload(EbookUploadImageCenter.UploadType.CREATE_EBOOK_COVER)
        }
    }

    /**
     * Null bytes leave the previous base64 and the shown cover unchanged. Base64.DEFAULT wraps
     * lines. A crop shows the cropper's content Uri, otherwise the saved file Uri.
     */
    private fun encodeImage(byteArray: ByteArray?, isCrop: Boolean) {
        byteArray?.let {
            stringBase64Image = Base64.encodeToString(it, Base64.DEFAULT)
            if (isCrop) {
                Glide.with(this)
                    .load(mSelectImageStr)
                    .apply(RequestOptions().centerCrop().error(R.drawable.cover))
                    .into(imgCover)
            } else {
                Glide.with(this)
                    .load(mSelectImageProfileUri)
                    .apply(RequestOptions().centerCrop().error(R.drawable.cover))
                    .into(imgCover)
            }
        }
    }

    /**
     * Unlike the content warning error, this one is removed from layout with gone and also
     * recolours the keyword underline.
     */
    private fun setErrorKeyword(errorMessage: String?) {
        if (errorMessage.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLine))
        } else {
            binding.textViewKeywordError.text = errorMessage
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor((ContextCompat.getColor(this, R.color.colorRed)))
        }
    }

    /**
     * Removes newlines and trims, so " cat\n" becomes "cat"; a null keyword becomes blank and is
     * ignored. A removal refreshes the count, clears the error and marks tags as modified only for
     * user input. An add scrolls the row to the end so the field stays visible, refreshes the
     * count and always sets isTagModify, including for pre-filled tags.
     */
    private fun checkInsertKeywordChip(keyword: String?, isInputResult: Boolean = true) {
        val keywordStr = keyword?.replace("\n", "")?.trim() ?: ""
        insertChip(keywordStr, keywordList, binding.chipGroupKeyWord, R.attr.keywordChipStyle,
            addChipDone = {
                binding.textViewKeywordCount.text = getString(R.string.text_edit_novel_keyword_count, keywordList.size, MAX_KEYWORD_COUNT)
                if (isInputResult) {
                    isTagModify = true
                }

                setErrorKeyword(null)
            },
            addChipSuccess = {
                // Always scroll to the edit text editKeyword
                binding.scrollViewKeyWord.smoothScrollTo(binding.chipGroupKeyWord.width - binding.editTextKeyword.width, binding.chipGroupKeyWord.y.toInt())
                binding.textViewKeywordCount.text = getString(R.string.text_edit_novel_keyword_count, keywordList.size, MAX_KEYWORD_COUNT)
                isTagModify = true
            }
        )
    }

    /**
     * Only the first 10 tags from the story become chips, and none count as user input.
     */
    private fun addKeywordChipList(keywordList: List<String>?) {
        if (keywordList == null) return
        val list = keywordList.take(10)
        list.forEach { keyword ->
            checkInsertKeywordChip(keyword, false)
        }
    }

    /**
     * Keyword texts in the order their chips were added.
     */
    private fun getTagsList(): List<String> {
        return keywordList.map { it.key }
    }

    /**
     * Keeps whitespace out of the keyword field, so each keyword is a single word.
     */
    inner class KeyWordValidateFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Scans only the inserted range. At the first whitespace character only the part of
            // the inserted text before it is kept, and the existing field text stays.
            for (i in start until end) {
                val keywordStr = source?.get(i)?.toString() ?: ""
                if (!checkAllowedCharacter(keywordStr)) {
                    // Example: pasting "ab cd" hits the space at index 2 and inserts only "ab". An
                    // empty replacement drops the input altogether.
                    val replacement: String = source?.substring(start, i) ?: ""
                    return replacement
                }
            }

            // Null tells the framework to accept the inserted text unchanged.
            return null
        }
    }

    /**
     * Keeps whitespace out of the content warning field, with the same first-whitespace cut as the
     * keyword filter.
     */
    inner class ValidateFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Each inserted character is tested alone; "a\tb" is cut to "a", and a newline from
            // the keyboard is dropped the same way.
            for (i in start until end) {
                val keywordStr = warningContent.text.toString().trim()
                val c = source?.get(i)?.toString() ?: ""

                if (!checkAllowedCharacter(c)) {
                    val replacement: String = source?.substring(start, i) ?: ""
                    return replacement
                }
            }

            return null
        }
    }
}
