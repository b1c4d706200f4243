package com.melnevex.tunwalai.android.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.toJSONObject

open class ComicReaderActivity : BaseActivity(),
    ReaderComicToolbarToggleInterface,
    SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    companion object {

        /**
         * These keys must match the ones used to read the extras back. The comment flag uses a
         * different prefix from the others.
         */
        private const val EXTRA_STORY_ID = "ComicReaderActivity.EXTRA_STORY_ID"
        private const val EXTRA_CHAPTER_ID = "ComicReaderActivity.EXTRA_CHAPTER_ID"
        private const val EXTRA_IS_PREVIEW = "ComicReaderActivity.IS_PREVIEW"
        private const val EXTRA_SHOW_ALL_CHAPTER = "ComicReaderActivity.KEY_SHOW_ALL_CHAPTER"
        private const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"
        private const val EXTRA_IS_PURCHASED = "ComicReaderActivity.IS_PURCHASED"
        @JvmStatic
        fun getIntent(
            context: Context,
            storyId: String,
            chapterId: String?,
            isPreview: Boolean,
            showAllChapter: Boolean,
            isPurchased: Boolean,
            shouldNavigateToComment: Boolean = false
        ): Intent {
            // The Intent always targets ComicReaderActivity itself, even though the class is open.
            val intent = Intent(context, ComicReaderActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, storyId)
            // chapterId may be null, and in that case a null value is stored under this key.
            intent.putExtra(EXTRA_CHAPTER_ID, chapterId)
            intent.putExtra(EXTRA_IS_PREVIEW, isPreview)
            intent.putExtra(EXTRA_SHOW_ALL_CHAPTER, showAllChapter)
            intent.putExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, shouldNavigateToComment)
            intent.putExtra(EXTRA_IS_PURCHASED, isPurchased)
            return intent
        }

        /**
         * True only when WRITE_SETTINGS reports PERMISSION_GRANTED for the given activity.
         */
        fun isHavePermissions(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
        }
    }

    private var isCoinAP = false
    private var isKeyAP = false

    private var readerThemeController: ReaderThemeUIThemeController? = null

    private fun onApiSuccess(apiResult: ApiResult<BooleanModel>, autoPurchaseIsOn: Boolean) {
        // A response can arrive without failing and still report isSuccess false. In that case the
        // error sheet is shown and auto purchase is forced off, whatever value was requested.
        if (apiResult.data.isSuccess) {
            if (autoPurchaseIsOn) {
                initSnackBar(getString(R.string.text_auto_purchase_on))
            }
            // The current isKeyAP and isCoinAP flags are passed through unchanged. Only the on/off
            // value differs between the two branches.
            mViewModel.toggleAutoPurchase(autoPurchaseIsOn, isKeyAP, isCoinAP)
        } else {
            // show the server's message, or a generic one
            val message = apiResult.data.userMessage
                ?: getString(R.string.cannot_connect_server_try_again)
            val sheet = ErrorBottomSheetDialogFragment.newInstance(message = message)
            sheet.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")

            // toggle auto purchase off
            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
        }
    }

    private fun showDialogGiveStar() {
        // Offline, an error dialog is shown and the star dialog never opens.
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return
        }
        val fm = this.supportFragmentManager

        fm?.let {
            val dialog = StarDialog.newInstance("\u0e15\u0e2d\u0e19\u0e19\u0e35\u0e49")
            val listener = object : StarDialog.StarDialogListener {
                override fun onConfirmCoin(dialogFragment: DialogFragment, selectedIndex: Int) {
                    // The index chosen in the dialog is passed to the API unchanged.
                    giveStar(selectedIndex)
                }

                override fun onDismiss(dialogFragment: DialogFragment) {
                    dialog.show(it, StarDialog::class.java.name)
                }
            }
            dialog.setListener(listener)
            dialog.show(it, StarDialog::class.java.name)
        }
    }

    private fun giveStar(selectedIndex: Int) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.getMelnevexId()

        // A null chapterId is sent as an empty string.
        UserAPI.getApiService().giveChapterStar(melnevexId, chapterId ?: "", selectedIndex)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                object :
                    TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {

                    override fun onError(errorInfo: ErrorInfo) {
                        when (errorInfo.getCode()) {
                            // Status 412 opens the payment screen. The toast below still shows the
                            // error message for every error code, including 412.
                            412 -> {
                                TunwalaiApp.mainController.showPayment(this@ComicReaderActivity)
                            }
                        }
                        Toast.makeText(
                            this@ComicReaderActivity,
                            errorInfo.getErrorMessage(),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }

                    override fun onComplete(result: ApiResult<DefaultTransactionModel>) {
                        Toast.makeText(
                            this@ComicReaderActivity, getString(R.string.success_give_star),
                            Toast.LENGTH_SHORT
                        ).show()
                        // The balance is refreshed only after a star was given successfully.
                        TunwalaiApp.mainController.refreshBalance()
                    }
                }
            )
    }

    private fun checkButtonAddToFavorite() {
        // Posted to the UI thread because it changes views, so it can be called from any thread.
        runOnUiThread {
            val storyDetailModel =
                mViewModel.storyDetailModel.value

            // When no story model is loaded, the icon is left as it was.
            storyDetailModel?.let {
                if (it.isFavorite) {
                    binding.iconAddToLib
                        .setImageResource(R.drawable.ic_bookmark_brown_active)
                    // The tag records which drawable is currently shown on the view.
                    binding.iconAddToLib
                        .setTag(R.drawable.ic_bookmark_brown_active)
                    binding.iconAddToLib
                        .setColorFilter(
                            ContextCompat.getColor(
                                this,
                                com.melnevex.shared.models.R.color.colorTunwalaiPrimary
                            )
                        )
                } else {
                    // reader modes: 1 = night, 3 = gray, 4 = image
                    val colorResId =
                        when (readerThemeController?.getReaderMode()) {
                            // Any other mode, including a null controller, falls through to the
                            // normal color.
                            1 ->
                                R.color.reader_font_mode_night
                            3 ->
                                R.color.reader_font_mode_gray
                            4 ->
                                R.color.reader_font_mode_image
                            else -> R.color.reader_font_mode_normal
                        }

                    binding.iconAddToLib
                        .setImageResource(R.drawable.ic_bookmark)
                    binding.iconAddToLib
                        .setTag(R.drawable.ic_bookmark)
                    binding.iconAddToLib
                        .setColorFilter(
                            ContextCompat.getColor(
                                this,
                                colorResId
                            )
                        )
                }
            }
        }
    }

    private fun doAddFavoriteAPI(isCheck: Boolean) {
        val appConfig = AppConfig.getInstance()
        // Without an authorize model, a numeric id or a story id, nothing is sent and nothing is
        // shown to the user.
        val authorizeModel: AuthorizeModel? = appConfig?.getUserInfoModel()?.authorizeModel
        if (authorizeModel != null) {
            val melnevexNumericID = authorizeModel.melnevexNumericId
            if (melnevexNumericID != null) {
                // call api
                val id = mViewModel.storyDetailModel.value?.id
                if (id != null) {
                    // The analytics event is sent only when adding to the library, not when
                    // removing.
                    if (isCheck) {
                        val category = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName
                        val action = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName
                        GATrackingController.getInstant().tagEventAnalytics(
                            this,
                            category,
                            action
                        )
                    }
                    // The if/else is an expression that picks the favStory or unfavStory call, and
                    // the scheduler and subscribe chain below applies to whichever one was chosen.
                    if (isCheck) {
                        MemberAPI.getApiService()
                            .favStory(
                                "YOUR_APP_ID",
                                melnevexNumericID,
                                id
                            )
                    } else {
                        MemberAPI.getApiService()
                            .unfavStory(
                                "YOUR_APP_ID",
                                melnevexNumericID,
                                id
                            )
                    }
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribe(
                            ResultSingleObserver { }
                        )
                }
            }
        }
    }

    private fun fetchAddToLib() {
        val id = mViewModel.storyDetailModel.value?.id
        id?.let {
            MemberAPI.getApiService()
                .getStoryUserStateInfo(
                    "YOUR_APP_ID",
                    AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                    id
                )
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                    override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                        // The result is applied only if the story model is still loaded.
                        // isFavorite is changed in place on that model, then the icon is redrawn
                        // from it.
                        mViewModel.storyDetailModel.value?.let {
                            it.isFavorite = result.data.isFavorite
                            checkButtonAddToFavorite()
                        }
                    }

                    // Errors are ignored, so the icon keeps whatever state it last showed.
                    override fun onError(errorInfo: ErrorInfo) {}
                })

        }
    }


    private fun trackAmplitudeAddBookToLibrary(
        uniqueName: String? = null,
        source: String? = null
    ) {
        // Nothing is tracked while no story model is loaded.
        mViewModel.storyDetailModel.value?.let {
            // Defaults fill gaps in the story model: writer id "0", story type "comic", group id
            // 0. A group id of "12" is sent as 12. parseInt throws NumberFormatException on a
            // non-numeric group id.
            AmplitudeTrackingController.trackEvent(
                "add_book_to_library",
                AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                    id = it.id,
                    writerId = it.writer?.melnevexNumericId ?: "0",
                    storyType = it.storyType ?: "comic",
                    groupId = it.groupId?.let { id -> Integer.parseInt(id) } ?: 0,
                    numChapters = it.numChapter,
                    isPaidStory = it.hasPaidChapter,
                    isFinished = it.isEnd,
                    from = source
                        ?: AmplitudeTrackingController.EventSource.READER.source,
                    uniqueName = uniqueName
                ).toJSONObject()

            )
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun loadChapterList() {
    }

    /**
     * 0 opens comments, 1 gives a star, 2 calls adjustFeature, and 3 and 4 move the sliding pages
     * back and forward. Any other value is ignored.
     */
    override fun onEventItem(resId: Int) {
        when (resId) {
            0 -> {
                mViewModel.navigateToComment(chapterId)
            }
            1 -> {
                showDialogGiveStar()
            }
            2 -> {
                adjustFeature(true)
            }
            3 -> {
                binding.slidingPageLayout.previousCollapsedPage()
            }
            4 -> {
                binding.slidingPageLayout.nextCollapsedPage()
            }
        }
    }
}
