/*
 * Shows the replies to one comment as a paged list and lets the signed-in user post a new reply.
 * The comment id comes from the arguments that newInstance stores, and is used both to load
 * replies and to submit them. getReplyComment collects the view model's paged flow into the
 * adapter, and a successful submit calls it again to reload the list. Tapping a row's more icon
 * opens a popup whose report action closes the popup and then shows a toast.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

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
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ReplyCommentFragmentBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListReplyCommentFragment : BaseFragment(R.layout.reply_comment_fragment) {
    val binding by FragmentViewBindingDelegate(ReplyCommentFragmentBinding::bind)
    val tunlistReplyCommentViewModel: TunListReplyCommentViewModel by viewModel()
    /**
     * Without arguments the id becomes an empty string, and that value is still passed to the view
     * model for loading and submitting.
     */
    val commentId: String by lazy {
        arguments?.getString(KEY_COMMENT_ID) ?: ""
    }
    val submitLoadingDialog by translucentLoadingDialog()
    /**
     * Holds the running list collection so getReplyComment can cancel it before starting another;
     * otherwise every reload would add one more collector feeding the same adapter.
     */
    private var replyJob: Job? = null

    /**
     * Created on first use in initInstance; the listener anchors a popup below the icon that was
     * tapped in a row.
     */
    val mAdapter: TunListReplyCommentAdapter by lazy {
        TunListReplyCommentAdapter(object : TunListReplyCommentAdapter.OnReplyListener {
            override fun onIconMoreClick(view: View, data: PagedReplyResponseModel) {
                val popupWindow = PopupWindow(requireContext())
                val inflater = LayoutInflater.from(requireContext())
                // Inflated with no parent, so the popup's size comes from the measurement below
                // rather than from layout params.
                val popupView = inflater.inflate(R.layout.layout_dialog_comment_report, null, false)
                popupWindow.contentView = popupView
                popupWindow.isOutsideTouchable = true
                popupWindow.isClippingEnabled = true
                popupWindow.isFocusable = true
                popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.background_popup_window_with_border
                    )
                )
                popupView.findViewById<TextView>(R.id.text_view_report).apply {
                    this!!.setOnClickListener {
                        popupWindow.dismiss()
                        // The toast appears 500 ms after the popup closes, using the application
                        // context read now, so it does not need the fragment to stay attached.
                        val appContext = requireContext().applicationContext
                        Handler(Looper.getMainLooper()).postDelayed({
                            Toast.makeText(
                                appContext,
                                R.string.text_reported,
                                Toast.LENGTH_SHORT
                            ).show()
                        }, 500)
                    }

                }
                val screenDisplayMetrics = requireContext().getScreenDisplayMetric()
                // AT_MOST lets the content take its wrapped size, capped by the screen; on a 1080
                // px wide screen the popup can be at most 1080 px wide.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    screenDisplayMetrics.widthPixels,
                    View.MeasureSpec.AT_MOST
                )
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    screenDisplayMetrics.heightPixels,
                    View.MeasureSpec.AT_MOST
                )
                popupWindow.contentView.measure(widthMeasureSpec, heightMeasureSpec)
                // The measured size is copied in so the popup is exactly as large as its content.
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

                val iconCoordinate = IntArray(2)
                view.getLocationOnScreen(iconCoordinate)
                // With NO_GRAVITY, x and y are screen coordinates from the top-left, so the popup
                // starts 18 dp below the icon's top edge. For example, an icon top of 600 px at
                // density 2.75 gives 600 + 49.5, which truncates to 649.
                popupWindow.showAtLocation(
                    binding.root,
                    Gravity.NO_GRAVITY,
                    iconCoordinate[0],
                    (iconCoordinate[1] + Util.convertDpToPixel(18f, requireContext())).toInt()
                )
            }

        })
    }

    companion object {
        private const val KEY_COMMENT_ID: String = "KEY_COMMENT_ID"

        /**
         * Putting the id in the arguments bundle keeps it when the system recreates the fragment.
         */
        fun newInstance(commentId: String) =
            TunListReplyCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_COMMENT_ID, commentId)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    fun initInstance() {
        with(binding) {
            imageViewReplyCommentClose.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // reply comment
            this@TunListReplyCommentFragment.getReplyComment()
            recycleViewReplyComment.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
            recycleViewReplyComment.adapter =
                mAdapter.withNetworkStateAdapter(false, false)

            linearReplyCommentFooter.textViewCommentSend.setOnClickListener {
                // With no stored id the tap does nothing, and the typed text stays in the field.
                val melnevexId = UserStorage.melnevexIdOrNull ?: return@setOnClickListener
                // A missing display name is sent as "-".
                val displayName = UserStorage.displayName ?: "-"
                val commentText = linearReplyCommentFooter.editTextComment.text.toString()
                // The field is cleared before the result is known, and the text is put back if the
                // submit fails.
                linearReplyCommentFooter.editTextComment.text.clear()
                // Each tap launches its own submit in the lifecycle scope, so quick repeated taps
                // can run overlapping submits.
                lifecycleScope.launch {
                    tunlistReplyCommentViewModel.submitReplyComment(
                        melnevexId = melnevexId,
                        commentId = commentId,
                        displayName = displayName,
                        reply = commentText
                    ).collect { result ->
                        when (result) {
                            is Result.Error -> {
                                submitLoadingDialog.dismiss()
                                linearReplyCommentFooter.editTextComment.setText(commentText)
                            }
                            is Result.Success -> {
                                submitLoadingDialog.dismiss()
                                // Reloads through getReplyComment, which cancels the earlier
                                // collection so only one stream feeds the adapter.
                                getReplyComment()
                            }
                            else -> {
                                // Any result that is neither success nor error shows the loading
                                // dialog; both final branches dismiss it.
                                submitLoadingDialog.show()
                            }
                        }
                    }
                }
            }
        }
    }

    fun getReplyComment() {
        replyJob?.cancel()
        replyJob = lifecycleScope.launch {
            tunlistReplyCommentViewModel
                .getReplyComment(commentId)
                .collect {
                    // Submitting an empty page first clears the rows on screen, so the old reply
                    // list does not stay visible while the new data loads.
                    mAdapter.submitData(PagingData.empty())
                    mAdapter.submitData(it)
                }
        }
    }
}
