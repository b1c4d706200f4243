/*
 * Shows a horizontal row of recommended stories through RecommendStoryAdapter, which is set up
 * once in init. Bind fills the title, hands the list to setRecommendList and wires the see-all
 * link to the recommend screen.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.adapter.home.RecommendStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetRecommendBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class CatalogRecommendViewHolder(val binding: VhHomeWidgetRecommendBinding, onClickListener: ((RecommendationModel) -> Unit)?) : CatalogWidgetViewHolder(binding.root) {

    private val widgetAdapter = RecommendStoryAdapter(onClickListener)

    init {
        binding.recycleViewWidgetRecommend.adapter = widgetAdapter
        binding.recycleViewWidgetRecommend.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recycleViewWidgetRecommend.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // A null display name falls back to the default recommend title.
        binding.textViewRecommendTitle.text = model.displayName ?: getString(R.string.text_recommend_home)
        setRecommendList(model.recommendItems)
        // The see-all screen always gets the default recommend title, not the widget's display
        // name.
        binding.textViewRecommendSeeAll.setOnClickListener { _ ->
            ActivityNavigate.getInstance().onOpenRecommendActivity(getContext(), getString(R.string.text_recommend_home))
        }
    }

    internal fun setRecommendList(recommendationModelList: List<RecommendationModel>?) {
        // Null or empty input is ignored, so a recycled holder keeps showing the list from its
        // previous bind.
        if (recommendationModelList.orEmpty().isNotEmpty())
            widgetAdapter.submitList(recommendationModelList.orEmpty())
    }
}
