/*
 * Callback that forwards a follow or unfollow toggle to the reader fragment's view model.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

internal class FollowWriterAction(
    private val fragment: NovelTapReaderFragment
) : (Boolean) -> Unit {

    override fun invoke(isFollow: Boolean) {
        fragment.mViewModel.followWriter(isFollow)
    }
}
