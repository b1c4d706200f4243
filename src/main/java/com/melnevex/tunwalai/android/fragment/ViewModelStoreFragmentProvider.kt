/*
 * Always returns the fragment it was built with; invoke does no lookup or attachment check.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

class ViewModelStoreFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
