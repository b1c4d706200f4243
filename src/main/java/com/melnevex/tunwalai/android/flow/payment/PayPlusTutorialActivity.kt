/*
 * Shows a PayPlus tutorial and reports to its caller how the user left it. The back arrow sets
 * RESULT_CANCELED, the OK button sets RESULT_OK, and both close the screen.
 * PayPlusPendingTransactionActivity closes itself only on the OK result.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.app.Activity
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPayPlusTutorialBinding

class PayPlusTutorialActivity : BaseActivity() {

    companion object {}

    private val binding by lazy { ActivityPayPlusTutorialBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {

    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            // This matches the result a system back press yields, because no result is set in that
            // case.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.buttonOk.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getScreenName(): String {
        return "PayPlusTutorialActivity"
    }
}
