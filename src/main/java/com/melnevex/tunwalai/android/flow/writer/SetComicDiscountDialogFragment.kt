/*
 * Shows a full-screen dialog that loads the discount tiers for one story of the signed-in user and
 * lets them pick one. newInstance puts the story id and current discount into the arguments, and
 * the lazy properties read them back. setupView wires the toolbar and list, then collects the view
 * model's result flow to switch between spinner, tier list and error message. A tap on a tier
 * refreshes that row and passes the value to the host listener.
 */
package com.melnevex.tunwalai.android.flow.writer

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.adapter.DiscountStoryAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivitySetDiscountStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetComicDiscountDialogFragment : BaseDialogFragment() {

    private val binding by DialogFragmentViewBindingDelegate(ActivitySetDiscountStoryBinding::bind)

    private val setComicDiscountViewModel by viewModel<SetComicDiscountViewModel>()
    /**
     * Null when the arguments or key are missing; the loading coroutine then returns early and no
     * request is made.
     */
    private val storyId by lazy { arguments?.getString(KEY_STORY_ID) }
    /**
     * Falls back to 0 both when there are no arguments and when the key is absent.
     */
    private val discount by lazy { arguments?.getInt(KEY_DISCOUNT_TIER, 0) ?: 0 }
    private val discountAdapter by lazy { DiscountStoryAdapter() }

    override val layoutResId: Int get() = R.layout.activity_set_discount_story

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() {
    }

    override fun setupView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.setTitle(getString(R.string.text_discount_comic_title))

        binding.recyclerViewDiscount.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewDiscount.adapter = discountAdapter

        discountAdapter.setSelectListener(object : DiscountStoryAdapter.OnSelectDiscount {
            // Host lookup order is activity, then target fragment, then parent fragment; the first
            // one that implements the listener gets the value, and if none does the choice is not
            // reported.
            override fun onSelect(discount: Int, position: Int) {
                discountAdapter.notifyItemChanged(position, false)
                ((activity as? OnDiscountChangedListener) ?: (targetFragment as? OnDiscountChangedListener) ?: (parentFragment as? OnDiscountChangedListener))?.onDiscountChanged(discount)
            }
        })

        // Tied to the view lifecycle, so collection is cancelled when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Without a signed-in user id nothing is requested and the list stays empty.
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launchWhenCreated
            val storyId = storyId ?: return@launchWhenCreated
            setComicDiscountViewModel.getDiscountTier(melnevexId, storyId).collect { result ->
                when (result) {
                    is Result.Success -> {
                        binding.loading.gone()
                        // The tiers are sent with the discount from the arguments, e.g. 20 from
                        // newInstance(id, 20).
                        discountAdapter.setListTierInfo(result.data.discountTier, discount)
                    }
                    is Result.Error -> {
                        binding.loading.gone()
                        // The callback dismisses the dialog, so a failed load closes the whole
                        // screen.
                        DialogUtil.showMessage(requireContext(), result.throwable.getHttpErrorMessage()) {
                            dismiss()
                        }
                    }
                    else -> {
                        binding.loading.visible()
                    }
                }
            }
        }
    }

    override fun bindListener() {

    }

    /**
     * Implemented by the host to receive the chosen discount value.
     */
    interface OnDiscountChangedListener {
        fun onDiscountChanged(discount: Int)

    }

    companion object {
        const val KEY_STORY_ID = "KEY_STORY_ID"
        const val KEY_DISCOUNT_TIER = "KEY_DISCOUNT_TIER"

        fun newInstance(storyId: String, discount: Int): SetComicDiscountDialogFragment {
            val bundle = Bundle()
            bundle.putString(KEY_STORY_ID, storyId)
            bundle.putInt(KEY_DISCOUNT_TIER, discount)
            val fragment = SetComicDiscountDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
