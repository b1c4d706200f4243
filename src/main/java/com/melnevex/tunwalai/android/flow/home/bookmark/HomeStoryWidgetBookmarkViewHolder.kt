/*
 * Renders the story continue-reading row from the bookmark items carried on the widget model. When
 * items exist, it shows them in a horizontal list with a see-all link whose history tab depends on
 * the first item's story type. With no items, the row is hidden. Each bind builds a fresh adapter
 * and scrolls back to the start.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.getContext

class HomeStoryWidgetBookmarkViewHolder constructor(private val binding: VhHomeWidgetLastReadBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        binding.layoutNovelList.textViewReadContTitle.text = model.displayName
        if (!model.bookmarkItems.isNullOrEmpty()) {
            binding.layoutNovelList.root.visibility = View.VISIBLE
            binding.layoutNovelList.recyclerViewReadCont.run {
                layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                // The ?: branch cannot run here because the list was checked non-empty above; it
                // only satisfies the nullable type.
                adapter = StoryBookmarkItemAdapter(model.bookmarkItems ?: emptyList())
                isNestedScrollingEnabled = false
            }
            binding.layoutNovelList.textViewReadContSeeAll.setOnClickListener {

                // The first item decides the tab: a COMIC item opens tab=Comic, and any other type
                // opens tab=Novel. The list was non-empty when this listener was set.
                val type =
                    if (model.bookmarkItems!!.first().storyType == StoryType.COMIC) "Comic" else "Novel"
                val i = Intent(getContext(), MainActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val url = "tunwalai://history?tab=$type"
                i.putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", url)
                getContext().startActivity(i)
            }
            // Posted so the scroll runs after the new adapter has laid out, which returns a
            // recycled row to its first item instead of keeping the old offset.
            binding.layoutNovelList.recyclerViewReadCont.post {
                binding.layoutNovelList.recyclerViewReadCont.scrollToPosition(
                    0
                )
            }
        } else {
            // Hiding the row's root leaves the title set above invisible as well.
            binding.layoutNovelList.root.visibility = View.GONE
        }
    }
}
