/*
 * Shows a coin top-up screen for a wallet payment method. It reads a PaymentListModel from its
 * arguments, fetches a price list from the catalog API on an IO thread, and fills a list where one
 * row can be selected. Tapping a price selects that row and opens the confirmation activity with
 * the gateway, the price and the model's image URL. The request parameters and the title fall back
 * to fixed defaults when no model was passed. The request's Disposable is kept so the subscription
 * ends when the view is destroyed.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.adapter.PaymentGatewayCoinTopupAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddCoinTrueWalletPaymentFragment : Fragment() {

    private lateinit var binding: FragmentCoinTopupBinding

    /**
     * Lazy, so the arguments are read on first use; it is null when the fragment was built without
     * newInstance.
     */
    private val mModel: PaymentListModel? by lazy {
        arguments?.getParcelable(KEY_PAYMENT_MODEL)
    }
    private val mAdapter: PaymentGatewayCoinTopupAdapter = PaymentGatewayCoinTopupAdapter()
    private val topUpModel: TopUpViewModel by sharedViewModel()
    private var priceListDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lateinit, so it must be set here before onViewCreated reaches any view.
        binding = FragmentCoinTopupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initInstance()
    }

    override fun onDestroyView() {
        // Disposing stops a late price response from writing into the binding of a destroyed view.
        priceListDisposable?.dispose()
        priceListDisposable = null
        super.onDestroyView()
    }

    private fun initInstance() {
        binding.textViewTopupType.text = getPaymentTitle()
        binding.recyclerView.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        mAdapter.apply {
            // The scale goes to the adapter before any data arrives; with no model it is 1f.
            setVipScale(getVipScale())
        }
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.isNestedScrollingEnabled = false

        mAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentPriceModel?> {
            override fun onItemClick(position: Int, model: PaymentPriceModel?) {
                // The row is selected even when the model is null, but navigation happens only for
                // a non-null price.
                mAdapter.select(position)
                model?.let { onPriceClick(it) }
            }
        })

        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), PurchaseHistoryActivity::class.java))
        }
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.text_policy_coin_link))
        }

        // All three views are hidden, so the policy link listener above is unreachable unless
        // something shows them again.
        binding.textViewDescLink.gone()
        binding.textViewDesc.gone()
        binding.textViewSubtitle.gone()

        getPaymentPriceList()
    }

    private fun getPaymentPriceList() {
        // doOnSubscribe keeps the Disposable from the moment of subscription, so onDestroyView can
        // cancel even an unfinished request.
        CatalogV2API.apiService.getPaymentPriceListV2(getPaymentMethod(), getPaymentType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { priceListDisposable = it }
            .subscribe(object : TunwalaiSingleObserverExperiment<CorePaymentPriceModel>() {
                override fun onComplete(result: CorePaymentPriceModel) {
                    // If data or items is null, the adapter keeps its current list; otherwise the
                    // items are copied into a new mutable list.
                    result.data?.let { data ->
                        data.items?.toMutableList()?.let {
                            setPriceList(it)
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // The context check skips the toast once the fragment is detached.
                    context?.let { Toast.makeText(this@AddCoinTrueWalletPaymentFragment.activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show() }
                }

            })
    }

    private fun setPriceList(list: List<PaymentPriceModel>) {
        mAdapter.setData(list)
    }

    fun onPriceClick(info: PaymentPriceModel) {
        Intent(this.activity, PaymentGatewayConfirmActivity::class.java).apply {
            // The gateway is always TRUE_WALLET, whatever type the model carries.
            putExtra("key_gateway", TopupType.TRUE_WALLET)
            putExtra("key_price_info", info)
            putExtra("key_image_url", mModel?.imageUrl)
        }.also {
            startActivity(it)
        }
    }

    fun initView() {

    }

    fun getVipScale(): Float {
        return mModel?.vipScale ?: 1f
    }

    fun getPaymentMethod(): String {
        // With no model the request uses method "payment" and type "truewallet".
        return mModel?.method ?: "payment"
    }

    fun getPaymentType(): String {
        return mModel?.type?.type ?: "truewallet"
    }

    fun getPaymentTitle(): String {
        return mModel?.title ?: "TrueMoney Wallet"
    }

    companion object {

        const val KEY_PAYMENT_MODEL = "key_model"
        const val PRODUCT_TYPE = "coin"

        /**
         * Stores the model under KEY_PAYMENT_MODEL, the key the lazy mModel reads back.
         */
        fun newInstance(model: PaymentListModel): Fragment {
            val fragment = AddCoinTrueWalletPaymentFragment()
            val args = Bundle().apply { putParcelable(KEY_PAYMENT_MODEL, model) }
            fragment.arguments = args
            return fragment
        }
    }
}
