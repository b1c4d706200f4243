/*
 * Shows a ViewPager of full-page banners, one per drawable resource id in imageList, built from a
 * fresh binding for each page and removed again when the pager destroys it. Tapping the image on
 * the last page calls onLastPageClick. Tapping the page's rootView calls onOutsidePageClick. Both
 * calls go through the listener given to setPageClickListener.
 */
package com.melnevex.tunwalai.android.adapter.banner_info

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.melnevex.tunwalai.android.databinding.LayoutBannerEbookIncomeBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class PopupBannerDialogAdapter(val imageList: List<Int>?) : PagerAdapter() {

    interface OnPageClickListener {
        fun onLastPageClick()
        fun onOutsidePageClick()
    }

    /**
     * Read only when a click happens, so a listener set after pages exist still receives clicks.
     */
    var mListener : OnPageClickListener? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so a view matches only itself.
        return view == `object`
    }

    override fun getCount(): Int {
        // A null list gives zero pages, so instantiateItem is never asked for a position and the
        // !! below is not reached.
        return imageList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutBannerEbookIncomeBinding.inflate(container.context.inflater, container,
            false)

        binding.imageViewBanner.setImageResource(imageList!![position])
        // Only the last image gets a click listener: with three images, only position 2 does.
        if (position == imageList.size -1) {
            binding.imageViewBanner.setOnClickListener {
                mListener?.onLastPageClick()
            }
        }

        binding.rootView.setOnClickListener {
            mListener?.onOutsidePageClick()
        }
        //set view from layout to viewpager
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setPageClickListener(listener: OnPageClickListener) {
        mListener = listener
    }
}
