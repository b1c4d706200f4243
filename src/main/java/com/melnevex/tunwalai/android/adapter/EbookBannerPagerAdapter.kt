/*
 * Shows a row of banner images as a carousel that seems endless: getCount reports
 * CAROUSEL_MULTIPLE copies of the list, and every page position is folded back onto a real banner
 * with position % size. instantiateItem inflates a page, loads its image with Glide and sets a
 * click handler that logs to Firebase, opens the banner link and pings its clickUrl.
 * setPrimaryItem sends impression pings whenever the visible banner index changes, plus one
 * Firebase impression per banner id. setResources must supply the list before pages are built,
 * because both getCount and instantiateItem read it.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class EbookBannerPagerAdapter(private val mContext: Context) : PagerAdapter() {
  /**
   * Banner models; null means nothing has been set yet.
   */
  private var mResources: List<CategorySubWidgetModel>? = null
  private val mLayoutInflater: LayoutInflater =
      mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  /**
   * Cached list size, kept in step with mResources by setResources.
   */
  private var mItemCount: Int = 0
  /**
   * Index of the banner last reported as visible; -1 makes the first call, at index 0, count as a
   * change.
   */
  private var resourceValue = -1
  /**
   * Ids whose Firebase impression has been sent; setResources never clears it, so each id is
   * logged once for the adapter's lifetime.
   */
  private val listIdBannerTracking = mutableListOf<String>()

  fun setResources(mResources: List<CategorySubWidgetModel>?) {
    this.mResources = mResources
    mItemCount = if (mResources == null) 0 else mResources.size
  }

  override fun getCount(): Int {
    // With 3 banners this returns 3000 pages, and page 1001 shows banner 1001 % 3 = 2.
    return if (mResources == null) 0 else CAROUSEL_MULTIPLE * mItemCount
  }

  override fun isViewFromObject(
      @NonNull view: View,
      @NonNull `object`: Any,
  ): Boolean {
    // Each page is keyed by its own inflated view, which instantiateItem returns.
    return view === `object`
  }

  @NonNull
  override fun instantiateItem(
      @NonNull container: ViewGroup,
      position: Int,
  ): Any {
    val view = mLayoutInflater.inflate(R.layout.view_banner_ebook_pager_item, container, false)
    val imageView = view.findViewById<ImageView>(R.id.image_view_banner)!!
    // With no banners, a blank page is still added and returned so the pager gets a view.
    if (!mResources.isNullOrEmpty()) {
      val index = position % mResources!!.size
      val model = mResources!![position % mResources!!.size]
      val imageUrl = mResources!![index].imageUrl
      Glide.with(mContext).load(imageUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
          .into(imageView!!)
      container.addView(view)
      // A click logs the event, opens the link by scheme, then pings clickUrl only if one is
      // present.
      view.setOnClickListener {
        EventTrackingController.trackEventToFirebase(
            mContext,
            "ads_home_banner_click",
            "banner",
            model.linkUrl,
            "banner",
        )
        ActivityNavigate.getInstance().onOpenActivityByScheme(mContext, model.linkUrl, model.name)
        model.clickUrl?.let {
          TrackerThirdPartyAPI.getSendData(it)
        }
      }
      return view
    }
    container.addView(view)
    return view
  }

  override fun setPrimaryItem(
      container: ViewGroup,
      position: Int,
      @NonNull obj: Any,
  ) {
    super.setPrimaryItem(container, position, obj)
    val size = mResources?.size ?: 0
    // A divisor of 1 keeps the modulo below from dividing by zero when there are no banners.
    val rangScrolling = if (size == 0) 1 else mResources!!.size
    val index = position % rangScrolling
    // The pager calls this many times for the same page, so the pings fire only when the index
    // changes; swiping back and forth re-sends the third-party pings each time.
    if (resourceValue != index) {
      resourceValue = index
      mResources?.get(resourceValue)?.impressionUrl?.let {
        TrackerThirdPartyAPI.getSendData(it)
      }
      mResources?.get(resourceValue)?.thirdPartyImpressionUrl?.let {
        TrackerThirdPartyAPI.getSendData(it)
      }
      // The Firebase impression, unlike the pings above, is guarded by id and sent at most once
      // per banner.
      if (!listIdBannerTracking.contains(mResources?.get(resourceValue)?.id)) {
        EventTrackingController.trackEventToFirebase(
            mContext,
            "ads_home_banner_impression",
            "banner",
            mResources?.get(resourceValue)?.linkUrl,
            "banner",
        )
        listIdBannerTracking.add(mResources?.get(resourceValue)?.id ?: "")
      }
    }
  }

  override fun destroyItem(
      @NonNull container: ViewGroup,
      position: Int,
      @NonNull obj: Any,
  ) {
    // Removes the view that instantiateItem added for this page.
    container.removeView(obj as View)
  }

  companion object {
    /**
     * Number of list copies in getCount; large enough that the user rarely reaches either end.
     */
    private const val CAROUSEL_MULTIPLE = 1000
  }
}
