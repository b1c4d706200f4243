/*
 * Supplies the fragment it was built with on every call, as a lazy producer.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

class ViewModelLazyFragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
