/*
 * Base screen for buying coins with one payment method, where subclasses supply the method, type,
 * title, VIP scale, extra view setup and the reaction to a price tap. When the view is created it
 * runs the subclass's initView, then sets up the shared layout and fetches the price list for
 * paymentMethod and paymentType. The request runs on the io scheduler and its result arrives on
 * the main thread, where it fills the adapter. Tapping a row marks it selected in the adapter,
 * then passes its non-null model to onPriceClick.
 */
package com.melnevex.tunwalai.android.fragment.cointopup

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
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.adapter.PaymentGatewayCoinTopupAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BasePaymentGatewayFragment : Fragment() {

    abstract val paymentMethod: String
    abstract val paymentTitle: String
    abstract val paymentType: String
    /**
     * Handed to the adapter through setVipScale before any price data arrives.
     */
    abstract val vipScale: Float


    /**
     * Called before the shared setup, so any visibility it sets on the subtitle, description or
     * policy link is overwritten when those views are hidden afterwards.
     */
    abstract fun initView()
    abstract fun onPriceClick(model: PaymentPriceModel)

    private val topUpModel: TopUpViewModel by sharedViewModel()
    val binding: FragmentCoinTopupBinding by FragmentViewBindingDelegate(FragmentCoinTopupBinding::bind)
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached to the
     * new RecyclerView each time onViewCreated runs.
     */
    private val mAdapter: PaymentGatewayCoinTopupAdapter = PaymentGatewayCoinTopupAdapter()

    companion object {
        const val PRODUCT_TYPE = "coin"
        const val KEY_PAYMENT_MODEL = "key_model"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coin_topup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the subclass hook runs first and initInstance then applies the common
        // settings over it.
        initView()
        initInstance()
    }

    private fun initInstance() {
        with(binding) {
            textViewTopupType.text = paymentTitle
            recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            mAdapter.setVipScale(vipScale)
            recyclerView.adapter = mAdapter
            recyclerView.isNestedScrollingEnabled = false
            mAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentPriceModel?> {
                override fun onItemClick(position: Int, model: PaymentPriceModel?) {
                    // Selection happens before the callback, and a null model still selects its
                    // row but triggers no callback.
                    mAdapter.select(position)
                    model?.let { onPriceClick(it) }
                }
            })
            textViewHistory.setOnClickListener {
                startActivity(Intent(requireContext(), PurchaseHistoryActivity::class.java))
            }
            textViewDescLink.setOnClickListener {
                Util.launchChromeCustomTabIfSupported(
                        requireContext(),
                        getString(R.string.text_policy_coin_link)
                )
            }
            // These views are always hidden here, so the policy link's click listener only matters
            // if a subclass shows it again.
            textViewSubtitle.gone()
            textViewDesc.gone()
            textViewDescLink.gone()
        }
        getPaymentPriceList()
    }

    private fun getPaymentPriceList() {
        // A new request is made each time the view is created, and the subscription is not kept or
        // disposed by this class.
        CatalogV2API.getApiService().getPaymentPriceListV2(paymentMethod, paymentType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : TunwalaiSingleObserverExperiment<CorePaymentPriceModel>() {

                    override fun onComplete(result: CorePaymentPriceModel) {
                        // If data or items is null the adapter is left untouched, so the list
                        // stays as it was.
                        result.data?.items?.let { list ->
                            setPriceList(list.toMutableList())
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Guards against the error arriving after the fragment has lost its
                        // context.
                        if (context != null) {
                            Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    private fun setPriceList(list: MutableList<PaymentPriceModel>) {
        mAdapter.setData(list)
    }

}
