/*
 * Lets the user enter an ebook id, or paste a link that is cut down to its id, and adds it to a
 * list of ids after two checks. The list and an extra string arrive as fragment arguments from
 * newInstance. Save runs checkLinkRepeat, which rejects an id already in the list and otherwise
 * calls checkLinkPinto. checkLinkPinto sends a GraphQL query and, if the response has no errors,
 * appends the id and passes the whole list to the listener set by setOnEventListener. Any
 * rejection or request failure shows an error bottom sheet instead.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.melnevex.shared.models.R.color as CommonColor
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.DialogFragmentPintoDataBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import org.json.JSONObject

class PintoDataDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogFragmentPintoDataBinding

    private var listener: PintoDialogListener? = null

    /**
     * Last path segment taken from a pasted link, held from onTextChanged until afterTextChanged
     * uses it for the preview and resets it to empty.
     */
    private var linkUrlEdited: String = ""

    private val resId: String by lazy {
        arguments?.getString("resId") ?: ""
    }

    /**
     * Lazily copied from the arguments and empty when they are missing; checkLinkPinto adds to
     * this same list.
     */
    private val pintoIds: ArrayList<String> by lazy {
        arguments?.getStringArrayList("pintoIds") ?: ArrayList()
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_fragment_pinto_data
    }

    override fun initialize() {

    }

    override val isFullScreenDialog: Boolean get() {
        return true
    }

    override fun setupView() {

    }

    /**
     * The binding is set here, so bindListener and every later binding access must run after this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentPintoDataBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListener() {
        binding.imageViewClose.setOnClickListener {
            dismiss()
        }
        binding.textViewSave.setOnClickListener {
            if (binding.editText.text.isNotEmpty()) {
                checkLinkRepeat()
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A pasted link is reduced to the last segment of its path
                if (count > 2) {
                    linkUrlEdited = (s?.toString()
                        ?: "").toUri().path?.split('/')?.last() ?: ""
                    // The watcher is detached around setText so the replacement does not run
                    // onTextChanged on itself again.
                    binding.editText.removeTextChangedListener(this)
                    binding.editText.setText(linkUrlEdited)
                    binding.editText.addTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // A cut-down link wins over s for the preview, and the reset means later
                // keystrokes show the raw text again.
                if (linkUrlEdited.isNotEmpty()) {
                    binding.textViewExampleLink.text = "https://pintobook.com/ebooks/${linkUrlEdited}"
                    linkUrlEdited = ""
                } else {
                    binding.textViewExampleLink.text = "https://pintobook.com/ebooks/${s?.toString() ?: ""}"
                }
                if (binding.editText.text.isNotEmpty()) {
                    binding.textViewSave.isEnabled = true
                    binding.textViewSave.setTextColor(ContextCompat.getColor(requireContext(), CommonColor.colorTunwalai700))
                } else {
                    binding.textViewSave.isEnabled = false
                    binding.textViewSave.setTextColor(ContextCompat.getColor(requireContext(), CommonColor.colorTunwalai400))
                }
                // setText puts the cursor back at the start, so it is moved to the end after every
                // change.
                binding.editText.setSelection(binding.editText.text.length)
            }
        })
        // Done hides the keyboard and returns false, so the default Done handling still runs; true
        // marks every other action as handled.
        binding.editText.setOnEditorActionListener { _, actionId,_ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                binding.editText.clearFocus()
                false
            } else true
        }

        // Save starts disabled and greyed until afterTextChanged sees text.
        if (binding.editText.text.isNullOrEmpty()) {
            binding.textViewSave.isEnabled = false
            binding.textViewSave.setTextColor(ContextCompat.getColor(requireContext(), CommonColor.colorTunwalai400))
        }
    }

    private fun hideKeyboard() {
        val view = this.requireActivity().currentFocus
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun checkLinkPinto() {
        // The typed text goes unchanged into the ebookId variable of the query below.
        val queryJson = JSONObject().put("ebookId", binding.editText.text.toString()).toString()
        val dataModal = DataModal(
            "query (\$ebookId: ID!) { ebook(ebookId: \$ebookId) { _id title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } }}",
            queryJson
        )

        // The request runs on the io scheduler and the result is handled on the main scheduler,
        // where the views can be touched.
        PintoCrossSaleApi.apiService.pathQuerySingle(dataModal).subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler()).subscribe(ResultSingleObserver {
            // A result that arrives after the dialog is detached is dropped.
            if (!isAdded) return@ResultSingleObserver
            it.onSuccess { data ->
                if (data.errors.isNullOrEmpty()) {
                    pintoIds.add(binding.editText.text.toString())
                    // The whole list, with the new id, is passed on; with no listener set, the id
                    // is only added here.
                    listener?.onUpdatePintoIds(pintoIds)
                } else {
                    showErrorDialog(getString(R.string.text_error_dialog_title), getString(R.string.text_pinto_link_invalid))
                }
            }
            it.onFailure { throwable ->
                showErrorDialog(getString(R.string.text_error_dialog_title), throwable.message ?: "")
            }
        })
    }

    private fun checkLinkRepeat() {
        // Match is exact string equality, so ids that differ only in case or spaces are not
        // duplicates.
        val book = pintoIds.firstOrNull {
            it == binding.editText.text.toString()
        }
        if (book.isNullOrEmpty()) {
            checkLinkPinto()
        } else {
            showErrorDialog(getString(R.string.text_error_dialog_title), "รายการลิงก์ซ้ำ")
        }
    }

    /**
     * Shown through childFragmentManager, so the sheet belongs to this dialog; the optional
     * listener runs when it is dismissed.
     */
    private fun showErrorDialog(title: String? = null, message: String, listener: DialogInterface.OnDismissListener? = null) {
        ErrorBottomSheetDialogFragment.newInstance(title, message).apply {
            this.setOnDismissListener(listener)
        }.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    fun setOnEventListener(listener: PintoDialogListener) {
        this.listener = listener
    }

    interface PintoDialogListener {
        fun onUpdatePintoIds(pintoIds: List<String>)
    }

    companion object {
        /**
         * The list is copied into an ArrayList because putStringArrayList takes only that type.
         */
        fun newInstance(resId: String, pintoIds: List<String>): PintoDataDialogFragment {
            return PintoDataDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("resId", resId)
                    putStringArrayList("pintoIds", ArrayList(pintoIds))
                }
            }
        }
    }
}
