package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter

/**
 * Creates a new, empty ReaderRecommendAdapter on each call.
 */
internal object ReaderRecommendAdapterFactory : () -> ReaderRecommendAdapter {
    override fun invoke(): ReaderRecommendAdapter {
        return ReaderRecommendAdapter()
    }
}
