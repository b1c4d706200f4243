/*
 * Supplies the same already-created fragment each time it is invoked.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
