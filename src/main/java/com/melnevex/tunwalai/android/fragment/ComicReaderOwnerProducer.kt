/*
 * Always returns the same fragment it was constructed with.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

class ComicReaderOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
