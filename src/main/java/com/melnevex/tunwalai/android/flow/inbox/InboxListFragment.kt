/*
 * Shows the message inbox by combining the shared activity view model's inbox count with this
 * screen's list view model. On resume it applies the count as the new-item highlight, reloads the
 * list and resets the message badge. Later count updates, collected only while resumed, are
 * applied once each time shouldUpdateNewBadge is set. Clicking an item marks it as read.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.melnevex.tunwalai.android.data.repository.NotificationType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InboxListFragment : BaseInboxListFragment(), InboxListAdapter.Delegate {

    override val viewModel: InboxListViewModel by
        viewModel(
            parameters = {
                parametersOf(NotificationType.Message)
            },
        )

    override val inboxListAdapter: InboxListAdapter by lazy { InboxListAdapter(this, NotificationType.Message) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the fragment is resumed and is suspended otherwise.
            whenResumed {
                mainActivityViewModel.inboxCount.collect {
                    if (shouldUpdateNewBadge) {
                        inboxListAdapter.setNewCount(it.count)
                        // Clearing the flag means only the first count after it is set is applied.
                        shouldUpdateNewBadge = false

                        // The badge is reset only when a nonzero count was applied.
                        if (it.count != 0) {
                            mainActivityViewModel.resetBadgeCount(NotificationType.Message)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val count = mainActivityViewModel.inboxCount.value.count
        // With count 0 and 10 rows shown, nothing reloads. With count 0 and an empty list, the
        // list still loads.
        if (count > 0 || inboxListAdapter.itemCount == 0) {
            inboxListAdapter.setNewCount(count)
            viewModel.getItemInboxList(true)
            mainActivityViewModel.resetBadgeCount(NotificationType.Message)
        }
    }

    override fun onInboxClicked(position: Int) {
        inboxListAdapter.currentList[position]?.let {
            viewModel.markInboxAsRead(it, position)

            // The new-item highlight is cleared only for items that have a nonblank app link.
            if (!it.appLinkUrl.isNullOrBlank()) {
                clearNewBadge()
            }
        }
    }
}
