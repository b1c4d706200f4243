/*
 * Shows a bottom sheet asking the user to confirm a deletion, with a title, description and image
 * taken from a model in the arguments. newInstance puts the model in the bundle. onViewCreated
 * calls initView, which wires the delete and cancel buttons and then fills the text and image
 * through bindMessage. Delete is forwarded to the listener, and cancel only dismisses.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetImageConfirmDeleteBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ConfirmDeleteWithImageBottomSheet : BaseBottomSheetDialogFragment() {
    lateinit var binding: BottomSheetImageConfirmDeleteBinding

    val mModel by lazy {
        arguments?.getParcelable<ConfirmDeleteWithImageModel>(KEY_MODEL)
    }

    var listener: DeleteListener? = null

    /**
     * The listener property already gives the JVM a setListener method with this signature, so
     * this one is renamed to avoid the clash; Java code calls it as applyListener.
     */
    @JvmName("applyListener")
    fun setListener(listener: DeleteListener?) {
        this.listener = listener
    }

    companion object {

        private const val KEY_MODEL = "KEY_MODEL"

        fun newInstance(model: ConfirmDeleteWithImageModel): ConfirmDeleteWithImageBottomSheet {
            val fragment = ConfirmDeleteWithImageBottomSheet()
            val args = Bundle()
            args.putParcelable(KEY_MODEL, model)
            fragment.arguments = args
            return fragment
        }
    }

    interface DeleteListener {
        fun delete()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adds hardware acceleration to the window the base class created; when that window is
        // null, no flag is set.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BottomSheetImageConfirmDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    fun initView() {
        binding.btnDelete.setOnClickListener {
            listener?.delete()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        mModel?.let { bindMessage(it.title, it.desc, it.img) }
    }

    /**
     * img is used as a drawable resource id, not as image data.
     */
    fun bindMessage(title: String, desc: String, img: Int) {
        binding.textViewTitle.text = title
        binding.textViewDesc.text = desc
        binding.imageView.setImageResource(img)
    }
}
