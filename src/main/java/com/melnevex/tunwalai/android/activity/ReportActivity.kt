/*
 * Shows a server-provided list of report reasons and sends the ones the user checks as a report on
 * a story, chapter, comic or ebook. onCreate reads the intent extras, sets up the toolbar and
 * loads the reason list into a ListReportAdapter. The send menu item picks one of two submit paths
 * by fromEbook: an Rx request through UserAPI keyed by the stored access token, or a callback
 * request through EbookWriterAPI keyed by the user's numeric ID. Both paths gather the checked
 * items, lock the screen while the request runs, show a closing dialog on success and unlock the
 * screen on refusal or error.
 */
package com.melnevex.tunwalai.android.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReportListModel
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.SubmitReportItemReq
import com.melnevex.shared.models.SubmitReportReq
import com.melnevex.tunwalai.android.adapter.ListReportAdapter
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.ActivityReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.tapjoy.sdk.R as TapjoyR

class ReportActivity : BaseActivity() {

    /**
     * Kept from onCreateOptionsMenu so the send item can be disabled during a submit; it stays
     * null until the menu is created.
     */
    private var mMenu: Menu? = null
    /**
     * Null until the reason list loads; a submit before then finds no checked items and returns
     * without a request.
     */
    private var mAdapter: ListReportAdapter? = null

    private var storyId: String? = null
    /**
     * Nullable, but onCreate always assigns a non-null value; it is compared with == true, so null
     * would act as false.
     */
    private var fromEbook: Boolean? = false
    private var chapterId: String? = null
    private var fromComic: Boolean = false

    /**
     * True while a submit is in flight; onBackPressed ignores back presses while it is set.
     */
    private var isLoading: Boolean = false

    private lateinit var binding: ActivityReportBinding

    /**
     * Yields null before the menu exists, so every use goes through ?. and is then skipped.
     */
    private val menuSend: MenuItem?
        get() = if (mMenu != null) {
            mMenu!!.findItem(R.id.menu_send)
        } else null

    /**
     * Ebook wins over comic: if both extras are true, the ebook screen name is returned. The same
     * string also becomes the toolbar title.
     */
    override fun getScreenName(): String {
        return if (fromEbook == true) {
            GATrackingController.SCREEN_NAME.REPORT_EBOOK.screenName
        } else {
            if (fromComic) GATrackingController.SCREEN_NAME.REPORT_COMIC.screenName else GATrackingController.SCREEN_NAME.REPORT_STORY.screenName
        }
    }

    override fun initValue() { /* nothing to do */
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            supportActionBar?.setTitle(getScreenName())
        }
        // The spinner stays hidden until a submit starts.
        binding.progress.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing boolean extras default to false, so an intent with only a story ID reports a
        // story.
        storyId = getIntent()?.getStringExtra(KEY_STORY_ID)
        fromEbook = getIntent()?.getBooleanExtra(KEY_FROM_EBOOK, false) ?: false
        chapterId = getIntent()?.getStringExtra(KEY_CHAPTER_ID)
        fromComic = getIntent()?.getBooleanExtra(KEY_COMIC, false) ?: false

        initView()
        // Runs after the binding is set, because setData writes into binding.listViewReport.
        loadListReport()
    }

    private fun loadListReport() {
        val request = CatalogAPI.apiService.getReportList()
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
        // Only success is handled; if the request fails, the list stays empty and nothing can be
        // submitted.
        request.subscribeWithResult { result ->
            result.onSuccess { data: ReportListModel ->
                setData(data)
            }
        }
    }

    /**
     * Each call builds a new adapter, so any earlier check marks are dropped.
     */
    private fun setData(data: ReportListModel) {
        val items = data.data.items

        mAdapter = ListReportAdapter(this).apply {
            setList(items)
        }
        val mLayoutManager = LinearLayoutManager(getApplicationContext())
        binding.listViewReport.layoutManager = mLayoutManager
        binding.listViewReport.itemAnimator = DefaultItemAnimator()
        binding.listViewReport.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_send, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        if (id == R.id.menu_send) {
            val userInfo = AppConfig.getInstance()?.userInfoModel

            if (fromEbook == true) {
                // Without a numeric ID the click is consumed and nothing is sent, with no message
                // to the user.
                val user_id = userInfo?.authorizeModel?.melnevexNumericId ?: return true
                submitReportEbook(user_id)
            } else {
                submitReport()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /*
     * Submits the checked report items for the story or chapter
     */
    private fun submitReport() {
        // Without a stored ID the method returns before isLoading is set, so the screen stays as
        // it is.
        val accessToken = UserStorage.getMelnevexId() ?: return
        isLoading = true

        val data = mAdapter?.listInfo
        val req = SubmitReportReq()

        // The IDs are parsed to Int, so they must be decimal strings; an absent ID leaves that
        // request field unset.
        storyId?.let { req.storyId = it.toInt() }

        chapterId?.let { req.chapterId = it.toInt() }

        // Keeps list order. For example, with three reasons where the first and third are checked,
        // two items carry their desc and indexNo.
        val list = ArrayList<SubmitReportItemReq>()
        if (data != null) {
            for (i in data.indices) {
                val item = data[i]
                if (item.isCheck) {
                    val info = SubmitReportItemReq().apply {
                        desc = item.desc
                        indexNo = item.indexNo
                    }
                    list.add(info)
                }
            }
        }

        // Nothing checked: loading is cleared and no request is made, so the send button stays
        // usable.
        if (list.isEmpty()) {
            isLoading = false
            return
        }

        req.items = list
        // The spinner shows, and send and home are disabled, before the request so a second tap
        // cannot send a duplicate report.
        binding.progress.visibility = View.VISIBLE
        menuSend?.isEnabled = false
        supportActionBar?.setHomeButtonEnabled(false)

        val request = UserAPI.apiService.submitFormReport(accessToken, req)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }

        request.subscribeWithResult { result ->
            isLoading = false
            result.onSuccess { info: ApiResult<BooleanModel> ->
                if (info.data.isSuccess()) {
                    var message = "ขอบคุณสำหรับข้อมูลค่ะ"
                    // A non-empty server message replaces the built-in thank-you text.
                    if (!TextUtils.isEmpty(info.data.userMessage)) {
                        message = info.data.userMessage ?: ""
                    }
                    // Only the OK button closes the activity; back dismisses the dialog but leaves
                    // the screen open.
                    val dialog = showAlertDialog("", message, true, false) { _, _ -> finish() }
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(true)
                    dialog?.show()
                } else {
                    binding.progress.visibility = View.GONE
                    menuSend?.isEnabled = true
                    supportActionBar?.setHomeButtonEnabled(true)
                }
            }
            result.onFailure {
                binding.progress.visibility = View.GONE
                menuSend?.isEnabled = true
                supportActionBar?.setHomeButtonEnabled(true)
            }
        }
    }

    private fun submitReportEbook(userId: String?) {
        isLoading = true

        val data = mAdapter?.listInfo
        val req = SubmitReportEbookReq()

        // Unlike the story path, the IDs are passed as strings without parsing.
        req.storyId = storyId
        req.chapterId = chapterId

        val list = ArrayList<SubmitReportItemReq>()
        if (data != null) {
            for (i in data.indices) {
                val item = data[i]
                if (item.isCheck) {
                    val info = SubmitReportItemReq().apply {
                        desc = item.desc
                        indexNo = item.indexNo
                    }
                    list.add(info)
                }
            }
        }

        if (list.isEmpty()) {
            isLoading = false
            return
        }

        req.items = list

        binding.progress.visibility = View.VISIBLE
        menuSend?.isEnabled = false
        supportActionBar?.setHomeButtonEnabled(false)

        // The callback request is not added to compositeDisposable.
        EbookWriterAPI.getInstance().postComplainEbook(userId.toString(), req, object : IRequestListener<ApiResult<BooleanModel>> {

            override fun onComplete(data: ApiResult<BooleanModel>) {
                binding.progress.visibility = View.GONE
                isLoading = false
                if (data.data.isSuccess()) {
                    var message = "ขอบคุณสำหรับข้อมูลค่ะ"
                    if (!TextUtils.isEmpty(data.data.userMessage)) message = data.data.userMessage ?: ""

                    val dialog = showAlertDialog("", message, true, false) { _, _ -> finish() }
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(true)
                    dialog?.show()
                } else {
                    // The screen is unlocked so the user can send again.
                    isLoading = false
                    binding.progress.visibility = View.GONE
                    menuSend?.isEnabled = true
                    supportActionBar?.setHomeButtonEnabled(true)
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                isLoading = false
                binding.progress.visibility = View.GONE
                menuSend?.isEnabled = true
                supportActionBar?.setHomeButtonEnabled(true)
            }
        })
    }

    /**
     * The positive button forwards to clickListener, and the negative button only dismisses.
     * Returns null when the activity is already destroyed, which is why callers use ?.
     */
    fun showAlertDialog(title: String, message: String, showPositiveButton: Boolean, showNegativeButton: Boolean, clickListener: DialogInterface.OnClickListener?): AlertDialog? {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)

        if (showPositiveButton) {
            builder.setPositiveButton(
                getString(TapjoyR.string.ok)
            ) { dialog, which ->
                clickListener?.onClick(dialog, which)
            }
        }

        if (showNegativeButton) {
            builder.setNegativeButton(getString(TapjoyR.string.cancel)) { dialog, which -> dialog.dismiss() }
        }

        // builder.show() both creates and displays the dialog.
        return if (!isDestroyed) builder.show() else null
    }

    override fun onBackPressed() {
        // Blocks leaving mid-request; the home button is disabled for the same span.
        if (isLoading) return
        finish()
    }

    companion object {

        /**
         * Intent extra keys read in onCreate; the chapter ID is optional for both paths.
         */
        const val KEY_STORY_ID: String = "key_story_id"
        const val KEY_CHAPTER_ID: String = "key_chapter_id"
        const val KEY_FROM_EBOOK: String = "key_from_ebook"
        const val KEY_COMIC: String = "key_comic"
    }
}
