/*
 * Shows a coin-balance dialog screen. onCreate inflates the shared coin layout, then preInit shows
 * the user's coin total and remaining keys, wires the close and back buttons, and finally calls
 * the subclass init(). Closing returns RESULT_CLOSE, which makes any such dialog that started this
 * one with REQ_COIN_CONTROL finish as well.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.ActivityDialogMainMyCoinBinding
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

abstract class BaseCoinActivityDialog : BaseActivityDialog() {

    companion object {
        const val REQ_COIN_CONTROL = 443
        const val RESULT_CLOSE = 555
    }

    lateinit var binding : ActivityDialogMainMyCoinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialogMainMyCoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // preInit must run after binding is assigned, since both it and the subclass init() touch
        // the views.
        preInit()
    }

    abstract fun init()

    fun setBackgroundTransparent() {
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun preInit() {
        if (AppConfig.getInstance().userInfoModel != null) {
            val balanceModel = AppConfig.getInstance().userInfoModel?.balanceModel
            if (balanceModel != null) {
                // If user info or its balance is null, both labels keep their layout text.
                val getTotalCoin: String = Util.getCommarFormat(balanceModel.totalCoin)
                binding?.txtCoin?.text = getTotalCoin
                binding?.txtKey?.text = java.lang.String.valueOf(balanceModel.keyInfo.keyRemain)
            }
        }

        binding?.imgCloseThisPage?.setOnClickListener {
            setResult(RESULT_CLOSE)
            finish()
        }
        binding?.imageViewBack?.setOnClickListener {
            finish()
        }
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a child closed through imgCloseThisPage ends this dialog too, because a back press
        // in the child finishes it without setting a result.
        if (requestCode == REQ_COIN_CONTROL && resultCode == RESULT_CLOSE)
            finish()
    }
}
