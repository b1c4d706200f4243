/*
 * Shows and edits the ordered list of Pinto item ids linked to one resource, loading and saving
 * through the story API when navFrom is 0 and through the ebook API otherwise. bindData fetches
 * the saved ids, bindPinto turns them into a detail query, and checkInvalidItem merges and orders
 * the results before handing them to PintoItemAdapter. Adding through PintoDataDialogFragment or
 * deleting through a confirm sheet rewrites pintoIds and sets isEnaleSave. Saving posts pintoIds
 * and finishes the activity with RESULT_OK. The loading dialog is shown when a load or save starts
 * and is dismissed wherever that path ends.
 */
package com.melnevex.tunwalai.android.fragment.crossalepinto

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.adapter.PintoItemAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentPintoDescBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.PintoDataDialogFragment
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Response

/**
 * Hosted by an activity that it finishes directly, both on back and after a successful save, so
 * the caller sees RESULT_OK only after a save.
 */
class PintoDescFragment : BaseFragment() {

    /**
     * Shown by bindData and both save methods. On the load path it stays up across two requests
     * and is closed only in checkInvalidItem or in an error or empty-result branch.
     */
    private val loading by translucentLoadingDialog()

    companion object {
        private const val RES_ID = "resId"
        private const val NAV_FROM = "navFrom"

        // navFrom picks the backend for both loading and saving: 0 selects the story calls, and
        // any other value selects the ebook calls.
        fun newInstance(resId: String, navFrom: Int): PintoDescFragment {
            val args = Bundle()
            val fragment = PintoDescFragment()
            args.putString(RES_ID, resId)
            args.putInt(NAV_FROM, navFrom)
            fragment.arguments = args
            return fragment
        }
    }

    private val mAdapter by lazy {
        PintoItemAdapter()
    }

    /**
     * Read from arguments once, on first use. It identifies the resource whose links are loaded
     * and saved.
     */
    private val resId by lazy { arguments?.getString(RES_ID) ?: "" }
    /**
     * getInt yields 0 for a missing key, so a fragment created without arguments takes the story
     * path.
     */
    private val navFrom by lazy { arguments?.getInt(NAV_FROM) ?: 0 }
    /**
     * Holds the current ids in display order. It is the order key for sorting in checkInvalidItem
     * and the payload for both save calls. Load and dialog updates replace the list object, while
     * deletes mutate it in place.
     */
    var pintoIds: MutableList<String> = mutableListOf()
    /**
     * Starts false and is only ever set to true, after a dialog update or a confirmed delete. It
     * gates the save click and the back confirmation, so ids that were only loaded count as
     * already saved.
     */
    var isEnaleSave = false

    lateinit var binding: FragmentPintoDescBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPintoDescBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Listeners are wired before bindData starts the requests, so the buttons respond as soon as
     * results arrive.
     */
    fun initView() {
        binding.layoutPintoEmpty.buttonAction.setOnClickListener {
            toPintoDialog()
        }
        binding.buttonAction.setOnClickListener {
            toPintoDialog()
        }

        // When there are unsaved edits, back first asks for confirmation, and confirming finishes
        // the activity without saving. With no edits it finishes immediately.
        binding.imageViewBack.setOnClickListener {
            if (isEnaleSave) {
                val sheet = ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.pinto_dialog_title),
                    getString(R.string.pinto_dialog_desc),
                    getString(R.string.confirm),
                    getString(com.tapjoy.sdk.R.string.cancel),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            activity?.finish()
                        }
                    },
                    null
                )
                sheet.show(childFragmentManager)
            } else activity?.finish()
        }

        mAdapter.setOnItemClickListener(object : PintoItemAdapter.PintoItemListener {
            override fun onDeleteItem(idItem: String) {
                showConfirmDeleteDialog(idItem)
            }

        })
        // The lighter colour marks save as inactive. Every edit path switches it to
        // colorTunwalai700.
        binding.textViewSaveStory.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai400))
        binding.textViewSaveStory.setOnClickListener {
            // Clicks are ignored until an edit has happened. navFrom decides which save endpoint
            // is called.
            if (isEnaleSave) {
                if (navFrom == 0) saveLinkStoryPinto()
                else saveLinkEbookPinto()
            }
        }

        bindData()
    }

    /**
     * The dialog receives a copy of pintoIds, so changes made inside it do not touch this list
     * until onUpdatePintoIds hands back the new ids.
     */
    private fun toPintoDialog() {
        val fragment = PintoDataDialogFragment.newInstance(resId, pintoIds.toList())
        fragment.setOnEventListener(object : PintoDataDialogFragment.PintoDialogListener {
            override fun onUpdatePintoIds(ids: List<String>) {
                fragment.dismiss()
                pintoIds.clear()
                // The returned ids fully replace the current list, so any id the dialog dropped is
                // gone and needs no separate delete.
                pintoIds = ids.toMutableList()
                if (pintoIds.isNotEmpty()) {
                    binding.layoutPintoEmpty.root.visibility = View.GONE
                    binding.groupListNotEmpty.visibility = View.VISIBLE
                } else {
                    binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                    binding.groupListNotEmpty.visibility = View.GONE
                }
                // 20 is the cap on linked items. For example, 19 ids keep the add button
                // clickable, while 20 or more disable it and swap in the disabled drawable. Only
                // buttonAction is capped, because the empty-state button shows only when there are
                // no ids.
                if (pintoIds.size >= 20) {
                    binding.buttonAction.isClickable = false
                    binding.buttonAction.setBackgroundResource(R.drawable.button_add_link_pinto_disable)
                } else {
                    binding.buttonAction.isClickable = true
                    binding.buttonAction.setBackgroundResource(R.drawable.button_rounded_brown)
                }
                isEnaleSave = true
                binding.textViewSaveStory.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.melnevex.shared.models.R.color.colorTunwalai700
                    )
                )
                // Details are re-fetched for the whole new list, so the grid and the count label
                // are rebuilt from the server response rather than patched.
                bindPinto(pintoIds)
            }

        })
        fragment.show(childFragmentManager, "PintoDataDialogFragment")
    }

    /**
     * Removes one id after confirmation without reloading from the server. The adapter and
     * pintoIds are updated separately, and the count, cap and empty state are recomputed from
     * pintoIds.
     */
    fun showConfirmDeleteDialog(idItem: String) {
        val fragment = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.delete_link_pinto_message),
            getString(R.string.delete_desc_link_pinto_message),
            getString(R.string.confirm),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    mAdapter.removeData(idItem)
                    // Only the first matching entry is removed, so a duplicated id would leave one
                    // copy in pintoIds.
                    pintoIds.firstOrNull { it == idItem }?.let {
                        pintoIds.remove(it)
                    }
                    isEnaleSave = true
                    binding.textViewSaveStory.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorTunwalai700
                        )
                    )
                    Snackbar.make(
                        binding.root,
                        this@PintoDescFragment.getString(R.string.delete_link_pinto_success),
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        setTextColor(ContextCompat.getColor(this@PintoDescFragment.requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
                    }.show()
                    // After a delete, the count comes from pintoIds. After a load,
                    // checkInvalidItem sets it from the merged result list instead.
                    binding.textViewCount.text = "${pintoIds.size} รายการ"
                    // Deleting below 20 re-enables the add button, for example going from 20 to
                    // 19.
                    if (pintoIds.size >= 20) {
                        binding.buttonAction.isClickable = false
                        binding.buttonAction.setBackgroundResource(R.drawable.button_add_link_pinto_disable)
                    } else {
                        binding.buttonAction.isClickable = true
                        binding.buttonAction.setBackgroundResource(R.drawable.button_rounded_brown)
                    }
                    if (pintoIds.isNotEmpty()) {
                        binding.layoutPintoEmpty.root.visibility = View.GONE
                        binding.groupListNotEmpty.visibility = View.VISIBLE
                    } else {
                        binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                        binding.groupListNotEmpty.visibility = View.GONE
                    }
                }
            })
        fragment.show(childFragmentManager, "ConfirmOptionBottomSheet")
    }

    fun bindData() {
        // Shows the items in a three-column vertical grid.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter

        // call API
        loading.show()
        // Only the first request runs here. bindPinto is chained from the success branch, and
        // loading stays visible until it finishes.
        if (navFrom == 0) storyNav()
        else ebookNav()
    }

    /**
     * Loads the saved ids through the callback-based ebook API. If no user numeric id is
     * available, no request is made.
     */
    fun ebookNav() {
        val userStoryId = AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
        userStoryId?.let { userId ->
            EbookWriterAPI.getInstance().getAllMyEBookPinto(userId, resId, object : IRequestListener<ApiResult<PintoEbookIdModel>> {
                override fun onComplete(result: ApiResult<PintoEbookIdModel>) {
                    // A non-empty result updates the cap and visibility, replaces pintoIds and
                    // fetches details, leaving loading for checkInvalidItem to close. An empty
                    // result closes loading and shows the empty layout.
                    if (result.data.pintoEbookIds.isNotEmpty()) {
                        if (result.data.pintoEbookIds.size >= 20) {
                            binding.buttonAction.isClickable = false
                            binding.buttonAction.setBackgroundResource(R.drawable.button_add_link_pinto_disable)
                        } else {
                            binding.buttonAction.isClickable = true
                            binding.buttonAction.setBackgroundResource(R.drawable.button_rounded_brown)
                        }
                        binding.groupListNotEmpty.visibility = View.VISIBLE
                        binding.layoutPintoEmpty.root.visibility = View.GONE
                        pintoIds.clear()
                        // isEnaleSave is not touched here, so loaded ids do not enable save.
                        pintoIds = result.data.pintoEbookIds.toMutableList()
                        bindPinto(pintoIds)
                    } else {
                        loading.dismiss()
                        binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                        binding.groupListNotEmpty.visibility = View.GONE
                    }
                }

                // Errors on this path close the loading dialog and show a message, as on the
                // story path.
                override fun onError(errorInfo: ErrorInfo) {
                    loading.dismiss()
                    showErrorDialog(getString(R.string.text_error_dialog_title), errorInfo.message)
                }
            })
        }
    }

    /**
     * Same flow as ebookNav, but through the Rx WriterAPI service. Its subscription is registered
     * in compositeDisposable, and errors arrive as a Result failure.
     */
    fun storyNav() {
        val userStoryId = AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
        userStoryId?.let { userId ->
            WriterAPI.apiService.getAllMyEBookPinto(userId, resId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult {
                    it.onSuccess { result ->
                        if (result.data.pintoEbookIds.isNotEmpty()) {
                            if (result.data.pintoEbookIds.size >= 20) {
                                binding.buttonAction.isClickable = false
                                binding.buttonAction.setBackgroundResource(R.drawable.button_add_link_pinto_disable)
                            } else {
                                binding.buttonAction.isClickable = true
                                binding.buttonAction.setBackgroundResource(R.drawable.button_rounded_brown)
                            }
                            binding.groupListNotEmpty.visibility = View.VISIBLE
                            binding.layoutPintoEmpty.root.visibility = View.GONE
                            pintoIds.clear()
                            pintoIds = result.data.pintoEbookIds.toMutableList()
                            // Passes a copy, so the later clear() and reassignment of pintoIds in
                            // dialog updates cannot change the list that checkInvalidItem compares
                            // against.
                            bindPinto(pintoIds.toList())
                        } else {
                            loading.dismiss()
                            binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                            binding.groupListNotEmpty.visibility = View.GONE
                        }
                    }

                    it.onFailure { err ->
                        loading.dismiss()
                        showErrorDialog(getString(R.string.text_error_dialog_title), err.message ?: "")
                    }
                }
        }
    }

    /**
     * Fetches details for the given ids in a single request.
     */
    fun bindPinto(res: List<String>) {
        // Variables payload. For example, ids ["a","b"] give { "filter": { "whitelistIds" :
        // ["a","b"] } }, because JSONArray.toString renders the list as a JSON array of quoted
        // strings.
        val data = """{ "filter": { "whitelistIds" : ${JSONArray(res)} } }"""
        // Query text for the same request. ${"$"} emits a literal dollar sign inside the raw
        // string, so $filter reaches the server instead of being treated as Kotlin interpolation.
        val data1 = """query (${"$"}filter: EbooksFilter){ ebooks (filter: ${"$"}filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } } } } }"""
        val dataModal = DataModal(data1, data)

        // Subscribed on the io scheduler and observed on the main scheduler, so the callbacks
        // below can safely update views and the adapter.
        PintoCrossSaleApi.apiService.pathQueryManyPinto(dataModal)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    // Only success reaches checkInvalidItem, which is the step that closes loading
                    // on this path.
                    checkInvalidItem(res, it.data.ebooks.edges)
                }

                result.onFailure { err ->
                    loading.dismiss()
                    showErrorDialog(getString(R.string.text_error_dialog_title), err.message)
                }
            })
    }

    /**
     * list is the requested ids and list1 is what the server returned. Any requested id with no
     * matching node is added as a placeholder marked isInvalidItem, so it still appears in the
     * grid and can be deleted.
     */
    private fun checkInvalidItem(list: List<String>, list1: List<PintoNodeEbookDetail>) {

        // ids that the API returned no ebook for are shown as invalid items
        val listFilterData = list.filter { !list1.map { m -> m.node?.id }.contains(it) }
        if (listFilterData.isNotEmpty()) {
            val newList = list1.toMutableList()
            listFilterData.forEach {
                newList.add(
                    PintoNodeEbookDetail(
                        node = PintoEbookDesc(
                            id = it,
                            isInvalidItem = true
                        )
                    )
                )
            }

            binding.textViewCount.text = "${newList.size} รายการ"
            // sort item
            val orderById = pintoIds.withIndex().associate { it.value to it.index }
            val sortedData = newList.sortedBy { orderById[it.node?.id] }

            mAdapter.bindData(sortedData)

            loading.dismiss()
        } else {
            // Every requested id came back, so the response is used as is, sorted the same way.
            binding.textViewCount.text = "${list1.size} รายการ"
            // sort item
            val orderById = pintoIds.withIndex().associate { it.value to it.index }
            val sortedData = list1.sortedBy { orderById[it.node?.id] }

            mAdapter.bindData(sortedData)

            loading.dismiss()
        }
    }

    /**
     * Sends a copy of pintoIds for the story resource. On a successful HTTP status it shows a
     * confirmation, sets RESULT_OK and finishes the activity. A non-successful status only closes
     * loading, without a message.
     */
    private fun saveLinkStoryPinto() {
        loading.show()
        val userStoryId = AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
        userStoryId?.let { userId ->
            WriterAPI.apiService.saveAllMyStoryPinto(userId, resId, PintoEbookReq(pintoIds.toMutableList()))
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult {
                    it.onSuccess { responseBody ->
                        loading.dismiss()
                        if (responseBody.isSuccessful) {
                            SnackbarUtils.showSnackBarWithIcon(
                                binding.root,
                                getString(R.string.save_link_pinto_message)
                            )
                            activity?.let { a ->
                                a.setResult(Activity.RESULT_OK)
                                a.finish()
                            }
                        }
                    }

                    it.onFailure { err ->
                        loading.dismiss()
                        showErrorDialog(getString(R.string.text_error_dialog_title), err.message)
                    }
                }
        }
    }

    /**
     * The ebook counterpart of saveLinkStoryPinto. It follows the same outcome rules but reports
     * through IRequestListener callbacks.
     */
    private fun saveLinkEbookPinto() {
        loading.show()
        val userStoryId = AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
        userStoryId?.let { id ->
            EbookWriterAPI.getInstance().savePintoLinkEbook(
                id,
                resId,
                PintoEbookReq(pintoIds.toMutableList()), object : IRequestListener<Response<ResponseBody>> {
                    override fun onComplete(result: Response<ResponseBody>) {
                        loading.dismiss()
                        if (result.isSuccessful) {
                            SnackbarUtils.showSnackBarWithIcon(
                                binding.root,
                                getString(R.string.save_link_pinto_message)
                            )
                            activity?.let { a ->
                                a.setResult(Activity.RESULT_OK)
                                a.finish()
                            }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        loading.dismiss()
                        showErrorDialog(getString(R.string.text_error_dialog_title), errorInfo.message)
                    }
                })
        }
    }

    /**
     * Every load and save failure ends here. None of the callers in this class pass a dismiss
     * listener, so dismissing the sheet only closes it.
     */
    private fun showErrorDialog(
        title: String? = null,
        message: String?,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        val fragment = ErrorBottomSheetDialogFragment.newInstance(title, message)
        fragment.setOnDismissListener(listener)
        fragment.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }
}
