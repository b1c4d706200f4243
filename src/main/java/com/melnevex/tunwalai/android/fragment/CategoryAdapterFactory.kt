/*
 * Supplies a fresh FavoriteStoryAdapter built with false each time the factory is invoked.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter

internal object CategoryAdapterFactory : () -> FavoriteStoryAdapter {
    override fun invoke(): FavoriteStoryAdapter = FavoriteStoryAdapter(false)
}
