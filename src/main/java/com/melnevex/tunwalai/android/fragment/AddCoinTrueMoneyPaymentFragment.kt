/*
 * Shows a list of coin top-up prices and lets the user redeem a typed code for coins. Once the
 * view exists, initView wires the button, list and policy link. requestPriceTrueMoney then loads
 * the price list off the main thread and passes the items to the adapter on the main thread.
 * submitCode sends the code together with the stored user id. If the server reports success, it
 * clears the field and closes the hosting activity. Each request adds its disposable to the
 * inherited compositeDisposable when it is subscribed.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CoreSmsPriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.SmsPriceModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.adapter.TrueMoneyPriceAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.LayoutMainTrueMoneyBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util

class AddCoinTrueMoneyPaymentFragment : BaseFragment() {

    /**
     * Created with the fragment and attached to the list in initView, so it can take data any time
     * after the view is built.
     */
    val mAdapter: TrueMoneyPriceAdapter = TrueMoneyPriceAdapter()
    /**
     * The bind factory wraps an existing view rather than inflating one, which is why onCreateView
     * inflates the layout itself.
     */
    private val binding: LayoutMainTrueMoneyBinding by FragmentViewBindingDelegate(LayoutMainTrueMoneyBinding::bind)

    companion object {
        fun newInstance(): AddCoinTrueMoneyPaymentFragment {
            return AddCoinTrueMoneyPaymentFragment().apply { arguments = Bundle() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_main_true_money, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the adapter is attached before any price data can arrive.
        requestPriceTrueMoney()
    }

    private fun requestPriceTrueMoney() {
        CatalogV2API.apiService.getTrueMoneyPriceList()
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreSmsPriceModel>(null) {
                override fun onComplete(result: CoreSmsPriceModel) {
                    setListPrice(result.data.items)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showErrorMessage(errorInfo)
                }
            })
    }

    private fun showErrorMessage(errorInfo: ErrorInfo) {
        val activity = activity ?: return
        // If the error has no message, nothing is shown.
        val message = errorInfo.errorMessage ?: return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    private fun submitCode() {
        when {
            // A null text does not count as empty and falls through to the submit branch. Text
            // made only of spaces also counts as non-empty.
            binding.layoutTrueMoney.edtCode.text?.isEmpty() == true -> {
                Toast.makeText(context, R.string.please_enter_your_code, Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Without a stored id this returns silently, before the progress dialog is shown.
                val melnevexId = UserStorage.melnevexId ?: return
                ProgressLoadingDialog.show(childFragmentManager)
                UserAPI.apiService.topupTrueMoney(melnevexId, binding.layoutTrueMoney.edtCode.getTextString())
                    .doOnSubscribe { disposable ->
                        compositeDisposable.add(disposable)
                    }
                    .subscribeWithResult { result ->
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // The dialog is dismissed before either outcome is handled, so it closes
                        // on both success and failure.
                        result.onSuccess {
                            val response = it.data
                            Toast.makeText(context, response.userMessage, Toast.LENGTH_SHORT).show()
                            // The server's message is shown either way. Only a successful response
                            // clears the code and finishes the activity.
                            if (response.isSuccess) {
                                binding.layoutTrueMoney.edtCode.setText("")
                                activity?.finish()
                            }
                        }.onFailure { error ->
                            val errorInfo = (error as? TunwalaiErrorException)?.errorInfo ?: ErrorInfo.createDefaultError()
                            // Failures that are not TunwalaiErrorException fall back to
                            // ErrorInfo.createDefaultError() for their message.
                            Toast.makeText(context, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

    private fun initView() {
        binding.layoutTrueMoney.btnTopup.setOnClickListener {
            submitCode()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
        // Nested scrolling is turned off so the list does not scroll on its own inside an
        // enclosing scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.text_policy_coin_link))
        }

        // The subtitle and description block are hidden on this screen.
        binding.textViewSubtitle.gone()
        binding.lnTextDesc.gone()
    }

    fun setListPrice(list: List<SmsPriceModel>) {
        // Skips the update when the response arrives after the fragment has left its activity.
        if (activity == null) return
        if (isAdded) {
            mAdapter.setData(list)
        }
    }
}
