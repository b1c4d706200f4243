/*
 * Runs a multi-step support-writer registration screen. It starts three server requests for the
 * signed-in melnevexId and keeps the results in public fields. It also pushes them to
 * BehaviorSubjects that the hosted fragments can read or subscribe to. The working
 * RegisterWriterModel survives recreation: onSaveInstanceState writes it to SharedPreferences as
 * JSON and onCreate reads it back, while a fresh start clears that entry. The toolbar OK item
 * shows only while the bank-book or information fragment fills the content container, and its
 * clicks go to okClickListener.
 */
package com.melnevex.tunwalai.android.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.gson.Gson
import com.melnevex.shared.models.RegisterWriterModel
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityRegisterSupportWriterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterBookBankFragment
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterFragment
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterInformationFragment
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.subjects.BehaviorSubject

/**
 * compositeDisposable, initView and initValue come from BaseActivity; request subscriptions are
 * added to compositeDisposable as they subscribe.
 */
class RegisterSupportWriterActivity : BaseActivity() {
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.REGISTER_SUPPORT_WRITER.screenName

    private lateinit var binding: ActivityRegisterSupportWriterBinding

    /**
     * Held so checkShowButtonOk can toggle the OK item; it stays null until onCreateOptionsMenu
     * runs, and the toggle does nothing before then.
     */
    private var mMenu: Menu? = null
    // Number of finished loads (register data and writer detail); at 2 loadedSubject is notified.
    private var mLoaded: Int = 0
    /**
     * Latest writer status from inquiryWriterStatus, also emitted on statusSubject.
     */
    var mStatusModel: SupportWriterStatusModel? = null
    /**
     * Receives toolbar OK clicks; while null, the click is ignored.
     */
    var okClickListener: OnOkClickedListener? = null

    /**
     * Starts as an empty model so server merges and edits have a target; after recreation it is
     * replaced by the parsed JSON, which is why it is nullable and every use goes through ?.
     */
    var mRegisterWriterModel: RegisterWriterModel? = RegisterWriterModel()
    /**
     * Becomes false on recreation because the fragment manager restores its own fragments, so
     * initValue must not add a second root fragment.
     */
    private var shouldAddFragment: Boolean = true

    /**
     * BehaviorSubjects replay their latest value, so a fragment that subscribes after a request
     * has finished still receives the result.
     */
    val loadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val statusSubject: BehaviorSubject<SupportWriterStatusModel> = BehaviorSubject.create()
    val bankSubject: BehaviorSubject<List<RegisterWriterModel.Bank>> = BehaviorSubject.create()

    interface OnOkClickedListener {
        fun onOkClick()
    }

    /**
     * Private preferences file (mode 0) holding only the serialized draft model under
     * SUPPORT_WRITER_KEY.
     */
    private val sharePref: SharedPreferences by lazy {
        getSharedPreferences(
            "SUPPORT_WRITER_INFO",
            0
        )
    }
    /**
     * One Gson instance serves both the save in onSaveInstanceState and the restore in onCreate.
     */
    val gson by lazy { Gson() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterSupportWriterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A non-null bundle means the activity is being recreated, so the draft saved by
        // onSaveInstanceState is restored instead of starting empty.
        if (savedInstanceState != null) {
            shouldAddFragment = false
            mRegisterWriterModel = gson.fromJson(
                sharePref.getString(SUPPORT_WRITER_KEY, ""),
                RegisterWriterModel::class.java
            )
        } else {
            // A fresh start drops any draft left by an earlier session, so old input is never
            // merged into the new flow.
            sharePref.edit().remove(SUPPORT_WRITER_KEY).apply()
        }
        // The toolbar is set up before initValue starts requests and adds the first fragment.
        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_ok, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Re-evaluates OK visibility each time the menu is prepared, because the shown fragment
        // may have changed since the last time.
        checkShowButtonOk()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up behaves like back, so it steps back through pushed fragments before leaving the
            // activity.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // After forwarding, control still falls through to super for this item.
            R.id.action_ok -> okClickListener?.onOkClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Each back press pops one fragment step; the activity finishes only when the back stack
        // is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putBoolean("shouldAddFragment", false)
            // Saves the current draft so onCreate can restore it; any exception is swallowed, so a
            // failed write leaves whatever was stored before.
            sharePref.edit().putString(SUPPORT_WRITER_KEY, gson.toJson(mRegisterWriterModel))
                .apply()
        } catch (e: Exception) {
        }
    }

    /**
     * The three requests run in parallel on the io scheduler and can finish in any order.
     */
    override fun initValue() {
        callServiceRegisterWriterData()
        callServiceRegisterWriterDetail()
        callServiceGetSupportWriterStatus()
        // Fragment steps push and pop on the back stack, so OK visibility is recomputed on every
        // change.
        supportFragmentManager.addOnBackStackChangedListener {
            checkShowButtonOk()
        }
        checkShowButtonOk()
        // The root step is added only on a first creation; after recreation the restored fragment
        // is used.
        if (shouldAddFragment) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentContainer, RegisterSupportWriterFragment.newInstance()).commit()
            shouldAddFragment = false
        }
    }

    private fun checkShowButtonOk() {
        // True only for the bank-book or information fragment; for example, with
        // RegisterSupportWriterFragment in the container the OK item is hidden.
        val isShow =
            supportFragmentManager.findFragmentById(R.id.contentContainer) is RegisterSupportWriterBookBankFragment || supportFragmentManager.findFragmentById(
                R.id.contentContainer
            ) is RegisterSupportWriterInformationFragment
        val item = mMenu?.findItem(R.id.action_ok)
        item?.setVisible(isShow)
    }

    private fun callServiceGetSupportWriterStatus() {
        // Without a signed-in melnevexId no request is made and statusSubject never emits.
        val writerId: String = UserStorage.melnevexId ?: return
        // Results are observed on the main scheduler, so field writes, subject emissions and
        // mLoaded updates all happen on the main thread.
        UserAPI.getApiService()
            .inquiryWriterStatus(writerId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver(completion = {
                it.onSuccess { result ->
                    mStatusModel = result.data
                    // Only success updates the status; errors leave mStatusModel as it was and
                    // emit nothing.
                    statusSubject.onNext(result.data)
                }
            }))
    }

    private fun callServiceRegisterWriterData() {
        val writerId: String = UserStorage.melnevexId ?: return
        UserAPI.getApiService()
            .inquiryRegisterWriter(writerId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver(completion = {
                it.onSuccess { result ->
                    mRegisterWriterModel?.bankNameLists = result.data.bankNameLists
                    bankSubject.onNext(mRegisterWriterModel?.bankNameLists ?: arrayListOf())
                    mLoaded++
                    if (mLoaded == 2) {
                        loadedSubject.onNext(true)
                    }
                }
            }))
    }

    private fun callServiceRegisterWriterDetail() {
        val writerId: String = UserStorage.melnevexId ?: return
        UserAPI.getApiService()
            .inquiryWriterDetail(writerId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver(completion = {
                it.onSuccess { result ->
                    val data = result.data
                    // Server detail fills only fields that are still blank locally, so a draft
                    // restored after recreation keeps its edits; for example, a restored name "A"
                    // stays while a null tel takes the server's tel.
                    mRegisterWriterModel?.let {
                        if (it.idCard.isNullOrEmpty()) {
                            it.idCard = data.idCard
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.idCardImage.isNullOrEmpty()) {
                            it.idCardImage = data.idCardImage
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.idCardImageUrl.isNullOrEmpty()) {
                            it.idCardImageUrl = data.idCardImageUrl
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.name.isNullOrEmpty()) {
                            it.name = data.name
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.tel.isNullOrEmpty()) {
                            it.tel = data.tel
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.address.isNullOrEmpty()) {
                            it.address = data.address
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.documentDelivery.isNullOrEmpty()) {
                            it.documentDelivery = data.documentDelivery
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bookBankName.isNullOrEmpty()) {
                            it.bookBankName = data.bookBankName
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bankName.isNullOrEmpty()) {
                            it.bankName = data.bankName
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bankNumber.isNullOrEmpty()) {
                            it.bankNumber = data.bankNumber
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bankBranch.isNullOrEmpty()) {
                            it.bankBranch = data.bankBranch
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bankBranchCode.isNullOrEmpty()) {
                            it.bankBranchCode = data.bankBranchCode
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bookBankImage.isNullOrEmpty()) {
                            it.bookBankImage = data.bookBankImage
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bookBankImageUrl.isNullOrEmpty()) {
                            it.bookBankImageUrl = data.bookBankImageUrl
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.bankType.isNullOrEmpty()) {
                            it.bankType = data.bankType
                        }
                    }
                    mRegisterWriterModel?.let {
                        // Numeric fields are treated as blank when isNullOrZero holds and are then
                        // overwritten by the server value.
                        if (it.bankStatus.isNullOrZero()) {
                            it.bankStatus = data.bankStatus
                        }
                    }
                    mRegisterWriterModel?.let {
                        // A local true is kept; false or null is replaced by the server value,
                        // even when the server value is itself false or null.
                        if (it.isExistBankAccount != true) {
                            it.isExistBankAccount = data.isExistBankAccount
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.isAddress != true) {
                            it.isAddress = data.isAddress
                        }
                    }
                    mRegisterWriterModel?.let {
                        // memberId follows the same isNullOrZero rule as bankStatus.
                        if (it.memberId.isNullOrZero()) {
                            it.memberId = data.memberId
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.message.isNullOrEmpty()) {
                            it.message = data.message
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.page.isNullOrZero()) {
                            it.page = data.page
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.keyword.isNullOrEmpty()) {
                            it.keyword = data.keyword
                        }
                    }
                    mRegisterWriterModel?.let {
                        // hasData uses the same true-wins rule as the other Boolean fields.
                        if (it.hasData != true) {
                            it.hasData = data.hasData
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.postImageBookBank.isNullOrEmpty()) {
                            it.postImageBookBank = data.postImageBookBank
                        }
                    }
                    mRegisterWriterModel?.let {
                        if (it.postImageIdCard.isNullOrEmpty()) {
                            it.postImageIdCard = data.postImageIdCard
                        }
                    }
                    // Both this and the register-data load count toward mLoaded, and they can
                    // finish in either order. Failures and a missing melnevexId never count, so
                    // loadedSubject then never emits.
                    mLoaded++
                    if (mLoaded == 2) {
                        loadedSubject.onNext(true)
                    }
                }
            }))
    }

    companion object {
        /**
         * Key in the SUPPORT_WRITER_INFO preferences under which the draft JSON is written on save
         * and removed on a fresh start.
         */
        private const val SUPPORT_WRITER_KEY = "supportWriterInfo"
    }
}
