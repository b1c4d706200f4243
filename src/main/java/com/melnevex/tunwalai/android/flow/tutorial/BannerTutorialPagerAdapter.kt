/*
 * Backs a ViewPager with one inflated page per drawable resource id and shows that image on the
 * page. Pages are built on demand in instantiateItem and removed in destroyItem. A click anywhere
 * on a page goes to the one registered listener.
 */
package com.melnevex.tunwalai.android.flow.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.melnevex.tunwalai.android.dev.ezy.R

class BannerTutorialPagerAdapter : PagerAdapter() {

    private val items: MutableList<Int> = mutableListOf()

    /**
     * Stays null until setBannerListener is called, so clicks before then are ignored.
     */
    private var listener: OnBannerListener? = null

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page view itself as the key object, so a plain equality check
     * matches a view to its page.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.layout_free_read, container, false)

        val imageBanner: ImageView = view.findViewById<ImageView>(R.id.image_view_banner)!!
        val layoutRoot: ViewGroup = view.findViewById<ViewGroup>(R.id.root_view)!!

        imageBanner.setImageResource(items[position])
        imageBanner.setOnClickListener {
            listener?.onBannerClicked()
        }

        layoutRoot.setOnClickListener {
            listener?.onBannerClicked()
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun submitList(imageList: List<Int>) {
        items.clear()
        items.addAll(imageList)
        notifyDataSetChanged()
    }

    fun setBannerListener(listener: OnBannerListener) {
        this.listener = listener
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page after submitList calls
     * notifyDataSetChanged, so replaced images appear instead of stale views.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    interface OnBannerListener {
        fun onBannerClicked()
    }
}
