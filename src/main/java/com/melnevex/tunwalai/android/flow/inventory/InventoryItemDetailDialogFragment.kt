/*
 * Full-screen dialog that shows one inventory item. It reads the item from its arguments, fetches
 * the detailed record from the member API and fills the views, including a child widget fragment
 * picked by item type. Deleting goes from an action sheet to a confirm sheet to the shared view
 * model, and the view model's deleteItemFlow then drives a progress dialog, an error sheet or the
 * dismissal. Claiming opens a claim sheet, and that sheet's fragment result shows a success sheet,
 * removes the item and closes the dialog. RxJava subscriptions are collected in one disposable,
 * which is released in onDestroy.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.DialogInventoryItemDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryBottomSheet
import com.melnevex.tunwalai.android.flow.inventory.claim_success.ClaimInventorySuccessBottomSheet
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetListFragment
import com.melnevex.tunwalai.android.flow.inventory.itemwidget.InventoryWidgetReadingFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InventoryItemDetailDialogFragment : BaseDialogFragment() {

    /**
     * Inflated on first access and kept for the life of the fragment instance; onCreateView
     * returns its root.
     */
    private val binding: DialogInventoryItemDetailBinding by lazy {
        DialogInventoryItemDetailBinding.inflate(layoutInflater)
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so deleteItem and removeItem act on
     * the same instance the rest of the activity sees.
     */
    private val viewModel by sharedViewModel<InventoryItemViewModel>()
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Null when arguments are missing or lack the key; every use goes through a null-safe call, so
     * fetch, delete and removal are then skipped without notice.
     */
    private val itemDetail: InventoryItemModel? by lazy {
        arguments?.getParcelable(BUNDLE_KEY_ITEM)
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_inventory_item_detail
    }

    override val isFullScreenDialog: Boolean get() {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun setupView() {
        binding.toolbar.inflateMenu(R.menu.menu_inventory_item_detail)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // The delete menu item opens an action sheet holding a single delete action; returning
        // true marks the click as consumed.
        binding.toolbar.menu?.findItem(R.id.action_inventory_item_delete)
            ?.setOnMenuItemClickListener {
                lifecycleScope.launch {
                    val menuAction = mutableListOf<ActionSheetModel>().apply {
                        add(MenuActionUtil().ACTION_INVENTORY_DELETE_ITEM)
                    }

                    ActionSheet(requireContext(), menuAction)
                        .setColorData(
                            ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        )
                        .setColorTitleCancel(
                            ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorTextRed
                            )
                        )
                        .createNoHeader(object : ActionSheetCallBack {
                            override fun data(data: ActionSheetModel, position: Int) {
                                // Only a selection whose id equals DELETE_ITEM_ID (57) moves on to
                                // confirmation; any other id is ignored.
                                if (data.id == DELETE_ITEM_ID) {
                                    // The qualified this reaches the fragment's itemDetail from
                                    // inside the anonymous callback object.
                                    this@InventoryItemDetailDialogFragment.itemDetail?.also { item ->
                                        confirmDeleteDialog(item)
                                    }
                                }
                            }
                        })
                }
                true
            }

        // The fetch starts from setupView; with no item in the arguments nothing is fetched and
        // the views stay as inflated.
        itemDetail?.also { item ->
            fetchDetail(item.itemId)
        }
        // Collection lasts as long as the fragment's lifecycleScope. Loading shows the progress
        // dialog, and both Success and Error hide it first, so each Loading is expected to end in
        // one of them.
        lifecycleScope.launch {
            viewModel.deleteItemFlow.collect {
                when (it) {
                    is Result.Success -> {
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // A successful delete closes the detail dialog.
                        dismiss()
                    }
                    is Result.Error -> {
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // The error sheet is shown on the child manager and leaves this dialog
                        // open, so the user can try the delete again.
                        ErrorBottomSheetDialogFragment.newInstance(
                            null,
                            it.throwable.errorMessage,
                        ).show(childFragmentManager)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            }
        }
    }

    override fun bindListener() {
        // ClaimInventoryBottomSheet is shown on this same child manager in bindData, so its result
        // arrives here; tying it to viewLifecycleOwner removes the listener when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            "request_key_claim_success",
            viewLifecycleOwner
        ) { _, bundle ->
            val claimItem = bundle.getParcelable<ClaimedInventoryResponseModel>(
                "bundle_key_claimed_response"
            )
            val type = bundle.getParcelable<InventoryType>(
                "bundle_key_type"
            )
            // The success sheet appears only when both parcelables are present. It goes on
            // parentFragmentManager because this dialog dismisses itself right after, and a sheet
            // on the child manager would close with it.
            claimItem?.also { model ->
                type?.also { type ->
                    ClaimInventorySuccessBottomSheet.newInstance(model, type)
                        .show(parentFragmentManager, "ClaimInventorySuccessBottomSheet")
                }
            }
            // The item is removed and the dialog closed whether or not the bundle held both
            // values.
            itemDetail?.also { item ->
                viewModel.removeItem(item)
            }
            dismiss()
        }
    }

    override fun initialize() {
    }

    private fun confirmDeleteDialog(data: InventoryItemModel) {
        val confirmBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                requireContext().getString(R.string.text_inventory_delete_item),
                getString(R.string.text_inventory_item_delete_desc, data.title),
                getString(R.string.confirm),
                null,
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        // Runs only on confirmation; the outcome comes back through
                        // deleteItemFlow, collected in setupView.
                        viewModel.deleteItem(data)
                    }
                }
            )
        confirmBottomSheet.show(this.childFragmentManager)
    }

    private fun fetchDetail(itemId: Int?) {
        // With no stored member id it returns before any request, and no error is shown.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        itemId?.also { iId ->
            MemberAPI.getApiService().getInventoryItemDetail(
                melnevexId,
                iId.toString()
            )
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    // Registering the subscription lets onDestroy cancel a request still in
                    // flight.
                    compositeDisposable.add(it)
                }
                .subscribe(ResultSingleObserver(
                    completion = {
                        if (it.isSuccess) {
                            bindData(it.getOrNull()?.data!!)
                        }
                        it.exceptionOrNull()?.also { throwable ->
                            ErrorBottomSheetDialogFragment.newInstance(
                                null,
                                throwable.message
                            ).apply {
                                // Dismissing the error sheet also closes this dialog, since there
                                // is no detail to show.
                                setOnDismissListener {
                                    this@InventoryItemDetailDialogFragment.dismiss()
                                }
                            }.show(childFragmentManager)
                        }
                    })
                )
        }
    }

    private fun bindData(data: InventoryItemDetailModel) {
        binding.textViewTitle.text = data.title
        // Both expiry labels are shown only for a non-empty expiredAt, and the same formatted date
        // fills two different strings.
        binding.textViewDateExpired.isVisible = !data.expiredAt.isNullOrEmpty()
        binding.textViewExpireDate.isVisible = !data.expiredAt.isNullOrEmpty()
        if (!data.expiredAt.isNullOrEmpty()) {
            binding.textViewDateExpired.text =
                getString(
                    R.string.text_inventory_item_valid_until,
                    DateTimeUtils.getDisplayedDateTime(data.expiredAt)
                )
            binding.textViewExpireDate.text =
                getString(
                    R.string.text_inventory_item_expire_date,
                    DateTimeUtils.getDisplayedDateTime(data.expiredAt)
                )
        } else {
            // The texts are cleared so that no values from an earlier bind remain.
            binding.textViewDateExpired.text = ""
            binding.textViewExpireDate.text = ""
        }

        binding.textViewDescDetail.text = data.detail
        // The PS label hides when remark is empty, but the detail text is still set, to the empty
        // string.
        binding.textViewPs.isVisible = data.remark.isNotEmpty()
        binding.textViewPsDetail.text = data.remark

        // The placeholder shows until the image loads; centerCrop fills the view.
        Glide.with(requireContext())
            .load(data.imageUrl)
            .apply(
                RequestOptions().placeholder(R.drawable.ic_place_holder),
            )
            .centerCrop()
            .into(binding.imageViewItemType)

        generateWidgetTypeItem(data)

        // An expired item gets the expired label and a disabled button. The listener is still
        // attached, but a disabled button delivers no clicks.
        if (data.isExpired) {
            binding.buttonReclaim.setText(R.string.text_inventory_item_expired)
        } else {
            binding.buttonReclaim.setText(R.string.text_inventory_detail_button_claim)
        }

        binding.buttonReclaim.isEnabled = !data.isExpired
        binding.buttonReclaim.setOnClickListener {
            ClaimInventoryBottomSheet.newInstance(data)
                .show(childFragmentManager, "ClaimInventoryBottomSheet")
        }
    }

    /**
     * typeId picks the widget: 4, 5, 6 and 11 use the reading widget, 9 and 10 the list widget,
     * and any other value hides the container. For example, typeId 10 puts an
     * InventoryWidgetListFragment into flContent. Using replace keeps one widget in flContent even
     * if bindData runs again.
     */
    private fun generateWidgetTypeItem(data: InventoryItemDetailModel) {
        when (data.typeId) {
            // Item types shown with the reading widget
            4, 5, 6, 11 -> {
                InventoryWidgetReadingFragment.newInstance(data)
                    .also {
                        childFragmentManager.beginTransaction()
                            .replace(binding.flContent.id, it)
                            .commit()
                        binding.flContent.visible()
                    }
            }
            // Item types shown with the list widget
            9, 10 -> {
                InventoryWidgetListFragment.newInstance(data)
                    .also {
                        childFragmentManager.beginTransaction()
                            .replace(binding.flContent.id, it)
                            .commit()
                        binding.flContent.visible()
                    }
            }
            else -> {
                binding.flContent.gone()
            }
        }
    }

    override fun onDestroy() {
        // Disposing in onDestroy stops callbacks for pending requests; a CompositeDisposable that
        // is already disposed disposes anything added to it later straight away.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        const val BUNDLE_KEY_ITEM = "key_item"
        /**
         * Written by newInstance together with the item.
         */
        const val BUNDLE_KEY_POSITION = "key_position"
        /**
         * Compared with the id of the action picked in the delete action sheet.
         */
        const val DELETE_ITEM_ID = 57

        /**
         * Packs the position and the item into arguments, which survive fragment recreation;
         * itemDetail later reads the item back lazily under BUNDLE_KEY_ITEM.
         */
        fun newInstance(
            position: Int,
            itemDetail: InventoryItemModel
        ) = InventoryItemDetailDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_POSITION, position)
                    putParcelable(BUNDLE_KEY_ITEM, itemDetail)
                }
            }
    }
}
