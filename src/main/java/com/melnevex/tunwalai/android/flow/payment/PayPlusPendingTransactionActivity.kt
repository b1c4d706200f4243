/*
 * Shows a PayPlus pending-transaction screen that lets the user go back, confirm, open a tutorial,
 * or view transaction history. Back and OK both return RESULT_OK to the caller and close the
 * screen. The tutorial is started for a result with request code 917. onActivityResult closes this
 * screen only when the tutorial reports RESULT_OK, so a cancelled tutorial leaves it open.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPayPlusPendingTransactionBinding
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionActivity

class PayPlusPendingTransactionActivity : BaseActivity() {

    companion object {}

    /**
     * The binding is inflated lazily on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivityPayPlusPendingTransactionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 917) {
            finish()
        }
    }

    override fun initView() {

    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.textViewPayPlusTutorial.setOnClickListener {
            val intent = Intent(this, PayPlusTutorialActivity::class.java)
            // The value 917 must match the check in onActivityResult. The tutorial's OK button
            // returns RESULT_OK, and its back arrow returns RESULT_CANCELED.
            startActivityForResult(intent, 917)
        }
        binding.buttonOk.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.imageViewTransactionHistory.setOnClickListener {
            // Transaction history is opened without requesting a result, so this screen stays open
            // beneath it.
            startActivity(Intent(this, PayPlusTransactionActivity::class.java))
        }
    }

    override fun getScreenName(): String {
        return "PayPlusPendingTransactionActivity"
    }
}
