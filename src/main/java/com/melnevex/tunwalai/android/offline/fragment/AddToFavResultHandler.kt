/*
 * Result callback for an add-to-favourites request: on success it shows a confirmation snackbar on
 * the shelf fragment, and on failure it shows nothing.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.tunwalai.android.dev.ezy.R
import okhttp3.ResponseBody

class AddToFavResultHandler(val fragment: MyShelfOfflineFragment): (Result<ResponseBody?>) -> Unit {

    override fun invoke(result: Result<ResponseBody?>) {
        result.onSuccess {
            fragment.initSnackBar(fragment.getString(R.string.confirm_added_to_fav))
        }
        result.onFailure {

        }
    }
}
