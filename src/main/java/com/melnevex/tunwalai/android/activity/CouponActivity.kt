/*
 * Lets the user enter a coupon code, or have one pre-filled from the launching intent, and applies
 * it through the user API. The field upper-cases typed letters, and the button rejects an empty
 * entry. Otherwise the code is sent only when a melnevex id is present, with a progress dialog
 * shown until the result arrives. Success clears the field and shows the server's user message;
 * failure shows the error's message.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast

import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.CouponCodeRequestBody
import com.melnevex.tunwalai.android.databinding.ActivityCouponBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog

import io.reactivex.disposables.Disposable

class CouponActivity : BaseActivity() {

    lateinit var binding: ActivityCouponBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Read from the intent on every access; gives an empty string when the extra is absent.
     */
    private val mCouponCode: String
        get() {
            val couponCode: String? = intent?.getStringExtra(EXTRA_COUPON_CODE)
            return couponCode ?:""
        }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.COUPON.screenName

    override fun initValue() {
        //Not Used.
    }

    override fun initView() {
        binding.btnUseCoupon.setOnClickListener { view: View ->
            val couponCode: String = binding.edtCoupon.getText().toString()
            // Only an empty field is stopped here; any other text is sent as it stands.
            if (couponCode.isEmpty()) {
                Toast.makeText(this, R.string.please_enter_your_code, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            submitCoupon(couponCode)
        }
        binding.imageViewCouponBack.setOnClickListener { view: View ->
            finish()
        }
        binding.edtCoupon.setFilters(arrayOf<InputFilter>(InputFilter.AllCaps()))
        binding.edtCoupon.setText(mCouponCode)
    }

    private fun submitCoupon(couponCode: String) {
        // The dialog and request are started only inside this callback, which supplies the id.
        doOnMelnevexIdIsPresent{ melnevexId ->
            ProgressLoadingDialog.show(supportFragmentManager)
            // The subscription is added to compositeDisposable as it starts, so it is kept with
            // the activity's other subscriptions.
            UserAPI.getApiService().applyCouponCode(
                melnevexId, CouponCodeRequestBody(couponCode)
            ).doOnSubscribe { bag: Disposable -> compositeDisposable.add(bag) }
                .subscribeWithResult { result ->
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    result.onSuccess {
                        // The field is cleared only on success, so after a failure the entered
                        // code stays for another try.
                        binding.edtCoupon.setText("")
                        toast(it.data.userMessage)
                    }
                    result.onFailure { throwable: Throwable ->
                        toast(throwable.localizedMessage)
                    }
                }
        }
    }

    companion object {
        const val EXTRA_COUPON_CODE: String = "extra_coupon_code"
    }
}
