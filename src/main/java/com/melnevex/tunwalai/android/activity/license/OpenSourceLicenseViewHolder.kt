/*
 * Shows one open-source library entry as a list row with its name, and passes a tap anywhere on
 * the row to the caller's callback along with that entry.
 */
package com.melnevex.tunwalai.android.activity.license

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.ItemOpenSourceLicenseListBinding

class OpenSourceLicenseViewHolder(private val binding: ItemOpenSourceLicenseListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: OpenSourceEntity,
        onItemClickListener: (OpenSourceEntity) -> Unit
    ) {
        binding.textViewOpenSourceLicenseName.text = item.libraryName
        binding.root.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }
}
