/*
 * Shows the settings screen, where each switch stores a preference, updates the server or opens
 * another screen. onCreate inflates the binding, then initView wires the toolbar, links and most
 * switches, initValue attaches the lock and age listeners, and observe subscribes to fanboard
 * update results. The fanboard switch changes on screen first, and a failed server update flips it
 * back while a flag stops the listener from reacting. Each time the screen becomes visible,
 * onStart resyncs the age and lock switches from stored values, and onStop copies the mature flag
 * into AppConfig. Deleting the account takes two dialogs, and success signs the user out.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivitySettingBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import com.melnevex.tunwalai.android.flow.profile.dialog.ConfirmDADialogFragment
import com.melnevex.tunwalai.android.flow.profile.dialog.DeleteAccountDialogFragment
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.flow.setting.SettingViewModel
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : BaseActivity() {

    /**
     * Resolved through Koin and used only for account deletion.
     */
    private val settingViewModel by viewModel<SettingViewModel>()

    private val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    /**
     * Built through the androidx viewModels delegate with a factory that receives this activity.
     */
    private val fanboardViewModel: FanBoardTopicViewModel by viewModels {
        FanBoardTopicViewModel.Factory(this)
    }

    private val translucentLoadingDialog by translucentLoadingDialog()

    /**
     * True only while the error branch in observe flips the fanboard switch back, so that the
     * switch's listener returns early and sends no second update.
     */
    private var isRevertingFanboardSwitch = false

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.SETTING.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    private fun observe() {
        // Loading shows the translucent dialog, and both Success and Error dismiss it.
        fanboardViewModel.updateFanBoardStatusResult.observe(
            this,
            EventObserver { result ->
                when (result) {
                    is Result.Success -> translucentLoadingDialog.dismiss()
                    is Result.Loading -> translucentLoadingDialog.show()
                    is Result.Error -> {
                        translucentLoadingDialog.dismiss()
                        // Revert the switch since the server update failed
                        isRevertingFanboardSwitch = true
                        // CompoundButton calls its listener synchronously inside toggle, so the
                        // flag set just before and cleared just after covers that call.
                        binding.switchShowFanboard.toggle()
                        isRevertingFanboardSwitch = false
                    }
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Up navigation is enabled only when setSupportActionBar produced an action bar.
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        binding.switchNightMode.apply {
            isChecked = NightModeUtils.isNightMode
            setOnCheckedChangeListener { _, isChecked ->
                UserPref.SETUP_NIGHT_MODE = true
                // Stops here when the stored mode already matches, so no extra recreate runs.
                // SETUP_NIGHT_MODE has still been set.
                if (NightModeUtils.isNightMode == isChecked) return@setOnCheckedChangeListener
                NightModeUtils.setNightMode(isChecked)
                // Keeps the reader in step: 1 when night mode is on, 0 when it is off.
                setReaderModeIfNightModeChanged(isChecked)
                // Rebuilds the activity so the new night mode applies to this screen.
                refreshSettingActivity()
            }
        }

        binding.tvNotificationSetting.apply {
            visibility = View.VISIBLE
            setOnClickListener { startActivity(Intent(this@SettingActivity, NotificationSettingActivity::class.java)) }
        }

        binding.textViewPdpa.setOnClickListener {
            startActivity(
                Intent(this, PrivacyPolicyPDPAActivity::class.java).apply {
                    putExtra("com.melnevex.tunwalai.android.EXTRA_CLOSEABLE", true)
                }
            )
        }

        binding.switchShowFanboard.apply {
            // A missing profile or a null flag leaves the switch off.
            isChecked = (UserStorage.profile?.isDisplayFanboard == true)

            setOnCheckedChangeListener { _, isChecked ->
                if (isRevertingFanboardSwitch) return@setOnCheckedChangeListener
                // Without a user id no request is sent, and the switch stays in its new position.
                UserStorage.getMelnevexIdOrNull()?.let { userId ->
                    val fanboardStatus = when (isChecked) {
                        true -> FanBoardStatus.SHOW
                        false -> FanBoardStatus.HIDE
                    }
                    fanboardViewModel.updateFanBoardStatus(userId, fanboardStatus)
                }
            }
        }

        // First step of deletion: accepting this dialog opens the second confirmation, and only
        // that dialog's delete calls deleteAccount.
        binding.buttonDeleteAccount.setOnClickListener {
            DeleteAccountDialogFragment().apply {
                listener = object : DeleteAccountDialogFragment.DeleteAccountListener {
                    override fun accept() {
                        confirmDeleteAccountEvent()
                    }
                }
            }.show(supportFragmentManager, "DeleteAccountDialog")
        }
    }

    internal fun confirmDeleteAccountEvent() {
        ConfirmDADialogFragment(supportFragmentManager).apply {
            listener = object : ConfirmDADialogFragment.ConfirmDAListener {
                override fun delete() = deleteAccount()
            }
        }.show(supportFragmentManager, "ConfirmDeleteAccountDialog")
    }

    private fun deleteAccount() {
        // Does nothing when no user id is stored.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // Collection runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the flow finishes.
        lifecycleScope.launch {
            settingViewModel.deleteAccount(melnevexId).collect { result ->
                when (result) {
                    is Result.Loading -> translucentLoadingDialog.show()
                    is Result.Error -> {
                        translucentLoadingDialog.dismiss()
                        // The message comes from the throwable carried by the Error result.
                        ErrorBottomSheetDialogFragment.newInstance(
                            message = result.throwable.getHttpErrorMessage()
                        ).run {
                            show(
                                this@SettingActivity.supportFragmentManager,
                                "ErrorBottomSheetDialogFragment"
                            )
                        }
                    }
                    is Result.Success -> {
                        translucentLoadingDialog.dismiss()
                        // Signs out only after the server reports success.
                        SignOutManager.signOut(this@SettingActivity)
                    }
                }
            }
        }
    }

    /**
     * Turning the switch on opens LockScreenActivity in SETUP mode. Turning it off saves an empty
     * lock value, which onStart reads as disabled.
     */
    private val onCheckLockScreenListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            val intent = Intent(this@SettingActivity, LockScreenActivity::class.java).apply {
                putExtra("LockScreenActivity.EXTRA_KEY_MODE", LockScreenActivity.Mode.SETUP)
            }
            startActivity(intent)
            // Replaces the default window animation with a fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            Util.saveLockScreen(this@SettingActivity, "")
        }
    }

    override fun initValue() {
        // Attached before onStart runs, which detaches and reattaches it while restoring the
        // state.
        binding.switchLockapp.setOnCheckedChangeListener(onCheckLockScreenListener)
        // Passed as a method reference that matches the OnCheckedChangeListener signature.
        binding.switchAge.setOnCheckedChangeListener(this::onAgeCheckChangedListener)
    }

    override fun onStop() {
        // The numeric id comes from AppConfig's user info. When that is null,
        // AppConfig.isDisableMature is left unchanged.
        val userInfo = AppConfig.getInstance().userInfoModel
        if (userInfo != null) {
            AppConfig.isDisableMature = UserPref.isDisableMature(
                this@SettingActivity,
                userInfo.authorizeModel.melnevexNumericId
            )
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        // The age listener stays attached here. If the stored value differs from the switch, the
        // listener fires and writes that same value back.
        UserStorage.getMelnevexId()?.also {
            val isDisableMature = UserPref.isDisableMature(this@SettingActivity, it)
            binding.switchAge.isChecked = isDisableMature
        }
        // Detach the listener so restoring the saved state doesn't start the lock screen setup
        binding.switchLockapp.setOnCheckedChangeListener(null)
        // Also runs after returning from LockScreenActivity. If setup left no saved value, the
        // switch goes back to off.
        binding.switchLockapp.isChecked = Util.loadLockScreen(this@SettingActivity).isNotEmpty()
        binding.switchLockapp.setOnCheckedChangeListener(onCheckLockScreenListener)
    }

    override fun onDestroy() {
        // Closes any ProgressLoadingDialog in the fragment manager before the activity is torn
        // down.
        ProgressLoadingDialog.dismiss(supportFragmentManager)
        super.onDestroy()
    }

    private fun onAgeCheckChangedListener(button: CompoundButton, isChecked: Boolean) {
        // Without a user id the change is not saved.
        val userNumberId = UserStorage.getMelnevexId() ?: return
        UserPref.setDisableMature(this, userNumberId, isChecked)
    }

    private fun refreshSettingActivity() {
        // recreate keeps the same activity instance flow but rebuilds its views with the current
        // configuration.
        recreate()
    }

    private fun setReaderModeIfNightModeChanged(isNightModeOn: Boolean) {
        SharePrefNovelUtils.setReaderMode(this, if (isNightModeOn) 1 else 0)
    }
}
