/*
 * Creates a new main-thread coroutine scope on each call, as a function object.
 */
package com.melnevex.tunwalai.android.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private object MainScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
