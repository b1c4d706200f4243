/*
 * Binds a looping banner carousel: fills a pager adapter with the model's items, starts
 * auto-scrolling, sets up the page indicator and reports the current banner's image URL to a
 * listener. The adapter is created lazily once and is reused on every bind. The page-change
 * listener is kept in a field so that a rebind removes the old one before adding a new one.
 * Without that, listeners would stack up, and each page change would report once for every past
 * bind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.EbookBannerPagerAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetBannerV2Binding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBannerAdapter
import java.util.concurrent.TimeUnit

class CatalogBannerViewHolder(val binding: VhEbookWidgetBannerV2Binding) : CatalogWidgetViewHolder(binding.root) {
    val mPagerAdapter: EbookBannerPagerAdapter by lazy { EbookBannerPagerAdapter(itemView.context) }

    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null


    fun bind(model: CategoryWidgetModel, listener: CatalogBannerAdapter.BannerListener?) {
        val viewPagerBanner = binding.viewPagerBanner
        val viewPagerIndicator = binding.viewPagerIndicator
        // A null item list becomes an empty list, so the adapter always gets a list.
        mPagerAdapter.setResources(model.items?.toMutableList() ?: mutableListOf())
        viewPagerBanner.offscreenPageLimit = 3
        viewPagerBanner.adapter = mPagerAdapter
        // The pager starts at the middle of the adapter's count instead of position 0.
        viewPagerBanner.currentItem = (mPagerAdapter.count / 2)
        // Auto-scroll starts only when it is not already running, so a rebind does not start it a
        // second time.
        if(viewPagerBanner.isAutoScroll == false) {
            viewPagerBanner.startAutoScroll(7, TimeUnit.SECONDS)
        }

        val bannerSize = model.items?.size ?: 0
        if(bannerSize > 0){
            viewPagerIndicator.visibility = View.VISIBLE
        } else {
            viewPagerIndicator.visibility = View.GONE
        }
        viewPagerIndicator.setUpWithViewPager(viewPagerBanner)
        // The indicator gets the real item count, not the pager adapter's count.
        viewPagerIndicator.mItemCount = bannerSize
        mPageChangeListener?.let { viewPagerBanner.removeOnPageChangeListener(it) }
        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (model.items != null) {
                    // The pager position is reduced modulo the item count to find the real item.
                    // For example, with 3 items, position 7 gives index 1.
                    val currPos = (position % (model.items?.size ?: 1))
                    if (listener != null) {
                        listener.onChangeBanner(model.items!![currPos].imageUrl ?: "")
                    }
                } else {
                    if (listener != null) {
                        // With no item list, the listener still gets a callback, with an empty
                        // URL.
                        listener.onChangeBanner("")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        }.also { viewPagerBanner.addOnPageChangeListener(it) }

    }

}
