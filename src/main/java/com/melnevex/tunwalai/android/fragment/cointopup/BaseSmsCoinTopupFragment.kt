/*
 * Fetches the price list for one carrier and payment method from the catalog API and shows it in a
 * list. Tapping a price opens the OTP payment screen for that price. Subclasses supply the title,
 * carrier, method, VIP scale and image URL. onViewCreated sets up the list and click handlers,
 * hides the optional texts, runs the subclass hook, and then starts the fetch. The fetched items
 * fill the adapter on the main thread.
 */
package com.melnevex.tunwalai.android.fragment.cointopup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.activity.PaymentOtpActivity
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.adapter.SmsCoinTopupAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseSmsCoinTopupFragment : BaseFragment() {
    private val topUpModel: TopUpViewModel by sharedViewModel()
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * if the view is recreated.
     */
    private val mAdapter: SmsCoinTopupAdapter = SmsCoinTopupAdapter()
    val binding: FragmentCoinTopupBinding by FragmentViewBindingDelegate(FragmentCoinTopupBinding::bind)

    /**
     * Runs after the base setup hides the subtitle and description views, so a subclass can show
     * or change them here.
     */
    abstract fun initView()


    abstract fun getVipScale(): Float
    /**
     * Used twice: as the carrier in the price-list request and as the "key_carrier" extra for the
     * payment screen.
     */
    abstract fun getOperator(): String
    /**
     * Sent with the operator as the method in the price-list request.
     */
    abstract fun getMethod(): String
    abstract fun getTopupTitle(): String
    abstract fun getImageUrl(): String?


    companion object {
        const val KEY_PAYMENT_MODEL = "key_payment_model"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_coin_topup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTopupType.text = getTopupTitle()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The VIP scale is passed to the adapter before it is attached to the list.
        mAdapter.setVipScale(getVipScale())
        binding.recyclerView.adapter = mAdapter
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled=false
        mAdapter.setOnItemClickListener(object : OnItemClickListener<PaymentPriceModel?> {
            override fun onItemClick(position: Int, model: PaymentPriceModel?) {
                // The row is marked selected before the payment screen opens, so the list shows
                // the chosen price when the user comes back.
                mAdapter.select(position)
               openPaymentOtpActivity(model)
            }

        })
        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), PurchaseHistoryActivity::class.java))
        }
        binding.textViewDescLink.setOnClickListener { Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.text_policy_coin_link)) }
        // These three views start hidden, and initView may show them again.
        binding.textViewSubtitle.gone()
        binding.textViewDesc.gone()
        binding.textViewDescLink.gone()
        initView()
        getOtpPriceList()
    }

    fun openPaymentOtpActivity(model: PaymentPriceModel?) {
        val intent = Intent(activity, PaymentOtpActivity :: class.java)
        intent.putExtra("otp_price_info", model)
        intent.putExtra("key_carrier", getOperator())
        intent.putExtra("image_url", getImageUrl())
        // If the fragment is no longer attached, activity is null and no screen is launched.
        activity?.let {
            it.startActivity(intent)
        }

    }

    private fun getOtpPriceList() {
        CatalogV2API.apiService.getPaymentPriceListV2(
            getMethod(),
            getOperator()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TunwalaiSingleObserverExperiment<CorePaymentPriceModel>() {
                override fun onComplete(result: CorePaymentPriceModel) {
                    // When data or items is null, nothing is set, so the list keeps whatever it
                    // showed before.
                    result.data?.items?.let {
                        setPriceList(it.toMutableList())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Without a context, no toast is shown, because the fragment may already be
                    // detached when the error arrives.
                    if (context != null) {
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun setPriceList(items: List<PaymentPriceModel>) {
        // Replaces the adapter's data with the fetched items.
        mAdapter.setData(items)
    }
}
