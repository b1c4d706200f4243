/*
 * Adapter for the rows of one ranking tab, with a fixed row count of 10 on large screens and 5
 * otherwise, whatever the size of the submitted list. Each adapter position goes through
 * NewRankFragmentController.getDisplayPosition to pick the item to show. A result of -1 gives an
 * empty placeholder row. Real rows take their view type from the mutable type field: 2 selects the
 * writer layout, and any other value selects the standard ebook ranking layout.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.adapter.home.controller.NewRankFragmentController
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankEbookBinding
import com.melnevex.tunwalai.android.databinding.VhEbookRankingItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookRankingItemViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankEbookViewHolder

internal class CatalogEbookRankingItemAdapter(private val source: AmplitudeTrackingController.EventSource) :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * The owner sets this before submitting a list, so that view types computed for the new rows
     * use it.
     */
    var type: Int = 0

    /**
     * The controller is built lazily, on the first bind or view-type lookup, and it uses the
     * app-wide context rather than the parent's.
     */
    private val controller: NewRankFragmentController by lazy {
        NewRankFragmentController(Contextor.instance.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // -1 is the placeholder type that getItemViewType returns when a position has no item.
        return when (viewType) {
            -1 -> {
                NullViewHolder(FrameLayout(parent.context))
            }

            2 -> {
                val binding = VhAuthorNewRankEbookBinding.inflate(
                    parent.context.inflater, parent, false
                )
                WriterRankEbookViewHolder(binding)
            }

            else -> {
                val binding = VhEbookRankingItemBinding.inflate(
                    parent.context.inflater, parent, false
                )
                EbookRankingItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions are remapped before getItem, so the row shown at a position can differ from
        // currentList order.
        val newPosition = controller.getDisplayPosition(position, itemCount)
        // Placeholder holders match neither branch and are left unbound.
        when (holder) {
            is WriterRankEbookViewHolder -> {
                holder.setInfo(getItem(newPosition), newPosition)
            }
            is EbookRankingItemViewHolder-> {
                holder.bind(getItem(newPosition), source)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // -1 marks a slot with no item to display
        val newPosition = controller.getDisplayPosition(position, currentList.size)
        return if (newPosition != -1) type else -1
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on currentList, so even an empty list asks for 5
        // or 10 rows.
        return if (Contextor.instance.context.resources.getBoolean(R.bool.isLargeScreen)) 10 else 5
    }

}
