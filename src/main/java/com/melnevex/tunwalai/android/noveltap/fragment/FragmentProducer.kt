/*
 * Wraps a fragment as a no-argument function that always returns it.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
