/*
 * A function object that returns the fragment it was built with, on every call.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.fragment.app.Fragment

private class ViewModelFragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
