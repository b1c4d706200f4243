package com.melnevex.tunwalai.android.kotlin

import io.reactivex.Single

/**
 * Argument form of Single.subscribeWithResult: io scheduler for the work, completion on main.
 */
fun <T> subscribeWithResult(single: Single<T>, completion: (Result<T>) -> Unit) {
    single.subscribeWithResult(completion)
}
