/*
 * Returns the fragment's host activity on each call; requireActivity throws if the fragment is not
 * attached at that moment.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class ProfileRequireActivityProvider(private val fragment: Fragment) :
    () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
