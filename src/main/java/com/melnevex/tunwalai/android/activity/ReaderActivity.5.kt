package com.melnevex.tunwalai.android.activity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller
import com.melnevex.library.ads.com.melnevex.library.ads.view.ObIntersititalAdsDialogFragment
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.ui.ReaderActionPopUpWindow
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import kotlinx.coroutines.launch
import model.NovelMode

class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    private var brightnessLevel: Int = 0

    private var mSelectedPosition: Int = -1

    private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null

    private var isOrientaionMode: Boolean = false

    fun adjustFeature(eventActive: Boolean) {
        // mSelectedPosition starts at -1 and must already index into mChapterModelArrayList, or
        // this lookup throws. An empty orientationMode is treated as vertical.
        val bottomsheet = ReaderAdjustBottomSheet.newInstance(
            mViewModel.storyDetailModel.value?.imageUrl ?: "",
            isOrientaionMode,
            mViewModel.orientationMode.value ?: SlidingPageLayout.ORIENTATION.VERTICAL,
            mChapterModelArrayList[mSelectedPosition].contentType
        )
        bottomsheet.setListener(object : ReaderAdjustBottomSheet.ReaderAdjustListener {
            override fun onChangeOrientation(orientation: SlidingPageLayout.HORIZONTAL_ORIENTATION?) {
                // The orientation argument is not read. Each call flips the current mode, so two
                // calls return to the starting orientation. The layout, the saved preference, the
                // bottom-bar arrows and orientationMode are all switched together.
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.VERTICAL)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_down_black).into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_up).into(binding.layoutChapterBottomBar.imageViewPrevious)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                } else {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_right).into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_left).into(binding.layoutChapterBottomBar.imageViewPrevious)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                }
                // Saves the reader state and position before reattachPage rebuilds the page, so it
                // can reopen where the reader was. If there is no current position, -1 is stored.
                mViewModel.setLastState(mViewModel.currentState)
                mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                binding.slidingPageLayout.reattachPage()
            }

            override fun onDismissWithFontChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onDismissWithModeChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onLineHeightChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onFontFamilyChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onBrightnessChange(value: Int) {
                brightnessLevel = value
                changeBrightnessLevel()
            }

            override fun onSpeedChange() {
                mViewModel.speedChangeEvent.postValue(Event(true))
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                // Tap mode only works vertically, so choosing it forces and saves vertical
                // orientation. Switching to any other mode leaves the orientation as it is.
                if (novelMode == NovelMode.NOVEL_TAP) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.VERTICAL)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                }

                // The page is reset to its current position only when eventActive is false.
                if (!eventActive) {
                    binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.currentPosition, true, false, true)
                }
            }

            override fun onSystemSetting() {
                // Dismissed after handing off to the system setting, so the sheet is not left open
                // behind it.
                settingPermission()
                bottomsheet.dismiss()
            }
        })
        bottomsheet.show(supportFragmentManager, "ReaderAdjustBottomSheet")
        // Brightness is applied right after the sheet is shown.
        adjustScreenBrightness()
    }

    var readerThemeController: ReaderThemeUIThemeController? = null

    private fun initInterstitialAd() {
        // 3 is the interstitial ad type
        ObAppodealSdk.instance.load(this@ReaderActivity, 3)
        val intersititalCaller = IntersititalCaller(this)
        intersititalCaller.setListener(object : ObAdListener {
            override fun noAdsAvaliable() {
                TunwalaiApp.mainController.showVipPromotion(this@ReaderActivity)
                // The force-show flag is cleared once the VIP promotion replaces a missing ad, so
                // it is not forced again.
                AppConfig.getInstance().setShouldForceShowVIPDialogReader(false)
            }

            override fun onAdsDisplay(
                groupInfo: ObAdsGroupInfo,
                selectAdUnit: ObAdGroupUnitInfo
            ) {

            }

            override fun onClickPlaceHolder() {}

            override fun onAdsClick() {
            }

            override fun currentAds(obAdsInfo: ObAdsInfo?) {
                // Runs in lifecycleScope so it is cancelled when the activity is destroyed. Errors
                // go to Utils.coroutineExceptionHandler.
                lifecycleScope.launch(Utils.coroutineExceptionHandler){
                   currentAdsCoroutine(
                       intersititalCaller,
                       this@ReaderActivity
                   )
                }
            }
        })

        // The coroutine is suspended while the activity is not resumed and continues on resume.
        lifecycleScope.launchWhenResumed {
            initInterstitialAdCoroutine()
        }
    }

    internal fun showAdsMelnevexInterstitial(
        info: IntersititalAdsInfo?,
        obAdGroupUnitInfo: ObAdGroupUnitInfo?
    ) {
        val adsDialog = ObIntersititalAdsDialogFragment().apply {
            setLayoutThemeAds(info)
        }
        // The dialog is shown first, then bound to the ad data.
        adsDialog.show(supportFragmentManager, "HOME_INTERSTITIAL")
        adsDialog.bindData(info, obAdGroupUnitInfo)
    }

    private fun checkAndNavigateToComment() {
        val shouldNavigate =
            intent?.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", false).orFalse()

        val chapterId = intent?.getStringExtra("ReaderActivity.EXTRA_CHAPTER_ID")

        mViewModel.checkAndNavigateToComment(shouldNavigate, chapterId)
    }

    /*
    Handle Popup ReaderAction Click
     */

    fun showReaderActionPopupWindow() {
        // Any popup already showing is dismissed before its reference is replaced. Otherwise it
        // would stay on screen with nothing left to close it.
        readerActionPopUpWindow?.dismiss()
        readerActionPopUpWindow = ReaderActionPopUpWindow(
            this,
            mViewModel.storyDetailModel.value?.imageUrl ?: ""
        )

        readerActionPopUpWindow?.setListener(object : ReaderActionPopUpWindow.ReaderActionPopUpWindowListener {
            override fun onSpeedChange() {
                mViewModel.speedChangeEvent.postValue(Event(true))
            }

            override fun onDismissPopup() {
            }

            override fun onStartPopup() {
            }

            override fun onDismissWithFontChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onDismissWithModeChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onLineHeightChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onFontFamilyChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onBrightnessChange(value: Int) {
                brightnessLevel = value
                changeBrightnessLevel()
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                // Besides forcing vertical orientation, this also swaps the bottom-bar arrows to
                // up and down.
                if (novelMode == NovelMode.NOVEL_TAP) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.VERTICAL)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_down_black).into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_up).into(binding.layoutChapterBottomBar.imageViewPrevious)
                }

                // Unlike the bottom sheet, this resets the page on every mode change, not only
                // when eventActive is false.
                binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.currentPosition, true, false, true)
                // checkContentEvent runs 100 ms later on the main thread, not right after the
                // position reset.
                Handler(Looper.getMainLooper()).postDelayed({
                    checkContentEvent()
                }, 100)
            }

            override fun onSystemSetting() {
                settingPermission()
                readerActionPopUpWindow?.dismiss()
            }
        })

        adjustScreenBrightness()
        // This has the same precondition on mSelectedPosition as adjustFeature.
        readerActionPopUpWindow?.setContentType(mChapterModelArrayList[mSelectedPosition].contentType)

        // The popup is anchored below the adjust control in the chapter bottom bar.
        readerActionPopUpWindow?.showAsDropDown(binding.layoutChapterBottomBar.clAdjust)
    }
}
