/*
 * Shows the user's key balance and lets them earn keys by watching a rewarded video ad or by
 * opening the wheel screen when wheel quota remains. The balance view model feeds the key text,
 * and the reward view model's two flows drive the video button and the claim progress.
 * RewardCaller loads and shows the ad and calls back with a token. The fragment sends that token
 * to the reward view model to claim it. A token cached by RewardCaller for the ad group decides
 * whether the button offers a new video or a reclaim of an earlier reward.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.com.melnevex.library.ads.caller.RewardCaller
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.service.TokenInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.WheelActivity
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreKeyBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.reward_video.ClaimRewardState
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardButtonState
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.WheelDataUtil
import com.melnevex.tunwalai.android.utils.justAlert
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.NumberFormatUtils

/**
 * The button state collector calls one of four makeUI methods, and each one sets the clickability,
 * background, text, alpha and spinner of clVideo together.
 */
class TopUpStoreKeyFragment: BaseFragment() {

    private lateinit var binding: FragmentTopUpStoreKeyBinding

    private val mRewardViewModel: RewardAdsViewModel by viewModel()
    private val mBalanceViewModel: BalanceViewModel by viewModels()
    private val rewardCaller by lazy {
        RewardCaller()
    }
    /**
     * Lazy so that requireContext runs only on first use, once the fragment is attached.
     */
    private val mLoading by lazy { CustomProgressDialog(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTopUpStoreKeyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the Melnevex id, or an empty string when there is none; the wheel click handler
        // later reads the quota through getHasQuota.
        WheelDataUtil.getInstance().checkWheelQuota(UserStorage.getMelnevexIdOrNull().orEmpty())
        // The collectors in initValue start before setupRewardAds pushes its first button state.
        initView()
        initValue()
        setupRewardAds()
    }

    private fun initView(){
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.text_policy_key_link))
        }
        // Opens WheelActivity only while getHasQuota is true; otherwise it shows an alert instead.
        binding.clWheel.setOnClickListener {
            context?.apply {
                if (WheelDataUtil.getInstance().getHasQuota()) {
                    startActivity(Intent(this, WheelActivity::class.java))
                } else {
                    justAlert(getString(R.string.menu_not_enuout_wheel_quota))
                }
            }
        }
        // The video row stays hidden both when userInfoModel is null and when isLock is true; only
        // an explicit false shows it.
        binding.clVideo.isVisible = AppConfig.getInstance().userInfoModel?.isLock == false
    }

    private fun initValue() {
        mBalanceViewModel.balance.observe(viewLifecycleOwner, Observer {
            setupBalanceView(it)
        })
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mRewardViewModel.buttonState.collect {
                if(it is RewardButtonState.Loading){
                    makeUILoad()
                }else if(it is RewardButtonState.NoAds){
                    makeUIEmptyAds()
                }else if(it is RewardButtonState.Ready){
                    makeUIReady()
                }else if(it is RewardButtonState.ReclaimReward){
                    makeUIReclaimReward()
                }
            }
        }
        // Each claim result refreshes the balance and dismisses the progress dialog shown for
        // Loading.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mRewardViewModel.claimRewardState.collect {
                if(it is ClaimRewardState.Loading){
                    mLoading.show()
                }else if(it is ClaimRewardState.Success){
                    // After a successful claim, the balance is refreshed and removeTokenCache is
                    // called so the spent token no longer counts as a pending reclaim. The button
                    // then goes to Ready if RewardCaller reports isReady, or else a new ad is
                    // preloaded.
                    AppsflyerTrackingController.trackEvent(requireContext().applicationContext, "af_watch_ad", hashMapOf())

                    mBalanceViewModel.refreshBalance()

                    activity?.let { act ->
                        rewardCaller.removeTokenCache(act)
                    }

                    if (rewardCaller.isReady())
                        mRewardViewModel.setButtonState(RewardButtonState.Ready)
                    else
                        fetchAdsReward()

                    toast(getString(R.string.text_receive_free_key_success), Toast.LENGTH_SHORT)

                    mLoading.dismiss()
                }else if(it is ClaimRewardState.ErrorAlreadyClaimedToken){
                    // An already-claimed token is handled like a success, so the stale cache entry
                    // is removed and the button moves on instead of offering reclaim again.
                    mBalanceViewModel.refreshBalance()

                    activity?.let { act ->
                        rewardCaller.removeTokenCache(act)
                    }

                    if (rewardCaller.isReady())
                        mRewardViewModel.setButtonState(RewardButtonState.Ready)
                    else
                        fetchAdsReward()

                    // Shows the server's error message, falling back to the success text when that
                    // message is null.
                    toast(it.error.message ?: getString(R.string.text_receive_free_key_success), Toast.LENGTH_SHORT)

                    mLoading.dismiss()
                }else if(it is ClaimRewardState.Error){
                    // The token cache is kept here, so the button switches to reclaim and the user
                    // can retry the same token.
                    mRewardViewModel.setButtonState(RewardButtonState.ReclaimReward)
                    mLoading.dismiss()

                    val dialog = ErrorBottomSheetDialogFragment.newInstance(
                        null,
                        getString(R.string.text_reward_video_redeem_error)
                    )
                    dialog.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
                }
            }
        }
    }

    //Reward Video
    private val adsGroupId by lazy { PositionAdsCheckInfo.getObAdsVideoRewardedId(requireContext()) }
    private val isEnableAdsRewarded by lazy { PositionAdsCheckInfo.isEnableObAdsVideoRewardedPosition(requireContext()) }

    /**
     * The listeners are registered before any preload so that ad results are not missed.
     */
    private fun setupRewardAds() {
        setRewardAdsListener()
        rewardCaller.obAdGroupId = adsGroupId
        // The first matching case wins. For example, a cached token gives ReclaimReward even when
        // the rewarded position is disabled.
        lifecycleScope.launchWhenCreated {
            if (hasTokenCache()) {
                mRewardViewModel.setButtonState(RewardButtonState.ReclaimReward)
            } else if (!isEnableAdsRewarded) {
                mRewardViewModel.setButtonState(RewardButtonState.NoAds)
            } else {
                fetchAdsReward()
            }
        }
    }

    private fun setRewardAdsListener() {
        rewardCaller.callerListener = (object : RewardCaller.OnCallerListener {
            // A finished rewarded ad hands its token straight to claimReward, whose outcome comes
            // back through claimRewardState.
            override fun onRewarded(token: TokenInfo) {
                claimReward(token.token)
            }
        })
        rewardCaller.listener = (object : ObAdListener {
            // When an ad has loaded, a pending cached token still takes precedence over offering a
            // new video.
            override fun currentAds(obAdsGroupInfo: ObAdsInfo?) {
                if (hasTokenCache()) {
                    mRewardViewModel.setButtonState(RewardButtonState.ReclaimReward)
                } else {
                    mRewardViewModel.setButtonState(RewardButtonState.Ready)
                }
            }

            override fun noAdsAvaliable() {
                mRewardViewModel.setButtonState(RewardButtonState.NoAds)
            }

            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {}

            override fun onClickPlaceHolder() {}

            override fun onAdsClick() {}
        })
    }

    /**
     * Empty tokens are dropped without a request, so a cache entry whose token is null does
     * nothing when reclaim is tapped.
     */
    private fun claimReward(token: String) {
        if (token.isNotEmpty()) {
            mRewardViewModel.claimReward(UserStorage.getMelnevexIdOrNull(), token)
        }
    }


    /**
     * The button shows the spinner until the listener reports currentAds or noAdsAvaliable. If the
     * fragment has no activity, no preload is started and the state stays Loading.
     */
    private fun fetchAdsReward() {
        mRewardViewModel.setButtonState(RewardButtonState.Loading)
        activity?.let {
            rewardCaller.preload(it, UserStorage.getMelnevexId() ?: "", adsGroupId)
        }
    }

    /**
     * Returns false when the fragment is not attached to an activity, because no cache lookup can
     * run then.
     */
    private fun hasTokenCache(): Boolean {
        activity?.let {
            return rewardCaller.getTokenCache(it, adsGroupId) != null
        }
        return false
    }

    /**
     * The key count is formatted through NumberFormatUtils into the text_topup_key string. The
     * remaining-refresh line is shown only when keyRefreshRemaining is non-null.
     */
    private fun setupBalanceView(balance: UserBalanceInfo){
        binding.txtKey.text = getString(R.string.text_topup_key, NumberFormatUtils.numberFormatted(balance.keyAmount))
        if(balance.keyRefreshRemaining != null){
            binding.txtKeyRemainingTime.visibility = View.VISIBLE
            binding.txtKeyRemainingTime.text = balance.keyRefreshRemaining.orEmpty()
        }else{
            binding.txtKeyRemainingTime.visibility = View.GONE
        }
    }

    /**
     * Loading sets clickable to false but keeps any earlier click listener on clVideo.
     */
    private fun makeUILoad(){
        binding.clVideo.isClickable = false
        binding.clVideo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_rect_gray)
        binding.textViewVideo.text = getString(R.string.text_reward_video)
        binding.textViewVideo.isEnabled = true
        binding.textViewVideo.alpha = 1f
        binding.progressLoading.visible()
    }

    /**
     * The background and text match Loading; only clickability and the spinner differ.
     */
    private fun makeUIReady(){
        binding.clVideo.isClickable = true
        binding.clVideo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_rect_gray)
        binding.textViewVideo.text = getString(R.string.text_reward_video)
        binding.textViewVideo.isEnabled = true
        binding.textViewVideo.alpha = 1f
        binding.progressLoading.gone()

        // Tapping switches the button to Loading before the ad is shown, so it cannot be started
        // twice. The state returns to Ready or ReclaimReward only through a later claim result or
        // ad callback.
        binding.clVideo.setOnClickListener {
            mRewardViewModel.setButtonState(RewardButtonState.Loading)
            rewardCaller.showAds(childFragmentManager)
        }
    }

    /**
     * Greyed out and disabled at half alpha, and no click listener is set here.
     */
    private fun makeUIEmptyAds(){
        binding.clVideo.isClickable = false
        binding.clVideo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_rect_gray_disable)
        binding.textViewVideo.text = getString(R.string.text_reward_video_no_ads)
        binding.textViewVideo.isEnabled = false
        binding.textViewVideo.alpha = 0.5f
        binding.progressLoading.gone()
    }

    /**
     * Replaces the click listener, so a tap claims the cached token again instead of showing a new
     * ad.
     */
    private fun makeUIReclaimReward(){
        binding.clVideo.isClickable = true
        binding.clVideo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_rect_gray)
        binding.textViewVideo.text = getString(R.string.text_reward_video_reclaim_key)
        binding.textViewVideo.isEnabled = true
        binding.textViewVideo.alpha = 1f
        binding.progressLoading.visibility = View.GONE

        // The cache is read again at tap time, so a token removed in between leads to no claim.
        binding.clVideo.setOnClickListener {
            activity?.let {
                rewardCaller.getTokenCache(it, adsGroupId)?.let { cache ->
                    claimReward(cache.token.orEmpty())
                }
            }
        }
    }

    companion object {
        fun newInstance(): TopUpStoreKeyFragment {
            return TopUpStoreKeyFragment()
        }
    }
}
