/*
 * Shows paged top-up records. The diff callback matches rows by invoice number and compares their
 * contents with equals. Each new row inflates its item binding for a view holder that gets the
 * item on bind.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.tunwalai.android.databinding.VhPayPlusTransactionItemBinding
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel

/**
 * The user's K PLUS top-ups, page by page; rows are matched by invoice number.
 */
class PayPlusTransactionAdapter :
    PagingDataAdapter<PayPlusTransactionModel, PayPlusTransactionViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PayPlusTransactionModel>() {
            override fun areItemsTheSame(
                oldItem: PayPlusTransactionModel,
                newItem: PayPlusTransactionModel
            ): Boolean = oldItem.invoiceNumber == newItem.invoiceNumber

            // Called only for rows that already matched on invoice number; false rebinds that row
            // in place.
            override fun areContentsTheSame(
                oldItem: PayPlusTransactionModel,
                newItem: PayPlusTransactionModel
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PayPlusTransactionViewHolder {
        return PayPlusTransactionViewHolder(
            VhPayPlusTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PayPlusTransactionViewHolder, position: Int) {
        // getItem may be null for a placeholder not yet loaded, so the view holder must accept
        // null.
        holder.bind(getItem(position))
    }
}
