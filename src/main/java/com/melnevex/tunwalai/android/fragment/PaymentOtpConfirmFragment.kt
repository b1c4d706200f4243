/*
 * Shows a screen where the user types an OTP to confirm a carrier-billed top-up and then submits
 * it. newInstance packs the carrier, phone number, price model, transaction id and optional logo
 * URL into arguments, and onCreate copies them into fields before any view exists. initValue wires
 * the view: the resend link calls callRequestOtp, which can replace mTransactionId with the id the
 * server returns, and the confirm button calls callClaimOtpTopup, which sends the typed OTP under
 * that transaction id. Both requests run on the IO scheduler, deliver on the main scheduler, add
 * their subscription to compositeDisposable and share one lazily created progress dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.OtpRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentPaymentOtpDtacConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.UserStorage

class PaymentOtpConfirmFragment : BaseFragment() {
    /**
     * Binds the layout inflated in onCreateView; this class reads it only from onViewCreated
     * onward.
     */
    private val binding: FragmentPaymentOtpDtacConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentOtpDtacConfirmBinding::bind
    )

    private var mOtpPriceModel: PaymentPriceModel? = null
    var progressDialog: AlertDialog? = null

    private var mPhoneNo: String? = ""
    /**
     * Starts from the argument and is overwritten after each successful resend; callClaimOtpTopup
     * does nothing while it is null.
     */
    private var mTransactionId: String? = ""
    /**
     * Picks the fallback logo and is sent as the carrier segment of both API calls.
     */
    private var carrier = "dtac"


    private val imageUrl: String?
        get() = arguments?.getString("imageUrl")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing carrier argument falls back to "dtac", the same value as the field default.
        carrier = arguments?.getString("key_carrier") ?: "dtac"
        mPhoneNo = arguments?.getString("phoneNo")
        // Casting to the nullable type turns a missing argument into null; a value of another type
        // would throw ClassCastException.
        mOtpPriceModel = arguments?.getSerializable("otpPriceModel") as PaymentPriceModel?
        mTransactionId = arguments?.getString("transactionId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_otp_dtac_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    private fun initValue() {
        binding.textViewPhoneNo.text = mPhoneNo
        // Sets the starting button state from whatever text is already in the field; the watcher
        // below keeps it in sync afterwards.
        binding.buttonConfirmTopup.isEnabled = binding.editTextOtp.text.isNotEmpty()
        binding.textViewRequestOtpAgain.setOnClickListener {
            callRequestOtp()
        }

        // A non-null URL is loaded with Glide; otherwise the carrier picks a bundled logo, and any
        // value other than "ais" or "truemove" gets the dtac logo.
        imageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.imageLogo)
        } ?: kotlin.run {
            if (carrier == "ais") {
                binding.imageLogo.setImageResource(R.drawable.logo_ais)
            } else if (carrier == "truemove") {
                binding.imageLogo.setImageResource(R.drawable.logo_truemove)
            } else {
                binding.imageLogo.setImageResource(R.drawable.logo_dtac)
            }
        }

        binding.editTextOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit also clears the message left by a failed claim.
                binding.buttonConfirmTopup.isEnabled = s?.isNotEmpty() ?: false
                binding.textViewErrorText.text = ""
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        binding.buttonConfirmTopup.setOnClickListener {
            callClaimOtpTopup()
        }
    }


    private fun callRequestOtp() {
        // A missing id, short code or phone number returns before the dialog is shown, so no
        // spinner is left open.
        val mMelnevexId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        val shortCode = mOtpPriceModel?.shortCode ?: return
        val phoneNo = mPhoneNo ?: return

        // The dialog is built once and reused by both requests.
        if (progressDialog == null) progressDialog =
            DialogUtil.getProgressDialog(activity as Context)
        progressDialog?.show()
        UserAPI.apiService.requestOtp(mMelnevexId, carrier, phoneNo, shortCode)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver {
                progressDialog?.dismiss()

                if (it.isSuccess) {
                    val data = it.getOrNull()
                    val mDialog = AlertDialog.Builder(activity as Context)
                        .setTitle("ส่ง OTP สำเร็จ")
                        .setCancelable(true)
                        .setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                    mDialog.show()
                    // Whatever comes back replaces the previous id; if the response carries none,
                    // the field becomes null and later claims return early.
                    mTransactionId = data?.data?.transactionId
                }
                // On success exceptionOrNull is null, so a toast appears only for a failed
                // request.
                it.exceptionOrNull()?.let { error -> context?.toast(error.localizedMessage) }
            })
    }

    private fun callClaimOtpTopup() {
        if (progressDialog == null) progressDialog =
            DialogUtil.getProgressDialog(activity as Context)
        // These checks come after the dialog is created but before it is shown, so an early return
        // leaves it hidden.
        val mMelnevexId = UserStorage.getMelnevexId() ?: return
        val transactionId = mTransactionId ?: return
        progressDialog?.show()
        val body = OtpRequestBody(
            otp = binding.editTextOtp.text.toString(),
            appsflyer = AppsflyerPaymentRequestModel(
                appsflyerId = AppsFlyerLib.getInstance()
                    .getAppsFlyerUID(requireContext()),
                advertistingId = AppConfig.GOOGLE_ADS_ID,
                ipAddress = NetworkUtils.getIpAddress()
            )
        )
        UserAPI.apiService.claimOtpTopUp(mMelnevexId, carrier, transactionId, body)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver {
                progressDialog?.dismiss()

                if (it.isSuccess) {
                    val data = it.getOrNull()?.data

                    // This flag inside the payload is separate from transport success; a false
                    // value shows the server's message under the OTP field instead of the result
                    // layout.
                    if (data!!.isSuccess) {
                        binding.layoutSendOtp.visibility = View.GONE
                        binding.layoutResultSuccess.visibility = View.VISIBLE
                        binding.textViewTotalCoinGain.text = mOtpPriceModel?.totalCoin?.toString()
                        binding.textViewVipDescription.text = mOtpPriceModel?.vipDescription
                        binding.textViewErrorText.text = ""
                        binding.buttonBack.setOnClickListener {
                            activity?.onBackPressed()
                        }

                        // Refreshes the stored balance before closing the host activity.
                        TunwalaiApp.getMainController().refreshBalance()
                        activity?.finish()
                    } else {
                        binding.textViewErrorText.text = data.message
                    }
                }
                it.exceptionOrNull()?.let { error -> requireContext().toast(error.localizedMessage) }
            })
    }

    companion object {
        /**
         * The bundle keys here must match those read in onCreate and by the imageUrl getter.
         */
        fun newInstance(
            phoneNo: String,
            mPaymentInfo: PaymentPriceModel?,
            transactionId: String,
            carrier: String,
            mImageUrl: String?
        ): Fragment =
            PaymentOtpConfirmFragment().apply {
                arguments = Bundle().apply {
                    putString("key_carrier", carrier)
                    putString("phoneNo", phoneNo)
                    putSerializable("otpPriceModel", mPaymentInfo)
                    putString("transactionId", transactionId)
                    putString("imageUrl", mImageUrl)
                }
            }
    }
}
