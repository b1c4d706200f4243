/*
 * Screen for creating a novel or editing an existing one: title, cover image, category, keyword
 * chips, content-warning chips, synopsis and introduction. onCreate builds the views, fills them
 * from the WriterStoryInfo passed in the intent (no extra means a new story), requests categories
 * and observes the locally stored introduction draft. Each edit sets an "enabled" flag (field
 * present) and a "modify" flag (field changed), and checkButtonSaveEnabled turns the menu action
 * on or off from them. Saving checks the required fields, has EditNovelViewModel upload the
 * introduction's images, copies the form into mCreateStoryModel, and then adds or edits the story.
 * The introduction moves between this screen, the introduction editor and a local store keyed by
 * story id, and is converted between GodSegmentInfo and BaseSegment on the way.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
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
import com.melnevex.shared.models.BaseCreateStory
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.invisible
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.writer.GroupInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CreateIntroductionNovelActivity
import com.melnevex.tunwalai.android.adapter.CustomDropdownWithHintAdapter
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityEditCoverNovelBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.ImageResizer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.melnevex.tunwalai.android.viewmodel.IntroNovelViewModel
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import parser.HtmlParser
import utils.Utils

/**
 * The form's state lives in plain fields, flags and two chip maps. mCreateStoryModel is the object
 * sent to the server on save; it starts as the intent's story, or as a blank WriterStoryInfo for a
 * new one.
 */
class BaseCoverNovelActivity : BaseActivity() {

    /**
     * Two pairs of limits, read from how they are used: defaultKeywordLimit (20) and
     * defaultContentWarningLimit (40) cap the characters in a single entry. limitKeyword (40) and
     * limitContentWarning (10) cap how many chips each group may hold.
     */
    companion object {
        private const val EXTRA_STORY_ID: String = "story_id"
        private const val EXTRA_STORY_DETAIL: String = "extra_story_detail"
        /**
         * Key under which the edited story returned by editStory is put into the result intent
         * after a successful save.
         */
        const val EXTRA_DATA: String =
            "com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity.extra_data"
        const val defaultKeywordLimit = 20
        const val limitKeyword = 40

        const val defaultContentWarningLimit = 40
        const val limitContentWarning = 10

        /**
         * Request code passed to startActivityForResult when the introduction editor is opened.
         */
        private const val REQUEST_CODE_CREATE_INTRO = 339

    }

    private lateinit var binding: ActivityEditCoverNovelBinding
    /**
     * Category picked in the spinner. A value of 0 means no valid category. uploadStoryToServer
     * copies both values into mCreateStoryModel just before saving.
     */
    private var mGroupId = 0
    private var mGroupSubject = ""
    /**
     * Synopsis text shown on screen. It stays null until the intent's story supplies one or the
     * synopsis dialog saves one, and it is written into the model unchanged on save.
     */
    internal var mSynopsis: String? = null
    /**
     * Kept from onCreateOptionsMenu so checkButtonSaveEnabled can toggle the action item. Calls
     * made while it is still null change nothing.
     */
    private var mMenu: Menu? = null
    private var mCreateStoryModel: WriterStoryInfo? = null
    /**
     * Keyword text mapped to its chip view id. mutableMapOf keeps insertion order, so tagsList,
     * and therefore the saved tags string, follows the order in which chips were added.
     */
    private val keywordList = mutableMapOf<String, Int>() //key, chipViewId
    private val contentWarningList = mutableMapOf<String, Int>() //key, chipViewId
    /**
     * "Enabled" flags record that a required field has a value. For an existing story,
     * checkButtonSaveEnabled needs all four to be true.
     */
    private var isTitleEnabled: Boolean = false
    private var isImageEnabled: Boolean = false
    private var isSelectedCategory: Boolean = false
    private var isIntroEnabled: Boolean = false
    /**
     * Introduction segments in editor form. When this is null or empty, setWebView shows the hint
     * page, and saving is refused with the introduction error.
     */
    private var listContentSegmentDraft: List<BaseSegment>? = null

    /**
     * "Modify" flags record that a field differs from, or was changed since, the loaded story. For
     * an existing story, at least one must be true, together with all four enabled flags, for the
     * save action to be enabled.
     */
    private var isTitleModify: Boolean = false
    private var isCategoryModify: Boolean = false
    private var isTagModify: Boolean = false
    internal var isShortDescriptionModify: Boolean = false
    private var isContentWarningModify: Boolean = false
    private var isIntroModify: Boolean = false
    private var isImageModify: Boolean = false

    /**
     * Two view models. IntroNovelViewModel, from androidx viewModels, stores the introduction
     * draft locally. EditNovelViewModel, from Koin, loads categories, uploads intro images and
     * adds or edits the story.
     */
    private val viewModel: IntroNovelViewModel by viewModels()
    private val editNovelViewModel: EditNovelViewModel by viewModel()

    /**
     * Read once from the intent's serializable extra. It is null when the extra is missing or has
     * another type, and that null is what makes isNewStory true.
     */
    private val mWriterStoryInfo: WriterStoryInfo? by lazy {
        intent?.getSerializableExtra(
            EXTRA_STORY_DETAIL
        ) as? WriterStoryInfo
    }

    /**
     * Evaluated on every access. getLongExtra gives 1 when the extra is absent; -1 comes back only
     * when the intent itself is null. This id keys the local intro draft and is sent to editStory
     * and deleteStory.
     */
    val mStoryId: Long
        get() {
            return intent?.getLongExtra(EXTRA_STORY_ID, 1L) ?: -1L
        }
    private val isNewStory: Boolean by lazy {
        mWriterStoryInfo == null
    }
    private val loadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Text as it was before the latest change, captured in beforeTextChanged. The matching
     * afterTextChanged uses it to tell a single typed character from a larger paste.
     */
    private var contentOldWord: String = ""
    private var keywordOldWord: String = ""
    /**
     * Registered when the activity is constructed, because result launchers must be registered
     * before the activity starts. A result reaches setImage only when the crop succeeded and a
     * file path could be resolved, and it arrives as a Uri, which setImage treats as a newly
     * picked image.
     */
    private val cropImage: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(PickCropImage()) { result ->
            if (result.isSuccessful) {
                val uriContent: Uri? = result.uriContent
                val uriFilePath: String? = result.getUriFilePath(applicationContext, true)
                if (uriFilePath != null) {
                    setImage(uriContent)
                }
            }
        }

    /**
     * Hex colour string picked once, from the night or day window background. Color.parseColor
     * turns it into the web view's background.
     */
    private val bgColor: String by lazy {
        if (NightModeUtils.isNightMode) this.getColorCode(
            com.melnevex.shared.models.R.color.colorWindowBackgroundDark
        )
        else this.getColorCode(
            com.melnevex.shared.models.R.color.colorWindowBackgroundLight
        )
    }

    override fun getScreenName(): String {
        return "EditNovelActivity"
    }

    /**
     * initView runs before initValue so the text watchers already exist when initValue sets the
     * title and inserts chips. Those watchers then set isTitleEnabled and the tag flags from the
     * loaded story.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCoverNovelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()

        // Category results from initService arrive here. The loaded story's groupId, or 0 for a
        // new story, is passed in so the spinner can preselect it.
        editNovelViewModel.category.observe(this,
            { categoryList ->
                setCategoryList(
                    categoryList,
                    mWriterStoryInfo?.groupId ?: 0
                )
            })
        // This runs after initValue, so a stored intro draft for this story id replaces the
        // segments that initValue took from the intent.
        getIntroFromDataBase()
    }

    /**
     * The locally cached introduction for this story id is deleted when the activity is
     * destroyed while finishing, so the draft never outlives this screen.
     */
    override fun onDestroy() {
        if (isFinishing) {
            deleteIntroFromDatabase()
        }
        super.onDestroy()
    }

    /**
     * The action starts disabled. For a new story, checkButtonSaveEnabled calls made during
     * onCreate find mMenu still null, so only a later call enables the item.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_action, menu)
        this.mMenu = menu
        menu?.findItem(R.id.menu_action)?.isEnabled = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The action reads "create" for a new story and "save" when editing.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_action)?.title =
            ((if (isNewStory) getString(R.string.text_menu_create) else (getString(R.string.text_menu_save))))
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Sets up the toolbar, edge-to-edge insets, tap-to-focus on the chip rows, the input filters
     * and watchers for title, keyword and content warning, and the buttons for intro, synopsis,
     * delete, read-more and the tooltip.
     */
    @SuppressLint("InflateParams")
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getToolbarTitle()
        binding.webView.setBackgroundColor(Color.parseColor(bgColor))

        // With decor fitting off, the app draws under the system bars. The insets listener below
        // has to add the margins itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The root gets the status bar height as its top margin. Its bottom margin is the keyboard
        // height while the keyboard shows, and the navigation bar height otherwise, so the form
        // always ends above whichever is present.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // For example, a keyboard inset of 900px with a navigation bar of 48px gives a bottom
            // margin of 900. Once the keyboard hides, the margin becomes 48.
            val bottomPadding = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                imeInsets.bottom
            } else {
                systemBars.bottom
            }

            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    systemBars.top,
                    rightMargin,
                    bottomPadding
                )
            }

            // When the keyboard opens with focus in the keyword or content-warning field, the
            // scroll view moves by 36dp. This happens if the field's visible bottom lies below the
            // top of the keyboard.
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                if (currentFocus?.id == R.id.edit_text_keyword || currentFocus?.id == R.id.edit_text_content_warning) {
                    val outRect = Rect()
                    currentFocus?.getGlobalVisibleRect(outRect)
                    if (outRect.bottom > window.decorView.height - imeInsets.bottom) {
                        binding.nestedScrollView.scrollBy(
                            0,
                            36.toPx()
                        )
                    }
                }
            }
            insets
        }

        // Makes a tap anywhere on the horizontal keyword scroller focus the keyword field and open
        // the keyboard. A drag is left alone, because returning false lets the scroll view handle
        // it.
        binding.scrollViewKeyWord.setOnTouchListener(object : View.OnTouchListener {

            var startTime: Long = 0
            var startX: Int = 0

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_UP -> {
                        // Only horizontal movement is compared, since the row scrolls sideways. A
                        // press counts as a tap if it moves no more than the touch slop and lasts
                        // no longer than the jump-tap timeout.
                        if ((abs(startX - event.x) <= ViewConfiguration.get(this@BaseCoverNovelActivity).scaledTouchSlop) &&
                            abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.editTextKeyword.isFocused) {
                                binding.editTextKeyword.requestFocus()
                            }
                            Util.showKeyboard(this@BaseCoverNovelActivity, binding.editTextKeyword)
                            return true
                        }
                    }
                }
                return false
            }
        })
        // Same tap-versus-drag handling as the keyword row, applied to the content-warning
        // scroller and its field.
        binding.scrollViewContentWarning.setOnTouchListener(object : View.OnTouchListener {

            var startTime: Long = 0
            var startX: Int = 0

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_UP -> {
                        if ((abs(startX - event.x) <= ViewConfiguration.get(this@BaseCoverNovelActivity).scaledTouchSlop) &&
                            abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.editTextContentWarning.isFocused) {
                                binding.editTextContentWarning.requestFocus()
                            }
                            Util.showKeyboard(
                                this@BaseCoverNovelActivity,
                                binding.editTextContentWarning
                            )
                            return true
                        }
                    }
                }
                return false
            }
        })
        binding.imageViewCover.setOnClickListener {
            pickPhoto()
        }

        // Title watcher. A non-empty title enables saving, and it counts as modified only when it
        // differs from the model's subject. initValue sets mCreateStoryModel before the title
        // text, so this comparison already has the loaded subject.
        binding.editTextStoryTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                isTitleEnabled = (editable?.length ?: 0) > 0
                isTitleModify =
                    isTitleEnabled && (editable?.toString() != mCreateStoryModel?.subject)
                checkButtonSaveEnabled()
            }

        })

        // Filters run in array order, so whitespace is cut first and length is capped after. The
        // cap is two characters above the limit (22), which lets the watcher see an overflow and
        // trim it back to 20 itself.
        binding.editTextKeyword.filters =
            arrayOf(KeyWordValidateFilter(), InputFilter.LengthFilter(defaultKeywordLimit + 2))

        binding.editTextContentWarning.filters =
            arrayOf(
                ContentValidateFilter(),
                InputFilter.LengthFilter(defaultContentWarningLimit + 2)
            )

        // Captured by the watcher below. It records that the last change was trimmed, so the
        // re-entrant call caused by that trim does not clear the error it just showed.
        var isLimitedKeyword = false

        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let {
                    keywordOldWord = s.toString()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Trace for typing a 21st character: the length is 21 and the old length 20, a gain of
            // 1, so the error is shown and the text is cut to 20. The delete re-enters with length
            // 20, finds the flag set, and clears only the flag, so the error stays. A paste that
            // reaches 22 clears the error instead, then gets trimmed.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Once the chip count is at its limit, the count error set on send stays
                    // visible. It is cleared only when the field is emptied.
                    if (keywordList.size >= limitKeyword) {
                        if (length == 0) {
                            setErrorKeyword(null)
                        }
                    } else {
                        if (toString().length > defaultKeywordLimit) {
                            isLimitedKeyword = true
                            if (toString().length == defaultKeywordLimit + 2) {
                                setErrorKeyword(null)
                            } else if (toString().length == defaultKeywordLimit + 1) {
                                if (toString().length - keywordOldWord.length > 2) {
                                    setErrorKeyword(null)
                                } else {
                                    setErrorKeyword(
                                        getString(
                                            R.string.text_keyword_error_exceed_character_format,
                                            defaultKeywordLimit
                                        )
                                    )
                                }
                            }
                            // Deleting from the Editable fires this watcher again before this call
                            // returns. The trimmed length of 20 then takes the isLimitedKeyword
                            // branch.
                            if (binding.editTextKeyword.text.toString().length > defaultKeywordLimit) {
                                binding.editTextKeyword.text?.delete(
                                    defaultKeywordLimit,
                                    this.length
                                )
                            }
                        } else if (isLimitedKeyword) {
                            isLimitedKeyword = !isLimitedKeyword
                        } else {
                            setErrorKeyword(null)
                        }
                    }
                }
            }

        })

        // Returning false from onCreateActionMode stops the selection action mode from starting.
        // The field therefore offers no cut, copy or paste menu on long press.
        binding.editTextKeyword.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {

                }
            }

        // The send key adds a keyword. It checks, in this order, the chip count, a
        // case-insensitive duplicate and the length, and only then inserts the chip and clears the
        // field. Returning true marks the action as handled.
        binding.editTextKeyword.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val str: String = binding.editTextKeyword.text.toString()
                if (keywordList.size >= limitKeyword) {
                    setErrorKeyword(
                        getString(
                            R.string.text_keyword_error_exceed_count_format,
                            limitKeyword
                        )
                    )
                } else {
                    // The comparison trims the typed text and lowercases both sides with
                    // Locale.ROOT. Typing "Love " while a chip "love" exists counts as a
                    // duplicate.
                    val isExist = keywordList.keys.any { it.lowercase(Locale.ROOT) == str.trim().lowercase(Locale.ROOT) }
                    if (isExist) {
                        setErrorKeyword(getString(R.string.text_keyword_error_duplicate))
                    } else if (str.length > defaultKeywordLimit) {
                        setErrorKeyword(getString(R.string.text_keyword_error_exceed_character_format, defaultKeywordLimit))
                    } else {
                        checkInsertKeywordChip(str)
                        binding.editTextKeyword.setText("")
                    }
                }
                true
            } else {
                false
            }
        }
        binding.textViewKeywordCount.text =
            getString(R.string.text_edit_novel_keyword_count, 0, limitKeyword)
        binding.textViewContentWarningCount.text =
            getString(R.string.text_edit_novel_content_warning_count, 0, limitContentWarning)

        var isLimitedContent = false

        // Mirrors the keyword watcher with the 40-character limit and its own isLimitedContent
        // flag. Typing a 41st character shows the length error and trims back to 40.
        binding.editTextContentWarning.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                contentOldWord = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (contentWarningList.size >= limitContentWarning) {
                        if (length == 0) {
                            setErrorContentWarning(null)
                        }
                    } else {
                        if (toString().length > defaultContentWarningLimit) {
                            isLimitedContent = true
                            if (toString().length == defaultContentWarningLimit + 2) {
                                setErrorContentWarning(null)
                            } else if (toString().length == defaultContentWarningLimit + 1) {
                                if (toString().length - contentOldWord.length > 2) {
                                    setErrorContentWarning(null)
                                } else {
                                    setErrorContentWarning(
                                        getString(
                                            R.string.text_content_warning_error_exceed_character_format,
                                            defaultContentWarningLimit
                                        )
                                    )
                                }
                            }
                            if (binding.editTextContentWarning.text.toString().length > defaultContentWarningLimit) {
                                binding.editTextContentWarning.text?.delete(
                                    defaultContentWarningLimit,
                                    this.length
                                )
                            }
                        } else if (isLimitedContent) {
                            isLimitedContent = !isLimitedContent
                        } else {
                            setErrorContentWarning(null)
                        }
                    }
                }
            }

        })

        binding.editTextContentWarning.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {

                }
            }

        // Send on the content-warning field. When the list already holds limitContentWarning items
        // it shows the count error and returns false, so the editor action is reported as not
        // handled.
        binding.editTextContentWarning.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val contentWarning = binding.editTextContentWarning.text.toString()
                if (contentWarningList.size >= limitContentWarning) {
                    setErrorContentWarning(
                        getString(
                            R.string.text_content_warning_error_exceed_count_format,
                            limitContentWarning
                        )
                    )
                    return@setOnEditorActionListener false
                }
                if (contentWarningList.size >= limitContentWarning) {
                    setErrorContentWarning(
                        getString(
                            R.string.text_content_warning_error_exceed_count_format,
                            limitContentWarning
                        )
                    )
                } else {
                    val isExist =
                        contentWarningList.keys.any { it.lowercase(Locale.ROOT) == contentWarning.trim().lowercase(Locale.ROOT) }
                    if (isExist) {
                        setErrorContentWarning(getString(R.string.text_content_warning_error_duplicate))
                    } else if (contentWarning.length > defaultContentWarningLimit) {
                        setErrorContentWarning(
                            getString(
                                R.string.text_content_warning_error_exceed_character_format,
                                defaultContentWarningLimit
                            )
                        )
                    } else {
                        // addContentWarning clears the input only from its after-draw callback,
                        // that is, once the new chip has been laid out.
                        addContentWarning(contentWarning)
                    }
                }
                true
            } else {
                false
            }
        }

        binding.buttonEditIntroduction.setOnClickListener {
             openEditIntroActivity()
        }

        // The dialog starts from the synopsis currently shown. On save it updates the text,
        // mSynopsis and the modified flag, even when the text is unchanged, and then re-evaluates
        // the action.
        binding.buttonEditSynopsis.setOnClickListener {
            EditSynopsisDialogFragment.newInstance(binding.textViewSynopsis.text.toString())
                .apply {
                    onSaveSynopsisListener = object : EditSynopsisDialogFragment.SaveSynopsisListener {
                        override fun onSaveSynopsis(synopsis: String) {
                            setSynopsis(synopsis)
                            mSynopsis = synopsis
                            isShortDescriptionModify = true
                            checkButtonSaveEnabled()
                        }
                    }
                }.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }

        // Deleting is offered only when editing an existing story. deleteStory runs only after the
        // confirmation dialog accepts.
        if (shouldShowDeleteButton()) {
            binding.buttonDeleteNovel.visibility = View.VISIBLE
            binding.buttonDeleteNovel.setOnClickListener {
                DialogUtil.showConfirmDeleteNovelStoryDialog(this) {
                    deleteStory()
                }
            }
        } else {
            binding.buttonDeleteNovel.visibility = View.GONE
        }

        // Toggles the intro preview between the short fixed height and full height. The label and
        // the arrow rotation, 0 or 180 degrees, follow the state.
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

        // The tooltip's size comes from its measured content. Its x is 16dp from the left, and its
        // bottom edge sits at the info icon's top on screen (the icon's y minus the popup height).
        // Being focusable and outside-touchable lets a touch outside close it.
        binding.iconContentWarningInfo.setOnClickListener { infoIcon ->
            val popupBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.background_popup_window_with_border
                )
            )
            popupBinding.textView.text =
                getString(R.string.text_content_warning_tooltip)
            popupWindow.contentView.measure(
                50000,
                50000
            )
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight
            val location = IntArray(2)
            infoIcon.getLocationOnScreen(location)
            popupWindow.showAtLocation(
                binding.layoutRoot, Gravity.NO_GRAVITY,
                16.toPx(), location[1] - popupWindow.height
            )
        }
    }

    /**
     * mCreateStoryModel is assigned first because the title watcher and insertChip compare against
     * it. Tags have parentheses and spaces removed before the comma split, so "(a, b)" becomes
     * chips "a" and "b". Content warnings load without being marked modified.
     */
    override fun initValue() {
        mCreateStoryModel = mWriterStoryInfo ?: WriterStoryInfo()
        binding.editTextStoryTitle.setText(mWriterStoryInfo?.subject ?: "")
        binding.editTextStoryTitle.setSelection(binding.editTextStoryTitle.length())
        // The "change image" label shows at once when the story already has an uploaded or pending
        // image. setImage shows it again after a bitmap loads.
        binding.textViewChangeImage.visibility =
            if (mWriterStoryInfo?.postImage != null || mWriterStoryInfo?.imageUrl != null) View.VISIBLE else View.GONE
        setImage(mWriterStoryInfo?.imageUrl)
        addKeywordChipData(mWriterStoryInfo?.tags?.replace(Regex("[() ]"), ""))
        addContentWarningChipList(mWriterStoryInfo?.contentWarning)
        listContentSegmentDraft = convertToBaseSegment(mWriterStoryInfo?.segments)
        // Recomputed directly rather than taken from the watcher, so the flag matches the title
        // that is now in the field.
        isTitleEnabled = binding.editTextStoryTitle.text.isNotEmpty()
        mSynopsis = mWriterStoryInfo?.synopsis
        setSynopsis(mSynopsis ?: "")
        setWebView()
        addAsteriskToTextView(binding.labelStoryTitle)
        addAsteriskToTextView(binding.labelCategory)
        addAsteriskToTextView(binding.labelIntro)
    }

    private fun getToolbarTitle(): String {
        return if (isNewStory) getString(R.string.text_create_novel_title)  else getString(R.string.text_edit_novel_title)
    }

    private fun shouldShowDeleteButton(): Boolean {
        return !isNewStory
    }

    //<editor-fold desc="Add Keyword Section" defaultstate="collapsed">
    private fun checkInsertKeywordChip(str: String?) {
        // Newlines are removed and the text trimmed before insertion. insertChip ignores a result
        // that is blank. The first callback runs when a chip's close icon is tapped; the second
        // runs after the chip is laid out and scrolls the row to its end.
        val keyword = str?.replace("\n", "")?.trim() ?: ""
        insertChip(keyword,
            keywordList,
            binding.chipGroupKeyWord,
            R.attr.keywordChipStyle,
            {
                binding.textViewKeywordCount.text =
                    getString(R.string.text_edit_novel_keyword_count, keywordList.size, limitKeyword)
                // Removing a chip recomputes the tag flag from scratch, so removing a keyword and
                // adding it back in the same position leaves the tags unmodified.
                isTagModify =
                    TextUtils.join(",", tagsList) != mCreateStoryModel?.tags
                checkButtonSaveEnabled()
                setErrorKeyword(null)
            }, {
                binding.scrollViewKeyWord.smoothScrollTo(
                    binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                    binding.chipGroupKeyWord.y.toInt()
                )
                binding.textViewKeywordCount.text =
                    getString(R.string.text_edit_novel_keyword_count, keywordList.size, limitKeyword)
                isTagModify =
                    TextUtils.join(",", tagsList) != mCreateStoryModel?.tags
                checkButtonSaveEnabled()
            })
    }

    /**
     * Called with one character at a time, so this is true for any single non-whitespace character
     * and false for a space, tab or newline.
     */
    private fun checkAllowedCharacter(source: String) =
        Pattern.compile("\\S+").matcher(source).matches()

    /**
     * "." does not match line terminators by default, so for one character this is false only for
     * characters such as "\n" or "\r".
     */
    private fun checkAllowedContentCharacter(source: String) =
        Pattern.compile(".").matcher(source).matches()

    /**
     * Null or blank tags add nothing. Otherwise every comma-separated piece goes through
     * checkInsertKeywordChip, which also drops empty pieces such as the one between ",,".
     */
    private fun addKeywordChipData(tags: String?) {
        if (tags.isNullOrBlank()) {
            return
        }

        TextUtils.split(tags, ",").forEach { tag ->
            checkInsertKeywordChip(tag)
        }
    }

    //</editor-fold>

    private fun insertChip(
        key: String,
        chipMap: MutableMap<String, Int>,
        group: ChipGroup,
        @AttrRes style: Int,
        callBack: (() -> Unit)?,
        afterDrawCallBack: (() -> Unit)?
    ) {
        // Used for both chip groups. It builds a closable chip, records its text and id in
        // chipMap, schedules afterDrawCallBack, and recomputes the tag flag. Closing the chip
        // removes its view and map entry and then runs callBack. A blank key returns before
        // anything is added or called.
        if (key.isBlank()) {
            return
        }

        val chip = Chip(this, null, style)
        chip.text = key
        chip.id = ViewCompat.generateViewId()
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            group.removeView(chip)
            chipMap.remove(key)
            callBack?.invoke()
        }

        val layoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(
                42.0f
            ).toInt()
        )

        // The chip goes in before the group's current last child, so that child stays at the end.
        // For an empty group the index is -1, which ViewGroup treats as "append".
        group.addView(chip, group.childCount - 1, layoutParam)
        chipMap[chip.text.toString()] = chip.id

        // Posting the callback defers it until after the pending layout pass, so widths used for
        // scrolling are already measured.
        group.post {
            afterDrawCallBack?.invoke()
        }

        isTagModify =
            TextUtils.join(",", tagsList) != mCreateStoryModel?.tags
        checkButtonSaveEnabled()
    }

    /**
     * Warnings are trimmed before insertion. checkModified = false is used for the initial load,
     * so loading chips does not mark the warnings as modified, while removing a chip marks them
     * modified in every case.
     */
    private fun addContentWarning(contentWarning: String, checkModified: Boolean = true) {
        val cWarning = contentWarning.trim()
        insertChip(
            cWarning,
            contentWarningList,
            binding.chipGroupContentWarning,
            R.attr.contentWarningChipStyle,
            {
                binding.textViewContentWarningCount.text =
                    getString(R.string.text_edit_novel_content_warning_count, contentWarningList.size, limitContentWarning)
                setErrorContentWarning(null)
                checkContentWarningModified()
                checkButtonSaveEnabled()
            },
            {
                binding.editTextContentWarning.setText("")
                binding.textViewContentWarningCount.text =
                    getString(R.string.text_edit_novel_content_warning_count, contentWarningList.size, limitContentWarning)
                if (checkModified)
                    checkContentWarningModified()
                checkButtonSaveEnabled()
            })
    }

    /**
     * No comparison with the loaded story is made. Any user add or any removal counts as a change.
     */
    fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    /**
     * Keys in insertion order. Joined with commas, they form the tags string that is saved and
     * compared with the model's tags; chips "a" then "b" give "a,b".
     */
    val tagsList: List<String>
        get() = keywordList.keys.toList()

    /**
     * Only the first limitContentWarning (10) entries are loaded; any further ones are dropped.
     */
    private fun addContentWarningChipList(contentWarning: List<String>?) {
        if (contentWarning == null) return
        contentWarning.take(limitContentWarning).forEach {
            addContentWarning(it, false)
        }
    }

    /**
     * A null or empty message hides the error with gone and restores the normal line colour. Any
     * other message shows the text and turns the underline red.
     */
    private fun setErrorKeyword(message: String?) {
        if (message.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorLine
                )
            )
        } else {
            binding.textViewKeywordError.text = message
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRed))
        }
    }

    /**
     * Unlike the keyword error, this one is hidden with invisible, so its space in the layout
     * stays reserved.
     */
    private fun setErrorContentWarning(message: String?) {
        if (message.isNullOrEmpty()) {
            binding.textViewContentWarningError.text = ""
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
            binding.lineContentWarning.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRed))
        }
    }

    /**
     * The title exactly as typed. It is not trimmed, so a title made only of spaces passes the
     * emptiness check on save.
     */
    private fun getMSubject(): String {
        return binding.editTextStoryTitle.text.toString()
    }

    //<editor-fold desc="Set Category" defaultstate="collapsed">
    private fun setCategoryList(categoryList: List<GroupInfo>?, groupId: Int) {
        // Categories without a short description, or with groupId 0, are dropped. The adapter
        // shows a hint row at position 0, so spinner position n maps to filterList[n - 1];
        // position 3 selects filterList[2].
        val filterList = categoryList?.filter { it.groupShortDescription != null && it.groupId != 0 }
        val categoryList = filterList
            ?.map {
                it.groupShortDescription ?: ""
            }?.toMutableList() ?: mutableListOf()
        val customDropdownAdapter = CustomDropdownWithHintAdapter(this, categoryList)
        customDropdownAdapter.setHint(getString(R.string.text_select_category))
        binding.spinnerCategory?.adapter = customDropdownAdapter
        binding.spinnerCategory?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting the hint row changes nothing, so the previous category and flags stay
                // in place.
                if (position != 0) {
                    mGroupId = filterList?.get(position - 1)?.groupId ?: 0
                    mGroupSubject = filterList?.get(position - 1)?.groupSubject ?: ""
                    isSelectedCategory = mGroupId != 0
                    isCategoryModify = isSelectedCategory && mGroupId != (mCreateStoryModel?.groupId ?: 0)
                    checkButtonSaveEnabled()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // Runs after the spinner is attached. setSelection fires onItemSelected, which sets
        // isSelectedCategory and the modified flag. A groupId not in the list gives index -1,
        // selects the hint and leaves mGroupId at 0.
        binding.spinnerCategory?.post {
            val index = filterList?.indexOfFirst { it.groupId == groupId } ?: -1
            // The spinner's first row is the hint, so the list index is one less than the spinner position
            mGroupId = filterList?.getOrNull(index)?.groupId ?: 0
            mGroupSubject = filterList?.getOrNull(index)?.groupSubject ?: ""
            binding.spinnerCategory?.setSelection(index + 1)
        }
    }

    //</editor-fold>

    private fun setWebView() {
        // Two modes. With no draft segments, it loads a static hint page with the app font and
        // hides read-more, leaving isIntroEnabled untouched. With segments, it marks the intro
        // present, renders them through HtmlParser with the introduction template, and shows
        // read-more.
        if (listContentSegmentDraft.isNullOrEmpty() == true) {
            binding.webView?.run {
                setBackgroundColor(Color.parseColor(bgColor))
                // A hardware layer is set on the view only when the window itself is not
                // hardware-accelerated.
                if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                WebView.setWebContentsDebuggingEnabled(false)
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                loadDataWithBaseURL(
                    "http://localhost/", "<html>\n" +
                            "<style>\n" +
                            "@font-face { font-family:font-rec; src: url('file:///android_asset/fonts/mn_pae_thai_med_3_2_1.ttf');}\n" +
                            "body { margin : 8px 16px;}</style>\n" +
                            "<body>\n" +
                            "<div id=\"content\" style=\"font-size: 20px; font-weight: lighter; word-wrap: break-word; color: " + this@BaseCoverNovelActivity.getColorCode(
                        com.melnevex.shared.models.R.color.colorTextGrayDayNight
                    ) + "; font-family: font-rec;\">\n" +
                            getString(R.string.text_edit_introduction_hint) +
                            "</div>\n" +
                            "</body>\n" +
                            "</html>",
                    "text/html",
                    "utf-8",
                    null
                )
                visibility = View.VISIBLE
            }
            binding.layoutReadMore.gone()
            return
        }

        // The draft is copied into a ListSegmentInfo, because that list type is what HtmlParser
        // takes.
        val list = ListSegmentInfo().apply {
            listContentSegmentDraft?.let { addAll(it) }
        }

        isIntroEnabled = true
        checkButtonSaveEnabled()

        // The parser gets the segment list, an empty map and no third argument. Background colours
        // follow the current night mode setting.
        val introductionParser = HtmlParser(list, hashMapOf(), null)
        introductionParser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode)
        introductionParser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel_with_padding.html"
        val html = introductionParser.buildToHtml(this@BaseCoverNovelActivity)
        binding.buttonEditIntroduction.setText(getString(R.string.edit))
        binding.webView?.run {
            setBackgroundColor(Color.TRANSPARENT)
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            WebView.setWebContentsDebuggingEnabled(false)
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
            visibility = View.VISIBLE
        }

        binding.layoutReadMore.visible()
    }

    //<editor-fold desc="Set Title and Image" defaultstate="collapsed">
    private fun addAsteriskToTextView(textView: TextView) {
        // Appends a "*" and spans only that last character: raised by 4dp and coloured red.
        // Calling this twice on the same view would add a second asterisk.
        val text = textView.text.toString()
        val ssBuilder = SpannableStringBuilder("$text*")
        ssBuilder.setSpan(
            SuperscriptRelativeSpan("*", Utils.dpToPx(4f).toInt()),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorTextRedLight
                )
            ),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = ssBuilder
    }

    /**
     * The picker offers gallery and camera and crops to a fixed 5:7 rectangle, output as JPEG. The
     * result reaches setImage through the cropImage callback.
     */
    private fun pickPhoto() {
        cropImage.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = true)
                setAllowFlipping(false)
                setAspectRatio(5, 7)
                setAutoZoomEnabled(true)
                setGuidelines(CropImageView.Guidelines.ON)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setBorderCornerThickness(16f)
                setSnapRadius(16f)
                setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                setAutoZoomEnabled(true)
            }
        )
    }

    /**
     * Accepts a Uri (a freshly cropped pick) or a String (the story's existing image URL); other
     * values, and null, are ignored. Glide decodes a bitmap, and onResourceReady returns true so
     * Glide does not put it into the view; the callback shows a resized copy instead.
     */
    private fun setImage(image: Any?) {
        if (image == null) {
            return
        }
        if (image is Uri || image is String) {
            Glide.with(this).asBitmap().load(image).listener(object :
                RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's normal path for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        binding.textViewChangeImage.visible()
                        // Palette runs asynchronously. The gradient has six evenly spaced colours:
                        // the light vibrant tint at the top, then five background colours. The
                        // tint therefore fades into the background within the top fifth of
                        // layoutInfo.
                        Palette.from(resource).generate { palette ->
                            val lightVibrantColor = palette?.getLightVibrantColor(
                                ContextCompat.getColor(
                                    this@BaseCoverNovelActivity,
                                    com.melnevex.shared.models.R.color.colorTransparent
                                )
                            )
                            val normalColor = ContextCompat.getColor(
                                this@BaseCoverNovelActivity,
                                com.melnevex.shared.models.R.color.colorWindowBackground
                            )
                            val drawable = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                                    lightVibrantColor!!,
                                    normalColor,
                                    normalColor,
                                    normalColor,
                                    normalColor,
                                    normalColor
                                )
                            )
                            binding.layoutInfo.background = drawable
                            val stream = ImageResizer().resizeBitmap(resource)
                            binding.textViewAddImage.gone()
                            isImageEnabled = true
                            // Only a picked Uri is Base64-encoded into postImage and marks the
                            // image modified. An existing URL leaves postImage unchanged, so the
                            // stored imageUrl still identifies the cover.
                            if (image is Uri) {
                                mCreateStoryModel?.postImage =
                                    Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                                isImageModify = true
                            }
                            checkButtonSaveEnabled()
                            binding.imageViewCover.setImageBitmap(
                                BitmapFactory.decodeByteArray(
                                    stream.toByteArray(),
                                    0,
                                    stream.toByteArray().size
                                )
                            )
                        }
                    }
                    return true
                }

            }).into(binding.imageViewCover)
        }
    }

    //</editor-fold>

    //<editor-fold desc="Menu Section" defaultstate="collapsed">
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Checks run in order: title, cover image, category, introduction. The first that fails
        // shows its error and returns false. A new story then asks for confirmation before
        // uploading, while an edit uploads at once. Every other item falls through to the
        // superclass.
        when (item.itemId) {
            R.id.menu_action -> {
                if (getMSubject().isEmpty()) {
                    showErrorDialog(message = getString(R.string.text_edit_cover_please_input_title))
                    return false
                }
                // The image check uses the model, so either a newly encoded postImage or the
                // story's existing imageUrl satisfies it.
                if (mCreateStoryModel?.postImage == null && mCreateStoryModel?.imageUrl == null) {
                    showErrorDialog(message = getString(R.string.text_edit_cover_please_cover_image))
                    return false
                }
                if (!isSelectedCategory) {
                    showErrorDialog(message = getString(R.string.text_edit_cover_please_choose_category))
                    return false
                }
                if (listContentSegmentDraft.isNullOrEmpty()) {
                    showErrorDialog(message = getString(R.string.text_edit_cover_please_input_introduction))
                    return false
                }

                if (isNewStory) {
                    ConfirmOptionBottomSheet.newInstance(
                        getString(R.string.text_create_novel_dialog_title),
                        onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                uploadStoryToServer(mCreateStoryModel)
                            }
                        },
                        confirmText = getString(R.string.text_create_novel_dialog_confirm_text),
                        cancelText = getString(com.tapjoy.sdk.R.string.cancel)
                    ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
                } else {
                    uploadStoryToServer(mCreateStoryModel)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //</editor-fold>

    private fun uploadStoryToServer(createStoryModel: WriterStoryInfo?) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. Intro
        // images are uploaded first; if that fails, the loading dialog closes and nothing else
        // happens here. Only after that are the form values copied into the model and sent.
        lifecycleScope.launch {
            mCreateStoryModel?.groupId = mGroupId
            mCreateStoryModel?.groupSubject = mGroupSubject
            loadingDialog.show()

            val uploadResult =
                editNovelViewModel.checkUploadImage(this@BaseCoverNovelActivity, listContentSegmentDraft)
            if (!uploadResult.isSucceeded) {
                loadingDialog.dismiss()
                return@launch
            }

            // Comments are set to 0 on every save. The writer name comes from the signed-in
            // profile, or is empty when unavailable.
            createStoryModel?.apply {
                allowComment = 0
                writerName =
                    AppConfig.getInstance()?.userInfoModel?.userProfileModel?.displayName
                        ?: ""
                tags = TextUtils.join(",", tagsList)
                subject = getMSubject()
                segments = convertToGodSegment(listContentSegmentDraft)
                synopsis = mSynopsis
                // An empty chip list sends null rather than an empty list.
                contentWarning = contentWarningList.keys.takeIf { it.isNotEmpty() }?.toMutableList()
            }

            if (isNewStory) {
                // On success a fixed message is shown, with finish() passed as its callback. On
                // error, the message inside the TunwalaiErrorException is shown, or the generic
                // error text when that message is null.
                when (val result = editNovelViewModel.addStory(
                    UserStorage.melnevexIdOrNull ?: "",
                    createStoryModel!!
                )) {
                    is Result.Success -> {
                        DialogUtil.showMessage(this@BaseCoverNovelActivity, "สร้างนิยายสำเร็จ") {
                            finish()
                        }
                    }
                    is Result.Error -> {
                        showErrorDialog(
                            message = (result.throwable as TunwalaiErrorException).errorInfo.message
                                ?: getString(R.string.text_error)
                        )
                    }
                    is Result.Loading -> {
                    }
                }
                loadingDialog.dismiss()
            } else {
                // On success the local intro draft is deleted, and the returned story goes back to
                // the caller under EXTRA_DATA with RESULT_OK before finishing.
                when (val result = editNovelViewModel.editStory(
                    UserStorage.melnevexIdOrNull ?: "",
                    mStoryId,
                    createStoryModel!!
                )) {
                    is Result.Success -> {
                        val data = result.data
                        deleteIntroFromDatabase()
                        val intent = Intent().apply {
                            putExtra(EXTRA_DATA, data)
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    is Result.Error -> {
                        showErrorDialog(
                            message = (result.throwable as TunwalaiErrorException).errorInfo.message
                                ?: getString(R.string.text_error)
                        )
                    }
                    is Result.Loading -> {
                    }
                }
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Uses the callback API rather than the view model. On success, the result carries "is_delete"
     * = true and the local intro draft is removed before finishing. On error the server's error is
     * shown and the screen stays open. A missing user id is sent as "0".
     */
    internal fun deleteStory() {
        loadingDialog.show()
        StoryWriterAPI.deleteStory(
            UserStorage.melnevexId ?: "0",
            mStoryId,
            object : IRequestListener<BaseCreateStory> {
                override fun onComplete(result: BaseCreateStory) {
                    loadingDialog.dismiss()
                    val intent = Intent()
                    intent.putExtra("is_delete", true)
                    deleteIntroFromDatabase()
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    loadingDialog.dismiss()
                    DialogUtil.showErrorMessage(this@BaseCoverNovelActivity, errorInfo)
                }
            })
    }

    /**
     * The draft is keyed by the story id as a string, the same key that getIntroFromDataBase and
     * openEditIntroActivity use. The completion callback does nothing.
     */
    internal fun deleteIntroFromDatabase() {
        viewModel.deleteIntro(mStoryId.toString()) {}
    }

    /**
     * For a new story the action is enabled whenever this runs; the real checks happen when it is
     * tapped. For an existing story, for example with all four fields present and only the
     * synopsis edited, isShortDescriptionModify alone is enough to enable it.
     */
    internal fun checkButtonSaveEnabled() {
        if (isNewStory) {
            mMenu?.findItem(R.id.menu_action)?.isEnabled = true
        } else {
            mMenu?.findItem(R.id.menu_action)?.isEnabled =
                isTitleEnabled && isImageEnabled && isSelectedCategory && isIntroEnabled
                        && (isTitleModify || isCategoryModify || isTagModify || isContentWarningModify
                        || isIntroModify || isImageModify || isShortDescriptionModify)
        }
    }

    private fun initService() {
        // Starts the category request. Its result arrives through the category LiveData observed
        // in onCreate.
        editNovelViewModel.getCategory(this)
    }

    //<editor-fold desc="Introduction Section" defaultstate="collapsed">
    private fun openCreateIntroActivity() {
        // The story id goes as "storyLocalId" and the fixed id "intro" as "chapterLocalId". A fade
        // transition replaces the default animation.
        val intent = Intent(this, CreateIntroductionNovelActivity::class.java)
        intent.putExtra("storyLocalId", mStoryId.toString())
        intent.putExtra("chapterLocalId", "intro")
        startActivityForResult(intent, REQUEST_CODE_CREATE_INTRO)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun openEditIntroActivity() {
        // The intro payload carries the story id, group and the model's current segments.
        val introInfo = NovelIntroInfo().apply {
            storyId = mStoryId.toString()
            groupId = mCreateStoryModel?.groupId
            segments = mCreateStoryModel?.segments ?: arrayListOf()
        }

        val segments = introInfo.segments

        // With no segments there is nothing to store, so the editor opens directly.
        if (segments.isNullOrEmpty()) {
            openCreateIntroActivity()
            return
        }

        // The editor is opened only after the save completes. The segments are then already stored
        // under the same story id the editor receives.
        viewModel.saveStoryIntro(introInfo) {
            openCreateIntroActivity()
        }
    }

    private fun getIntroFromDataBase() {
        // The observer fires with the stored draft and again on each later change. isModify marks
        // the intro as changed. An empty draft leaves the current introduction alone; otherwise
        // its segments replace both the model's and the draft, and the preview is rebuilt.
        val introLiveData = viewModel.getStoryIntro(mStoryId.toString())
        introLiveData.observe(this, androidx.lifecycle.Observer { result ->
            if (result?.isModify == true) {
                isIntroModify = true
            }
            if (result?.segments.isNullOrEmpty()) {
                return@Observer
            }
            mCreateStoryModel?.segments = (result?.segments as? List<GodSegmentInfo>) ?: arrayListOf()
            listContentSegmentDraft = result?.segments ?: arrayListOf()
            setWebView()
        })
    }

    /**
     * Only paragraphs and images are converted; any other segment type is skipped. A missing
     * alignment becomes the Left value. A null list gives an empty result.
     */
    private fun convertToGodSegment(baseSegments: List<BaseSegment>?): List<GodSegmentInfo> {
        val result = mutableListOf<GodSegmentInfo>()
        baseSegments?.forEach { baseSegment ->
            when (baseSegment) {
                is SegmentParagraph -> {
                    result.add(GodSegmentInfo().also {
                        it.textNodes = baseSegment.textNodes
                        it.styleFlags = baseSegment.styleFlags?.toList()
                        it.alignment = baseSegment.alignment ?: ParagraphAlignment.Left.value
                        it.type = SegmentType.Paragraph
                    })
                }
                is SegmentImage -> {
                    result.add(GodSegmentInfo().also {
                        it.imageUrl = baseSegment.imageUrl
                        it.alignment = baseSegment.alignment ?: ParagraphAlignment.Left.value
                        it.type = SegmentType.Image
                    })
                }
            }
        }

        return result
    }

    /**
     * The reverse of convertToGodSegment. Types other than Paragraph and Image are dropped, so
     * [Paragraph, Image, other] yields two segments. Missing text nodes or style flags become
     * empty collections.
     */
    private fun convertToBaseSegment(godSegments: List<GodSegmentInfo>?): List<BaseSegment> {
        val segments = mutableListOf<BaseSegment>()
        godSegments?.forEach { godSegmentInfo ->
          when(godSegmentInfo.type) {
              SegmentType.Paragraph -> {
                  segments.add(SegmentParagraph().apply {
                      textNodes = godSegmentInfo.textNodes?.toMutableList() ?: mutableListOf()
                      styleFlags = godSegmentInfo.styleFlags?.toSet() ?: emptySet()
                      alignment = godSegmentInfo.alignment
                  })
              }
              SegmentType.Image -> {
                  segments.add(SegmentImage().apply {
                      imageUrl = godSegmentInfo.imageUrl
                      alignment = godSegmentInfo.alignment
                  })
              }
              else -> {}
          }
        }

        return segments
    }

    /**
     * The button reads "edit" when a synopsis exists and "add" when it is empty. The whole text
     * gets an IndentSpan with 24dp.
     */
    internal fun setSynopsis(synopsis: String) {
        if (synopsis.isNotEmpty()) binding.buttonEditSynopsis.text = getString(R.string.edit)
        else binding.buttonEditSynopsis.text = getString(R.string.text_edit_novel_add)
        val spannableString = SpannableStringBuilder(synopsis)
        spannableString.setSpan(
            IndentSpan(1, Utils.dpToPx(24.0f).toInt()),
            0,
            synopsis.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textViewSynopsis.text = spannableString
    }

    /**
     * Every validation and server error on this screen goes through this bottom sheet. The title
     * is null unless one is passed.
     */
    private fun showErrorDialog(title: String? = null, message: String) {
        ErrorBottomSheetDialogFragment.newInstance(title, message).show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    //</editor-fold>

    private inner class KeyWordValidateFilter : InputFilter {
        /**
         * Listed before LengthFilter on the keyword field, so whitespace is cut before the length
         * cap is applied.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Each inserted character must match "\S+", so the first whitespace character stops
            // the scan. Only the inserted text before that character is kept, and the field's
            // existing text stays. Returning null tells the framework to apply the change as
            // given. For example, pasting "ab c" inserts "ab".
            for (i in start until end) {
                val words = source?.get(i) ?: ""
                if (!checkAllowedCharacter(words.toString())) {
                    return source?.subSequence(start, i) ?: ""
                }

            }
            return null
        }
    }

    /**
     * Checks each inserted character for a line terminator. At the first one found, it replaces
     * the field's whole text with the inserted text before that character, moves the cursor to the
     * end and stops scanning. Whether or not one is found, it returns null.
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
                val words = source?.get(i) ?: ""
                if (!checkAllowedContentCharacter(words.toString())) {
                    binding.editTextContentWarning.setText(
                        source?.toString()?.substring(
                            0,
                            i
                        ) ?: ""
                    )
                    binding.editTextContentWarning.setSelection(binding.editTextContentWarning.length())
                    break
                }

            }
            return null
        }
    }
}
