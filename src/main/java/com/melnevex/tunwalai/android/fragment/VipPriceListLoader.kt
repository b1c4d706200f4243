/*
 * Collects the tier list for the given id, hiding the title on error and showing it together with
 * the list data on success.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View

import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.common.Result

private suspend fun TopUpStoreVipFragment.loadVipPriceList(melnevexId: String) {
    topupStoreVipViewModel.getVipTierList(melnevexId).collect {
        when (it) {
            is Result.Error -> {
                binding.textViewTitle.gone()
            }

            is Result.Success -> {
                binding.textViewTitle.visible()

                setDataPriceList(it.data)
            }

            else -> {}
        }
        // Evaluated after every emission, so the bar is visible only while the latest result is
        // Loading.
        binding.progressBar.visibility = if (it is Result.Loading) View.VISIBLE else View.GONE
    }
}
