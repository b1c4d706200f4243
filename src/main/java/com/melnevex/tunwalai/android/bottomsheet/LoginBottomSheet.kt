/*
 * Asks the user to log in, using a bottom sheet with cancel and login buttons. The layout is
 * inflated into binding in onCreateView. Both buttons are wired in setupView, so that hook must
 * run after binding is set. Cancel only dismisses the sheet. Login dismisses it and then calls the
 * Listener set through setListener. The initialize and bindListener hooks are left empty.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.melnevex.tunwalai.android.databinding.BottomSheetLoginBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment

class LoginBottomSheet : BaseBottomSheetDialogFragment() {
    lateinit var binding: BottomSheetLoginBinding
    /**
     * Null until setListener is called, in which case a login tap only closes the sheet.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            BottomSheetLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initialize() {

    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_login

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
        return dialog
    }

    override fun setupView() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonLogin.setOnClickListener {
            // Dismissal is requested before login() runs, so the host's login flow starts with
            // this sheet already closing.
            dismiss()
            listener?.login()
        }
    }

    override fun bindListener() {

    }

    interface Listener {
        fun login()
    }

    companion object {}
}
