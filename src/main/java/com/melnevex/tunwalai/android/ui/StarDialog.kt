/*
 * Shows a picker of coin amounts taken from the star_items integer array, then asks the user to
 * confirm the chosen amount in a second alert. newInstance stores the display text in the
 * arguments, and onViewCreated reads it into the description line and wires the adapter. The
 * adapter's click callback closes this dialog and opens the confirmation. Results reach the caller
 * only through the listener passed to setListener, so it must be set before a tap.
 */
package com.melnevex.tunwalai.android.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.adapter.StarAdapter
import com.melnevex.tunwalai.android.databinding.DialogStarBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.utils.Util

class StarDialog : DialogFragment() {

    private lateinit var binding: DialogStarBinding
    private var mAdapter: StarAdapter? = null

    private var mListener: StarDialogListener? = null
    fun setListener(mListener: StarDialogListener) {
        this.mListener = mListener
    }

    /**
     * Fallback text used until onViewCreated reads the argument. The same literal is the
     * newInstance default.
     */
    private var displayString = "แก่นักเขียนคนนี้"
    /**
     * Drives both the root-view tap handler and the window's outside-touch cancel. This class
     * reads it but never reassigns it.
     */
    private var touchOutsideDismiss = true

    /**
     * Only the confirmation alert calls these: onConfirmCoin for Confirm and onDismiss for Cancel.
     * Closing through buttonClose, the root view or an outside touch calls neither.
     */
    interface StarDialogListener {
        fun onConfirmCoin(
            fragment: DialogFragment,
            amount: Int
        )

        fun onDismiss(
            fragment: DialogFragment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments survive fragment recreation, so the text is reloaded here. A missing key falls
        // back to the default.
        displayString = arguments?.getString(KEY_DISPLAY_STRING) ?: "แก่นักเขียนคนนี้"

        binding.textViewDescription.text = SpannableStringBuilder().apply {
            append(getString(R.string.text_give_star_give))
            // Puts the star drawable between the prefix and the display text, centred vertically.
            icon(
                requireContext(),
                R.drawable.key_star,
                align = IconSpan.ALIGN_CENTER
            )
            append(displayString)
        }

        binding.recycleViewStar.layoutManager = LinearLayoutManager(activity)
        // Each integer in star_items becomes one row, and the tapped value comes back through
        // onItemClick.
        mAdapter = StarAdapter(
            activity as Context,
            resources.getIntArray(R.array.star_items)
        ).also {
            it.setListener(object : StarAdapter.StarAdapterListener {
                override fun onItemClick(amount: Int) {
                    dismiss()
                    val title = getString(R.string.support)
                    // The same amount appears twice, once labelled as coins and once as stars.
                    val message = getString(R.string.do_you_want_to_support_writer_amount) +
                            " ${Util.getCommarFormat(amount.toLong())} ${getString(R.string.txt_coin)}" +
                            " ${getString(R.string.equal)} ${Util.getCommarFormat(amount.toLong())} ${getString(
                                R.string.give_start)}"
                    // setCancelable(false) blocks back and outside taps, so the alert closes only
                    // through one of the two buttons.
                    AlertDialog.Builder(activity as Context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                            getString(R.string.confirm)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            dismiss()
                            mListener?.onConfirmCoin(
                                this@StarDialog,
                                amount
                            )
                        }
                        .setNegativeButton(
                            getString(com.tapjoy.sdk.R.string.cancel)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            // Cancel reports onDismiss and does not reopen the picker.
                            mListener?.onDismiss(this@StarDialog)
                        }
                        .create()
                        .show()
                }
            })
        }
        binding.recycleViewStar.adapter = mAdapter

        binding.rootView.setOnClickListener {
            if (touchOutsideDismiss) {
                dialog?.dismiss()
            }
        }

        binding.buttonClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Removes the title bar and makes the window background transparent, so only the layout's own
     * background shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(touchOutsideDismiss)
        return dialog
    }

    /**
     * In onStart the window exists, so the width can be set to fill the screen while the height
     * wraps the content.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {
        /**
         * Use this factory instead of the constructor so the text travels in the arguments and
         * survives recreation.
         */
        fun newInstance(text: String = "แก่นักเขียนคนนี้"): StarDialog {
            val dialog = StarDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_DISPLAY_STRING, text)
            }
            return dialog
        }

        private const val KEY_DISPLAY_STRING = "key_display_string"
    }
}
