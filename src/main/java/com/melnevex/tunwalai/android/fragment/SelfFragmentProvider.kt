package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

/**
 * Wraps a fragment in a lambda that always returns that same fragment.
 */
class SelfFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
