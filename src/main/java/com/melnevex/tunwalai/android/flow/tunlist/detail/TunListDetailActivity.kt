/*
 * Shows one tunlist: its header details, stats, the viewer's like and favorite state and its story
 * list, under a collapsing app bar that recolors the toolbar title and icons as it scrolls.
 * onCreate attaches collectors and observers to TunListDetailViewModel's detail and stat flows and
 * its member-info and story LiveData first, then wires the views, and only then does initValue
 * start the fetches keyed by the intent's tunlist id and the stored melnevex id. Delivered results
 * come back into the set* methods, which fill the binding. Like, favorite and report actions
 * launch coroutines on lifecycleScope through TunListViewModel or TunListDetailViewModel, and
 * collector objects consume their flows. The edit and comment screens open through result
 * launchers whose callbacks refetch data or push a new comment count.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.exception.NotFoundException
import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.network.NetworkAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.databinding.ActivityTunlistDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailActivity
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.profileId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView
import com.melnevex.tunwalai.android.view.CheckableImageView
import com.melnevex.tunwalai.android.view.TunListPreviewView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * Reads EXTRA_TUNLIST_ID and, optionally, EXTRA_IS_OWNER, EXTRA_EVENT_SOURCE and
 * EXTRA_AMPLITUDE_BUNDLE from its starting intent.
 */
class TunListDetailActivity : BaseActivity() {

    /**
     * Holds the last detail passed to setTunListDetail and stays null until the first one arrives,
     * so both tracking methods do nothing before then.
     */
    var mTunlistDetail: ReaderTunListDetailModel? = null
    val tunlistId by lazy { intent?.getStringExtra(EXTRA_TUNLIST_ID).orEmpty() }
    /**
     * False when the extra is absent or the intent is null. It is sent with the detail and story
     * requests, passed to the story adapter, and hides the bookmark icon and the
     * collapse-dependent menu swap for owners.
     */
    val isOwner by lazy { intent?.getBooleanExtra(EXTRA_IS_OWNER, false) ?: false }
    /**
     * Copied from each delivered detail and passed to the comment screen; it stays true until the
     * first detail arrives.
     */
    var isAllowedComment: Boolean = true

    val tunlistViewModel: TunListViewModel by viewModel()
    val tunlistDetailViewModel: TunListDetailViewModel by viewModel()

    val commentLauncher =
        registerForActivityResult(CommentContract()) { result ->
            result.data?.getIntExtra("comment_count", 0)?.let {
                tunlistDetailViewModel.updateCommentCount(it)
            }
        }

    /**
     * Shown or hidden only through showLoading; both setTunListDetail and showError dismiss it.
     */
    val loading by fullScreenLoadingDialog()
    /**
     * Icons start white and blend toward endColor, while the title starts transparent and blends
     * toward the same endColor, so the title only appears once the bar is mostly collapsed.
     */
    val defaultIconColor: Int by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhite) }
    val endColor: Int by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight) }
    val defaultTitleTextColor: Int by lazy { ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTransparent) }

    val binding by lazy { ActivityTunlistDetailBinding.inflate(layoutInflater) }

    val editTunListDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                getTunListDetail()
                getTunListStory()
            }
        }

    val lineItemDecoration by lazy {
        LineItemDecoration(this, RecyclerView.VERTICAL).apply {
            setPadding(16)
        }
    }

    /**
     * Compared with the HOME and SECTION sources when tracking; null when the extra is absent.
     */
    val eventSource by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE)
    }

    val amplitudeExtraBundle by lazy {
        // The safe cast gives null for a missing extra or a value of another type, and tracking
        // then sends no section data.
        intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
    }

    val tunListDetailAdapter by lazy {
        TunListDetailAdapter(
            StoryClickListener(this)
        )
    }

    /**
     * Wrapping the story adapter in a ConcatAdapter lets networkAdapter be appended after the
     * stories on failure and removed on success without replacing the story adapter.
     */
    val displayAdapter by lazy { ConcatAdapter(tunListDetailAdapter) }

    /**
     * Its lambda calls getTunListStory, so a retry from the appended row reissues the story
     * request.
     */
    val networkAdapter = NetworkAdapter<List<TunListStoryResponseModel>> {
        getTunListStory()
    }

    val onFavoriteCheckedChangeListener = object : CheckableImageView.OnCheckedChangeListener {
        override fun onCheckedChanged(isChecked: Boolean) {
            // Without a stored melnevex id the listener returns at once, so no tracking or request
            // happens and menuAddToBookmark is not synced.
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
            if (isChecked) {
                trackAmplitudeAddTunlistToLibrary()
                addTunListToFavorite(melnevexId)
            } else {
                removeTunListFromFavorite(melnevexId)
            }

            // Keeps the collapsed-toolbar bookmark menu matched to the header icon, because
            // clicking that menu only toggles iconTunlistBookmark.
            binding.menuAddToBookmark.isChecked = isChecked
        }
    }

    val onLikeCheckedChangeListener = object : CheckableDrawableTextView.OnCheckedChangeListener {
        override fun onCheckedChanged(isChecked: Boolean) {
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
            if (isChecked) {
                // The count is adjusted in tunlistDetailViewModel before the like or unlike
                // request is launched, so the change does not wait for the request result.
                tunlistDetailViewModel.increaseLikeCount()
                likeTunList(melnevexId, tunlistId)
            } else {
                tunlistDetailViewModel.decreaseLikeCount()
                unlikeTunList(melnevexId, tunlistId)
            }
        }
    }

    /**
     * Sends the chosen reasons through tunlistDetailViewModel and hands each emitted result to
     * ReportResultCollector; without a stored melnevex id nothing is sent.
     */
    fun reportTunList(reason: List<String>) {
        lifecycleScope.launch {
            UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
                tunlistDetailViewModel.reportTunList(melnevexId, tunlistId, reason).collect(ReportResultCollector(this@TunListDetailActivity))
            }
        }
    }

    override fun getScreenName() = "TunListDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // observe runs before initValue, so the flows and LiveData already have their collectors
        // and observers when the first fetches start.
        observe()
        initView()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.menuAddToBookmark.setOnClickListener {
            binding.iconTunlistBookmark.toggle()
        }
        binding.menuShare.setOnClickListener {
            ShareUtils.shareText(
                this,
                "http://tunlist-web.example/tunlist/$tunlistId"
            )
        }
        binding.menuShowMore.setOnClickListener {
            // The sheet offers a single report option, and TunListOptionClickListener receives
            // both this activity and the sheet.
            val optionListItem = listOf(OptionListItem(getString(R.string.text_report_tunlist), R.drawable.ic_flag_report))
            OptionListBottomSheetDialogFragment.Builder(optionListItem).build().run {
                setOnOptionItemClickListener(TunListOptionClickListener(this@TunListDetailActivity, this@run))
                show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
            }
        }

        // Start from the expanded look: white icons, and a transparent title because 0f is below
        // the 0.6 threshold.
        setIconColor(defaultIconColor)
        setTitleTextColor(0f)
        // Keep the list clear of the footer once it has been measured
        binding.layoutFooter.post {
            val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            // All four margins are replaced, so afterwards only the bottom margin is non-zero,
            // equal to the footer's height.
            params.setMargins(0, 0, 0, binding.layoutFooter.measuredHeight)
            binding.recyclerView.layoutParams = params
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // This is the collapsed fraction of the app bar, from 0 when expanded to 1 when
                // fully collapsed; for example, an offset of -300 over a range of 400 gives 0.75.
                val parallaxPercentage = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat()

                setTitleTextColor(parallaxPercentage)

                val startParallaxPercentage = 0.6f
                // Icons start blending only once the bar is 60% collapsed; below that the method
                // returns and leaves the icon colour untouched. For 0.75, (0.75 - 0.6) / 0.4 =
                // 0.375 of the way from white to endColor, and at 1.0 the result reaches endColor.
                var percentageIconColor = (parallaxPercentage - startParallaxPercentage)
                if (percentageIconColor < 0) {
                    return
                }
                percentageIconColor /= (1.0f - startParallaxPercentage)
                val iconColor = ColorUtils.blendARGB(defaultIconColor, endColor, percentageIconColor)
                setIconColor(iconColor)
            }

            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Owners keep the layout's menu visibility. For everyone else the share and
                // bookmark menus swap: share shows unless the bar is collapsed, and bookmark shows
                // only when it is collapsed.
                if (isOwner) return
                binding.menuShare.visibility = if (state != State.COLLAPSED) View.VISIBLE else View.GONE
                binding.menuAddToBookmark.visibility = if (state == State.COLLAPSED) View.VISIBLE else View.GONE
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = displayAdapter
        binding.recyclerView.addItemDecoration(lineItemDecoration)
        // Only the tunlist id is passed; the result comes back to editTunListDetailLauncher.
        binding.layoutEditTunlist.setOnClickListener {
            val intent = Intent(this, EditTunListDetailActivity::class.java).apply {
                putExtra(EXTRA_TUNLIST_ID, tunlistId)
            }
            editTunListDetailLauncher.launch(intent)
        }
        binding.textViewCommentCountFooter.setOnClickListener {
            // isAllowedComment is read at click time, so it reflects the latest delivered detail.
            commentLauncher.launch(
                contract(
                    id = tunlistId,
                    commentType = BaseCommentFragment.CommentType.TUNLIST,
                    isAllowedComment = isAllowedComment
                )
            )
        }

        binding.iconTunlistBookmark.isVisible = isOwner.not()
    }

    /**
     * Fills the header from a delivered detail, hides the not-found view and dismisses the loading
     * dialog. Ownership is decided here by comparing AppConfig's profileId with the model's
     * ownerId as strings, separately from the isOwner extra: the owner sees the edit layout and
     * everyone else sees the show-more menu. Tracking runs on every call, including the refetch
     * after an edit.
     */
    fun setTunListDetail(model: ReaderTunListDetailModel) {
        mTunlistDetail = model
        trackAmplitudeViewTunlistDetail()
        isAllowedComment = model.isAllowedComment
        binding.tunlistNotFoundContainer.root.gone()
        binding.menuShowMore.isVisible = AppConfig.getInstance().profileId != model.ownerId.toString()
        binding.textViewToolbarTitle.text = model.title
        binding.layoutEditTunlist.isVisible = AppConfig.getInstance().profileId == model.ownerId.toString()
        binding.tunlistPreviewView.setImageUrls(model.defaultImageUrl, model.imageUrls.orEmpty())
        // The badge is visible only for Private or Restrict, but its icon and text are set from
        // the visibility in every case.
        binding.badgeShareStatus.isVisible = model.visibility == TunListVisibility.Private || model.visibility == TunListVisibility.Restrict
        binding.badgeShareStatus.drawableStart(model.visibility.drawableRes)
        binding.badgeShareStatus.text = getString(model.visibility.stringRes)
        binding.textViewTunlistName.text = model.title
        binding.textViewOwnersName.text = model.ownerName
        binding.textViewLastUpdate.text = getString(R.string.text_last_updated_tunlist_formatted, DateTimeUtils.getDisplayedDateTime(model.updatedAt))
        binding.textViewDescription.text = model.description
        // The header gradient is applied only once the preview view reports a loaded palette, so
        // it can appear after the rest of the header.
        binding.tunlistPreviewView.setOnLoadedSuccessListener(object : TunListPreviewView.OnLoadedSuccessListener {
            override fun onLoaded(palette: TunListPreviewView.ToolbarProperties) {
                binding.layoutHeader.background = palette.gradientDrawable
            }
        })
        showLoading(false)
        binding.textViewOwnersName.setOnClickListener {
            ActivityNavigate.getInstance().onOpenWriterActivity(this@TunListDetailActivity, model.ownerMelnevexNumericId.toString())
        }
    }

    override fun initValue() {
        getTunListDetail()
        getTunListStory()
        // Unlike the two calls above, this request is sent even when the stored melnevex id is
        // null, with that null passed as-is.
        tunlistDetailViewModel.getMemberInfo(UserStorage.getMelnevexIdOrNull(), tunlistId)
    }

    fun getTunListStory() {
        tunlistDetailViewModel.getTunListStory(UserStorage.getMelnevexIdOrNull(), tunlistId, isOwner)
    }

    fun observe() {
        lifecycleScope.launch {
            tunlistDetailViewModel.tunListDetail.collect(ObserveUiStateCollector(this@TunListDetailActivity))
        }

        lifecycleScope.launch {
            tunlistDetailViewModel.tunListStat.collect(ObserveStatCollector(this@TunListDetailActivity))
        }

        // Only Success results are applied; any other result leaves the bookmark and like state as
        // it was.
        tunlistDetailViewModel.tunListMemberInfo.observe(this, Observer {
            if (it is Result.Success) setTunListMemberInfo(it.data)
        })

        tunlistDetailViewModel.tunlistStory.observe(this, Observer {
            if (it is Result.Success) {
                setTunListStory(it.data)
            } else {
                // Any non-success result appends the retry row after the story list.
                displayAdapter.addAdapter(networkAdapter)
            }
        })
    }

    fun setTunListStat(model: ReaderTunListStatModel) {
        binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(model.storyCount)
        binding.textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(model.libraryCount)
        binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(model.likeCount)
        binding.textViewLikeCountFooter.text = NumberUtils.getShortNumberFormatted(model.likeCount.toDouble())
        // A null commentCount is shown as 0.
        binding.textViewCommentCountFooter.text = NumberUtils.getShortNumberFormatted((model.commentCount ?: 0).toDouble())
    }

    fun setTunListMemberInfo(model: TunListMemberInfoResponseModel) {
        // The listener is detached before isChecked is set from server state and reattached
        // afterwards. If setting isChecked notifies the listener, this keeps the update from
        // sending add or remove favorite requests or tracking.
        binding.iconTunlistBookmark.setOnCheckedChangeListener(null)
        binding.iconTunlistBookmark.isChecked = model.isFavorite
        binding.menuAddToBookmark.isChecked = model.isFavorite
        binding.iconTunlistBookmark.setOnCheckedChangeListener(onFavoriteCheckedChangeListener)

        // The same detach, set and reattach order applies to the like footer, so restoring state
        // does not change the like count or send like requests.
        binding.textViewLikeCountFooter.setOnCheckedChangeListener(null)
        binding.textViewLikeCountFooter.isChecked = model.isLike
        binding.textViewLikeCountFooter.setOnCheckedChangeListener(onLikeCheckedChangeListener)
    }

    /**
     * Removes the retry row first, then shows the number of delivered stories and hands the list,
     * together with isOwner, to the adapter; an empty list shows a count of zero.
     */
    fun setTunListStory(responseModels: List<TunListStoryResponseModel>) {
        displayAdapter.removeAdapter(networkAdapter)
        binding.textViewStoryCount.text = getString(R.string.text_tunlist_detail_story_count_formatted, NumberUtils.getNumberFormat(responseModels.size))
        tunListDetailAdapter.submitData(responseModels, isOwner)
    }

    fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            loading.show()
        } else {
            loading.dismiss()
        }
    }

    fun getTunListDetail() {
        tunlistDetailViewModel.getTunListDetail(UserStorage.getMelnevexIdOrNull(), tunlistId, isOwner)
    }

    fun likeTunList(melnevexId: String, tunlistId: String) {
        lifecycleScope.launch {
            // LikeTunListCollector and UnlikeTunListCollector are referenced without a constructor
            // call and receive no activity.
            tunlistViewModel.likeTunList(melnevexId, tunlistId).collect(LikeTunListCollector)
        }
    }

    fun unlikeTunList(melnevexId: String, tunlistId: String) {
        lifecycleScope.launch {
            tunlistViewModel.unlikeTunList(melnevexId, tunlistId).collect(UnlikeTunListCollector)
        }
    }

    /**
     * Dismisses loading and makes the like and comment footers unclickable for any error.
     */
    fun showError(e: Throwable) {
        showLoading(false)
        binding.textViewCommentCountFooter.isClickable = false
        binding.textViewLikeCountFooter.isClickable = false
        // A NotFoundException shows the in-page not-found view with a back button. Any other error
        // hides that view and opens a sheet whose confirm button closes this screen.
        if (e is NotFoundException) {
            binding.tunlistNotFoundContainer.root.visible()
            binding.tunlistNotFoundContainer.textViewErrorMessage.text = getString(R.string.text_tunlist_not_found)
            binding.tunlistNotFoundContainer.imageViewBack.setOnClickListener { finish() }
        } else {
            binding.tunlistNotFoundContainer.root.gone()
            ErrorBottomSheetDialogFragment.newInstance(message = e.message).apply {
                setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        finish()
                    }
                })
            }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
        }
    }

    /**
     * Applies the same SRC_IN tint to the navigation icon and the three menu icons, so each takes
     * the given colour within its own shape; a null navigation icon is skipped.
     */
    fun setIconColor(@ColorInt color: Int) {
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.menuShare.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.menuShowMore.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.menuAddToBookmark.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Uses the same 0.6 threshold as the icons, but below it the title is reset to transparent
     * instead of being left alone. For example, 0.8 gives (0.8 - 0.6) / 0.4 = 0.5, halfway from
     * transparent to endColor.
     */
    fun setTitleTextColor(parallaxPercentage: Float) {
        val startParallaxPercentage = 0.6f
        var percentageIconColor = (parallaxPercentage - startParallaxPercentage)
        if (percentageIconColor < 0) {
            binding.textViewToolbarTitle.setTextColor(defaultTitleTextColor)
            return
        }
        percentageIconColor /= (1.0f - startParallaxPercentage)
        val iconColor = ColorUtils.blendARGB(defaultTitleTextColor, endColor, percentageIconColor)
        binding.textViewToolbarTitle.setTextColor(iconColor)
    }

    /**
     * Each emitted result of the remove request is handed to RemoveFavoriteCollector together with
     * this activity.
     */
    fun removeTunListFromFavorite(melnevexId: String) {
        lifecycleScope.launch {
            tunlistViewModel.removeTunListFromFavorite(melnevexId, tunlistId)
                .collect(RemoveFavoriteCollector(this@TunListDetailActivity))
        }
    }

    /**
     * Each emitted result of the add request is handed to AddTunListToFavoriteCollector together
     * with this activity.
     */
    fun addTunListToFavorite(melnevexId: String) {
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId).collect(AddTunListToFavoriteCollector(this@TunListDetailActivity))
        }
    }

    /**
     * Builds view_tunlist_detail from the stored detail, with tunlistContentType fixed at 1 and
     * the source and profile section type taken from the intent extras.
     */
    fun trackAmplitudeViewTunlistDetail() {
        mTunlistDetail?.let {
            val properties = AmplitudeTrackingController.AmplitudeViewTunlistDetail(
                tunlistId = it.id.toString(),
                writerUserId = it.ownerMelnevexNumericId.toString(),
                tunlistContentType = 1,
                source = eventSource,
                profileSectionType = amplitudeExtraBundle?.profileSectionType?.id
            ).toJSONObject()

            // Section sequence and name are added only when the source is HOME or SECTION and the
            // bundle's sectionSequence is neither null nor zero.
            if (eventSource == AmplitudeTrackingController.EventSource.HOME.source || eventSource == AmplitudeTrackingController.EventSource.SECTION.source) {
                if (amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.isNullOrZero().not()) {
                    properties.setSectionSequence(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence)
                    properties.addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                }
            }

            AmplitudeTrackingController.trackEvent("view_tunlist_detail", properties)
        }
    }

    /**
     * Unlike the view event, section_seq is passed for any source, including when it is null.
     */
    fun trackAmplitudeAddTunlistToLibrary() {
        mTunlistDetail?.let {
            AmplitudeTrackingController.trackEvent(
                "add_tunlist_to_library", AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                    tunlistId = it.id.toString(),
                    writerUserId = it.ownerMelnevexNumericId.toString(),
                    tunlistContentType = 1,
                    source = eventSource,
                    section_seq = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
                ).toJSONObject()
            )
        }
    }

    /**
     * Intent keys read by the lazy properties above; callers must use them to supply the id, owner
     * flag, event source and tracking bundle.
     */
    companion object {
        const val EXTRA_TUNLIST_ID = "EXTRA_TUNLIST_ID"
        const val EXTRA_IS_OWNER = "EXTRA_IS_OWNER"
        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"
    }
}
