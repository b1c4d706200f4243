/*
 * Renders a ranking widget with a fixed number of slots, each shown as a story rank row, a writer
 * rank row or an empty placeholder. Every position goes through NewRankFragmentController, which
 * returns either an index into currentList or -1. Both the view type and the bound item come from
 * that index, so the two stay consistent. The tracking fields and the coin flag are read on each
 * bind and apply only to rows bound after they change.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.adapter.home.controller.NewRankFragmentController
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.NewRankFragmentViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankViewHolder

class NewRankFragmentAdapter : ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    var mSequence: Int = 0
    var mSequenceName: List<String> = listOf()
    var type: Int = 0
    var source: AmplitudeTrackingController.EventSource? = null
        set(value) {
            field = value
        }

    /**
     * Lazily created from Contextor's context on the first view-type or bind lookup.
     */
    private val controller: NewRankFragmentController by lazy {
        NewRankFragmentController(Contextor.getInstance().context)
    }

    private var mShowCoin = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: RecyclerView.ViewHolder = run {
            val inflater = LayoutInflater.from(parent.context)
            // -1 becomes an empty FrameLayout placeholder, 1 becomes a story rank row, and
            // everything else, which is 0 when type is 2, becomes a writer rank row.
            when (viewType) {
                -1 -> NullViewHolder(FrameLayout(parent.context))
                1 -> NewRankFragmentViewHolder(VhNewRankBinding.inflate(inflater, parent, false))
                else -> WriterRankViewHolder(VhAuthorNewRankBinding.inflate(inflater, parent, false))
            }
        }
        return itemView
    }

    override fun getItemViewType(position: Int): Int {
        // With type 2 and a mapped position the result is 0, with type 1 it is 1, and any unmapped
        // position gives -1 whatever the type.
        return when (controller.getDisplayPosition(position, currentList.size)) {
            -1 -> -1
            else -> {
                // type 2 is the writer ranking
                if (type == 2) 0
                else 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The same mapping as getItemViewType. Placeholder holders fall through both checks, so -1
        // never reaches getItem.
        val displayPosition = controller.getDisplayPosition(position, currentList.size)

        if (holder is WriterRankViewHolder) {
            holder.setShowCoin(mShowCoin)
            holder.setInfo(getItem(displayPosition), displayPosition)
        } else if (holder is NewRankFragmentViewHolder) {
            holder.setInfo(type, getItem(displayPosition), displayPosition, source, mSequence, mSequenceName)
        }
    }

    override fun getItemCount(): Int {
        val isLarge = Contextor.getInstance().context.resources.getBoolean(R.bool.isLargeScreen)
        // The isLargeScreen resource sets the slot count to 10 or 5, independent of how many items
        // were submitted.
        return if (isLarge) 5 * 2 else 5
    }

    /**
     * Stored only. Rows already on screen keep their old coin visibility until they are rebound.
     */
    fun setIsShowCoin(isShow: Boolean) {
        mShowCoin = isShow
    }

}
