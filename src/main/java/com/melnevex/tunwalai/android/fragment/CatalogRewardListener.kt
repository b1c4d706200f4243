/*
 * Routes taps on the catalog reward bar to other screens. Opening the activities screen starts a
 * new activity. The other callbacks show a TopUpStoreBottomSheet on the fragment's
 * childFragmentManager, each passing its own argument to newInstance.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogRewardListener(private val fragment: MainCatalogFragment) : CatalogRewardBarAdapter.RewardListener {
    override fun toActivities() {
        fragment.startActivity(Intent(fragment.requireContext(), TunwalaiActivitiesActivity::class.java))
    }

    override fun toAddKey() {
        // All three sheets share one tag, so a lookup by that tag cannot tell them apart.
        TopUpStoreBottomSheet.newInstance(1).show(fragment.childFragmentManager, "TopUpStoreBottomSheet")
    }

    override fun toAddCoin() {
        TopUpStoreBottomSheet.newInstance(0).show(fragment.childFragmentManager, "TopUpStoreBottomSheet")
    }

    override fun toAddVIP() {
        val vip = AppConfig.getInstance().getUserInfoModel()?.getVipModel()
        // The sheet opens only when a VIP model is available and isSuperVip is false; otherwise
        // the tap does nothing.
        if (vip != null && !vip.isSuperVip) {
            TopUpStoreBottomSheet.newInstance(2).show(fragment.childFragmentManager, "TopUpStoreBottomSheet")
        }
    }
}
