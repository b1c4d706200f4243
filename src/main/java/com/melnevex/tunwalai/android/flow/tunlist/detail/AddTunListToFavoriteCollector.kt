/*
 * Reacts to the result of adding a list to favorites. When isSucceeded is true, it raises the
 * favorite count in the activity's view model and then shows a snackbar with an icon on the
 * activity's root view. Any other result changes nothing.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import kotlinx.coroutines.flow.FlowCollector

class AddTunListToFavoriteCollector(private val activity: TunListDetailActivity) :
    FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        if (value.isSucceeded) {
            activity.tunlistDetailViewModel.increaseFavoriteCount()
            SnackbarUtils.showSnackBarWithIcon(
                activity.binding.root,
                activity.getString(R.string.text_already_added_tunlist_to_favorite)
            )
        }
    }
}
