/*
 * Shows a bottom sheet where the user turns automatic purchasing on or off, picks coin and key
 * options, and hands the choices to a listener. newInstance stores a story id and an optional
 * model in the arguments. On view creation, initView wires the controls and, when a model exists,
 * bindData pre-fills them. Confirm closes the sheet and reports the three control states through
 * save.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetAutoPurchaseBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ui.CustomProgressDialog

class AutoPurchaseBottomSheet : BaseBottomSheetDialogFragment() {
    lateinit var binding: BottomSheetAutoPurchaseBinding
    var listener: Listener? = null
    /**
     * Lazy, so requireContext is only called on first use; reading this before the fragment is
     * attached would throw.
     */
    private val loading by lazy { CustomProgressDialog(requireContext()) }
    private val storyId by lazy { arguments?.getString(KEY_STORY_ID) }

    /**
     * Null when the sheet was created without arguments or with a null model; the controls then
     * keep their layout defaults.
     */
    val mModel by lazy {
        arguments?.getParcelable<AutoPurchaseBottomSheetModel>(KEY_MODEL)
    }

    companion object {

        private const val KEY_MODEL = "KEY_MODEL"
        private const val KEY_STORY_ID = "storyId"

        fun newInstance(storyId: String, model: AutoPurchaseBottomSheetModel?): AutoPurchaseBottomSheet {
            val args = Bundle()
            val fragment = AutoPurchaseBottomSheet()
            args.putString(KEY_STORY_ID, storyId)
            args.putParcelable(KEY_MODEL, model)
            fragment.arguments = args
            return fragment
        }
    }

    interface Listener {
        fun save(isEnabled: Boolean, isCoinEnabled: Boolean, isKeyEnabled: Boolean)
        fun infoDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BottomSheetAutoPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

    }

    fun initView() {


        // Reads the controls as they stand, so with the switch off the hidden checkboxes are still
        // reported with whatever values they hold.
        binding.buttonConfirm.setOnClickListener {
            dismiss()
            listener?.save(
                binding.switchMode.isChecked,
                binding.checkBoxCoin.isChecked,
                binding.checkBoxKey.isChecked
            )
        }

        // Registered before bindData runs, so pre-filling the switch from the model fires this
        // callback and updates the label and option group. Setting the value it already has fires
        // nothing.
        binding.switchMode.setOnCheckedChangeListener { _, isChecked ->
            binding.switchMode.text = if (isChecked) "เปิด" else "ปิด"
            binding.groupOptions.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        binding.imvInfo.setOnClickListener {
            listener?.infoDialog()
        }

        mModel?.let {
            bindData(it.isEnabled, it.isCoinEnabled, it.isKeyEnabled)
        }


    }

    fun bindData(isEnabled: Boolean, isCoinEnabled: Boolean, isKeyEnabled: Boolean) {
        binding.switchMode.isChecked = isEnabled
        if(isEnabled) {
            binding.checkBoxCoin.isChecked = isCoinEnabled
            binding.checkBoxKey.isChecked = isKeyEnabled
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
