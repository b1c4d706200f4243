/*
 * Shows the current user's comics as a paged list with an end-status filter, a published-count
 * line, a writer-support status label and create buttons. onViewCreated runs initValue, which
 * wires the list, refresh and editor launchers only when AppSetting reports the editor enabled;
 * otherwise a placeholder layout is shown instead. fetchMyStoryAPI is the single reload path: it
 * starts collectors for the paging data and the count, using the current endFilter.
 * Pull-to-refresh, filter changes and results from the editor activities all call it again. The
 * adapter's load state drives the spinner and empty layout, while the shared MyStoryViewModel
 * supplies grid/list mode and registration status.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.FragmentMyStoryComicBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.my_story.comic.MyComicStoryAdapter
import com.melnevex.tunwalai.android.flow.my_story.comic.MyComicStoryListViewHolder
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorActivity
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import misatra.toInt
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyComicStoryFragment : BaseFragment(R.layout.fragment_my_story_comic) {

    /**
     * The declaration order must match the bottom sheet's option list (all, end, not end), because
     * the chosen position indexes values() directly and the sheet is preselected by ordinal. A
     * null filter means no end-status restriction for either query.
     */
    enum class EndFilter(
        @StringRes val stringRes: Int,
        val filter: Boolean?,
    ) {
        All(R.string.text_my_comic_filter_all, null),
        End(R.string.text_my_comic_filter_end, true),
        NotEnd(R.string.text_my_comic_filter_not_end, false)
    }
    companion object {
        /**
         * No arguments are put in the bundle, and none are read back in this fragment.
         */
        fun newInstance(): Fragment {
            val args = Bundle()

            val fragment = MyComicStoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val binding: FragmentMyStoryComicBinding by FragmentViewBindingDelegate(FragmentMyStoryComicBinding::bind)
    /**
     * Scoped to this fragment, while mainViewModel below is shared with the host activity through
     * Koin, so grid mode and writer status come from there.
     */
    private val myComicViewModel: MyComicStoryViewModel by viewModel()
    private val mainViewModel: MyStoryViewModel by sharedViewModel()

    /**
     * Read every time fetchMyStoryAPI runs, so a new choice must be stored here before calling it.
     */
    private var endFilter = EndFilter.All
    private val compositeDisposable = CompositeDisposable()
    /**
     * One adapter per fragment instance; the grid-mode observer also stores the chosen layout
     * manager on it.
     */
    private val myComicStoryAdapter: MyComicStoryAdapter by lazy {
        MyComicStoryAdapter()
    }

    /**
     * Launchers are registered as property initializers, since registerForActivityResult has to be
     * called while the fragment is being created. This one reloads the list on any result code,
     * including a cancelled editor.
     */
    private val comicEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            fetchMyStoryAPI()
        }

    /**
     * The list reloads on RESULT_OK or -99; every other code, including a cancel, leaves the
     * current list untouched.
     */
    private val editComicDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                fetchMyStoryAPI()
            }

            -99 -> {
                fetchMyStoryAPI()
            }

            else -> {

            }
        }
    }

    /**
     * Only RESULT_OK from the chapter editor triggers a reload.
     */
    private val editComicChapterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                fetchMyStoryAPI()
            }

            else -> {

            }
        }
    }


    /**
     * Tags the screen for analytics before setting up views; observe() has no body.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GATrackingController.instant
            .tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.WRITER_STORY.screenName)
        initValue()
        observe()
    }

    /**
     * Wires views and listeners. The editor-enabled branch also starts the first fetch, while the
     * code after the if/else runs in both branches.
     */
    private fun initValue() {
        // Check if user can use writer menu
        if (AppSetting.instant.isEditorEnable(requireActivity())) {
            binding.swipeRefreshLayout.setOnRefreshListener {
                fetchMyStoryAPI()
            }

            binding.layoutTunyaGrab.root.gone()
            binding.nestedScrollV.visible()
            binding.fabCreateNovel.visible()
            // Shows a zero count until getComicStoryStat returns a successful result.
            binding.layoutSort.textViewCount.text =
                getString(R.string.text_my_comic_story_published_count_formatted, "0")
            binding.fabCreateNovel.setOnClickListener {
                openComicEditorActivity()
            }

            // Collected in the view lifecycle scope, so it stops when the view is destroyed. The
            // spinner follows refresh loading. A refresh that fails with PagingNoContentException
            // hides the list, sort bar and both create buttons and shows the empty layout. Any
            // other refresh error hides the empty layout and leaves the list as it was.
            viewLifecycleOwner.lifecycleScope.launch {
                myComicStoryAdapter.loadStateFlow.collect {
                    binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
                    if (it.refresh is LoadState.Error) {
                        binding.layoutEmpty.root.isVisible =
                            (it.refresh as LoadState.Error).error is PagingNoContentException
                        if ((it.refresh as LoadState.Error).error is PagingNoContentException) {
                            binding.recyclerView.gone()
                            binding.layoutSort.root.gone()
                            binding.fabCreateNovel.gone()
                            binding.buttonCreateNewComic.gone()
                            binding.layoutEmpty.root.visible()
                        }
                    } else { // Hide empty layout when refresh is not an error
                        binding.layoutEmpty.root.gone()
                    }
                }
            }

            // Tapping a comic opens its detail screen with the id under the "comicId" extra;
            // results come back through editComicDetailLauncher.
            myComicStoryAdapter.setOnItemClickListener(object : OnItemClickListener<String> {
                override fun onItemClick(position: Int, storyId: String) {
                    val intent = Intent(activity, EditComicDetailActivity::class.java)
                    intent.putExtra("comicId", storyId)
                    editComicDetailLauncher.launch(intent)
                }
            })

            myComicStoryAdapter.setOnCreateComicClickListener(object :
                MyComicStoryListViewHolder.OnCreateComicChapterClickListener {
                override fun onCreateComicClick(
                    storyId: String,
                    storyTitle: String,
                    storyImageUrl: String,
                    comicPosition: Int,
                    defaultReadingMode: DefaultReadingMode
                ) {
                    // Opens the chapter editor for the tapped comic, passing its title, cover,
                    // reading mode and list position along.
                    editComicChapterLauncher.launch(
                        EditComicChapterActivity.getIntent(
                            requireContext(),
                            storyId,
                            storyTitle,
                            storyImageUrl,
                            defaultReadingMode,
                            null,
                            false,
                            false,
                            comicPosition
                        )
                    )
                }
            })

            binding.recyclerView.adapter = myComicStoryAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            // The FAB stays visible only while the bottom of the visible area is above the inline
            // create button. Example: scrollY 0, root height 1800 and button top 2400 give 1800 <
            // 2400, so the FAB shows; at scrollY 700 the sum is 2500, so it hides.
            binding.nestedScrollV.setOnScrollChangeListener(object :
                NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    shouldShowFabCreateNovel(scrollY + binding.root.height < binding.buttonCreateNewComic.top)
                }

            })
            // The header is filled from cached user info, then the list and count load, then the
            // writer-support status is requested.
            bindProfileHeader()
            fetchMyStoryAPI()
            getSupportWriterStatus()

        } else {
            // With the editor disabled, no fetch or list wiring happens; only the placeholder
            // layout is visible.
            binding.layoutTunyaGrab.root.visible()
            binding.nestedScrollV.gone()
            binding.progress.gone()
            binding.fabCreateNovel.gone()
        }

        // Unused button
        binding.layoutSort.imgSort.gone()
        binding.layoutSort.buttonTypeFilter.gone()
        // This button is only made visible by the fallback branch of registerWriterStatus, and it
        // opens writer registration.
        binding.buttonAction.setOnClickListener {
            startActivity(Intent(requireContext(), RegisterSupportWriterActivity::class.java))
        }
        binding.layoutEmpty.buttonAction.setText(R.string.text_create_new_comic)
        binding.layoutEmpty.buttonAction.setOnClickListener {
            openComicEditorActivity()
        }

        // Grid mode uses 4 columns on large screens and 3 otherwise. The manager is kept on the
        // adapter as well as set on the RecyclerView, and notifyDataSetChanged rebinds every row
        // for the new layout.
        mainViewModel.isUIGridMode.observe(viewLifecycleOwner, Observer {
            myComicStoryAdapter.layoutManager = if (it) {
                val columnCount = if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3
                GridLayoutManager(requireContext(), columnCount, RecyclerView.VERTICAL, false)
            } else {
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }
            binding.recyclerView.layoutManager =
                myComicStoryAdapter.layoutManager ?: LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL, false
                )
            myComicStoryAdapter.notifyDataSetChanged()
        })

        binding.layoutSort.buttonEndFilter.setOnClickListener {
            // The sheet lists the three filters in EndFilter order and opens with the current one
            // checked.
            val bottomSheet = RadioListBottomSheet.newInstance(
                RadioListBottomSheet.RadioListBottomSheetData(
                    getString(R.string.sort),
                    listOf(
                        getString(R.string.text_my_comic_filter_all),
                        getString(R.string.text_my_comic_filter_end),
                        getString(R.string.text_my_comic_filter_not_end)
                    )
                ),
                endFilter.ordinal
            )
            bottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    // The picked position maps straight to an EndFilter. The button label is
                    // updated, then the list and count reload under the new filter.
                    endFilter = EndFilter.values()[position]
                    binding.layoutSort.buttonEndFilter.setText(endFilter.stringRes)
                    fetchMyStoryAPI()
                }
            })
            bottomSheet.show(childFragmentManager, "RadioListBottomSheet")
        }

        binding.buttonCreateNewComic.setOnClickListener {
            openComicEditorActivity()
        }
    }

    private fun openComicEditorActivity() {
        comicEditorLauncher.launch(Intent(activity, ComicEditorActivity::class.java))
    }

    private fun shouldShowFabCreateNovel(visible: Boolean) {
        binding.fabCreateNovel.isVisible = visible
    }

    /**
     * Does nothing when no user info is cached; missing profile fields are shown as empty strings.
     */
    private fun bindProfileHeader() {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        binding.profileView.apply {
            setImageUrl(userInfoModel.userProfileModel?.imageUrl ?: "")
            setFrameUrl(userInfoModel.userProfileModel?.profileAssets?.profileFrameUrl ?: "")
            setBadgeUrl(userInfoModel.userProfileModel?.profileAssets?.profileBadgeUrl ?: "")
        }
        binding.textViewTitle.text = userInfoModel.userProfileModel?.displayName ?: ""
    }

    /**
     * Returns silently when there is no stored id. Otherwise it launches two coroutines in the
     * view lifecycle scope, one for the paged list and one for the count, and asks the view model
     * for deleted comic ids.
     */
    private fun fetchMyStoryAPI() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            myComicViewModel.getMyComicStoryList(
                melnevexId = melnevexId,
                isEnd = endFilter.filter
            ).collect {
                // Each new PagingData undoes any empty-state hiding, restoring the sort bar,
                // inline button and list, before the data is submitted.
                binding.layoutSort.buttonEndFilter.setText(endFilter.stringRes)
                binding.layoutEmpty.root.gone()
                binding.layoutSort.root.visible()
                binding.buttonCreateNewComic.visible()
                binding.recyclerView.visible()
                // Posted so the check runs after layout, when buttonCreateNewComic.top reflects
                // the newly visible list; it uses the same test as the scroll listener.
                binding.recyclerView.post {
                    shouldShowFabCreateNovel(
                        binding.nestedScrollV.scrollY + binding.root.height <
                                binding.buttonCreateNewComic.top
                    )
                }
                myComicStoryAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            myComicViewModel.getComicStoryStat(
                melnevexId,
                endFilter.filter?.toInt()
            ).collect {
                // Non-success results leave the previously shown count in place.
                if (it is Result.Success) {
                    binding.layoutSort.textViewCount.text =
                        getString(
                            R.string.text_my_comic_story_published_count_formatted,
                            NumberUtils.getNumberFormat(it.data.publishedStoryCount)
                        )
                }
            }
        }

        myComicViewModel.getDeletedComicIdList(melnevexId = melnevexId)

    }

    /**
     * Triggers the request, then observes the shared LiveData. A failure is rendered as a default
     * SupportWriterStatusModel rather than as an error message.
     */
    private fun getSupportWriterStatus() {
        mainViewModel.getSupportWriterStatus()
        mainViewModel.supportWriterStatus
            .observe(viewLifecycleOwner, Observer { result ->
                result.onSuccess {
                    registerWriterStatus(it)
                }

                result.onFailure {
                    registerWriterStatus(SupportWriterStatusModel())
                }
            })
    }

    /**
     * Hides the register button first, so only the fallback branch shows it. Statuses 1 and 2 show
     * an info icon at the end of the label, and status 3 shows a check icon at the start, each
     * with its own colour and text. Any other value, including null, shows the register button and
     * hides the label.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun registerWriterStatus(registerStatus: SupportWriterStatusModel?) {
        binding.buttonAction.gone()
        when (registerStatus?.status) {
            1 -> {
                binding.textViewRegistered.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_writer_info,
                    0
                )
                binding.textViewRegistered.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.melnevex.shared.models.R.color.colorGray900
                    )
                )
                binding.textViewRegistered.text =
                    getString(R.string.txt_status_waiting_register)
            }
            2 -> {
                binding.textViewRegistered.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_writer_info,
                    0
                )
                binding.textViewRegistered.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.melnevex.shared.models.R.color.colorCherry700
                    )
                )
                binding.textViewRegistered.text =
                    getString(R.string.txt_register_not_completed)

            }
            3 -> {
                binding.textViewRegistered.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check,
                    0,
                    0,
                    0
                )
                binding.textViewRegistered.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.melnevex.shared.models.R.color.colorMint700
                    )
                )
                binding.textViewRegistered.text =
                    getString(R.string.txt_status_writer_support)
            }

            else -> {
                binding.buttonAction.visible()
                binding.buttonAction.text = getString(R.string.txt_register_writer)
                binding.textViewRegistered.gone()
            }
        }

        // Only an ACTION_DOWN on the label's start or end padding area, where the compound
        // drawable sits, opens the tooltip and consumes the touch. For example, with width 600 and
        // totalPaddingEnd 80, x >= 520 counts as a hit. Every other touch returns false.
        binding.textViewRegistered.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                if (event.x >= (binding.textViewRegistered.width - binding.textViewRegistered.totalPaddingEnd).toFloat()) {
                    showTooltip(registerStatus?.status)
                    return@setOnTouchListener true
                } else if (event.x <= binding.textViewRegistered.totalPaddingStart) {
                    showTooltip(registerStatus?.status)
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Statuses 1 and 3 show nothing, so in practice only status 2, or an unrecognized status,
     * reaches the popup.
     */
    private fun showTooltip(status: Int?) {
        if (status == 1) {
            return
        }

        if (status == 3) { // Already support writer
            return
        }

        // Inflated without a parent because it becomes the popup's content view.
        val popupBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
        val popupWindow = PopupWindow(requireContext())
        popupWindow.contentView = popupBinding.root
        // Outside-touchable and focusable, so a tap outside can dismiss the popup; the border
        // drawable serves as its background.
        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_popup_window_with_border
            )
        )
        val screenDisplayMetric = requireContext().getScreenDisplayMetric()
        // AT_MOST specs bound the content by the screen size, so it wraps the tooltip text. The
        // measured size is then set on the window explicitly.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            screenDisplayMetric.widthPixels,
            View.MeasureSpec.AT_MOST
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            screenDisplayMetric.heightPixels,
            View.MeasureSpec.AT_MOST
        )
        val text = getString(R.string.txt_contact_tooltip)
        popupBinding.textView.text = text
        popupWindow.contentView.measure(widthSpec, heightSpec)

        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight

        // Fills the label's on-screen x and y coordinates.
        val location = IntArray(2)
        binding.textViewRegistered.getLocationOnScreen(location)

        // Places the popup's left edge at the label's left edge, directly below the label,
        // relative to the whole screen rather than any parent.
        popupWindow.showAtLocation(
            binding.root,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] + binding.textViewRegistered.height
        )
    }

    private fun observe() {}
}
