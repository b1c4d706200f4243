/*
 * Adds a tunlist to the user's favorites when invoked as a no-argument function. It starts a
 * coroutine in the fragment's lifecycleScope, collects the result flow from the fragment's
 * tunlistViewModel, and reacts only to successful results. For each success it sends an Amplitude
 * event and then shows a snackbar. Any result that is not a success is dropped silently.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch

class AddToFavoriteAction(
    private val fragment: MainCatalogFragment,
    private val tunlistId: String,
    private val tunlist: TunListHorizontalModel,
) : () -> Unit {
    override fun invoke() {
        launchAddToFavorite()
    }

    private fun launchAddToFavorite() {
        // lifecycleScope cancels this collection when the fragment's lifecycle is destroyed, so a
        // late result cannot reach a dead fragment.
        fragment.lifecycleScope.launch {
            // When no id is stored, an empty string is passed on instead of null.
            val melnevexId = UserStorage.melnevexIdOrNull.orEmpty()
            fragment.tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId)
                .collect { result: Result<Unit> ->
                    if (result.isSucceeded) {
                        // Tracking runs before the view check, so the event is recorded even when
                        // no snackbar can be shown.
                        AmplitudeTrackingController.trackEvent(
                            "add_tunlist_to_library",
                            AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                                tunlist.id.toString(),
                                tunlist.ownerMelnevexNumericId.toString(),
                                1,
                                AmplitudeTrackingController.EventSource.HOME.source
                            ).toJSONObject(),
                        )
                        // If the view is already gone, only this emission's snackbar is skipped;
                        // the collection itself keeps running.
                        val root = fragment.view ?: return@collect
                        SnackbarUtils.showSnackBarWithIcon(
                            root,
                            fragment.getString(R.string.text_already_added_tunlist_to_favorite),
                        )
                    }
                }
        }
    }
}
