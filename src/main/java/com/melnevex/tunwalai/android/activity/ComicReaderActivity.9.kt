package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheetModel
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.ui.ReaderActionPopUpWindow
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Single

// This excerpt holds the screen-brightness handling, the coin balance request, the
// toolbar visibility logic, the auto-purchase sheets and snackbar helpers of the
// comic reader activity. The members it relies on, declared in other parts:
//   val binding: ComicReaderBinding
//   val mViewModel: NovelReaderViewModel
//   fun finish()
//   fun checkContentEvent()
//   private fun showToolbar()
//   private fun showToolbarOnly()
//   private fun hideToolbar()
//   private fun onApiSuccess(result: ApiResult<BooleanModel>, z: Boolean)
//   companion object (Companion)
open class ComicReaderActivity : BaseActivity(), ReaderComicToolbarToggleInterface, SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {

    private var isKeyAP:Boolean = true
    private var isCoinAP:Boolean = true

    private var mToolbarMode = NovelReaderViewModel.ToolbarMode.TOGGLE
    private var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
    private var coinBalance: String? = null
    private var brightnessLevel: Int = 0
    private var isAutoPurchaseOn: Boolean? = null
    private var isShowProgress: Boolean = false

    private fun checkWrite(): Boolean {
        // Before API 23 the write-settings grant is given at install, so no runtime check exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.System.canWrite(applicationContext) else true
    }

    private fun settingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(applicationContext)) {
                val uri = "package:" + packageName
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse(uri))
                // Since API 23 this grant can only be given on the system settings screen. The
                // result comes back with request code 1024.
                startActivityForResult(intent, 1024)
            }
        }
    }

    private fun changeBrightnessLevel() {
        // Writing to system settings needs the write-settings grant (see checkWrite). Without it,
        // Settings.System.putInt throws SecurityException.
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
        val lp: WindowManager.LayoutParams = window.attributes
        // Settings hold brightness as an int from 0 to 255, while the window override takes a
        // float from 0 to 1, so a level of 128 gives about 0.502. This override affects only this
        // activity's window.
        lp.screenBrightness = brightnessLevel.toFloat() / 255
        window.attributes = lp
    }

    private fun adjustScreenBrightness() {
        if (isHavePermissions(this)) {
            // Falls back to 0 when the setting cannot be read.
            brightnessLevel = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
            val lp: WindowManager.LayoutParams = window.attributes
            lp.screenBrightness = brightnessLevel.toFloat() / 255
            window.attributes = lp
        }
    }

    private fun requestCoinBalance() {
        // Without a signed-in user no balance request is made.
        val userId = UserStorage.melnevexId ?: return
        UserAPI.apiService.inquiryUserCoin(userId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(ResultSingleObserver(
                        null,
                        { result ->
                            if (result.isSuccess) {
                                val coinBalance = result.getOrNull() as ApiResult<UserCoinModel>
                                // The formatted string is kept for display, and the raw balance
                                // goes to KeyUIUpdater.
                                this@ComicReaderActivity.coinBalance = Util.getCommarFormat(coinBalance.data.currentBalance)
                                KeyUIUpdater.getINSTANCE().setMyCoin(coinBalance.data.currentBalance)
                            }
                            result.exceptionOrNull()
                        }
                ))
    }

    override fun toggleToolbar(isShowToolBar: Boolean?, isShowPrograssBar: Boolean?){
        // A missing progress flag counts as false.
        isShowProgress = isShowPrograssBar ?: false
        if (mToolbarMode == NovelReaderViewModel.ToolbarMode.TOGGLE) {
            // A null flag means flip the current state, while true or false set it directly.
            if (isShowToolBar == true) {
                mViewModel.setToolbarStatus(true)
            } else if (isShowToolBar == false) {
                // A hide request is ignored while the action popup is open, so the toolbar stays
                // with the popup.
                if (readerActionPopUpWindow?.isShowing == true) return
                mViewModel.setToolbarStatus(false)
            } else {
                mViewModel.toggleToolbar()
            }
        } else if (mToolbarMode == NovelReaderViewModel.ToolbarMode.SHOW) {
            // In SHOW and HIDE modes the status is set only when the toolbar differs from the
            // forced state, so repeated taps cause no updates.
            if (binding.toolbar.visibility == View.GONE) {
                mViewModel.setToolbarStatus(true)
            }
        } else if (mToolbarMode == NovelReaderViewModel.ToolbarMode.HIDE) {
            if (binding.toolbar.visibility == View.VISIBLE) {
                mViewModel.setToolbarStatus(false)
            }
        } else if (mToolbarMode == NovelReaderViewModel.ToolbarMode.TOOLBAR_ONLY) {
            if (binding.toolbar.visibility == View.GONE) {
                showToolbarOnly()
            }
        }
    }

    override fun onCountdownTimeUp() {
        val currentFragment = slidingPageAdapter?.currentFragment
        if (currentFragment is ComicReaderFragment) {
            currentFragment.refreshReader()
        }
        checkContentEvent()
    }

    override fun onScheduleButtonClick() {
        val currentPosition = mViewModel.currentPosition.value
        val storyDetailModel = mViewModel.storyDetailModel.value
        val listChaptersModel = storyDetailModel?.listChaptersModel
        val supportType = listChaptersModel?.items


        // With no chapter list the target is -1, so no position ends the activity and the reader
        // moves on instead.
        if (currentPosition == (supportType?.size ?: 0) - 1) {
            finish()
        } else {
            binding.slidingPageLayout.nextCollapsedPage()
        }
    }

    override fun onScheduleRetryClick() {
        binding.slidingPageLayout.refreshCurrentPage()
    }

    fun onPurchased(supportType: SupportType) {
        if (supportType == SupportType.PACKAGE) {
            // For PACKAGE the position is set again with the second argument true. Other types
            // rebuild only the current page.
            binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.currentPosition, true)
        } else {
            binding.slidingPageLayout.recreateCurrentPage()
        }
        checkContentEvent()
    }

    private fun setupShowAndHideToolBar() {
        mViewModel.isShowToolBar().observe(this, EventObserver { isShow ->
            if (isShow) {
                showToolbar()
            } else {
                hideToolbar()
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Events with two or more pointers are consumed here and never reach the default handling.
        if((event?.pointerCount?:0)>1) return true
        return super.onTouchEvent(event)
    }

    fun initSnackBar(message: String = getString(R.string.delete_snack_history)) {
        // The text is empty because the content comes from the custom view added at index 0. The
        // duration is 2000 ms.
        val snackBarLayout = Snackbar.make(binding.layoutRoot, "", 2000)

        snackBarLayout.view.background = ContextCompat.getDrawable(this@ComicReaderActivity, R.drawable.container_snackbar)

        val customView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        customView.findViewById<TextView>(R.id.text_view_message_snack).text = message
        val imageViewSnack: ImageView = customView.findViewById(R.id.imv_close_snack)
        imageViewSnack.visibility = View.GONE

        imageViewSnack.setOnClickListener {
            snackBarLayout.dismiss()
        }
        (snackBarLayout.view as Snackbar.SnackbarLayout).addView(customView, 0)

        snackBarLayout.show()
    }

    fun showAutoPurchaseDialog() {
        val storyDetailModel = mViewModel.storyDetailModel.value
        val storyId = storyDetailModel?.id ?: return
        val modelISAuto = isAutoPurchaseOn
        // When the current auto-purchase state is unknown, the sheet gets a null model rather than
        // a guessed state.
        val autoPurchaseBottomSheetModel = if (modelISAuto != null) {
            AutoPurchaseBottomSheetModel(modelISAuto, isCoinAP, isKeyAP)
        } else null

        val dialog = AutoPurchaseBottomSheet.newInstance(storyId, autoPurchaseBottomSheetModel).apply {
            setListener(object : AutoPurchaseBottomSheet.Listener {
                override fun save(toggleState: Boolean, isCoinAP: Boolean, isKeyAP: Boolean) {
                    // The flags are stored before the connection check, so they are kept even when
                    // the request is never sent. Offline, the view model is switched off, and the
                    // alert appears only when the user tried to turn the feature on.
                    this@ComicReaderActivity.isCoinAP = isCoinAP
                    this@ComicReaderActivity.isKeyAP = isKeyAP
                    if (InternetConnectionUtil.isCurrentInternetAvailable(this@ComicReaderActivity)) {
                        autoPurchaseToggle(toggleState)
                    } else {
                        if (toggleState) {
                            AlertDialogExtension.setSimpleAlertDialog(this@ComicReaderActivity, this@ComicReaderActivity.getString(R.string.text_error_dialog_title), this@ComicReaderActivity.getString(R.string.error_message_connect_error_autopurchase))
                        }
                        mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                    }
                }

                fun toggle() {
                }

                override fun infoDialog() {
                    val dialogInfo = TutorialFeatureBottomSheet.newInstance(true).apply {
                        setListener(object : TutorialFeatureBottomSheet.Listener {
                            override fun onSkipV1Status() {
                                mViewModel.tutorialStatus(isSkip = true, isFinish = false, isV1 = true)
                            }

                            override fun onClose() {
                            }

                            override fun onIHaveWatchedVideo() {
                                mViewModel.tutorialStatus(isSkip = false, isFinish = true, isV1 = true)
                            }

                            override fun onIHaveNotWatchedVideo() {
                            }

                            override fun onNext() {
                                val urlString = "https:" + AppSettingModel.getOrNull()?.tunawalaiAutoPurchaseVDO
                                mViewModel.tutorialStatus(isSkip = false, isFinish = false, isV1 = true)
                                val generateIntentToYTLink = Util().generateIntentToYTLink(urlString)
                                startActivity(generateIntentToYTLink)
                            }
                        })
                        // The tutorial sheet cannot be dismissed by back or an outside tap, so one
                        // of its buttons must close it.
                        isCancelable = false
                    }
                    dialogInfo.show(supportFragmentManager, "TutorialFeatureBottomSheet")
                }
            })
            isCancelable = false
        }.also { it.show(supportFragmentManager, "AutoPurchaseBottomSheet") }
    }

    private fun autoPurchaseToggle(isOn: Boolean) {
        val storyDetailModel = mViewModel.storyDetailModel.value
        val storyId = storyDetailModel?.id ?: return
        // Without a stored id the toggle is silently skipped.
        val accessToken = UserStorage.melnevexId ?: return
        val deviceId = AppConfig.getInstance().deviceID
        val toggle = ReqAutoPurchaseToggle(deviceId, isAutoToggle = isOn)
        val toggleRes = MemberAPI.apiService.autoPurchaseToggle(toggle, "TUNWALAI_222", accessToken, storyId)
                .toSingleDefault(ApiResult(data = BooleanModel(true)))
        performAutoPurchase(toggleRes, isOn)
    }

    private fun performAutoPurchase(single: Single<ApiResult<BooleanModel>>, toggle: Boolean) {
        single.doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult {result ->
            if (result.isSuccess) {
                val autoPurchaseToggleRes = result.getOrNull() as ApiResult<BooleanModel>
                onApiSuccess(autoPurchaseToggleRes, toggle)
            }

        // Any failure shows the exception message, or a generic one when it has none, and switches
        // auto-purchase off in the view model with the current coin and key flags.
        result.exceptionOrNull()?.run {
            val errorMessage = message ?: getString(R.string.cannot_connect_server_try_again)
            ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
                .also { fragment -> fragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment") }
            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
        }
        }
    }
}
