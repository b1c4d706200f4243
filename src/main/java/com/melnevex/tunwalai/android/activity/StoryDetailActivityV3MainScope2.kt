/*
 * Each invoke creates a new MainScope, giving every caller its own main-dispatcher coroutine
 * scope.
 */
package com.melnevex.tunwalai.android.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object StoryDetailActivityV3MainScope2 : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
