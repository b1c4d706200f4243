/*
 * Shows one inbox message, fetched by its id, in a full-screen dialog where the user can claim the
 * attached item or copy codes from it. setupView wires the buttons, observes the claim LiveData
 * and collects the detail state flow, and starts the fetch. It dismisses at once if no message id
 * was passed. On a successful claim it sends a fragment result carrying the list position given to
 * newInstance, so the opening screen can update that row. bindDetails picks between a campaign
 * code list and an item grid based on the message type.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogItemInboxDetailBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.ClipboardUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ItemInboxDetailDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView; any use before inflation throws.
     */
    private lateinit var binding: DialogItemInboxDetailBinding

    override val isFullScreenDialog get() = true

    override val layoutResId get() = R.layout.dialog_item_inbox_detail

    private val mViewModel: ItemInboxDetailViewModel by viewModel()

    /**
     * Lazy so that requireContext runs only once the fragment is attached; the Loading, Success
     * and Error branches all share this one dialog.
     */
    private val loading: TransparentProgressDialog by lazy {
        TransparentProgressDialog(requireContext())
    }

    val mAdapter: ItemInboxDetailAdapter by lazy {
        ItemInboxDetailAdapter()
    }

    val mCampaignAdapter: ItemCampaignDetailAdapter by lazy {
        ItemCampaignDetailAdapter()
    }

    /**
     * Empty when there are no arguments, which makes setupView dismiss.
     */
    private val messageId by lazy { arguments?.getString(KEY_MESSAGE_ID) ?: "" }
    /**
     * Gives -1 only when there is no arguments bundle; a bundle without the key gives 0 from
     * getInt.
     */
    private val position by lazy { arguments?.getInt(KEY_POSITION) ?: -1 }

    /**
     * Used by both Glide loads: the same drawable serves as placeholder and error image, and the
     * result is cropped to a circle.
     */
    private val requestOptions = RequestOptions().placeholder(R.drawable.background_brown_day_night_oval)
        .error(R.drawable.background_brown_day_night_oval)
        .circleCrop()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogItemInboxDetailBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun initialize() = Unit

    override fun setupView() {
        // Without an id nothing can be fetched, so the dialog closes before any listener or
        // observer is set up.
        if (messageId.isEmpty()) {
            dismiss()
            return
        }

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.buttonGoToInventory.setOnClickListener {
            ActivityNavigate.getInstance().onOpenInventoryActivity(requireContext())
            dismiss()
        }


        // Shown on each claim tap and dismissed after every emission the claim observer handles,
        // whatever its type.
        val dialog = CustomProgressDialog(requireContext())

        binding.buttonClaimItem.setOnClickListener {
            dialog.show()
            // The user id may be null and is passed on unchanged.
            mViewModel.claimItemInbox(UserStorage.getMelnevexIdOrNull(), messageId)
        }

        mViewModel.claimItemLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Loading -> {
                }
                is Result.Error -> {

                    // Uses a localized fallback when the throwable has no message.
                    val message = it.throwable.message
                        ?: getString(R.string.text_cannot_claim_item)

                    ErrorBottomSheetDialogFragment.newInstance(message = message).show(childFragmentManager, "ErrorBottomSheetDialogFragment")
                }
                is Result.Success -> {
                    // For example, if the dialog was opened with position 3, the listener receives
                    // key_claimed_position = 3. The button is then disabled so the same item
                    // cannot be claimed twice from this screen.
                    setFragmentResult(REQUEST_CLAIMED_ITEM, bundleOf(KEY_CLAIMED_POSITION to position))
                    binding.buttonClaimItem.isEnabled = false
                    binding.buttonClaimItem.text = getString(R.string.text_item_inbox_detail_item_received)
                    showSnackBar(
                        getString(R.string.text_item_inbox_detail_item_received), R.drawable.ic_check_snack
                    )
                }
            }

            dialog.dismiss()
        })

        // Starts the load whose Loading, Success and Error states are collected below.
        mViewModel.getItemInboxDetail(UserStorage.getMelnevexIdOrNull(), messageId)

        // lifecycleScope follows the fragment's lifecycle, not the view's, so collection stops
        // only when the fragment is destroyed.
        lifecycleScope.launch {
            mViewModel.itemInboxDetailState.collect {
                when (it) {
                    is ItemInboxDetailState.Loading -> {
                        loading.show()
                    }

                    is ItemInboxDetailState.Success -> {
                        bindDetails(it.data)
                        loading.dismiss()
                    }

                    is ItemInboxDetailState.Error -> {
                        // Falls back to a generic error text when the throwable has no message.
                        val message = it.throwable.message ?: getString(R.string.text_error_505)
                        toast(message)
                        loading.dismiss()
                    }
                }
            }
        }
    }

    override fun bindListener() = Unit

    private fun bindDetails(model: ItemInboxDetailModel) {
        Glide.with(this)
            .load(model.imageUrl)
            .apply(requestOptions)
            .into(binding.imageViewType)

        Glide.with(this)
            .load(model.badgeImageUrl)
            .apply(requestOptions)
            .into(binding.imageViewBadgeType)

        binding.textViewTitle.text = model.title
        binding.textViewDescription.text = model.message
        binding.textViewRedeemPeriod.text = DateTimeUtils.getDisplayedDate(model.expireAt)
        // A null code is shown as "-", and the copy link is hidden for it further down.
        binding.textViewReferenceCode.text = model.referenceCode ?: "-"

        // The remarks label and its text are shown or hidden together, based on whether the remark
        // is empty.
        binding.labelRemarks.visibility = if (model.remark.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textViewRemarks.visibility = if (model.remark.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textViewRemarks.text = model.remark

        binding.buttonGoToInventory.visibility = if (model.hasInventoryItem) View.VISIBLE else View.GONE

        // Case-sensitive exact match; every other type takes the item grid branch.
        if (model.messageType == "Code") {

            binding.labelRedeemPeriod.text = getString(R.string.text_item_inbox_detail_campagin_redeem_period)

            // show campagin
            binding.buttonClaimItem.gone()
            binding.recyclerView.gone()
            binding.lnCampagin.visible()
            // Posted so that the list setup runs after the view is laid out. Campaign rows copy
            // their title, not the reference code.
            binding.recyclerViewCampagin.post {

                binding.recyclerViewCampagin.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mCampaignAdapter.submitList(model.details)
                mCampaignAdapter.setOnClickListener(object : ItemCampaignDetailAdapter.OnItemClickListener {
                    override fun onCopyCode(item: InboxItemDetail) {
                        // A null title copies nothing and shows no snackbar.
                        item.title?.let {
                            ClipboardUtils.copyToClipboard(requireContext(), it) {
                                showSnackBar(getString(R.string.text_copy_success))
                            }
                        }
                    }
                })

                binding.recyclerViewCampagin.adapter = mCampaignAdapter
            }


        } else {
            // show item
            binding.lnCampagin.gone()
            binding.recyclerView.visible()
            binding.recyclerView.post {
                // Posted so the width has been measured. The size is the cell image size plus
                // padding on both sides, turned into an int before the division. For example, a
                // width of 1080 px with a 200 px image and 20 px padding gives 1080 / 240 = 4
                // columns.
                var spanCount = binding.recyclerView.width /
                        (resources.getDimension(R.dimen.dimen_inbox_item_image_size) + (resources.getDimension(R.dimen.dimen_inbox_item_list_padding) * 2)).toInt()

                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
                mAdapter.submitList(model.details)
                binding.recyclerView.adapter = mAdapter
            }
        }

        // Hidden for both null and empty codes, while the copy action below only checks for null.
        binding.textViewCopy.visibility = if (model.referenceCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textViewCopy.setOnClickListener {
            model.referenceCode?.let {
                ClipboardUtils.copyToClipboard(requireContext(), it) {
                    showSnackBar(getString(R.string.text_copy_success))
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showSnackBar(text: String, icon: Int = 0) {
        val snackbar = Snackbar.make(binding.root,
            "",
            2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        val layoutView: View?
        layoutView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val binding: LayoutSnackbarCompleteThreadBinding?
        binding = LayoutSnackbarCompleteThreadBinding.bind(layoutView)
        binding.textViewMessageSnack.text = text
        binding.imvIcon.setImageResource(icon)
        binding.imvCloseSnack.gone()
        // The cast assumes Material's snackbar view is a SnackbarLayout. The custom view goes in
        // at index 0, ahead of the default content.
        val layout = snackbar.view as Snackbar.SnackbarLayout
        layout.addView(layoutView, 0)
        snackbar.show()
    }

    companion object {
        /**
         * Puts the message id and the list position into the arguments, which messageId and
         * position read lazily later.
         */
        fun newInstance(messageId: String, position: Int): DialogFragment {
            val fragment = ItemInboxDetailDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_MESSAGE_ID, messageId)
                putInt(KEY_POSITION, position)
            }
            return fragment
        }

        const val KEY_MESSAGE_ID = "key_message_id"
        const val KEY_POSITION = "key_position"

        /**
         * The request key and bundle key that the opening screen uses to read the claimed
         * position.
         */
        const val REQUEST_CLAIMED_ITEM = "request_claimed_item"
        const val KEY_CLAIMED_POSITION = "key_claimed_position"

    }
}
