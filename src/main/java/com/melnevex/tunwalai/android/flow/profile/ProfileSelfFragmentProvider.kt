/*
 * Returns the same fragment it was built with, as a zero-argument function.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment

internal class ProfileSelfFragmentProvider(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = fragment
}
