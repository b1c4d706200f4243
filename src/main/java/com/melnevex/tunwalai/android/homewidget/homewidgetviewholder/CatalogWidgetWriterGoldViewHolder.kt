/*
 * Shows writer items in a horizontal list with a title and a see-all link. The adapter and layout
 * manager are attached once in init, so bind only updates the text, the link's visibility and the
 * list contents. The link shows only when the widget's link URL, built with the app-config id, is
 * not blank. Tapping it still opens the golden-writer screen and not that URL.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.home.GoldenCoinWriterAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetWriterGoldCoinBinding
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogWidgetWriterGoldViewHolder(
        private val binding: VhCategoryWidgetWriterGoldCoinBinding
) : CatalogWidgetViewHolder(binding.root) {

    private val goldenCoinWriterAdapter = GoldenCoinWriterAdapter()

    init {
        binding.recyclerViewGoldenWriter.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewGoldenWriter.adapter = goldenCoinWriterAdapter
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewGoldenWriterSeeAll.setOnClickListener {
            ActivityNavigate.instance.onOpenGoldenWriterActivity(itemView.context)
        }
        // A null displayName shows as empty text.
        binding.textViewGoldenWriter.text = model.displayName ?: ""

        // Example: a link URL of "" or only spaces hides see-all; any other text shows it.
        if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().melnevexId).isBlank()) {
            binding.textViewGoldenWriterSeeAll.visibility = View.GONE
        } else {
            binding.textViewGoldenWriterSeeAll.visibility = View.VISIBLE
        }
        // Replaces the list contents with model.items on every bind.
        goldenCoinWriterAdapter.submitList(model.items)
    }
}
