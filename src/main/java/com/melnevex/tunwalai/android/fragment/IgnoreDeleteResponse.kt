/*
 * Per-response handler for wishlist deletes that discards each returned ResponseBody.
 */
package com.melnevex.tunwalai.android.fragment

import okhttp3.ResponseBody

internal object IgnoreDeleteResponse : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        /* ignored */
    }
}
