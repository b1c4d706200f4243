/*
 * Fills one transaction row from a nullable item; when the item or a field is null, that field
 * falls back to empty text or a dash.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhPayPlusTransactionItemBinding
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel

class PayPlusTransactionViewHolder(private val binding: VhPayPlusTransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PayPlusTransactionModel?) {
        // Fixed description text, identical for every row.
        binding.textViewDescription.text = "เติมเหรียญผ่านระบบ K PLUS"
        binding.textViewDateTime.text =
            DateUtils.format(item?.createDateTime, "dd/MM/yyyy HH:mm น.")
        // A missing coinAmount becomes the empty string before toString, so the amount shows blank
        // rather than the word null.
        binding.textViewAmount.text = (item?.coinAmount ?: "").toString()

        val platform = item?.platform ?: "-"
        binding.textViewMethod.text = "ผ่านช่องทาง $platform"

        binding.textViewPurchaseStatus.text = item?.statusText ?: "-"
        // Status 0 uses brown and 1 uses green; any other value, including a null item or status,
        // uses light red.
        val statusColor = when (item?.status) {
            0 -> ContextCompat.getColor(itemView.context, R.color.colorTextBrown)
            1 -> ContextCompat.getColor(itemView.context, R.color.colorTextGreen)
            else -> ContextCompat.getColor(itemView.context, R.color.colorTextRedLight)
        }
        binding.textViewPurchaseStatus.setTextColor(statusColor)
    }
}
