/*
 * Shows a horizontal strip of Facebook native ads in a catalog row, with a tappable preload banner
 * as the fallback. The ads manager is created and starts loading once per holder in init. Its
 * listener records the result in isAdsLoaded and puts a fresh scroll view into the container. bind
 * captures that container and picks which of the container and the banner is visible, from the
 * user's disable-ads flag and isAdsLoaded. Loading is asynchronous and visibility is set only in
 * bind. A load that finishes after a bind is seen only at the next bind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdScrollView
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdsManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsNativeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogAdsNativeViewHolder(val binding: VhCategoryAdsNativeBinding, var fm: FragmentManager) : CatalogWidgetViewHolder(binding.root) {
    lateinit var mNativeAdsManager: NativeAdsManager
    lateinit var mNativeAdScrollView: NativeAdScrollView
    var mLayoutAdContainer: LinearLayout? = null
    var isAdsLoaded: Boolean = false
    var isShowedFacebookAds = false
    init {
        initNativeAd()
    }

    fun initNativeAd() {

        // The ad unit id comes from a string resource, and the third argument asks the manager for
        // up to 5 ads.
        mNativeAdsManager = NativeAdsManager(getContext(), getString(R.string.facebook_ad_home_feed), 5)

        mNativeAdsManager.run {
            setListener(object : NativeAdsManager.Listener {
                override fun onAdsLoaded() {
                    // Removes the old scroll view first so the container never holds two of them.
                    // Before the first bind the container is null, and these calls do nothing.
                    // Before the first load there is no old scroll view to remove.
                    if (::mNativeAdScrollView.isInitialized) mLayoutAdContainer?.removeView(mNativeAdScrollView)
                    mNativeAdScrollView = NativeAdScrollView(getContext(), mNativeAdsManager, NativeAdView.Type.HEIGHT_300)
                    mLayoutAdContainer?.addView(mNativeAdScrollView)
                    isAdsLoaded = true
                }

                override fun onAdError(adError: AdError) {
                    // A failed load only clears the flag, so a scroll view added by an earlier
                    // load stays in the container.
                    isAdsLoaded = false
                }
            })
            loadAds()
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.imgPreloadBanner.setOnClickListener { ActivityNavigate.instance.onOpenPaymentTopUpStore(fm) }
        // The container is kept so later load callbacks can add to it; until this first bind it is
        // null.
        mLayoutAdContainer = binding.nativeAdContainer
        val imgPreloadBanner = binding.imgPreloadBanner
        if(!isShowedFacebookAds) {
            isShowedFacebookAds = true
        }

        // When there is no user info, ads count as enabled.
        val isDisableAds = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
        // The branches are checked in order. If ads are disabled, both views are hidden, even when
        // ads have loaded. Otherwise, loaded ads show the container, and with no ads yet the
        // banner is shown.
        if (isDisableAds) {
            mLayoutAdContainer?.visibility = View.GONE
            imgPreloadBanner.visibility = View.GONE
        } else if (isAdsLoaded) {
            mLayoutAdContainer?.visibility = View.VISIBLE
            imgPreloadBanner.visibility = View.GONE

        } else {
            mLayoutAdContainer?.visibility = View.GONE
            imgPreloadBanner.visibility = View.VISIBLE

        }
    }
}
