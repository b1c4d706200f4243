/*
 * Shows the item inbox list and keeps its "new" badge in step with the shared item count. On
 * resume it reloads the list when new items exist or the list is empty, then resets the shared
 * badge. While resumed, count updates are applied only when shouldUpdateNewBadge is set. Tapping a
 * row marks it read and opens a detail dialog, whose claimed result removes that row.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.flow.inbox.BaseInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.InboxListAdapter
import com.melnevex.tunwalai.android.flow.inbox.InboxListViewModel
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ItemInboxListFragment : BaseInboxListFragment(), InboxListAdapter.Delegate {

    /**
     * The view model gets NotificationType.Item as a parameter, the same type the adapter uses.
     */
    override val viewModel: InboxListViewModel by viewModel { parametersOf(NotificationType.Item) }

    override val inboxListAdapter: InboxListAdapter by lazy {
        InboxListAdapter(this, NotificationType.Item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            whenResumed {
                // Collection runs only while resumed. The flag lets one update through, and the
                // badge is reset only for a nonzero count.
                mainActivityViewModel.itemCount.collect { newCount ->
                    if (shouldUpdateNewBadge) {
                        inboxListAdapter.setNewCount(newCount.count)
                        shouldUpdateNewBadge = false
                        if (newCount.count != 0) {
                            mainActivityViewModel.resetBadgeCount(NotificationType.Item)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val newCount = mainActivityViewModel.itemCount.value.count
        // For example, a count of 0 with 5 rows skips the reload, while a count of 3 or an empty
        // adapter reloads with true.
        if (newCount > 0 || inboxListAdapter.itemCount == 0) {
            inboxListAdapter.setNewCount(newCount)
            viewModel.getItemInboxList(true)
            mainActivityViewModel.resetBadgeCount(NotificationType.Item)
        }
    }

    override fun bindListener() {
        childFragmentManager.setFragmentResultListener(
            "request_claimed_item",
            viewLifecycleOwner
        ) { _, bundle ->
            val position = bundle.getInt("key_claimed_position", -1)
            viewModel.removeItemAtPosition(position)
        }
    }

    override fun onInboxClicked(position: Int) {
        // A null entry at the tapped position ends the click without doing anything.
        val inboxItem = inboxListAdapter.currentList[position] ?: return
        viewModel.markInboxAsRead(inboxItem, position)
        clearNewBadge()
        ItemInboxDetailDialogFragment
            .newInstance(inboxItem.id.toString(), position)
            .show(childFragmentManager, "MailMessageDetailDialogFragment")
    }

}
