/*
 * Shows one tun list with its header details and story list, and lets the user open, remove,
 * reorder and add stories, edit the list, share it or delete it. Loading starts in initValue: both
 * fetch helpers need a signed-in id from UserStorage and ask the view model, whose detail and
 * story streams are collected in observe and drawn by setTunListDetail and setTunListStory. The
 * detail model is kept in mData, and the overflow menu needs it before it can offer anything.
 * Child screens are started through result launchers; on RESULT_OK they reload data and set
 * RESULT_OK here too. Collapsing the app bar blends the toolbar icon and title colors and drives
 * whether the add-story button is shown.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.adapter.network.NetworkAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditTunlistDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.addstory.TunlistAddStoryActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistEditActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.EditTunListSortingActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.view.TunListPreviewView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class EditTunListDetailActivity : BaseActivity() {

    private val tunlistId by lazy { intent.getStringExtra("EXTRA_TUNLIST_ID") ?: "" }

    /**
     * Toolbar icon color while the header is expanded; it is the start of the blend toward
     * endColor once the bar is more than 60% collapsed.
     */
    private val defaultIconColor by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhite) }

    private var oldAddStoryPosition = -1

    /**
     * Target color for both the toolbar icons and the title when the app bar is fully collapsed.
     */
    private val endColor by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight) }

    /**
     * The title starts transparent, so the toolbar title is hidden while the large header still
     * shows the list name.
     */
    private val defaultTitleTextColor by lazy {
        ContextCompat.getColor(
            this,
            com.melnevex.shared.models.R.color.colorTransparent
        )
    }

    private val binding by lazy { ActivityEditTunlistDetailBinding.inflate(layoutInflater) }

    /**
     * Story row adapter; its callbacks open a story, offer removal from the list, or open the
     * add-story screen.
     */
    private val editTunListAdapter by lazy {
        EditTunListDetailAdapter(object : EditTunListDetailAdapter.OnClickListener {
            override fun onItemClick(data: TunListStoryResponseModel) {
                // Comic and novel stories open different detail screens and are tracked with
                // different event sources.
                if (data.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        this@EditTunListDetailActivity,
                        data.storyId.toString(),
                        data.title,
                        source = AmplitudeTrackingController.EventSource.COMIC_DETAIL
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        this@EditTunListDetailActivity,
                        data.storyId.toString(),
                        data.title,
                        source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL
                    )
                }
            }

            override fun onIconMoreClick(data: TunListStoryResponseModel) {
                // Only one option is offered, and its click handler ignores position and option,
                // so any pick leads to the delete confirmation.
                val options = listOf(
                    OptionListItem(
                        getString(R.string.text_delete_story_from_tunlist),
                        R.drawable.ic_trash_vector,
                        com.melnevex.shared.models.R.color.colorCherryPrimary
                    )
                )
                val bottomSheetDialogFragment = OptionListBottomSheetDialogFragment.newInstance(options)
                bottomSheetDialogFragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                    override fun onClick(position: Int, option: String) {
                        // The option sheet is dismissed before the confirmation opens; the
                        // confirmation's strings are read through the dismissed sheet fragment.
                        bottomSheetDialogFragment.dismiss()
                        val confirmDeleteWithImageBottomSheet = ConfirmDeleteWithImageBottomSheet.newInstance(
                            ConfirmDeleteWithImageModel(
                                title = bottomSheetDialogFragment.getString(R.string.text_delete_story_from_tunlist),
                                desc = bottomSheetDialogFragment.getString(
                                    R.string.text_tunlist_delete_each_story,
                                    data.title
                                ),
                                img = R.drawable.tunya_silent
                            )
                        )

                        confirmDeleteWithImageBottomSheet.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
                            // The removal runs in lifecycleScope; the header reload and result
                            // flag follow from the removeStoryFromTunListSuccess observer.
                            override fun delete() {
                                removeStoryFromTunList(data)
                                confirmDeleteWithImageBottomSheet.dismiss()
                            }
                        })

                        confirmDeleteWithImageBottomSheet.show(
                            supportFragmentManager,
                            ConfirmDeleteWithImageBottomSheet::class.java.simpleName
                        )
                    }
                })

                bottomSheetDialogFragment.show(
                    supportFragmentManager,
                    OptionListBottomSheetDialogFragment::class.java.simpleName
                )
            }

            override fun onAddStoryClick() {
                openTunListAddStoryActivity()
            }
        }
        )
    }

    /**
     * A ConcatAdapter is used so networkAdapter can be appended after the story rows while stories
     * are not loaded and removed once they arrive.
     */
    private val displayAdapter by lazy {
        ConcatAdapter(
            editTunListAdapter
        )
    }
    private val networkAdapter = NetworkAdapter<List<TunListStoryResponseModel>> { getTunListDetail() }

    private val editTunListDetailViewModel: EditTunListDetailViewModel by viewModel()

    private val loading by fullScreenLoadingDialog()

    /**
     * Last detail received; it stays null until the first success, and until then the show-more
     * menu item returns false.
     */
    private var mData: TunListDetailModel? = null
    /**
     * Story count from the last successful load, passed to the add-story screen.
     */
    private var novelCount = 0

    /**
     * A new order changes the stories and may change the header, so both are reloaded, and
     * RESULT_OK tells this screen's caller that something changed.
     */
    private val editTunListSortingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getTunListDetail()
                getTunListStory()
                setResult(Activity.RESULT_OK)
            }
        }

    /**
     * Editing changes header fields only, so only the detail is reloaded here.
     */
    private val editTunListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getTunListDetail()
                this.setResult(Activity.RESULT_OK)
            }
        }

    /**
     * Adding stories changes both the list and the header preview, so both are reloaded.
     */
    private val tunlistAddStoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getTunListDetail()
                getTunListStory()
                setResult(Activity.RESULT_OK)
            }
        }

    /**
     * Divider between story rows, with padding 16 on the decoration.
     */
    private val lineItemDecoration by lazy {
        LineItemDecoration(this, LinearLayout.VERTICAL).apply {
            setPadding(16)
        }
    }

    /**
     * initView wires the adapters, menu and listeners before initValue sends the requests, and
     * observe then starts the collectors that draw the results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    private fun observe() {
        lifecycleScope.launch {
            // Collected in lifecycleScope for the activity's life: Success fills the header, Error
            // shows the error sheet, and every other state shows the full-screen loading dialog.
            editTunListDetailViewModel.tunListDetail.collect {
                when (it) {
                    is Result.Success -> {
                        setTunListDetail(it.data)
                    }
                    is Result.Error -> {
                        showError(it.throwable)
                    }
                    else -> {
                        showLoading(true)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Success replaces the list; every other state appends the network footer below the
            // stories.
            editTunListDetailViewModel.tunListStory.collect {
                when (it) {
                    is Result.Success -> {
                        setTunListStory(it.data)
                    }
                    else -> {
                        displayAdapter.addAdapter(networkAdapter)
                    }
                }
            }
        }

        // A removal reloads only the header detail and marks the result as changed.
        editTunListDetailViewModel.removeStoryFromTunListSuccess.observe(this) {
            getTunListDetail()
            setResult(Activity.RESULT_OK)
        }
    }

    private fun showError(throwable: Throwable) {
        // Hides the loading dialog first; the sheet's confirm button finishes the activity, so a
        // failed detail load leaves this screen.
        showLoading(false)

        val errorBottomSheetDialogFragment = ErrorBottomSheetDialogFragment.newInstance(
            null,
            throwable.message
        )
        errorBottomSheetDialogFragment.setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
            override fun onClick() {
                this@EditTunListDetailActivity.finish()
            }
        })
        errorBottomSheetDialogFragment.show(
            supportFragmentManager,
            ErrorBottomSheetDialogFragment::class.java.simpleName
        )
    }

    private fun setTunListDetail(data: TunListDetailModel) {
        // Stored before drawing so that the overflow menu can use it as soon as the header
        // appears.
        mData = data
        binding.apply {
            tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.imageUrls ?: emptyList())

            // The badge is visible only for Private or Restrict; for other visibilities its icon
            // and text are still set but it stays hidden.
            badgeShareStatus.isVisible =
                data.visibility == TunListVisibility.Private || data.visibility == TunListVisibility.Restrict
            badgeShareStatus.drawableStart(data.visibility.drawableRes)
            badgeShareStatus.text = getString(data.visibility.stringRes)

            toolbar.title = data.title
            textViewTunlistName.text = data.title
            textViewOwnersName.text = data.ownerName
            textViewLastUpdate.text = getString(
                R.string.text_last_updated_tunlist_formatted,
                DateTimeUtils.getDisplayedDateTime(data.updatedAt)
            )
            textViewDescription.text = data.description
        }

        // Closes the loading dialog opened by a non-success detail state.
        showLoading(false)
    }

    private fun setTunListStory(items: List<TunListStoryResponseModel>) {
        // Sorting needs at least two stories, e.g. one story hides the button and two show it.
        binding.buttonSorting.isGone = items.size < 2
        // Real data has arrived, so the loading or error footer is taken off.
        displayAdapter.removeAdapter(networkAdapter)
        binding.textViewStoryCount.text = this.getString(
            R.string.text_tunlist_detail_story_count_formatted,
            NumberUtils.getNumberFormat(items.size)
        )
        editTunListAdapter.submitData(items)
        novelCount = items.size
        // The empty-state block with its own add button shows only when the list is empty.
        binding.layoutAddStory.root.isGone = items.isNotEmpty()
    }

    override fun initView() {
        binding.apply {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
                // The menu is inflated here, before setIconColor below looks up its items by id.
                inflateMenu(R.menu.menu_edit_tunlist_detail)
                setNavigationOnClickListener { finish() }
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@EditTunListDetailActivity, RecyclerView.VERTICAL, false)
                adapter = displayAdapter
                addItemDecoration(lineItemDecoration)

                // Each scroll re-checks the add-story button using an offset of 0.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        checkShowFabAddStory(0)
                    }
                })
            }

            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_edit -> {
                        openEditTunList(tunlistId)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_show_more -> {
                        // No detail loaded yet, so the click is left unhandled.
                        val data = mData ?: return@setOnMenuItemClickListener false
                        // Private lists offer only delete; every other visibility also offers
                        // share.
                        val options = when (data.visibility) {
                            TunListVisibility.Private -> {
                                listOf(
                                    OptionListItem(
                                        getString(R.string.text_tunlist_delete_this_tunlist),
                                        R.drawable.ic_trash_vector,
                                        com.melnevex.shared.models.R.color.colorCherryPrimary
                                    )
                                )
                            }
                            else -> {
                                listOf(
                                    OptionListItem(getString(R.string.share), R.drawable.ic_share),
                                    OptionListItem(
                                        getString(R.string.text_tunlist_delete_this_tunlist),
                                        R.drawable.ic_trash_vector,
                                        com.melnevex.shared.models.R.color.colorCherryPrimary
                                    )
                                )
                            }
                        }

                        val bottomSheetDialogFragment =
                            OptionListBottomSheetDialogFragment.Builder(options)
                                .build()
                        bottomSheetDialogFragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                            override fun onClick(position: Int, option: String) {
                                // The picked option is matched by its displayed text against the
                                // same string resources; the sheet is dismissed after either
                                // action or no match.
                                when {
                                    option == bottomSheetDialogFragment.getString(R.string.share) -> {
                                        shareTunList(data.id.toString())
                                    }
                                    option == bottomSheetDialogFragment.getString(R.string.text_tunlist_delete_this_tunlist) -> {
                                        checkDeleteTunList(data.id.toString())
                                    }
                                }
                                bottomSheetDialogFragment.dismiss()
                            }
                        })
                        bottomSheetDialogFragment.show(
                            supportFragmentManager,
                            OptionListBottomSheetDialogFragment::class.java.simpleName
                        )
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            // Sets the starting icon and edit-label color once the menu exists.
            setIconColor(defaultIconColor)

            fabAddStory.setOnClickListener {
                openTunListAddStoryActivity()
            }

            appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout,
                    verticalOffset: Int
                ) {
                    super.onOffsetChanged(appBarLayout, verticalOffset)
                    // The absolute collapse offset is passed so the last row's screen position
                    // accounts for how far the bar has moved.
                    checkShowFabAddStory(abs(verticalOffset))

                    // Fraction collapsed, 0 when expanded and 1 when fully collapsed, e.g. offset
                    // -300 over a range of 400 gives 0.75.
                    val collapseOffset = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                    setTitleTextColor(collapseOffset)

                    // Icons keep their color until 60% collapse, then blend over the remaining
                    // 0.4, e.g. 0.75 gives (0.75 − 0.6) / 0.4 = 0.375 of the way to endColor.
                    val offsetFixed = collapseOffset - 0.6f
                    if (offsetFixed < 0f) {
                        return
                    }

                    val totalRange = 0.4f
                    val newFactor = (offsetFixed / totalRange)
                    val newColor = ColorUtils.blendARGB(defaultIconColor, endColor, newFactor)
                    setIconColor(newColor)
                }

                override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {

                }
            })

            buttonSorting.setOnClickListener {
                // The sorting screen receives the id under EXTRA_TUNLIST_ID; its RESULT_OK reloads
                // both detail and stories.
                val intent = Intent(this@EditTunListDetailActivity, EditTunListSortingActivity::class.java)
                intent.putExtra(
                    "EXTRA_TUNLIST_ID",
                    tunlistId
                )
                editTunListSortingLauncher.launch(intent)
            }

            tunlistPreviewView.setOnLoadedSuccessListener(object : TunListPreviewView.OnLoadedSuccessListener {
                override fun onLoaded(palette: TunListPreviewView.ToolbarProperties) {
                    // Once the preview images load, the header background takes the gradient built
                    // from their palette.
                    layoutHeader.background = palette.gradientDrawable
                }
            })

            layoutAddStory.buttonAddStory.setOnClickListener {
                openTunListAddStoryActivity()
            }
        }
    }

    private fun setTitleTextColor(collapseOffset: Float) {
        // Same 60% threshold as the icons; below it the title is reset to transparent, and at full
        // collapse the factor reaches 1, which gives endColor.
        val offsetFixed = collapseOffset - 0.6f
        if (offsetFixed < 0f) {
            binding.toolbar.setTitleTextColor(defaultTitleTextColor)
            return
        }

        val totalRange = 0.4f
        val newFactor = (offsetFixed / totalRange)
        val newColor = ColorUtils.blendARGB(defaultTitleTextColor, endColor, newFactor)
        binding.toolbar.setTitleTextColor(newColor)
    }

    override fun initValue() {
        // Requests the detail and the stories; results come back through the streams collected in
        // observe.
        getTunListDetail()
        getTunListStory()
    }

    private fun getTunListDetail() {
        // Without a signed-in id nothing is requested and the screen keeps its current state.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        editTunListDetailViewModel.getTunListDetail(melnevexId, tunlistId)
    }

    private fun getTunListStory() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        editTunListDetailViewModel.getTunListStory(melnevexId, tunlistId)
    }

    private fun showLoading(isShow: Boolean) {
        // Toggles the full-screen loading dialog; it is shown for non-success detail states and
        // hidden when the detail arrives or an error is shown.
        if (isShow) {
            loading.show()
        } else {
            loading.dismiss()
        }
    }

    private fun removeStoryFromTunList(model: TunListStoryResponseModel) {
        // With no signed-in id nothing is removed, though the confirmation sheet is still
        // dismissed by its caller.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

        lifecycleScope.launch {
            editTunListDetailViewModel.removeStoryFromTunList(melnevexId, tunlistId, model)
        }
    }

    private fun shareTunList(id: String) {
        // Shares a text link built from the list id.
        ShareUtils.shareText(this, "http://app.example/tunlist/$id")
    }

    private fun checkDeleteTunList(id: String) {
        // Only the confirmation sheet's delete callback leads to deleteTunList; dismissing the
        // sheet deletes nothing.
        val title = getString(R.string.confirm_tunlist_delete_msg)
        val description = getString(R.string.confirm_tunlist_delete_desc_msg)

        val confirmDeleteWithImageBottomSheet = ConfirmDeleteWithImageBottomSheet.newInstance(
            ConfirmDeleteWithImageModel(title, description, R.drawable.tunya_silent)
        )

        confirmDeleteWithImageBottomSheet.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
            override fun delete() {
                deleteTunList(id)
                confirmDeleteWithImageBottomSheet.dismiss()
            }
        })

        confirmDeleteWithImageBottomSheet.show(
            supportFragmentManager,
            ConfirmDeleteWithImageBottomSheet::class.java.simpleName
        )
    }

    private fun deleteTunList(id: String) {
        lifecycleScope.launch {
            // Success opens MainActivity with extras that select the shelf's TunList tab, and
            // finishAffinity closes the activities below it in this task; Error shows its message,
            // or an empty toast if there is none.
            editTunListDetailViewModel.deleteTunList(UserStorage.getMelnevexIdOrNull(), id)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            val intent = Intent(this@EditTunListDetailActivity, MainActivity::class.java)
                            intent.putExtra("goToMyShelf", true)
                            intent.putExtra("MyShelfSubTab", "TunList")
                            startActivity(intent)
                            finishAffinity()
                        }
                        is Result.Error -> {
                            toast(it.throwable.message ?: "")
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun setIconColor(newColor: Int) {
        binding.apply {
            // SRC_IN replaces the icon's own color with newColor while keeping its shape.
            toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)

            // The edit item is text, so its color comes from a ForegroundColorSpan over a fixed
            // label, rebuilt on each call.
            toolbar.menu?.findItem(R.id.menu_edit)?.apply {
                val titleEdit = SpannableStringBuilder()

                titleEdit.apply {
                    val foreColorSpanEdit = ForegroundColorSpan(newColor)
                    // The builder is empty, so start is 0 and the span covers the whole label.
                    var start = length
                    append("แก้ไข")
                    setSpan(
                        foreColorSpanEdit,
                        start,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                title = titleEdit
            }

            toolbar.menu?.findItem(R.id.menu_show_more)?.apply {
                icon?.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    // Shows the add-story button only while the last story row lies below the visible screen
    private fun checkShowFabAddStory(offset: Int) {
        // The root height is the bottom limit of the screen. The last row's position is the app
        // bar height plus the row's y minus the collapse offset; e.g. 600 + 1500 − 200 = 1900,
        // which is above 1800 and shows the button. A row that is not bound counts as
        // Int.MAX_VALUE, and an empty adapter always hides the button.
        val listHeight = binding.root.height
        val appBarHeight = binding.appBarLayout.height
        val lastView = binding.recyclerView.findViewHolderForAdapterPosition(editTunListAdapter.itemCount - 1)?.itemView
        val y = lastView?.y?.toInt()
        val storyLastItemPosition = y?.let { (appBarHeight + y) - offset } ?: Int.MAX_VALUE

        if (storyLastItemPosition > listHeight && editTunListAdapter.itemCount != 0) {
            // Returns early if the button is already shown or showing, so its show or hide
            // animation is not restarted on every scroll event.
            if (binding.fabAddStory.isOrWillBeShown) return
            binding.fabAddStory.show()
        } else {
            if (binding.fabAddStory.isOrWillBeHidden) return
            binding.fabAddStory.hide()
        }
        oldAddStoryPosition = storyLastItemPosition
    }

    override fun getScreenName(): String {
        // Screen name for the base activity is the class's simple name.
        return EditTunListDetailActivity::class.java.simpleName
    }

    private fun openEditTunList(tunListId: String) {
        val intent = Intent(this, TunlistEditActivity::class.java)
        // The edit screen reads the id under the key TunListId, not EXTRA_TUNLIST_ID as the
        // sorting screen does.
        intent.putExtra("TunListId", tunListId)
        editTunListLauncher.launch(intent)
    }

    private fun openTunListAddStoryActivity() {
        // The add-story screen gets the list id and the current story count, and its RESULT_OK
        // reloads both detail and stories.
        val intent = Intent(this, TunlistAddStoryActivity::class.java)
        intent.putExtra(
            "TUNLIST_ID",
            tunlistId
        )
        intent.putExtra(
            "NOVEL_COUNT",
            novelCount
        )
        tunlistAddStoryLauncher.launch(intent)
    }

    companion object {}

}
