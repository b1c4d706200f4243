package com.melnevex.tunwalai.android.activity

import android.content.res.ColorStateList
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
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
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

/**
 * Comic reader screen. It hosts the reader adjust sheet and the action popup, interstitial ads,
 * and the chapter bottom bar arrows and labels that follow the reading orientation.
 */
class ComicReaderActivity : BaseActivity(),
    ReaderComicToolbarToggleInterface,
    SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
    private var mSelectedPosition = 0
    var readerThemeController: ReaderThemeUIThemeController? = null
        private set

    private var brightnessLevel: Int = 0
    private var isOrientaionMode = false
    fun adjustFeature(pIsDocumentary: Boolean = false) {
        // A null orientation falls back to VERTICAL, and a null horizontal mode falls back to LR.
        val readerAdjustBottomSheet = ReaderAdjustBottomSheet.newInstance(
            mViewModel.storyDetailModel.value?.imageUrl.orEmpty(),
            isOrientaionMode,
            mViewModel.orientationMode.value ?: SlidingPageLayout.ORIENTATION.VERTICAL,
            DisplayContent.ContentType.COMIC,
            mViewModel.horizontalMode.value
                ?: SlidingPageLayout.HORIZONTAL_ORIENTATION.LR
        )
        readerAdjustBottomSheet.setListener(object : ReaderAdjustBottomSheet.ReaderAdjustListener {
            override fun onDismissWithModeChanged() {
                // The new mode is read back from shared preferences rather than passed in, so the
                // sheet must have saved it before this callback.
                mViewModel.changeTheme(SharePrefNovelUtils.getReaderMode(this@ComicReaderActivity))
                readerThemeController?.refreshModeController()
            }

            override fun onFontFamilyChange() {}

            override fun onLineHeightChange() {}

            override fun onBrightnessChange(percentage: Int) {
                brightnessLevel = percentage
                changeBrightnessLevel()
            }

            override fun onDismissWithFontChanged() {}

            override fun onSystemSetting() {
                settingPermission()
                readerAdjustBottomSheet.dismiss()
            }

            override fun onNovelModeChange(novelMode: NovelMode) {

            }

            override fun onSpeedChange() {

            }

            override fun onChangeOrientation(horizontalOrientation: SlidingPageLayout.HORIZONTAL_ORIENTATION?) {
                // The branch follows the view model's current orientationMode, not the argument.
                // The argument only chooses the horizontal direction inside the horizontal branch.
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    SharePrefUtil.setReaderOrientation(
                        this@ComicReaderActivity,
                        SlidingPageLayout.ORIENTATION.HORIZONTAL
                    )
                    // A null direction still saves HORIZONTAL and swaps the arrows below. It
                    // leaves the stored direction, horizontalMode, the seekbar tints and the
                    // button labels as they were.
                    horizontalOrientation?.let {
                        SharePrefUtil.setReaderHorizontalOrientation(
                            this@ComicReaderActivity,
                            horizontalOrientation
                        )
                        mViewModel.horizontalMode.onNext(horizontalOrientation)
                        // For LR the track keeps gray as inactive and the accent color as active,
                        // and the labels read next and previous as usual.
                        if (it == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                            binding.seekbarProgress.trackInactiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorGray500
                                )
                            )
                            binding.seekbarProgress.trackActiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorTunwalai700
                                )
                            )
                            binding.layoutChapterBottomBar.textViewNext.text =
                                getString(R.string.txt_next_chapter)
                            binding.layoutChapterBottomBar.textViewPrevious.text =
                                getString(R.string.txt_previous_chapter)
                        } else {
                            binding.seekbarProgress.trackInactiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorTunwalai700
                                )
                            )
                            binding.seekbarProgress.trackActiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorGray500
                                )
                            )
                            binding.layoutChapterBottomBar.textViewNext.text =
                                getString(R.string.txt_previous_chapter)
                            binding.layoutChapterBottomBar.textViewPrevious.text =
                                getString(R.string.txt_next_chapter)
                        }
                    }
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_right)
                        .into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_left)
                        .into(binding.layoutChapterBottomBar.imageViewPrevious)
                } else {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(
                        this@ComicReaderActivity,
                        SlidingPageLayout.ORIENTATION.VERTICAL
                    )
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_down_black)
                        .into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_up)
                        .into(binding.layoutChapterBottomBar.imageViewPrevious)
                }
                // Last state and position are recorded before reattachPage rebuilds the page. -1
                // is pushed when currentPosition has no value.
                mViewModel.setLastState(mViewModel.currentState)
                mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                binding.slidingPageLayout.reattachPage()
            }

        })
        readerAdjustBottomSheet.show(
            supportFragmentManager,
            "ReaderAdjustBottomSheet"
        )
        // Runs after show(), each time the sheet is opened.
        adjustScreenBrightness()
    }

    private fun initInterstitialAd() {
        val ads = ObAppodealSdk.getInstance()
        ads.load(this, 3)

        val call = IntersititalCaller(this)
        call.setListener(object : ObAdListener {
            override fun onAdsClick() {

            }

            override fun currentAds(adServingType: ObAdsInfo?) {
                // This runs in lifecycleScope, so it is cancelled when the activity is destroyed.
                // Exceptions go to the shared handler instead of crashing.
                lifecycleScope.launch(Utils.coroutineExceptionHandler) {
                    currentAdsLaunch(call, this@ComicReaderActivity)
                }
            }

            override fun onClickPlaceHolder() {

            }

            override fun onAdsDisplay(
                obAdsGroupInfo: ObAdsGroupInfo,
                obAdGroupUnitInfo: ObAdGroupUnitInfo
            ) {

            }

            // With no ad to show, the VIP promotion takes its place and the forced-dialog flag is
            // cleared.
            override fun noAdsAvaliable() {
                TunwalaiApp.getMainController().showVipPromotion(this@ComicReaderActivity)
                AppConfig.getInstance().shouldForceShowVIPDialogReader = false
            }


        })
        // This suspends until the activity is RESUMED and pauses while it is below that state.
        lifecycleScope.launchWhenResumed {
            initInterstitialAdWhenResumed()
        }
    }

    internal fun showAdsMelnevexInterstitial(
        result: IntersititalAdsInfo,
        obAdGroupUnitInfo: ObAdGroupUnitInfo
    ) {
        val fragment = ObIntersititalAdsDialogFragment()
        fragment.setLayoutThemeAds(result)
        fragment.show(supportFragmentManager, "HOME_INTERSTITIAL")
        fragment.bindData(result, obAdGroupUnitInfo)

    }

    private fun checkAndNavigateToComment() {
        // A missing intent or extra yields false.
        val shouldNavigateToComment =
            intent?.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", false).orFalse()
        mViewModel.checkAndNavigateToComment(
            shouldNavigateToComment,
            intent?.getStringExtra("ComicReaderActivity.EXTRA_CHAPTER_ID")
        )
    }

    fun showReaderActionPopupWindow() {
        // Any popup already open is dismissed before the field is replaced, so it is not left
        // showing with no reference to it.
        readerActionPopUpWindow?.dismiss()
        readerActionPopUpWindow = ReaderActionPopUpWindow.newInstance(
            this,
            mViewModel.storyDetailModel.value?.imageUrl.orEmpty()
        ).apply {
            setListener(object : ReaderActionPopUpWindow.ReaderActionPopUpWindowListener {

                override fun onDismissWithModeChanged() {
                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onDismissWithFontChanged() {

                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onDismissPopup() {

                }

                override fun onFontFamilyChange() {
                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onLineHeightChange() {
                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onBrightnessChange(percentage: Int) {
                    brightnessLevel = percentage
                    changeBrightnessLevel()
                }


                override fun onStartPopup() {
                }

                override fun onNovelModeChange(novelMode: NovelMode) {
                    // Tap mode forces vertical orientation. It saves the preference, pushes the
                    // value to the view model and switches the arrows to up/down.
                    if (novelMode == NovelMode.NOVEL_TAP) {
                        binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                        SharePrefUtil.setReaderOrientation(
                            this@ComicReaderActivity,
                            SlidingPageLayout.ORIENTATION.VERTICAL
                        )
                        mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                        Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_down_black)
                            .into(binding.layoutChapterBottomBar.imageViewNext)
                        Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_up)
                            .into(binding.layoutChapterBottomBar.imageViewPrevious)
                    }
                    // Re-applies the current position so the layout reflects the mode change
                    // without moving the page.
                    binding.slidingPageLayout.setCurrentPosition(
                        binding.slidingPageLayout.currentPosition,
                        true,
                        false,
                        true
                    )
                    // checkContentEvent is deferred 100 ms on the main looper, so it runs after
                    // the call above has been handled.
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkContentEvent()
                    }, 100)
                }

                override fun onSpeedChange() {
                    // postValue may be called from any thread; observers receive the value on the
                    // main thread.
                    mViewModel.speedChangeEvent.postValue(Event(true))
                }

                override fun onSystemSetting() {
                    settingPermission()
                    readerActionPopUpWindow?.dismiss()
                }

            })
        }
        adjustScreenBrightness()
        // mChapterModelArrayList must hold an item at mSelectedPosition (0 unless changed). An
        // empty list throws IndexOutOfBoundsException here.
        readerActionPopUpWindow?.setContentType(mChapterModelArrayList[mSelectedPosition].contentType)
        readerActionPopUpWindow?.showAsDropDown(binding.layoutChapterBottomBar.clAdjust)

    }

}
