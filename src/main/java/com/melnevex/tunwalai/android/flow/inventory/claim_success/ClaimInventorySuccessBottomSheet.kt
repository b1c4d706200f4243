/*
 * Shows a bottom sheet, which the user can't cancel, confirming a claimed inventory item.
 * newInstance stores the claim response and the inventory type in the arguments, and the lazy
 * fields read them back by the same keys. initInstance fills in the title and image from the first
 * reward. It then sets up the buttons based on directUrl: with a URL, confirm opens it and cancel
 * is shown; without one, confirm only closes the sheet. onBottomSheetBehavior limits the sheet to
 * 70% of the usable screen height and turns off dragging and the collapsed peek state.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim_success

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetClaimInventorySuccessBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inventory.InventoryType
import com.melnevex.tunwalai.android.kotlin.getRoundedCornerDrawable
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ClaimInventorySuccessBottomSheet : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetClaimInventorySuccessBinding

    /**
     * A rounded placeholder shown in the image view. It is lazy because resources need the
     * fragment to be attached.
     */
    private val mPlaceholderDrawable by lazy {
        resources.getRoundedCornerDrawable(R.drawable.ic_place_holder, 8)
    }

    /**
     * This is null when the sheet was not built through newInstance. The sheet then shows "-" and
     * only a confirm button with the OK text.
     */
    private val mData by lazy {
        arguments?.getParcelable<ClaimedInventoryResponseModel>("key_data")
    }

    /**
     * Falls back to Undefine, which only affects the confirm label through the else branch.
     */
    private val inventoryType: InventoryType by lazy {
        arguments?.getParcelable<InventoryType>("key_item_type") ?: InventoryType.Undefine
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetClaimInventorySuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here so that neither the back button nor a tap outside closes the sheet; only the
        // two buttons dismiss it.
        isCancelable = false
        initInstance()
    }

    override fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        // Calculate the screen height
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }

        // For example, a usable height of 2000 px gives a maxHeight of 1400.
        val maxHeight = (screenHeight * 0.7).toInt()

        // Check if the binding.root height exceeds 70% of the screen height
        if (View.MeasureSpec.getSize(binding.root.measuredHeight) > maxHeight) {
            // Set the binding.root height to 70% of the screen height
            val layoutParams = binding.root.layoutParams
            layoutParams.height = maxHeight
            binding.root.layoutParams = layoutParams
        }

        // Apply your customizations
        behavior.isDraggable = false
        behavior.skipCollapsed = true
        behavior.peekHeight = 0

        // The base implementation runs last, so it receives the behavior with these settings
        // already applied.
        super.onBottomSheetBehavior(behavior)
    }

    private fun initInstance() {
        // Only the first reward is shown. A null or empty rewards list gives a "-" title and a
        // null image URL.
        val item = mData?.rewards?.firstOrNull()
        binding.textViewItemDetail.text = item?.title ?: "-"
        Glide.with(this).load(item?.imageUrl)
            .apply(RequestOptions().placeholder(mPlaceholderDrawable).transform(RoundedCorners(8)))
            .into(binding.imageViewItem)
        // Cancel appears only when there is a URL to follow, since otherwise confirm already just
        // closes the sheet.
        binding.buttonCancel.isVisible = mData?.directUrl.isNullOrEmpty().not()
        binding.buttonConfirm.text = if (mData?.directUrl.isNullOrEmpty()) getString(com.tapjoy.sdk.R.string.ok) else {
            // The inventory type only picks the label when a URL exists. UnlockPredefinedChapter
            // gets its own text, and every other type shares one label.
            when (inventoryType) {
                InventoryType.UnlockPredefinedChapter -> "ไปที่หน้าเรื่อง"
                else -> "ไป๊!!!"
            }
        }
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
        binding.buttonConfirm.setOnClickListener {
            // The URL is opened by its scheme only when it is present. dismiss runs in both cases,
            // so confirm always closes the sheet.
            if (mData?.directUrl.isNullOrEmpty().not()) {
                ActivityNavigate.instance.onOpenActivityByScheme(requireContext(), mData?.directUrl, "")
            }
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        /**
         * These keys must match the ones that mData and inventoryType read back.
         */
        fun newInstance(data: ClaimedInventoryResponseModel, type: InventoryType): ClaimInventorySuccessBottomSheet {
            val dialog = ClaimInventorySuccessBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("key_data", data)
            bundle.putParcelable("key_item_type", type)
            dialog.arguments = bundle
            return dialog
        }
    }

}
