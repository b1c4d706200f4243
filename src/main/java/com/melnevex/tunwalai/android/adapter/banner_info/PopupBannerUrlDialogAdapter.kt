/*
 * Shows a ViewPager of full-page banners like PopupBannerDialogAdapter, but each page's image is
 * loaded by Glide from a string in urlList rather than set from a resource id. Clicks on the last
 * page's image and on any page's rootView are passed to the listener set by setPageClickListener.
 * Pages are inflated per position and removed by destroyItem.
 */
package com.melnevex.tunwalai.android.adapter.banner_info

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.databinding.LayoutBannerEbookIncomeBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.Util

class PopupBannerUrlDialogAdapter(val urlList: List<String>?) : PagerAdapter() {

    interface OnPageClickListener {
        fun onLastPageClick()
        fun onOutsidePageClick()
    }

    /**
     * Read only when a click happens, so it may be set before or after pages are created.
     */
    var mListener : OnPageClickListener? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page's key is its own root view, returned from instantiateItem.
        return view == `object`
    }

    override fun getCount(): Int {
        // A null list gives zero pages, so instantiateItem is never called for it.
        return urlList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutBannerEbookIncomeBinding.inflate(container.context.inflater, container,
            false)

        // Glide.with(container) ties the request to the container's lifecycle, so loads are
        // cleared with it.
        Glide.with(container)
            .load(
                urlList?.get(position)
            )
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(
                        Util.convertDpToPixel(315f,
                            container.context
                        ).toInt(),
                        Util.convertDpToPixel(490f,
                            container.context
                        ).toInt()
                    )
            )
            .into(binding.imageViewBanner)


        // count is getCount, so this is the page at urlList.size - 1.
        if (position == count -1) {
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
