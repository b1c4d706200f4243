/*
 * Builds the synopsis editor from its arguments, keeps a live character count, and sends the saved
 * text through one of two listener slots. Use newInstance so the arguments hold the starting text
 * and the e-book flag, which onViewCreated reads back. On save, the suspending
 * OnSaveSynopsisListener is checked first and awaited in the view's lifecycle scope. Only its
 * success also calls the plain SaveSynopsisListener and dismisses. The listeners live in plain
 * fields, so a fragment re-created by the system starts without them, and the caller must set them
 * again.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.databinding.ActivityEditShortDescriptionBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import kotlinx.coroutines.launch

/**
 * Full-screen editor for a story or e-book synopsis. Saving hands the text to the listener that
 * was set; with an [OnSaveSynopsisListener] the dialog closes only when it reports success.
 */
class EditSynopsisDialogFragment : DialogFragment() {

    companion object {
        private const val ARGS_SYNOPSIS = "EditSynopsisDialogFragment.ARGS_SYNOPSIS"
        private const val ARGS_IS_EBOOK = "EditSynopsisDialogFragment.ARGS_IS_EBOOK"

        /**
         * The synopsis and the flag go into the arguments Bundle, which is restored when the
         * fragment is re-created, unlike the listener fields.
         */
        fun newInstance(synopsis: String, isEbook: Boolean = false): EditSynopsisDialogFragment {
            return EditSynopsisDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SYNOPSIS, synopsis)
                    putBoolean(ARGS_IS_EBOOK, isEbook)
                }
            }
        }
    }

    interface SaveSynopsisListener {
        fun onSaveSynopsis(synopsis: String)
    }

    interface OnSaveSynopsisListener {
        /** Returns true when the synopsis was taken, which closes the dialog. */
        suspend fun onSave(synopsis: String): Boolean
    }

    /**
     * Called after a successful suspending save, or straight away when no suspending listener is
     * set.
     */
    var onSaveSynopsisListener: SaveSynopsisListener? = null

    private var onSaveListener: OnSaveSynopsisListener? = null

    private var _binding: ActivityEditShortDescriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    fun setOnSaveSynopsisListener(listener: OnSaveSynopsisListener) {
        onSaveListener = listener
    }

    /**
     * Wraps the lambda as a SaveSynopsisListener and replaces whatever was in that slot before.
     */
    fun setOnSaveSynopsisListener(listener: (String) -> Unit) {
        onSaveSynopsisListener = object : SaveSynopsisListener {
            override fun onSaveSynopsis(synopsis: String) = listener(synopsis)
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityEditShortDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isEbook = arguments?.getBoolean(ARGS_IS_EBOOK) ?: false
        binding.editTextShortDescription.setHint(
            if (isEbook) R.string.text_edit_cover_please_input_introduction
            else R.string.text_edit_story_introduction_hint
        )
        // Shows the length of the current text, e.g. "abc" gives 3; a null editable shows 0.
        binding.editTextShortDescription.doAfterTextChanged {
            binding.textViewCount.text = (it?.length ?: 0).toString()
        }
        // Runs only on first creation, because after re-creation the EditText restores its own
        // text and setText would overwrite the user's edits.
        if (savedInstanceState == null) {
            binding.editTextShortDescription.setText(arguments?.getString(ARGS_SYNOPSIS).orEmpty())
        }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.inflateMenu(R.menu.menu_save)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_save) {
                save(binding.editTextShortDescription.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }
    }

    private fun save(synopsis: String) {
        // Taken into a local so the coroutine works with the listener set at tap time.
        val listener = onSaveListener
        if (listener != null) {
            // Tied to the view's lifecycle, so closing the dialog while onSave runs cancels the
            // wait and nothing after it runs. A false answer keeps the dialog open.
            viewLifecycleOwner.lifecycleScope.launch {
                if (listener.onSave(synopsis)) {
                    onSaveSynopsisListener?.onSaveSynopsis(synopsis)
                    dismiss()
                }
            }
        } else {
            onSaveSynopsisListener?.onSaveSynopsis(synopsis)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
