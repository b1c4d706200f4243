/*
 * Returns the same fragment instance it was given on every call.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

internal class NovelReaderFragmentVipFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
