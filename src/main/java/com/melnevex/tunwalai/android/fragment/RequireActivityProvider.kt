package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the fragment's host activity via requireActivity()
 */
class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    /**
     * Throws if the fragment is not attached, so call only while attached.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
