/*
 * Single-item adapter for a home-feed native ad widget. It binds the category model into one
 * holder and, at construction, creates a Facebook Audience Network NativeAdsManager that requests
 * 5 ads. When the manager reports loaded ads, a NativeAdScrollView of HEIGHT_300 ad views is built
 * and placed in mLayoutAdContainer if one is attached. Impression tracking in onBindViewHolder
 * runs only while that container is non-null, so it depends on the ad slot being attached.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdScrollView
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdsManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsNativeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsNativeViewHolder

class CatalogAdsNativeAdapter(
    var activity: FragmentActivity,
    var data: CategoryWidgetModel?,
    var fm: FragmentManager
) : RecyclerView.Adapter<CatalogAdsNativeViewHolder>() {

    companion object {}

    /**
     * Assigned only in onAdsLoaded, so it holds no value before the first load callback.
     */
    private lateinit var mNativeAdScrollView: NativeAdScrollView
    private lateinit var mNativeAdsManager: NativeAdsManager
    private var mLayoutAdContainer: LinearLayout? = null
    /**
     * Set by the manager callbacks: true after a load and false after an error.
     */
    private var isAdsLoaded = false

    init {
        // Runs during construction, so activity must already be usable for getString and for the
        // ads manager.
        initNativeAd()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogAdsNativeViewHolder {
        val binding = VhCategoryAdsNativeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogAdsNativeViewHolder(binding,fm)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: CatalogAdsNativeViewHolder, position: Int) {
        if (data != null) {
            holder.bind(data!!)
            if (mLayoutAdContainer != null) {

                holder.trackImpressionUrl(data!!)

            }
        }
    }

    override fun getItemViewType(viewType: Int): Int {
        // Every item reports the fixed type 9, whatever position is passed in.
        return 9
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    private fun initNativeAd() {
        mNativeAdsManager =
            NativeAdsManager(activity, activity.getString(R.string.facebook_ad_home_feed), 5)
        mNativeAdsManager.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {
                // Replace the previous scroll view with one built from the freshly loaded ads
                mLayoutAdContainer?.removeView(mNativeAdScrollView)
                mNativeAdScrollView =
                    NativeAdScrollView(
                        activity,
                        mNativeAdsManager,
                        NativeAdView.Type.HEIGHT_300
                    )
                if (mLayoutAdContainer != null) mLayoutAdContainer!!.addView(mNativeAdScrollView)
                isAdsLoaded = true
            }

            override fun onAdError(adError: AdError) {
                isAdsLoaded = false
            }
        })
    }
}
