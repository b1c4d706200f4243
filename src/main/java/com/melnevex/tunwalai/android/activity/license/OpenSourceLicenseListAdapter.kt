/*
 * Feeds the credit catalogue into a RecyclerView. The sorted list from generate() is copied once
 * at construction. Each row is inflated from its item binding, and binding a position hands the
 * entity and the activity's click callback to the view holder.
 */
package com.melnevex.tunwalai.android.activity.license

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemOpenSourceLicenseListBinding
import com.melnevex.tunwalai.android.kotlin.inflater

internal class OpenSourceLicenseListAdapter(private val onItemClickListener: (OpenSourceEntity) -> Unit) :
    RecyclerView.Adapter<OpenSourceLicenseViewHolder>() {
    /**
     * Filled once in init and never modified afterwards, so the item count stays fixed for the
     * adapter's lifetime.
     */
    private val items: MutableList<OpenSourceEntity>

    init {
        items = arrayListOf()
        items.addAll(OpenSourceEntity.generate())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenSourceLicenseViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // passed only so layout params resolve.
        val binding = ItemOpenSourceLicenseListBinding.inflate(parent.context.inflater, parent, false)
        return OpenSourceLicenseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OpenSourceLicenseViewHolder, position: Int) {
        val entity = items[position]
        holder.bind(entity, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
