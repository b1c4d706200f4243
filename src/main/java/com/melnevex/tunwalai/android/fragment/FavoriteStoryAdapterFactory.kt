/*
 * Each invoke builds a new FavoriteStoryAdapter, so no two callers share one.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter

internal object FavoriteStoryAdapterFactory : Function0<FavoriteStoryAdapter> {
    override fun invoke(): FavoriteStoryAdapter = FavoriteStoryAdapter()
}
