package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Resolves the activity at call time and throws if the fragment is not attached then.
 */
internal class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
