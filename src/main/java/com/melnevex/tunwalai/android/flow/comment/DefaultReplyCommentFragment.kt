/*
 * A base screen shows the paged replies to one comment and has a footer for posting a new reply.
 * The comment id comes from the fragment arguments. It feeds both the view model's reply stream
 * and the abstract submit request that subclasses supply. initInstance wires up the close button,
 * the list and the send button. After a successful submit, the screen reloads its replies by
 * cancelling the running paging collection and starting a new one. Tapping a reply's "more" icon
 * opens a popup under that icon, and its report action only dismisses the popup and shows a
 * delayed toast.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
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
import com.melnevex.tunwalai.android.databinding.ReplyCommentFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses supply only the submit request; loading, the list and the popup behaviour are shared.
 */
abstract class DefaultReplyCommentFragment : BaseFragment(R.layout.reply_comment_fragment) {

    val binding: ReplyCommentFragmentBinding by FragmentViewBindingDelegate(ReplyCommentFragmentBinding::bind)
    val mViewModel: DefaultReplyCommentViewModel by viewModel()

    val submitLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * The adapter is created once per fragment instance. The listener builds a new PopupWindow on
     * every tap, so no popup state carries over between taps.
     */
    val mAdapter: DefaultReplyCommentAdapter by lazy {
        DefaultReplyCommentAdapter(object : DefaultReplyCommentAdapter.OnReplyListener {
            override fun onIconMoreClick(view: View, data: PagedReplyResponseModel) {
                val popupWindow = PopupWindow(requireContext())
                val layoutReportView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_dialog_comment_report, null, false)

                popupWindow.apply {
                    this.contentView = layoutReportView
                    this.isOutsideTouchable = true
                    this.isClippingEnabled = true
                    this.isFocusable = true
                    this.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.background_popup_window_with_border
                        )
                    )
                }

                // The `!!` throws if the inflated report layout has no text_view_report.
                val textViewReport: TextView = layoutReportView.findViewById<TextView>(R.id.text_view_report)!!
                textViewReport.setOnClickListener {
                    popupWindow.dismiss()
                    // The toast is posted 500 ms after the dismiss on the main looper instead of
                    // being shown straight away.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Toast.makeText(requireContext(), R.string.text_reported, Toast.LENGTH_SHORT)
                            .show()
                    }, 500L)
                }

                val displayMetrics: DisplayMetrics = requireContext().getScreenDisplayMetric()
                // AT_MOST with the screen size lets the content measure at its natural size,
                // capped at the screen width and height. Those measured values then become the
                // popup's fixed size.
                val widthSpec: Int =
                    MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.AT_MOST)
                val heightSpec: Int =
                    MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, MeasureSpec.AT_MOST)

                popupWindow.contentView.measure(widthSpec, heightSpec)
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

                val xy = IntArray(2)
                view.getLocationOnScreen(xy)
                val offsetX: Int = xy[0]
                // Both offsets are absolute screen coordinates, matching showAtLocation with
                // NO_GRAVITY. The popup's top edge sits 18dp, converted to pixels, below the top
                // of the tapped icon.
                val offsetY: Int = (xy[1] + Util.convertDpToPixel(18f, requireContext())).toInt()

                popupWindow.showAtLocation(binding.root, Gravity.NO_GRAVITY, offsetX, offsetY)
            }
        })
    }

    /**
     * If the argument is missing, the id is an empty string, and both the reply fetch and the
     * submit use that empty id.
     */
    val commentId: String by lazy { arguments?.getString("KEY_COMMENT_ID") ?: "" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    fun initInstance() {
        binding.imageViewReplyCommentClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Replies start loading before the RecyclerView gets its adapter. The data goes to
        // mAdapter, and the list shows the wrapped adapter around it.
        getReplyComment()

        binding.recycleViewReplyComment.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter.withNetworkStateAdapter(false, false)
        }

        binding.linearReplyCommentFooter.textViewCommentSend.setOnClickListener {
            // Without a stored user id, the tap does nothing and the typed text stays in the
            // field.
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@setOnClickListener
            val displayName: String = UserStorage.displayName ?: "-"

            val message = binding.linearReplyCommentFooter.editTextComment.text.toString()

            // The field is cleared before the request runs, so the text is gone whatever the
            // result.
            binding.linearReplyCommentFooter.editTextComment.text.clear()

            // Each tap launches its own collection, so repeated taps send separate requests.
            lifecycleScope.launch {
                getSubmitCommentRequest(
                    melnevexId = melnevexId,
                    parentId = commentId,
                    displayName = displayName,
                    message = message
                ).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            submitLoadingDialog.dismiss()
                            getReplyComment()
                        }
                        is Result.Error -> {
                            submitLoadingDialog.dismiss()
                        }
                        else -> {
                            // Any result that is neither Success nor Error shows the loading
                            // dialog.
                            submitLoadingDialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * This holds the current reply collection so that a reload can cancel it.
     */
    private var replyJob: Job? = null

    fun getReplyComment() {
        // Cancelling first means only one reply stream feeds the adapter at a time.
        replyJob?.cancel()
        replyJob = lifecycleScope.launch {
            mViewModel.getReplyComment(commentId)
                .collect {
                    // Clear the list before showing the new page data
                    mAdapter.apply {
                        submitData(PagingData.empty())
                        submitData(it)
                    }
                }
        }
    }

    /**
     * The returned flow drives the loading dialog: a Success hides it and reloads the replies, an
     * Error hides it, and any other emission shows it.
     */
    abstract suspend fun getSubmitCommentRequest(
        melnevexId: String,
        parentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>>

    companion object {}

}
