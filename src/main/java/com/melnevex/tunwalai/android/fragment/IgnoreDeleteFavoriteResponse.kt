/*
 * Discards the body of each successful deletion in the merged batch stream.
 */
package com.melnevex.tunwalai.android.fragment

import okhttp3.ResponseBody

internal object IgnoreDeleteFavoriteResponse : Function1<ResponseBody, Unit> {
    override fun invoke(responseBody: ResponseBody) {
    }
}
