/*
 * Shows one member's profile: a collapsing header with name, follower counts, cover, avatar,
 * balances and a summary grid, above a tabbed pager that can include a fanboard, plus follow,
 * give-star, share, report and block actions. Which profile is shown comes from the fragment
 * arguments, and comparing that id with the signed-in id switches between owner UI and visitor UI.
 * Data comes from the activity-scoped ProfileViewModel. Actions go through MemberProfileViewModel,
 * BlockUserViewModel and FanBoardTopicViewModel, and their results return through observed
 * LiveData that update the button, dialogs and snackbars. onViewCreated wires the views first,
 * then attaches the fanboard observers, starts loading at once, and attaches the profile observers
 * after a short delay.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentProfileNavigationBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer
import com.melnevex.tunwalai.android.widget.LoadingButton

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements FanBoardMessageContainer.OnMessageListener so the message bar at the bottom of the
 * screen reports sends back to this fragment, which registers itself in setupView.
 */
class ProfileFragment :
    Fragment(R.layout.fragment_profile_navigation),
    FanBoardMessageContainer.OnMessageListener {

    companion object {
        /**
         * The bundle keys here must match the ones read back by the melnevexId getter. A null id is
         * only valid when showMyProfile is true.
         */
        fun newInstance(ooookbeId: String? = null, showMyProfile: Boolean = false): ProfileFragment {
            val f = ProfileFragment()
            val bundle = Bundle()
            bundle.putString("com.melnevex.tunwalai.android.flow.navigation.ARGS_MELNEVEX_ID", ooookbeId)
            bundle.putBoolean("com.melnevex.tunwalai.android.flow.navigation.ARGS_SHOW_MY_PROFILE", showMyProfile)
            f.arguments = bundle
            return f
        }
    }

    internal val binding by FragmentViewBindingDelegate(FragmentProfileNavigationBinding::bind)

    /**
     * The owner is the parent fragment when there is one, so this FanBoardTopicViewModel is shared
     * with other fragments under the same parent; without a parent it lives with this fragment.
     */
    private val fanboardViewModel: FanBoardTopicViewModel by viewModels(ownerProducer = { parentFragment ?: this }, factoryProducer = {
        FanBoardTopicViewModel.Factory(
            requireContext()
        )
    })
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in the same
     * activity see the same ProfileViewModel instance and its profile, tab and id streams.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    private val blockUserViewModel by viewModels<BlockUserViewModel> { BlockUserViewModel.Factory() }
    private val memberProfileViewModel by viewModels<MemberProfileViewModel> { MemberProfileViewModel.Factory() }
    private val profileSummaryAdapter: ProfileSummaryListAdapter by lazy(LazyThreadSafetyMode.NONE) { ProfileSummaryListAdapter() }
    /**
     * Scoped to this fragment; used only to relay refresh and message-send events through
     * emitRefreshContent and emitOnMessageSend.
     */
    private val fanboardDelegate: FanboardTopicDelegateViewModel by viewModels()
    /**
     * Stays null until something assigns it; while it is null, setShowFanboard does nothing and
     * the tab listener hides the message bar, because a null item type never equals the fanboard
     * ordinal.
     */
    internal var profilePagerAdapter: ProfilePagerAdapter? = null

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires before the
     * fragment starts. The callback ignores the result code, so returning from the edit screen
     * re-emits the profile params whether the user saved or cancelled.
     */
    private val editProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            profileViewModel.emitProfileParams(melnevexId)
        }

    /**
     * Re-read from the arguments on every access. When ARGS_SHOW_MY_PROFILE is not true (false, or
     * no arguments at all), the ARGS_MELNEVEX_ID string is used and a missing value throws
     * IllegalStateException. Otherwise the signed-in id from AppConfig is used. For example,
     * newInstance("123") yields "123", while newInstance(showMyProfile = true) yields the current
     * user's id.
     */
    private val melnevexId: String
        get() = if (arguments?.getBoolean("com.melnevex.tunwalai.android.flow.navigation.ARGS_SHOW_MY_PROFILE") != true) {
            arguments?.getString("com.melnevex.tunwalai.android.flow.navigation.ARGS_MELNEVEX_ID") ?: error("")
        } else {
            AppConfig.getInstance().getMelnevexId()
        }

    /**
     * The signed-in user's id. Every owner-versus-visitor decision compares melnevexId with this
     * value, except the menu check in setupView, which uses UserStorage.
     */
    private val selfMelnevexId: String
        get() = AppConfig.getInstance().getMelnevexId()

    private val buttonFollowUnFollow: LoadingButton
        get() = binding.lProfileToolbar.buttonFollow

    /**
     * Lazy because it needs a context. It is first read in setupView, after the fragment is
     * attached.
     */
    private val defaultIconColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.melnevex.shared.models.R.color.colorWhite
        )
    }

    private val defaultTitleTextColor: Int by lazy {
        Color.WHITE
    }

    /**
     * The colour the toolbar title and icons blend towards as the app bar collapses; the blend
     * starts from the two default colours above.
     */
    private val endColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.melnevex.shared.models.R.color.colorTextBlackDayNight
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run first: it creates the listeners and the pager settings that the
        // observers below rely on, and it already starts the allow-comment check.
        setupView()
        setupFanboardViewModel()
        // Profile observers are attached about 300 ms after the view is created. The request on
        // the next line starts right away, and LiveData hands the latest value to an observer when
        // it attaches, so a response that arrives during the delay is still delivered.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            setupProfileViewModel()
        }
        profileViewModel.getInformation(melnevexId, selfMelnevexId)
        // Pull-to-refresh starts disabled and is enabled only while the app bar reports EXPANDED,
        // so a refresh gesture cannot start while the header is collapsed.
        binding.swipeRefreshLayout.isEnabled = false

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                // While a refresh is running, the enabled flag is left as it is instead of
                // following the app bar state.
                if (binding.swipeRefreshLayout.isRefreshing) return
                binding.swipeRefreshLayout.isEnabled = state == AppBarStateChangeListener.State.EXPANDED
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted page's ordinal is used directly as the pager index, so the order of the
            // ProfilePage enum must match the order of pages in the pager.
            profileViewModel.profileTabNavigation.collect { page ->
                binding.viewPagerProfile.currentItem = page.ordinal
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector receives this fragment so that it can act on the fragment when profile
            // ids are emitted.
            profileViewModel.profileIdFlow.collect(ProfileIdModelCollector(this@ProfileFragment))
        }
    }

    /**
     * Only an explicit true shows the fanboard tab; both null and false hide it. setupView calls
     * this with null at start, so the fanboard stays hidden until a status arrives.
     */
    fun setShowFanboard(isShowFanboard: Boolean?) {
        profilePagerAdapter?.setFanBoardVisible(isShowFanboard == true)
    }

    @SuppressLint("SetTextI18n", "ShowToast")
    private fun setupProfileViewModel() {
        // On an error, a snackbar is shown and the refresh spinner is stopped, but the block
        // carries on. The early return on the next line then skips the rest whenever get() yields
        // no profile.
        profileViewModel.profile.observe(viewLifecycleOwner) {
            if (it is Result.Error) {
                Snackbar.make(binding.coordinatorLayout, it.throwable.getErrorMessage(), Snackbar.LENGTH_LONG).setTextColor(Color.WHITE).show()
                binding.swipeRefreshLayout.isRefreshing = false
            }

            val profile = it.get() ?: return@observe
            // The id pair is pushed back to the view model. When the profile has no numeric id, an
            // empty string is sent in its place.
            profileViewModel.setProfileId(
                ProfileIdModel(
                    melnevexId = profile.melnevexNumericId.orEmpty(),
                    memberId = profile.id
                )
            )
            setupProfileInfo(profile)

            binding.swipeRefreshLayout.isRefreshing = false
            // A deleted member gets an error sheet whose dismiss listener finishes the host
            // activity, so the user cannot stay on an empty profile.
            if (profile.isMemberDeleted) {
                ErrorBottomSheetDialogFragment
                    .newInstance("ไม่พบผู้ใช้นี้", "")
                    .apply {
                        setOnDismissListener { this@ProfileFragment.requireActivity().finish() }
                    }.show(
                        childFragmentManager,
                        "ErrorBottomSheetDialogFragment"
                    )
            }
        }
        profileViewModel.fanboardVisibleStatus.observe(viewLifecycleOwner) {
            setShowFanboard(it)
        }
        // All three balance groups are shown or hidden together, depending only on whether
        // ownedData is present. When ownedData is null, the counters below are still set to a
        // formatted 0 but stay hidden.
        profileViewModel.profileSummary.observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                binding.lProfileToolbar.groupCoin.visibility =
                    if (it.data.ownedData != null) View.VISIBLE else View.GONE
                binding.lProfileToolbar.groupKey.visibility =
                    if (it.data.ownedData != null) View.VISIBLE else View.GONE
                binding.lProfileToolbar.groupStar.visibility =
                    if (it.data.ownedData != null) View.VISIBLE else View.GONE

                // The constraints are cloned from the live layout, and the bottom of
                // imageViewSolid is re-anchored to guideCoin when the balance row is visible, or
                // to guideInformation when it is not. This lets the solid background reach down
                // past the balance row only when that row is shown.
                val constraint = ConstraintSet()
                constraint.clone(binding.lProfileToolbar.root)
                if (binding.lProfileToolbar.groupCoin.visibility == View.VISIBLE) {
                    constraint.connect(
                        binding.lProfileToolbar.imageViewSolid.id,
                        ConstraintSet.BOTTOM,
                        binding.lProfileToolbar.guideCoin.id,
                        ConstraintSet.BOTTOM
                    )
                } else {
                    constraint.connect(
                        binding.lProfileToolbar.imageViewSolid.id,
                        ConstraintSet.BOTTOM,
                        binding.lProfileToolbar.guideInformation.id,
                        ConstraintSet.BOTTOM
                    )
                }
                constraint.applyTo(binding.lProfileToolbar.root)

                binding.lProfileToolbar.textViewMyCoin.text =
                    Util.getCoolFormat(it.data.ownedData?.coin ?: 0L)
                binding.lProfileToolbar.textViewMyKey.text =
                    Util.getCoolFormat(it.data.ownedData?.key ?: 0L)
                binding.lProfileToolbar.textViewMyStar.text =
                    Util.getCoolFormat(it.data.ownedData?.star ?: 0L)
                // The summary grid items are handed to the adapter; a tap on any item opens the
                // metadata sheet through the listener set in setupView.
                profileSummaryAdapter.submitList(it.data.list)
            }
        }

        // A success carries the new following state. A failure restores the button from the state
        // stored on the profile, so the button never shows a state the server did not confirm.
        memberProfileViewModel.updateFollowingResult
            .observe(viewLifecycleOwner, Observer {
                it.let {
                    when (it) {
                        is Result.Success -> {
                            val isFollowed = it.data
                            buttonFollowUnFollow.stopLoading()
                            setButtonFollowing(isFollowed)

                            // The following flag is updated in place on the current profile value,
                            // so the next tap on the follow button reads the confirmed state
                            // without a reload.
                            val followingStat = profileViewModel.profileLiveData.value
                                .followingStat
                            followingStat?.isFollowing = isFollowed

                            val message = if (isFollowed)
                                getString(R.string.text_snackbar_followed)
                            else
                                getString(R.string.text_snackbar_unfollowed)

                            SnackbarUtils.showSnackBarWithIcon(binding.root, message)
                        }
                        is Result.Error -> {
                            val error = it.throwable
                            buttonFollowUnFollow.stopLoading()
                            setButtonFollowing(profileViewModel.profileLiveData.value.followingStat?.isFollowing
                                ?: false)
                            toast(error.getErrorMessage())
                        }
                        else -> Unit
                    }
                }
            })

        // The progress dialog is dismissed on every emission, and a Loading result shows it again,
        // so exactly one dialog is up while a request is in flight.
        memberProfileViewModel.giveWriterStarResult
            .observe(viewLifecycleOwner) {
                ProgressLoadingDialog.dismiss(childFragmentManager)

                when (it) {
                    is Result.Success -> {
                        context?.justAlert(getString(R.string.success_give_star))
                        // After a successful donation, the shared listener is asked to refresh the
                        // balance, so balances shown elsewhere update too.
                        MainListener.getInstance().listener.refreshBalance()
                    }
                    is Result.Error -> {
                        // Error code 412 opens the payment screen instead of showing a toast; any
                        // other code shows the mapped error message.
                        val errorInfo = ErrorInfoMapper.map(it.throwable)
                        if (errorInfo.code == 412) {
                            ActivityNavigate.getInstance()
                                .onOpenPaymentActivity(requireActivity())
                        } else {
                            toast(errorInfo.errorMessage)
                        }
                    }

                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            }
    }

    private fun setupFanboardViewModel() {
        // EventObserver delivers each result once, so the progress dialog and alerts do not come
        // back when the view is recreated. A success reports to the profile view model whether the
        // new status is SHOW.
        fanboardViewModel.updateFanBoardStatusResult.observe(
            viewLifecycleOwner,
            EventObserver {
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (it) {
                    is Result.Error -> {
                        requireContext().justAlert(it.throwable)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                    is Result.Success -> {
                        profileViewModel.submitFanBoardVisibility(it.data.status == FanBoardStatus.SHOW)
                    }
                }
            }
        )

        // Only a success value changes the send button; errors and loading leave it as it was.
        fanboardViewModel.checkAllowCommentResult.observe(viewLifecycleOwner) {
            it.get()?.let { allowPostComment ->
                binding.fanBoardMessageContainer.setEnableSendButton(allowPostComment)
            }
        }

        // Uses the same show-on-Loading and dismiss-first pattern as the other results; a success
        // only shows a fixed confirmation alert.
        blockUserViewModel.blockResult.observe(
            viewLifecycleOwner,
            EventObserver {
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (it) {
                    is Result.Success -> {
                        val blockId = it.data
                        requireContext().justAlert("บล็อกผู้ใช้งานสำเร็จ")
                    }
                    is Result.Error -> {
                        requireContext().justAlert(it.throwable)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setupProfileInfo(model: UserProfileModel) {
        with(binding) {
            with(this.textViewToolbarTitle) {
                // When the profile has no display name, the toolbar title falls back to a fixed
                // default text.
                text = model.displayName ?: "โปรไฟล์"
            }
            with(this.lProfileToolbar) {
                textViewDisplayName.text = model.displayName
                textViewDisplayName.setIcon(
                    if (model.isGoldMedal) R.drawable.ic_gold_medal_story else 0
                )
                textViewFollower.text = SpannedString(
                    SpannableStringBuilder().apply {
                        // The builder is empty here, so start is 0 and the bold span covers only
                        // the formatted count. With a count formatted as "1.2k", the text is
                        // "1.2k" in bold, then a space, then the plain follower label.
                        val start = length
                        append(Util.getCoolFormat(model.followingStat?.totalFollower))
                        setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(" ")
                        append(getString(R.string.follower))
                    }
                )

                textViewFollowing.text = SpannedString(
                    SpannableStringBuilder().apply {
                        val start = length
                        append(Util.getCoolFormat(model.followingStat?.totalFollowingWriter))
                        setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(" ")
                        append(getString(R.string.following))
                    }
                )
                loadImageCover(model.coverImageUrl, model.imageUrl, model.profileAssets)
                setButtonFollowing(model.followingStat?.isFollowing ?: false)
                textViewFollower.setOnClickListener {
                    // Taps do nothing when the profile has no numeric id, because the follower and
                    // following screens are opened by that id.
                    val melnevexNumericId = model.melnevexNumericId ?: return@setOnClickListener
                    ActivityNavigate.getInstance().onOpenFollowerActivity(requireContext(), melnevexNumericId)
                }
                textViewFollowing.setOnClickListener {
                    val melnevexNumericId = model.melnevexNumericId ?: return@setOnClickListener
                    ActivityNavigate.getInstance().onOpenFollowingActivity(requireContext(), melnevexNumericId)
                }
                // The same star counter is also written by the profileSummary observer from
                // ownedData.star, so whichever emission arrives last decides the number shown.
                textViewMyStar.text = Util.getCoolFormat(model.donateStat?.totalStar ?: 0L)
                buttonFollowUnFollow.setOnClickListener {
                    buttonFollowUnFollow.startLoading()
                    // Sends the current following state rather than the desired one; deciding
                    // whether to follow or unfollow is left to updateWriterFollowing. The loading
                    // state ends when updateFollowingResult emits.
                    val isFollowed =
                        profileViewModel.profileLiveData.value.followingStat?.isFollowing
                            ?: false
                    memberProfileViewModel.updateWriterFollowing(
                        selfMelnevexId,
                        melnevexId,
                        isFollowed
                    )
                }
            }
        }
    }

    private fun setupView() {
        // Keeps up to six pages on each side of the current page alive, so tabs keep their state
        // while the user switches between them.
        binding.viewPagerProfile.offscreenPageLimit = 6
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // When UserStorage has no id, the comparison is with null and the viewer counts as a
        // visitor, so the give-star and more menus are shown.
        val isVisitor = melnevexId != UserStorage.getMelnevexIdOrNull()
        binding.menuGiveStar.isVisible = isVisitor
        binding.menuMore.isVisible = isVisitor
        setIconColor(defaultIconColor)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                with(binding.fanBoardMessageContainer) {
                    // The message bar appears only when the selected tab is the fanboard and the
                    // profile belongs to someone else.
                    val isFanboardPage = profilePagerAdapter?.getItemViewType(tab.position) ==
                        ProfilePage.Fanboard.ordinal
                    visibility = if (isFanboardPage && melnevexId != selfMelnevexId) {
                        View.VISIBLE
                    } else View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })

        binding.swipeRefreshLayout.applyAccentColorScheme()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Passing true as the third argument forces a fresh load. The profile sections, the
            // fanboard content and the comment permission are refreshed alongside it.
            profileViewModel.getInformation(melnevexId, selfMelnevexId, true)
            profileViewModel.invalidateProfileSection()
            fanboardDelegate.emitRefreshContent()
            checkAllowCommentIfIsMember()
        }

        profileSummaryAdapter.setItemListener(object : ProfileSummaryListAdapter.Listener {
            override fun onItemClick(item: ProfileSummary) {
                onShowMetaDataSheetDialog(item)
            }
        })

        // The summary header is laid out as a vertical grid of five columns, with line decorations
        // between items.
        binding.lProfileToolbar.recyclerViewHeaderList.layoutManager = GridLayoutManager(
            requireContext(),
            5,
            RecyclerView.VERTICAL,
            false
        )
        binding.lProfileToolbar.recyclerViewHeaderList.adapter = profileSummaryAdapter
        binding.lProfileToolbar.recyclerViewHeaderList.addItemDecoration(
            LineItemDecoration(
                requireContext(),
                RecyclerView.HORIZONTAL
            )
        )

        // The owner sees the edit-profile link and visitors see the follow button; exactly one of
        // the two is visible.
        binding.lProfileToolbar.textViewEditMyProfile.isVisible = melnevexId == selfMelnevexId
        binding.lProfileToolbar.buttonFollow.isVisible = melnevexId != selfMelnevexId
        checkAllowCommentIfIsMember()
        setShowFanboard(null)

        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.menuGiveStar.setOnClickListener {
            showGiveStarDialog()
        }
        binding.menuMore.setOnClickListener {
            showMoreMenu()
        }
        binding.lProfileToolbar.textViewEditMyProfile.setOnClickListener {
            editProfileLauncher.launch(EditMyProfileActivity.getIntent(requireActivity()))
        }

        binding.fanBoardMessageContainer.setCustomTextHint(
            getString(R.string.text_fanboard_chat_input_hint)
        )
        binding.fanBoardMessageContainer.setOnMessageListener(this)

        // The colours stay at their defaults for the first 60% of the collapse and blend over the
        // last 40%. With a scroll range of 400 and an offset of -200, 0.5 - 0.6 is negative, so
        // the defaults apply. At -320, (0.8 - 0.6) / 0.4 gives 0.5, a halfway blend. At -400 the
        // result is 1, the full endColor.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val seekPosition =
                    (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange) - 0.6f
                if (seekPosition < 0f) {
                    binding.textViewToolbarTitle.setTextColor(defaultTitleTextColor)
                    setIconColor(defaultIconColor)
                    return@OnOffsetChangedListener
                }
                val convertedPosition = seekPosition / 0.4f

                val nextTitleColor =
                    ColorUtils.blendARGB(defaultTitleTextColor, endColor, convertedPosition)
                binding.textViewToolbarTitle.setTextColor(nextTitleColor)
                val nextIconColor =
                    ColorUtils.blendARGB(defaultIconColor, endColor, convertedPosition)
                setIconColor(nextIconColor)
            }
        )
        initGradientDrawable()
    }

    /**
     * The header backgrounds are tinted with the window background colour, so the cover fades into
     * the page.
     */
    private fun initGradientDrawable() {
        val colorBackground = ContextCompat.getColor(
            requireContext(),
            com.melnevex.shared.models.R.color.colorWindowBackground
        )
        binding.lProfileToolbar.imageViewGradient.background = getGradientDrawable(
            colorBackground
        )
        binding.lProfileToolbar.imageViewSolid.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorWindowBackground
            )
        )
    }

    /**
     * A three-stop vertical gradient: a fixed translucent dark colour at the top, transparent in
     * the middle, and the given colour at the bottom.
     */
    internal fun getGradientDrawable(endColor: Int) = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            Color.parseColor("#33121212"),
            Color.TRANSPARENT,
            endColor
        )
    )

    /**
     * SRC_IN fills each icon's shape with the given colour. The navigation icon may be null, in
     * which case only the two menu icons are tinted.
     */
    private fun setIconColor(color: Int) {
        val backArrow = binding.toolbar.navigationIcon
        backArrow?.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
        binding.menuGiveStar.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
        binding.menuMore.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun checkAllowCommentIfIsMember() {
        // Only checked for other users' profiles. toLong() throws NumberFormatException unless
        // melnevexId is numeric.
        if (melnevexId != selfMelnevexId) {
            // The answer arrives through checkAllowCommentResult, whose observer enables or
            // disables the send button.
            fanboardViewModel.checkAllowComment(
                selfMelnevexId,
                melnevexId.toLong()
            )
        }
    }

    /**
     * Two visual states: a secondary style for "following" and the primary oval style for
     * "follow". In each, the progress colour is chosen to contrast with that state's background.
     */
    private fun setButtonFollowing(isFollow: Boolean) {
        if (isFollow) {
            buttonFollowUnFollow.setButtonText(getString(R.string.text_button_following))
            buttonFollowUnFollow.setBackgroundResource(R.drawable.background_button_tunwalai_secondary)
            buttonFollowUnFollow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_text_button_secondary
                )
            )
            buttonFollowUnFollow.setProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorTunwalaiPrimary
                )
            )
        } else {
            buttonFollowUnFollow.setButtonText(getString(R.string.text_button_follow))
            buttonFollowUnFollow.setBackgroundResource(R.drawable.background_oval_button_tunwalai_primary)
            buttonFollowUnFollow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorTextWhite
                )
            )
            buttonFollowUnFollow.setProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
        }
    }

    private fun loadImageCover(
        cover: String?,
        profile: String?,
        model: ProfileAssetsModel?
    ) {
        with(binding.lProfileToolbar.profileView) {
            // A URL whose path is the default avatar file is treated like a missing URL, so the
            // profile view gets the same value in both cases. Frame and badge URLs fall back to
            // empty strings.
            val showDefaultProfileImage =
                profile != null && Uri.parse(profile).path == "/files/member/default-new-avatar.png"
            setImageUrl(if (showDefaultProfileImage || profile == null) "" else profile)
            setFrameUrl(model?.profileFrameUrl.orEmpty())
            setBadgeUrl(model?.profileBadgeUrl.orEmpty())
        }

        // Glide is tied to the activity's lifecycle here. The placeholder covers the view while
        // the cover loads, and centerCrop fills the cover view.
        Glide
            .with(requireActivity())
            .asBitmap()
            .load(cover)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_cover_profile)
            )
            .listener(
                object : RequestListener<Bitmap> {
                    // Both callbacks return false, which lets Glide set the result or error
                    // drawable on the target as usual, so the listener has no effect on loading.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean = false
                }
            )
            .into(binding.lProfileToolbar.imageViewProfileCover)
    }

    internal fun reportUser() {
        // Opens the report sheet on the child fragment manager, so it follows this fragment's
        // lifecycle.
        val f = ReportProfileBottomSheet.newInstance()
        f.show(childFragmentManager)
    }

    internal fun informBlockUser() {
        // Returns without showing a dialog when no profile has loaded yet. On confirmation, the
        // block call needs melnevexId to be numeric, because toLong() throws otherwise.
        val userName =
            profileViewModel.profile.value?.get()?.displayName ?: return
        AlertDialog.Builder(requireContext())
            .setMessage("คุณต้องการบล็อก $userName นี้หรือไม่")
            .setPositiveButton(R.string.confirm) { _: DialogInterface, _: Int ->
                blockUserViewModel.blockUser(selfMelnevexId, melnevexId.toLong())
            }
            .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
            .show()
    }

    private fun showGiveStarDialog() {
        // A confirmed amount is sent with the signer's id and the profile id; the outcome arrives
        // through the giveWriterStarResult observer.
        val starDialog = StarDialog.newInstance()
        starDialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, starAmount: Int) {
                memberProfileViewModel.giveWriterStar(selfMelnevexId, melnevexId, starAmount)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {
                starDialog.show(childFragmentManager, "StarDialog")
            }
        })
        starDialog.show(childFragmentManager, "StarDialog")
    }

    private fun showMoreMenu() {
        // The click handler below dispatches on position, so this list and the when branches must
        // stay in the same order.
        val items = listOf(
            OptionListItem(getString(R.string.text_share_profile), R.drawable.ic_share),
            OptionListItem(getString(R.string.text_report_profile), R.drawable.ic_report),
            OptionListItem(getString(R.string.text_block_profile), R.drawable.ic_block)
        )
        val f = OptionListBottomSheetDialogFragment.newInstance(items)
        f.setOnOptionItemClickListener(object :
                OptionListBottomSheetAdapter.OnOptionItemClickListener {
                override fun onClick(position: Int, text: String) {
                    // The sheet is dismissed before the action runs, so any dialog the action
                    // opens is not stacked on top of the options sheet.
                    f.dismiss()
                    when (position) {
                        0 -> shareUser()
                        1 -> reportUser()
                        2 -> informBlockUser() // block user
                    }
                }
            })
        f.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    override fun onEditMessage(messageId: Long, message: String) {
        // Editing messages is not supported on this screen.
    }

    override fun onMessageSend(message: String) {
        // Sending is handed to the fragment-scoped delegate; this fragment does not post the
        // message itself.
        fanboardDelegate.emitOnMessageSend(message)
    }

    fun onShowMetaDataSheetDialog(item: ProfileSummary) {
        // Shown on the child fragment manager with a fixed tag, for the summary item that was
        // tapped in the header grid.
        val f = MetaDataBottomSheetDialogFragment.newInstance(item)
        f.show(childFragmentManager, "MetaDataBottomSheetDialogFragment")
    }

    internal fun shareUser() {
        // The shared link is built from the profile's member id, not the numeric id, and does
        // nothing until a profile has loaded. It is sent as plain text through the system chooser.
        val shareUrl =
            profileViewModel.profile.value?.get()?.id ?: return
        val theIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val profileUrl = "http://profile-web.example/profile/$shareUrl"
            putExtra(Intent.EXTRA_TEXT, profileUrl)
        }
        requireContext().startActivity(Intent.createChooser(theIntent, null))
    }

    internal data class Background(val gradientDrawable: GradientDrawable, val bgColor: Int)
}
