/*
 * Shows the chat of one fan board room and lets its owner or commentor post, edit, delete and
 * block from it. The room id and an optional owner id come from the arguments, and a detail
 * request supplies the owner and commentor ids. Once the detail has loaded, pages of messages are
 * fetched into the list adapter. User actions go to three view models, and their results come back
 * through observers set up in onViewCreated. Those observers manage the progress dialog, update
 * the adapter or show an error alert. Ownership is decided by comparing ids as strings with the
 * melnevexId from AppConfig, and it controls the message box, the delete menu item and the options
 * on other users' comments.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentFanBoardChatBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.kotlin.getAsErrorInfo
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer

class FanBoardChatFragment : Fragment(), FanBoardChatListAdapter.Delegate, FanBoardMessageContainer.OnMessageListener {

    /**
     * The host gets onRoomDetailReady after every successful detail load. It gets onRoomRemoved
     * when the success alert for a topic deletion is dismissed, however it is dismissed.
     */
    interface Delegate {
        fun onRoomDetailReady(topic: FanBoardTopicModel)
        fun onRoomRemoved(roomId: Long)
    }

    companion object {

        private const val ARGS_ROOM_ID = "com.melnevex.tunwalai.android.flow.fanboard.ARGS_ROOM_ID"
        private const val ARGS_ROOM_OWNER_ID =
            "com.melnevex.tunwalai.android.flow.fanboard.ARGS_ROOM_OWNER_ID"

        /**
         * The owner key is written only for a non-null owner id. For example, newInstance(7, null)
         * leaves it out, onCreate then reads the default -1, and roomOwnerId becomes null.
         */
        fun newInstance(roomId: Long, roomOwnerId: Long?): FanBoardChatFragment {
            val fragment = FanBoardChatFragment()
            val bundle = Bundle()
            bundle.putLong(ARGS_ROOM_ID, roomId)
            if (roomOwnerId != null) {
                bundle.putLong(ARGS_ROOM_OWNER_ID, roomOwnerId)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so this throws only when there are no arguments
     * at all, not when the room id alone is absent.
     */
    private val roomId: Long get() {
        return arguments?.getLong(ARGS_ROOM_ID) ?: throw IllegalStateException("roomId is required.")
    }

    /**
     * This is set from the arguments in onCreate and overwritten by every successful detail
     * result. While it is null, onLoadFanBoardMessage asks for the detail instead of a chat page.
     */
    private var roomOwnerId: Long? = null
    /**
     * This holds the detail's senderId and is passed to the adapter with every page and push. It
     * stays null until a detail load succeeds.
     */
    private var commentorId: Long? = null
    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again and read the new value. With no
     * activity attached, the field changes but the menu is not refreshed.
     */
    private var deleteTopicButtonEnabled = false
        set(value) {
            field = value
            activity?.invalidateOptionsMenu()
        }


    /**
     * This is read from AppConfig on each access, so every check sees the current value rather
     * than a copy.
     */
    private val melnevexId: String? get() = AppConfig.getInstance().getMelnevexId()

    /**
     * Because the binding is built lazily once per fragment instance, a recreated view reuses the
     * same inflated layout and the same listeners.
     */
    private val binding by lazy {
        FragmentFanBoardChatBinding.inflate(layoutInflater)
    }

    private val chatViewModel: FanBoardChatViewModel by viewModels { FanBoardChatViewModelFactory() }
    /**
     * The factory calls requireContext, so this view model must first be accessed while the
     * fragment is attached.
     */
    private val topicViewModel: FanBoardTopicViewModel by viewModels { FanBoardTopicViewModel.Factory(requireContext()) }
    private val blockUserViewModel: BlockUserViewModel by viewModels { BlockUserViewModel.Factory() }
    /**
     * The adapter is given this fragment as its delegate, which is how page requests and comment
     * taps reach the methods below.
     */
    private val adapter: FanBoardChatListAdapter by lazy { FanBoardChatListAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The passed inflater and container are not used, and the lazily built binding root is
        // returned.
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would not be invoked for
        // this fragment.
        this.setHasOptionsMenu(true)
        // The -1 default together with takeIf turns both a missing key and any negative stored id
        // into null. A stored 42 stays 42.
        roomOwnerId = arguments?.getLong(ARGS_ROOM_OWNER_ID, -1)?.takeIf { it >= 0 }
        // A known owner id still needs the detail, which sets the commentor and the message box.
        if (roomOwnerId != null) {
            // The request starts before the view exists. Its result reaches fanBoardDetailResult,
            // whose observer is only added in onViewCreated.
            chatViewModel.getFanBoardDetail(roomId = roomId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewFanBoardChatList.adapter = adapter

        // The message box stays hidden until a detail result shows that the current user is the
        // owner or the commentor.
        binding.fanBoardMessageContainer.visibility = View.GONE
        binding.fanBoardMessageContainer.setOnMessageListener(this)

        // Cancelling undoes the editing state that the edit action in onOwnCommentClicked sets up:
        // it resets the container and hides the banner.
        binding.textViewCancelEdit.setOnClickListener {
            binding.fanBoardMessageContainer.resetEditMessageMode()
            binding.messageEditingStatusContainer.gone()
        }

        chatViewModel.fanBoardDetailResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    roomOwnerId = result.data.ownerId
                    commentorId = result.data.senderId

                    // Ids are compared as strings. A null commentorId becomes "null" and matches
                    // no real melnevexId. Setting this field invalidates the options menu, which
                    // shows or hides the delete item.
                    deleteTopicButtonEnabled = result.data.ownerId.toString() == melnevexId
                            || commentorId.toString() == melnevexId

                    // This uses the same owner-or-commentor test as the delete flag above, so the
                    // message box and the delete item appear together.
                    binding.fanBoardMessageContainer.visibility =
                        if (result.data.ownerId.toString() == melnevexId
                            || commentorId.toString() == melnevexId
                        ) View.VISIBLE else View.GONE
                    (activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate)
                        ?.onRoomDetailReady(
                            topic = result.data
                        )
                    // roomOwnerId was just set from the detail, so when that owner id is non-null
                    // this call takes the chat branch and loads page 0.
                    onLoadFanBoardMessage(0)
                }
                is Result.Error -> {
                    // The adapter's loading row is removed. An error code of 500 is shown as the
                    // not-found text, and any other error shows the throwable's own message.
                    adapter.removeLoading()
                    if (result.throwable.getAsErrorInfo()?.code == 500) {
                        showErrorMessage(getString(R.string.fan_board_chat_not_found_this_content))
                    } else {
                        showErrorMessage(result.throwable.getErrorMessage())
                    }
                }
                else -> Unit
            }
        }

        chatViewModel.fanBoardChatList.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // Start 0 marks a first page, which replaces the list. Any other start, such
                    // as 20, appends to it. hasPageNext is passed on every time so the adapter
                    // knows whether more pages exist.
                    if (result.data.start == 0) {
                        adapter.setMessage(result.data.items, commentorId, result.data.hasPageNext)
                        binding.recyclerViewFanBoardChatList.scrollToPosition(0)
                    } else {
                        adapter.addMessage(result.data.items, commentorId, result.data.hasPageNext)
                    }
                }
                is Result.Error -> {
                    showErrorMessage(result.throwable.getErrorMessage())
                }
                else -> Unit
            }
        }

        // The dialog is dismissed before every branch. A Loading result therefore dismisses and
        // then shows the dialog again, while Success and Error end with no dialog.
        chatViewModel.pushMessageResult.observe(
            viewLifecycleOwner,
            EventObserver { result ->
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (result) {
                    is Result.Success -> {
                        adapter.pushMessage(result.data)
                        // After a push the list returns to position 0, which is also where a fresh
                        // first page is scrolled to.
                        binding.recyclerViewFanBoardChatList.scrollToPosition(0)
                    }
                    is Result.Error -> showErrorMessage(result.throwable.getErrorMessage())
                    is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        )

        chatViewModel.deleteMessageResult.observe(
            viewLifecycleOwner,
            EventObserver { result ->
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (result) {
                    is Result.Success -> {
                        // The result data is converted to a Long before being handed to the
                        // adapter as the removed message's id.
                        adapter.updateMessageRemoved(result.data.toLong())
                    }
                    is Result.Error -> showErrorMessage(result.throwable.getErrorMessage())
                    is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        )

        chatViewModel.editMessageResult.observe(
            viewLifecycleOwner,
            EventObserver { result ->
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (result) {
                    is Result.Success -> {
                        adapter.updateMessage(result.data)
                    }
                    is Result.Error -> showErrorMessage(result.throwable.getErrorMessage())
                    is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        )

        // isSucceeded is tested before the type checks, so a Success reaches the no-op branch only
        // when isSucceeded is false for it.
        topicViewModel.deleteTopicResult.observe(viewLifecycleOwner) { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when {
                result.isSucceeded -> {
                    // onRoomRemoved is reported only when this confirmation alert closes, not when
                    // the result first arrives.
                    AlertDialog.Builder(requireContext())
                        .setMessage("ลบโพสต์สำเร็จ")
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener {
                            (activity as? Delegate
                                ?: targetFragment as? Delegate
                                ?: parentFragment as? Delegate)?.onRoomRemoved(roomId = roomId)
                        }
                        .show()
                }
                result is Result.Success -> { /* no-op */ }
                result is Result.Error -> {
                    showErrorMessage(result.throwable.getErrorMessage())
                }
                result is Result.Loading -> {
                    ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        }

        // Only a Success changes the send button. Its Boolean data enables or disables the button,
        // and errors and loading leave it as it was.
        chatViewModel.checkAllowCommentResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            when (result) {
                is Result.Success -> {
                    binding.fanBoardMessageContainer.setEnableSendButton(result.data)
                }
                is Result.Error -> {
                }
                is Result.Loading -> { /* no-op */ }
            }
        }

        // Both alerts are raised through the current context, so neither is shown while the
        // fragment has no context.
        blockUserViewModel.blockResult.observe(
            viewLifecycleOwner,
            EventObserver { result ->
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (result) {
                    is Result.Success -> {
                        this.context?.justAlert(message = "บล็อกผู้ใช้งานสำเร็จ")
                    }
                    is Result.Error -> this.context?.justAlert(throwable = result.throwable)
                    is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The delete item's visibility is not set here. onPrepareOptionsMenu sets it from
        // deleteTopicButtonEnabled.
        inflater.inflate(R.menu.action_fanboard_chat, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // If the menu lacks this item, the safe call skips it.
        menu.findItem(R.id.action_delete_room)
            ?.let { it.isVisible = deleteTopicButtonEnabled }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Choosing delete only opens a confirmation dialog. The deletion itself waits for the
            // positive button in informForDeleteTopic.
            R.id.action_delete_room -> {
                informForDeleteTopic()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With a known owner this loads one page of chat. Without one it fetches room detail, and that
     * result sets the owner and calls back here with start 0. A null melnevexId returns from this
     * method, so neither request is made.
     */
    override fun onLoadFanBoardMessage(start: Int) {
        roomOwnerId
            ?.let { ownerId ->
                chatViewModel.getFanBoardChat(
                    roomId = roomId,
                    ownerId = ownerId,
                    melnevexId = melnevexId ?: return,
                    start = start
                )
            }
            ?: chatViewModel.getFanBoardDetail(roomId = roomId)
    }

    /**
     * Returning false means the tap is not handled here. That happens when there is no melnevexId,
     * when the container reports a blocked user, or when the message is still pending. Otherwise
     * edit and delete options are shown, and deleting asks for a second confirmation.
     */
    override fun onOwnCommentClicked(commentId: Long, message: String, isPending: Boolean): Boolean {
        val melnevexId = this.melnevexId ?: return false
        if (binding.fanBoardMessageContainer.isUserBlocked()) {
            return false
        } else if (isPending) {
            return false
        }

        FanBoardMessageOptionDialog(
            context = requireContext(),
            showEditAction = true,
            showDeleteAction = true,
            onEditAction = {
                binding.messageEditingStatusContainer.visible()
                binding.fanBoardMessageContainer.editMessage(commentId, message)
            },
            onDeleteAction = {
                AlertDialog.Builder(requireContext())
                    .setMessage("ต้องการลบข้อความหรือไม่")
                    .setPositiveButton(R.string.ok) { _, _ ->
                        chatViewModel.deleteMessage(melnevexId, commentId)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        ).show()

        return true
    }

    /**
     * When melnevexId is null it never equals either id string, so the method returns false. A
     * null owner or commentor id becomes the string "null", which matches no real id.
     */
    override fun onOtherCommentClicked(senderId: String): Boolean {
        val melnevexId = this.melnevexId

        if (roomOwnerId.toString() != melnevexId && commentorId.toString() != melnevexId) {
            return false
        }

        FanBoardMessageOptionDialog(
            context = requireContext(),
            showBlockAction = binding.fanBoardMessageContainer.isUserBlocked(),
            onBlockAction = {
                this@FanBoardChatFragment.melnevexId?.let {
                    // melnevexId is read again when the action is tapped. senderId must be a
                    // numeric string, because toLong throws on anything else.
                    blockUserViewModel.blockUser(
                        melnevexId = it,
                        userId = senderId.toLong()
                    )
                }
            }
        ).show()

        return true
    }

    override fun onProfileClicked(profileId: String) {
        // The profile id is passed on unchanged as a string to open the writer screen.
        ActivityNavigate.getInstance().onOpenWriterActivity(requireContext(), profileId)
    }

    /**
     * roomOwnerId must already be set by the arguments or a detail load, since the non-null
     * assertion throws otherwise. A null melnevexId drops the message without a request.
     */
    override fun onMessageSend(message: String) {
        chatViewModel.pushMessage(
            roomId = roomId,
            ownerId = roomOwnerId!!,
            melnevexId = melnevexId ?: return,
            message = message
        )
    }

    /**
     * The editing banner is hidden even when a null melnevexId then skips the edit request.
     */
    override fun onEditMessage(commentId: Long, message: String) {
        binding.messageEditingStatusContainer.gone()
        chatViewModel.editMessage(
            melnevexId = melnevexId ?: return,
            commentId = commentId,
            message = message
        )
    }

    /**
     * The result arrives in the deleteTopicResult observer. A null melnevexId at confirm time
     * returns from the listener, so no delete is requested.
     */
    private fun informForDeleteTopic() {
        AlertDialog.Builder(requireContext())
            .setMessage("ยืนยันการลบโพสต์นี้ทั้งหมดใช่หรือไม่")
            .setPositiveButton(R.string.confirm) { _, _ ->
                topicViewModel.deleteTopic(
                    melnevexId = melnevexId ?: return@setPositiveButton,
                    topicId = roomId
                )

            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Every error path ends here. requireContext means this may only run while the fragment is
     * attached to a context.
     */
    private fun showErrorMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

}
