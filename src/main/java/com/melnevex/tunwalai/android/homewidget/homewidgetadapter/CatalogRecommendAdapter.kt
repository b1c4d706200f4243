/*
 * Feeds a list of RecommendationModel items into one recommendation row. The list comes only from
 * the constructor, and an empty list is used when it is null. updateData changes only the widget
 * model, which is used for impression tracking. Two callbacks come from setters: the
 * add-to-library one is handed to the holder when it is created, and the see-more one is read each
 * time the see-all text is clicked.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetRecommendBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRecommendViewHolder

class CatalogRecommendAdapter(
        private var res: List<RecommendationModel>?,
        private var data: CategoryWidgetModel?
) : RecyclerView.Adapter<CatalogRecommendViewHolder>() {

    private var mRecommendList: List<RecommendationModel> = ArrayList()
    private var onNovelRecommendSeeMoreCallback: (() -> Unit)? = null
    private var novelAddToLibCallback: ((novel: RecommendationModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRecommendViewHolder {
        val binding = VhHomeWidgetRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The callback is captured here, so setOnNovelAddToLibCallback must run before the holder
        // exists; a later call doesn't reach a holder already made.
        return CatalogRecommendViewHolder(binding, novelAddToLibCallback)
    }

    override fun getItemViewType(viewType: Int) = 0

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogRecommendViewHolder, position: Int) {
        // A null res becomes an empty list, so the holder always gets a non-null list.
        holder.setRecommendList(res ?: arrayListOf())
        // The lambda reads the field at click time, so a callback set after binding still works;
        // with none set, the click does nothing.
        holder.binding.textViewRecommendSeeAll.setOnClickListener { onNovelRecommendSeeMoreCallback?.invoke() }
        data?.let {
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * Only the widget model changes; the recommendation list stays as it was passed to the
     * constructor.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnNovelRecommendSeeMoreCallback(callback: () -> Unit) {
        onNovelRecommendSeeMoreCallback = callback
    }

    fun setOnNovelAddToLibCallback(callback: (novel: RecommendationModel) -> Unit) {
        novelAddToLibCallback = callback
    }

    companion object {}
}
