/*
 * Returns the same fragment it was constructed with on every call.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment

class ProfileFragmentViewModelFragment15(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
