package com.melnevex.tunwalai.android.activity

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheetModel
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.Single

open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface,
        SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {

    private var isKeyAP = false
    private var isCoinAP = false

    private var readerThemeController: ReaderThemeUIThemeController? = null
    private var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    private var isAutoPurchaseOn: Boolean? = null

    override fun onCountdownTimeUp() {
        // Only these three reader types get reloaded. Any other fragment, or none, is skipped, but
        // checkContentEvent still runs.
        when (val currentFragment = slidingPageAdapter?.currentFragment) {
            is NovelReaderFragment -> currentFragment.refreshReader()
            is NovelTapReaderFragment -> currentFragment.fetchChapterDetail()
            is ChatReaderFragment -> currentFragment.initService()
        }
        checkContentEvent()
    }


    override fun onScheduleButtonClick() {
        val currentPosition = mViewModel.currentPosition.value
        // The last chapter index is size - 1, so with 10 chapters the reader finishes on index 9
        // and moves to the next page on 0 to 8. A missing or empty chapter list gives -1, which
        // never matches, so the reader moves on instead of finishing.
        if (currentPosition != (mViewModel.storyDetailModel.value?.listChaptersModel?.items?.size
                        ?: 0) - 1) {
            binding.slidingPageLayout.nextCollapsedPage()
        } else {
            finish()
        }
    }

    override fun onScheduleRetryClick() {
        binding.slidingPageLayout.refreshCurrentPage()
    }


    override fun onPurchased(supportType: SupportType) {
        // A package purchase re-applies the current position, while other purchase types only
        // rebuild the current page.
        if (supportType === SupportType.PACKAGE) {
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

    // Multi-touch events are consumed so they don't reach the reader
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if ((event?.pointerCount ?: 0) > 1) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun initSnackBar(message: String = getString(R.string.delete_snack_history)) {
        // The text is left empty and the duration is 2000 ms, because the custom layout added at
        // index 0 carries the message.
        val snackBarStyle = Snackbar.make(binding.layoutRoot, "", 2000)
        snackBarStyle.view.background = ContextCompat.getDrawable(this, R.drawable.container_snackbar)

        val view = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        (view.findViewById(R.id.text_view_message_snack) as TextView).text = message

        val imvClose = view.findViewById<ImageView>(R.id.imv_close_snack)
        // The close button is hidden, but its dismiss listener is still attached if it is made
        // visible.
        imvClose.visibility = View.GONE
        imvClose.setOnClickListener { snackBarStyle.dismiss() }

        (snackBarStyle.view as Snackbar.SnackbarLayout).addView(view, 0)

        snackBarStyle.show()

    }

    fun showAutoPurchaseDialog() {
        mViewModel.storyDetailModel.value?.id?.let { storyId ->

            val dialog = AutoPurchaseBottomSheet.newInstance(storyId,
                    isAutoPurchaseOn?.let { AutoPurchaseBottomSheetModel(it, isCoinAP, isKeyAP) })
            dialog.setListener(object : AutoPurchaseBottomSheet.Listener {
                override fun save(enable: Boolean, isCoinChecked: Boolean, isKeyChecked: Boolean) {
                    // The checkbox choices are stored before the connectivity check, so both
                    // branches and the later API callbacks report the same coin/key flags, and the
                    // next dialog opens with them.
                    this@ReaderActivity.isCoinAP = isCoinChecked
                    this@ReaderActivity.isKeyAP = isKeyChecked
                    if (InternetConnectionUtil.isCurrentInternetAvailable(this@ReaderActivity)) {
                        autoPurchaseToggle(enable)
                    } else {
                        // The alert appears only when enabling while offline. Disabling offline
                        // just records the off state locally.
                        if (enable)
                            AlertDialogExtension.setSimpleAlertDialog(this@ReaderActivity, getString(R.string.text_error_dialog_title), getString(R.string.error_message_connect_error_autopurchase))
                        // Whatever was requested, with no connection the view model is set to off.
                        mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                    }
                }

                override fun toggle() {
                }

                override fun infoDialog() {
                    val dialogFragment = TutorialFeatureBottomSheet.newInstance(true)
                    dialogFragment.setListener(object : TutorialFeatureBottomSheet.Listener {
                        override fun onDismiss() {
                            // The sheet is not cancelable, so reopening it here after the tutorial
                            // is the only way back to the auto-purchase settings.
                            showAutoPurchaseDialog()
                        }
                    })
                    dialogFragment.isCancelable = false
                    dialogFragment.show(supportFragmentManager, "TutorialFeatureBottomSheet")

                }
            })
            dialog.isCancelable = false

            dialog.show(supportFragmentManager, "AutoPurchaseBottomSheet")
        }
    }

    private fun autoPurchaseToggle(boolean: Boolean) {
        // Without a story id or melnevexId, no request is sent and the view model's auto-purchase
        // state is left untouched.
        mViewModel.storyDetailModel.value?.id?.let { storyId ->
            UserStorage.melnevexId?.let { melnevexId ->
                val deviceId = AppConfig.getInstance().deviceID
                val reqBody = ReqAutoPurchaseToggle(deviceId, boolean)

                // The toggle call only signals completion, so a finished call becomes a successful
                // BooleanModel(true) and flows through onApiSuccess like a server-confirmed
                // success.
                performAutoPurchase(MemberAPI.apiService
                        .autoPurchaseToggle(reqBody, "APP_CODE_PLACEHOLDER", melnevexId, storyId)
                        .toSingleDefault(ApiResult(data = BooleanModel(true))), boolean)
            }
        }
    }

    private fun performAutoPurchase(callAutoPurchase: Single<ApiResult<BooleanModel>>, isOn: Boolean) {
        // The subscription is added to compositeDisposable so it is disposed together with the
        // activity's other subscriptions.
        callAutoPurchase
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    result.onSuccess {
                        onApiSuccess(it, isOn)
                    }
                    result.onFailure {
                        (it.message
                                ?: getString(R.string.cannot_connect_server_try_again)).let { message ->
                            ErrorBottomSheetDialogFragment.newInstance(message = message)
                                    .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                            // On any request failure, the view model falls back to off so the UI
                            // never shows auto-purchase as enabled when the server did not confirm
                            // it.
                            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                        }
                    }
                }
    }

    private fun onApiSuccess(it: ApiResult<BooleanModel>, isOn: Boolean) {
        // The server can answer without error but still refuse. Then its userMessage is shown and
        // the state falls back to off.
        if (it.data.isSuccess) {
            if (isOn)
                // The confirmation snackbar appears only when turning the feature on.
                initSnackBar(getString(R.string.text_auto_purchase_on))
            mViewModel.toggleAutoPurchase(isOn, isKeyAP, isCoinAP)
        } else {
            (it.data.userMessage
                    ?: getString(R.string.cannot_connect_server_try_again)).let { message ->
                ErrorBottomSheetDialogFragment.newInstance(message = message)
                        .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            }
        }
    }

    internal fun showDialogGiveStar() {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
        } else {
            val fm = supportFragmentManager
            val starDialog = StarDialog.newInstance("ตอนนี้")
            starDialog.setListener(object : StarDialog.StarDialogListener {
                override fun onConfirmCoin(f: DialogFragment, quantity: Int) {
                    giveStar(quantity)
                }

                override fun onDismiss(f: DialogFragment) {
                    starDialog.show(fm, StarDialog::class.java.name)
                }
            })
            starDialog.show(fm, StarDialog::class.java.name)
        }
    }

    private fun giveStar(quantity: Int) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.melnevexId
        val chapterId = chapterId ?: ""
        UserAPI.apiService
                .giveChapterStar(melnevexId, chapterId, quantity)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {
                    override fun onComplete(response: ApiResult<DefaultTransactionModel>) {
                        Toast.makeText(this@ReaderActivity, this@ReaderActivity.getString(R.string.success_give_star), Toast.LENGTH_SHORT).show()
                        // The balance is refreshed after stars are spent.
                        TunwalaiApp.mainController.refreshBalance()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // A 412 response opens the payment screen, and the error toast is still
                        // shown over it.
                        if (errorInfo.code == 412) {
                            TunwalaiApp.mainController.showPayment(this@ReaderActivity)
                        }
                        Toast.makeText(this@ReaderActivity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    }
                })
    }

    private fun checkButtonAddToFavorite() {
        // The view model value and views are read on the UI thread, so this can be called from any
        // thread.
        runOnUiThread {
            val storyDetail = mViewModel.storyDetailModel.value
            if (storyDetail != null) {
                if (storyDetail.isFavorite) {
                    binding.iconAddToLib.setImageResource(R.drawable.ic_bookmark_brown_active)
                    // The drawable id is stored as the tag so the icon shown can be read back from
                    // the view.
                    binding.iconAddToLib.tag = R.drawable.ic_bookmark_brown_active
                    binding.iconAddToLib.setColorFilter(ContextCompat.getColor(this@ReaderActivity, com.melnevex.shared.models.R.color.colorTunwalaiPrimary))
                } else {
                    // Reader modes 1, 3 and 4 pick the night, gray and image font colors. Any
                    // other mode, or no theme controller, keeps the normal color.
                    val readerModeFont = readerThemeController?.readerMode
                    var resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_normal)
                    if (readerModeFont != null) {
                        when (readerModeFont) {
                            1 -> resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_night)
                            3 -> resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_gray)
                            4 -> resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_image)
                        }
                    }
                    binding.iconAddToLib.setImageResource(R.drawable.ic_bookmark)
                    binding.iconAddToLib.tag = R.drawable.ic_bookmark
                    binding.iconAddToLib.setColorFilter(resId)
                }
            }
        }

    }
}
