/*
 * Singleton no-argument function that builds a new AutoPriceStoryInteractor on each call, so
 * callers never share one.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.story_detail.AutoPriceStoryInteractor

internal object AutoPriceStoryInteractorFactory : () -> AutoPriceStoryInteractor {
    override fun invoke(): AutoPriceStoryInteractor {
        return AutoPriceStoryInteractor()
    }
}
