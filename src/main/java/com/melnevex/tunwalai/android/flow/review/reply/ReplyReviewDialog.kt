/*
 * A full-screen dialog that shows one review as the first row of a list, followed by that review's
 * paged replies. It lets the user write, edit, delete and report replies, and edit, delete, like
 * or report the review itself. Arguments from newInstance are read lazily into fields, and
 * onCreate seeds ReplyReviewViewModel with the review. setupView then wires the list and the send
 * button, and starts initService to page the replies for that review. ReviewViewModel feeds the
 * review row, which is combined with isShowSpoiledContent, and backs the review actions. In the
 * delete and report flows, any result that is neither success nor error shows the shared
 * translucent loading dialog. currentReply marks an edit in progress, and shouldRefresh records
 * whether a delete or edit succeeded, so the opener learns about it when the dialog closes.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.DialogReplyReviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.review.ReviewAdapter
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Must be created through newInstance so that arguments exist. Without them the lazy fields fall
 * back to an empty storyId, false flags, ReviewType.Ebook and a null review.
 */
class ReplyReviewDialog : BaseDialogFragment() {

    /**
     * Bound to the dialog's view, so it is only usable between view creation and view destruction.
     */
    internal val binding: DialogReplyReviewBinding by DialogFragmentViewBindingDelegate(DialogReplyReviewBinding::bind)

    /**
     * Both view models receive reviewType as a Koin parameter when first accessed. reviewType
     * comes from the arguments, and without them it becomes Ebook.
     */
    internal val reviewViewModel: ReviewViewModel by viewModel {
        parametersOf(reviewType)
    }

    private val replyReviewViewModel: ReplyReviewViewModel by viewModel {
        parametersOf(reviewType)
    }

    /**
     * Set to true only after a review delete, a reply delete or a review edit succeeds, and never
     * reset. onDismiss hands it to dismissListener.
     */
    private var shouldRefresh = false
    /**
     * The coroutine that collects reply pages. initService cancels it before launching a new one,
     * so only one collector submits to replyReviewAdapter.
     */
    private var replyReviewJob: Job? = null
    var dismissListener: OnDismissListener? = null
    /**
     * Non-null means the send button updates this reply instead of adding a new one. It is set
     * from the owned-reply menu and cleared by the cancel button and by a successful send.
     */
    internal var currentReply: ReplyReviewInfoModel? = null

    /**
     * Starts as true. Each new value makes the combine in bindListener re-submit the review row
     * with that flag.
     */
    internal var isShowSpoiledContent = MutableStateFlow(true)

    /**
     * An empty string when absent. Only getMyReview uses it.
     */
    private val storyId: String by lazy {
        arguments?.getString("KEY_STORY_ID") ?: ""
    }

    /**
     * Passed to ReviewAdapter, and together with isOwned it decides whether the reply input is
     * shown.
     */
    private val isStoryOwner: Boolean by lazy {
        arguments?.getBoolean("KEY_IS_STORY_OWNER") ?: false
    }

    /**
     * The second constructor argument is fixed to true for this screen.
     */
    internal val reviewAdapter: ReviewAdapter by lazy {
        ReviewAdapter(isStoryOwner, true)
    }

    /**
     * Falls back to Ebook when the argument is missing or is not a ReviewType.
     */
    private val reviewType: ReviewType by lazy {
        (arguments?.getSerializable("KEY_REVIEW_TYPE") as? ReviewType) ?: ReviewType.Ebook
    }

    /**
     * Compares the review author's member id, as a string, with the signed-in member id. It is
     * evaluated once, so a later sign-in change is not reflected.
     */
    private val isOwned: Boolean by lazy {
        reviewInfo?.memberId?.toString() == UserStorage.memberIdOrNull
    }

    /**
     * Only the review's author or the story owner sees the reply input. See the visibility set in
     * setupView.
     */
    private val canReply: Boolean by lazy {
        isOwned || isStoryOwner
    }

    /**
     * The reply adapter gets a listener that holds this dialog, so reply row actions call back
     * into it.
     */
    internal val replyReviewAdapter: ReplyReviewAdapter by lazy {
        ReplyReviewAdapter(ReplyReviewListener(this))
    }

    /**
     * Puts the single review row first and the replies after it, all in one RecyclerView.
     */
    private val displayedAdapter: ConcatAdapter by lazy {
        ConcatAdapter(reviewAdapter, replyReviewAdapter)
    }

    /**
     * May be null. Queries that need the review id then fall back to an empty string.
     */
    private val reviewInfo: ReviewInfoDisplayedModel? by lazy {
        arguments?.getParcelable<ReviewInfoDisplayedModel>("KEY_REVIEW_INFO")
    }

    /**
     * Shared by the delete and report flows: shown on intermediate results, dismissed on success
     * or error.
     */
    val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * When true, bindListener also loads the review header and replaces the review held by
     * ReplyReviewViewModel.
     */
    private val isFromInbox: Boolean by lazy {
        arguments?.getBoolean("KEY_INBOX") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initService, which reads this value and returns without loading
        // replies while it is null.
        reviewInfo?.let {
            replyReviewViewModel.setReviewInfo(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the opener whether its data changed while this dialog was open.
        dismissListener?.onDismiss(shouldRefresh)
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_reply_review
    }

    override val isFullScreenDialog: Boolean get() {
        return true
    }

    override fun initialize() {
    }

    override fun bindListener() {
        // Leaves edit mode: the next send adds a new reply instead of updating one.
        binding.buttonCancelEditting.setOnClickListener {
            currentReply = null
            binding.editTextReplyReview.text.clear()
            binding.layoutStatusIsEditting.gone()
        }
        reviewAdapter.setReviewListener(object : ReviewAdapter.OnReviewListener {

            override fun onUserClick(model: ReviewInfoDisplayedModel) {
                onUserClicked(model.memberId.toString())
            }

            // The review's author gets the edit and delete menu, and anyone else gets the report
            // menu.
            override fun onIconMoreClick(model: ReviewInfoDisplayedModel) {
                if (model.memberId.toString() == UserStorage.memberIdOrNull) {
                    showOwnedMoreMenuReview(model)
                } else {
                    showOtherMenuReview(model)
                }
            }

            override fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel) {
                lifecycleScope.launch {
                    toggleContentHeight(data)
                }
            }

            // Replies are written through the input at the bottom of this dialog, so the row's
            // reply button has no action here.
            override fun onReplyClick(model: ReviewInfoDisplayedModel) {
                // do nothing
            }

            override fun onLikeClick(model: ReviewInfoDisplayedModel, isLike: Boolean) {
                // A like needs the user id, which differs from the member id used elsewhere.
                // Without it the tap is ignored.
                val userId = UserStorage.melnevexIdOrNull ?: return
                val reviewId = model.id.toString()
                if (isLike) {
                    reviewViewModel.likeReview(userId, reviewId)
                } else {
                    reviewViewModel.unlikeReview(userId, reviewId)
                }
            }
        })
        // combine re-emits whenever either the review or the spoiler flag changes. The result is a
        // fixed list of zero or one row wrapped in PagingData. For example, a missing review
        // yields an empty list and no review row.
        lifecycleScope.launch {
            reviewViewModel
                .getReviewDisplayedInfo(isOwned, reviewInfo?.id?.toString() ?: "")
                .combine(isShowSpoiledContent) { displayed, isShowSpoiled ->
                    // do not show the content if it's spoiled: the row carries the current
                    // spoiler flag, and a missing review gives an empty list.
                    listOfNotNull(displayed?.copy(isShowSpoilContent = isShowSpoiled))
                }
                .collect {
                    // Replaces the whole review row each time, so a flag change redraws it.
                    reviewAdapter.submitData(PagingData.from(it))
                }
        }
        // From the inbox the passed review may be incomplete, so the header is fetched. Each
        // successful result replaces the review in ReplyReviewViewModel, and results without a
        // value are skipped.
        if (isFromInbox) {
            lifecycleScope.launch {
                // The returned flow is asserted non-null, so a null return throws here.
                reviewViewModel
                    .getReviewHeader(reviewInfo?.id?.toString() ?: "")!!
                    .collect {
                        it.get()?.let { info -> replyReviewViewModel.setReviewInfo(info) }
                    }
            }
        }
    }

    override fun setupView() {
        // make this window can be resize depend on keyboard status
        dialog?.window?.apply {
            // With decor fitting off, the window draws behind the system bars, and the insets
            // listener below applies the needed margins itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        // Top margin follows the status bar, and the bottom follows the keyboard while it is
        // visible, otherwise the navigation bar. For example, with a top bar of 24, a bottom bar
        // of 48 and a keyboard of 300, the bottom margin is 300 while typing and 48 after.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    barInsets.top,
                    rightMargin,
                    if (insets.isVisible(WindowInsetsCompat.Type.ime())) imeInsets.bottom
                    else barInsets.bottom
                )
            }
            // Returning the insets unconsumed lets child views still see them.
            insets
        }

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = displayedAdapter
            // With no animator, re-submitting the review row or reply pages does not animate the
            // changed rows.
            recyclerView.itemAnimator = null

            buttonSend.setOnClickListener {
                val content = binding.editTextReplyReview.text.toString()
                // Blank input is ignored, and the text field keeps what was typed.
                if (content.isBlank()) return@setOnClickListener
                // Content is passed through Util.htmlInjection before it is sent, for both the add
                // and update paths.
                val sanitizeContent = Util.htmlInjection(content)
                val userId = UserStorage.melnevexIdOrNull ?: return@setOnClickListener
                // The target review comes from the view model, not the argument, so it reflects
                // any header loaded from the inbox.
                val currentReview = replyReviewViewModel.reviewInfo.value
                if (currentReview != null) {
                    val reviewId = currentReview.id.toString()
                    // With a reply being edited, the reply's own id is sent. Otherwise the reply
                    // is attached to the review id.
                    val flow = currentReply?.let {
                        replyReviewViewModel.updateReply(userId, it.id.toString(), sanitizeContent)
                    } ?: replyReviewViewModel.addReply(userId, reviewId, sanitizeContent)

                    lifecycleScope.launch {
                        flow.collect { result ->
                            if (result is Result.Success) {
                                currentReply = null
                                binding.layoutStatusIsEditting.gone()
                                hideKeyboard()
                            }
                        }
                    }
                    // Cleared right after the request is started, without waiting for its result.
                    binding.editTextReplyReview.text.clear()
                }
            }
            // Hides the whole input area from users who are neither the review author nor the
            // story owner.
            layoutReplyReview.isVisible = canReply
        }
        initService()
    }

    internal fun initService() {
        // Cancelling first stops the previous collector from submitting stale pages after a
        // restart, such as after an edit.
        replyReviewJob?.cancel()
        replyReviewJob = lifecycleScope.launch {
            // Does nothing until the view model holds a review. See onCreate and the inbox path.
            val parentReply = replyReviewViewModel.reviewInfo.value ?: return@launch
            replyReviewViewModel
                .getReplyReview(parentReply.id.toString())
                .collect {
                    replyReviewAdapter.submitData(it)
                }
        }
    }

    /**
     * show menu for edit review
     */
    private fun showOwnedMoreMenuReview(model: ReviewInfoDisplayedModel) {
        // The order of this list sets the positions handled below: 0 is edit, 1 is delete.
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
            listOf(
                OptionListItem(
                    getString(R.string.edit),
                    R.drawable.ic_pen,
                    com.melnevex.shared.models.R.color.colorBlackDayNight
                ),
                OptionListItem(
                    getString(R.string.delete),
                    R.drawable.ic_trash_vector,
                    R.color.colorRed
                )
            )
        )
        bottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, text: String) {
                bottomSheet.dismiss()
                if (position == 0) {
                    doFlowEditReview()
                } else if (position == 1) {
                    doDeleteReview(model)
                }
            }
        })
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * delete the review; on success the opener reloads when this dialog closes
     */
    private fun doDeleteReview(model: ReviewInfoDisplayedModel) {
        // Runs as soon as the menu item is tapped, with no confirmation step.
        lifecycleScope.launch {
            val userId = UserStorage.melnevexIdOrNull ?: return@launch
            reviewViewModel
                .deleteReview(userId, model.id.toString())
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            translucentLoadingDialog.dismiss()
                            // Lets the opener reload once this dialog is dismissed.
                            shouldRefresh = true
                            SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.text_delete_review_success))
                        }
                        is Result.Error -> {
                            translucentLoadingDialog.dismiss()
                            // The error sheet shows the message taken from the failure.
                            ErrorBottomSheetDialogFragment.newInstance(message = result.throwable.errorMessage).show(childFragmentManager)
                        }
                        else -> translucentLoadingDialog.show()
                    }
                }
        }
    }

    /**
     * The profile is fetched first. On each successful result, the verified-email flag in
     * UserStorage decides between the edit confirmation and the verify-email prompt. Other results
     * are ignored.
     */
    internal fun doFlowEditReview() {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect { result ->
                if (result is Result.Success) {
                    if (checkVerifyEmail()) {
                        showConfirmEditReviewDialog()
                    } else {
                        showConfirmVerifyEmailDialog()
                    }
                }
            }
        }
    }

    /**
     * show menu to report the review
     */
    private fun showOtherMenuReview(model: ReviewInfoDisplayedModel) {
        // The list has a single option, so the click handler ignores the position.
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
            listOf(
                OptionListItem(
                    getString(R.string.text_report),
                    R.drawable.ic_report,
                    null
                )
            )
        )
        bottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, text: String) {
                bottomSheet.dismiss()
                showReportReviewDialog(ReportData.Review(model.id.toString()))
            }
        })
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * report a review
     */
    internal fun showReportReviewDialog(data: ReportData) {
        val bottomSheet = ReportReviewBottomSheet.newInstance()
        bottomSheet.setOnSubmitReportListener { reasons ->
            lifecycleScope.launch {
                when (data) {
                    is ReportData.Review -> doReportReview(bottomSheet, data.reviewId, reasons)
                    is ReportData.ReplyReview -> doReportReplyReview(bottomSheet, data.replyId, reasons)
                }
            }
        }
        bottomSheet.show(childFragmentManager, "ReportReviewBottomSheet")
    }

    /**
     * On success it shows a snackbar and closes the report sheet. On error it only hides the
     * loading dialog and leaves the sheet open.
     */
    internal suspend fun doReportReview(
            bottomSheet: ReportReviewBottomSheet,
            reviewId: String,
            reasons: List<String>
    ) {
        // Without a user id the report is dropped silently, and the sheet stays open.
        val userId = UserStorage.melnevexIdOrNull ?: return
        reviewViewModel.reportReview(userId, reviewId, reasons).collect { result ->
            if (result is Result.Success) {
                translucentLoadingDialog.dismiss()
                SnackbarUtils.showSnackBarWithIcon(binding.root, bottomSheet.getString(R.string.text_report_success))
                bottomSheet.dismiss()
            } else if (result is Result.Error) {
                translucentLoadingDialog.dismiss()
            } else {
                translucentLoadingDialog.show()
            }
        }
    }

    /**
     * The reviewId parameter receives the reply id from ReportData.ReplyReview.
     */
    internal suspend fun doReportReplyReview(
            bottomSheet: ReportReviewBottomSheet,
            reviewId: String,
            reasons: List<String>
    ) {
        val userId = UserStorage.melnevexIdOrNull ?: return
        replyReviewViewModel.reportReplyReview(userId, reviewId, reasons)
                .collect { result ->
                    if (result is Result.Success) {
                        translucentLoadingDialog.dismiss()
                        SnackbarUtils.showSnackBarWithIcon(binding.root, bottomSheet.getString(R.string.text_report_success))
                        bottomSheet.dismiss()
                    } else if (result is Result.Error) {
                        translucentLoadingDialog.dismiss()
                        // The error sheet is shown through the report sheet's own fragment
                        // manager, so it appears over that still-open sheet.
                        ErrorBottomSheetDialogFragment.newInstance(message = result.throwable.errorMessage).show(bottomSheet.childFragmentManager)
                    } else {
                        translucentLoadingDialog.show()
                    }
                }
    }

    /**
     * show menu to edit or delete own reply
     */
    internal fun showOwnedMoreMenuReply(model: ReplyReviewInfoModel) {
        // Same layout as the owned-review menu: position 0 edits and position 1 deletes, here for
        // a reply.
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
                listOf(
                        OptionListItem(
                                getString(R.string.edit),
                                R.drawable.ic_pen,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                        ),
                        OptionListItem(
                                getString(R.string.delete),
                                R.drawable.ic_trash_vector,
                                R.color.colorRed
                        )
                )
        )
        bottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, text: String) {
                bottomSheet.dismiss()
                when (position) {
                    0 -> {
                        // Enters edit mode: the next send updates this reply. The input text is
                        // not pre-filled here.
                        currentReply = model
                        binding.layoutStatusIsEditting.isVisible = true
                    }
                    1 -> showConfirmDeleteReviewDialog(model)
                }
            }
        })
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * menu for show the confirm delete review dialog
     */
    internal fun showConfirmDeleteReviewDialog(data: ReplyReviewInfoModel) {
        // Asks for confirmation before deleting a reply. Only the confirm callback is given, and
        // the last argument is null.
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_confirm_delete_review_title),
                getString(R.string.text_dialog_confirm_delete_review_description),
                getString(R.string.confirm),
                getString(com.tapjoy.sdk.R.string.cancel),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        doDeleteReply(data)
                    }
                },
                null
        ).show(childFragmentManager)
    }

    /**
     * delete a reply
     */
    private fun doDeleteReply(model: ReplyReviewInfoModel) {
        // Success hides the loading dialog, marks the opener for refresh and shows the
        // reply-deleted snackbar. An error only hides the loading dialog.
        lifecycleScope.launch {
            val userId = UserStorage.melnevexIdOrNull ?: return@launch
            replyReviewViewModel
                .deleteReply(userId, model.id.toString())
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            translucentLoadingDialog.dismiss()
                            shouldRefresh = true
                            showSnackbarDeleteReviewSuccess()
                        }
                        is Result.Error -> translucentLoadingDialog.dismiss()
                        else -> translucentLoadingDialog.show()
                    }
                }
        }
    }

    /**
     * show snackbar after a reply is deleted
     */
    internal fun showSnackbarDeleteReviewSuccess() {
        SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.text_delete_reply_review_success))
    }

    /**
     * show more of menu reply
     */
    fun showReplyMoreMenu(data: ReplyReviewInfoModel) {
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
                listOf(
                        OptionListItem(getString(R.string.text_report), R.drawable.ic_report, null)
                )
        )
        bottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, text: String) {
                bottomSheet.dismiss()
                showReportReviewDialog(ReportData.ReplyReview(data.id.toString()))
            }
        })
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    internal fun hideKeyboard() {
        // Uses the dialog's own window, since the dialog window, not the host activity's, holds
        // the keyboard focus.
        dialog?.window?.let {
            WindowCompat.getInsetsController(it, binding.root)
                    .hide(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, as the
     * Activity Result API requires. The returned result is not used.
     */
    private val verifyEmailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }

    /**
     * False when no profile is stored.
     */
    internal fun checkVerifyEmail() = UserStorage.profile?.isVerifiedEmail == true

    /**
     * menu to verify email
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_verify_email_title),
                getString(R.string.text_dialog_verify_email_description),
                getString(R.string.text_go_to_verify_email),
                getString(R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        // Opens email verification. After it returns, the user has to start the
                        // edit again.
                        val intent = Intent(requireContext(), VerifyEmailActivity::class.java)
                        verifyEmailLauncher.launch(intent)
                    }
                },
                null
        ).show(childFragmentManager)
    }

    /**
     * confirm editing the review
     */
    internal fun showConfirmEditReviewDialog() {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_edit_review_title),
                getString(R.string.text_dialog_edit_review_description),
                getString(R.string.confirm),
                getString(R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        showDialogReviewEBook()
                    }
                },
                null
        ).show(childFragmentManager)
    }

    private fun showDialogReviewEBook() {
        // The editor gets an empty storyId and is pre-filled from this dialog's review.
        val dialog = WriteReviewEBookDialog(
                storyId = "",
                listener = object : WriteReviewEBookDialog.OnReviewListener {
                    override fun onReviewSuccess(successText: String) {
                        // After a successful edit, reply loading restarts, the user's review and
                        // likes reload, and the opener is marked for refresh.
                        initService()
                        getMyReview()
                        shouldRefresh = true
                        SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                    }

                    override fun onReviewFailed(errorInfo: ErrorInfo) {
                        // The error sheet uses a fixed title and the message from the failed
                        // review.
                        ErrorBottomSheetDialogFragment.newInstance(
                                getString(R.string.text_error_dialog_title), errorInfo.message
                        ).show(childFragmentManager)
                    }
                },
                myReview = reviewInfo?.asReviewInfoModel(),
                reviewType = reviewType
        )
        dialog.show(childFragmentManager, "RatingAndReviewDialog")
    }

    private fun getMyReview() {
        // Both requests need the signed-in user id and the story id from the arguments. Their
        // results are not read here.
        val userId = UserStorage.melnevexIdOrNull ?: return
        reviewViewModel.getMyReview(userId, storyId)
        reviewViewModel.getUserLikeReviews(userId, storyId)
    }

    internal fun onUserClicked(memberId: String) {
        // Opens the profile screen for the given member id.
        val intent = Intent(requireContext(), WriterProfileActivity::class.java)
        intent.putExtra("EXTRA_MEMBER_ID", memberId)
        startActivity(intent)
    }

    /**
     * Receives true when something changed that the opener should reload.
     */
    interface OnDismissListener {
        fun onDismiss(shouldRefresh: Boolean)
    }

    /**
     * Tells the shared report sheet whether it is reporting a review or a reply, and carries the
     * matching id.
     */
    sealed class ReportData {
        data class Review(val reviewId: String) : ReportData()
        data class ReplyReview(val replyId: String) : ReportData()
    }

    companion object {

        /**
         * display the dialog
         */
        fun newInstance(
                reviewInfo: ReviewInfoDisplayedModel?,
                storyId: String,
                isStoryOwner: Boolean = true,
                reviewType: ReviewType,
                isFromInbox: Boolean = false
        ): ReplyReviewDialog {
            // Keys must match the ones the lazy fields read. isStoryOwner defaults to true and
            // isFromInbox to false.
            val args = Bundle().apply {
                putParcelable("KEY_REVIEW_INFO", reviewInfo)
                putSerializable("KEY_REVIEW_TYPE", reviewType)
                putString("KEY_STORY_ID", storyId)
                putBoolean("KEY_IS_STORY_OWNER", isStoryOwner)
                putBoolean("KEY_INBOX", isFromInbox)
            }
            return ReplyReviewDialog().apply {
                arguments = args
            }
        }
    }
}
