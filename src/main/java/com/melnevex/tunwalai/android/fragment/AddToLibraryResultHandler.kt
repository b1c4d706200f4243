/*
 * Shows a snackbar with the confirm_added_comic_to_fav string when the ResponseBody result
 * succeeds; a failed result runs an empty block, so nothing is shown.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.dev.ezy.R
import okhttp3.ResponseBody

class AddToLibraryResultHandler(val fragment: NavMyHistoryComicFragment) : Function1<Result<ResponseBody>, Unit> {
    override fun invoke(result: Result<ResponseBody>) {
        result.onSuccess {
            fragment.apply {
                initSnackBar(getString(R.string.confirm_added_comic_to_fav))
            }
        }

        result.onFailure {
            fragment.apply {
            }
        }
    }
}
