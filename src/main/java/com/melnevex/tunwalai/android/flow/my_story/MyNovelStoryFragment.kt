/*
 * Shows the signed-in writer's own novels as a list or grid, with a filter by ended status, and
 * shows the writer-support registration badge. onViewCreated calls initValue, which sets up the
 * views only when the editor setting is on; otherwise it shows a placeholder layout. Each
 * successful load from myNovelViewModel replaces mStoryList. It then reapplies the current end
 * filter through onChangeEndSort and refreshSort, which sort and filter a copy and hand it to
 * mStoryAdapter. Returning from the edit and create screens, and every onResume, call
 * fetchMyStoryAPI again, so the list follows changes made elsewhere. Grid mode and the ebook flag
 * live in the activity-scoped mainViewModel.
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
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.observeOnce
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.activity.ChatDetailActivity
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.adapter.MyNovelSectionAdapter
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.BaseBS
import com.melnevex.tunwalai.android.bottomsheet.MenuBottomSheet
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.FragmentMyStoryNovelBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortStatusStory
import com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel

import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the sort dialog's Delegate, so MyStoryStatusSortDialogFragment reports the chosen
 * filter back through onChangeEndSort or onChangeTypeSort.
 */
class MyNovelStoryFragment : BaseFragment(), MyStoryStatusSortDialogFragment.Delegate {

    /**
     * False sorts by updateDate descending (newest first) and true sorts it ascending. The imgSort
     * click toggles it, and refreshSort reads it.
     */
    var isReverse: Boolean = false
    lateinit var binding: FragmentMyStoryNovelBinding

    val compositeDisposable = CompositeDisposable()
    /**
     * Current end-status filter, ALL by default. It is handed to the filter dialog and reapplied
     * after every successful load.
     */
    var sortEnd: SortStatusMyStory = SortStatusMyStory(SortStatusStory.ALL)
    /**
     * Only sets the type button's label and is passed to its dialog; refreshSort never reads it.
     */
    var sortType: SortStatusMyStory = SortStatusMyStory(SortStatusStory.FROM_UPDATE)

    /**
     * Unfiltered copy of the last successful load. refreshSort works on a copy of it, so filtering
     * never removes items from this list.
     */
    var mStoryList = mutableListOf<WriterStoryInfo>()
    /**
     * One adapter serves both list and grid layouts; the grid observer swaps its layout manager.
     */
    val mStoryAdapter = MyNovelSectionAdapter()

    /**
     * Koin sharedViewModel is scoped to the host activity, so grid mode, support status and the
     * ebook flag are shared with other fragments of that activity.
     */
    val mainViewModel by sharedViewModel<MyStoryViewModel>()
    val myNovelViewModel by viewModel<MyNovelStoryViewModel>()
    val mstoryDetailViewModel by viewModels<EditStoryDetailViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentMyStoryNovelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GATrackingController.instant.tagScreenAnalytic(
            requireContext(), GATrackingController.SCREEN_NAME.WRITER_STORY.screenName
        )
        // Runs here rather than in onCreateView because the observers below need
        // viewLifecycleOwner.
        initValue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 109 covers story and chapter editing. Result 11 also
        // refetches and additionally toggles the shared ebook-created flag on mainViewModel.
        if (requestCode == 109) {
            if (resultCode == Activity.RESULT_OK) {
                fetchMyStoryAPI()
            } else if (resultCode == 11) {
                fetchMyStoryAPI()
                mainViewModel.toggleIsEbookCreated()
            }
        } else if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                fetchMyStoryAPI()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume. On first display initValue has also fetched, so two requests
        // go out.
        fetchMyStoryAPI()
    }

    fun initValue() {
        // When the editor is off, no list observer, click handler or fetch is set up in initValue;
        // only the placeholder layout shows.
        val isEnableEditor = AppSetting.instant.isEditorEnable(requireActivity())
        if (isEnableEditor) {
            binding.swipeRefreshLayout.setOnRefreshListener {
                fetchMyStoryAPI()
            }
            binding.layoutTunyaGrab.root.visibility = View.GONE
            binding.nestedScrollV.visible()
            binding.fabCreateNovel.visible()

            binding.fabCreateNovel.setOnClickListener {
                startActivityForResult(
                    Intent(activity, BaseCoverNovelActivity::class.java),
                    111
                )
            }

            // Loading shows the refresh spinner. Error hides it and shows a toast only for
            // TunwalaiErrorException; other exceptions are dropped without a message.
            myNovelViewModel.myNovelStory.observe(viewLifecycleOwner) {
                if (it is State.Loading) {
                    binding.swipeRefreshLayout.isRefreshing = true
                } else if (it is State.Error) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    val e = it.exception
                    if (e is TunwalaiErrorException)
                        Toast.makeText(activity, e.errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                } else if (it is State.Success) {
                    binding.swipeRefreshLayout.isRefreshing = false

                    // The list is refilled in place. Passing it to setList is immediately followed
                    // by onChangeEndSort, which replaces the adapter's list with the filtered
                    // copy.
                    mStoryList.clear()
                    mStoryList.addAll(it.data)
                    mStoryAdapter.setList(mStoryList)
                    // For example, if the user had chosen END before a reload, the new data is
                    // shown already limited to ended stories.
                    onChangeEndSort(sortEnd.sortSelect ?: SortStatusStory.default())

                    // With no stories, the sort bar and both create buttons are hidden; the empty
                    // layout's own button opens the create screen.
                    if (it.data.isEmpty()) {
                        binding.recyclerView.gone()
                        binding.layoutSort.root.gone()
                        binding.fabCreateNovel.gone()
                        binding.buttonNewNovel.gone()
                        binding.layoutEmpty.root.visible()
                    } else {
                        binding.layoutEmpty.root.gone()
                        binding.layoutSort.root.visible()
                        binding.buttonNewNovel.visible()
                        binding.recyclerView.visible()
                        // Posted so the layout pass has run and buttonNewNovel.top and the root
                        // height are measured. E.g. scrollY 0 plus height 1200 against a button
                        // top of 1500 gives 1200 < 1500, so the FAB shows.
                        binding.recyclerView.post {
                            val bottom = binding.nestedScrollV.scrollY + binding.root.height
                            shouldShowFabCreateNovel(bottom < binding.buttonNewNovel.top)
                        }
                    }
                }
            }

            // The adapter passes the story id as a String. Request 109 makes onActivityResult
            // refetch on return.
            mStoryAdapter.setOnStoryClickListener(object : OnItemClickListener<String> {
                override fun onItemClick(position: Int, data: String) {
                    val intent = Intent(activity, EditStoryDetailActivity::class.java)
                    startActivityForResult(
                        intent.putExtra("storyId", data),
                        109
                    )
                }
            })

            mStoryAdapter.setActionSheetListener(object : MyNovelSectionAdapter.ActionSheetListener {
                override fun createChat(data: WriterStoryInfo) {
                    // Loads the story's characters once; the chat option appears only when at
                    // least one exists. A null storyId is sent as an empty string.
                    mstoryDetailViewModel.getCharacters(data.storyId?.toString() ?: "").observeOnce(viewLifecycleOwner, Observer {
                        onActionSheetListener(data, it.isNotEmpty())
                    })
                }

                // Opens the chapter editor for a new chapter. The current time in milliseconds
                // serves as a fresh chapterLocalId, and null story fields become empty strings or
                // 0.
                override fun createDefault(data: WriterStoryInfo) {
                    startActivityForResult(
                        Intent(requireContext(), EDitChapterNovelActivity::class.java)
                            .putExtra("storyLocalId", data.storyId?.toString() ?: "")
                            .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                            .putExtra("key_is_new_chapter", true)
                            .putExtra("extra_story_title", data.subject ?: "")
                            .putExtra("extra_story_image_url", data.imageUrl ?: "")
                            .putExtra("extra_category", data.groupId?.toInt() ?: 0),
                        109
                    )
                }
            })

            // The default linear layout; the grid-mode observer below may replace the layout
            // manager.
            binding.recyclerView.adapter = mStoryAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // The floating create button is shown only while the inline "new novel" button is below the visible area
            binding.nestedScrollV.setOnScrollChangeListener { _: NestedScrollView, _: Int, y: Int, _: Int, _: Int ->
                val bottom = y + binding.root.height
                shouldShowFabCreateNovel(bottom < binding.buttonNewNovel.top)
            }

            // Header first, then the list load, then the registration status.
            bindProfileHeader()
            fetchMyStoryAPI()
            getSupportWriterStatus()
        } else {
            // Placeholder mode: the scroll content, progress and FAB are hidden.
            binding.layoutTunyaGrab.root.visible()
            binding.nestedScrollV.gone()
            binding.progress.visibility = View.GONE
            binding.fabCreateNovel.gone()
        }
        // Both views are hidden in either branch, though their click listeners below are still
        // attached.
        binding.layoutSort.imgSort.gone()
        binding.layoutSort.buttonTypeFilter.gone()
        // This button is visible only when registerWriterStatus falls into its else branch.
        binding.buttonAction.setOnClickListener {
            startActivity(Intent(requireContext(), RegisterSupportWriterActivity::class.java))
        }
        binding.layoutEmpty.buttonAction.setOnClickListener {
            startActivityForResult(
                Intent(activity, BaseCoverNovelActivity::class.java),
                111
            )
        }
        // isUIGridMode is nullable, so with ?. nothing is observed when it is null. Grid uses 4
        // columns on large screens and 3 otherwise. notifyDataSetChanged rebinds the items for the
        // new layout.
        mainViewModel.isUIGridMode?.observe(viewLifecycleOwner, {
            if(it) {
                val isTablet = resources.getBoolean(R.bool.isLargeScreen)
                mStoryAdapter.setLayoutManager(GridLayoutManager(requireContext(), if(isTablet) 4 else 3, RecyclerView.VERTICAL, false))
            }
            else{
                mStoryAdapter.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
            }
            binding.recyclerView.layoutManager = mStoryAdapter.layoutManager ?: LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
            mStoryAdapter.notifyDataSetChanged()
        })

        // The dialog starts at the current filter; the choice comes back through onChangeEndSort.
        binding.layoutSort.buttonEndFilter.setOnClickListener {
            MyStoryStatusSortDialogFragment.withCurrentFilter(sortEnd).apply {
                endSort()
            }.show(childFragmentManager, "MyStoryEndSortDialog")
        }

        binding.layoutSort.buttonTypeFilter.setOnClickListener {
            MyStoryStatusSortDialogFragment.withCurrentFilter(sortType).apply {
                typeSort()
            }.show(childFragmentManager, "MyStoryTypeSortDialog")
        }

        // Flips the updateDate order and re-sorts the loaded list without a new fetch; the up icon
        // marks ascending order.
        binding.layoutSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            } else {
                binding.layoutSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
            }
            refreshSort(sortEnd.sortSelect ?: SortStatusStory.default())
        }
        binding.buttonNewNovel.setOnClickListener {
            startActivityForResult(
                Intent(activity, BaseCoverNovelActivity::class.java),
                111
            )
        }
    }

    /**
     * Builds the per-story menu: add chapter always, create chat only when canChat is true.
     */
    private fun onActionSheetListener(data: WriterStoryInfo, canChat: Boolean) {
        val newChapterItem = BaseBS.MenuSheetItem(
            getString(R.string.title_manage_chapter_write),
            image = BaseBS.ImageTextItem(resources.getDrawable(R.drawable.ic_chapter_my_story)),
            itemTag = KEY_ADD_CHAPTER, textSize = BaseBS.FontSize.SP12
        )

        val options: MutableList<BaseBS.MenuSheetItem> = mutableListOf(newChapterItem)
        if (canChat) {
            val createChatItem = BaseBS.MenuSheetItem(
                getString(R.string.title_create_chat),
                image = BaseBS.ImageTextItem(resources.getDrawable(R.drawable.ic_chat_my_story)),
                itemTag = KEY_CREATE_CHAT, textSize = BaseBS.FontSize.SP12
            )
            options.add(createChatItem)
        }

        // Shown on the activity's fragment manager, with KEY_TAG as its request tag.
        MenuBottomSheet.Builder(this@MyNovelStoryFragment, requestTag = KEY_TAG)
                .addItems(items = options)
                .setOptionListener(object : BaseBS.BSOptionListener {
                    override fun onItemClick(dialog: BottomSheetDialog, tag: String, tObject: Double?) {
                        // Sends the same extras as createDefault, so both paths open an identical
                        // new-chapter editor.
                        if (tag == KEY_ADD_CHAPTER) {
                            startActivityForResult(
                                Intent(requireContext(), EDitChapterNovelActivity::class.java)
                                    .putExtra("storyLocalId", data.storyId?.toString() ?: "")
                                    .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                                    .putExtra("key_is_new_chapter", true)
                                    .putExtra("extra_story_title", data.subject ?: "")
                                    .putExtra("extra_story_image_url", data.imageUrl ?: "")
                                    .putExtra("extra_category", data.groupId?.toInt() ?: 0),
                                109
                            )
                        } else if (tag == KEY_CREATE_CHAT) {
                            // Uses ChatDetailActivity's request code; onActivityResult here reacts
                            // only to 109 and 111.
                            startActivityForResult(
                                Intent(requireActivity(), EditChatActivity::class.java)
                                    .putExtra(EditChatActivity.EXTRA_STORY_LOCAL_ID, data.storyId?.toString() ?: "")
                                    .putExtra(EditChatActivity.EXTRA_IS_NEW_CHAT, true)
                                    .putExtra(EditChatActivity.EXTRA_STORY_TITLE, data.subject ?: "")
                                    .putExtra(EditChatActivity.EXTRA_STORY_IMAGE_URL, data.imageUrl ?: ""),
                                ChatDetailActivity.RESULT_MANAGE_CHAPTER_STORY_REQUEST
                            )
                        }
                        // Dismisses after either choice and after unknown tags.
                        dialog.dismiss()
                    }

                    override fun onCloseClick(dialog: BottomSheetDialog, tag: String) {
                        dialog.dismiss()
                    }
                }).build().show(requireActivity().supportFragmentManager, "MenuOption")
    }

    /**
     * GONE rather than INVISIBLE, so the hidden FAB also takes no layout space.
     */
    fun shouldShowFabCreateNovel(isShow: Boolean) {
        binding.fabCreateNovel.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun bindProfileHeader() {
        // Without user info, the header keeps whatever it already shows.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        binding.profileView.apply {
            setImageUrl(userInfoModel.userProfileModel?.imageUrl ?: "")
            setFrameUrl(userInfoModel.userProfileModel?.profileAssets?.profileFrameUrl.orEmpty())
            setBadgeUrl(userInfoModel.userProfileModel?.profileAssets?.profileBadgeUrl.orEmpty())
        }
        binding.textViewTitle.text = userInfoModel.userProfileModel?.displayName ?: ""
    }

    /**
     * Only starts the load; results arrive through the myNovelStory observer set in initValue.
     */
    fun fetchMyStoryAPI() {
        myNovelViewModel.getMyNovelStory()
    }

    fun getSupportWriterStatus() {
        // The request starts before the observer attaches, so the result reaches this observer
        // only if the LiveData holds it.
        mainViewModel.getSupportWriterStatus()
        mainViewModel.supportWriterStatus.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                registerWriterStatus(it)
            }
            result.onFailure {
                // Failure passes a default-constructed model, which goes through the same status
                // mapping as a real result.
                registerWriterStatus(SupportWriterStatusModel())
            }
        }
    }

    /**
     * Statuses 1, 2 and 3 style the badge; null or any other value shows the register button
     * instead. buttonAction is hidden first, so only the else branch shows it.
     */
    fun registerWriterStatus(registerStatus: SupportWriterStatusModel?) {
        binding.buttonAction.gone()
        when (registerStatus?.status) {
            1 -> {
                binding.textViewRegistered.apply {
                    // Statuses 1 and 2 put the info icon on the right, and 3 puts the check on the
                    // left; the touch listener below checks both edges.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_writer_info, 0)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorGray900
                        )
                    )
                    text = getString(R.string.txt_status_waiting_register)
                }
            }
            2 -> {
                binding.textViewRegistered.apply {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_writer_info, 0)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorCherry700
                        )
                    )
                    text = getString(R.string.txt_register_not_completed)
                }
            }
            3 -> {
                binding.textViewRegistered.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorMint700
                        )
                    )
                    text = getString(R.string.txt_status_writer_support)
                }
            }
            else -> {
                binding.buttonAction.visible()
                binding.buttonAction.text = getString(R.string.txt_register_writer)
                binding.textViewRegistered.gone()
            }
        }

        // The touch x, relative to the view, is compared with the right and left compound padding
        // so only taps on a drawable match. Only ACTION_DOWN is consumed, and only when one of the
        // two checks passes. All other events fall through to the view.
        binding.textViewRegistered.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // E.g. width 300 and totalPaddingRight 40: a down at x ≥ 260 is on the right
                // drawable.
                if (event.x >= (binding.textViewRegistered.width - binding.textViewRegistered.totalPaddingRight)) {
                    showTooltip(registerStatus?.status)
                    return@setOnTouchListener true
                }else if (event.x <= binding.textViewRegistered.totalPaddingLeft){
                    showTooltip(registerStatus?.status)
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    fun showTooltip(status: Int?) {
        // The tooltip appears only for statuses other than 1 and 3. In the else branch the badge
        // is hidden, so in practice only status 2 opens it.
        if(status != 1 && status != 3) {
            val inflater = layoutInflater
            val bindingTooltip = PopupTooltipTextViewBinding.inflate(inflater, null, false)

            // Focusable and outside-touchable with a background drawable, so a tap outside closes
            // the popup.
            val popUp = PopupWindow(requireContext())
            popUp.contentView = bindingTooltip.root
            popUp.isOutsideTouchable = true
            popUp.isClippingEnabled = true
            popUp.isFocusable = true
            popUp.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_popup_window_with_border
                )
            )

            val screenDisplayMetric = requireContext().getScreenDisplayMetric()
            // AT_MOST with the screen size lets the content take its natural size, capped at the
            // screen.
            val widthMeasuredSpec = View.MeasureSpec.makeMeasureSpec(
                screenDisplayMetric.widthPixels,
                View.MeasureSpec.AT_MOST
            )
            val heightMeasuredSpec = View.MeasureSpec.makeMeasureSpec(
                screenDisplayMetric.heightPixels,
                View.MeasureSpec.AT_MOST
            )

            bindingTooltip.textView.text = getString(R.string.txt_contact_tooltip)

            // The content is measured before showing, because the popup's width and height must be
            // set explicitly.
            popUp.contentView.measure(widthMeasuredSpec, heightMeasuredSpec)
            popUp.width = popUp.contentView.measuredWidth
            popUp.height = popUp.contentView.measuredHeight

            // Places the popup's top-left at the badge's left screen x, just below its bottom
            // edge.
            val location = IntArray(2)
            binding.textViewRegistered.getLocationOnScreen(location)
            popUp.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + binding.textViewRegistered.height
            )
        }
    }


    /**
     * Stores the choice, updates the button label, and refilters the loaded stories.
     */
    override fun onChangeEndSort(sort: SortStatusStory) {
        sortEnd = SortStatusMyStory(sort)
        binding.layoutSort.buttonEndFilter.text = sortEnd.sortSelect?.text(requireContext())
        refreshSort(sortEnd.sortSelect ?: SortStatusStory.default())
    }

    /**
     * Only records the choice and label; the displayed list is not refreshed.
     */
    override fun onChangeTypeSort(sort: SortStatusStory) {
        sortType = SortStatusMyStory(sort)
        binding.layoutSort.buttonTypeFilter.text = sortType.sortSelect?.text(requireContext())
    }

    /**
     * Sorts a copy of mStoryList by updateDate, then filters it. ONGOING keeps items whose isEnd
     * is false or null, and END keeps only isEnd true. Any other value leaves the copy in load
     * order and unfiltered.
     */
    fun refreshSort(sort: SortStatusStory) {
        var sortItem = mutableListOf<WriterStoryInfo>()
        sortItem.addAll(mStoryList)
        when (sort) {
            SortStatusStory.ALL -> {
                if (!isReverse) {
                    sortItem.sortByDescending { it.updateDate }
                } else {
                    sortItem.sortBy { it.updateDate }
                }
            }
            SortStatusStory.ONGOING -> {
                if (!isReverse) {
                    sortItem.sortByDescending { it.updateDate }
                } else {
                    sortItem.sortBy { it.updateDate }
                }
                sortItem = sortItem.filter { !(it.isEnd ?: false) }.toMutableList()
            }
            SortStatusStory.END -> {
                if (!isReverse) {
                    sortItem.sortByDescending { it.updateDate }
                } else {
                    sortItem.sortBy { it.updateDate }
                }
                sortItem = sortItem.filter { it.isEnd ?: false }.toMutableList()
            }
            else -> {
            }
        }
        // The count reflects the filtered list, not all loaded stories.
        displayChapterStoryCount(sortItem)
        mStoryAdapter.setList(sortItem)
    }

    fun displayChapterStoryCount(data: List<WriterStoryInfo>) {
        // Counts stories whose privateStatus is 1, with null counted as 0.
        val cntPublic =
            data.filter { (it.privateStatus ?: 0) == 1 }.size
        binding.layoutSort.textViewCount.text = "เผยแพร่แล้ว $cntPublic"
    }

    companion object {
        /**
         * Tags for the bottom-sheet request and its menu items; onItemClick compares against them.
         */
        private const val KEY_TAG = "my_novel_menu"
        private const val KEY_ADD_CHAPTER = "add_chapter"
        private const val KEY_CREATE_CHAT = "create_chat"

        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): Fragment {
            return MyNovelStoryFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
