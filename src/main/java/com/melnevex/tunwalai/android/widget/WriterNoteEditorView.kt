/*
 * Shows a writer's note next to the writer's avatar and switches it between a collapsed and an
 * expanded layout by applying one of two ConstraintSets cloned from layout resources. All display
 * state goes through checkWriterNote, which reads the note text, the isShow flag and the stored
 * profile, then rewrites the title, the see-more toggle and the edit button to match.
 * setWriterNote, setWriterProfile, the see-more click and a first pass posted from init each call
 * it, so callers may set the note and the profile in either order. Taps on the edit button go to
 * the callback from setOnEditClickListener, if one is set.
 */
package com.melnevex.tunwalai.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.WidgetWritersNoteCollapsedBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.dpi
import com.melnevex.tunwalai.android.utils.drawableEnd
import com.melnevex.tunwalai.android.utils.drawableStart

@SuppressLint("RestrictedApi")
class WriterNoteEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private var mWriterNote: String? = null

    private var mWriterProfile: UserProfileModel? = null

    private val binding = WidgetWritersNoteCollapsedBinding.inflate(LayoutInflater.from(context), this, true)

    private var mEditClickCallback: (() -> Unit)? = null

    /**
     * Built on first use from the expanded layout file. Only its constraints are copied, and they
     * are then applied to layoutWritersNote.
     */
    private val constraintSetExpanded by lazy {
        ConstraintSet().apply {
            clone(context, R.layout.widget_writers_note_expanded)
        }
    }

    private val constraintSetCollapsed by lazy {
        ConstraintSet().apply {
            clone(context, R.layout.widget_writers_note_collapsed)
        }
    }

    init {
        isClickable = true

        binding.textViewSeeMore.setOnClickListener {
            isShow = isShow.not()
            checkWriterNote()
        }

        binding.buttonEditWriterNote.setOnClickListener {
            mEditClickCallback?.invoke()
        }

        // The call is put on the message queue because isShow and the drawableAdd delegate are
        // declared after this block. A direct call here would run before their initializers.
        post {
            checkWriterNote()
        }
    }

    /**
     * The plus icon, tinted with the primary color and given explicit bounds, is shown on the edit
     * button only while there is no note.
     */
    private val drawableAdd: Drawable? by lazy {
        ContextCompat.getDrawable(this.context, R.drawable.ic_plus_rd)?.apply {
            bounds = Rect(0, 0, dpi(20), dpi(20))
            DrawableCompat.setTint(
                DrawableCompat.wrap(this),
                ContextCompat.getColor(
                    this@WriterNoteEditorView.context,
                    com.melnevex.shared.models.R.color.colorTunwalaiPrimary
                )
            )
        }
    }

    fun setWriterNote(text: String) {
        mWriterNote = text
        binding.textViewWriterNote.text = mWriterNote
        checkWriterNote()
    }

    /**
     * Example: an empty note gives the collapsed layout, the default title, an edit button with
     * only the plus icon and a hidden see-more. A note of "Hi" with isShow false gives the
     * collapsed layout, the see-more label and a hidden edit button. One tap on see-more flips
     * isShow, switches to the expanded layout and shows the writer's display name, or "-" when
     * there is no profile.
     */
    private fun checkWriterNote() {
        if (mWriterNote.isNullOrEmpty()) {
            // An empty note forces the collapsed state, so a note set later starts out collapsed.
            isShow = false
            constraintSetCollapsed.applyTo(binding.layoutWritersNote)
            binding.textViewWriterNoteTitle.setText(R.string.text_editor_writers_note_title)
            binding.buttonEditWriterNote.apply {
                background = null
                text = ""
                drawableStart(drawableAdd)
            }
        } else {
            binding.buttonEditWriterNote.drawableStart(null)
            if (isShow) {
                constraintSetExpanded.applyTo(binding.layoutWritersNote)
                binding.textViewSeeMore.text = context.getString(R.string.text_editor_writers_note_see_less)
                binding.textViewSeeMore.drawableEnd(R.drawable.ic_arrow_down)
                binding.textViewWriterNoteTitle.text = mWriterProfile?.displayName ?: "-"
                binding.buttonEditWriterNote.visible()
            } else {
                constraintSetCollapsed.applyTo(binding.layoutWritersNote)
                binding.textViewSeeMore.text = context.getString(R.string.text_editor_writers_note_see_more)
                binding.textViewSeeMore.drawableEnd(R.drawable.ic_arrow_up_brown)
                binding.textViewWriterNoteTitle.setText(R.string.text_editor_writers_note_title)
                binding.buttonEditWriterNote.gone()
            }

            // Runs in both the expanded and the collapsed case and replaces the plus-icon styling
            // that was set while the note was empty.
            binding.buttonEditWriterNote.apply {
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_oval_button_tunwalai_primary
                )
                setPadding(dpi(8), 0, dpi(8), 0)
                setText(R.string.edit)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextWhite))
            }
        }

        binding.textViewSeeMore.visibility = if (mWriterNote.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setWriterProfile(userProfile: UserProfileModel?) {
        // A null profile is ignored, and any earlier profile is kept.
        userProfile ?: return

        mWriterProfile = userProfile
        checkWriterNote()
        // The avatar, frame and badge are updated only when the profile has an image URL.
        userProfile.imageUrl?.run {
            binding.imageViewWritersNote.setImageUrl(this)
            binding.imageViewWritersNote.setFrameUrl(userProfile.profileAssets?.profileFrameUrl ?: "")
            binding.imageViewWritersNote.setBadgeUrl(userProfile.profileAssets?.profileBadgeUrl ?: "")
        }
    }

    fun setOnEditClickListener(callback: () -> Unit) {
        mEditClickCallback = callback
    }

    /**
     * Starts out false, and true selects the expanded layout in checkWriterNote.
     */
    private var isShow: Boolean = false
}
