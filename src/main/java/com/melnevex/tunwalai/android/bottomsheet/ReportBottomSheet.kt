/*
 * A bottom sheet that loads a list of report reasons into a RecyclerView and sends the checked
 * reasons as a report on a story and chapter. newInstance puts the ids in fields and arguments,
 * and onViewCreated reads them back before building the adapter and then loading the list. The
 * send button chooses one of two request paths by fromEbook. Both paths share the translucent
 * loading dialog and the send button's enabled state. A successful report shows an alert whose OK
 * button closes the sheet.
 */
package com.melnevex.tunwalai.android.bottomsheet

import com.melnevex.tunwalai.android.common.isSuccess
import com.melnevex.tunwalai.android.common.exceptionOrNull
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReportListModel
import com.melnevex.shared.models.ReportModel
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.SubmitReportItemReq
import com.melnevex.shared.models.SubmitReportReq
import com.melnevex.tunwalai.android.adapter.ListReportAdapter
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage

class ReportBottomSheet : BaseBottomSheetDialogFragment() {
    @JvmField
    var storyId: String? = null
    @JvmField
    var chapterId: String? = null
    @JvmField
    var fromEbook: Boolean? = false
    val translucentLoading by translucentLoadingDialog()

    lateinit var binding: BottomSheetReportBinding

    @JvmField
    var mAdapter: ListReportAdapter? = null

    companion object {
        fun newInstance(storyId: String?, chapterId: String?, fromEbook: Boolean?): ReportBottomSheet {
            // The three values are set in fields here and also kept in the arguments, so they
            // survive recreation.
            return ReportBottomSheet().apply {
                val bundle = Bundle()
                bundle.putString("storyId", storyId)
                bundle.putString("chapterId", chapterId)
                // A null fromEbook is not written, so onViewCreated finds no key and the field
                // keeps its current value (false on a fresh instance).
                fromEbook?.let { bundle.putBoolean("fromEbook", it) }
                this.storyId = storyId
                this.chapterId = chapterId
                this.fromEbook = fromEbook
                this.arguments = bundle
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container passed in are not used.
        binding = BottomSheetReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only keys that are present overwrite the fields. storyId and chapterId are always put,
        // even when null, so a null in the bundle sets the field to null.
        arguments?.let { args ->
            if (args.containsKey("storyId")) storyId = args.getString("storyId")
            if (args.containsKey("chapterId")) chapterId = args.getString("chapterId")
            if (args.containsKey("fromEbook")) fromEbook = args.getBoolean("fromEbook")
        }
        initView()
        // initView must run first, because setData writes into mAdapter and does nothing while the
        // adapter is still null.
        loadListReport()
    }

    fun initView() {
        binding.buttonSend.setOnClickListener {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if (fromEbook == true) {
                // A null id makes the ebook report return without sending.
                submitReportEbook(userInfoModel?.authorizeModel?.melnevexNumericId)
            } else {
                submitReport()
            }
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        mAdapter = ListReportAdapter(requireContext())
        binding.listViewReport.layoutManager = LinearLayoutManager(requireContext())
        binding.listViewReport.itemAnimator = DefaultItemAnimator()
        binding.listViewReport.adapter = mAdapter
    }

    fun loadListReport() {
        subscribeWithResult(CatalogAPI.getApiService().getReportList()) {
            // Only a successful result with a non-null model reaches the adapter.
            if (it.isSuccess) {
                val reportListModel: ReportListModel? = it.getOrNull()
                reportListModel?.let { setData(it) }
            }
            it.exceptionOrNull()?.let {
            }
        }
    }

    fun setData(reportModel: ReportListModel) {
        // Replaces the whole list and redraws every row, which also clears any earlier check marks
        // shown.
        mAdapter?.setList(reportModel.data.items)
        mAdapter?.notifyDataSetChanged()
    }

    fun submitReport() {
        // With no stored id the tap does nothing: no loading dialog is shown and no request is
        // sent.
        val melnevexId = UserStorage.melnevexId ?: return
        translucentLoading.show()
        val listInfo: List<ReportModel>? = mAdapter?.getListInfo()
        val reportItemReqs = mutableListOf<SubmitReportItemReq>()
        val submitReportReq = SubmitReportReq()
        // The ids arrive as strings and are parsed to Int for this request. For example, "123"
        // becomes 123, while a non-numeric string makes toInt throw.
        storyId?.let {
            submitReportReq.storyId = it.toInt()
        }
        chapterId?.let {
            submitReportReq.chapterId = it.toInt()
        }
        // Only checked rows become items, each keeping its desc and indexNo. For example, with
        // rows 1 and 3 checked out of 4, two items are sent.
        listInfo?.forEach {
            if (it.isCheck) {
                val reportItemReq = SubmitReportItemReq()
                reportItemReq.desc = it.desc
                reportItemReq.indexNo = it.indexNo
                reportItemReqs.add(reportItemReq)
            }
        }
        // If nothing is checked, the loading dialog is hidden and no request goes out. The button
        // was never disabled, so the user can pick a reason and tap again.
        if (reportItemReqs.isEmpty()) {
            translucentLoading.dismiss()
            return
        }
        submitReportReq.items = reportItemReqs
        // The send button is disabled for the whole request so a second tap cannot submit twice.
        // It is re-enabled when the request fails or the report is rejected.
        binding.buttonSend.isEnabled = false
        subscribeWithResult(UserAPI.getApiService().submitFormReport(melnevexId, submitReportReq)) {
            // The loading dialog is dismissed first, whatever the outcome.
            translucentLoading.dismiss()
            if (it.isSuccess) {
                val apiResult: ApiResult<BooleanModel> = it.getOrThrow()
                // Success has two levels: the call itself must succeed, and the server's
                // data.isSuccess flag must be true. A false flag counts as a rejection.
                if (apiResult.data.isSuccess) {
                    var message = apiResult.data.userMessage
                    // A fixed thank-you text is used when the server sends no message.
                    if (message.isNullOrEmpty()) {
                        message = "ขอบคุณสำหรับข้อมูลค่ะ"
                    }
                    // Empty title and only an OK button; OK closes the whole sheet. The send
                    // button stays disabled after success.
                    showAlertDialog("", message, true, false) { _, _ ->
                        dismiss()
                    }?.apply {
                        // Tapping outside cannot close the alert, but back can. Closing it that
                        // way leaves the sheet open with send still disabled.
                        setCanceledOnTouchOutside(false)
                        setCancelable(true)
                        show()
                    }
                } else {
                    binding.buttonSend.isEnabled = true
                }
            }
            it.exceptionOrNull()?.let {
                translucentLoading.dismiss()
                binding.buttonSend.isEnabled = true
            }
        }
    }

    /**
     * This follows submitReport but keys the request by the numeric user id passed in. It sends
     * storyId and chapterId as strings without parsing, and it gets the result through a listener
     * instead of a result stream.
     */
    fun submitReportEbook(melnevexNumericId: String?) {
        if (melnevexNumericId == null) return
        translucentLoading.show()
        val listInfo: List<ReportModel>? = mAdapter?.getListInfo()
        val reportItemReqs = mutableListOf<SubmitReportItemReq>()
        val submitReportEbookReq = SubmitReportEbookReq()
        submitReportEbookReq.storyId = storyId
        submitReportEbookReq.chapterId = chapterId
        listInfo?.forEach {
            if (it.isCheck) {
                val reportItemReq = SubmitReportItemReq()
                reportItemReq.desc = it.desc
                reportItemReq.indexNo = it.indexNo
                reportItemReqs.add(reportItemReq)
            }
        }
        if (reportItemReqs.isEmpty()) {
            translucentLoading.dismiss()
            return
        }
        submitReportEbookReq.items = reportItemReqs
        binding.buttonSend.isEnabled = false
        // onComplete and onError are the only places where the loading dialog is hidden and the
        // button is re-enabled after the request starts.
        EbookWriterAPI.instance.postComplainEbook(melnevexNumericId.toString(), submitReportEbookReq, object : IRequestListener<ApiResult<BooleanModel>> {
            override fun onComplete(result: ApiResult<BooleanModel>) {
                translucentLoading.dismiss()
                // A completed call can still carry a rejection in data.isSuccess, which re-enables
                // the button for a retry.
                if (result.data.isSuccess) {
                    // An empty userMessage becomes "", and the check below then swaps in the
                    // fallback text.
                    var message = if (!TextUtils.isEmpty(result.data.userMessage)) result.data.userMessage else ""

                    if (message.isNullOrEmpty()) {
                        message = "ขอบคุณสำหรับข้อมูลค่ะ"
                    }
                    showAlertDialog("", message, true, false) { _, _ ->
                        dismiss()
                    }?.apply {
                        setCanceledOnTouchOutside(false)
                        setCancelable(true)
                        show()
                    }
                } else {
                    translucentLoading.dismiss()
                    binding.buttonSend.isEnabled = true
                }
            }

            // A request error re-enables send, so the same checked reasons can be sent again.
            override fun onError(errorInfo: ErrorInfo) {
                translucentLoading.dismiss()
                binding.buttonSend.isEnabled = true
            }

        })

    }

    /**
     * Returns null when the fragment is detached, which is why callers use ?. on the result.
     * builder.show() already displays the dialog, so the callers' own show() acts on a dialog that
     * is already showing.
     */
    fun showAlertDialog(title: String, message: String, showPositive: Boolean, showNegative: Boolean, listener: DialogInterface.OnClickListener?): AlertDialog? {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        if (showPositive) {
            // Button labels come from the com.tapjoy.sdk R string resources. The positive button
            // forwards to the listener, if any, with the same dialog and button index.
            builder.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok)) { dialog, which ->
                listener?.onClick(dialog, which)
            }
        }
        if (showNegative) {
            // The negative button only dismisses the dialog and never calls the listener.
            builder.setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        }
        return if (!isDetached) {
            builder.show()
        } else {
            null
        }
    }

}
