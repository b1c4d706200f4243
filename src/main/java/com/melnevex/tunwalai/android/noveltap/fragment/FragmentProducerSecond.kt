/*
 * Like FragmentProducer, a no-argument function returning the wrapped fragment.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment

class FragmentProducerSecond(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
