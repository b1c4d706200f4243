package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Always returns the same fragment this was constructed with.
     */
    override fun invoke(): Fragment =
        fragment

}
