/*
 * Shows paged import records in a RecyclerView. PagingDataAdapter supplies the items, and the diff
 * callback decides which rows move or rebind. Each new row inflates its own item binding and hands
 * the item to its view holder.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.databinding.VhImportTransactionItemBinding

/**
 * The user's imports, page by page; rows are matched by import id.
 */
class ImportTransactionAdapter :
    PagingDataAdapter<ImportTransactionModel, ImportTransactionViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImportTransactionModel>() {
            override fun areItemsTheSame(
                oldItem: ImportTransactionModel,
                newItem: ImportTransactionModel
            ): Boolean = oldItem.importId == newItem.importId

            override fun areContentsTheSame(
                oldItem: ImportTransactionModel,
                newItem: ImportTransactionModel
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportTransactionViewHolder {
        // Inflates against parent only for layout params; RecyclerView attaches the row itself.
        return ImportTransactionViewHolder(
            VhImportTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ImportTransactionViewHolder, position: Int) {
        // getItem returns null while a position is still a placeholder, so bind has to accept a
        // null model.
        holder.bind(getItem(position))
    }
}
