/*
 * Shows the coin top-up screen: a grid of payment methods, a ViewPager2 with one page per method,
 * a campaign banner and the user's coin balance. initView wires the listeners and starts the
 * payment-channel load. Each successful state is cached in mTopupList and passed to
 * setPaymentList, which rebuilds the grid and the method list that the pager adapter receives.
 * Tapping a grid cell moves the pager, and swiping the pager highlights and scrolls the grid, so
 * both update the shared mSelectedPosition. onResume refetches the banner and balance, and in
 * auto-purchase mode finishes the activity once the cached balance covers the chapter price.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.adapter.LazadaBannerPagerAdapter
import com.melnevex.tunwalai.android.adapter.PaymentTopupTypeAdapter
import com.melnevex.tunwalai.android.api.CampaignAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.controller.PaymentChannelList
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreCoinBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TopUpStoreCoinFragment : BaseFragment() {
    private lateinit var binding: FragmentTopUpStoreCoinBinding
    /**
     * When false, the grid shows at most six channels; the read-more row flips it.
     */
    private var isTopUpMore: Boolean = false
    private var paymentTopupTypeAdapter: PaymentTopupTypeAdapter? = null
    /**
     * Index of the current method, written both by grid clicks and by pager page changes so the
     * two views stay in step.
     */
    private var mSelectedPosition: Int = 0
    /**
     * Method types in grid order, rebuilt by setPaymentTopupType and handed to TopUpCoinAdapter as
     * the page list.
     */
    var topupType: MutableList<TopupType> = mutableListOf()
    /**
     * Last successful channel list, kept so the read-more toggle can rebuild the views without a
     * new request.
     */
    var mTopupList: List<PaymentListModel> = emptyList()
    private var mKeyUIUpdater: KeyUIUpdater? = null

    var adapter: TopUpCoinAdapter? = null
    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null
    private val coroutineScope: CoroutineScope by lazy {
        MainScope()
    }
    /**
     * Reads the key written by newInstance; a missing bundle or key yields false.
     */
    private val isAutoPurchase: Boolean by lazy {
        arguments?.getBoolean("auto_purchase") ?: false
    }
    /**
     * A missing bundle or key yields 0.
     */
    private val chapterPrice: Int by lazy {
        arguments?.getInt("chapter_price") ?: 0
    }
    private val paymentChannelList: PaymentChannelList = PaymentChannelList()
    private val mPagerAdapter: LazadaBannerPagerAdapter by lazy { LazadaBannerPagerAdapter(requireContext()) }
    private val topUpModel: TopUpViewModel by sharedViewModel()
    private val mLoading: TranslucentLoadingDialog by translucentLoadingDialog()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    companion object {
        /**
         * The bundle keys here must match the ones read by the lazy isAutoPurchase and
         * chapterPrice properties.
         */
        fun newInstance(autoPurchase: Boolean, chapterPrice: Int): TopUpStoreCoinFragment {
            return TopUpStoreCoinFragment().apply {
                arguments = bundleOf(
                    "auto_purchase" to autoPurchase,
                    "chapter_price" to chapterPrice
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        // Cleared so that a later setErrorState inflates the stub again instead of reusing a view
        // from a destroyed layout.
        serverErrorView = null
    }

    override fun onResume() {
        super.onResume()
        // Banner and balance are fetched on every resume, for example when returning from a
        // payment screen.
        initLazadaBanner()
        callServiceGetUserCoin()
        if (isAutoPurchase) {
            TunwalaiApp.mainController.refreshBalance()
            // Uses the cached user model; with none, the screen stays open. Example: chapterPrice
            // 30 and totalCoin 45 finishes the activity, while totalCoin 20 keeps it open.
            val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
            if (userInfoModel.balanceModel.totalCoin >= chapterPrice) {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, and the root is returned for the fragment to attach.
        binding = FragmentTopUpStoreCoinBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val scrollBounds = Rect()
        // This rect is reused: each scroll callback overwrites it with the list's locally visible
        // rect.
        binding.nestedScrollView.getHitRect(scrollBounds)

        // Show the gradient only while the top-up type list is scrolled fully into view
        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (binding.recyclerViewTopupType.getLocalVisibleRect(scrollBounds)
                    && binding.recyclerViewTopupType.visibility == VISIBLE
                ) {
                    // The local rect's top is 0 while the list's upper edge is on screen, which is
                    // never above the list's top within its parent, so the gradient shows. Once
                    // more of the list is scrolled out than its top offset, the gradient hides. If
                    // the list is fully off screen, getLocalVisibleRect is false and the gradient
                    // keeps its last state.
                    if (scrollBounds.top <= binding.recyclerViewTopupType.top) {
                        binding.vGradient.visibility = VISIBLE
                    } else {
                        binding.vGradient.visibility = GONE
                    }
                }
            }
        })

        binding.textViewCompare.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.storyapp.example/blog/360/"))
            startActivity(browserIntent)
        }
        // Three columns, so the six collapsed items fill two rows.
        binding.recyclerViewTopupType.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.layoutReadMore.setOnClickListener { view ->
            isTopUpMore = !this.isTopUpMore
            if (isTopUpMore) {
                binding.textViewSeeMore.text = view.resources.getString(R.string.text_story_introduction_see_less)
                binding.imageViewReadMore.setImageResource(R.drawable.ic_arrow_up_brown)
            } else {
                binding.textViewSeeMore.text = view.resources.getString(R.string.text_story_introduction_see_more)
                binding.imageViewReadMore.setImageResource(R.drawable.ic_arrow_down)
            }

            // Rebuilds both adapters from the cached list under the new isTopUpMore. If no load
            // has succeeded yet, mTopupList is empty and so are the grid and pages.
            coroutineScope.launch {
                // A fresh list instance is used, so the previous pager adapter keeps the list it
                // was built with.
                topupType = mutableListOf()
                setPaymentList(mTopupList)
                adapter?.submitList(topupType)
            }
        }

        getPaymentChannelList()

        mKeyUIUpdater = KeyUIUpdater.getINSTANCE()
        // Only onRefreshCoin acts. It formats the count for the default locale, e.g. 1234 becomes
        // "1,234" in an English locale, and appends a fixed suffix.
        mKeyUIUpdater?.addOnTrickListener(object : KeyUIUpdater.OnTrickListener {
            override fun onStart(boo: Boolean) {

            }

            override fun onRefresh(time: Int) {

            }

            override fun onRefreshDisPlayText(keyText: String, timeSpan: String) {

            }

            override fun onRefreshCoin(coin: Int) {
                val customCurrencyText = NumberFormat.getInstance().format(coin)
                binding.textViewCoin.text = "$customCurrencyText เหรียญ"
            }

            override fun onFinish() {

            }

            override fun onRecallCountDown() {

            }
        })
        binding.vGradient.visible()
        binding.labelTopupType.visible()
        binding.textViewCompare.visible()
        binding.recyclerViewTopupType.visible()
        // Shown here without conditions; setPaymentTopupType later overrides the read-more row's
        // visibility.
        binding.layoutReadMore.visible()
    }

    private fun getPaymentChannelList() {
        // Starts the request; its results arrive through paymentState, which is subscribed to
        // below.
        paymentChannelList.getPaymentChannelList()
        compositeDisposable.add(
            paymentChannelList.paymentState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ paymentState ->
                    when (paymentState) {
                        is State.Default -> {
                            binding.progressLoading.gone()
                        }
                        is State.Loading -> {
                            binding.progressLoading.visible()
                        }
                        is State.Error -> {
                            setErrorState()
                        }
                        is State.Success -> {
                            binding.progressLoading.gone()
                            mTopupList = paymentState.data
                            setPaymentList(paymentState.data)
                        }
                    }
                }, {
                    setErrorState()
                })
        )
    }

    private fun setErrorState() {
        binding.progressLoading.gone()
        // The listener runs during inflate(), so serverErrorBinding is set before the retry button
        // is wired below on the first error.
        binding.serverErrorView.setOnInflateListener { _, inflated ->
            serverErrorBinding = ViewServerErrorBinding.bind(inflated)
        }
        // The stub inflates only once per view; later errors just show the kept view again.
        if (serverErrorView == null) {
            serverErrorView = binding.serverErrorView.inflate()
        } else {
            serverErrorView?.visible()
        }
        serverErrorBinding?.buttonRetry?.setOnClickListener {
            serverErrorView?.gone()
            // Results of the retry come back through the existing paymentState subscription.
            paymentChannelList.getPaymentChannelList()
        }
    }

    private fun setPaymentTopupType(lists: List<PaymentListModel>) {
        // Drops channels with a null type, then keeps the first six when collapsed. Example: nine
        // channels, one without a type, leaves eight, of which six are shown.
        var tempLists: MutableList<PaymentListModel> = lists.filter { it.type != null }.toMutableList()
        if (!isTopUpMore && tempLists.size > 6) {
            tempLists = tempLists.take(6).toMutableList()
        }
        // Counts the unfiltered list, so channels with a null type still count toward the six.
        binding.layoutReadMore.visibility = if (lists.size > 6) VISIBLE else GONE

        paymentTopupTypeAdapter = PaymentTopupTypeAdapter(tempLists)
        binding.recyclerViewTopupType.adapter = paymentTopupTypeAdapter

        paymentTopupTypeAdapter?.setOnItemClickListener(object : OnItemClickListener<PaymentListModel> {
            override fun onItemClick(position: Int, model: PaymentListModel) {
                // Grid position is used directly as the pager page index.
                binding.viewPager.setCurrentItem(position, true)
                mSelectedPosition = position
                paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
            }
        })
        // Cleared and refilled in tempLists order; types not matched below are skipped.
        topupType.clear()
        tempLists.forEach {
            when (it.type) {
                TopupType.PLAYSTORE -> addTopupMethod(TopupType.PLAYSTORE)
                TopupType.HUAWEI -> addTopupMethod(TopupType.HUAWEI)
                TopupType.AIS -> addTopupMethod(TopupType.AIS)
                TopupType.TRUEMOVE -> addTopupMethod(TopupType.TRUEMOVE)
                TopupType.TRUEMONEY -> addTopupMethod(TopupType.TRUEMONEY)
                TopupType.DTAC -> addTopupMethod(TopupType.DTAC)
                TopupType.AIRPAY -> addTopupMethod(TopupType.AIRPAY)
                TopupType.CREDITCARD -> addTopupMethod(TopupType.CREDITCARD)
                TopupType.KPLUS -> addTopupMethod(TopupType.KPLUS)
                TopupType.COUNTER_SERVICE -> addTopupMethod(TopupType.COUNTER_SERVICE)
                TopupType.OVER_COUNTER -> addTopupMethod(TopupType.OVER_COUNTER)
                TopupType.QRPAYMENT -> addTopupMethod(TopupType.QRPAYMENT)
                TopupType.PAYPLUS -> addTopupMethod(TopupType.PAYPLUS)
                TopupType.DOLFIN -> addTopupMethod(TopupType.DOLFIN)
                TopupType.LINEPAY -> addTopupMethod(TopupType.LINEPAY)
                TopupType.TRUE_WALLET -> addTopupMethod(TopupType.TRUE_WALLET)
                else -> {}
            }
        }
    }

    /**
     * Called on each successful load and on each read-more toggle, and it replaces the pager
     * adapter every time.
     */
    fun setPaymentList(mList: List<PaymentListModel>) {
        setPaymentTopupType(mList)

        adapter = TopUpCoinAdapter(this, topupType, mList)
        binding.viewPager.adapter = adapter
        // Keeps every page alive. An empty list is raised to 1, since ViewPager2 rejects 0.
        binding.viewPager.offscreenPageLimit = mList.size.coerceAtLeast(1)

        // Removes the callback from the previous call so page callbacks do not pile up across
        // rebuilds.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // Keeps the selected grid cell scrolled into view as the user swipes pages.
                swipeTab(position)
                mSelectedPosition = position
                paymentTopupTypeAdapter?.setSelectPosition(mSelectedPosition)
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
    }

    private fun addTopupMethod(topupMethod: TopupType) {
        topupType.add(topupMethod)
    }

    private fun swipeTab(position: Int) {
        binding.recyclerViewTopupType.smoothScrollToPosition(position)
    }

    /**
     * Without an melnevexId no request is made and the coin label is left unchanged.
     */
    private fun callServiceGetUserCoin() {
        UserStorage.melnevexId?.let {
            // The request runs on the io scheduler with results on main, and the disposable is
            // added to compositeDisposable so onDestroy clears it.
            UserAPI.getApiService().inquiryUserCoin(it).subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribe(
                    ResultSingleObserver { result ->
                        result.onSuccess {
                            val customCurrencyText = NumberUtils.getNumberFormat(it.data.currentBalance)
                            binding.textViewCoin.text = getString(R.string.text_formatted_coin, customCurrencyText)
                            // Passes the balance to KeyUIUpdater; the onRefreshCoin listener
                            // registered in initView also writes this label.
                            mKeyUIUpdater?.setMyCoin(it.data.currentBalance)
                        }.onFailure {
                            // Falls back from message to localizedMessage to a fixed "Error" text.
                            val message = it.message
                                ?: it.localizedMessage ?: "Error"
                            toast(message)
                        }
                    }
                )
        }
    }

    private fun initLazadaBanner() {
        // Shown before the request; each outcome below dismisses it.
        mLoading.show()
        CampaignAPI.getApiService().getCampaigns()
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribeWithResult { result ->
                result.onSuccess {
                    if (it.data.items.isNotEmpty()) {
                        val mSize = it.data.items.size

                        val banner = binding.viewPagerBanner
                        val indicator = binding.viewPagerIndicator

                        mPagerAdapter.setResources(it.data.items)
                        // Keeps every banner page alive.
                        banner.offscreenPageLimit = mSize
                        banner.adapter = mPagerAdapter

                        // Checks the flag so repeated resumes do not restart auto-scroll, which
                        // advances every 7 seconds.
                        if (!banner.isAutoScroll) {
                            banner.startAutoScroll(7, TimeUnit.SECONDS)
                        }
                        // The indicator is made visible here only for more than one banner, e.g. a
                        // single item leaves it as it was.
                        if (mSize > 1) {
                            indicator.visible()
                        }
                        banner.visible()
                        indicator.setUpWithViewPager(banner)
                        indicator.mItemCount = mSize

                        mLoading.dismiss()
                    } else {
                        binding.viewPagerBanner.visibility = GONE
                        binding.viewPagerIndicator.visibility = GONE
                        mLoading.dismiss()
                    }
                }.onFailure {
                    mLoading.dismiss()
                    // Records through the shared view model that the campaign failed to load, so
                    // other screens using that model can read it.
                    topUpModel.setCampagin(false)
                    binding.viewPagerBanner.visibility = GONE
                    binding.viewPagerIndicator.visibility = GONE
                }
            }
    }
}
