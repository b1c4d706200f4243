/*
 * Wraps a given Fragment as a no-argument function that always returns it.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.fragment.app.Fragment

internal class ReplyReviewFragmentProvider(val fragment: Fragment) :
    () -> Fragment {

    override operator fun invoke(): Fragment = fragment
}
