/*
 * Runs the coin top-up screen. It loads the payment channel list, builds one page fragment for
 * each channel type it recognises, and keeps a horizontal selector strip and a ViewPager in step,
 * so tapping a channel or swiping a page updates both. It also reads deep-link URIs that come back
 * from outside payment flows, in onCreate and in onNewIntent, and turns their query parameters
 * into a result string and a dialog text. The coin balance is fetched again on every resume and on
 * pull-to-refresh, and it is also updated by KeyUIUpdater callbacks while the listener registered
 * in init is attached.
 */
package com.melnevex.tunwalai.android.activity.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.adapter.PaymentTopupTypeAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.controller.PaymentChannelList
import com.melnevex.tunwalai.android.databinding.ActivityPaymentBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.dialog.QrCodePaymentTutorialDialog
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseActivity
import com.melnevex.tunwalai.android.fragment.AddCoinAISSmsPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinAirPayPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCounterServicePaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCreditCardPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinDolfinPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinDtacPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinKPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinLinePayPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinOverCounterPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinPayPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinQrPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinTrueMoneyPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinTrueMovePaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinTrueWalletPaymentFragment
import com.melnevex.tunwalai.android.fragment.GooglePlayCoinFragment
import com.melnevex.tunwalai.android.kotlin.clicks
import com.melnevex.tunwalai.android.kotlin.throttleFirst
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.recyclerview.StartEndItemDecoration
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PaymentActivityV2 : BaseActivity() {

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.SELECT_PAYMENT.screenName

    /**
     * Each channel fragment is kept in its own field and also in fragmentMap. setPaymentList
     * reassigns these fields every time it runs. googlePayFragment is the one that later receives
     * claim-purchase results.
     */
    private var googlePayFragment: GooglePlayCoinFragment? = null
    private var aisFragment: Fragment? = null
    private var truemoveFragment: Fragment? = null
    private var truemoneyFragment: AddCoinTrueMoneyPaymentFragment? = null
    private var linePayPaymentFragment: Fragment? = null
    private var dolfinPaymentFragment: Fragment? = null
    private var dtacFragment: Fragment? = null
    private var airpayFragment: Fragment? = null
    private var visaFragment: Fragment? = null
    private var kplusFragment: Fragment? = null
    private var counterServiceFragment: Fragment? = null
    private var overCounterFragment: Fragment? = null
    private var payplusPaymentFragment: Fragment? = null
    private var qrPaymentFragment: Fragment? = null
    private var trueMoneyWalletPaymentFragment: Fragment? = null
    private var adapter: MyCoinFragmentAdapter? = null
    /**
     * Channel types in the order addTopupMethod added them. A type's index in this list is its
     * ViewPager page position, and setPaymentList uses indexOf on it to turn a KEY_TAB extra into
     * a page.
     */
    private val topupType = mutableListOf<TopupType>()
    /**
     * Mirrors the current page. It is updated both on a strip click and on a page selection, then
     * pushed to the strip adapter so the highlighted item follows.
     */
    private var mSelectedPosition: Int = 0
    private var mKeyUIUpdater: KeyUIUpdater? = null
    private var mTrickListener: KeyUIUpdater.OnTrickListener? = null
    /**
     * Both values are read from the launching intent in onCreate. onResume closes the screen once
     * the cached total coin is at least chapterPrice, for example 120 >= 100.
     */
    private var isAutoPurchase: Boolean = false
    private var chapterPrice: Int = 0

    internal lateinit var binding: ActivityPaymentBinding
    private var paymentTopupTypeAdapter: PaymentTopupTypeAdapter? = null
    /**
     * Maps each type to its page fragment. Together with topupType it is handed to
     * MyCoinFragmentAdapter, which takes the order from the list and the fragment from this map.
     */
    private var fragmentMap: MutableMap<TopupType, Fragment> = mutableMapOf()
    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null
    /**
     * Created lazily on first use. It is shown on a Loading state, and dismissed on the other
     * states, on errors, and by the delayed call at the end of setPaymentList.
     */
    private val mLoading: CustomProgressDialog by lazy {
        CustomProgressDialog(this).apply {
            setMessage("Loading...")
        }
    }
    private val paymentChannelList = PaymentChannelList()
    /**
     * Gets the first chance at every activity result in onActivityResult, before the
     * claim-purchase routing.
     */
    private val inAppPaymentViewModel by viewModels<InAppPaymentViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent

        if (intent != null) {
            val data = intent.data

            if (data != null) {
                if (data.scheme.equals("tunwalaipayment", ignoreCase = true)) {
                    val intent = Intent(this, ConsiderActivity::class.java)

                    if (data.lastPathSegment == "counterservice" || data.lastPathSegment == "overcounter") {
                        intent.putExtra(
                            "ConsiderActivity.EXTRA_LINK",
                            "tunwalai://payment/${data.lastPathSegment}"
                        )
                    }

                    startActivity(intent)
                    finishAffinity()
                } else if (data.authority.equals("kplus", ignoreCase = true)) {
                    val status = data.getQueryParameter("payment_status")
                    if (status != null) {
                        when (status) {
                            "success" -> AlertDialogExtension.setSimpleAlertDialog(
                                this,
                                null,
                                "ชำระเงินผ่านระบบ K PLUS สำเร็จ"
                            )
                            "user_cancel" -> {
                                // ไม่ต้องทำอะไร
                            }
                            else -> AlertDialogExtension.setSimpleAlertDialog(
                                this,
                                null,
                                "ชำระเงินผ่านระบบ K PLUS ไม่สำเร็จ"
                            )
                        }
                    } else {
                        AlertDialogExtension.setSimpleAlertDialog(
                            this,
                            null,
                            "ชำระเงินผ่านระบบ K PLUS ไม่สำเร็จ"
                        )
                    }
                }
            }
        }

        // Missing extras fall back to false and 0.
        isAutoPurchase = intent.getBooleanExtra("auto_purchase", false)
        chapterPrice = intent.getIntExtra("chapter_price", 0)

        // binding must be assigned before init and initView, because both read views from it.
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        initView()

        // Shown on every onCreate, including a rotation, since it is not guarded by
        // savedInstanceState.
        val qrCodePaymentTutorialDialog = QrCodePaymentTutorialDialog()
        qrCodePaymentTutorialDialog.show(supportFragmentManager, true)
    }

    /**
     * Handles a tunwalaipayment URI delivered to the running activity. A "success" result asks the
     * main controller for a fresh balance, and a non-empty desc is shown in a dialog. An empty
     * desc, such as after a user cancel, shows no dialog.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            val data = intent.data

            if (data != null) {
                if (data.scheme.equals("tunwalaipayment", ignoreCase = true)) {
                    handleResponseFromPayment(data) { result, desc ->
                        if (result == "success") {
                            TunwalaiApp.getMainController().refreshBalance()
                        }

                        if (desc.isNotEmpty()) {
                            DialogUtil.showDialog(this, "", desc)
                        }
                    }
                }
            }
        }

        super.onNewIntent(intent)
    }

    /**
     * Builds the pair (result, desc) passed to function. The result is "success" only when
     * resultCode is "000". Otherwise it is the first present value of result, payment_status or
     * status, else an empty string. Example: ?resultCode=001&status=fail gives "fail". For airpay
     * or dolfin the desc text is chosen from the result: for instance ?resultCode=000 gives
     * "success" plus the success text. For other paths desc comes from desc, then message, else
     * empty: .../linepay?resultCode=000&desc=Done gives ("success", "Done").
     */
    private fun handleResponseFromPayment(data: Uri, function: (String, String) -> Unit) {
        val success = data.getQueryParameter("resultCode") == "000"
        val result = if (success) "success" else (
            data.getQueryParameter("result") ?: data.getQueryParameter("payment_status") ?: data.getQueryParameter("status") ?: ""
            )
        var desc = ""

        // For these two providers a success already requests a balance refresh here, before the
        // callback runs. "cancel" and "user_cancel" leave desc empty, so no dialog follows.
        if (data.lastPathSegment == "airpay" || data.lastPathSegment == "dolfin") {
            when (result) {
                "success" -> {
                    TunwalaiApp.getMainController().refreshBalance()
                    desc = "ชำระเงินสำเร็จ"
                }
                "cancel", "user_cancel" -> {
                }
                else -> {
                    desc = "ชำระเงินไม่สำเร็จ"
                }
            }
        } else {
            desc = data.getQueryParameter("desc") ?: (data.getQueryParameter("message") ?: desc)
        }

        function(result, desc)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again after returning from an outside
        // payment app or a child screen.
        callServiceGetUserCoin()
    
        if (isAutoPurchase) {
            TunwalaiApp.getMainController().refreshBalance()
            // With no cached user info the method returns without closing the screen. Otherwise
            // the cached totalCoin is compared right after the refresh is requested.
            val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
            if (userInfoModel.balanceModel.totalCoin >= chapterPrice) finish()
        }
    }

    public override fun initValue() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // KeyUIUpdater is a shared instance. Removing the listener stops its coin callbacks from
        // writing into this destroyed activity's binding.
        mKeyUIUpdater?.removeOnTrickListener(mTrickListener)
        serverErrorView = null
    }

    public override fun initView() {
        // serverErrorView is a ViewStub. Its binding only exists once the stub has been inflated,
        // and this listener fires during inflate(). That is why serverErrorBinding is already set
        // when setErrorState reads it right after its first inflate.
        binding.serverErrorView.setOnInflateListener { _, inflated ->
            serverErrorBinding = ViewServerErrorBinding.bind(inflated)
        }
        binding.bannerTopupCoin.visibility = View.GONE
        // Clicks are throttled to one per 2000 ms. The flow is collected in lifecycleScope, so
        // collection ends with the activity.
        binding.bannerTopupCoin.clicks()
            .throttleFirst(2000L)
            .onEach {
            }
            .launchIn(lifecycleScope)
    }
    /**
     * Returns at once when there is no melnevexId. The request runs on the IO scheduler and the
     * result is delivered on the main scheduler, and the disposable joins compositeDisposable. The
     * swipe refresh spinner is stopped on both success and failure.
     */
    private fun callServiceGetUserCoin() {
        val uid = UserStorage.melnevexId ?: return
        UserAPI.getApiService()
            .inquiryUserCoin(uid).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver<ApiResult<UserCoinModel>> { response ->

                binding.swipeRefreshLayout.isRefreshing = false

                // Success shows the formatted currentBalance and also passes the raw value to
                // KeyUIUpdater, so its listeners see the same figure.
                response.onSuccess { result ->
                    val numberFormat = NumberUtils.getNumberFormat(result.data!!.currentBalance)
                    binding.textViewMyCoin.text = numberFormat
                    mKeyUIUpdater?.setMyCoin(result.data!!.currentBalance)
                }

                response.onFailure { e ->
                    val message = e.message ?: (e.localizedMessage ?: "Error")
                    this@PaymentActivityV2.toast(message)
                }
            })
    }

    /**
     * Routing order matters. The view model is asked first, and its true return only leads to
     * finishing with result 555 when requestCode is 443 and resultCode is 112 or 555.
     * Claim-purchase results go to googlePayFragment, and anything else goes to the base class.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (inAppPaymentViewModel.onActivityResult(requestCode, resultCode, data)) {
            if (requestCode == 443) {
                when (resultCode) {
                    112 -> {
                        setResult(555)
                        finish()
                    }
                    555 -> {
                        setResult(555)
                        finish()
                    }
                }
            }
        } else if (requestCode == REQUEST_CLAIM_PURCHASE) {
            googlePayFragment?.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("CheckResult")
    private fun init() {
        // Starts the channel request and subscribes to its state, which drives the loading dialog,
        // the error view and the page setup.
        getPaymentChannelList()

        // Pull-to-refresh reloads only the coin balance, not the channel list.
        binding.swipeRefreshLayout.setOnRefreshListener { callServiceGetUserCoin() }

        binding.layoutClaimPurchase.setOnClickListener {
            val intent = Intent(this, ClaimPurchaseActivity::class.java)
            // Uses REQUEST_CLAIM_PURCHASE so the result reaches googlePayFragment through
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CLAIM_PURCHASE)
        }

        mKeyUIUpdater = KeyUIUpdater.getINSTANCE()
        // Only onRefreshCoin does anything. The other callbacks are left empty.
        mTrickListener = object : KeyUIUpdater.OnTrickListener {
            override fun onStart(isBuy: Boolean) {
            }

            override fun onRefreshDisPlayText(keyText: String, displayTimerText: String) {
            }

            override fun onRefreshCoin(total: Int) {
                // Formats with the default locale. For example, 12345 becomes "12,345" in an
                // English locale.
                val s = NumberFormat.getInstance().format(total)

                // Posts the text change to the main dispatcher so the view is touched on the main
                // thread, whichever thread calls the listener.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.textViewMyCoin.text = s
                }
            }

            override fun onRecallCountDown() {
            }

            override fun onRefresh(mSecond: Int) {
            }

            override fun onFinish() {
            }
        }
        mKeyUIUpdater?.addOnTrickListener(mTrickListener)
    }

    /**
     * Fires the request, then subscribes to paymentState on the IO scheduler with results on the
     * main thread. Loading shows the dialog, Success builds the pages, and Default only dismisses
     * the dialog. Both an Error state and a stream error go to setErrorState. The disposable joins
     * compositeDisposable.
     */
    private fun getPaymentChannelList() {
        paymentChannelList.getPaymentChannelList()
        val paymentStateD =
            paymentChannelList.paymentState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                when (it) {
                    is State.Loading -> mLoading.show()
                    is State.Error -> setErrorState()

                    is State.Success -> {
                        mLoading.dismiss()
                        setPaymentList(it.data)
                    }
                    is State.Default -> mLoading.dismiss()
                }
            }, {
                setErrorState()
            })
        compositeDisposable.add(paymentStateD)
    }

    /**
     * The first call inflates the stub, which replaces it in the layout so it cannot be inflated
     * twice. Later calls only make the view visible again. Retry hides the view and asks for the
     * channel list again, and the new state arrives through the subscription made in
     * getPaymentChannelList.
     */
    private fun setErrorState() {
        mLoading.dismiss()
        if (serverErrorView == null) {
            serverErrorView = binding.serverErrorView.inflate()
        } else {
            serverErrorView!!.visible()
        }

        serverErrorBinding?.let {
            it.buttonRetry.setOnClickListener {
                serverErrorView?.gone()
                paymentChannelList.getPaymentChannelList()
            }
        }
    }

    private fun setPaymentList(paymentList: List<PaymentListModel>) {
        // Items without a type are dropped before they reach either the strip adapter or the
        // pages.
        val paymentFilterList = paymentList.filter { it.type != null }
        binding.recyclerViewTopupType.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        paymentTopupTypeAdapter = PaymentTopupTypeAdapter(paymentFilterList.toMutableList())
        binding.recyclerViewTopupType.adapter = paymentTopupTypeAdapter
        paymentTopupTypeAdapter?.setOnItemClickListener(object :
            OnItemClickListener<PaymentListModel> {
            override fun onItemClick(position: Int, item: PaymentListModel) {
                // A strip tap moves the pager with animation. onPageSelected then runs too and
                // sets the same position again.
                binding.viewPager.setCurrentItem(position, true)
                mSelectedPosition = position
                paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
            }
        })

        // Each recognised type creates its fragment and registers it, so the page order follows
        // the server list order. Types not listed here fall to else and get no page. PLAYSTORE and
        // HUAWEI share GooglePlayCoinFragment and keep their own type as the key. The TRUEMONEY
        // fragment is created without the item.
        paymentFilterList.forEach { item ->
            when (item.type ?: return@forEach) {
                TopupType.PLAYSTORE, TopupType.HUAWEI -> {
                    googlePayFragment = GooglePlayCoinFragment.newInstance(item)

                    addTopupMethod(
                        item.type!!, googlePayFragment!!
                    )
                }
                TopupType.AIS -> {
                    aisFragment = AddCoinAISSmsPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.AIS, aisFragment!!)
                }
                TopupType.TRUEMOVE -> {
                    truemoveFragment = AddCoinTrueMovePaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.TRUEMOVE, truemoveFragment!!)
                }
                TopupType.TRUEMONEY -> {
                    truemoneyFragment = AddCoinTrueMoneyPaymentFragment.newInstance()

                    addTopupMethod(TopupType.TRUEMONEY, truemoneyFragment!!)
                }
                TopupType.DTAC -> {
                    dtacFragment = AddCoinDtacPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.DTAC, dtacFragment!!)
                }
                TopupType.AIRPAY -> {
                    airpayFragment = AddCoinAirPayPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.AIRPAY, airpayFragment!!)
                }
                TopupType.CREDITCARD -> {
                    visaFragment = AddCoinCreditCardPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.CREDITCARD, visaFragment!!)
                }
                TopupType.KPLUS -> {
                    kplusFragment = AddCoinKPlusPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.KPLUS, kplusFragment!!)
                }
                TopupType.COUNTER_SERVICE -> {
                    counterServiceFragment = AddCoinCounterServicePaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.COUNTER_SERVICE, counterServiceFragment!!)
                }
                TopupType.OVER_COUNTER -> {
                    overCounterFragment = AddCoinOverCounterPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.OVER_COUNTER, overCounterFragment!!)
                }
                TopupType.QRPAYMENT -> {
                    qrPaymentFragment = AddCoinQrPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.QRPAYMENT, qrPaymentFragment!!)
                }
                TopupType.PAYPLUS -> {
                    payplusPaymentFragment = AddCoinPayPlusPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.PAYPLUS, payplusPaymentFragment!!)
                }
                TopupType.DOLFIN -> {
                    dolfinPaymentFragment = AddCoinDolfinPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.DOLFIN, dolfinPaymentFragment!!)
                }
                TopupType.LINEPAY -> {
                    linePayPaymentFragment = AddCoinLinePayPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.LINEPAY, linePayPaymentFragment!!)
                }
                TopupType.TRUE_WALLET -> {
                    trueMoneyWalletPaymentFragment = AddCoinTrueWalletPaymentFragment.newInstance(item)

                    addTopupMethod(TopupType.TRUE_WALLET, trueMoneyWalletPaymentFragment!!)
                }
                else -> {
                }
            }
        }

        // Built after the loop, so the adapter receives the complete map and order.
        adapter = MyCoinFragmentAdapter(
            supportFragmentManager,
            fragmentMap,
            topupType
        )

        binding.viewPager.adapter = adapter
        // Sets the limit from the list size so every page can stay alive and switching channels
        // does not recreate fragments.
        binding.viewPager.offscreenPageLimit = paymentList.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe scrolls the strip to the new item and updates its highlight, keeping strip
            // and pager in step.
            override fun onPageSelected(position: Int) {
                swipeTab(position)
                mSelectedPosition = position
                paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
            }
        })
        // The KEY_TAB extra is mapped through TopupType.getTopupType and then indexOf. The result
        // is -1 when the extra is missing, unknown or has no page, and in that case the pager
        // stays on page 0.
        val tabId = intent?.getStringExtra(KEY_TAB) ?: ""
        val tabPosition =
            TopupType.getTopupType(tabId)?.let { topupType.indexOf(it) } ?: -1
        // Posted so the page change runs after the adapter has been attached and the pager has had
        // a pass to lay out.
        binding.viewPager.post {
            if (tabPosition != -1)
                binding.viewPager.currentItem = tabPosition
        }

        setRecyclerViewHeight()
        checkRecyclerViewScrollable()

        // Dismisses the loading dialog after 1000 ms whatever state arrived.
        Handler(Looper.getMainLooper()).postDelayed({
            mLoading.dismiss()
        }, 1000)
    }

    private fun checkRecyclerViewScrollable() {
        // Posted so the checks run after the strip has laid out its items.
        // canScrollHorizontally(1) tests right and -1 tests left. If neither direction can scroll,
        // all items fit: the arrows are hidden and a StartEndItemDecoration(12) is added.
        binding.recyclerViewTopupType.post {
            val canScrollRight =
                binding.recyclerViewTopupType.canScrollHorizontally(1) // ตรวจสอบการเลื่อนไปทางขวา
            val canScrollLeft =
                binding.recyclerViewTopupType.canScrollHorizontally(-1) // ตรวจสอบการเลื่อนไปทางซ้าย

            if (!canScrollRight && !canScrollLeft) {
                binding.imageViewArrowLeft.visibility = View.GONE
                binding.imageViewArrowRight.visibility = View.GONE
                binding.recyclerViewTopupType.addItemDecoration(StartEndItemDecoration(12))
            } else {
                binding.imageViewArrowLeft.visibility = View.VISIBLE
                binding.imageViewArrowRight.visibility = View.VISIBLE
            }
        }
    }

    private fun setRecyclerViewHeight() {
        // Posted to run after layout. It takes the tallest measuredHeight among the currently
        // attached item views and fixes the strip to it. For example, heights 80, 96 and 88 give
        // 96. With no attached children the height becomes 0.
        binding.recyclerViewTopupType.post {
            val childCount = binding.recyclerViewTopupType.childCount
            var maxHeight = 0
            for (i in 0 until childCount) {
                val child = binding.recyclerViewTopupType.getChildAt(i)
                val holder = binding.recyclerViewTopupType.getChildViewHolder(child)
                val childHeight = holder?.itemView?.measuredHeight ?: 0
                if (childHeight > maxHeight) {
                    maxHeight = childHeight
                }
            }
            val layoutParams = binding.recyclerViewTopupType.layoutParams
            layoutParams.height = maxHeight
            binding.recyclerViewTopupType.layoutParams = layoutParams
        }
    }

    /**
     * The call order defines page order. fragmentMap is keyed by type, while topupType keeps the
     * sequence.
     */
    private fun addTopupMethod(topupType: TopupType, fragment: Fragment) {
        fragmentMap[topupType] = fragment
        this@PaymentActivityV2.topupType.add(topupType)
    }

    private fun swipeTab(position: Int) {
        // Scrolls the strip so the item for the selected page comes into view.
        binding.recyclerViewTopupType.smoothScrollToPosition(position)
    }

    companion object {
        /**
         * KEY_TAB names the intent extra holding the channel id to open first.
         * REQUEST_CLAIM_PURCHASE is the request code that routes a result to googlePayFragment.
         */
        const val KEY_TAB = "key_tab"
        const val REQUEST_CLAIM_PURCHASE = 136
        const val AUTO_PURCHASE = 137
    }
}
