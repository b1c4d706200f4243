/*
 * Shows the payment OTP screen. onCreate inflates the layout, puts the image URL extra on the view
 * model, then runs initView and initValue in that order. initValue wires the back button and
 * toolbar title and places a PaymentOtpFragment, built from the price-info and carrier extras, in
 * the content container. Touch dispatch closes the soft keyboard when a touch falls outside the
 * focused EditText.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.ActivityPaymentOtpBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.PaymentOtpFragment
import com.melnevex.tunwalai.android.viewmodel.PaymentOtpViewModel

class PaymentOtpActivity : BaseActivity() {
    companion object {
        const val KEY_OTP_PRICE_INFO = "otp_price_info"
        const val KEY_CARRIER = "key_carrier"
        const val KEY_IMAGE_URL = "image_url"
    }

    override fun getScreenName(): String = "PaymentOtpActivityDialog"

    /**
     * Read lazily from a serializable extra; it is null when the extra or the intent is missing,
     * and a value of another type throws ClassCastException on first access.
     */
    private val mOtpPriceInfo by lazy { intent?.getSerializableExtra(KEY_OTP_PRICE_INFO) as PaymentPriceModel? }

    /**
     * Falls back to "dtac" when the intent or the extra is absent.
     */
    private val carrier by lazy { intent?.getStringExtra(KEY_CARRIER) ?: "dtac" }

    /**
     * Scoped to this activity, so the instance outlives configuration changes.
     */
    private val mViewModel: PaymentOtpViewModel by viewModels()

    override fun initView() {

    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.textViewToolbarTitle.text = getString(R.string.text_topup_otp_from)

        // Runs on every onCreate, so after recreation any fragment already in the container is
        // replaced by a fresh one built from the same extras.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.contentContainer,
                PaymentOtpFragment.newInstance(mOtpPriceInfo, carrier),
                "PaymentOtpFragment"
            )
            .commit()
    }

    // Hides the keyboard when a touch ends or moves outside the focused EditText.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = this.currentFocus
        // Only acts on an EditText with focus, and skips views whose class lives in
        // android.webkit.
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && !view.javaClass.name.startsWith("android.webkit.") && view is EditText) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Maps the raw screen point into the coordinate space of the view's parent. For
            // example, a view with screen x 100 and left 20, touched at rawX 150, gives x = 150 +
            // 20 - 100 = 70, which is then checked against left and right.
            val x = ev.rawX + view.getLeft() - scrcoords[0]
            val y = ev.rawY + view.getTop() - scrcoords[1]
            if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                val imm = this
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this.window.decorView.applicationWindowToken, 0)
            }
        }
        // The event is passed on either way, so the touch still reaches its target.
        return super.dispatchTouchEvent(ev)
    }

    private val binding: ActivityPaymentOtpBinding by lazy {
        ActivityPaymentOtpBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Set before initValue adds the fragment.
        mViewModel.imageUrl = intent?.getStringExtra(KEY_IMAGE_URL)

        initView()
        initValue()
    }
}
