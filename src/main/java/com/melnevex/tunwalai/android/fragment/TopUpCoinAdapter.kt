/*
 * Feeds a ViewPager2 with one payment page per top-up method, picking each page's fragment from
 * the type of the payment entry at the same position. The item count comes from the topupType list
 * while the page data comes from paymentList, so both lists must line up index by index.
 * submitList replaces only the type list and redraws every page.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType

class TopUpCoinAdapter(
    fragment: Fragment,
    private var topupType: List<TopupType>,
    private val paymentList: List<PaymentListModel>
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = topupType.size
    override fun createFragment(position: Int): Fragment {
        // Example: if paymentList[2] has type KPLUS, page 2 becomes an AddCoinKPlusPaymentFragment
        // built from that entry.
        val paymentData = paymentList[position]
        return when (paymentData.type) {
            TopupType.PLAYSTORE -> {
                GooglePlayCoinFragment.newInstance(paymentData)
            }
            TopupType.AIS -> {
                AddCoinAISSmsPaymentFragment.newInstance(paymentData)
            }
            TopupType.TRUEMOVE -> {
                AddCoinTrueMovePaymentFragment.newInstance(paymentData)
            }
            // TRUEMONEY is the only branch whose fragment is created without the payment entry.
            TopupType.TRUEMONEY -> {
                AddCoinTrueMoneyPaymentFragment.newInstance()
            }
            TopupType.DTAC -> {
                AddCoinDtacPaymentFragment.newInstance(paymentData)
            }
            TopupType.AIRPAY -> {
                AddCoinAirPayPaymentFragment.newInstance(paymentData)
            }
            TopupType.CREDITCARD -> {
                AddCoinCreditCardPaymentFragment.newInstance(paymentData)
            }
            TopupType.KPLUS -> {
                AddCoinKPlusPaymentFragment.newInstance(paymentData)
            }
            TopupType.COUNTER_SERVICE -> {
                AddCoinCounterServicePaymentFragment.newInstance(paymentData)
            }
            TopupType.OVER_COUNTER -> {
                AddCoinOverCounterPaymentFragment.newInstance(paymentData)
            }
            TopupType.QRPAYMENT -> {
                AddCoinQrPaymentFragment.newInstance(paymentData)
            }
            TopupType.PAYPLUS -> {
                AddCoinPayPlusPaymentFragment.newInstance(paymentData)
            }
            TopupType.DOLFIN -> {
                AddCoinDolfinPaymentFragment.newInstance(paymentData)
            }
            TopupType.LINEPAY -> {
                AddCoinLinePayPaymentFragment.newInstance(paymentData)
            }
            TopupType.TRUE_WALLET -> {
                AddCoinTrueWalletPaymentFragment.newInstance(paymentData)
            }
            // HUAWEI and any type not listed above both fall back to the Google Play coin page.
            TopupType.HUAWEI -> {
                GooglePlayCoinFragment.newInstance(paymentData)
            }
            else -> {
                GooglePlayCoinFragment.newInstance(paymentData)
            }

        }

    }

    /**
     * notifyDataSetChanged makes ViewPager2 recount the items and rebind all pages; paymentList is
     * left unchanged here.
     */
    fun submitList(tuType: List<TopupType>) {
        topupType = tuType
        notifyDataSetChanged()

    }

}
