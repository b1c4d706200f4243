/*
 * Lets the user enter a number of coins and shows the revenue breakdown that the view model
 * derives from it. Tapping the read-only coin text swaps in an edit field, shows the keyboard and
 * registers a global layout listener. When that listener sees the keyboard close, it swaps the
 * text view back, showing the digits grouped for the default locale. Each edit is parsed with
 * commas removed and pushed to the view model, whose four LiveData values are observed and drawn
 * here, negative ones coloured red by getSpannedTextBaht.
 */
package com.melnevex.tunwalai.android.flow.revenue_sharing

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.databinding.FragmentRevenueSharingCoinCalculatorBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import java.text.NumberFormat

class RevenueCoinCalculationFragment : BaseFragment(R.layout.fragment_revenue_sharing_coin_calculator) {
    val mViewModel: RevenueCoinCalculatorViewModel by viewModels()
    val binding: FragmentRevenueSharingCoinCalculatorBinding by FragmentViewBindingDelegate(FragmentRevenueSharingCoinCalculatorBinding::bind)

    /**
     * Changed only by the layout listener, and it must become true on an earlier layout pass
     * before a later pass with a small keyboard height can restore the text view.
     */
    private var isKeyboardShowing = false
    /**
     * Uses whichever view currently holds focus in the activity, and does nothing when no view is
     * focused.
     */
    fun hideKeyboard() {
        requireActivity().currentFocus?.let {
            val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun showKeyboard() {
        val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editTextCoinReceived, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    fun initInstance() {
        // Starts the view model from zero coins before any listener or observer is attached.
        mViewModel.setCoinReceived(0.0)
        binding.textViewCoinReceived.setOnClickListener {
            // The listener removes itself once the keyboard closes, so each tap registers it
            // again.
            view?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
            binding.textViewCoinReceived.invisible()
            binding.editTextCoinReceived.visible()
            binding.editTextCoinReceived.requestFocus()
            binding.editTextCoinReceived.setSelection(binding.editTextCoinReceived.length())
            showKeyboard()
        }

        // DONE hides the keyboard, clears focus and returns false, so default handling still runs;
        // every other action returns true, which consumes it.
        binding.editTextCoinReceived.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    binding.editTextCoinReceived.clearFocus()
                    false
                }
                else -> true
            }
        }

        binding.editTextCoinReceived.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Detaching the watcher first stops the setText calls in checkStartDigits from
                    // re-entering afterTextChanged; it is reattached at the end.
                    binding.editTextCoinReceived.removeTextChangedListener(this)
                    // Commas are stripped so grouped text parses, for example "1,200" becomes
                    // "1200" and then 1200.0; empty text counts as 0.0.
                    val cleanStr: String = binding.editTextCoinReceived.text.toString().replace(",", "")

                    val receivedCoins: Double = if (cleanStr == "") 0.0 else cleanStr.toDouble()
                    // Parsing happens before the zeros are stripped, which does not change the
                    // value: "007" gives 7.0 either way.
                    checkStartDigits()
                    mViewModel.setCoinReceived(receivedCoins)
                    // The size is chosen after stripping, so a lone "0" leaves the field empty and
                    // uses the smaller size.
                    if (binding.editTextCoinReceived.text.toString().isEmpty()) {
                        binding.editTextCoinReceived.setTextSize(24f)
                    } else {
                        binding.editTextCoinReceived.setTextSize(40f)
                    }
                    binding.editTextCoinReceived.addTextChangedListener(this)
                }

                // Strips leading zeros from the entered amount
                fun checkStartDigits() {
                    // Drops one character per pass until the text no longer starts with zero:
                    // "007" becomes "07", then "7", and "0" becomes empty.
                    while (binding.editTextCoinReceived.text.toString().startsWith("0")) {
                        binding.editTextCoinReceived.setText(binding.editTextCoinReceived.text.subSequence(1, binding.editTextCoinReceived.text.length).toString())
                    }
                }
            },
        )

        binding.buttonRevenueCalculationDetail.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(
                requireContext(),
                getString(R.string.link_revenue_calculation),
            )
        }

        mViewModel.fullAmount.observe(
            viewLifecycleOwner,
        ) { amount ->
            binding.textViewMoneyAmount.text = getSpannedTextBaht(amount)
        }
        mViewModel.paymentGatewayFee.observe(
            viewLifecycleOwner,
        ) { amount ->
            val amountString: CharSequence =
                if (amount == 0.0) {
                    // Exactly zero shows a dash, any amount below 0.001 (negative ones included)
                    // shows "0", and anything larger is negated so it is drawn red.
                    getString(R.string.format_bath, "-")
                } else {
                    if (amount < 0.001) {
                        getString(R.string.format_bath, "0")
                    } else {
                        getSpannedTextBaht(-amount)
                    }
                }
            binding.textViewPaymentGatewayFee.text = amountString
        }
        // The fee is always negated, so a positive value is drawn red; zero shows a dash through
        // getSpannedTextBaht.
        mViewModel.tunwalaiMaintenanceFee.observe(
            viewLifecycleOwner,
        ) { amount ->

            binding.textViewTunwalaiMaintenanceFee.text = getSpannedTextBaht(-amount)
        }
        // Plain text with no span: zero shows a dash, and any other value is formatted by
        // NumberUtils.
        mViewModel.writerIncomeAmount.observe(
            viewLifecycleOwner,
        ) { amount ->

            binding.textViewReceivedAmount.text = if (amount == 0.0) "-" else NumberUtils.getNumberFormat(amount, 0, 3)
        }
    }

    private val onGlobalLayoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener =
        object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()

                view?.getWindowVisibleDisplayFrame(r)
                val screenHeight = view?.rootView?.height ?: 0

                // Height of the root view below the visible frame. For example, a root of 2000
                // with a frame bottom of 1200 gives 800, above the 300 threshold; a frame bottom
                // of 1950 gives 50, which is below it.
                val keypadHeight = screenHeight - r.bottom

                // The keyboard counts as shown when it covers more than 15% of the screen
                if (keypadHeight > screenHeight * 0.15) {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false
                        // Focus moves to the root so the edit field gives it up, and the listener
                        // is removed until the next tap on the coin text.
                        binding.editTextCoinReceived.clearFocus()
                        binding.root.requestFocus()
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                        val receivedCoins = binding.editTextCoinReceived.text.toString()
                        val amountString: CharSequence =
                            if (receivedCoins != "") {
                                val feeDecimal = receivedCoins.toDouble()
                                // Uses the default locale's grouping, for example "1200" becomes
                                // "1,200" in an English locale.
                                NumberFormat.getInstance().format(receivedCoins.toLong())
                            } else {
                                ""
                            }
                        // Matches the edit field's sizes: empty text is shown small, and a number
                        // is shown large.
                        if (amountString == "") {
                            binding.textViewCoinReceived.text = ""
                            binding.textViewCoinReceived.setTextSize(24f)
                        } else {
                            binding.textViewCoinReceived.text = amountString
                            binding.textViewCoinReceived.setTextSize(40f)
                        }

                        binding.textViewCoinReceived.visible()
                        binding.editTextCoinReceived.invisible()
                    }
                }
            }
        }

    /**
     * Fills the format_bath string with the formatted amount, or a dash for zero. indexOf finds
     * the first place the amount appears in that string, and only that range is coloured red, and
     * only when the amount is below zero. For example, -12.5 is formatted with at least three
     * fraction digits and coloured, while 0.0 gives an uncoloured dash.
     */
    fun getSpannedTextBaht(
        amount: Double,
        minimumFractionDigit: Int = 3,
    ): Spanned {
        val amountMoneyAmount = if (amount == 0.0) "-" else NumberUtils.getNumberFormat(amount, 0, minimumFractionDigit)
        val fullText = getString(R.string.format_bath, amountMoneyAmount)
        val spanBuilder = SpannableStringBuilder(fullText)
        val start = fullText.indexOf(amountMoneyAmount)

        if (amount < 0) {
            spanBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextRedLight)),
                start,
                start + amountMoneyAmount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return spanBuilder
    }
}
