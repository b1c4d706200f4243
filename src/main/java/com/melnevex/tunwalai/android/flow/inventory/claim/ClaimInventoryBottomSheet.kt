/*
 * Shows a non-cancellable confirmation sheet for one inventory item passed through the fragment
 * arguments, with a description and an optional preview widget chosen by the item's typeId.
 * Pressing confirm asks ClaimInventoryViewModel to claim the item, and the view model's result
 * flow drives what happens next. Loading shows a progress dialog, an error opens an error sheet
 * and closes this one, and success posts a fragment result and closes the sheet. The sheet's
 * height is capped at 70% of the usable window height.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.BottomSheetClaimInventoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inventory.InventoryType
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetListFragment
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetReadingFragment
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.kotlin.getAsErrorInfo
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClaimInventoryBottomSheet : BaseBottomSheetDialogFragment() {

    lateinit var binding: BottomSheetClaimInventoryBinding

    val claimInventoryViewModel by viewModel<ClaimInventoryViewModel>()

    /**
     * Read once, on first access, from the bundle built by newInstance. If the sheet was created
     * without that bundle this is null, so bindData shows nothing and the confirm button does
     * nothing.
     */
    val data by lazy { arguments?.getParcelable<InventoryItemDetailModel>(KEY_DATA) }

    /**
     * Fixed value, whatever the item's typeId; it is sent back with every success result.
     */
    val type by lazy { InventoryType.UnlockPredefinedChapter }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val loading by lazy { CustomProgressDialog(requireContext()) }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetClaimInventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and touches outside the sheet do not close it, so it closes only through
        // cancel, an error or a success.
        isCancelable = false

        initInstance()
        bindData(data)
    }

    /**
     * From API 30 (R) the usable height is the window bounds minus the system bar insets; older
     * versions use the display metrics height. For example, 2400 minus a 100 top inset and an 80
     * bottom inset gives 2220, so maxHeight is 1554, and a root measured at 1800 is clamped to
     * 1554.
     */
    override fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        val height: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val windowBound = windowMetrics.bounds
            val windowInsets = windowMetrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowBound.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
        val maxHeight = (height * 0.7).toInt()
        val measureSpec = View.MeasureSpec.getSize(binding.root.measuredHeight)
        if (measureSpec > maxHeight) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = maxHeight
            binding.root.layoutParams = layoutParams
        }
        // Together these stop the user from dragging the sheet or leaving it in a partly collapsed
        // state.
        behavior.isDraggable = false
        behavior.skipCollapsed = true
        behavior.peekHeight = 0
        super.onBottomSheetBehavior(behavior)
    }

    fun initInstance() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        // A tap with no item data does nothing. A missing amount is sent as 0.
        binding.buttonConfirm.setOnClickListener {
            data?.let { model ->
                claimInventoryViewModel.claimItem(
                    melnevexId = UserStorage.melnevexIdOrNull,
                    itemId = model.itemId,
                    amount = data?.amount ?: 0
                )

                // Disabled so that repeated taps cannot send duplicate claims; it is enabled again
                // only on an error.
                binding.buttonConfirm.isEnabled = false
            }
        }

        // Collection is tied to the view's lifecycle, so it stops when the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            claimInventoryViewModel.claimedInventoryFlow.collect { result ->
                when (result) {
                    is Result.Loading -> {
                        loading.show()
                    }

                    is Result.Error -> {
                        binding.buttonConfirm.isEnabled = true
                        loading.dismiss()
                        val message: String? = result.throwable.getAsErrorInfo().message

                        // Shown on the parent fragment manager so it stays visible after this
                        // sheet is dismissed. A null message falls back to "Error".
                        val errorBottomSheet = ErrorBottomSheetDialogFragment.newInstance(
                            message = message ?: "Error"
                        )
                        errorBottomSheet.show(
                            parentFragmentManager,
                            "ErrorBottomSheetDialogFragment"
                        )

                        dismiss()
                    }

                    is Result.Success -> {
                        onClaimedSuccess(result.data)
                    }
                }
            }
        }
    }

    /**
     * Posts the response and type under REQUEST_KEY_CLAIM_SUCCESS so that a listener registered
     * for that key can react after the sheet closes.
     */
    fun onClaimedSuccess(model: ClaimedInventoryResponseModel) {
        loading.dismiss()

        setFragmentResult(
            REQUEST_KEY_CLAIM_SUCCESS,
            bundleOf(
                BUNDLE_KEY_CLAIMED_RESPONSE to model,
                BUNDLE_KEY_TYPE to type
            )
        )

        dismiss()
    }

    fun bindData(data: InventoryItemDetailModel?) {
        if (data == null) {
            return
        }

        // The description is set before the widget is added, and both depend only on the item
        // passed in.
        binding.textViewDescription.text = generateDescription(data)

        generateWidgetTypeItem(data)
    }

    /**
     * typeIds 4 and 11 use the chapter text and 6 uses the ebook text. Any other id, 5 for
     * example, uses the generic text, and every branch inserts the item title.
     */
    fun generateDescription(data: InventoryItemDetailModel): String {
        // Picks the confirmation text by item type id
        return when (data.typeId) {
            4,
            11 -> getString(
                R.string.text_inventory_confirm_unlock_novel_chapter,
                data.title
            )
            6 ->
                getString(
                    R.string.text_inventory_confirm_unlock_ebook,
                    data.title
                )
            else -> getString(
                R.string.text_inventory_confirm_use_item,
                data.title
            )
        }
    }

    /**
     * Uses replace rather than add, so binding again swaps the widget instead of stacking a second
     * one. For example, typeId 5 gets the reading widget but the generic description, and typeId 7
     * hides the container.
     */
    fun generateWidgetTypeItem(data: InventoryItemDetailModel) {
        // Picks the preview widget by item type id
        when (data.typeId) {
            4,
            11,
            5,
            6 -> {
                childFragmentManager.beginTransaction()
                    .replace(
                        binding.fragmentContainer.id,
                        InventoryWidgetReadingFragment.newInstance(data)
                    )
                    .commit()

                binding.groupContainer.visible()
            }
            9,
            10 -> {
                childFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, InventoryWidgetListFragment.newInstance(data))
                    .commit()

                binding.groupContainer.visible()
            }
            else -> {
                binding.groupContainer.gone()
            }
        }
    }

    companion object {

        const val REQUEST_KEY_CLAIM_SUCCESS = "request_key_claim_success"
        const val BUNDLE_KEY_CLAIMED_RESPONSE = "bundle_key_claimed_response"
        const val BUNDLE_KEY_TYPE = "bundle_key_type"

        private const val KEY_DATA = "key_data"

        /**
         * Puts the item under KEY_DATA, the key that the data property reads.
         */
        fun newInstance(data: InventoryItemDetailModel) =
            ClaimInventoryBottomSheet().apply {
                arguments = bundleOf(KEY_DATA to data)
            }
    }
}
