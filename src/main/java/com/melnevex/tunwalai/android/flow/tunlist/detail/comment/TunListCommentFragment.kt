/*
 * Shows the paged comments for one tunlist item and lets the user post a new comment. The factory
 * puts the item id and the comment-allowed flag into the fragment arguments, and lazy properties
 * read them back. Once the view exists, the footer is set up, the adapter is attached and the
 * paged comments start flowing from the view model. Sending a comment collects a result flow: a
 * loading result shows a dialog, success tells the listener the new count and reloads the list,
 * and an error puts the text back. Row callbacks either push a reply fragment into the parent
 * container or open a report popup under the tapped icon.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.CommentFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.TunListReplyCommentFragment
import com.melnevex.tunwalai.android.fragment.BaseContainerFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.MainCommentFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListCommentFragment : BaseFragment(R.layout.comment_fragment) {

    companion object {
        private const val KEY_TUNLIST_ID = "KEY_TUNLIST_ID"
        private const val KEY_TUNLIST_IS_ALLOW = "KEY_TUNLIST_IS_ALLOW"
        /**
         * Values go into the arguments bundle rather than fields, because the framework restores
         * arguments when it recreates the fragment.
         */
        fun newInstance(tunlistId: String, isAllow: Boolean): TunListCommentFragment {
            val fragment = TunListCommentFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TUNLIST_ID, tunlistId)
            bundle.putBoolean(KEY_TUNLIST_IS_ALLOW, isAllow)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: CommentFragmentBinding by FragmentViewBindingDelegate(CommentFragmentBinding::bind)
    /**
     * Falls back to an empty id when there are no arguments or no stored id.
     */
    private val tunlistId: String by lazy { arguments?.getString(KEY_TUNLIST_ID) ?: "" }
    /**
     * Defaults to true only when there are no arguments at all. If a bundle exists without the
     * key, getBoolean returns false.
     */
    private val isAllowComment: Boolean by lazy { arguments?.getBoolean(KEY_TUNLIST_IS_ALLOW) ?: true }

    private val tunListCommentViewModel: TunListCommentViewModel by viewModel()
    private val submitLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Set from outside through setOnSubmitCommentListener. While it is null, a successful send
     * only reloads the list.
     */
    private var submitCommentListener: MainCommentFragment.OnSubmitComment? = null

    /**
     * Holds the running collection of comment pages, so that each reload can cancel the previous
     * one first.
     */
    private var commentsJob: Job? = null

    /**
     * Built on first access and then kept for the fragment's lifetime. Row taps are routed to
     * reply navigation or to the report popup.
     */
    private val tunListCommentAdapter: TunListCommentAdapter by lazy {
        TunListCommentAdapter(object : TunListCommentAdapter.OnCommentListener {
            override fun onReplyClick(data: PagedCommentResponseModel) {
                // The reply screen takes the comment id as a string.
                navigateToReplyCommentFragment(data.id.toString())
            }

            @SuppressLint("InflateParams")
            override fun onIconMoreClick(view: View, data: PagedCommentResponseModel) {
                val popupWindow = PopupWindow(requireContext())
                val bindingPopupWindow = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_dialog_comment_report, null, false)
                popupWindow.contentView = bindingPopupWindow
                // Outside touches and focus let the popup close when the user taps elsewhere or
                // presses back.
                popupWindow.isOutsideTouchable = true
                popupWindow.isClippingEnabled = true
                popupWindow.isFocusable = true
                popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.background_popup_window_with_border
                    )
                )

                val textViewReport = bindingPopupWindow.findViewById<TextView>(R.id.text_view_report)
                textViewReport!!.setOnClickListener {
                    popupWindow.dismiss()
                    // The toast appears 500 ms after the popup closes. The context check skips it
                    // if the fragment has been detached by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val ctx = context ?: return@postDelayed
                        Toast.makeText(ctx, R.string.text_reported, Toast.LENGTH_SHORT).show()
                    }, 500)
                }

                val metrics = requireContext().getScreenDisplayMetric()
                // AT_MOST with the screen size lets the content wrap to its own size, capped at
                // the screen. The measured size then becomes the popup size.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
                popupWindow.contentView.measure(widthMeasureSpec, heightMeasureSpec)
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

                val location = IntArray(2)
                view.getLocationOnScreen(location)

                val xOffset = location[0]
                // Places the popup 18 dp below the top of the tapped icon. For example, an icon
                // top at 600 px on a screen where 1 dp is 3 px gives y = 654.
                val yOffset = (location[1] + Util.convertDpToPixel(18.0f, requireContext())).toInt()
                // With NO_GRAVITY, the offsets are measured from the top-left of the window that
                // holds the root view.
                popupWindow.showAtLocation(binding.root, Gravity.NO_GRAVITY, xOffset, yOffset)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    private fun navigateToReplyCommentFragment(idComment: String) {
        // Navigation happens only inside a BaseContainerFragment. In any other parent a reply tap
        // does nothing.
        if (parentFragment is BaseContainerFragment) {
            (parentFragment as BaseContainerFragment).replaceFragmentWithAnimation(
                getReplyCommentFragment(idComment),
                true
            )
        }
    }

    private fun getReplyCommentFragment(idComment: String): Fragment {
        return TunListReplyCommentFragment.newInstance(idComment)
    }

    private fun initInstance() {
        // When comments are off, both the input and the send button are disabled, and the block
        // below restyles them.
        binding.linearCommentFooter.editTextComment.isEnabled = isAllowComment
        binding.linearCommentFooter.textViewCommentSend.isEnabled = isAllowComment

        if (!isAllowComment) {
            binding.linearCommentFooter.editTextComment.hint = getString(R.string.text_off_comment)
            binding.linearCommentFooter.editTextComment.setBackgroundResource(R.drawable.background_edittext_comment_disable)
            binding.linearCommentFooter.textViewCommentSend.backgroundTintList = ColorStateList.valueOf(
                resources.getColor(com.melnevex.shared.models.R.color.colorGray400)
            )
        }

        binding.imageViewCommentClose.setOnClickListener {
            // Closing is delegated to the activity's back handling, which pops this screen like a
            // back press.
            requireActivity().onBackPressed()
        }

        binding.recycleViewComment.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recycleViewComment.adapter = tunListCommentAdapter.withNetworkStateAdapter(false, false)

        // Starts the first load before the send handler is wired up.
        getTunListComments()

        binding.linearCommentFooter.textViewCommentSend.setOnClickListener {
            // Without a user id the tap is ignored, and the typed text stays in the field.
            val userId = UserStorage.melnevexIdOrNull ?: return@setOnClickListener
            val displayName = UserStorage.getDisplayName() ?: "-"
            val message = binding.linearCommentFooter.editTextComment.text.toString()
            // The field is cleared before the request finishes. The error branch restores it from
            // the saved message.
            binding.linearCommentFooter.editTextComment.text.clear()
            lifecycleScope.launch {
                tunListCommentViewModel.submitTunListComment(
                    userId,
                    tunlistId,
                    displayName,
                    message
                ).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            submitLoadingDialog.dismiss()
                            // Reports the count before the list reloads, as the current total plus
                            // one. For example, 12 comments gives 13.
                            submitCommentListener?.onSubmitComment(tunListCommentViewModel.totalItemFlow.value + 1)
                            getTunListComments()
                        }
                        is Result.Error -> {
                            submitLoadingDialog.dismiss()
                            // Puts the unsent text back so it can be sent again.
                            view?.let { binding.linearCommentFooter.editTextComment.setText(message) }
                        }
                        else -> {
                            // Any result that is neither success nor error is treated as in
                            // progress and shows the dialog.
                            submitLoadingDialog.show()
                        }
                    }
                }
            }
        }
    }

    private fun getTunListComments() {
        // Cancelling first keeps an older collection from submitting pages into the adapter
        // alongside the new one.
        commentsJob?.cancel()
        commentsJob = lifecycleScope.launch {
            tunListCommentViewModel.getTunListComments(tunlistId).collect {
                // Clear the list before showing the fresh page data
                tunListCommentAdapter.submitData(PagingData.empty())
                tunListCommentAdapter.submitData(it)
            }
        }
    }

    /**
     * The host supplies this listener to learn the updated comment count after each successful
     * send.
     */
    fun setOnSubmitCommentListener(submitCommentListener: MainCommentFragment.OnSubmitComment?) {
        this.submitCommentListener = submitCommentListener
    }

    private fun observe() {
    }
}
