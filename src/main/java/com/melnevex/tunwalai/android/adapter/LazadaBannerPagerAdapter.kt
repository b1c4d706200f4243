/*
 * Pages campaign banners: each page loads the banner image, may show a claim progress bar with a
 * percentage label, and opens the campaign's link on tap through ActivityNavigate. setResources
 * stores the list and caches its size, which getCount reports. Item positions are reduced modulo
 * the list size before indexing, and setPrimaryItem records the current page's reduced index in
 * resourceValue.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.campaign.BannerCampaignModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import java.math.RoundingMode
import java.text.DecimalFormat

class LazadaBannerPagerAdapter(private val mContext: Context): PagerAdapter() {
    private var mResources: List<BannerCampaignModel>? = null
    private val mLayoutInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val listIdBannerTracking: MutableList<String> = mutableListOf()
    /**
     * Cached by setResources; getCount still reports 0 while the list is null.
     */
    private var mItemCount = 0
    private var resourceValue = 0

    fun setResources(resources: List<BannerCampaignModel>?) {
        mResources = resources
        mItemCount = resources?.size ?: 0
    }

    override fun getCount(): Int {
        return if (mResources == null) 0 else mItemCount
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mLayoutInflater.inflate(R.layout.lazada_banner_pager_item, container, false)
        // A null or empty list yields a blank page rather than an index error from the remainder
        // below.
        if (mResources == null || mResources!!.isEmpty()) {
            container.addView(view)
            return view
        }
        val imgBanner = view.findViewById<View>(R.id.image_view_banner) as ImageView
        val progress = view.findViewById<View>(R.id.progress_bar_task) as ProgressBar
        val txtPercent = view.findViewById<View>(R.id.text_view_percent) as TextView
        val imgFire = view.findViewById<View>(R.id.img_fire) as ImageView
        // Reduces the position into the list range by remainder; with getCount equal to the list
        // size, position 2 of 5 stays 2.
        val screenPosition = position % mResources!!.size
        val campaign = mResources!![position % mResources!!.size]
        val imgUrl = mResources!![screenPosition].bannerImageUrl
        Glide.with(mContext).load(imgUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imgBanner)
        // Only campaigns with a positive total show progress; a total of 0 hides all three views
        // and skips the percentage calculation.
        if (mResources!![screenPosition].total > 0) {
            progress.visibility = View.VISIBLE
            imgFire.visibility = View.VISIBLE
            txtPercent.visibility = View.VISIBLE
            progress.max = mResources!![screenPosition].total
            // Claimed share as a percentage, e.g. total 200 and remaining 50 give 150 / 200 * 100
            // = 75.0, and the bar shows 150 of 200.
            val percent =
                (mResources!![screenPosition].total - mResources!![screenPosition].remaining).toDouble() / mResources!![screenPosition].total * 100
            progress.progress =
                mResources!![screenPosition].total - mResources!![screenPosition].remaining
            // When nothing remains, a fixed label replaces the percentage.
            if (mResources!![screenPosition].remaining == 0) {
                txtPercent.text = "หมดแล้ว"
            } else {
                // Rounding DOWN keeps one decimal without overstating, e.g. 66.67 shows as 66.6,
                // while a whole value such as 75.0 shows as 75.
                val df = DecimalFormat("#.#")
                df.roundingMode = RoundingMode.DOWN
                txtPercent.text = "รับโค้ดแล้ว " + df.format(percent) + "%"
            }
        } else {
            progress.visibility = View.GONE
            imgFire.visibility = View.GONE
            txtPercent.visibility = View.GONE
        }
        container.addView(view)
        view.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(mContext, campaign.linkUrl,campaign.title)
        }
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // A missing or empty list counts as 1 so the remainder below never divides by zero.
        var count = if (mResources == null) 0 else mResources!!.size
        count = if (count == 0) 1 else count
        val screenPosition = position % count
        if (resourceValue != screenPosition) resourceValue = screenPosition
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
