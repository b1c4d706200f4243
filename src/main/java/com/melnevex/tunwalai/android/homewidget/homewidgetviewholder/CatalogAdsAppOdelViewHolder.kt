/*
 * Shows an MREC ad in a catalog list row, with a preview image standing in until an ad is
 * displayed. The listener and the preview's click handler are set once in init, so they are
 * already in place when bind starts a request. The listener only hides the preview when an ad is
 * shown; tapping the preview opens the payment top-up store through the held fragment manager.
 * Each bind sets the ad group id and then starts a new ad request.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.fragment.app.FragmentManager
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsAppodealBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class CatalogAdsAppOdelViewHolder(val binding: VhCategoryAdsAppodealBinding, var fm: FragmentManager) : CatalogWidgetViewHolder(binding.root) {
    val imvAdPreview = binding.imvAdPreview
    val obMrecView: ObMRECView = binding.obMrecView

    init {
        obMrecView.listener = object : ObAdListener {
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                // Only this callback changes the preview's visibility, and nothing in this holder
                // makes it visible again.
                imvAdPreview.visibility = View.GONE
            }

            override fun currentAds(info: ObAdsInfo?) {}

            override fun noAdsAvaliable() {}

            override fun onAdsClick() {}

            override fun onClickPlaceHolder() {}
        }
        imvAdPreview.setOnClickListener { ActivityNavigate.instance.onOpenPaymentTopUpStore(fm) }
    }

    override fun bind(model: CategoryWidgetModel) {
        // The group id is set before the request starts, because the request below reads it from
        // the view.
        obMrecView.obAdGroupId = PositionAdsCheckInfo.getObAdsMRecRecommendId(itemView.context)
        obMrecView.startRequestAds()
    }
}
