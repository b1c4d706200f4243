/*
 * Runs a form screen where a writer enters an ebook title, picks a category, writes a synopsis,
 * adds keyword and content-warning chips and picks a cropped cover image, then submits it as a new
 * ebook. onCreate inflates the binding and calls initView, initValue and initService in that
 * order. initView sets up insets and tap-to-focus, initValue wires the inputs, and initService
 * starts the category fetch that fills the spinner. Keywords and content warnings are kept in two
 * insertion-ordered maps from chip text to chip view id, and insertChip and each chip's close icon
 * keep these maps in step with their ChipGroups. Saving runs checkContent, then reSizeImage passes
 * the cover Uri to EbookUploadImageCenter, whose resized bytes go through encodeImage into
 * saveDataToCreateEBook, which posts the request and finishes with RESULT_OK on success.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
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

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CreateEBookReq
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.adapter.CustomDropdownWithHintAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityCreateEbookBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.lib.chatnovel.activity.PickCropImage

import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import utils.Utils

/**
 * Overrides BaseActivity's getScreenName, initView and initValue hooks; onCreate calls both init
 * hooks itself, right after the content view is set.
 */
class CreateEBookActivity : BaseActivity() {
    companion object {
        /**
         * A keyword may hold at most 20 characters, and at most 40 keyword chips are allowed. The
         * keyword field itself accepts 22 characters (MAX_KEYWORD_LENGTH + 2), so the watcher can
         * see an overflow before trimming back to 20.
         */
        private const val MAX_KEYWORD_COUNT = 40
        private const val MAX_KEYWORD_LENGTH = 20
        /**
         * A content warning may hold at most 40 characters, and at most 10 warning chips are
         * allowed. The warning field accepts 42 characters, for the same overflow detection as
         * keywords.
         */
        private const val MAX_CONTENT_WARNING_COUNT = 10
        private const val MAX_CONTENT_WARNING_LENGTH = 40
        const val CREATE_NEW_EBOOK = 434
        const val EBOOK_ID = "ebookId"
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.CREATE_EBOOK.screenName
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Content now draws behind the system bars, so the insets listener below has to supply the
        // top and bottom margins itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Resizes the root on every insets change. The top margin is the status-bar inset. The
        // bottom margin is the keyboard height while the keyboard shows, otherwise the
        // navigation-bar height. For example, a visible 900 px keyboard gives a 900 px bottom
        // margin; when it hides, the margin drops back to, say, 48 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())

            val bottomPadding =
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) keyboard.bottom else systemBars.bottom
            // Assumes the root's layout params are MarginLayoutParams; any other params type makes
            // this cast throw.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    leftMargin,
                    systemBars.top,
                    rightMargin,
                    bottomPadding
                )
            }
            // When the keyboard is up and the content-warning field has focus, scrolls down 36dp
            // once its visible rect's bottom lies below the top of the keyboard.
            if (insets.isVisible(WindowInsetsCompat.Type.ime()) && currentFocus?.id == binding.edtEbookWarning.id) {
                val scrollBounds = Rect()
                currentFocus?.getGlobalVisibleRect(scrollBounds)
                // window.decorView.height - keyboard.bottom is the keyboard's top edge in window
                // coordinates, so this is true when the focused field ends behind the keyboard.
                if (scrollBounds.bottom > window.decorView.height - keyboard.bottom) {
                    binding.nestedScrollV.scrollBy(0, 36.toPx())
                }
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Marks the title and category labels as required with a red trailing asterisk.
        addAsteriskToTextView(binding.tvEbookName)
        addAsteriskToTextView(binding.tvCategory)

        // Treats a short, nearly stationary touch on the keyword chip row as a tap that focuses
        // the keyword field and opens the keyboard. Any other gesture falls through to normal
        // scrolling. startX and startTime belong to this listener object and are reset on each
        // ACTION_DOWN.
        binding.scrollViewKeyWord.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0
            var startTime: Long = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startX = event.x.toInt()
                    startTime = System.currentTimeMillis()
                    // Returning false on down leaves the gesture to the scroll view, so dragging
                    // the row still scrolls it.
                    return false
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Counts as a tap only if the horizontal movement stays within the touch slop
                    // and the duration within the jump-tap timeout. Vertical movement is not
                    // checked.
                    return if ((Math.abs(startX - event.x) <= ViewConfiguration.get(this@CreateEBookActivity).scaledTouchSlop
                                && Math.abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout())
                    ) {
                        if (!binding.editTextKeyword.isFocused()) {
                            binding.editTextKeyword.requestFocus()
                        }
                        Util.showKeyboard(this@CreateEBookActivity, binding.editTextKeyword)
                        // Consuming the up event keeps the scroll view from also acting on the
                        // tap.
                        true
                    } else {
                        false
                    }
                } else {
                    return false
                }
            }
        })
        // Gives the content-warning chip row the same tap-to-focus handling, aimed at the warning
        // field.
        binding.scrollViewContentWarning.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0
            var startTime: Long = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startX = event.x.toInt()
                    startTime = System.currentTimeMillis()
                    return false
                } else if (event.action == MotionEvent.ACTION_UP) {
                    return if ((Math.abs(startX - event.x) <= ViewConfiguration.get(this@CreateEBookActivity).scaledTouchSlop
                                && Math.abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout())
                    ) {
                        if (!binding.edtEbookWarning.isFocused()) {
                            binding.edtEbookWarning.requestFocus()
                        }
                        Util.showKeyboard(this@CreateEBookActivity, binding.edtEbookWarning)
                        true
                    } else {
                        false
                    }
                } else {
                    return false
                }
            }
        })
    }

    /**
     * Appends "*" to the label's current text and styles only that last character, with a
     * SuperscriptRelativeSpan built from "*" and 4dp in pixels, plus a red foreground colour. For
     * example, "Title" becomes "Title*", with both spans covering index 5 to 6.
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val text = textView.text.toString()
        val spannable = SpannableStringBuilder("$text*")

        spannable.setSpan(
            SuperscriptRelativeSpan(
                "*",
                Utils.dpToPx(4f).toInt()
            ),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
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

        // The asterisk is built from the text as it is now, so a second call on the same view
        // would add another asterisk.
        textView.text = spannable
    }

    /**
     * Set in onCreate before any init hook runs; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCreateEbookBinding
    private val ebookCategoryViewModel: EbookCategoryViewModel by viewModel()

    /**
     * Read from UserStorage once, on first access; later changes in storage are not seen by this
     * screen.
     */
    private val userInfoModel: UserInfoModel? by lazy { UserStorage.userInfoModel }
    /**
     * Never reassigned in this class, so reSizeImage passes the string "0" as the ebook id.
     */
    private var eBookId: Long? = 0
    /**
     * These three flags are set when the user changes content warnings, the synopsis or keywords,
     * respectively.
     */
    private var isContentWarningModify = false
    internal var isShortDescriptionModify = false
    private var isTagModify = false
    /**
     * -1 means no category has been picked yet, and checkContent rejects it. Picking a non-hint
     * spinner row replaces it with that category's id.
     */
    private var selectCategoryId: Int? = -1
    /**
     * Written by the synopsis dialog. The save path reads the rendered intro text instead of this
     * field.
     */
    internal var mSynopsis: String? = null

    //keyword
    private val keywordList = LinkedHashMap<String, Int>()
    /**
     * Holds the field text from before the latest edit. The watcher uses it to tell a
     * multi-character paste from typing one character.
     */
    private var keywordOldWord = ""
    /**
     * Builds a new snapshot list on every read.
     */
    private val tagsList: List<String> get() = keywordList.keys.toList()

    //ContentWarning
    private val contentWarningList = LinkedHashMap<String, Int>()
    private var contentOldWord = ""


    private val loadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initValue relies on views that initView has already prepared. initService runs last, so
        // the spinner fills asynchronously once categories arrive.
        initView()
        initValue()
        initService()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Nothing is uploaded unless all required fields pass checkContent; only then does
        // reSizeImage start the cover-encode-and-submit chain.
        if (item.itemId == R.id.menu_save) {
            if (checkContent()) {
                reSizeImage()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initValue() {

        // The first filter cuts input at its first whitespace character. The second caps the field
        // at 22 characters, so the watcher can see up to two characters of overflow.
        binding.editTextKeyword.filters = arrayOf(
            KeyWordValidateFilter(), InputFilter.LengthFilter(MAX_KEYWORD_LENGTH + 2)
        )
        //keyword
        var isLimitedKeyword = false
        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let { keywordOldWord = it.toString() }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val currentTextLength: Int = s.toString().length
                    // Once 40 keywords exist, the watcher leaves any count error in place and
                    // clears it only when the field is emptied.
                    if (keywordList.size >= MAX_KEYWORD_COUNT) {
                        if (s.length == 0) {
                            setErrorKeyword(null)
                        }
                    } else if (currentTextLength > MAX_KEYWORD_LENGTH) {
                        isLimitedKeyword = true
                        if (s.toString().length == MAX_KEYWORD_LENGTH + 2) {
                            setErrorKeyword(null)
                        } else if (s.toString().length == MAX_KEYWORD_LENGTH + 1) {
                            if (s.toString().length - keywordOldWord.length > 2) {
                                setErrorKeyword(null)
                            } else {
                                setErrorKeyword(
                                    getString(
                                        R.string.text_keyword_error_exceed_character_format,
                                        MAX_KEYWORD_LENGTH
                                    )
                                )
                            }
                        }
                        if (binding.editTextKeyword.text.toString().length > MAX_KEYWORD_LENGTH) {
                            // This delete re-triggers the watcher with 20 characters. That nested
                            // call lands in the isLimitedKeyword branch.
                            binding.editTextKeyword.text?.delete(MAX_KEYWORD_LENGTH, s.length)
                        }
                    } else if (isLimitedKeyword) {
                        isLimitedKeyword = false
                    } else
                        setErrorKeyword(null)
                }
            }
        })
        // Suppresses the text selection action menu
        binding.editTextKeyword.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        // On the keyboard's send action, the checks run in this order: the 40-keyword cap, a
        // case-insensitive duplicate check on trimmed text using Locale.ROOT, then the raw length.
        // Only when all pass is a chip inserted. For example, with "Magic" already added, sending
        // "magic" shows the duplicate error. Returns true only for the send action, so other IME
        // actions keep their default handling.
        binding.editTextKeyword.setOnEditorActionListener check@{ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val text = binding.editTextKeyword.text.toString()
                if (keywordList.size >= MAX_KEYWORD_COUNT) {
                    setErrorKeyword(
                        getString(
                            R.string.text_keyword_error_exceed_count_format,
                            MAX_KEYWORD_COUNT
                        )
                    )
                } else if (keywordList.keys.any { it.lowercase(Locale.ROOT) == text.trim().lowercase(Locale.ROOT) }) {
                    setErrorKeyword(getString(R.string.text_keyword_error_duplicate))
                } else if (text.length > MAX_KEYWORD_LENGTH) {
                    setErrorKeyword(
                        getString(
                            R.string.text_keyword_error_exceed_character_format,
                            MAX_KEYWORD_LENGTH
                        )
                    )
                } else {
                    //save
                    checkInsertKeywordChip(text)
                    // Clearing the field fires the watcher with empty text, which clears any
                    // keyword error.
                    binding.editTextKeyword.setText("")
                }
                return@check true
            }
            return@check false
        }
        // Starts the keyword counter at 0 of 40. The chip callbacks in checkInsertKeywordChip keep
        // it updated.
        binding.textViewKeywordCount.text = getString(
            R.string.text_edit_novel_keyword_count,
            0,
            MAX_KEYWORD_COUNT
        )

        //Content Warning
        binding.tvWarningResult.text =
            getString(R.string.text_ebook_content_warning_count, 0)

        // Same whitespace cut as the keyword field, with a 42-character cap
        // (MAX_CONTENT_WARNING_LENGTH + 2).
        binding.edtEbookWarning.filters = arrayOf(
            ValidateFilter(), InputFilter.LengthFilter(MAX_CONTENT_WARNING_LENGTH + 2)
        )
        // Plays the same role for the warning field as isLimitedKeyword does for keywords: it
        // stops the nested afterTextChanged caused by trimming from clearing the error.
        var isLimitedContent = false
        binding.edtEbookWarning.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                contentOldWord = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val currentTextLength: Int = s.toString().length
                    val currentWordCount: Int = contentWarningList.size
                    // Mirrors the keyword watcher with the 10-item and 40-character limits. A
                    // typed 41st character shows the limit error; a 41- or 42-character paste is
                    // trimmed silently.
                    if (currentWordCount >= MAX_CONTENT_WARNING_COUNT) {
                        if (s.length == 0) {
                            setErrorContentWarning(null)
                        }
                    } else if (currentTextLength > MAX_CONTENT_WARNING_LENGTH) {
                        isLimitedContent = true
                        if (s.toString().length == MAX_CONTENT_WARNING_LENGTH + 2) {
                            setErrorContentWarning(null)
                        } else if (s.toString().length == MAX_CONTENT_WARNING_LENGTH + 1) {
                            if (s.toString().length - contentOldWord.length > 2) {
                                setErrorContentWarning(null)
                            } else {
                                setErrorContentWarning(
                                    getString(
                                        R.string.text_content_warning_error_exceed_character_format,
                                        MAX_CONTENT_WARNING_LENGTH
                                    )
                                )
                            }
                        }
                        // Reads the field's length again before deleting. The delete re-enters
                        // this watcher, which then only resets isLimitedContent.
                        val oldTextLength = binding.edtEbookWarning.text?.length ?: 0
                        if (oldTextLength > MAX_CONTENT_WARNING_LENGTH) {
                            binding.edtEbookWarning.text?.delete(
                                MAX_CONTENT_WARNING_LENGTH,
                                s.length
                            )
                        }
                    } else if (isLimitedContent) {
                        isLimitedContent = false
                    } else
                        setErrorContentWarning(null)
                }
            }
        })


        // The send action runs the count, duplicate and length checks in the same order as
        // keywords, but its error strings take no format arguments. The field is not cleared here;
        // addContentWarning's posted action empties it after the chip is added.
        binding.edtEbookWarning.setOnEditorActionListener check@{ v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val text = binding.edtEbookWarning.text.toString()
                if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                    setErrorContentWarning(getString(R.string.text_error_exceed_count_format))
                } else if (contentWarningList.keys.any { it.lowercase(Locale.ROOT) == text.trim().lowercase(Locale.ROOT) }) {
                    setErrorContentWarning(getString(R.string.text_error_duplicate))
                } else if (text.length > MAX_CONTENT_WARNING_LENGTH) {
                    setErrorContentWarning(
                        getString(
                            R.string.text_error_exceed_character_format
                        )
                    )
                } else {
                    addContentWarning(text)
                    // Resets the previous-text snapshot so the next paste check starts from an
                    // empty field.
                    contentOldWord = ""
                }
                return@check true
            }
            return@check false
        }
        // Suppresses the text selection action menu
        binding.edtEbookWarning.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
                override fun onDestroyActionMode(mode: ActionMode?) {}
            }

        // Opens the synopsis editor pre-filled with the current intro text. Its save callback
        // stores the text, marks the synopsis as changed and renders it with setSynopsis.
        binding.tvIntroAdd.setOnClickListener {
            EditSynopsisDialogFragment.newInstance(
                binding.tvEbookIntro.text.toString(),
                true
            ).apply {
                setOnSaveSynopsisListener { synopsis ->
                    this@CreateEBookActivity.mSynopsis = synopsis
                    this@CreateEBookActivity.isShortDescriptionModify = true
                    this@CreateEBookActivity.setSynopsis(synopsis)
                }
            }.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }

        // Shows a tooltip popup above the info icon. The popup's width and height come from its
        // content's measured size, it is focusable and dismisses on outside touch.
        binding.imvInfo.setOnClickListener {
            val inflater = layoutInflater
            val binding: PopupTooltipTextViewBinding =
                PopupTooltipTextViewBinding.inflate(inflater, null, false)
            val popupWindow = PopupWindow(this)

            popupWindow.contentView = binding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.background_popup_window_with_border
                )
            )

            binding.textView.text = getString(R.string.text_ebook_tooltip_warning)

            popupWindow.contentView.measure(50000, 50000)

            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            // Places the popup 16dp from the root's left edge, with its bottom at the icon's top
            // on screen. For example, an icon top at y=800 and a popup 200 px tall give y=600.
            val anchorLocation = IntArray(2)
            it.getLocationOnScreen(anchorLocation)
            popupWindow.showAtLocation(
                this.binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                anchorLocation[1] - popupWindow.height
            )
        }

        binding.imageCover.setOnClickListener {
            startPickImage()
        }
        bindData()
    }


    /**
     * Hides the keyboard and switches the button label to edit or add depending on whether the
     * synopsis is empty. It then sets the text with an IndentSpan built from 1 and 24dp in pixels
     * across the whole synopsis.
     */
    internal fun setSynopsis(synopsis: String) {
        hideKeyboard()
        if (synopsis.isNotEmpty()) {
            binding.tvIntroAdd.text = getString(R.string.edit)
        } else {
            binding.tvIntroAdd.text = getString(R.string.text_edit_novel_add)
        }
        val span = SpannableStringBuilder(synopsis)
        span.setSpan(
            Utils.dpToPx(24f)
                .let { IndentSpan(1, it.toInt()) },
            0,
            synopsis.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The save path later reads this view's text with toString, which keeps the characters and
        // drops the span.
        binding.tvEbookIntro.text = span
    }

    private fun initService() {
        getCategoryList()
    }

    /**
     * Checks the title, then the category, then the cover. The first missing field shows a long
     * toast and returns false. Only emptiness is checked, so a title made only of spaces passes.
     */
    private fun checkContent(): Boolean {
        if (binding.edtEbookTitle.text.toString().isEmpty()) {
            Toast.makeText(this, "กรุณาระบุชื่ออีบุ๊ก", Toast.LENGTH_LONG).show()
            return false
        } else if (selectCategoryId == -1) {
            Toast.makeText(this, "กรุณาเลือกหมวด", Toast.LENGTH_LONG).show()
            return false
        } else if (mSelectImageProfileUri == null) {
            Toast.makeText(this, "กรุณาเพิ่มรูปปก", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Set from the cropped file's path. Both checkContent and reSizeImage require it to be
     * non-null.
     */
    private var mSelectImageProfileUri: Uri? = null

    /**
     * Runs only when UserStorage.melnevexIdOrNull is non-null. Each Success emitted by the flow
     * becomes a list of RankingCategoryNetwork with id and shortName, and the spinner is rebuilt.
     * Other results are ignored. Collection lives in lifecycleScope, so it stops when the activity
     * is destroyed.
     */
    private fun getCategoryList() {
        UserStorage.melnevexIdOrNull?.let {
            lifecycleScope.launch {
                ebookCategoryViewModel.getEbookCategory(it).collect { result ->
                    if (result is Result.Success) {
                        rankingCategoryItems = result.data.map { category ->
                            RankingCategoryNetwork(id = category.id, shortName = category.name)
                        }
                        setCategoryList()
                    }
                }
            }
        }
    }

    /**
     * Spinner row i (for i of 1 or more) maps to element i - 1, because row 0 is the adapter's
     * hint.
     */
    internal var rankingCategoryItems: List<RankingCategoryNetwork>? = null


    /**
     * A null category name shows as an empty row. Each call installs a new adapter, which resets
     * the spinner to its hint row.
     */
    internal fun setCategoryList(){
        val categoryName: MutableList<String> = rankingCategoryItems?.map { it.shortName.orEmpty() }?.toMutableList() ?: mutableListOf()

        val adapter =
            CustomDropdownWithHintAdapter(
                this@CreateEBookActivity,
                categoryName
            )
        adapter.setHint(getString(R.string.text_select_category))
        binding.spinnerCategory.adapter = adapter
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Picking the hint row leaves the previous category id in place. Row 3, for
                // example, selects rankingCategoryItems[2].
                if (position != 0) {
                    selectCategoryId = rankingCategoryItems?.get(position - 1)?.id
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }


    /**
     * Shows the loading dialog and builds the request: a null category becomes 0, the description
     * is the rendered intro text, warnings and tags follow insertion order, and the cover is the
     * Base64 string. On success the screen finishes with RESULT_OK; on error the dialog closes and
     * the form stays open so the user can retry.
     */
    private fun saveDataToCreateEBook(imageStringBase: String){
        loadingDialog.show()
        val categoryId = selectCategoryId ?: 0
        val ebookName = binding.edtEbookTitle.text.toString()
        val synopsis = binding.tvEbookIntro.text.toString()
        val contentWarnings = contentWarningList.keys.toList()
        val contentTag = keywordList.keys.toList()
        val request = CreateEBookReq(
            groupId = categoryId,
            title = ebookName,
            description = synopsis,
            warningWords = contentWarnings,
            searchTags = contentTag,
            coverImageBase64String = imageStringBase)

        // Uses an empty user id when no user info is stored.
        EbookWriterAPI.getInstance().createNewEBook(
            userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
            request,
            object : IRequestListener<BooleanModel> {
                override fun onComplete(result: BooleanModel) {
                    loadingDialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    loadingDialog.dismiss()
                    DialogUtil.showErrorMessage(this@CreateEBookActivity, errorInfo)
                }
            })
    }

    /**
     * Gives the cover Uri, ebook id and the user's numeric id to EbookUploadImageCenter with
     * CREATE_EBOOK_COVER. Only two callbacks do anything: onResizeForImageBase64 continues to
     * encodeImage and submission, and onFail shows its message. onFinish is empty. Without a cover
     * Uri, a short toast asks the user to pick a cover again.
     */
    private fun reSizeImage() {
        if (mSelectImageProfileUri != null) {
            val eBookId = eBookId.toString()
            val bookCoverUpload = EbookUploadImageCenter(
                context = this,
                ebookId = eBookId,
                ebookChapterId = null,
                uriImage = mSelectImageProfileUri,
                listener = object : EbookUploadImageCenter.OnUploadImageListener {
                    override fun onFinish(newUrl: String) {
                    }

                    override fun onResizeForImageBase64(byteArray: ByteArray?) {
                        encodeImage(byteArray)
                    }

                    override fun onFail(message: String?) {
                        Toast.makeText(this@CreateEBookActivity, message, Toast.LENGTH_LONG)
                            .show()
                    }
                },
                ookbeenumericId = userInfoModel!!.authorizeModel.melnevexNumericId
            )
            bookCoverUpload.upload(EbookUploadImageCenter.UploadType.CREATE_EBOOK_COVER)
        } else
            Toast.makeText(
                this,
                "กรุณาเลือกรูปปกใหม่อีกครั้งค่ะ",
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Base64.DEFAULT breaks the output into lines every 76 characters. Null bytes produce a short
     * toast, and no request is sent.
     */
    private fun encodeImage(byteArray: ByteArray?) {
        byteArray?.let {
            val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
            saveDataToCreateEBook(encoded)
        } ?: Toast.makeText(
            this,
            "ไม่สามารถอ่านไฟล์ cover ได้กรุณาลองใหม่",
            Toast.LENGTH_SHORT
        ).show()
    }

    //InsertChip
    private fun insertChip(
        chipText: String,
        list: MutableMap<String, Int>,
        chipGroup: ChipGroup,
        styleAttr: Int,
        clickListenerCallBack: (() -> Unit)? = null,
        action: (() -> Unit)? = null,
    ) {
        // Blank text (empty or only whitespace) is ignored, so no empty chip is ever created.
        if (chipText.isBlank())
            return

        // An exact, case-sensitive match on existing text adds nothing; it just presses and
        // releases the existing chip for feedback. This relies on the stored id still naming a
        // child of chipGroup.
        if (list.containsKey(chipText)) {
            chipGroup.findViewById<Chip>(list[chipText] ?: -1)!!.isPressed = true
            chipGroup.findViewById<Chip>(list[chipText] ?: -1)!!.isPressed = false
        } else {
            // Each new chip gets a generated view id and a close icon. The close icon removes the
            // chip view and its map entry, then runs clickListenerCallBack, so the counters read
            // the already-reduced map.
            val chip = Chip(this, null, styleAttr).apply {
                text = chipText
                id = ViewCompat.generateViewId()
                isCloseIconVisible = true
                setOnCloseIconClickListener {
                    chipGroup.removeView(this)
                    list.remove(chipText)
                    clickListenerCallBack?.invoke()
                }
            }
            // Inserts at childCount - 1, so the ChipGroup's last child always stays at the end.
            // Each chip is 42dp tall.
            chipGroup.addView(
                chip,
                chipGroup.childCount - 1,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Utils.dpToPx(42f).toInt()
                )
            )
            // The key is the chip's text, which equals chipText, so the duplicate checks see
            // exactly what was inserted.
            list[chip.text.toString()] = chip.id
            // Posting runs action after the chip is added and queued for layout, so any sizes it
            // reads include the new chip.
            chipGroup.post {
                action?.invoke()
            }
        }
    }

    /**
     * Trims the text and inserts a warning chip. The close callback refreshes the count label and
     * marks the warnings as changed. The posted action clears the input, refreshes the count, and
     * marks a change when isModify is true, which it is for every call here.
     */
    private fun addContentWarning(chipText: String, isModify: Boolean = true) {
        insertChip(
            chipText = chipText.trim(),
            list = contentWarningList,
            chipGroup = binding.chipGroupContentWarning,
            styleAttr = R.attr.contentWarningChipStyle,
            clickListenerCallBack = {
                binding.tvWarningResult.text =
                    getString(
                        R.string.text_ebook_content_warning_count,
                        contentWarningList.size
                    )
                checkContentWarningModified()

            },
            action = {
                binding.edtEbookWarning.setText("")
                binding.tvWarningResult.text =
                    getString(R.string.text_ebook_content_warning_count, contentWarningList.size)
                if (isModify) {
                    checkContentWarningModified()
                }
            }
        )
    }

    /**
     * A null or empty message hides the error with INVISIBLE, so the error line still takes up its
     * space and the layout does not shift.
     */
    private fun setErrorContentWarning(errorMessage: String?) {
        if (errorMessage.isNullOrEmpty()) {
            binding.tvWarningError.text = ""
            binding.tvWarningError.visibility = View.INVISIBLE
        } else {
            binding.tvWarningError.text = errorMessage
            binding.tvWarningError.visibility = View.VISIBLE
        }
    }

    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Registered when the activity is constructed, as the Activity Result API requires before the
     * activity starts. On success the cropped file's path, parsed as a Uri, is kept for upload,
     * while uriContent drives the preview. A failed crop or null path leaves the earlier selection
     * unchanged.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            val uriContent = result.uriContent
            val fileName = result.getUriFilePath(applicationContext, true)
            if (fileName != null) {
                val uri = Uri.parse(fileName)
                this@CreateEBookActivity.mSelectImageProfileUri = uri
                handleCropImageResult(uriContent)
            }
        }
    }

    /**
     * Shows the cover with Glide using centerCrop and swaps the add label for the change label. A
     * null Uri changes nothing.
     */
    fun handleCropImageResult(uri: Uri?) {
        if (uri != null) {
            //glide
            val requestOptions = RequestOptions()
                .centerCrop()

            Glide.with(this)
                .load(uri)
                .apply(requestOptions)
                .into(binding.imageCover)

            binding.tvTextChangeCover.visibility = View.VISIBLE
            binding.tvTextAddNew.visibility = View.GONE
        }
    }

    /**
     * Opens the picker-and-cropper with crop guidelines always shown. Its result arrives in
     * cropImage.
     */
    fun startPickImage() {
        cropImage.launch(options {
            setGuidelines(CropImageView.Guidelines.ON)
        })
    }

    private fun bindData() {

    }

    /**
     * A null or empty message clears the text, hides the error with gone() and resets the
     * underline colour. Any other message shows the error and turns the underline red.
     */
    private fun setErrorKeyword(errorMessage: String?) {
        if (errorMessage.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorLine
                )
            )
        } else {
            binding.textViewKeywordError.text = errorMessage
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorRed
                )
            )
        }
    }

    /**
     * Removes newline characters, trims the text and inserts a keyword chip. The close callback
     * updates the counter, marks a change when isModify is true and clears the error. The posted
     * action scrolls the row to its right end and updates the counter. For example, a chip group
     * 1200 px wide with a 300 px field scrolls to x=900.
     */
    private fun checkInsertKeywordChip(characterSequence: String?, isModify: Boolean = true) {
        val chipText = characterSequence?.filterNot { it == '\n' }?.trim() ?: ""
        insertChip(
            chipText = chipText,
            list = keywordList,
            chipGroup = binding.chipGroupKeyWord,
            styleAttr = R.attr.keywordChipStyle,
            clickListenerCallBack = {
                binding.textViewKeywordCount.text = getString(
                    R.string.text_edit_novel_keyword_count,
                    keywordList.size,
                    MAX_KEYWORD_COUNT
                )
                if (isModify)
                    isTagModify = true
                setErrorKeyword(null)
            },
            action = {
                binding.scrollViewKeyWord.smoothScrollTo(
                    binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                    binding.chipGroupKeyWord.y.toInt()
                )
                binding.textViewKeywordCount.text = getString(
                    R.string.text_edit_novel_keyword_count,
                    keywordList.size,
                    MAX_KEYWORD_COUNT
                )
                isTagModify = true

            }
        )
    }

    /**
     * When source holds a whitespace character at index i, the inserted text is cut to source's
     * text before i and the field's existing text stays. Returning null leaves the incoming text
     * otherwise unchanged.
     */
    inner class KeyWordValidateFilter : InputFilter {
        /**
         * Walks the inserted range and returns the part before the first character that
         * checkAllowedCharacter rejects. For example, pasting "dark fantasy" leaves "dark". A null
         * source returns "".
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            for (i in start until end) {
                val char = source?.get(i)?.toString() ?: ""
                if (!checkAllowedCharacter(char)) {
                    return source?.subSequence(start, i) ?: ""
                }
            }
            return null
        }
    }

    /**
     * Applies the same rule as KeyWordValidateFilter to the content-warning field: the inserted
     * text is cut at its first whitespace character, or returned as null (unchanged) when it has
     * none.
     */
    inner class ValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            for (i in start until end) {
                val char = source?.get(i)?.toString() ?: ""
                if (!checkAllowedCharacter(char)) {
                    return source?.subSequence(start, i) ?: ""
                }
            }
            return null
        }
    }

    /**
     * Returns true only when the whole string is one or more non-whitespace characters. For the
     * one-character strings passed by the filters, that means false for spaces, tabs, newlines and
     * the empty string. The pattern is compiled on every call.
     */
    private fun checkAllowedCharacter(char: String): Boolean {
        val pattern = "\\S+"
        val patternR = Pattern.compile(pattern)
        val matcher = patternR.matcher(char)
        return matcher.matches()
    }
}
