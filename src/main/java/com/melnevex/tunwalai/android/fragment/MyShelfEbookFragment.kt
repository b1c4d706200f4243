/*
 * Shows the signed-in user's purchased ebooks as a searchable, sortable list or grid, and lets the
 * user download, update, delete, review and bulk-delete local copies. The shelf comes from
 * EbookWriterAPI or, offline, from a per-user JSON cache, and is turned into originalList;
 * refreshSort filters that by the search text, orders it by the chosen sort and rebuilds
 * hashMapEbookInfo, whose insertion order is the order the adapter shows. Downloads run as chained
 * WorkManager jobs: an observer on their shared tag feeds progress into the rows and reloads the
 * shelf once every job has finished. Sort direction, sort choice and the downloaded-first switch
 * are kept in LibraryPref under the key "MY_EBOOK", and initInstance wires all of this once the
 * view exists.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.utils.AppConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.shared.models.EbookZipFileModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryEbookSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilterEbook
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.flow.myshelf.ebook.MyShelfEbookViewModel
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.EbookUserPref
import utils.StorageUtil

/**
 * Shelf screen for purchased ebooks. It also acts as the sort dialog's Delegate, so choosing a
 * sort in LibraryEbookSortDialogFragment comes back through onChangeSort.
 */
class MyShelfEbookFragment : EbookLibraryFragmentV2(), NavHomeInterface,
    LibraryEbookSortDialogFragment.Delegate {
    /**
     * Read once, on first use, from AppConfig; getLibrary stops early when its numeric id is
     * missing, while stampFileJson and loadOffline dereference it with !! and so need it to be
     * set.
     */
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }

    companion object {
        /**
         * Request codes that onActivityResult checks: a successful return for GO_TO_WISHLIST
         * switches the bottom navigation to the ebook tab, and any return for GO_TO_SHOP refreshes
         * the download state of the rows.
         */
        private const val GO_TO_WISHLIST = 106
        private const val GO_TO_SHOP = 107

        /**
         * Attaches an empty arguments Bundle; the fragment reads no arguments.
         */
        fun newInstance(): Fragment {
            val fragment = MyShelfEbookFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Scoped to the activity, so edit mode, grid mode, the bottom-navigation subject and the shelf
     * count are shared with the host and its other fragments.
     */
    private val viewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Scoped to this fragment; it is used to load the profile after email verification and the
     * user's own review.
     */
    private val myShelfEbookViewModel: MyShelfEbookViewModel by viewModel()

    internal var adapterSelect = 0

    /**
     * Id of the ebook whose review action was last tapped.
     */
    internal var ebookIdSelect = 0L
    /**
     * Mirrors the "downloaded on top" switch and its stored preference; when true, refreshSort
     * moves rows that have a local copy ahead of the rest.
     */
    var isEnableSortHaveDownload = false
    /**
     * Set by refreshSort and checkEmpty when there is nothing to select (empty shelf or a search
     * with no match), and passed to viewModel.ebookMode after deletes and on page focus.
     */
    var isMultiDisable = false
    /**
     * True only while a search has been submitted from the keyboard; it chooses the "search
     * results" wording of the item count over the plain count.
     */
    var isSearchCtrl = false
    internal var myShelfEbookAdapter: MyShelfEbookAdapter? = null
    internal var imgCoverUrl = ""
    /**
     * Every shelf entry, keyed by ebook id, as last loaded from the server or the cache. Deletes
     * only change their haveCacheFile flag, and only removeFromReadHistory and a reload take
     * entries out.
     */
    internal var originalList = LinkedHashMap<Int, MyShelfEbookAdapter.Data>()
    /**
     * The filtered and sorted view of originalList that is submitted to the adapter. It is rebuilt
     * from scratch by each refreshSort, so its iteration order is the on-screen order and its
     * isChecked flags are the current selection.
     */
    internal val hashMapEbookInfo = LinkedHashMap<Int, MyShelfEbookAdapter.Data>()
    var currentSearchText: String = ""
    var isReverse = true
    /**
     * Replaced by onChangeSort, which initInstance calls with the stored sort choice before the
     * first list is shown.
     */
    private var sort = SortFilterEbook(SortLibraryEbook.defaultMyEbook())

    /**
     * Runs whatever the verification screen returned, so the profile (and with it the
     * verified-email flag that checkVerifyEmail reads) is reloaded every time the user comes back,
     * provided an id is stored.
     */
    private val verifyEmailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@registerForActivityResult
        myShelfEbookViewModel.getProfileInfo(melnevexId)
    }

    /**
     * Starts a download for one ebook: the row's progress is set to 0 straight away, so it shows a
     * started download before the worker reports anything.
     */
    internal fun downloadEbook(downloadPath: String, url: String, ebookId: Long) {
        lifecycleScope.launch {
            myShelfEbookAdapter?.updateProgress(ebookId.toInt(), 0)
        }

        // The keys "input_url" and "input_download_path" must match what DownloadEbookWorker reads
        // from its input data.
        val data = workDataOf("input_url" to url, "input_download_path" to downloadPath)

        // Both requests carry the ebook id and "tag_download_ebook", so the tag observer in
        // initInstance and updateMyShelfAdapterFromWorker see the whole chain; only the unzip
        // request also carries "tag_unzip_ebook", which is how the observer tells the last step
        // apart.
        val downloadEBookWorkRequest =
            OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                .setInputData(data)
                .addTag(ebookId.toString())
                .addTag("tag_download_ebook")
                .build()

        val unzipEBookWorkRequest =
            OneTimeWorkRequest.Builder(UnzipEbookWorker::class.java)
                .addTag(ebookId.toString())
                .addTag("tag_download_ebook")
                .addTag("tag_unzip_ebook")
                .build()

        // WorkManager starts the unzip only after the download succeeds, and it passes the
        // download's output data in as the unzip's input; if the download fails, the unzip step
        // does not run.
        WorkManager.getInstance(requireContext())
            .beginWith(downloadEBookWorkRequest)
            .then(unzipEBookWorkRequest)
            .enqueue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * Zero until initInstance has created the adapter.
     */
    override fun getAdapterCount(): Int {
        return myShelfEbookAdapter?.itemCount ?: 0
    }

    override fun getAdapterSelectCount(): Int {
        return myShelfEbookAdapter?.counter?.counterSelection ?: 0
    }

    /**
     * Result callback for activities started with the GO_TO_WISHLIST and GO_TO_SHOP request codes;
     * other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GO_TO_WISHLIST) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
            }
        } else if (requestCode == GO_TO_SHOP) {
            // Waits until the fragment is resumed, reads the work state on a background dispatcher
            // because that call blocks, and then redraws the rows on the main thread.
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.Default) {
                    updateMyShelfAdapterFromWorker()
                }
                myShelfEbookAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the write-review dialog for one ebook, prefilled from the user's existing review when
     * there is one; success shows a snackbar and failure shows the error message as a long toast.
     */
    internal fun showDialogReviewEBook(
        IssueId: String,
        myReview: ReviewInfoResponseModel?
    ) {
        val dialog = WriteReviewEBookDialog(
            IssueId,
            object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    Toast.makeText(context, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                }
            },
            myReview?.toReviewInfoModel(-1),
            ReviewType.Ebook
        )
        dialog.show(childFragmentManager, "RatingAndReviewDialog")
    }


    /**
     * Fetches the user's own review for the ebook behind a blocking progress dialog and then opens
     * the review dialog. The loading dialog is dismissed on every result, but the review dialog
     * opens only on Result.Success.
     */
    fun getMyReviewAndShowDialog(ebookId: String) {
        val loadingDialog = ProgressDialog.show(requireContext(), "Loading", "Please wait...")
        lifecycleScope.launch {
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
            myShelfEbookViewModel.getMyReviewFlow(melnevexId, ebookId).collect { result ->
                loadingDialog.dismiss()
                if (result is Result.Success) {
                    showDialogReviewEBook(ebookId, result.data)
                }
            }
        }
    }


    @SuppressLint("InflateParams")
    private fun initInstance() {
        // Each LibraryPref read returns a pair, and only its second value, the stored setting for
        // "MY_EBOOK", is used here.
        val pair = LibraryPref.reversePref(requireContext(), "MY_EBOOK")
        isReverse = pair.second

        val stickyPair = LibraryPref.stickyPref(requireContext(), "MY_EBOOK")
        binding.layoutSearAndSort.switchText.isChecked = stickyPair.second
        isEnableSortHaveDownload = stickyPair.second

        // The arrow icon shows the direction: up while isReverse is true, down while it is false.
        // The click listener below keeps icon, field and preference in step.
        if (isReverse) binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        else binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)

        // Edit mode is shared through the activity view model. Entering it turns off
        // pull-to-refresh and search and shows the select-all bar with a count of 0; leaving it
        // clears every selection in the adapter and turns search back on.
        viewModel.isEnableEditMode.observe(viewLifecycleOwner) {
            myShelfEbookAdapter?.setIsEditMode(it)
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = VISIBLE
                binding.layoutActionMultiSelect.visibility = VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    String.format(getString(R.string.select_number_item), 0)
                binding.layoutSearAndSort.layoutSelectAll.visibility = VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_disable_search_library)

            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = GONE
                binding.layoutActionMultiSelect.visibility = GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = GONE
                myShelfEbookAdapter?.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_search_library)
            }
            checkSelectAllItemInLibrary()
            // With no rows there is nothing to act on, so the bulk-action bar stays hidden even in
            // edit mode.
            if (getAdapterCount() == 0) binding.layoutActionMultiSelect.visibility =
                GONE
            binding.layoutSearAndSort.txtChapterCount.text = if (isSearchCtrl) {
                String.format(
                    getString(R.string.search_number_item),
                    getAdapterCount()
                )
            } else {
                String.format(
                    getString(R.string.number_item),
                    getAdapterCount()
                )
            }
        }


        // The sort dialog starts from the current choice and reports a new one back through
        // onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            val dialog = LibraryEbookSortDialogFragment.withCurrentFilter(sort)
            dialog.myEbookPage()
            dialog.show(childFragmentManager, "LibraryEbookSortDialog")
        }

        // The search is applied only when the keyboard's search key is pressed, not while typing.
        // Returning true consumes the action so the editor does not handle it again.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    currentSearchText =
                        binding.layoutSearAndSort.editTextToolBarSearch.text?.toString()
                            ?: ""

                    isSearchCtrl = true
                    refreshSort()
                    binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                    true
                }
                else -> false
            }
        }
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // Only the change to an empty field matters here: clearing the text by hand undoes the
            // search, just as the clear button does.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText =
                        binding.layoutSearAndSort.editTextToolBarSearch.text?.toString()
                            ?: ""
                    isSearchCtrl = false
                    viewModel.ebookMode(false)
                    refreshSort()

                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })

        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()

            currentSearchText = ""
            viewModel.ebookMode(false)
            isSearchCtrl = false
            refreshSort()
        }

        // Select-all acts on the rows in the adapter, which is the filtered list while a search is
        // active.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            myShelfEbookAdapter?.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(
                getString(R.string.select_number_item),
                myShelfEbookAdapter?.counter?.counterSelection ?: 0
            )

            checkSelectAllItemInLibrary()
        }

        binding.btnCancel.setOnClickListener {
            viewModel.toggleIsEnableEditMode()
        }

        // Counts the checked entries of hashMapEbookInfo for the confirmation message; the files
        // are removed only if the user confirms, by multiDeleteEbook.
        binding.btnDelete.setOnClickListener {
            val dialog = ConfirmDeleteBottomSheetDialogFragment()
            val listSelect =
                LinkedHashMap<Int, MyShelfEbookAdapter.Data>(hashMapEbookInfo.filterValues { it.isChecked })

            dialog.setMessage(
                String.format(
                    getString(R.string.format_multi_delete_ebook_myshelf),
                    listSelect.size
                ))
            dialog.listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    multiDeleteEbook()
                }
            }

            dialog.show(childFragmentManager, "confirmDelete")
        }
        // Flips the sort direction, stores it and re-sorts. For the date sorts true means newest
        // first; for the title sort true means ascending titles.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            if (isReverse) binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            else binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)

            LibraryPref.setReveresePref(requireContext(), isReverse, "MY_EBOOK")
            refreshSort()
        }

        binding.layoutSearAndSort.switchText.text =
            getString(R.string.text_have_download_arrage_top)
        // The switch writes its own preference, so the "downloaded on top" ordering survives the
        // next visit.
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveDownload = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveDownload, "MY_EBOOK")
            refreshSort()
        }

        // Watches every job tagged "tag_download_ebook". Running jobs report the ebook id and a
        // percentage in their progress data; an id of "0" (key missing) is skipped.
        WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData("tag_download_ebook")
            .observe(viewLifecycleOwner) { work ->

                for (w in work) {
                    when (w.state) {
                        WorkInfo.State.RUNNING -> {
                            val ebookId = w.progress.getString("ebook_id") ?: "0"
                            if (ebookId == "0") continue

                            val progress = w.progress.getInt("progress", 0)
                            lifecycleScope.launch {
                                updateEbookProgress(ebookId, progress)
                            }
                        }
                        // Only a finished unzip step updates the row, since a finished download
                        // step is followed by its unzip step.
                        WorkInfo.State.SUCCEEDED -> {
                            val ebookId = w.outputData.getString("ebook_id") ?: "0"
                            val progress = w.outputData.getInt("progress", 0)

                            if (w.tags.contains("tag_unzip_ebook")) {
                                lifecycleScope.launch {
                                    updateEbookProgress(ebookId, progress)
                                }

                                // Reload once every queued work has finished
                                if (work.size == work.filter { it.state.isFinished }.size) {
                                    // Pruning removes finished jobs from WorkManager's records, so
                                    // the tagged list does not keep growing with old entries and
                                    // the "all finished" check only covers new downloads. The
                                    // reload is posted to the RecyclerView so it runs after the
                                    // current layout pass.
                                    WorkManager.getInstance(requireContext()).pruneWork()
                                    binding.recyclerView.post {
                                        getLibrary(false)
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }

        // The grid has 4 columns on large screens and 3 on others.
        val isLargeScreen = resources.getBoolean(R.bool.isLargeScreen)
        val spanCount = if (isLargeScreen) 4 else 3
        val layoutGridManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
        val layoutLinearManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        myShelfEbookAdapter = MyShelfEbookAdapter()

        // The isUIGridMode observer delivers once the view lifecycle has started, after the linear
        // manager set further down, and swaps in the grid manager when grid mode is on.
        viewModel.isUIGridMode.observe(viewLifecycleOwner) {
            if (it) {
                myShelfEbookAdapter?.setLayoutManager(layoutGridManager)
            } else {
                myShelfEbookAdapter?.setLayoutManager(layoutLinearManager)
            }
            binding.recyclerView.layoutManager =
                myShelfEbookAdapter?.layoutManager ?: layoutLinearManager
            myShelfEbookAdapter?.notifyDataSetChanged()
        }

        myShelfEbookAdapter?.setActionSheetListener(object :
            MyShelfEbookAdapter.ActionSheetListener {

            // Refreshes the selection count text, enables delete only while at least one row is
            // checked, and updates the select-all state.
            override fun onSelectItem(countSelected: Int) {
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.select_number_item)?.let {
                        String.format(it, countSelected)
                    }
                view?.findViewById<View>(R.id.btn_delete)?.isEnabled =
                    getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }

            // Checks free space first, then downloads to filesDir/<id>/ebook.zip through the
            // storage listener. For id 42 the path is filesDir/42/ebook.zip.
            override fun download(position: Int, data: MyShelfEbookAdapter.Data) {
                val ebookId = data.id.toString()
                val updateFile =
                    File(File(context?.filesDir, ebookId), "ebook.zip")
                val path = updateFile.absolutePath
                val filePath = requireActivity().applicationContext.filesDir.path

                // Same low-space warning as a first download, then the update is fetched.
                StorageUtil.checkStorage(
                    filePath,
                    EbookItemDownloadStorageListener(this@MyShelfEbookFragment, path, data.id.toLong())
                )
            }


            // Removes the unpacked copy before fetching again.
            // FilenameUtils.getBaseName("ebook.zip") is "ebook", so for id 42 the folder
            // filesDir/42/ebook is deleted and the new zip goes to filesDir/42/ebook.zip.
            override fun update(position: Int, data: MyShelfEbookAdapter.Data) {
                val ebookId = data.id.toString()
                val updateFile =
                    File(context?.filesDir, ebookId)
                val fileZipName = FilenameUtils.getBaseName("ebook.zip")
                val directoryPath = File(updateFile, fileZipName).absolutePath
                val path = File(updateFile, "ebook.zip").absolutePath
                val zipFile = File(directoryPath)
                if (zipFile.exists()) {
                    FileUtils.deleteQuietly(zipFile)
                }
                getPathLoadEBookUrl(path, data.id.toLong())
            }


            // Reviewing is gated twice: a profile whose checkRegisteredDate value is below 3, or
            // no profile at all (taken as 0), gets the insufficient-registration message, and an
            // unverified email gets the verification prompt.
            override fun review(position: Int, data: MyShelfEbookAdapter.Data) {
                ebookIdSelect = data.id.toLong()
                val registeredDate =
                    UserStorage.profile?.checkRegisteredDate() ?: 0L
                if (registeredDate < 3L) {
                    showDialogInsufficientRegisteredTime()
                } else {
                    if (checkVerifyEmail()) {
                        getMyReviewAndShowDialog(data.id.toString())
                    } else {
                        showConfirmVerifyEmailDialog()
                    }
                }
            }

            override fun delete(position: Int, data: MyShelfEbookAdapter.Data) {
                deleteEbook(data)
            }

            // Asks for confirmation before the entry is taken off this screen's lists.
            override fun removeFromFavorite(position: Int, data: MyShelfEbookAdapter.Data) {
                val title = getString(R.string.text_ebook_confirm_remove_read_history_title)
                val alertMessage =
                    getString(
                        R.string.text_ebook_confirm_remove_read_history_description,
                        data.title.orEmpty()
                    )
                val deleteTitle = getString(R.string.delete)
                val cancelTitle = getString(R.string.cancel)

                val alert = ConfirmOptionBottomSheet.newInstance(
                    title = title,
                    description = alertMessage,
                    confirmText = deleteTitle,
                    cancelText = cancelTitle,
                    onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            removeFromReadHistory(data)
                        }
                    }
                )

                alert.show(childFragmentManager)
            }

            override fun open(data: MyShelfEbookAdapter.Data) {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    requireContext(),
                    data.id.toString(),
                    cardThumbnailImage = data.coverImageUrl,
                    source = AmplitudeTrackingController.EventSource.LIBRARY
                )
            }

        })

        // The adapter decides how many columns each item spans in the grid.
        layoutGridManager.spanSizeLookup = myShelfEbookAdapter?.spanSizeLookup

        binding.recyclerView.layoutManager = layoutLinearManager
        myShelfEbookAdapter?.setLayoutManager(layoutLinearManager)
        binding.recyclerView.adapter = myShelfEbookAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Without a connection, the last cached shelf is shown instead.
        if (Util.isInternetAvailable(requireContext())) getLibrary() else loadOffline()

        // A pull-to-refresh drops both lists and any selection before reloading, so rows from the
        // old list are not left checked.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.recyclerView.visibility = View.INVISIBLE
            originalList.clear()
            hashMapEbookInfo.clear()

            myShelfEbookAdapter?.counter?.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.select_number_item)?.let {
                    String.format(
                        it,
                        0
                    )
                }
            view?.findViewById<View>(R.id.btn_delete)?.isEnabled = getAdapterSelectCount() > 0

            checkSelectAllItemInLibrary()

            if (Util.isInternetAvailable(activity)) getLibrary() else loadOffline()
        }

        myShelfEbookAdapter?.setOnItemClickListener(object : MyShelfEbookAdapter.OnItemClickListener {
            // The item's mode and author fields are not used here.
            override fun onItemClick(
                position: Int,
                mode: MyShelfEbookAdapter.Mode,
                authorId: String,
                authorName: String,
                data: MyShelfEbookAdapter.Data
            ) {
                // In edit mode a tap toggles the row's checkbox instead of opening the book; if
                // the row's view holder is not laid out, the tap does nothing.
                if (viewModel.isEnableEditMode.value == true) {
                    val checkbox = binding.recyclerView.findViewHolderForAdapterPosition(position)
                        ?.itemView?.findViewById<View>(R.id.check_box) ?: return
                    data.isChecked = !data.isChecked
                    checkbox.performClick()
                } else {
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        requireContext(),
                        data.id.toString(),
                        cardThumbnailImage = data.coverImageUrl,
                        source = AmplitudeTrackingController.EventSource.LIBRARY
                    )
                }
            }
        })

        // Load
        val pair2 = LibraryPref.filterPref(requireContext(), "MY_EBOOK")
        // When a sort choice is stored, its parameter is mapped back to a SortLibraryEbook,
        // falling back to the default; otherwise the current sort is applied. Both paths call
        // onChangeSort, which stores the choice and re-sorts.
        val enable = pair2.first
        if (enable) {
            val ebookSort: SortLibraryEbook = pair2.second?.let { param ->
                LibraryPref.getEbookSort(
                    param
                )
            } ?: SortLibraryEbook.defaultMyEbook()
            onChangeSort(ebookSort)
        } else {
            onChangeSort(
                sort.sortSelect ?: SortLibraryEbook.defaultMyEbook()
            )
        }

        binding.layoutEmptyList.visibility = View.GONE
        binding.layoutEmptyList.title = getString(R.string.txt_empty_shelf_ebook)
        binding.layoutEmptyList.buttonText = getString(R.string.btn_find_ebook)
        binding.layoutEmptyList.setImageResource(R.drawable.tunya_holding_book)
        binding.layoutEmptyList.buttonVisible = true
        // The empty-shelf button sends the user to the ebook tab.
        binding.layoutEmptyList.setOnButtonClickListener {
            viewModel.bottomNavigationSubject.onNext(
                TunwalaiNavigationView.Tab.EBOOK
            )
        }
    }

    /**
     * Rebuilds hashMapEbookInfo from originalList: it filters by the search text, sorts by the
     * chosen field and direction, optionally moves downloaded books first, then submits the map
     * and updates the empty states and count.
     */
    fun refreshSort() {
        hashMapEbookInfo.clear()
        var mutableStoryList: MutableList<MyShelfEbookAdapter.Data> = mutableListOf()
        if (currentSearchText.isNotBlank()) {
            hashMapEbookInfo.clear()
            // Matching is case-insensitive on title or author name; an entry with neither never
            // matches.
            mutableStoryList = originalList.values.filter {
                it.title?.lowercase()?.contains(currentSearchText.lowercase()) ?: false
                        || it.authorName?.lowercase()?.contains(currentSearchText.lowercase())
                ?: false
            }.toMutableList()
            originalList.filterValues { it.title?.contains(currentSearchText) ?: false }
        } else {
            mutableStoryList.addAll(originalList.values)
        }

        when (sort.sortSelect) {
            // sortBy is stable, so the downloaded-first pass keeps the date order within each
            // group. Example with isReverse true: B (newest, downloaded), A (middle, not
            // downloaded), C (oldest, downloaded) first sort to B, A, C, then become B, C, A.
            SortLibraryEbook.FROM_UPDATE -> {
                mutableStoryList.sortWith(if (!isReverse) compareBy<MyShelfEbookAdapter.Data> { it.updateDate } else compareByDescending<MyShelfEbookAdapter.Data> { it.updateDate })
                if (isEnableSortHaveDownload && mutableStoryList.size > 1) {
                    mutableStoryList.sortBy { !it.haveCacheFile }
                }
            }

            SortLibraryEbook.FROM_BUY -> {
                mutableStoryList.sortWith(if (!isReverse) compareBy<MyShelfEbookAdapter.Data> { it.purchaseDate } else compareByDescending<MyShelfEbookAdapter.Data> { it.purchaseDate })
                if (isEnableSortHaveDownload && mutableStoryList.size > 1) {
                    mutableStoryList.sortBy { !it.haveCacheFile }
                }
            }

            SortLibraryEbook.FROM_READ -> {
                mutableStoryList.sortWith(if (!isReverse) compareBy<MyShelfEbookAdapter.Data> { it.lastReadDate } else compareByDescending<MyShelfEbookAdapter.Data> { it.lastReadDate })
                if (isEnableSortHaveDownload && mutableStoryList.size > 1) {
                    mutableStoryList.sortBy { !it.haveCacheFile }
                }
            }

            SortLibraryEbook.FROM_CHAR -> {
                mutableStoryList.sortWith(if (isReverse) compareBy<MyShelfEbookAdapter.Data> { it.title } else compareByDescending<MyShelfEbookAdapter.Data> { it.title })
                if (isEnableSortHaveDownload && mutableStoryList.size > 1) {
                    mutableStoryList.sortBy { !it.haveCacheFile }
                }
            }
            else -> {

            }
        }

        // Ids are unique in originalList, so each entry lands once, in sorted order, in the
        // LinkedHashMap.
        mutableStoryList.forEach {
            hashMapEbookInfo[it.id] = it
        }

        myShelfEbookAdapter?.submitList(hashMapEbookInfo)
        checkEmpty()

        // A search with no match shows the keyword in the not-found layout. An empty result with
        // no search leaves the empty-shelf layout to checkEmpty, which looks at originalList
        // rather than the filtered list.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text =
                currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel.ebookMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }
        binding.layoutSearAndSort.txtChapterCount.text = if (isSearchCtrl) {
            String.format(
                getString(R.string.search_number_item),
                myShelfEbookAdapter?.itemCount
            )
        } else {
            String.format(
                getString(R.string.number_item),
                myShelfEbookAdapter?.itemCount
            )
        }
    }

    private fun checkVerifyEmail(): Boolean {
        return UserStorage.profile?.isVerifiedEmail == true
    }

    /**
     * Asks for confirmation, then deletes the book's whole folder filesDir/<fileName base name>
     * and recomputes its downloaded flag. If the folder does not exist, nothing changes and no
     * snackbar is shown.
     */
    private fun deleteEbook(data: MyShelfEbookAdapter.Data) {
        val dialog = ConfirmDeleteBottomSheetDialogFragment()
        dialog.setMessage(
            String.format(getString(R.string.format_delete_ebook_myshelf), data.title))

        dialog.listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
            override fun confrimDelete() {
                val file =
                    File(context?.filesDir, FilenameUtils.getBaseName(data.fileName))
                if (file.exists()) {
                    FileUtils.deleteDirectory(file)
                    myShelfEbookAdapter?.notifyDataSetChanged()
                    val listOfBook =
                        originalList.filterValues { info ->
                            info.id == data.id
                        }
                    listOfBook.values.forEach {
                        val lastReadFile =
                            File(
                                requireContext().filesDir,
                                "${it.id}"
                            )
                        // After the folder is gone this is false, so the downloaded-first sort and
                        // the row's state both treat the book as not downloaded.
                        it.haveCacheFile =
                            File(lastReadFile.path, FilenameUtils.getBaseName("ebook.zip")).exists()
                    }
                    refreshSort()
                    val removeFile = getString(R.string.delete_snack_my_ebook)
                    showCustomSnackbar(removeFile)
                }
            }
        }
        dialog.show(childFragmentManager, "confirmDelete")
    }

    /**
     * The verify screen is started through verifyEmailLauncher, so the profile is reloaded when
     * the user returns; cancelling only closes the sheet.
     */
    private fun showConfirmVerifyEmailDialog() {
        val alert = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.text_dialog_verify_email_title),
            description = getString(R.string.text_dialog_verify_email_description),
            confirmText = getString(R.string.text_go_to_verify_email),
            cancelText = getString(R.string.text_not_now),
            onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(Intent(requireContext(), VerifyEmailActivity::class.java))
                }
            },
            onCancelListener = null
        )

        alert.show(childFragmentManager)
    }


    private fun showDialogInsufficientRegisteredTime() {
        val errorDialog = ErrorBottomSheetDialogFragment.newInstance(
            message = getString(R.string.text_dialog_review_insufficient_registered_date)
        )

        errorDialog.show(childFragmentManager)
    }


    /**
     * Deletes the local folders of every checked row in the current view, unchecks them, leaves
     * edit mode and shows one snackbar. Rows whose folder is missing are still unchecked but keep
     * their downloaded flag.
     */
    @SuppressLint("InflateParams")
    internal fun multiDeleteEbook() {
        // Block touches while the files are being deleted
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // Only the checked rows in hashMapEbookInfo are deleted, which means only the ones visible
        // under the current search.
        val filterSelectList = hashMapEbookInfo.values.filter { it.isChecked }.toMutableList()

        // With nothing checked it returns at once, and the touch block must be lifted here as
        // well.
        if (filterSelectList.isEmpty()) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }

        var lastReadFile: File?
        filterSelectList.forEach { info ->
            lastReadFile = context?.filesDir
            val file = File(lastReadFile, FilenameUtils.getBaseName(info.fileName))

            if (file.exists()) {
                FileUtils.deleteDirectory(file)
                myShelfEbookAdapter?.notifyDataSetChanged()
                // Recomputed after deleting, so it is false once the folder is gone.
                info.haveCacheFile = file.exists()
            }
            info.isChecked = false
        }

        refreshSort()
        // Leaving edit mode here also clears the adapter's selection through the edit-mode
        // observer.
        viewModel.toggleIsEnableEditMode()
        binding.layoutSearAndSort.txtChapterCount.text = if (isSearchCtrl) {
            String.format(
                getString(R.string.search_number_item),
                myShelfEbookAdapter?.itemCount
            )
        } else {
            String.format(
                getString(R.string.number_item),
                myShelfEbookAdapter?.itemCount
            )
        }
        // Touches are allowed again only after every folder has been deleted and the list has been
        // re-sorted.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        checkEmpty()
        viewModel.ebookMode(isMultiDisable)
        val removeFile = getString(R.string.delete_snack_my_ebook)
        showCustomSnackbar(removeFile)
    }

    /**
     * Loads the shelf from the server; does nothing when the user has no numeric id. On success it
     * first writes the JSON cache and then builds the list, and on any error it falls back to that
     * cache.
     */
    private fun getLibrary(progressbar: Boolean = true) {
        binding.swipeRefreshLayout.isRefreshing = true

        val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        EbookWriterAPI.getInstance()
            .getLibrary(melnevexNumericId,
                object : IRequestListener<BaseEBookLibrary> {
                    // The callback may arrive after the fragment has left its activity, so views
                    // are touched only while it is still attached.
                    override fun onComplete(model: BaseEBookLibrary) {
                        originalList.clear()
                        hashMapEbookInfo.clear()

                        if (activity != null) {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            binding.swipeRefreshLayout.isRefreshing = false
                            stampFileJson(model)
                            setEbookList(model)

                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        loadOffline()
                    }
                })
    }

    /**
     * Turns the API model into adapter rows in originalList, then sorts, publishes the count and
     * redraws. It returns early on a null model or on missing data or items, leaving the current
     * list as it is.
     */
    private fun setEbookList(model: BaseEBookLibrary?) {
        if (model == null) return
        val modelList = model.data?.items?.sortedByDescending { it.id } ?: return
        // Last-read times come from local preferences for the current user. A book with no entry
        // gets an empty lastReadDate string, which sorts before any non-empty value in ascending
        // order.
        val listOfLastRead =
            EbookUserPref.getLastRead(requireContext(), UserStorage.getMelnevexId().toString())
                ?: arrayListOf()
        modelList.forEach { data ->
            originalList[data.id] = MyShelfEbookAdapter.Data().apply {
                // fileName is the ebook id, which matches the folder filesDir/<id> that
                // deleteEbook removes.
                fileName = data.id.toString()
                id = data.id
                title = data.title
                coverImageUrl = data.coverImageUrl
                tag = data.tag
                authorName = data.authorName
                // A missing author id is stored as "0" and a missing exclusive type as
                // NoneExclusive, so the adapter always receives values.
                authorId = data.authorId?.toString() ?: "0"
                updateDate = data.updateDate
                purchaseDate = data.purchaseDate
                val item = listOfLastRead.firstOrNull {
                    it.storyId == data.id.toString()
                }
                lastReadDate = item?.lastAccessTime ?: ""
                haveCacheFile =
                    checkFileExits(data)
                exclusiveType = data.exclusiveType ?: ExclusiveType.NoneExclusive
            }
        }
        viewModel.ebookMode(modelList.isEmpty())
        refreshSort()
        // Published after refreshSort, so while a search is active the shared count is the
        // filtered row count.
        viewModel.myShelfEbookCount.value = myShelfEbookAdapter?.itemCount
        // An empty shelf switches the list to a one-column grid, for both the RecyclerView and the
        // adapter.
        if (model.data.items.size == 0) {
            val layoutGridManager =
                GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutGridManager
            myShelfEbookAdapter?.setLayoutManager(layoutGridManager)
        }
        myShelfEbookAdapter?.notifyDataSetChanged()
    }


    /**
     * Treats a book as downloaded when its unpacked folder filesDir/<id>/ebook exists; the zip
     * file alone does not count.
     */
    private fun checkFileExits(data: EbookLibraryInfo): Boolean {
        val ebookId = data.id.toString()
        val updateFile =
            File(requireContext().filesDir, ebookId)
        val fileZipName = FilenameUtils.getBaseName("ebook.zip")
        return File(updateFile, fileZipName).exists()
    }

    /**
     * Writes the whole server response as JSON to filesDir/cacheEBook<numericId>.json, one file
     * per user, which loadOffline reads back. Write failures are sent to Crashlytics and otherwise
     * ignored.
     */
    private fun stampFileJson(
        response: BaseEBookLibrary
    ) {
        val callBackResponse = Gson().toJson(response)
        val fileName = "cacheEBook${userInfoModel!!.authorizeModel.melnevexNumericId}.json"
        val lastReadFile = context?.filesDir
        val file = File(lastReadFile, fileName)
        try {
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(callBackResponse.toByteArray())
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shows the cached shelf for the current user. With no cache file nothing is loaded, and a
     * file that fails to parse leaves the model null, so setEbookList returns without changing the
     * list.
     */
    private fun loadOffline() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        var model: BaseEBookLibrary? = null
        val fileName = "cacheEBook${userInfoModel!!.authorizeModel.melnevexNumericId}.json"
        val lastReadFile = context?.filesDir
        val file = File(lastReadFile, fileName)
        if (file.exists()) {
            try {
                model = Gson().fromJson(readCacheFile(file), BaseEBookLibrary::class.java)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            setEbookList(model)
        }
    }


    /**
     * Asks the API for the zip URL behind a progress dialog and starts the download with it. The
     * user id falls back to 0 when missing, the URL falls back to an empty string, and errors only
     * close the dialog.
     */
    internal fun getPathLoadEBookUrl(downloadPath: String, ebookId: Long) {
        val progressdialog = ProgressDialog.show(activity, "Loading", "Please wait...")
        EbookWriterAPI.getInstance().getEBookZipFile(UserStorage.getMelnevexId()?.toInt() ?: 0, ebookId, object :
            IRequestListener<EbookZipFileModel> {
            override fun onComplete(model: EbookZipFileModel) {
                if (model != null) {
                    downloadEbook(downloadPath, model.url.orEmpty(), ebookId)
                    progressdialog.dismiss()
                } else {
                    progressdialog.dismiss()
                }
            }

            override fun onError(error: ErrorInfo) {
                progressdialog.dismiss()
            }
        })
    }

    /**
     * Joins the lines without line breaks, which keeps JSON valid because line breaks in it are
     * only whitespace; forEachLine closes the reader when it ends.
     */
    @Throws(IOException::class)
    private fun readCacheFile(file: File): String {
        val reader = BufferedReader(
            FileReader(
                file
            )
        )
        val text = StringBuilder()
        reader.forEachLine {
            text.append(it)
        }
        return text.toString()
    }

    /**
     * Clearing the search field fires the text watcher, which resets the search state and re-sorts
     * the full shelf.
     */
    override fun clearUIState() {
        viewModel.clearState()

        currentSearchText = ""
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Stores the sort choice, with 1 when it has no params, and relabels the filter button before
     * re-sorting. The sort dialog calls it through the Delegate, and initInstance and
     * focusPageFragment call it directly.
     */
    override fun onChangeSort(sort: SortLibraryEbook) {
        this.sort = SortFilterEbook(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "MY_EBOOK")
        refreshSort()
    }

    /**
     * Looks at the whole shelf rather than the filtered view, so a search with no match still
     * keeps the RecyclerView visible.
     */
    private fun checkEmpty() {
        if (originalList.isEmpty()) {
            binding.layoutEmptyList.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutEmptyList.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Called when the page comes into focus. The load it starts finishes later, so ebookMode here
     * receives the isMultiDisable value from before the reload.
     */
    fun focusPageFragment() {
        checkEmpty()
        if (Util.isInternetAvailable(requireContext())) getLibrary() else loadOffline()
        viewModel.ebookMode(isMultiDisable)
        onChangeSort(
            sort.sortSelect ?: SortLibraryEbook.defaultMyEbook()
        )
    }

    /**
     * Builds a 2000 ms snackbar with an empty text of its own and puts the custom message layout
     * in front of its content, with the close icon hidden.
     */
    fun showCustomSnackbar(text: String) {
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        val customView =
            layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val textView = customView.findViewById<TextView>(R.id.text_view_message_snack)
        textView!!.text = text
        val imgClose = customView.findViewById<ImageView>(R.id.imv_close_snack)
        imgClose!!.visibility = View.GONE
        imgClose!!.setOnClickListener { snackbar.dismiss() }
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }

    /**
     * Called from coroutines launched by the work observer, since it has to suspend on the adapter
     * update.
     */
    private suspend fun updateEbookProgress(ebookId: String, progress: Int) {
        // A non-numeric id matches no row.
        myShelfEbookAdapter?.updateProgress(ebookId.toIntOrNull() ?: return, progress)
    }

    /**
     * Copies the progress of download works still running onto the shelf rows, so a row started
     * before leaving the screen shows its progress on return. Blocks on WorkManager, so it must
     * run off the main thread; the caller notifies the adapter afterwards.
     */
    private fun updateMyShelfAdapterFromWorker() {
        // If the query fails or is interrupted, the rows are left as they are.
        val works = try {
            WorkManager.getInstance(requireContext().applicationContext)
                .getWorkInfosByTag("tag_download_ebook").get()
        } catch (e: Exception) {
            return
        }
        works.filter { it.state == WorkInfo.State.RUNNING }.forEach { w ->
            val ebookId = w.progress.getString("ebook_id")?.toIntOrNull() ?: return@forEach
            val progress = w.progress.getInt("progress", 0)
            // Only rows shown in hashMapEbookInfo are updated. A progress value below 100 means
            // Downloading and 100 or more means Complete; for example, 40 gives Downloading at 40.
            hashMapEbookInfo[ebookId]?.download = MyShelfEbookAdapter.Download(
                if (progress < 100) MyShelfEbookAdapter.DownloadStatus.Downloading
                else MyShelfEbookAdapter.DownloadStatus.Complete,
                progress
            )
        }
    }

    /**
     * The api package has no endpoint for removing an ebook from read history, so the row is only
     * taken off this screen's lists; it comes back on the next server reload.
     */
    private fun removeFromReadHistory(data: MyShelfEbookAdapter.Data) {
        // The entry is removed from both maps so that the following refreshSort cannot bring it
        // back from originalList.
        originalList.remove(data.id)
        hashMapEbookInfo.remove(data.id)
        refreshSort()
    }
}
