/*
 * Sends one button tap or one cancel to three optional callback slots. Each slot has its own
 * setListener overload, and any of them may stay null. The tap handler raises isTopupClicked
 * before calling out and closes the sheet last. onCancel runs its two close callbacks only while
 * that flag is still false.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.content.DialogInterface
import com.melnevex.tunwalai.android.databinding.BottomSheetAlertCoinInsufficientBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

/**
 * Tells the reader their coins do not cover the chapter. The top-up button reports topupCoin
 * (and onCLickCharge); closing the sheet without it reports goToPaywall (and onCLickNearBy).
 */
class AlertCoinInsufficientBottomSheet : BaseBottomSheetDialogFragment() {

    interface Listener {
        /**
         * The default calls onClickTopUp and then onCoinInsufficient. An implementer that
         * overrides topupCoin loses both calls unless it makes them itself.
         */
        fun topupCoin() {
            onClickTopUp()
            onCoinInsufficient()
        }

        fun onClickTopUp() {
        }

        fun goToPaywall() {
        }

        fun onCoinInsufficient() {
        }
    }

    companion object {
        interface AlertCoinInSufficientListener {
            fun onCLickNearBy()

            fun onCLickCharge()
        }
    }

    var listener: Listener? = null

    private var clickListener: AlertCoinInSufficientListener? = null
    private var onTopupCoin: (() -> Unit)? = null
    private var isTopupClicked = false

    private val binding: BottomSheetAlertCoinInsufficientBinding by DialogFragmentViewBindingDelegate(
        BottomSheetAlertCoinInsufficientBinding::bind
    )

    /**
     * The listener property already produces a JVM setter setListener(Listener), so this function
     * needs another JVM name to compile.
     */
    @JvmName("applyListener")
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setListener(listener: AlertCoinInSufficientListener?) {
        clickListener = listener
    }

    /**
     * Kotlin callers can pass this as a trailing lambda. It runs after the two interface
     * callbacks.
     */
    fun setListener(onTopupCoin: () -> Unit) {
        this.onTopupCoin = onTopupCoin
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_alert_coin_insufficient

    override fun initialize() = Unit

    override fun bindListener() {
        binding.buttonTopup.setOnClickListener {
            // Raised before any callback, so any onCancel from this point on skips the close
            // callbacks.
            isTopupClicked = true
            listener?.topupCoin()
            clickListener?.onCLickCharge()
            onTopupCoin?.invoke()
            dismiss()
        }
    }

    override fun setupView() = Unit

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!isTopupClicked) {
            listener?.goToPaywall()
            clickListener?.onCLickNearBy()
        }
    }
}
