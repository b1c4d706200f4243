package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the hosting activity as the owner of the shared view model.
 */
private class MyShelfEbookWishListActivityProvider(
    private val thisSharedViewModel: Fragment,
) : () -> FragmentActivity {
    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached, so invoke
     * this only while the fragment is attached.
     */
    override fun invoke() = thisSharedViewModel.requireActivity()
}
