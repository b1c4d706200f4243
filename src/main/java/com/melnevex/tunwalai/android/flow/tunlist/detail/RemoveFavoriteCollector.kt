/*
 * Reacts to the result of removing a list from favorites. On Result.Success it lowers the favorite
 * count in the activity's view model, then shows a plain snackbar without an icon on the root
 * view.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import kotlinx.coroutines.flow.FlowCollector

class RemoveFavoriteCollector(private val activity: TunListDetailActivity) :
    FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        // Matches the Result.Success type directly, unlike the add collector's isSucceeded check;
        // every other result falls to the empty else branch.
        when (value) {
            is Result.Success -> {
                activity.tunlistDetailViewModel.decreaseFavoriteCount()
                SnackbarUtils.showSnackBar(
                    activity.binding.root,
                    activity.getString(R.string.text_already_removed_tunlist_to_favorite)
                )
            }
            else -> {
            }
        }
    }
}
