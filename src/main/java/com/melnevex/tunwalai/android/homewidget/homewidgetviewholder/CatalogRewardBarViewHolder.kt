/*
 * Binds the reward bar: each of four tappable areas forwards to the matching RewardListener call,
 * and the text fields show the VIP label and the formatted coin and key balances.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import com.melnevex.tunwalai.android.databinding.LayoutRewardBarBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter

class CatalogRewardBarViewHolder(val binding: LayoutRewardBarBinding): CatalogWidgetViewHolder(binding.root) {

    fun setReward(rewardListener: CatalogRewardBarAdapter.RewardListener?, vip: String, userBalanceInfo: UserBalanceInfo?) {
        binding.clGift.setOnClickListener {
            rewardListener?.toActivities()
        }
        binding.clVip.setOnClickListener {
            rewardListener?.toAddVIP()
        }
        binding.clCoin.setOnClickListener {
            rewardListener?.toAddCoin()
        }
        binding.clKey.setOnClickListener {
            rewardListener?.toAddKey()
        }
        binding.txtVip.text = vip
        // With a null balance, the coin and key texts keep whatever they showed before.
        userBalanceInfo?.apply {
            binding.txtCoin.text = coinFormatterAmountText
            binding.txtKey.text = keyFormatterAmountText
        }

        vip.let {
            // The add-VIP icon is hidden only when vip matches the all-time string resource
            // exactly, so callers must pass that same localized text.
            if (it == itemView.context.getString(R.string.txt_reward_bar_vip_all_time)) {
                binding.imvAddVip.visibility = View.GONE
            } else {
                binding.imvAddVip.visibility = View.VISIBLE
            }
        }
    }
}
