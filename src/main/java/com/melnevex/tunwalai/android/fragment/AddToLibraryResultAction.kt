/*
 * Acts as a callback for a Result of a response body: on success it shows the confirm_added_to_fav
 * snackbar on the fragment, and a failed Result does nothing.
 */
package com.melnevex.tunwalai.android.fragment

import kotlin.Result
import okhttp3.ResponseBody
import com.melnevex.tunwalai.android.dev.ezy.R

internal class AddToLibraryResultAction constructor(private val fragment: NavMyHistoryChapterFragment) : (Result<ResponseBody>) -> Unit {
    override fun invoke(result: Result<ResponseBody>) {
        if(result.isSuccess){
            fragment.initSnackBar(fragment.getString(R.string.confirm_added_to_fav))
        }
    }

}
