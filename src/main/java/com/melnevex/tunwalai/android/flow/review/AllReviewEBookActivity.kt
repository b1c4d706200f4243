/*
 * Shows every review of one story in a paged list under a sorting header, and lets the reader
 * write, edit, delete, like, reply to and report reviews. onCreate reads the story id and intent
 * extras, attaches a ConcatAdapter of a header adapter and a paged review adapter to the
 * RecyclerView, starts the view-model observers, and then calls initService to load the list and
 * the reader's own review. Each user action opens a bottom sheet or dialog whose callback calls
 * back into the activity, which then calls ReviewViewModel. The delete, write and reply paths
 * rerun initService afterwards to reload. Calls returning a Result flow share one pattern: Success
 * and Error dismiss the translucent loader and show a snackbar or error sheet, and every other
 * state shows the loader.
 */
package com.melnevex.tunwalai.android.flow.review

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.ActivityAllReviewEbookBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AllReviewEBookActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate, before setContentView and before any method that touches
     * views, so reading it earlier would throw.
     */
    lateinit var binding: ActivityAllReviewEbookBinding
    /**
     * Decides the write-review path in checkShowEditReviewDialog: non-null asks for edit
     * confirmation, while null opens the write dialog directly. Its model form is also handed to
     * WriteReviewEBookDialog.
     */
    internal var myReview: ReviewInfoDisplayedModel? = null
    internal val translucentLoadingDialog by translucentLoadingDialog()

    /**
     * Read once in onCreate, before initService and observe run. Every load, write and reply call
     * passes this value.
     */
    private var storyId: String = ""
    /**
     * Holds the coroutine collecting the current paging stream, so that a later reload can cancel
     * it first.
     */
    private var allReviewJob: Job? = null
    /**
     * With isolated view types turned off, both wrapped adapters share one view-type space, so any
     * view type id used by both must mean the same kind of view holder. Position 0 of this adapter
     * is the header's first row, which the scroll listener in initValue relies on.
     */
    internal val concatAdapter: ConcatAdapter by lazy {
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        ConcatAdapter(
            config,
            allReviewHeaderAdapter,
            allReviewAdapter.withNetworkStateAdapter(false, false),
        )
    }

    /**
     * Must stay lazy. onSortingClickListener is declared further down, so an eager initializer
     * here would read it before the class body assigns it. It is first built when concatAdapter is
     * created in initValue, after construction has finished.
     */
    internal val allReviewHeaderAdapter by lazy {
        AllReviewHeaderAdapter(onSortingClickListener)
    }

    /**
     * Its click listener is attached later in initValue through setReviewListener, not passed to
     * the constructor.
     */
    internal val allReviewAdapter by lazy {
        ReviewAdapter(isStoryOwner)
    }

    /**
     * Lazy for the same reason as the header adapter: myReviewAdapterListener is declared below
     * this property.
     */
    internal val myReviewAdapter by lazy {
        MyReviewAdapter(isPurchased, myReviewAdapterListener)
    }

    //region EXTRAS
    internal val isPurchased: Boolean by lazy {
        // Falls back to false both when the extra is absent and when there is no intent.
        intent?.getBooleanExtra(
            "isPurchased",
            false
        ) ?: false
    }

    /**
     * Passed to ReviewAdapter and to ReplyReviewDialog, so it must be readable before the list
     * adapter is built.
     */
    val isStoryOwner: Boolean by lazy {
        intent?.getBooleanExtra("IS_STORY_OWNER", false) ?: false
    }

    val reviewType: ReviewType by lazy {
        // Any missing extra, or an extra that is not a ReviewType, falls back to Ebook.
        val extraType = intent?.getSerializableExtra("EXTRA_REVIEW_TYPE")
        if (extraType is ReviewType) extraType else ReviewType.Ebook
    }

    /**
     * Resolved through Koin on first access, at which point reviewType is read from the intent.
     * Because of this, the view model cannot be touched before the activity has its intent.
     */
    internal val mViewModel: ReviewViewModel by viewModel { parametersOf(reviewType) }
    /**
     * Registered during construction because result launchers must be registered before the
     * activity reaches STARTED. The empty callback means that returning from VerifyEmailActivity
     * triggers nothing here.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.REVIEW_EBOOK.screenName

    /**
     * Order matters here. initValue attaches the adapters before initService starts submitting
     * paging data, and observe runs before initService so that the loading state and the reader's
     * review state are already being collected when loading begins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllReviewEbookBinding.inflate(layoutInflater)
        storyId = intent.getStringExtra("EXTRA_STORY_ID") ?: ""
        setContentView(binding.root)
        initView()
        initValue()
        observe()
        initService()
    }

    /**
     * Reloads both data sources: the paged list with the sorting currently stored in the view
     * model, then the reader's own review. It runs at creation and again after a delete, a
     * successful write, or a reply dialog that asks for a refresh.
     */
    internal fun initService() {
        getAllReviewEBook(mViewModel.sorting)
        getMyReview()
    }

    /**
     * Cancelling the previous job stops the old stream from submitting stale pages into the same
     * adapter. For example, after switching sorting, only the new sorting's pages reach the
     * adapter. submitData suspends while a generation is active, so the collection is kept in its
     * own job.
     */
    private fun getAllReviewEBook(sorting: ReviewSorting) {
        allReviewJob?.cancel()
        allReviewJob = lifecycleScope.launch {
            mViewModel.getAllReview(storyId, sorting).collect { pagingData ->
                allReviewAdapter.submitData(pagingData)
            }
        }
    }

    /**
     * Used only for the reader's own review. It differs from reviewAdapterListener only in the
     * spoiler toggle, which flips a single my-review flag and needs no review id.
     */
    private val myReviewAdapterListener = object : ReviewAdapter.OnReviewListener {
        override fun onUserClick(info: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.onUserClicked(info)
        }

        override fun onIconMoreClick(info: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.onReviewIconMoreClicked(info)
        }

        override fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.mViewModel.toggleMyReviewShowSpoiled()
        }

        override fun onReplyClick(info: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.openReplyReviewDialog(info)
        }

        override fun onLikeClick(info: ReviewInfoDisplayedModel, isLiked: Boolean) {
            this@AllReviewEBookActivity.toggleLikeClicked(info, isLiked)
        }
    }

    /**
     * Listener for the paged list. The spoiler toggle passes the row's review id so that only that
     * review changes, and the position argument is ignored.
     */
    private val reviewAdapterListener = object : ReviewAdapter.OnReviewListener {
        override fun onUserClick(info: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.onUserClicked(info)
        }

        override fun onIconMoreClick(info: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.onReviewIconMoreClicked(info)
        }

        override fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.mViewModel.toggleSpoiled(data.id)
        }

        override fun onReplyClick(info: ReviewInfoDisplayedModel) {
            this@AllReviewEBookActivity.openReplyReviewDialog(info)
        }

        override fun onLikeClick(info: ReviewInfoDisplayedModel, isLiked: Boolean) {
            this@AllReviewEBookActivity.toggleLikeClicked(info, isLiked)
        }
    }

    /**
     * The selected sorting passed by the header is ignored. The sheet opened here reads the
     * current sorting from the view model instead.
     */
    private val onSortingClickListener = object : AllReviewHeaderAdapter.OnSortingClickListener {
        override fun onClick(sorting: ReviewSorting) {
            this@AllReviewEBookActivity.showSortingBottomSheet()
        }
    }

    /**
     * A missing profile counts as unverified.
     */
    internal fun checkVerifyEmail(): Boolean {
        val profile = UserStorage.profile

        return profile?.isVerifiedEmail ?: false
    }

    /**
     * Starts four independent collectors. Only the loading one is wrapped in repeatOnLifecycle;
     * the others run on lifecycleScope until the activity is destroyed.
     */
    private fun observe() {
        lifecycleScope.launch {
            // The collected state is handled by ObserveUiStateCollector, which receives this
            // activity.
            mViewModel.getMyReviewUIState().collect(ObserveUiStateCollector(this@AllReviewEBookActivity))
        }

        lifecycleScope.launch {
            // With collectLatest, a newer loading value cancels handling of the previous one, so
            // the dialog follows the latest state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.isLoading.collectLatest { isLoading ->
                    if (isLoading) {
                        translucentLoadingDialog.show()
                    } else {
                        translucentLoadingDialog.dismiss()
                    }
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.sortingStateFlow.collect(SortingCollector(this@AllReviewEBookActivity))
        }

        // Liked-review state is fetched only for a stored melnevex id. Without one, the coroutine
        // ends at once.
        lifecycleScope.launch {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch
            mViewModel.getUserLikeReviews(melnevexId, storyId)
        }
    }

    /**
     * Opens the same sorting sheet as the header adapter's sorting click.
     */
    override fun initView() {
        binding.includedHeader.dropdownSorting.setOnClickListener {
            showSortingBottomSheet()
        }
    }

    /**
     * Besides the list setup, this wires the toolbar's back arrow to onBackPressed, so that path
     * also runs clearReview.
     */
    override fun initValue() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerViewAllReview.layoutManager = layoutManager
        binding.recyclerViewAllReview.adapter = concatAdapter
        // With no item animator, rows that rebind, such as after a like or spoiler toggle, change
        // in place without the default change animation.
        binding.recyclerViewAllReview.itemAnimator = null
        binding.recyclerViewAllReview.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Visibility only changes on scroll events, so it keeps its layout value until the
                // first scroll. For example, once the header row scrolls off screen the first
                // visible position becomes 1 or more, and the button is hidden.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Show the write-review button only while the list is at its top
                    binding.buttonWriteReview.visibility =
                        if (layoutManager.findFirstVisibleItemPosition() == 0) View.VISIBLE else View.GONE
                }
            }
        )

        // A verified reader goes on to the profile check and the write or edit flow. An unverified
        // reader first gets the verify-email prompt.
        binding.buttonWriteReview.setOnClickListener {
            lifecycleScope.launch {
                if (checkVerifyEmail()) {
                    checkShowEditReviewDialog()
                } else {
                    showConfirmVerifyEmailDialog()
                }
            }
        }
        // Only the paged list adapter gets its listener here.
        allReviewAdapter.setReviewListener(reviewAdapterListener)
    }

    /**
     * Menu for a review written by the current member. The order of the options list has to match
     * the positions handled in the click listener below.
     */
    private fun showOwnedMoreMenu(model: ReviewInfoDisplayedModel) {
        val options =
            listOf(
                OptionListItem(
                    getString(com.melnevex.tunwalai.android.dev.ezy.R.string.edit),
                    com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_pen,
                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                ),
                OptionListItem(
                    getString(com.melnevex.tunwalai.android.dev.ezy.R.string.delete),
                    com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_trash_vector,
                    colorRes = com.melnevex.tunwalai.android.dev.ezy.R.color.colorRed
                ),
            )
        val optionListBottomSheet = OptionListBottomSheetDialogFragment.newInstance(options)
        optionListBottomSheet.setOnOptionItemClickListener(
            object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                override fun onClick(position: Int, text: String) {
                    optionListBottomSheet.dismiss()
                    // Position 0 is Edit and 1 is Delete, matching the options list. Edit goes
                    // through the same profile check as the write button, so with myReview set it
                    // shows the edit confirmation.
                    when (position) {
                        0 -> this@AllReviewEBookActivity.checkShowEditReviewDialog()
                        1 -> this@AllReviewEBookActivity.showConfirmDeleteReviewDialog(model)
                    }
                }
            }
        )
        optionListBottomSheet.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Collects the profile result from the view model. Only a Success emission opens the next
     * dialog; the profile data itself is not used here.
     */
    fun checkShowEditReviewDialog() {
        lifecycleScope.launch {
            mViewModel.getProfileInfo().collect { result ->
                when (result) {
                    is Result.Success -> {
                        translucentLoadingDialog.dismiss()
                        // Chooses editing over writing whenever the reader's own review is known.
                        if (myReview != null) {
                            showConfirmEditReviewDialog()
                        } else {
                            showDialogReviewEBook()
                        }
                    }
                    is Result.Error -> {
                        translucentLoadingDialog.dismiss()
                        ErrorBottomSheetDialogFragment.newInstance(
                            message = result.throwable.getErrorMessage()
                        ).show(supportFragmentManager)
                    }
                    else -> {
                        // Any state other than Success or Error, such as loading, shows the
                        // translucent loader until a final result arrives.
                        translucentLoadingDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Nothing is deleted until the reader confirms in this sheet.
     */
    internal fun showConfirmDeleteReviewDialog(info: ReviewInfoDisplayedModel) {
        val confirmOptionBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_confirm_delete_review_title),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_confirm_delete_review_description),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.confirm),
                getString(com.tapjoy.sdk.R.string.cancel),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    // The review to delete is captured from the menu that opened this sheet.
                    override fun callback() {
                        this@AllReviewEBookActivity.doDeleteReview(
                            info
                        )
                    }
                },
                null,
            )

        confirmOptionBottomSheet.show(supportFragmentManager)
    }

    /**
     * Does nothing when no melnevex id is stored. After a successful delete, both lists are
     * reloaded.
     */
    private fun doDeleteReview(model: ReviewInfoDisplayedModel) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launch {
            // The review id is sent as a string. Only Success reloads both lists through
            // initService; Error leaves the lists as they are.
            mViewModel.deleteReview(melnevexId, model.id.toString())
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            translucentLoadingDialog.dismiss()
                            showSnackbarDeleteReviewSuccess()
                            initService()
                        }
                        is Result.Error -> {
                            translucentLoadingDialog.dismiss()
                            ErrorBottomSheetDialogFragment.newInstance(
                                message = result.throwable.getErrorMessage()
                            ).show(supportFragmentManager)
                        }
                        else -> {
                            translucentLoadingDialog.show()
                        }
                    }
                }
        }
    }

    /**
     * Confirming opens VerifyEmailActivity through the pre-registered launcher, whose empty result
     * callback means nothing reloads on return.
     */
    internal fun showConfirmVerifyEmailDialog() {
        val verifyEmailBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_verify_email_title),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_verify_email_description),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_go_to_verify_email),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        this@AllReviewEBookActivity.verifyEmailLauncher.launch(
                            Intent(
                                this@AllReviewEBookActivity,
                                VerifyEmailActivity::class.java
                            )
                        )
                    }
                },
                null,
            )
        verifyEmailBottomSheet.show(supportFragmentManager)
    }

    /**
     * Confirming opens the same write dialog used for a first review; it is prefilled from
     * myReview in showDialogReviewEBook.
     */
    internal fun showConfirmEditReviewDialog() {
        val confirmEditReviewBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_edit_review_title),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_edit_review_description),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.confirm),
                getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        this@AllReviewEBookActivity.showDialogReviewEBook()
                    }
                },
                null,
            )
        confirmEditReviewBottomSheet.show(supportFragmentManager)
    }

    fun showDialogInsufficientRegisteredTime() {
        val errorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(
                message = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_dialog_review_insufficient_registered_date)
            )
        errorBottomSheetDialogFragment.show(supportFragmentManager)
    }

    /**
     * The snackbar is anchored to the activity's root view.
     */
    fun showSnackbarDeleteReviewSuccess() {
        val message = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_delete_review_success)
        SnackbarUtils.showSnackBarWithIcon(this@AllReviewEBookActivity.binding.root, message)
    }

    /**
     * Passes the reader's existing review when known, or null when there is none. A successful
     * submit reloads both lists before showing the dialog's success text, and a failure shows an
     * error sheet with a fixed title and the returned message.
     */
    fun showDialogReviewEBook() {
        val ratingAndReviewDialog =
            WriteReviewEBookDialog(
                storyId,
                object : WriteReviewEBookDialog.OnReviewListener {
                    override fun onReviewSuccess(successText: String) {
                        this@AllReviewEBookActivity.initService()
                        SnackbarUtils.showSnackBarWithIcon(
                            this@AllReviewEBookActivity.binding.root,
                            successText
                        )
                    }

                    override fun onReviewFailed(errorInfo: ErrorInfo) {
                        val errorBottomSheetDialogFragment =
                            ErrorBottomSheetDialogFragment.newInstance(
                                this@AllReviewEBookActivity.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_error_dialog_title),
                                errorInfo.message
                            )
                        errorBottomSheetDialogFragment.show(this@AllReviewEBookActivity.supportFragmentManager)
                    }
                },
                myReview?.asReviewInfoModel(),
                reviewType
            )
        ratingAndReviewDialog.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Without a stored melnevex id, the reader's review is not requested and myReview-driven
     * behaviour stays on its current value.
     */
    private fun getMyReview() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        mViewModel.getMyReview(melnevexId, storyId)
    }

    /**
     * The sheet preselects the row at the ordinal of the view model's current sorting.
     */
    private fun showSortingBottomSheet() {
        val titleSorting = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_review_sorting_header)
        val sortingList = ReviewSorting.getList(this)
        val radioListBottomSheet =
            RadioListBottomSheet.Companion.newInstance(
                RadioListBottomSheet.RadioListBottomSheetData(
                    header = titleSorting,
                    list = sortingList
                ),
                mViewModel.sorting.ordinal
            )
        radioListBottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
            override fun onChange(position: Int) {
                // The tapped position is mapped back to a sorting, stored in the view model first
                // so that later initService calls use it, and then the list is reloaded at once.
                val sorting = ReviewSorting.get(position)
                this@AllReviewEBookActivity.mViewModel.setSorting(sorting)
                this@AllReviewEBookActivity.getAllReviewEBook(sorting)
            }
        })
        radioListBottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
    }

    /**
     * Opens the profile of the review's author, passing the member id as a string extra.
     */
    private fun onUserClicked(model: ReviewInfoDisplayedModel) {
        val writerProfileIntent = Intent(this@AllReviewEBookActivity, WriterProfileActivity::class.java)
        writerProfileIntent.putExtra("EXTRA_MEMBER_ID", model.memberId.toString())
        startActivity(writerProfileIntent)
    }

    private fun onReviewIconMoreClicked(model: ReviewInfoDisplayedModel) {
        // Ownership is decided by comparing the review's member id, as a string, with the stored
        // member id. With no stored member id the comparison is never equal, so the report menu is
        // shown.
        if (model.memberId.toString() == UserStorage.memberIdOrNull) {
            this@AllReviewEBookActivity.showOwnedMoreMenu(model)
        } else {
            val options =
                listOf(
                    OptionListItem(
                        this@AllReviewEBookActivity.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_report),
                        com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_report,
                        null
                    ),
                )
            val optionListBottomSheet = OptionListBottomSheetDialogFragment.newInstance(options)
            optionListBottomSheet.setOnOptionItemClickListener(
                object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                    // The sheet has a single Report option, so the position is ignored.
                    override fun onClick(position: Int, text: String) {
                        optionListBottomSheet.dismiss()
                        this@AllReviewEBookActivity.showReportReviewDialog(model.id.toString())
                    }
                }
            )
            optionListBottomSheet.show(
                this@AllReviewEBookActivity.supportFragmentManager,
                "OptionListBottomSheetDialogFragment"
            )
        }
    }

    /**
     * Each submit launches its own coroutine on the activity's lifecycleScope, so reporting can be
     * retried after an error.
     */
    fun showReportReviewDialog(reviewId: String) {
        val reportReviewDetailDialog = ReportReviewBottomSheet.newInstance()
        reportReviewDetailDialog.setOnSubmitReportListener(
            object : ReportReviewBottomSheet.OnSendReportListener {
                override fun onSubmitReport(reasons: List<String>) {
                    // The sheet is passed along so that it can be closed only after a successful
                    // report.
                    this@AllReviewEBookActivity.lifecycleScope.launch {
                        doReportReview(reportReviewDetailDialog, reviewId, reasons)
                    }
                }
            }
        )
        reportReviewDetailDialog.show(supportFragmentManager, "ReportReviewBottomSheet")
    }

    suspend fun doReportReview(
        reportSheet: ReportReviewBottomSheet,
        reviewId: String,
        categories: List<String>,
    ) {
        // Reporting is skipped when no melnevex id is stored.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        // On Error the report sheet stays open for another try; on Success it closes after the
        // snackbar is shown.
        mViewModel.reportReview(melnevexId, reviewId, categories)
            .collect { result ->
                when (result) {
                    is Result.Success -> {
                        this.translucentLoadingDialog.dismiss()
                        // The success text is read through the report sheet's own getString.
                        val message = reportSheet.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_report_success)
                        SnackbarUtils.showSnackBarWithIcon(
                            this@AllReviewEBookActivity.binding.root,
                            message
                        )
                        reportSheet.dismiss()
                    }
                    is Result.Error -> {
                        this.translucentLoadingDialog.dismiss()
                        val errorBottomSheetDialogFragment =
                            ErrorBottomSheetDialogFragment.newInstance(
                                message = result.throwable.getErrorMessage()
                            )
                        errorBottomSheetDialogFragment.show(this@AllReviewEBookActivity.supportFragmentManager)
                    }
                    else -> {
                        this.translucentLoadingDialog.show()
                    }
                }
            }
    }

    /**
     * The reply dialog is given the same story id, owner flag and review type as this screen.
     */
    fun openReplyReviewDialog(item: ReviewInfoDisplayedModel) {
        val replyDialog =
            ReplyReviewDialog.newInstance(
                item,
                storyId,
                isStoryOwner = isStoryOwner,
                reviewType
            )
        replyDialog.dismissListener = (object : ReplyReviewDialog.OnDismissListener {
            override fun onDismiss(shouldRefresh: Boolean) {
                // Both lists reload only when the dialog reports a change; a plain dismiss leaves
                // them untouched.
                if (shouldRefresh) {
                    this@AllReviewEBookActivity.initService()
                }
            }
        })
        replyDialog.show(supportFragmentManager, "ReplyReviewDialog")
    }

    /**
     * The boolean is the state to apply: true sends a like and false sends an unlike. Without a
     * stored melnevex id the tap does nothing.
     */
    fun toggleLikeClicked(
        item: ReviewInfoDisplayedModel,
        like: Boolean,
    ) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        if (like) {
            mViewModel.likeReview(melnevexId, item.id.toString())
        } else {
            mViewModel.unlikeReview(melnevexId, item.id.toString())
        }
    }

    /**
     * clearReview runs before the activity finishes, both for system back and for the toolbar
     * arrow. Leaving the screen by any other route skips it.
     */
    override fun onBackPressed() {
        mViewModel.clearReview()
        super.onBackPressed()
    }

    companion object {}
}
