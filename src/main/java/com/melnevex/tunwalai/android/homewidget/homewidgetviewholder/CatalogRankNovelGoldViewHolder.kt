/*
 * Binds a category widget model into a row with two horizontal lists: ranked novels come from the
 * model's own items, and writers come from its bundle widget. Each bind sets the headings and
 * shows or hides the see-all controls depending on whether a link URL resolves. It also replaces
 * the click listeners so they capture the current model. The sequence and keyword list built for
 * the novel list are reused in the tracking bundle sent when the see-all frame is tapped, so both
 * report the same section.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.home.GoldenCoinWriterAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetRankNovelGoldCoinBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogRankNovelGoldViewHolder(val binding: VhCategoryWidgetRankNovelGoldCoinBinding) :
        CatalogWidgetViewHolder(binding.root) {

    val widgetAdapter = CatalogIndicatorItemAdapter()
    val goldenCoinWriterAdapter = GoldenCoinWriterAdapter()

    /**
     * Both lists scroll horizontally and are wired once here, so bind only swaps their data and
     * never replaces adapters or layout managers.
     */
    init {
        binding.recyclerViewGoldenNovel.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = widgetAdapter
        }

        binding.recyclerViewGoldenWriter.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = goldenCoinWriterAdapter
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewGoldenNovel.text = model.displayName
        // The link is resolved from the model with a fixed key and the app's id; a null, empty or
        // whitespace-only result hides the see-all text, and any other value shows it.
        val linkUrl: String? = model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId())
        if (linkUrl.isNullOrBlank()) {
            binding.textViewGoldenNovelSeeAll.visibility = View.GONE
        }
        else {
            binding.textViewGoldenNovelSeeAll.visibility = View.VISIBLE
        }
        val sequence = model.getSequence()
        // The keyword list always has two entries: the golden-writer label and the display name,
        // with an empty string used when the name is null.
        val contentKeyword = listOf(itemView.context.getString(R.string.writer_golden), model.displayName ?: "")
        widgetAdapter.setSequence(sequence, contentKeyword)


        // Set again on every bind so the listener captures this model's sequence and keyword list
        // rather than those of a previously bound model; the link is resolved again at tap time
        // and passed on as it is.
        binding.frameGoldenNovelSeeAll.setOnClickListener {
            GATrackingController.getInstant().tagEventAnalytics(it.context,
                GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )

            ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context,
                model.getLinkUrl(
                    "TUNWALAI_222",
                    AppConfig.getInstance().getMelnevexId()
                ),
                model.displayName,
                null,
                AmplitudeTrackingController.EventSource.SECTION,
                AmplitudeBundle(
                    AmplitudeTrackingController.EventSource.SECTION,
                    null,
                    AmplitudeViewStoryDetailBundle(sequence, contentKeyword)
                )
            )
        }
        widgetAdapter.submitList(model.items)

        // The writer row is filled from the bundle widget, or cleared when the model has none.
        if (model.hasBundle()) {
            val bundleWidget = model.bundleWidget

            // Opens the golden writer screen without passing any data from the bundle widget.
            binding.textViewGoldenWriterSeeAll.setOnClickListener {
                ActivityNavigate.getInstance().onOpenGoldenWriterActivity(itemView.context)
            }

            binding.textViewGoldenWriter.text = bundleWidget?.displayName ?: ""

            val writerLinkUrl: String? =
                bundleWidget?.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId())
            if (writerLinkUrl.isNullOrBlank()) {
                binding.textViewGoldenWriterSeeAll.visibility = View.GONE
            }
            else {
                binding.textViewGoldenWriterSeeAll.visibility = View.VISIBLE
            }
            // Because each access goes through ?., a null bundleWidget yields an empty heading, a
            // null link that hides see-all, and a null list.
            goldenCoinWriterAdapter.submitList(bundleWidget?.items)
        }
        else {
            // Every writer field is reset because the holder is reused; without this, a row bound
            // earlier with a bundle would keep its writer heading, see-all and list.
            binding.textViewGoldenWriter.text = ""
            binding.textViewGoldenWriterSeeAll.visibility = View.GONE
            goldenCoinWriterAdapter.submitList(null)
        }
    }
}
