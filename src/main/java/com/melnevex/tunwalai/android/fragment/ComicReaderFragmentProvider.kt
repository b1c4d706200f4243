/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

class ComicReaderFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
