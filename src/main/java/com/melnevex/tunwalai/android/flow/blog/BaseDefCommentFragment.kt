/*
 * Shows a paged list of comments for one item and lets the signed-in user post a new one, with
 * subclasses supplying the load, send and reply-screen calls. onCreate reads the item id from the
 * arguments, and onCreateView inflates the layout but wires views, the adapter and the first fetch
 * only when that id is non-empty. A send goes through getSendCommentRequest behind a loading
 * dialog, then triggers a fresh fetch and notifies the listener set by setOnSubmitCommentListener.
 * Adapter callbacks either open a reply screen through the parent container or pop up a report
 * menu under the tapped icon.
 */
package com.melnevex.tunwalai.android.flow.blog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.adapter.CommentAdapter
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.CommentFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseContainerFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.MainCommentFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.Util

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseDefCommentFragment : BaseFragment() {

    lateinit var binding: CommentFragmentBinding

    /**
     * Built on first use, so the callbacks can reach requireContext and binding only once the
     * fragment is attached and the view exists. If the model or its id is null, onReplyClick
     * passes the string "null" on, because Kotlin's toString on null gives that text.
     */
    internal val mAdapter: CommentAdapter by lazy {
        CommentAdapter(object : CommentAdapter.CommentAdapterListener {
            override fun onReplyClick(model: DefaultCommentResponseModel?) {
                navigateToReplyCommentFragment(model?.id.toString())
            }

            // The popup is sized to its own content and placed at the icon's screen x, shifted
            // down from the icon's top.
            override fun onIconMoreClick(view: View, model: DefaultCommentResponseModel?) {
                val mPopupWindow = PopupWindow(requireContext())
                val inflater = LayoutInflater.from(requireContext())
                val popUpView =
                    inflater.inflate(R.layout.layout_dialog_comment_report, null, false)

                mPopupWindow.contentView = popUpView

                mPopupWindow.isOutsideTouchable = true // make to let you dismiss the popup window by clicking elsewhere
                mPopupWindow.isClippingEnabled = true
                mPopupWindow.isFocusable = true

                mPopupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.background_popup_window_with_border
                    )
                )

                val reportTextView =
                    popUpView.findViewById<TextView>(R.id.text_view_report)
                // The non-null assertion throws if the report layout has no text_view_report view.
                reportTextView!!.setOnClickListener {
                    mPopupWindow.dismiss()

                    //Show Toast after dismiss.
                    val appContext = requireContext().applicationContext
                    Handler(Looper.getMainLooper()).postDelayed({
                        Toast.makeText(
                            appContext,
                            R.string.text_reported,
                            Toast.LENGTH_SHORT
                        ).show()
                    }, 500)
                }

                val screenDisplayMetric = getScreenDisplayMetric()
                // AT_MOST specs let the content take its natural size but cap it at the screen
                // width and height; the measured size then becomes the popup's fixed size.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(screenDisplayMetric.widthPixels, View.MeasureSpec.AT_MOST)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(screenDisplayMetric.heightPixels, View.MeasureSpec.AT_MOST)
                mPopupWindow.contentView.measure(widthSpec, heightSpec)

                mPopupWindow.width = mPopupWindow.contentView.measuredWidth
                mPopupWindow.height = mPopupWindow.contentView.measuredHeight

                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // Coordinates are screen coordinates with NO_GRAVITY, so the offset is added
                // directly; if the icon's top is at 400 and Util.convertDpToPixel(18f) returns 36,
                // the popup's top lands at 436.
                mPopupWindow.showAtLocation(
                    binding.root, Gravity.NO_GRAVITY,
                    location[0],
                    (location[1] + Util.convertDpToPixel(18f, requireContext())).toInt()
                )
            }
        })
    }

    enum class CommentType {
        STORY, CHAPTER, BLOG, TUNLIST
    }

    abstract val type: CommentType?

    private var mCurrentStoryID: String? = null
    private var mCommentEditText: EditText? = null
    private var mProgressBar: ProgressBar? = null
    private var mRecyclerView: RecyclerView? = null
    private var fetchJob: Job? = null
    /**
     * Optional, so a send with no listener set still refreshes the list.
     */
    private var subbmitCommentListener: MainCommentFragment.OnSubmitComment? = null
    var isShowFromChapter: Boolean = false

    private val mViewModel: BlogCommentViewModel by viewModel()

    val CURRENT_ID_KEY = "CURRENT_ID_KEY"
    val CURRENT_TYPE_KEY = "CURRENT_TYPE_KEY"
    val IS_ALLOW_COMMENT = "IS_ALLOW_COMMENT"

    fun setOnSubmitCommentListener(subbmitCommentListener: MainCommentFragment.OnSubmitComment?) {
        this.subbmitCommentListener = subbmitCommentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, which onCreateView treats as "nothing to
        // show".
        mCurrentStoryID = arguments?.getString(CURRENT_ID_KEY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommentFragmentBinding.inflate(layoutInflater, container, false)

        val view = binding.root

        // With no id the view is returned bare: no listeners, no adapter and no fetch.
        if (TextUtils.isEmpty(mCurrentStoryID))
            return view

        initView()
        initValue()

        return view
    }

    private fun initValue() {
        // Skips all wiring while the activity is being torn down.
        if (requireActivity().isFinishing) {
            return
        }

        binding.imageViewCommentClose.setOnClickListener { requireActivity().onBackPressed() }

        binding.linearCommentFooter.textViewCommentSend.setOnClickListener {
            // The field is cleared before sending, and sendCommentAPI ignores empty text, so a
            // blank tap sends nothing.
            val comment = mCommentEditText!!.text.toString()
            mCommentEditText!!.setText("")
            sendCommentAPI(comment)
        }

        setAdapter()
        fetchAPI()
    }

    abstract fun getFetchCommentRequest(storyId: String?): Flow<PagingData<DefaultCommentTypeModel>>

    private fun fetchAPI() {
        // Each call cancels the previous collector and starts a new one in lifecycleScope.
        fetchJob?.cancel()
        fetchJob = lifecycleScope.launch {
            getFetchCommentRequest(mCurrentStoryID).collect {
                // An empty PagingData is submitted first so the old list is cleared before the new
                // stream replaces it.
                mAdapter.submitData(PagingData.empty())
                mAdapter.submitData(it)
            }
        }
    }

    private fun setAdapter() {
        binding.recycleViewComment.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val recycleViewComment = binding.recycleViewComment
        // The RecyclerView gets the wrapped adapter from withNetworkStateAdapter, while mAdapter
        // itself still receives the paging data in fetchAPI.
        recycleViewComment.adapter = mAdapter.withNetworkStateAdapter(true)
    }

    /**
     * Used only to bound the popup's measurement to the current display size.
     */
    internal fun getScreenDisplayMetric(): DisplayMetrics {
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    private fun initView() {
        mRecyclerView = binding.recycleViewComment
        mCommentEditText = binding.linearCommentFooter.editTextComment
        mProgressBar = binding.progressbarLoading
    }

    private fun sendCommentAPI(content: String) {

        // Nothing is sent, and no dialog is shown, when the text is empty, no user info is stored,
        // or the user has no authorize model.
        if (TextUtils.isEmpty(content)) return
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val authorizeModel = userInfoModel.authorizeModel
        if (authorizeModel != null) {
            // The dialog stays up until one of the listener callbacks dismisses it.
            ProgressLoadingDialog.show(childFragmentManager)
            // The text goes through Util.htmlInjection before it is passed to the request.
            val htmlContent = Util.htmlInjection(content)
            getSendCommentRequest(authorizeModel.melnevexNumericId,
                    mCurrentStoryID!!,
                    userInfoModel.userProfileModel.displayName!!,
                    htmlContent,
                    object : IRequestListener<ApiResult<DefaultTransactionModel>> {
                        override fun onComplete(result: ApiResult<DefaultTransactionModel>) {
                            // A response with null data only dismisses the dialog. Otherwise the
                            // list is refetched only when isSuccess is true, yet the listener is
                            // told of a new total either way; if totalItemFlow holds 12, it
                            // receives 13.
                            if (result.data != null) {
                                if (result.data!!.isSuccess)
                                    fetchAPI()

                                subbmitCommentListener?.onSubmitComment(mViewModel.totalItemFlow.value + 1)
                            }

                            ProgressLoadingDialog.dismiss(childFragmentManager)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // On failure the dialog is dismissed, the list is reloaded anyway and
                            // the error is shown.
                            ProgressLoadingDialog.dismiss(childFragmentManager)
                            fetchAPI()
                            Util.showErrorMessage(errorInfo)
                        }
                    })
        }
    }

    /**
     * The subclass performs the request; the loading dialog is dismissed only from the listener's
     * callbacks, so the request must report back through the listener.
     */
    abstract fun getSendCommentRequest(
        melnevexNumericId: String,
        storyId: String,
        displayName: String,
        comment: String,
        listener: IRequestListener<ApiResult<DefaultTransactionModel>>
    )

    fun BaseCommentFragment() {
    }

    /**
     * Returns the reply screen for one comment id, which navigateToReplyCommentFragment hands to
     * the parent container.
     */
    abstract fun getReplyCommentFragment(commentId: String): Fragment

    internal fun navigateToReplyCommentFragment(commentId: String) {
        val parentFragment = parentFragment
        // Nothing happens unless this fragment sits inside a BaseContainerFragment.
        if (parentFragment is BaseContainerFragment) {
            val fragment = getReplyCommentFragment(commentId)
            parentFragment.replaceFragmentWithAnimation(fragment, true)
        }
    }
}
