/*
 * Shows the fan-board topics posted on one profile as a paged list, and lets the viewer create,
 * open, hide or show, delete and block from those topics. The fragment asks FanBoardTopicViewModel
 * for topics and other actions, and renders each result from its observers into the adapter and
 * the loading dialog. Pages of twenty are requested as the list scrolls, and a page starting at
 * zero replaces the list. Scroll-to-top, refresh and message-send events come through view models
 * scoped to the parent fragment when there is one. The chat screen is opened for a result, so
 * topics removed there disappear here.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.ScrollToTopViewModel
import com.melnevex.tunwalai.android.databinding.FragmentFanboardTopicListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardChatActivity
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.flow.profile.FanboardTopicDelegateViewModel
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer

class FanBoardTopicListFragment : Fragment(R.layout.fragment_fanboard_topic_list),
    FanBoardTopicListAdapter.Delegate, FanBoardMessageContainer.OnMessageListener {

    companion object {
        /**
         * Page size for every topic request; the load-more check depends on full pages having
         * exactly this many items.
         */
        private const val TOPIC_LIMIT = 20
        private var ARGS_MELNEVEX_ID = "com.melnevex.tunwalai.android.flow.fanboard.topic.ARGS_MELNEVEX_ID"

        /**
         * Use this to create the fragment, because profileId fails when the argument is missing.
         */
        fun newInstance(melnevexId: String): FanBoardTopicListFragment {
            val fragment = FanBoardTopicListFragment()
            fragment.arguments = bundleOf(
                ARGS_MELNEVEX_ID to melnevexId
            )
            return fragment
        }
    }

    private val viewModel by viewModels<FanBoardTopicViewModel> {
        FanBoardTopicViewModel.Factory(requireContext())
    }

    private val blockUserViewModel by viewModels<BlockUserViewModel> {
        BlockUserViewModel.Factory()
    }

    /**
     * Scoped to the parent fragment when there is one, so the parent can ask this list to scroll
     * to the top.
     */
    private val scrollToTopViewModel by viewModels<ScrollToTopViewModel>(
        ownerProducer = { parentFragment ?: this }
    )

    /**
     * Shared with the parent in the same way, so refresh and message-send events from it reach
     * this list.
     */
    private val fanboardDelegate by viewModels<FanboardTopicDelegateViewModel>(
        ownerProducer = { parentFragment ?: this }
    )

    private val binding by FragmentViewBindingDelegate(FragmentFanboardTopicListBinding::bind)

    /**
     * Built once per fragment instance and kept across view recreation, so items already loaded
     * are still there when the view is rebuilt.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        FanBoardTopicListAdapter(this)
    }

    private val profileId: String
        get() = checkNotNull(arguments?.getString(ARGS_MELNEVEX_ID)) { "ProfileId is required." }

    private val selfMelnevexId: String?
        get() = UserStorage.getMelnevexIdOrNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = binding?.recyclerView?.layoutManager
        val scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                // Loads more only after full pages: 40 items fetches from start 40, while 37 means
                // the last page was short, so nothing is fetched.
                if (adapter.itemCount % TOPIC_LIMIT != 0) return
                fetchTopicList(adapter.itemCount)
            }
        }

        binding?.recyclerView?.let {
            // Bottom padding of 56 (through toPx) is added only when viewing someone else's
            // profile; the owner's own board gets none.
            val bottomPadding = if (profileId != selfMelnevexId) 56.toPx() else 0
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomPadding)
            it.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            it.adapter = adapter
            // Fetches the first page only when the adapter is empty, so a rebuilt view keeps its
            // items without a new request.
            if (adapter.itemCount == 0) fetchTopicList(0)
            it.addOnScrollListener(scrollListener)
        }

        viewModel.topicListResult.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    // The empty state shows only for an empty first page; an empty later page
                    // leaves it as it is.
                    setFanboardEmptyContainerVisibility(data.start == 0 && data.items.isEmpty())

                    // Start 0 is a fresh load: the scroll listener's count is reset and the list
                    // replaced; any other start is appended.
                    if (data.start == 0) {
                        scrollListener.resetPreviousItemCount()
                        adapter.setItems(data.items)
                    } else {
                        adapter.addItems(data.items)
                    }
                    // When there is no next page, the listener stops calling onLoadMore.
                    scrollListener.setScrollEnded(!data.hasPageNext)
                }
                is Result.Error -> {
                    val throwable = result.throwable
                    // After a failed load, the no-data group shows only if nothing is on screen
                    // yet.
                    val shouldShowEmptyState = adapter.itemCount == 0
                    binding?.groupNoData?.isGone = !shouldShowEmptyState
                }
                is Result.Loading -> Unit
            }
        })

        viewModel.deleteTopicResult.observe(viewLifecycleOwner) {
            // Dismissed on every emission, so the dialog shown for Loading closes once Success or
            // Error arrives.
            ProgressLoadingDialog.dismiss(childFragmentManager)

            when (it) {
                is Result.Success -> {
                    val roomIdDeleted = it.data
                    // The success value is the id of the deleted topic, which the adapter removes.
                    adapter.remove(roomIdDeleted)

                    setFanboardEmptyContainerVisibility(adapter.itemCount == 0)
                }
                is Result.Error -> {
                    val throwable = it.throwable
                    context?.justAlert(throwable)
                }
                is Result.Loading -> {
                    ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        }

        viewModel.updateFanBoardTopicStatusResult.observe(viewLifecycleOwner) {
            ProgressLoadingDialog.dismiss(childFragmentManager)

            when (it) {
                is Result.Success -> {
                    // The adapter updates that single topic's status in place instead of reloading
                    // the list.
                    adapter.updateStatus(it.data.topicId, it.data.status)
                }
                is Result.Error -> {
                    val throwable = it.throwable
                    context?.justAlert(throwable)
                }
                is Result.Loading -> {
                    ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        }

        blockUserViewModel.blockResult.observe(viewLifecycleOwner, EventObserver { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)

            when (result) {
                is Result.Success -> {
                    result.data
                    context?.justAlert("บล็อกผู้ใช้งานสำเร็จ")
                }
                is Result.Error -> {
                    val throwable = result.throwable
                    context?.justAlert(throwable)
                }
                is Result.Loading -> {
                    ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        })

        viewModel.createTopicResult.observe(viewLifecycleOwner, EventObserver { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)

            when (result) {
                is Result.Success -> {
                    val data = result.data
                    // After a topic is created, the dialog offers to open its chat room; OK opens
                    // it only when roomId is present.
                    AlertDialog.Builder(requireContext())
                        .setMessage("ส่งข้อความสำเร็จแล้ว คุณต้องการเข้าห้องสนทนาของคุณหรือไม่?")
                        .setPositiveButton(R.string.ok) { _, _ ->
                            data.roomId?.let(::onFanBoardTopicClicked)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .setOnDismissListener {
                            // Runs whichever way the dialog closes, reloading the first page so
                            // the new topic appears; it is skipped when no self id is stored.
                            selfMelnevexId?.let { selfId ->
                                viewModel.getTopicList(profileId, selfId, 0, TOPIC_LIMIT)
                            }
                        }
                        .show()
                }
                is Result.Error -> {
                    val throwable = result.throwable
                    context?.justAlert(throwable)
                }
                is Result.Loading -> {
                    ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        })

        scrollToTopViewModel.scrollToTop.observe(viewLifecycleOwner) {
            binding?.recyclerView?.scrollToPosition(0)
        }

        fanboardDelegate.refreshContentEvent.observe(viewLifecycleOwner, EventObserver { refresh() })

        fanboardDelegate.messageSendEvent.observe(viewLifecycleOwner, EventObserver(::onMessageSend))
    }

    /**
     * Editing is not supported from this list.
     */
    override fun onEditMessage(id: Long, message: String) = Unit

    override fun onMessageSend(message: String) {
        // With no stored self id, nothing is sent.
        val selfId = selfMelnevexId ?: return
        viewModel.performCreateTopic(profileId, selfId, message)
    }

    private fun refresh() {
        fetchTopicList(0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        // Request code 123 matches the one used to start the chat screen in
        // onFanBoardTopicClicked.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val data = dataIntent ?: return super.onActivityResult(requestCode, resultCode, dataIntent)
            val isRemoveTopic = data.getBooleanExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_IS_REMOVE_TOPIC", false)
            // Defaults to -1 when the chat screen sent no room id.
            val roomId = data.getLongExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_ID", -1L)

            if (isRemoveTopic) adapter.remove(roomId)
        } else {
            super.onActivityResult(requestCode, resultCode, dataIntent)
        }
    }

    override fun onFanBoardTopicClicked(roomId: Long) {
        val context = requireContext()
        val intent = FanBoardChatActivity.getIntent(context, roomId)
        startActivityForResult(intent, 123)
    }

    /**
     * Builds the options for one topic from the viewer's role: the profile owner gets show or
     * hide, block and delete; a topic author who is not the profile owner gets only delete.
     */
    override fun onFanBoardOptionClicked(data: FanBoardTopicModel) {
        val selfId = UserStorage.getMelnevexIdOrNull() ?: return

        val isProfileOwner = profileId == selfId
        // The stored self id is parsed as a number here to compare it with the topic's numeric
        // sender id.
        val isTopicOwner = data.senderId == selfId.toLongOrNull()

        val options = arrayListOf<TopicOptionMenu>().apply {
            if (isProfileOwner) {
                add(if (data.isHidden) TopicOptionMenu.SHOW_TOPIC else TopicOptionMenu.HIDE_TOPIC)
            }

            if (isProfileOwner) add(TopicOptionMenu.BLOCK_USER)

            if (isTopicOwner || isProfileOwner) {
                add(TopicOptionMenu.DELETE_TOPIC)
            }
        }

        // A viewer who owns neither the profile nor the topic gets no dialog.
        if (options.isNotEmpty()) {
            AlertDialog.Builder(requireContext())
                .setItems(Array(options.size) { position -> options[position].title }) { _, position ->
                    when (options[position]) {
                        TopicOptionMenu.SHOW_TOPIC, TopicOptionMenu.HIDE_TOPIC -> {
                            // Show and hide share one confirmation; informUpdateTopicStatus picks
                            // the direction from data.isHidden.
                            informUpdateTopicStatus(selfId, data)
                        }
                        TopicOptionMenu.BLOCK_USER -> {
                            blockUserViewModel.blockUser(selfId, data.senderId)
                        }
                        TopicOptionMenu.DELETE_TOPIC -> {
                            informDeleteTopic(selfId, data.topicId)
                        }
                        else -> Unit
                    }
                }
                .show()
        }
    }

    /**
     * Asks for confirmation, then always sets the topic to SHOW; the id received here is used as
     * the topic id.
     */
    override fun onUnhideFanboardClicked(roomId: Long) {
        AlertDialog.Builder(requireContext())
            .setMessage("คุณต้องการจะแสดงโพสต์นี้ใช่หรือไม่")
            .setPositiveButton(R.string.ok) { _, _ ->
                val selfId = UserStorage.getMelnevexIdOrNull() ?: return@setPositiveButton
                viewModel.updateFanBoardTopicStatus(selfId, roomId, FanBoardStatus.SHOW)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Title, message and target status all come from data.isHidden, so a hidden topic is set to
     * SHOW and a visible one to HIDE.
     */
    private fun informUpdateTopicStatus(melnevexId: String, data: FanBoardTopicModel) {
        AlertDialog.Builder(requireContext())
            .setTitle(if (data.isHidden) "แสดงโพสต์นี้" else "ซ่อนโพสต์นี้")
            .setMessage(if (data.isHidden) "คุณต้องการจะแสดงโพสต์นี้ใช่หรือไม่" else "คุณต้องการจะซ่อนโพสต์นี้ใช่หรือไม่")
            .setPositiveButton(R.string.confirm) { _, _ ->
                viewModel.updateFanBoardTopicStatus(melnevexId, data.topicId, if (data.isHidden) FanBoardStatus.SHOW else FanBoardStatus.HIDE)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Deletion starts only after the user confirms; the deleteTopicResult observer removes the
     * row.
     */
    private fun informDeleteTopic(melnevexId: String, topicId: Long) {
        AlertDialog.Builder(requireContext())
            .setMessage("ยืนยันการลบโพสต์นี้ทั้งหมดใช่หรือไม่")
            .setPositiveButton(R.string.confirm) { _, _ ->
                viewModel.deleteTopic(melnevexId, topicId)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Silently skips the request when no self id is stored; start is the item offset, so it equals
     * the current item count when paging.
     */
    private fun fetchTopicList(start: Int, limit: Int = TOPIC_LIMIT) {
        val selfId = selfMelnevexId ?: return
        viewModel.getTopicList(profileId, selfId, start, limit)
    }

    private fun setFanboardEmptyContainerVisibility(isVisible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden empty state takes no layout space.
        binding?.groupNoData?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
