/*
 * Returns the same captured fragment instance on every call, never a copy.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
