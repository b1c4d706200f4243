/*
 * Screen for editing an existing ebook's title, synopsis, category, cover image, search keywords
 * and content warnings, and for deleting the ebook. Starting values arrive as intent extras.
 * onCreate runs initView, then initValue, which reads the extras, wires every editor and calls
 * bindData, and then initService, which fills the category spinner. Each editor's listener sets
 * its own change flag and calls checkSaveButton, so Save is enabled once any flag is true.
 * Keywords and warnings are Chip views indexed by maps from chip text to view id, and the keys of
 * those maps are what the update request sends. Save validates with checkContent, starts the cover
 * upload (only when a cropped image exists) and the title/description update, and closes with
 * RESULT_OK when the update succeeds.
 */
package com.melnevex.tunwalai.android.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.OnTouchListener
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.EditTitleAndDescriptionReq
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.adapter.CustomDropdownWithHintAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityChangeCoverEbookDetailBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.lib.chatnovel.activity.PickCropImage

import kotlin.math.abs

import utils.Utils

/**
 * Returns RESULT_OK after a successful update or deletion. Only the deletion result carries the
 * isDeleteThisEbook extra, set to true.
 */
class ChangeCoverEBookDetailActivity : BaseActivity() {

    /**
     * The public String constants are intent extra keys, read in initValue and getCategoryList.
     * The private limits cap how many keyword and content-warning chips may exist and how long one
     * entry may be.
     */
    companion object {
        const val EBOOK_ID = "ebookId"
        const val TEXT_TITLE = "title"
        const val TEXT_INTRO = "intro"
        const val URL_IMAGE_COVER = "imgCover"
        const val EBOOK_CATEGORY_ID = "categoryId"
        const val WARNING_WORDS = "ebookWarningWords"
        const val KEYWORDS = "ebookKeywords"
        const val EDIT_EBOOK_DETAIL = 222
        const val CATEGORY_ITEMS = "listCategory"
        /**
         * The keyword field's LengthFilter allows two characters past this limit (22), so
         * afterTextChanged can see an overflow, report it and then cut the text back to 20.
         */
        private const val MAX_KEYWORD_LENGTH = 20
        private const val MAX_KEYWORD_COUNT = 40
        private const val MAX_CONTENT_WARNING_LENGTH = 40
        /**
         * Cap given to the warning field's LengthFilter, which is 42. afterTextChanged treats text
         * that reaches exactly 42 as an input the filter clipped, and clears the error instead of
         * showing it.
         */
        private const val MAX_CONTENT_PASTE_TEXT = MAX_CONTENT_WARNING_LENGTH + 2
        private const val MAX_CONTENT_WARNING_COUNT = 10
    }

    /**
     * Inflated on first access. onCreate touches it in setContentView before any view is read, so
     * every later use gets the same inflated hierarchy.
     */
    private val binding: ActivityChangeCoverEbookDetailBinding by lazy {
        ActivityChangeCoverEbookDetailBinding.inflate(layoutInflater)
    }

    /**
     * Replaced in initValue by the EBOOK_ID extra, which defaults to 0 when the extra is absent.
     */
    private var eBookId: Long? = 0L
    private var title: String? = ""
    private var intro: String? = ""
    private var imgCover: String? = ""
    /**
     * Category id from the intent, kept as the baseline the spinner selection is compared against
     * before isCategoryChange is set.
     */
    private var oldCategoryId = 0
    private var selectCategoryId: Int? = 0
    /**
     * The flags in this group are each set by one editor's listener and read only by
     * checkSaveButton, which enables Save while any of them is true.
     */
    private var isTitleChanged = false
    private var isIntroChanged = false
    private var isCategoryChange = false
    private var isImageChange = false
    /**
     * Set only when the crop result yields a file path. saveImageCover uploads nothing unless this
     * is true.
     */
    private var isCrop = false
    private val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * File Uri parsed from the crop result's path. checkContent accepts it in place of an existing
     * cover URL, and saveImageCover uploads from it.
     */
    private var mSelectImageProfileUri: Uri? = null
    /**
     * Read lazily from AppConfig the first time it is used. Its authorize model supplies the
     * numeric id sent with the update and upload requests.
     */
    val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    private var rankingCategoryItems: List<RankingCategoryNetwork>? = null
    /**
     * Keyword chip text mapped to that chip's view id. mutableMapOf keeps insertion order, so
     * searchTags goes out in the order the chips were added. The size of the map is what the
     * 40-keyword limit checks.
     */
    private val keywordList = mutableMapOf<String, Int>()
    /**
     * Same layout as keywordList, for content warnings. The keys become warningWords in the update
     * request, and the size is checked against MAX_CONTENT_WARNING_COUNT.
     */
    private val contentWarningList = mutableMapOf<String, Int>()
    private var isTagModify = false
    private var isContentWarningModify = false
    private var isShortDescriptionModify = false
    private var mSynopsis: String? = null
    /**
     * Field text captured in beforeTextChanged. afterTextChanged compares the new length with it
     * to tell a single keystroke (growth of 1 or 2) from a larger insert.
     */
    private var keywordOldWord: String = ""
    private var contentOldWord: String = ""

    /**
     * Looks up the category whose id equals the current selection. Yields null when the list is
     * absent or no item matches.
     */
    private val rankingCategory: RankingCategoryNetwork?
        get() = this.rankingCategoryItems?.firstOrNull { it.id == this.selectCategoryId }

    /**
     * True only when the whole text is one or more non-whitespace characters. The input filters
     * pass single characters, so a space, tab or newline fails, and so does an empty string.
     */
    private fun checkAllowedCharacter(text: String): Boolean {
        return "\\S+".toPattern().matcher(text).matches()
    }

    /**
     * Appends one "*" and puts both spans on that character alone. For the text "Title" (length
     * 5), the spans cover [5, 6).
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val text = textView.text.toString()
        val spannable = SpannableStringBuilder("$text*")
        spannable.setSpan(
            SuperscriptRelativeSpan(
                "*",
                Utils.dpToPx(4F).toInt()
            ),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextRedLight)),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    /**
     * Sets up window insets handling and required-field markers. It runs before initValue, so no
     * extras have been read yet.
     */
    override fun initView() {

        val rootView = binding.root

        // With decor fitting turned off, the app receives system bar and keyboard insets itself.
        // The listener below turns them into margins on the root view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val im = insets.getInsets(WindowInsetsCompat.Type.ime())
            rootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val isKeyboardShowing = insets.isVisible(WindowInsetsCompat.Type.ime())
                // While the keyboard is visible, the bottom margin uses the IME inset instead of
                // the system bar inset, so the form stays above the keyboard.
                bottomMargin = if (isKeyboardShowing) {
                    im.bottom
                } else systemBars.bottom
                topMargin = systemBars.top
            }
            val isKeyboardShowing = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Rechecks visibility after the margins are updated. The scroll below runs only while
            // the keyboard is up and the warning field has focus.
            if (isKeyboardShowing) {
                val focusView = currentFocus
                when (focusView?.id) {
                    R.id.edt_ebook_warning -> {
                        val scrollBounds = Rect()
                        currentFocus?.getGlobalVisibleRect(scrollBounds)
                        // Compares the focused field's on-screen bottom with the keyboard's top
                        // edge, then scrolls a fixed 36dp rather than an exact distance. Only
                        // the content warning field gets this.
                        if (scrollBounds.bottom > window.decorView.height - im.bottom) {
                            // Calculate the distance to scroll
                            val scrollY = 36.toPx()
                            // Scroll the container
                            binding.scrollViewContainer.scrollBy(0, scrollY)
                        }
                    }
                }
            }
            // Returning the insets unconsumed lets them continue on to child views.
            insets
        }

        // Called once. A second call would append another asterisk, because the current text,
        // including any earlier "*", is reused.
        addAsteriskToTextView(binding.tvEbookName)
        addAsteriskToTextView(binding.tvCategory)
    }

    /**
     * Missing string extras become "", a missing category becomes 0 and missing lists become
     * empty. It also attaches every input listener and then calls bindData, so the watchers
     * already exist when bindData sets the starting text.
     */
    override fun initValue() {
        eBookId = intent.getLongExtra(EBOOK_ID, 0)
        title = intent.getStringExtra(TEXT_TITLE).orEmpty()
        intro = intent.getStringExtra(TEXT_INTRO).orEmpty()
        imgCover = intent.getStringExtra(URL_IMAGE_COVER).orEmpty()
        oldCategoryId = intent.getIntExtra(EBOOK_CATEGORY_ID, 0)
        selectCategoryId = oldCategoryId
        // Copied here before bindData (at the end of this method) turns these lists into chips.
        warningWords = intent.getStringArrayListExtra(WARNING_WORDS)?.toMutableList() ?: mutableListOf()
        keyWordsList = intent.getStringArrayListExtra(KEYWORDS)?.toMutableList() ?: mutableListOf()
        binding.imageViewBack.setOnClickListener { finish() }

        // KeyWordValidateFilter runs first and cuts input at the first whitespace character. The
        // LengthFilter then caps the field at 22 characters.
        binding.editTextKeyword.filters =
            arrayOf<InputFilter>(KeyWordValidateFilter(), InputFilter.LengthFilter((MAX_KEYWORD_LENGTH + 2)))

        // Records that the last edit overflowed. Cutting the text back to 20 re-enters
        // afterTextChanged with a legal length, and this flag makes that pass skip clearing the
        // error just shown.
        var isLimitText = false
        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let { keywordOldWord = it.toString() }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                if (text == null) return
                // Once 40 keywords exist, length handling stops. Emptying the field still clears
                // any error, such as the count error set by the send action.
                if (keywordList.size >= MAX_KEYWORD_COUNT) {
                    if (text.isEmpty()) {
                        setErrorKeyword(null)
                    }
                    return
                }
                // Case 22 means the LengthFilter clipped a large insert, so the error is cleared
                // silently. Case 21 from typing (20 to 21, growth 1) shows the exceed error. A
                // 21-character result from a bigger insert (5 to 21, growth 16) clears it instead.
                if (text.toString().length > MAX_KEYWORD_LENGTH) {
                    isLimitText = true
                    when (text.toString().length) {
                        MAX_KEYWORD_LENGTH + 2 -> {
                            setErrorKeyword(null)
                        }
                        MAX_KEYWORD_LENGTH + 1 -> {
                            if (text.toString().length - keywordOldWord.length > 2) {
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
                    }

                    if (binding.editTextKeyword.text.toString().length > MAX_KEYWORD_LENGTH) {
                        // This delete fires the watcher again with length 20. That pass lands in
                        // the else branch, where isLimitText is reset and the error is kept.
                        binding.editTextKeyword.text?.delete(MAX_KEYWORD_LENGTH, text.length)

                    }
                } else {
                    when {
                        isLimitText -> {
                            isLimitText = false
                        }
                        else -> {
                            setErrorKeyword(null)
                        }
                    }
                }
            }
        })

        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no cut, copy or paste menu appears on this field.
        binding.editTextKeyword.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        })

        // The IME send action submits the typed keyword. Checks run in this order: count,
        // duplicate and then length. The duplicate test trims and ignores case, so " magic "
        // matches an existing "Magic".
        binding.editTextKeyword.setOnEditorActionListener { _, actionKey, _ ->
            if (actionKey == EditorInfo.IME_ACTION_SEND) {
                val keyword = binding.editTextKeyword.text.toString()
                if (keywordList.size >= MAX_KEYWORD_COUNT) {
                    setErrorKeyword(
                        getString(
                            R.string.text_keyword_error_exceed_count_format,
                            MAX_KEYWORD_COUNT
                        )
                    )
                } else if (keywordList.keys.any { it.lowercase() == keyword.trim().lowercase() }) {
                    setErrorKeyword(getString(R.string.text_keyword_error_duplicate))
                } else if (keyword.length > MAX_KEYWORD_LENGTH) {
                    setErrorKeyword(
                        getString(
                            R.string.text_keyword_error_exceed_character_format,
                            MAX_KEYWORD_LENGTH
                        )
                    )
                } else {
                    // checkInsertKeywordChip strips newlines and trims before inserting. The field
                    // is cleared right away, whether or not a chip was actually added.
                    checkInsertKeywordChip(keyword)
                    binding.editTextKeyword.setText("")
                }
                // Returning true consumes the send action, so the IME does not also handle it.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The counters start at zero. The onAdded callbacks posted for bindData's initial chips
        // overwrite them with the real counts.
        binding.textViewKeywordCount.text = getString(
            R.string.text_edit_novel_keyword_count,
            0,
            MAX_KEYWORD_COUNT
        )
        binding.tvWarningResult.text =
            getString(R.string.text_ebook_content_warning_count, 0)

        // The warning field keeps whitespace out through ValidateFilter and caps raw length at 42,
        // two past the 40-character limit.
        binding.edtEbookWarning.filters =
            arrayOf<InputFilter>(
                ValidateFilter(),
                InputFilter.LengthFilter((MAX_CONTENT_PASTE_TEXT))
            )

        // Same role as isLimitText, for the warning field: after an overflow it keeps the error
        // shown while the text is cut back to 40.
        var isLimitContentText = false
        binding.edtEbookWarning.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                contentOldWord = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                if (text == null) return
                if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                    if (text.isEmpty()) {
                        setErrorContentWarning(null)
                    }
                    return
                }
                if (text.toString().length > MAX_CONTENT_WARNING_LENGTH) {
                    isLimitContentText = true
                    // With the 42 cap, the else branch sees only length 41. A step from 40 to 41
                    // (growth 1) shows the exceed error. A jump such as 10 to 41 is treated as an
                    // insert and clears it.
                    when (text.toString().length) {
                        MAX_CONTENT_PASTE_TEXT -> {
                            setErrorContentWarning(null)
                        }
                        else -> {
                            if (text.toString().length - contentOldWord.length > 2) {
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
                    }

                    // Cutting back to 40 fires the watcher again. That pass resets
                    // isLimitContentText and leaves the error visible.
                    if ((binding.edtEbookWarning.text?.toString()?.length ?: 0) > MAX_CONTENT_WARNING_LENGTH) {
                        binding.edtEbookWarning.text?.delete(
                            MAX_CONTENT_WARNING_LENGTH,
                            text.length
                        )
                    }
                } else {
                    when {
                        isLimitContentText -> {
                            isLimitContentText = false
                        }
                        else -> {
                            setErrorContentWarning(null)
                        }
                    }
                }
            }
        })

        // The send action checks, in order, the 10-chip limit, a case-insensitive trimmed
        // duplicate, and then length. Only input that passes all three reaches addContentWarning,
        // which clears the field once the chip is added.
        binding.edtEbookWarning.setOnEditorActionListener { _, actionKey, _ ->
            if (actionKey == EditorInfo.IME_ACTION_SEND) {
                val content = binding.edtEbookWarning.text.toString()
                when {
                    contentWarningList.size >= MAX_CONTENT_WARNING_COUNT -> {
                        setErrorContentWarning(getString(R.string.text_error_exceed_count_format))
                    }
                    contentWarningList.keys.any {
                        it.lowercase() == content.trim().lowercase()
                    } -> setErrorContentWarning(getString(R.string.text_error_duplicate))

                    content.length > MAX_CONTENT_WARNING_LENGTH -> setErrorContentWarning(
                        getString(R.string.text_error_exceed_character_format)
                    )
                    else -> {
                        addContentWarning(content)
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // As on the keyword field, refusing to create the action mode removes the selection menu,
        // and with it menu-driven paste.
        binding.edtEbookWarning.setCustomSelectionActionModeCallback(object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        })



        // Opens the synopsis editor on the currently displayed text. Any save marks the intro as
        // changed without comparing it to the original intro.
        binding.tvIntroAdd.setOnClickListener {
            val dialog = EditSynopsisDialogFragment.newInstance(
                binding.tvEbookIntro.text.toString(),
                true
            )
            dialog.setOnSaveSynopsisListener(object : EditSynopsisDialogFragment.OnSaveSynopsisListener {
                override suspend fun onSave(synopsis: String): Boolean {
                    isShortDescriptionModify = true
                    mSynopsis = synopsis
                    setSynopsis(synopsis)
                    isIntroChanged = true
                    checkSaveButton()
                    return true
                }
            })
            dialog.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }

        // The flag follows whether the title differs from the original. Typing the original back
        // clears it, and Save turns off again if no other flag is set.
        binding.edtEbookTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isTitleChanged = s?.toString().orEmpty() != title
                checkSaveButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // setText inside bindData fires the title watcher with the original title. isTitleChanged
        // therefore stays false and Save starts disabled.
        bindData()

        // pickPhoto launches the crop flow, and the cropImage callback below receives its result.
        binding.tvTextAddNew.setOnClickListener { pickPhoto() }

        // Asks for confirmation before deleting. Only the positive button calls the delete
        // service.
        binding.buttonDeleteEbook.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.ebook_delete_current_msg))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    callServiceDeleteEbook()
                    dialog.dismiss()
                }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }



        // Measures the tooltip content against screen-sized AT_MOST specs to get its natural size,
        // then gives the popup exactly that size. It is placed 16.toPx() from the left, with its
        // bottom edge at the info icon's top (icon y minus popup height).
        binding.imvInfo.setOnClickListener {
            val bindingPopup =
                PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = bindingPopup.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.background_popup_window_with_border
                )
            )
            val screen = getScreenDisplayMetric()
            val widthSpec = MeasureSpec.makeMeasureSpec(screen.widthPixels, MeasureSpec.AT_MOST)
            val heightSpec = MeasureSpec.makeMeasureSpec(screen.heightPixels, MeasureSpec.AT_MOST)
            bindingPopup.textView.text =
                getString(R.string.text_ebook_tooltip_warning)
            popupWindow.contentView.measure(widthSpec, heightSpec)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            popupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height.toInt()
            )
        }

        // Tells a tap on the keyword strip from a scroll. DOWN records x and time. An UP within
        // the touch slop horizontally and within the jump-tap timeout counts as a tap, focuses the
        // keyword field and shows the keyboard. Every other event returns false, so the scroll
        // view keeps scrolling.
        binding.scrollViewKeyWord.setOnTouchListener(object : OnTouchListener {
            var startX = 0
            var startTime: Long = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        // Only horizontal movement is measured. A tap is consumed by returning
                        // true, so the scroll view does not also act on it.
                        if (abs(startX - event.x) <= ViewConfiguration.get(this@ChangeCoverEBookDetailActivity).scaledTouchSlop
                            && abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.editTextKeyword.isFocused) {
                                binding.editTextKeyword.requestFocus()
                            }
                            Util.showKeyboard(this@ChangeCoverEBookDetailActivity, binding.editTextKeyword)
                            return true
                        }
                        return false
                    }
                }
                return false
            }
        })

        // The same tap detection as the keyword strip, here focusing the content warning field and
        // showing the keyboard.
        binding.scrollViewContentWarning.setOnTouchListener(object : OnTouchListener {
            var startX = 0
            var startTime: Long = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        if (abs(startX - event.x) <= ViewConfiguration.get(this@ChangeCoverEBookDetailActivity).scaledTouchSlop
                            && abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.edtEbookWarning.isFocused) {
                                binding.edtEbookWarning.requestFocus()
                            }
                            Util.showKeyboard(this@ChangeCoverEBookDetailActivity, binding.edtEbookWarning)
                            return true
                        }
                        return false
                    }
                }
                return false
            }
        })
    }

    /**
     * Used for the initial intro and after every dialog save. The button label switches between
     * edit and add depending on whether any text exists. The plain text of tvEbookIntro is later
     * read back as the request's description.
     */
    internal fun setSynopsis(synopsis: String) {
        hideKeyboard()
        if (synopsis.isNotEmpty()) {
            binding.tvIntroAdd.text = getString(R.string.edit)
        } else {
            binding.tvIntroAdd.text = getString(R.string.text_edit_novel_add)
        }
        val spannableString = SpannableStringBuilder(synopsis)
        spannableString.setSpan(
            IndentSpan(
                1,
                Utils.dpToPx(24F).toInt()
            ),
            0,
            synopsis.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvEbookIntro.text = spannableString
    }


    /**
     * Save is enabled when any change flag is true. The label colour mirrors that state: brown
     * when enabled, gray when disabled.
     */
    internal fun checkSaveButton() {
        binding.btnSave.isEnabled =
            isIntroChanged || isTitleChanged || isImageChange || isCategoryChange
                    || isContentWarningModify || isTagModify

        if (!binding.btnSave.isEnabled) {
            binding.tvSave.setTextColor(
                ContextCompat.getColor(this, R.color.colorTextGray)
            )
        } else {
            binding.tvSave.setTextColor(
                ContextCompat.getColor(this, R.color.colorTextBrown)
            )
        }
    }

    /**
     * Order matters here. The content view must be set before initView adjusts its insets, and
     * initValue must set oldCategoryId and selectCategoryId before initService builds the spinner
     * that reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    private fun initService() {
        getCategoryList()
    }

    /**
     * Initial chips are added with checkModified false, so words that came from the intent do not
     * set isTagModify or isContentWarningModify.
     */
    private fun bindData() {
        addContentWarningChipList(warningWords)
        addKeywordChipList(keyWordsList)
        binding.edtEbookTitle.setText(title)
        Glide.with(this).load(imgCover).into(binding.imageCover)
        setSynopsis(intro.orEmpty())
        // checkContent has to pass first. Both requests then start together. The upload runs only
        // when a cropped image exists, and only the title/description response closes the screen.
        binding.btnSave.setOnClickListener {
            if (checkContent()) {
                translucentLoading.show()
                saveImageCover()
                saveTitleAndIntro()
            }
        }
    }

    /**
     * Checks run in order (title, then category, then cover), and only the first failure is
     * toasted. The category check fails only on -1, so a null selection passes. The cover check
     * needs either a picked file or an existing cover URL.
     */
    private fun checkContent(): Boolean {
        if (binding.edtEbookTitle.text.toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.define_ebook_title), Toast.LENGTH_LONG).show()
            return false
        }

        if (this.selectCategoryId?.takeIf { it == -1 } != null) {
            Toast.makeText(this, getString(R.string.define_ebook_category), Toast.LENGTH_LONG).show()
            return false
        }

        if (mSelectImageProfileUri == null && imgCover.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.define_ebook_image_cover), Toast.LENGTH_LONG)
                .show()
            return false
        }
        return true
    }

    /**
     * The adapter holds a hint at position 0, so category i of rankingCategoryItems sits at
     * spinner position i + 1. Entries without a short name appear as "".
     */
    private fun setCategoryList() {

        val categories: MutableList<String> =
            rankingCategoryItems?.map { it.shortName.orEmpty() }?.toMutableList() ?: mutableListOf()

        val adapter = CustomDropdownWithHintAdapter(this, categories)
        adapter.setHint(getString(R.string.text_select_category))
        binding.spinnerCategory.adapter = adapter

        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the hint entry
                if (position == 0) return
                // For example, spinner position 3 maps to rankingCategoryItems[2].
                selectCategoryId = this@ChangeCoverEBookDetailActivity.rankingCategoryItems?.get(position - 1)?.id

                if (selectCategoryId != oldCategoryId) {
                    isCategoryChange = true
                    checkSaveButton()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Posted so the selection is applied after the spinner is set up. A category that cannot
        // be found (indexOf gives -1) falls back to position 0.
        binding.spinnerCategory.post {
            val selectCategoryIndex =
                categories.indexOf(rankingCategory?.shortName)
            binding.spinnerCategory.setSelection(
                if (selectCategoryIndex == -1) {
                    0
                } else {
                    selectCategoryIndex
                }
            )
        }
    }

    /**
     * Categories come from the CATEGORY_ITEMS extra, with id 0 dropped. A missing extra leaves the
     * list null, and the spinner then shows only its hint.
     */
    private fun getCategoryList() {
        rankingCategoryItems =
            intent?.getParcelableArrayListExtra<RankingCategoryNetwork>(CATEGORY_ITEMS)
                ?.filterNot { it.id == 0 }
        setCategoryList()
    }

    /**
     * Sends the whole current state, not just what changed: the selected category (or 0), the
     * title, the displayed synopsis, and the chip keys as warningWords and searchTags. Success
     * sets RESULT_OK and finishes. Failure hides the loader and shows an error dialog.
     */
    private fun saveTitleAndIntro() {
        EbookWriterAPI.getInstance().updateTitleAndDescriptionEBook(
            userInfoModel?.authorizeModel?.melnevexNumericId.orEmpty(),
            eBookId ?: 0L,
            EditTitleAndDescriptionReq(
                groupId = selectCategoryId ?: 0,
                title = binding.edtEbookTitle.text.toString(),
                description = binding.tvEbookIntro.text.toString(),
                warningWords = contentWarningList.keys.toList(),
                searchTags = keywordList.keys.toList()
            ),
            object :
                IRequestListener<BaseUpdateChapterInfo> {
                override fun onComplete(result: BaseUpdateChapterInfo) {
                    translucentLoading.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@ChangeCoverEBookDetailActivity, errorInfo)
                }
            })
    }

    /**
     * eBookId is passed as a string path segment. checkNotNull throws IllegalStateException if
     * userInfoModel is null.
     */
    private fun saveImageCover() {
        val selectImageUri = mSelectImageProfileUri
        if (selectImageUri != null && isCrop) {
            val eBookIdPath = eBookId.toString()

            EbookUploadImageCenter(
                this,
                eBookIdPath,
                null,
                selectImageUri,
                object : EbookUploadImageCenter.OnUploadImageListener {
                    override fun onFinish(newUrl: String) {
                        translucentLoading.dismiss()
                        setResult(RESULT_OK)
                    }

                    override fun onResizeForImageBase64(bytearray: ByteArray?) {

                    }

                    override fun onFail(error: String?) {
                        translucentLoading.dismiss()
                        if (!error.isNullOrEmpty()) {
                            Toast.makeText(this@ChangeCoverEBookDetailActivity, error, Toast.LENGTH_LONG).show()
                        }
                    }
                }, checkNotNull(userInfoModel).authorizeModel.melnevexNumericId
            ).upload(EbookUploadImageCenter.UploadType.EBOOK_COVER)
        }
    }

    /**
     * Shows the picked image as the cover preview. isImageChange is set only when Glide delivers
     * the drawable. Returning false from both callbacks lets Glide set the result on the ImageView
     * itself.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let {
            Glide.with(this)
                .load(it)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        isImageChange = true
                        checkSaveButton()
                        return false
                    }
                }).into(binding.imageCover)
        }
    }

    /**
     * Returns without any request when no user numeric id is stored. On success, the result
     * intent's isDeleteThisEbook extra tells the caller the ebook is gone rather than edited.
     */
    private fun callServiceDeleteEbook() {
        val melnevexNumericId =
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: return

        translucentLoading.show()
        EbookWriterAPI.getInstance()
            .deleteEbook(
                melnevexNumericId,
                eBookId?.toInt() ?: 0,
                object :
                    IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        translucentLoading.dismiss()
                        val intent = Intent()
                        intent.putExtra("isDeleteThisEbook", true)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(this@ChangeCoverEBookDetailActivity, errorInfo)
                    }
                })
    }

    /**
     * Filled from the WARNING_WORDS extra in initValue and read once by bindData.
     */
    private var warningWords: List<String> = mutableListOf()


    /**
     * Filled from the KEYWORDS extra in initValue and read once by bindData.
     */
    private var keyWordsList: List<String> = mutableListOf()

    private fun addContentWarningChipList(warningWords: List<String>?) {
        warningWords ?: return
        // Words from the intent beyond MAX_CONTENT_WARNING_COUNT are dropped.
        warningWords.take(MAX_CONTENT_WARNING_COUNT).forEach {
            addContentWarning(chipMessage = it, checkModified = false)
        }
    }

    /**
     * Trims the text before insertion. The posted onAdded clears the input field and refreshes the
     * counter. The onRemoved path always marks the warnings as modified, while onAdded does so
     * only when checkModified is true.
     */
    private fun addContentWarning(
        chipMessage: String,
        checkModified: Boolean = true
    ) {
        insertChip(
            text = chipMessage.trim(),
            map = contentWarningList,
            group = binding.chipGroupContentWarning,
            styleAttr = R.attr.contentWarningChipStyle,
            onRemoved = {
                binding.tvWarningResult.text =
                    getString(R.string.text_ebook_content_warning_count, contentWarningList.size)
                checkContentWarningModified()
                checkSaveButton()
            },
            onAdded = {
                binding.edtEbookWarning.text = SpannableStringBuilder("")
                binding.tvWarningResult.text =
                    getString(R.string.text_ebook_content_warning_count, contentWarningList.size)
                if (checkModified) checkContentWarningModified()
                checkSaveButton()
            }
        )
    }

    /**
     * INVISIBLE keeps the error line's space, so the layout below does not shift when an error
     * appears or clears.
     */
    private fun setErrorContentWarning(textError: String?) {
        if (textError.isNullOrEmpty()) {
            binding.tvWarningError.text = ""
            binding.tvWarningError.visibility = View.INVISIBLE
        } else {
            binding.tvWarningError.text = textError
            binding.tvWarningError.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by keywords and warnings. Blank text is ignored. Text already in the map only toggles
     * the existing chip's pressed state. A new chip gets a generated id and goes in at index
     * childCount - 1, so the group's last existing child stays last.
     */
    private fun insertChip(
        text: String,
        map: MutableMap<String, Int>,
        group: ChipGroup,
        @AttrRes styleAttr: Int,
        onRemoved: (() -> Unit)? = null,
        onAdded: (() -> Unit)? = null,
    ) {
        if (text.isBlank()) return
        // This match is exact and case-sensitive. The case-insensitive duplicate check happens
        // earlier, in the send handlers.
        if (map.contains(text)) {
            group.findViewById<Chip>(
                map[text] ?: View.NO_ID
            )!!.apply {
                isPressed = true
            }
            group.findViewById<Chip>(map[text] ?: View.NO_ID)!!.isPressed = false
            return
        }
        val chip = Chip(this, null, styleAttr)
        chip.text = text
        chip.id = ViewCompat.generateViewId()
        chip.isCloseIconVisible = true
        // Closing a chip removes both the view and its map entry before the callback runs, so
        // counters read the reduced size.
        chip.setOnCloseIconClickListener {
            group.removeView(chip)
            map.remove(text)
            onRemoved?.invoke()
        }

        group.addView(
            chip,
            group.childCount - 1,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Utils.dpToPx(42F).toInt()
            )
        )
        // The key is the chip's own text, which equals the trimmed text passed in.
        map[chip.text.toString()] = chip.id
        // Posted so onAdded runs after the group has processed the new child. The keyword callback
        // scrolls using the chip group's current width.
        group.post { onAdded?.invoke() }
    }

    /**
     * Caps the intent's keywords at MAX_KEYWORD_COUNT and inserts them without marking tags as
     * modified.
     */
    private fun addKeywordChipList(warningWords: List<String>?) {
        warningWords ?: return
        warningWords.take(MAX_KEYWORD_COUNT).forEach {
            checkInsertKeywordChip(chip = it, checkModified = false)
        }
    }

    /**
     * Strips newlines, then trims, so "  fantasy\n" becomes "fantasy". Empty or null input becomes
     * "" and insertChip ignores it. Both add and remove clear nothing else but refresh the count,
     * and removing also clears any keyword error.
     */
    private fun checkInsertKeywordChip(chip: String?, checkModified: Boolean = true) {
        val text = chip?.replace("\n", "")?.trim().orEmpty()
        insertChip(
            text = text,
            map = keywordList,
            group = binding.chipGroupKeyWord,
            styleAttr = R.attr.keywordChipStyle,
            onRemoved = {
                binding.textViewKeywordCount.text =
                    getString(R.string.text_edit_novel_keyword_count, keywordList.size, MAX_KEYWORD_COUNT)
                if (checkModified) this.isTagModify = true
                checkSaveButton()
                setErrorKeyword(null)
            },
            onAdded = {
                binding.scrollViewKeyWord.smoothScrollTo(
                    binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                    binding.chipGroupKeyWord.y.toInt()
                )
                binding.textViewKeywordCount.text =
                    getString(R.string.text_edit_novel_keyword_count, keywordList.size, MAX_KEYWORD_COUNT)
                if (checkModified) this.isTagModify = true
                checkSaveButton()
            })
    }

    /**
     * Besides the message, it colours the keyword underline: red while an error is shown, the
     * normal line colour otherwise.
     */
    private fun setErrorKeyword(textError: String?) {
        if (textError.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorLine
                )
            )
        } else {
            binding.textViewKeywordError.text = textError
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorRed
                )
            )
        }
    }

    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    /**
     * Acts only when some view has focus, because the input method needs that view's window token.
     */
    private fun hideKeyboard() {
        val view: View? = currentFocus
        view?.let {
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(
                it.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun getScreenName(): String = ""

    /**
     * On the keyword field, typing a space passes a one-character source that fails at i = start.
     * The filter returns an empty sequence, so the space never appears. Pasting "dark fantasy"
     * leaves "dark".
     */
    inner class KeyWordValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Only the inserted range is checked. At the first whitespace character, the inserted
            // text is cut to the part of source before it.
            // Returning null lets the filter pass the original input unchanged.
            for (i in start until end) {
                val c = source?.get(i)?.toString().orEmpty()
                if (!checkAllowedCharacter(c)) {
                    val textAllowed = if (source == null) "" else source
                        .subSequence(start, i)
                    return textAllowed
                }
            }
            return null
        }
    }

    /**
     * Opens the gallery (camera off) with a fixed 12:17 portrait rectangle. RESIZE_FIT scales the
     * output to fit inside 1000×1000 while keeping that ratio, about 705×1000.
     */
    private fun pickPhoto() {
        cropImage.launch(
            options {
                setImageSource(true, false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(12,17)
                setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val cropImage =
        registerForActivityResult(
            PickCropImage()
        ) { result ->
            if (result.isSuccessful) {
                // use the returned uri
                val uriContent = result.uriContent
                // The file path Uri is kept for the upload, and the content Uri drives the
                // preview. When no file path is returned, the result is ignored and isCrop is left
                // unchanged.
                val uriFilePath = result.getUriFilePath(applicationContext, true)

                uriFilePath?.let {
                    isCrop = true
                    this.mSelectImageProfileUri = Uri.parse(uriFilePath)
                    onImagePicked(uriContent)
                }
            }
        }

    /**
     * The same whitespace rule as KeyWordValidateFilter, applied to the content warning field.
     * Pasting "war violence" keeps "war", and input with no whitespace gets null, which keeps it
     * as typed.
     */
    inner class ValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val c = source?.get(i)?.toString().orEmpty()
                if (!checkAllowedCharacter(c)) {
                    val textAllowed = if (source == null) "" else source
                        .subSequence(start, i)
                    return textAllowed
                }
            }
            return null
        }
    }

}
