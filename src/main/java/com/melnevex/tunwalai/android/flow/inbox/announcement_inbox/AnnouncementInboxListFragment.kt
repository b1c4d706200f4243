/*
 * Shows the announcement inbox list and keeps its "new" badge in step with the shared
 * announceCount in mainActivityViewModel. While resumed, a collector applies the count to the
 * adapter once for each time shouldUpdateNewBadge is set. Separately, onResume reloads the list
 * when announcements are pending or the list is empty. Both paths reset the shared counter after
 * using a nonzero count.
 */
package com.melnevex.tunwalai.android.flow.inbox.announcement_inbox

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.flow.inbox.BaseInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.InboxListAdapter
import com.melnevex.tunwalai.android.flow.inbox.InboxListViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AnnouncementInboxListFragment : BaseInboxListFragment(), InboxListAdapter.Delegate {
    override val viewModel: InboxListViewModel by viewModel { parametersOf(NotificationType.Announce) }
    override val inboxListAdapter: InboxListAdapter by lazy { InboxListAdapter(this, NotificationType.Announce) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            whenResumed {
                mainActivityViewModel.announceCount.collect { inboxCount ->
                    if (shouldUpdateNewBadge) {
                        inboxListAdapter.setNewCount(inboxCount.count)
                        // Clearing the flag keeps later emissions from overwriting the badge until
                        // the flag is set again.
                        shouldUpdateNewBadge = false
                        if (inboxCount.count != 0) {
                            mainActivityViewModel.resetBadgeCount(NotificationType.Announce)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val announceCounter = mainActivityViewModel.announceCount.value.count
        // For example, a count of 3 marks 3 items new, reloads the list and resets the counter; a
        // count of 0 with items already shown does nothing.
        if (announceCounter > 0 || inboxListAdapter.itemCount == 0) {
            inboxListAdapter.setNewCount(announceCounter)
            viewModel.getItemInboxList(true)
            mainActivityViewModel.resetBadgeCount(NotificationType.Announce)
        }
    }

    override fun onInboxClicked(position: Int) {
        // check for not null
        inboxListAdapter.currentList[position]?.run {
            viewModel.markInboxAsRead(this, position)

            // The badge is cleared only for items with a nonblank appLinkUrl.
            if (!appLinkUrl.isNullOrBlank()) {
                clearNewBadge()
            }
        }
    }
}
