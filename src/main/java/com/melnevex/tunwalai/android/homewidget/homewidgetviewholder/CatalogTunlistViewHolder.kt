/*
 * Binds a catalog widget to a title, a horizontal tunlist row and a see-all link. Item and
 * more-icon clicks from the inner row go to the listener passed in at construction. The inner
 * adapter is built once per holder and reused on every bind, and each bind gives it the new data
 * through submitData. Tapping see-all opens a screen by scheme, using the widget's link URL (built
 * with the stored user id or null) and its display name.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistHorizontalAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetTunlistBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CatalogTunlistViewHolder(
        private val binding: VhCategoryWidgetTunlistBinding,
        val mOnClickListener: CatalogTunlistAdapter.OnClickListener?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Lazy, so the adapter and its click forwarder are built on the first bind and kept across
     * rebinds; if mOnClickListener is null, item and more-icon taps do nothing.
     */
    val tunlistHorizontalAdapter by lazy {
        TunlistHorizontalAdapter(object : TunlistHorizontalAdapter.OnClickListener {
            override fun onItemClick(data: TunListHorizontalModel) {
                mOnClickListener?.onItemClick(data)
            }

            override fun onIconMoreClick(data: TunListHorizontalModel) {
                mOnClickListener?.onIconMoreClick(data)
            }
        })
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewWidgetCatalogTitle.text = model.displayName
        // The layout manager and adapter are set again on every bind, and each bind creates a new
        // horizontal LinearLayoutManager.
        binding.recyclerViewTunlist.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewTunlist.adapter = tunlistHorizontalAdapter
        // Keeps the horizontal row out of the parent's nested scrolling.
        binding.recyclerViewTunlist.isNestedScrollingEnabled = false
        tunlistHorizontalAdapter.submitData(model.tunlists)

        // Set again on each bind so that a recycled holder opens the current model's link, not an
        // earlier one.
        binding.seeAll.setOnClickListener {
            ActivityNavigate.instance.onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_222", UserStorage.melnevexIdOrNull),
                    model.displayName
            )
        }
    }
}
