/*
 * Each call builds a new ReaderRecommendAdapter with its default constructor and never shares an
 * instance.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter

internal object ComicReaderRecommendAdapterFactory : Function0<ReaderRecommendAdapter> {

    override fun invoke(): ReaderRecommendAdapter = ReaderRecommendAdapter()
}
