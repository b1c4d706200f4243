/*
 * Builds the signed-in user's menu screen: profile header, wallet shortcuts, navigation to other
 * screens and app actions, writer income and a manual update check. onCreate binds the layout,
 * wires click handlers in initView, starts the wallet and profile loads in initValue, then
 * subscribes in observe to fill views from MenuListViewModel, ProfileViewModel and VIPController.
 * The edit-profile launcher and the income and profile observers share ProfileViewModel, so a
 * return from editing re-emits profile parameters and the observers redraw the header. Network
 * work for the update check runs on RxJava and is held in the base class's compositeDisposable;
 * sign-out runs in lifecycleScope.
 */
package com.melnevex.tunwalai.android.flow.menulist

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.AppVersionInfo
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.utils.DeviceUuidFactory
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.activity.ItemPurchasedDAActivity
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.WriterReportV2Activity
import com.melnevex.tunwalai.android.activity.license.OpenSourceLicenseListActivity
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.databinding.ActivityMenuListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserActivity
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableEnd
import com.melnevex.tunwalai.android.view_holder.ProfileOtherAppListAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MenuListActivity : BaseActivity() {

    private val mViewModel: MenuListViewModel by viewModel()
    private val profileViewModel: ProfileViewModel by viewModel()
    private val binding: ActivityMenuListBinding by lazy { ActivityMenuListBinding.inflate(layoutInflater) }
    private val pdpaRepository: PDPARepository by inject()

    /**
     * The callback runs for every return from the edit screen, whatever the result code. It
     * re-emits the profile parameters so the header reloads. A missing id is sent as an empty
     * string, not skipped.
     */
    private val editProfileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        profileViewModel.emitProfileParams(UserStorage.getMelnevexIdOrNull().orEmpty())
    }

    private val translucentLoadingDialog by translucentLoadingDialog()

    override fun getScreenName(): String = "MenuListActivity"

    /**
     * setContentView must come before initView because every handler is set on binding views.
     * initValue starts the loads before observe subscribes; LiveData still hands the latest value
     * to an observer added later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.textViewFollower.setOnClickListener {
            UserStorage.getMelnevexIdOrNull()?.let {
                ActivityNavigate.getInstance().onOpenFollowerActivity(this, it)
            }
        }
        binding.textViewFollowing.setOnClickListener {
            UserStorage.getMelnevexIdOrNull()?.let {
                ActivityNavigate.getInstance().onOpenFollowingActivity(this, it)
            }
        }
        setupProfileSection()
        setupWalletSection()
        setupMenuSection()
        setupVersion()
        setupButtonUUID()
        setupRecyclerViewInterestingProduct()
        initCheckForUpdateButton()
    }

    /**
     * Each tap starts its own request with no guard against taps that overlap. The loading dialog
     * opens on subscribe and is dismissed in both the success and error branches. An update is
     * offered only when the server's currentVersion is strictly greater than the hard-coded
     * number. If the server reports exactly that number, the already-latest snackbar is shown.
     */
    private fun initCheckForUpdateButton() {
        binding.textViewCheckForUpdate.isVisible = true
        binding.textViewCheckForUpdate.setOnClickListener {
            compositeDisposable.add(
                checkVersionFromServer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { translucentLoadingDialog.show() }
                    .subscribe({ it ->
                        if (50238034 < it.currentVersion) {
                            val dialogTitle = getString(R.string.text_dialog_check_for_update_title)
                            val dialogDescription = getString(R.string.text_dialog_check_for_update_description)
                            val dialogPosButton = getString(R.string.text_dialog_check_for_update_confirm_button)
                            val dialogNegButton = getString(R.string.text_later)
                            // Confirming opens the download page in whatever app handles
                            // ACTION_VIEW. Choosing the later button only closes the sheet.
                            ConfirmOptionBottomSheet.newInstance(dialogTitle, dialogDescription, dialogPosButton, dialogNegButton, object : ConfirmOptionBottomSheet.OnCallbackListener {
                                override fun callback() {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://web-dev.novelreader.example/app-download"))
                                    startActivity(intent)
                                }
                            }).show(supportFragmentManager)
                        } else {
                            SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.text_already_latest_version))
                        }
                        translucentLoadingDialog.dismiss()
                    }, {
                        translucentLoadingDialog.dismiss()
                    })
            )
        }
    }

    /**
     * onErrorResumeNext swaps a failed API call for a fixed fallback AppVersionInfo. Such failures
     * therefore reach the success branch of the caller's subscribe, not its error callback.
     */
    private fun checkVersionFromServer(): Single<AppVersionInfo> = CatalogAPI.apiService
        .checkBuildTunwalaiEzy("50238034")
        .map { it.data }
        .onErrorResumeNext(Single.just(AppVersionInfo(false, null, 1)))

    private fun setupProfileSection() {
        binding.textViewEditMyProfile.setOnClickListener {
            editProfileLauncher.launch(EditMyProfileActivity.getIntent(this))
        }
        binding.layoutProfile.setOnClickListener {
            ActivityNavigate.getInstance().onOpenMyProfileActivity(this)
        }
    }

    /**
     * Each wallet entry opens the same bottom sheet type with a different argument: 0 from coin, 1
     * from key, 2 from VIP.
     */
    private fun setupWalletSection() {
        binding.walletCoin.setOnClickListener {
            val fragment = TopUpStoreBottomSheet.newInstance(0)
            fragment.show(supportFragmentManager, "TopUpStoreBottomSheet")
        }
        binding.walletKey.setOnClickListener {
            val fragment = TopUpStoreBottomSheet.newInstance(1)
            fragment.show(supportFragmentManager, "TopUpStoreBottomSheet")
        }
        binding.walletVip.setOnClickListener {
            // canTopUp is true only when isSuperVip is exactly false. A null userInfoModel or
            // vipModel gives null == false, which is false, so the sheet stays closed, as it does
            // for a super VIP.
            val currentVipStatus = AppConfig.getInstance().userInfoModel?.vipModel
            val canTopUp = currentVipStatus?.isSuperVip == false
            if (canTopUp) {
                val fragment = TopUpStoreBottomSheet.newInstance(2)
                fragment.show(supportFragmentManager, "TopUpStoreBottomSheet")
            }
        }
        binding.layoutInventory.setOnClickListener {
            ActivityNavigate.getInstance().onOpenInventoryActivity(this)
        }
    }

    private fun setupMenuSection() {
        binding.menuRegisterWriter.setOnClickListener {
            startActivity(Intent(this, RegisterSupportWriterActivity::class.java))
        }
        binding.menuReportStatistic.setOnClickListener {
            startActivity(Intent(this, WriterReportV2Activity::class.java))
        }
        binding.menuRevenueCalculation.setOnClickListener {
            CalculateRevenueSharingActivity.launch(this)
        }
        binding.menuSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.menuPurchaseHistory.setOnClickListener {
            startActivity(Intent(this, PurchaseHistoryActivity::class.java))
        }
        binding.menuPurchasedItem.setOnClickListener {
            startActivity(Intent(this, ItemPurchasedDAActivity::class.java))
        }
        binding.menuBlockedUser.setOnClickListener {
            startActivity(Intent(this, BlockUserActivity::class.java))
        }
        binding.menuInvite.setOnClickListener {
            ShareUtils.shareText(this, "https://www.novelreader.example/")
        }
        binding.menuGiveRating.setOnClickListener {
            Util.openAppOnPlayStore(this)
        }
        // If no installed app handles the app URI, startActivity throws and the catch opens the
        // web page instead. The Twitter entry below follows the same pattern.
        binding.menuContactFacebook.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"))
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/novelreaderapp/")))
            }
        }
        binding.menuContactTwitter.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=novelreaderapp"))
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/novelreaderapp")))
            }
        }
        binding.menuContactEmail.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@novelreader.example"))
            // When no app resolves the mailto intent, the tap does nothing and the user gets no
            // message.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
        binding.menuTermAndCondition.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(this, getString(R.string.link_term_and_condition))
        }
        binding.menuPrivacyPolicy.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(this, getString(R.string.link_privacy_policy))
        }
        binding.menuOpenSourceLicense.setOnClickListener {
            OpenSourceLicenseListActivity.launch(this)
        }
        binding.menuLogout.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.text_sign_out))
            builder.setMessage(getString(R.string.text_press_ok_to_sign_out))
                .setPositiveButton(com.tapjoy.sdk.R.string.ok) { _, _ ->
                    ProgressLoadingDialog.show(supportFragmentManager)
                    pdpaRepository.currentConsentVersion = 0
                    // The coroutine is tied to the activity's lifecycleScope, so it is cancelled
                    // if the activity is destroyed before signOut finishes.
                    lifecycleScope.launch {
                        SignOutManager.signOut(this@MenuListActivity)
                    }
                }
                .setNegativeButton(com.tapjoy.sdk.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        }
    }

    private fun setupVersion() {
        val versionText = getString(R.string.text_version_formatted, "5.238.34")
        binding.textViewVersion.text = versionText
    }

    private fun setupRecyclerViewInterestingProduct() {
        binding.recyclerViewInterestingProduct.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewInterestingProduct.adapter = ProfileOtherAppListAdapter()
        binding.recyclerViewInterestingProduct.addItemDecoration(SpaceItemDecoration(8.dpi()))
    }

    /**
     * The UUID text stays blank until the user first presses it. That press saves a flag so every
     * later onCreate fills it in at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonUUID() {
        // The listener returns false so the touch is not consumed and normal view handling still
        // sees the event. Only ACTION_DOWN acts; move and up events pass through untouched.
        binding.textViewUuid.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.textViewUuid.text = getString(R.string.text_setting_uuid_formatted, DeviceUuidFactory(this).deviceUuid)
                // The flag is written only on the first press. Later presses refresh the text
                // without touching preferences.
                if (!SharePrefUtil.shouldShowUUID(this)) {
                    SharePrefUtil.setShowUUID(this, true)
                }
            }
            return@setOnTouchListener false
        }
        if (SharePrefUtil.shouldShowUUID(this)) {
            binding.textViewUuid.text =
                getString(R.string.text_setting_uuid_formatted, DeviceUuidFactory(this).deviceUuid)
        }
    }

    /**
     * The current user's id is passed as both the viewed and the current user, with forceRefresh
     * set so a cached profile is not reused. With no stored id both arguments become an empty
     * string.
     */
    override fun initValue() {
        mViewModel.refreshWallet()

        val melnevexId = UserStorage.getMelnevexIdOrNull().orEmpty()
        profileViewModel.getInformation(
            melnevexId = melnevexId,
            currentUserMelnevexId = melnevexId,
            forceRefresh = true
        )
    }

    private fun observe() {
        // Coin and key titles come straight from preformatted strings on the balance object, so
        // this observer does no formatting of its own.
        mViewModel.userBalanceInfo.observe(this, {
            binding.walletCoin.title = it.coinFormatterAmountText
            binding.walletKey.title = it.keyFormatterAmountText
        })

        // The flow is collected for as long as the lifecycle scope lives, and each emitted status
        // rewrites the VIP title. The top-up icon is hidden only for SUPER_VIP. That icon and the
        // click guard in setupWalletSection read different sources: VIPController here,
        // AppConfig's userInfoModel there.
        lifecycleScope.launchWhenCreated {
            VIPController.vipStatus
                .collect {
                    binding.walletVip.title = it.getShortVipDescription()
                    binding.walletVip.topUpIconVisible = it.type != VIPType.SUPER_VIP
                }
        }

        // A null wrapper or a null get() leaves the menu as it is. Otherwise the register-writer
        // entry is shown for every status except 3.
        profileViewModel.writerStatus.observe(this, {
            it?.get()?.let { writerModel ->
                binding.menuRegisterWriter.isVisible = writerModel.status != 3
            }
        })

        // The income block stays hidden until a non-null result arrives, then becomes visible. The
        // pattern groups thousands and keeps at most two decimals, so 1234567.891 is shown as
        // 1,234,567.89.
        profileViewModel.profileIncomeResult.observe(this, {
            val authorIncomeResult = it?.get() ?: return@observe
            val myDecimalFormat = DecimalFormat("#,###,###,###.##")

            binding.layoutWriterIncome.isVisible = true
            binding.textViewMonthlyIncome.text = myDecimalFormat.format(authorIncomeResult.monthlyIncome) + " บาท"
            binding.textViewNovelIncome.text = myDecimalFormat.format(authorIncomeResult.novelIncome) + " บาท"
            binding.textViewEBookIncome.text = myDecimalFormat.format(authorIncomeResult.ebookIncome) + " บาท"
            // Tapping the monthly income toggles the novel / e-book breakdown
            binding.textViewMonthlyIncome.setOnClickListener {
                // If either breakdown container is showing, both are hidden; only when both are
                // hidden are both shown. For example, novel visible and e-book hidden gives true,
                // so both are hidden and the down arrow is set.
                val expandIncomeShown = binding.profileIncomeNovelContainer.isVisible || binding.profileIncomeEBookContainer.isVisible
                binding.profileIncomeNovelContainer.isVisible = !expandIncomeShown
                binding.profileIncomeEBookContainer.isVisible = !expandIncomeShown
                binding.textViewMonthlyIncome.drawableEnd(if (!expandIncomeShown) R.drawable.ic_arrow_up_brown else R.drawable.ic_arrow_down)
            }
        })

        // Only a non-null get() result redraws the header, so a null value leaves the previous
        // profile on screen.
        profileViewModel.profile.observe(this, {
            val profileModel = it.get() ?: return@observe
            setupProfile(profileModel)
        })
    }

    /**
     * Fills the header from one profile model. The frame, badge and follow counts may each be
     * null, since the asset and stat objects are read with safe calls.
     */
    private fun setupProfile(model: UserProfileModel) {
        with(binding.profileView) {
            setImageUrl(model.imageUrl)
            setFrameUrl(model.profileAssets?.profileFrameUrl)
            setBadgeUrl(model.profileAssets?.profileBadgeUrl)
        }
        binding.textViewDisplayName.text = model.displayName
        binding.textViewFollower.text = buildSpannedString {
            // The follower count may be null when followingStat is missing; the formatted text
            // goes in bold, then a space and the localized label.
            bold { append(Util.getCoolFormat(model.followingStat?.totalFollower)) }
            append(" ")
            append(getString(R.string.follower))
        }
        binding.textViewFollowing.text = buildSpannedString {
            bold { append(Util.getCoolFormat(model.followingStat?.totalFollowingWriter)) }
            append(" ")
            append(getString(R.string.following))
        }
    }
}
