/*
 * Renders the ebook last-read row on the home screen. The title comes from the widget model, but
 * the list comes from locally stored last-read ebooks keyed by the signed-in user's id, not from
 * the model. When that stored list is null or empty, the whole layout is hidden. Otherwise the
 * entries are shown newest first in a horizontal list. The see-all link logs an analytics event
 * and opens MainActivity on the Ebook tab of the history deep link.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.adapter.EbookLastReadAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetLastReadBinding
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import utils.EbookUserPref

class HomeEbookWidgetBookmarkViewHolder constructor(private val binding: VhEbookWidgetLastReadBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        binding.layoutEbookList.run {
            // Falls back to an empty title when displayName is null.
            this.textViewTitle.text = model.displayName ?: ""
            this.textViewShowMore.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(
                    itemView.context,
                    categoryName = GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    actionName = model.widgetTypeId.toString()
                )
                // Navigation is skipped if the holder no longer has an adapter position, for
                // example after the row was removed; the analytics event above is still sent.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val i = Intent(getContext(), MainActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val url =
                        "tunwalai://history?tab=${MyShelfFragment.Companion.MyShelf.Ebook}"
                    i.putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", url)
                    getContext().startActivity(i)
                }
            }

            val lastRead = EbookUserPref.getLastRead(
                itemView.context,
                UserStorage.getMelnevexId() ?: ""
            )

            if (!lastRead.isNullOrEmpty()) {
                binding.layoutEbookList.layoutRoot.visibility = View.VISIBLE
                // A new layout manager and adapter are made on every bind, so a recycled row
                // always shows the list currently stored.
                binding.layoutEbookList.recyclerView.layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

                val adapter = EbookLastReadAdapter(
                    lastRead.sortedByDescending {
                        it.lastAccessTime
                    }.toMutableList()
                )
                binding.layoutEbookList.recyclerView.adapter = adapter
                // This stops the inner list from taking part in nested scrolling with the outer
                // home list.
                binding.layoutEbookList.recyclerView.isNestedScrollingEnabled = false
            } else {
                // GONE rather than INVISIBLE, so an empty row takes up no space.
                binding.layoutEbookList.layoutRoot.visibility = View.GONE
            }
        }
    }
}
