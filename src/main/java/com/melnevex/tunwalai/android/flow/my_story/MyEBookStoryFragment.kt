/*
 * Shows the signed-in user's e-books in the writer screen, with a profile header, a registration
 * status line, an empty state and a floating create button. onViewCreated calls initValue, which
 * either binds the full flow or a disabled-editor layout depending on an app setting. The full
 * flow observes the shared MyStoryViewModel for the list mode and writer status, and loads the
 * book list through EbookWriterAPI into MyEBookSectionAdapter. Writer status, list contents and
 * scroll position together decide which controls are visible. Any successful child activity result
 * triggers a reload of the list.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.tunwalai.android.activity.CreateEBookActivity
import com.melnevex.tunwalai.android.activity.EDitEBookDetailsActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.activity.SelectExistingEbookActivity
import com.melnevex.tunwalai.android.adapter.MyEBookSectionAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.FragmentMyEbookStoryBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.flow.library.data.SortFilterStory
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment that also serves as the delegate of MyStoryEbookSortDialogFragment, receiving the
 * chosen sort through onChangeSort.
 */
@Suppress("ControlFlowWithEmptyBody")
class MyEBookStoryFragment : BaseFragment(),
    MyStoryEbookSortDialogFragment.Delegate {

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle; no values are passed in.
         */
        fun newInstance(): Fragment {
            val fragment = MyEBookStoryFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentMyEbookStoryBinding

    /**
     * True only when the last writer status response had status 3; gates the floating create
     * button and is passed to the adapter.
     */
    private var isRegisteredWriter = false
    private var registerStatus = 0

    /**
     * Toggled by the sort icon, which only swaps the icon image; the list order is not read from
     * this flag here.
     */
    private var isReverse = false

    /**
     * Shared with the host activity's scope through Koin, so the grid mode and writer status are
     * the same objects the activity sees.
     */
    private val mViewModel: MyStoryViewModel by sharedViewModel()
    /**
     * Read once when the fragment is constructed and used only for the user id in fetchMyStoryAPI.
     */
    private var mUserInfoModel = AppConfig.getInstance().userInfoModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyEbookStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GATrackingController.instant.tagScreenAnalytic(
            requireContext(),
            GATrackingController.SCREEN_NAME.WRITER_EBOOK.screenName
        )

        // Runs after the screen is tagged, so the tracking call happens even when the editor is
        // disabled.
        initValue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch, including the catch-all, reloads the list on RESULT_OK, so a cancelled
        // edit, create or import leaves the list untouched.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            fetchMyStoryAPI()
        } else if (requestCode == SelectExistingEbookActivity.SELECT_NOVEL && resultCode == Activity.RESULT_OK) {
            fetchMyStoryAPI()
        } else if (resultCode == Activity.RESULT_OK) {
            fetchMyStoryAPI()
        }
    }

    private fun initValue() {
        // Picks the whole layout once per view creation; changing the setting needs the view to be
        // recreated to take effect.
        if (AppSetting.instant.isEbookEditorEnable(requireActivity())) {
            bindNormalFlow()
        } else {
            bindDisableEditorLayout()
        }
    }

    private fun bindNormalFlow() {
        // The sort button, the reverse icon and the type filter are hidden here, so their click
        // listeners below stay unreachable unless another code path shows them.
        binding.layoutSort.buttonEndFilter.gone()
        binding.layoutSort.imgSort.gone()
        binding.layoutSort.buttonTypeFilter.gone()

        binding.layoutEmpty.buttonAction.setOnClickListener {
            openRegisterWriter()
        }

        binding.layoutEmpty.buttonCreateEbook.setOnClickListener {
            openCreateEBook()
        }

        binding.layoutEmpty.buttonImportEbook.setOnClickListener {
            importEBook()
        }

        binding.layoutEmpty.textViewGuide.setOnClickListener {
            DialogUtil.showCreateEbookInstructionBannerDialog(it.context)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchMyStoryAPI()
        }

        binding.layoutSort.buttonEndFilter.setOnClickListener {
            // Passes the current sort so the dialog opens on it; the result comes back through
            // onChangeSort.
            val fragment = MyStoryEbookSortDialogFragment.withCurrentFilter(sort)
            fragment.show(childFragmentManager, "MyEbookSortDialog")
        }

        binding.layoutSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            } else {
                binding.layoutSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
            }
            refreshSort()
        }

        // The FAB is shown only while the bottom controls are still below the visible area
        binding.nestedScrollV.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            shouldShowFabCreateEbook(isRegisteredWriter && scrollY + binding.root.height < binding.lnControl.top)
        }

        // Swaps the layout manager each time the mode changes: 4 columns on large screens, 3
        // otherwise, or a vertical list.
        mViewModel.isUIGridMode?.observe(viewLifecycleOwner, {
            if (it) {
                mEBookAdapter.layoutManager = GridLayoutManager(
                    requireContext(),
                    if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3,
                    RecyclerView.VERTICAL, false
                )
            } else {
                mEBookAdapter.layoutManager = LinearLayoutManager(requireContext())
            }
            // Falls back to a new linear manager if the adapter holds none.
            binding.recyclerView.layoutManager =
                mEBookAdapter.layoutManager ?: LinearLayoutManager(requireContext())

            // A full refresh is used because the item view type may depend on the layout mode.
            mEBookAdapter.notifyDataSetChanged()
        })

        // Resets the visibility left by bindDisableEditorLayout; the empty layout stays hidden
        // until a fetch returns no items.
        binding.nestedScrollV.visible()
        binding.layoutTunyaGrab.root.gone()
        binding.layoutEmpty.root.gone()

        // Starts as a list; the grid-mode observer replaces this manager once it delivers a value.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mEBookAdapter

        binding.fabCreateEbook.setOnClickListener {
            showDialogCreateEBook()
        }

        binding.buttonImportEbook.setOnClickListener {
            importEBook()
        }

        binding.buttonNewEbook.setOnClickListener {
            openCreateEBook()
        }

        // Opening a book uses request code 212, whose RESULT_OK reloads the list in
        // onActivityResult.
        mEBookAdapter.setListener(object : MyEBookSectionAdapter.OnClickSection {
            override fun onClickItemInMyEBookList(info: EBookUpdateInfo?) {
                val intent = Intent(activity, EDitEBookDetailsActivity::class.java)
                intent.putExtra("ebookId", info?.id)
                startActivityForResult(
                    intent,
                    212
                )
            }

        })

        // The header, status request and list fetch start together; whichever finishes last
        // decides the final FAB visibility.
        bindProfileHeader()

        getSupportWriterStatus()

        fetchMyStoryAPI()
    }

    /**
     * Hides the scrolling content and the sort bar and shows only the alternate layout; no
     * listeners or requests are set up.
     */
    private fun bindDisableEditorLayout() {
        binding.nestedScrollV.gone()
        binding.layoutSort.root.gone()
        binding.layoutTunyaGrab.root.visible()
    }

    private fun openRegisterWriter() {
        startActivity(Intent(context, RegisterSupportWriterActivity::class.java))
    }

    private fun getSupportWriterStatus() {
        // Starts the request before observing; the observer also receives any value the LiveData
        // already holds.
        mViewModel.getSupportWriterStatus()
        mViewModel.supportWriterStatus.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                val model: SupportWriterStatusModel? = it.getOrNull()
                registerStatus = model?.status ?: 0
                // Only status 3 counts as registered; a null model gives status 0 and therefore
                // not registered.
                isRegisteredWriter = registerStatus == 3
                if (isRegisteredWriter) {
                    // Same test as the scroll listener. Example: scrollY 0, root height 1800 and
                    // lnControl top 2400 give 1800 < 2400, so the FAB shows; after a 700 pixel
                    // scroll, 2500 is not less than 2400, so it hides.
                    shouldShowFabCreateEbook(
                        binding.nestedScrollV.scrollY + binding.root.height < binding.lnControl.top
                    )
                } else {
                    binding.fabCreateEbook.gone()
                }
                // Rebinds the header and empty state for the new status before the adapter is
                // refreshed.
                registerWriterStatus(model)
                mEBookAdapter.setIsRegisterWriter(isRegisteredWriter)
                mEBookAdapter.notifyDataSetChanged()
            }
            if (it.isFailure) {
                // On failure the status is reset to 0, so isRegisteredWriter is false, the FAB
                // hides and the empty state is bound as for an unregistered user.
                registerStatus = 0
                isRegisteredWriter = registerStatus == 3
                if (isRegisteredWriter) {
                    binding.fabCreateEbook.visible()
                } else {
                    binding.fabCreateEbook.gone()
                }
                registerWriterStatus(SupportWriterStatusModel())
                mEBookAdapter.setIsRegisterWriter(isRegisteredWriter)
                mEBookAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Uses GONE rather than INVISIBLE, so the button takes no space while hidden.
     */
    private fun shouldShowFabCreateEbook(isShown: Boolean) {
        binding.fabCreateEbook.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * The result code CREATE_NEW_EBOOK is handled by the catch-all RESULT_OK branch.
     */
    private fun openCreateEBook() {
        startActivityForResult(
            Intent(activity, CreateEBookActivity::class.java),
            CreateEBookActivity.CREATE_NEW_EBOOK
        )
    }

    private fun importEBook() {
        startActivityForResult(
            Intent(activity, SelectExistingEbookActivity::class.java),
            SelectExistingEbookActivity.SELECT_NOVEL
        )
    }

    /**
     * Internal so other classes in the module can trigger a reload; it starts the swipe spinner,
     * and both callbacks stop it.
     */
    internal fun fetchMyStoryAPI() {
        binding.swipeRefreshLayout.isRefreshing = true
        EbookWriterAPI.getInstance().getAllMyEBookStory(
            mUserInfoModel?.authorizeModel?.melnevexNumericId ?: "",
            object : IRequestListener<BaseMyEBookInfo> {
                override fun onComplete(result: BaseMyEBookInfo) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A missing data block or item list is treated as an empty list, which leads
                    // to the empty-state branch below.
                    val items = result.data?.items ?: arrayListOf()
                    // lnControl is the bottom block measured against in the FAB check, so it is
                    // removed when there are no items.
                    binding.lnControl.visibility =
                        if (items.isEmpty()) View.GONE else View.VISIBLE

                    mEBookAdapter.setInfoMyEBook(items)
                    mEBookAdapter.notifyDataSetChanged()
                    // Runs after the adapter receives the new items so the published count matches
                    // them.
                    refreshSort()

                    // The empty branch hides the FAB whatever the writer status is; the non-empty
                    // branch only shows it again for registered writers.
                    if (items.isEmpty()) {
                        binding.recyclerView.gone()
                        binding.layoutEmpty.root.visible()
                        binding.layoutSort.root.gone()
                        binding.fabCreateEbook.gone()
                    } else {
                        binding.recyclerView.visible()
                        binding.layoutEmpty.root.gone()
                        binding.layoutSort.root.visible()
                        // Posted so the check runs after the new items are laid out, when
                        // lnControl.top reflects the new content height.
                        binding.recyclerView.post {
                            if (isRegisteredWriter) {
                                shouldShowFabCreateEbook(
                                    binding.nestedScrollV.scrollY + binding.root.height < binding.lnControl.top
                                )
                            }
                        }
                    }
                }

                // Errors only stop the spinner; the previous list and visibility stay as they
                // were.
                override fun onError(errorInfo: ErrorInfo) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    /**
     * Created on first access, which can happen in bindNormalFlow even though it is declared here.
     */
    private val mEBookAdapter: MyEBookSectionAdapter by lazy { MyEBookSectionAdapter() }

    private fun showDialogCreateEBook() {
        // Returns without showing anything if the fragment is no longer attached.
        val context = context ?: return
        val modelData: ArrayList<ActionSheetModel> = ArrayList()
        modelData.add(MenuActionUtil().ACTION_NEW_EBOOK)
        modelData.add(MenuActionUtil().ACTION_NEW_EXIST_EBOOK)

        ActionSheet(context, modelData)
            .setColorData(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorBlackDayNight))
            .setColorTitleCancel(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextRed))
            .createNoHeaderCancel(object : ActionSheetCallBack {
                override fun data(data: ActionSheetModel, position: Int) {
                    // Routes by menu id: 55 calls openCreateEBook, 56 calls importEBook, and any
                    // other id does nothing.
                    when (data.id) {
                        55 -> {
                            openCreateEBook()
                        }
                        56 -> {
                            importEBook()
                        }
                    }
                }
            })
    }

    private fun registerWriterStatus(statusModel: SupportWriterStatusModel?) {
        // The header button is hidden first and only the else branch shows it again, so it appears
        // only for statuses other than 1, 2 and 3.
        binding.buttonAction.gone()
        // A null model falls into the else branch, the same as status 0.
        when (statusModel?.status) {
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
                binding.textViewRegistered.text = getString(R.string.txt_status_waiting_register)

                Glide.with(requireContext())
                    .load(R.drawable.ic_n_tunya_bye)
                    .into(binding.layoutEmpty.imageView)

                // Fixed literal texts are used for status 1 instead of string resources.
                binding.layoutEmpty.textViewTitle.text =
                    "\u0e23\u0e2d\u0e01\u0e32\u0e23\u0e22\u0e34\u0e37\u0e19\u0e22\u0e31\u0e19"

                binding.layoutEmpty.textViewSubTitle.text =
                    "\u0e23\u0e2d\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e2d\u0e35\u0e1a\u0e38\u0e4a\u0e01"
                binding.layoutEmpty.buttonAction.gone()
                binding.layoutEmpty.buttonImportEbook.gone()
                binding.layoutEmpty.buttonCreateEbook.gone()
                binding.layoutEmpty.textViewGuide.gone()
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
                binding.textViewRegistered.text = getString(R.string.txt_register_not_completed)

                Glide.with(requireContext())
                    .load(R.drawable.ic_n_tunya_cry)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text =
                    getString(R.string.txt_register_not_completed)
                binding.layoutEmpty.textViewSubTitle.text =
                    getString(R.string.txt_contact_tooltip)

                binding.layoutEmpty.buttonAction.gone()
                binding.layoutEmpty.buttonImportEbook.gone()
                binding.layoutEmpty.buttonCreateEbook.gone()
                binding.layoutEmpty.textViewGuide.gone()
            }
            // Status 3 puts the icon at the start of the text, whereas statuses 1 and 2 put it at
            // the end; the touch listener below handles both sides.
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

                Glide.with(requireContext()).load(R.drawable.ic_n_tunya_glasses)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text = getString(R.string.txt_no_story)
                binding.layoutEmpty.textViewSubTitle.text = getString(R.string.txt_new_story)

                binding.layoutEmpty.buttonAction.gone()
                binding.layoutEmpty.buttonImportEbook.visible()
                binding.layoutEmpty.buttonCreateEbook.visible()
                binding.layoutEmpty.textViewGuide.visible()
            }
            else -> {
                // The else branch is also the one used after a failed status request.
                binding.buttonAction.visible()
                binding.buttonAction.text = getString(R.string.txt_register_writer)
                binding.textViewRegistered.gone()

                Glide.with(requireContext())
                    .load(R.drawable.ic_n_tunya_ok)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text =
                    getString(R.string.txt_not_regist_writer)
                binding.layoutEmpty.textViewSubTitle.text =
                    getString(R.string.txt_regist_to_create_ebook)
                binding.layoutEmpty.buttonAction.visible()
                binding.layoutEmpty.buttonImportEbook.gone()
                binding.layoutEmpty.buttonCreateEbook.gone()
                binding.layoutEmpty.textViewGuide.gone()
            }
        }

        // Replaced on each call and captures the given statusModel, so the tooltip uses the status
        // from the latest bind.
        binding.textViewRegistered.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // Treats a press within the end compound padding, where the end drawable sits, as
                // a tap on the icon and consumes it.
                if (event.x >= binding.textViewRegistered.width - binding.textViewRegistered.totalPaddingEnd) {
                    showTooltip(statusModel?.status)
                    return@setOnTouchListener true
                } else if (event.x <= binding.textViewRegistered.totalPaddingStart) {
                    showTooltip(statusModel?.status)
                    return@setOnTouchListener true
                }
            }
            // Other touches return false so the text view handles them normally.
            false
        }
    }

    /**
     * Statuses 1 and 3 show nothing; every other status, including null, shows the contact
     * tooltip.
     */
    private fun showTooltip(status: Int?) {
        when (status) {
            1, 3 -> {

            }
            else -> {
                val tooltipBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
                val popupWindow = PopupWindow(requireContext()).apply {
                    contentView = tooltipBinding.root
                    isOutsideTouchable = true
                    isClippingEnabled = true
                    isFocusable = true
                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.background_popup_window_with_border
                        )
                    )
                }

                val displayMetric = requireContext().getScreenDisplayMetric()
                // AT_MOST specs let the content wrap its text but never exceed the screen width or
                // height.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    displayMetric.widthPixels,
                    View.MeasureSpec.AT_MOST
                )
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    displayMetric.heightPixels,
                    View.MeasureSpec.AT_MOST
                )

                val message =
                    getString(R.string.txt_contact_tooltip)
                tooltipBinding.textView.text = message
                // The content must be measured before its measured size is read on the next lines.
                popupWindow.contentView.measure(widthMeasureSpec, heightMeasureSpec)

                // The popup is sized exactly to the measured content instead of its default size.
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

                val location = IntArray(2)
                // Screen coordinates are needed because showAtLocation with NO_GRAVITY positions
                // from the window origin.
                binding.textViewRegistered.getLocationOnScreen(location)

                // Places the popup's top left corner at the status text's left edge, just below
                // its bottom.
                popupWindow.showAtLocation(
                    binding.root,
                    Gravity.NO_GRAVITY,
                    location[0],
                    location[1] + binding.textViewRegistered.height
                )
            }
        }
    }

    /**
     * Holds the latest sort chosen in the dialog and is passed back in when the dialog reopens.
     */
    private var sort: SortFilterMyStory = SortFilterMyStory(SortFilterStory.default())
    /**
     * Called by the sort dialog; it stores the wrapped choice and updates the button label but
     * does not reload or reorder the list.
     */
    override fun onChangeSort(sort: SortFilterStory) {
        this.sort = SortFilterMyStory(sort)
        binding.layoutSort.buttonEndFilter.text = this.sort.sortSelect?.text(requireContext())
    }

    /**
     * Sets the adapter's list again from a copy of its current items in the same order, then
     * recounts published books.
     */
    private fun refreshSort() {
        val list: ArrayList<EBookUpdateInfo> = ArrayList()
        list.addAll(mEBookAdapter.getInfoMyEBook())
        mEBookAdapter.setInfoMyEBook(list)
        displayChapterStoryCount(list)
    }

    private fun displayChapterStoryCount(_data: List<EBookUpdateInfo>) {
        // Counts only items with publishStatus 2 whose isPublish is true. Example: of three items,
        // two with status 2 and isPublish true and one with status 1, the count is 2.
        val dataWithoutDraft =
            _data.filter { it.publishStatus == 2 && it.isPublish }
        val countNumber = dataWithoutDraft.size

        // A count of zero shows a fixed text without a number; otherwise the count is inserted
        // into the label.
        binding.layoutSort.textViewCount.text = if (countNumber == 0) {
            "ยังไม่มีเรื่องเผยแพร่"
        } else {
            "เผยแพร่แล้ว $countNumber เรื่อง"
        }
    }

    private fun bindProfileHeader() {
        // Reads the current user again instead of mUserInfoModel; with no user the header is left
        // unchanged.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return

        binding.profileView.apply {
            setImageUrl(userInfoModel.userProfileModel?.imageUrl ?: "")
            setFrameUrl(
                userInfoModel.userProfileModel?.profileAssets?.profileFrameUrl ?: ""
            )
            setBadgeUrl(
                userInfoModel.userProfileModel?.profileAssets?.profileBadgeUrl ?: ""
            )
        }
        // A missing profile or display name shows an empty title.
        binding.textViewTitle.text = userInfoModel.userProfileModel?.displayName ?: ""
    }
}
