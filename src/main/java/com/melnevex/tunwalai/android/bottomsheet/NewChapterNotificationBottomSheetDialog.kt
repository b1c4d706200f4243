/*
 * Builds a plain BottomSheetDialog, not a fragment, that tells the reader a story has a new
 * chapter. The binding is inflated lazily and set as the content in init. The dialog is the click
 * listener for all three of its buttons. setInfo must be called before the dialog is shown: it
 * fills the texts, picks the cancel button label based on whether a bookmark was passed, and
 * stores the two callbacks. Confirm and cancel run their callback and then dismiss.
 * Back-to-detail, outside taps and back presses close the dialog without calling either callback.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.tunwalai.android.databinding.LayoutNewChapterDialogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class NewChapterNotificationBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogTheme),
    View.OnClickListener {
    /**
     * Lazy, so the first access in init inflates the layout using the dialog's own layoutInflater.
     */
    private val binding: LayoutNewChapterDialogBinding by lazy {
        LayoutNewChapterDialogBinding.inflate(layoutInflater)
    }
    private var onConfirmListener: OnCallbackListener? = null
    private var onCancelListener: OnCallbackListener? = null
    private var mStoryBookmark: StoryBookmarkModel? = null

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.btnCancel.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.buttonBackToStoryDetail.setOnClickListener(this)
    }

    private fun getTitle(storyTitle: String?): SpannedString {
        // The story title goes into the string resource's format argument. The result is wrapped
        // as an immutable SpannedString.
        val builder =SpannableStringBuilder(context.getString(R.string.story_detail_story_has_new_chapter, storyTitle))

        return SpannedString(builder)
    }

    private fun getDetail(chapterTitle: String?): SpannedString {
        return SpannedString(chapterTitle)
    }

    fun setInfo(
        storyTitle: String,
        chapterTitle: String,
        mStoryBookmark: StoryBookmarkModel?,
        onConfirmListener: OnCallbackListener?,
        onCancelListener: OnCallbackListener?
    ) {
        binding.tvNewChapterTitle.text = getTitle(storyTitle)
        binding.tvNewChapterDetail.text = getDetail(chapterTitle)

        // With a bookmark, the last-read row is shown and cancel means "go to last read". Without
        // one, the row is hidden and cancel means "read first chapter". Either way the same
        // onCancelListener runs.
        if (mStoryBookmark != null) {
            binding.groupStoryBookmark.visible()
            binding.textViewBookmarkChapterTitle.text = context.getString(R.string.text_new_chapter_dialog_last_read_chapter, mStoryBookmark.chapterTitle)
            binding.btnCancel.text = context.getString(R.string.text_new_chapter_dialog_go_to_last_read)
        } else {
            binding.groupStoryBookmark.gone()
            binding.btnCancel.text = context.getString(R.string.text_new_chapter_dialog_read_first_chapter)
        }
        binding.btnConfirm.text = context.getString(R.string.text_new_chapter_dialog_read_new_chapter)

        // set underline text
        val builder = SpannableStringBuilder()
        val underLineSpan = UnderlineSpan()
        // The builder is new, so index is 0 and the underline covers the button's whole current
        // text, for example 0 to 14 for a 14-character label.
        val index = builder.length
        builder.append(binding.buttonBackToStoryDetail.text)
        builder.setSpan(underLineSpan, index, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.buttonBackToStoryDetail.text = builder

        // Stored after the views are filled. The callbacks replace any set by an earlier setInfo
        // call.
        this.mStoryBookmark = mStoryBookmark
        this.onConfirmListener = onConfirmListener
        this.onCancelListener = onCancelListener
    }

    override fun onClick(v: View?) {
        // A null view ends the handler without doing anything. In each branch the callback runs
        // before dismiss().
        when (v?.id ?: return) {
            R.id.btnCancel -> {
                onCancelListener?.callback()
                dismiss()
            }
            R.id.btnConfirm -> {
                onConfirmListener?.callback()
                dismiss()
            }
            R.id.button_back_to_story_detail -> {
                this.dismiss()
            }
        }
    }

    interface OnCallbackListener {
        fun callback()
    }
}
