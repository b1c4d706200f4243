/*
 * Provides a new AutoPriceStoryInteractor instance on every call, as a no-argument function
 * object.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.story_detail.AutoPriceStoryInteractor

private object AutoPriceStoryInteractorProvider : () -> AutoPriceStoryInteractor {
    override fun invoke(): AutoPriceStoryInteractor = AutoPriceStoryInteractor()
}
