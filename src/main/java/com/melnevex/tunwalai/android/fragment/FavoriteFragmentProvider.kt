/*
 * Returns the same wrapped fragment on every call, as a no-argument function.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

class FavoriteFragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment  = fragment
}
