/*
 * Shows a snackbar with the confirm_added_comic_to_fav string when the Result succeeds. A failed
 * Result is swallowed and shows nothing.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.dev.ezy.R

class AddToFavResult(private val fragment: MyShelfComicOfflineFragment) :
    (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {
        result.onSuccess {
            fragment.initSnackBar(fragment.getString(R.string.confirm_added_comic_to_fav))
        }

        result.onFailure {}
    }

}
