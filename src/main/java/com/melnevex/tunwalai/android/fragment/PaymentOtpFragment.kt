/*
 * Collects a phone number so the user can request a payment OTP from the chosen carrier.
 * newInstance stores the price info and carrier in the arguments, and onCreate reads them back.
 * onViewCreated fills in the price, coin count and logo, then wires the phone field to the request
 * button. A tap sends requestOtp with a progress dialog showing. On success the content container
 * is replaced by PaymentOtpConfirmFragment, which receives the phone number, info, transaction id,
 * carrier and image URL. On error the message appears under the field.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.RequestOtpResultModel
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentPaymentOtpDtacBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PaymentOtpViewModel

class PaymentOtpFragment : BaseFragment() {

  companion object {
    /**
     * The bundle keys here must match the keys read in onCreate, or the fragment falls back to the
     * dtac carrier and null info.
     */
    fun newInstance(
      info: PaymentPriceModel?,
      carrier: String
    ): Fragment {
      val fragment = PaymentOtpFragment()
      val bundle = Bundle()
      bundle.putSerializable("info", info)
      bundle.putString("key_carrier", carrier)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * The value dtac is the default when no carrier argument exists, and it also selects the else
   * branch of the logo choice.
   */
  var carrier: String = "dtac"
  var mInfo: PaymentPriceModel? = null
  /**
   * This model is scoped to the activity, so an imageUrl set there is read here and passed on to
   * the confirm screen.
   */
  val mViewModel: PaymentOtpViewModel by activityViewModels()
  private val binding: FragmentPaymentOtpDtacBinding by FragmentViewBindingDelegate(
    FragmentPaymentOtpDtacBinding::bind
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    carrier = arguments?.getString("key_carrier") ?: "dtac"
    mInfo = arguments?.getSerializable("info") as PaymentPriceModel?
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_payment_otp_dtac, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    initValue()
  }

  private fun initValue() {
    // When the info is null, price and coins show as 0 instead of failing.
    binding.textViewPrice.text = "${NumberUtils.getNumberFormat(
      mInfo?.price ?: 0
    )} บาท"
    binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(
      mInfo?.totalCoin ?: 0
    )} เหรียญ"
    binding.textViewVipDescription.text = mInfo?.vipDescription

    // Without a remote logo, fall back to the bundled carrier logo
    mViewModel.imageUrl?.let { imageUrl ->
      Glide.with(this)
        .load(imageUrl)
        .into(binding.imageLogo)
    } ?: run {
      when (carrier) {
        "ais" -> binding.imageLogo.setImageResource(R.drawable.logo_ais)
        "truemove" -> binding.imageLogo.setImageResource(R.drawable.logo_truemove)
        else -> binding.imageLogo.setImageResource(R.drawable.logo_dtac)
      }
    }

    // The button starts enabled only if the field already holds exactly 10 characters.
    binding.buttonRequestOtp.isEnabled = binding.editTextPhoneNo.text.length == 10

    binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

      override fun afterTextChanged(s: Editable?) {
        // The listener is detached while it edits the field, so the setText below does not call
        // afterTextChanged again; it is reattached at the end.
        binding.editTextPhoneNo.removeTextChangedListener(this)
        s?.let { editable ->
          binding.textViewErrorText.text = ""
          // Any text that does not begin with 0 is wiped. For example, typing 8 clears the field,
          // while 0812345678 (10 digits) enables the button.
          if (!editable.startsWith("0")) {
            binding.editTextPhoneNo.setText("")
          }
          binding.buttonRequestOtp.isEnabled = editable.length == 10
        }
        binding.editTextPhoneNo.addTextChangedListener(this)
      }

    })

    binding.buttonRequestOtp.setOnClickListener {
      callRequestOtp()
    }

  }

  private fun callRequestOtp() {
    val progressDialog = DialogUtil.getProgressDialog(activity as Context)
    progressDialog?.show()

    // If the user id or the info's shortCode is missing, the chain yields null and the elvis
    // branch only dismisses the dialog, so no request is sent.
    UserStorage.getMelnevexId()?.let { melnevexId ->
      mInfo?.shortCode?.let { shortCode ->
        UserAPI.apiService
          .requestOtp(
            userId = melnevexId,
            operator = carrier,
            msisdn = binding.editTextPhoneNo.getTextString(),
            shortCode = shortCode
          )
          .doOnSubscribe {
            // The subscription joins compositeDisposable so it can be disposed with the other
            // subscriptions held there.
            compositeDisposable.add(it)
          }
          .subscribeOn(TunwalaiScheduler.ioScheduler())
          .observeOn(TunwalaiScheduler.mainScheduler())
          .subscribe(object :
            TunwalaiSingleObserverExperiment<ApiResult<RequestOtpResultModel>>(null) {

            override fun onError(errorInfo: ErrorInfo) {
              progressDialog?.dismiss()
              // This message stays until the next edit of the field, which clears it.
              binding.textViewErrorText.text = errorInfo.errorMessage
            }

            override fun onComplete(result: ApiResult<RequestOtpResultModel>) {
              progressDialog?.dismiss()
              binding.textViewErrorText.text = ""
              // If the fragment has no activity, the safe calls skip the navigation. A null
              // transaction id is sent as an empty string. commitAllowingStateLoss lets the
              // replace go through even after the activity's state has been saved.
              activity?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(
                  android.R.anim.fade_in,
                  android.R.anim.fade_out
                )
                ?.replace(
                  R.id.contentContainer,
                  PaymentOtpConfirmFragment.newInstance(
                    phoneNo = binding.editTextPhoneNo.text.toString(),
                    mPaymentInfo = mInfo,
                    transactionId = result.data.transactionId ?: "",
                    carrier = carrier,
                    mImageUrl = mViewModel.imageUrl
                  ),
                  "PaymentOtpConfirmFragment"
                )
                ?.commitAllowingStateLoss()
            }
          })
      }
    } ?: progressDialog?.dismiss()
  }
}
