/*
 * Returns the fragment's host activity when invoked; requireActivity throws if the fragment is
 * detached.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedActivityProducer(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
