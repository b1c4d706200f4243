package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.ConfirmPurchaseChapterBottomSheet
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicDetailActivity : BaseActivity() {

    companion object

    lateinit var binding: ActivityComicDetailBinding
    private var listAllChapter: List<ChapterModel> = mutableListOf()
    internal var mStoryDetailModel: StoryDetailModel? = null
    /**
     * Uncaught exceptions from coroutines launched with this handler are received and dropped, so
     * a failed background write does not crash the activity.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
    }

    private var mCoinAfterDiscount: Int = 0

    private var paywallInfo: PaywallInfo? = null

    /**
     * Does nothing when no chapter id is set. Otherwise it hides loading and lets the view model
     * decide whether to ask about a newer chapter.
     */
    private fun openReaderIfChapterExists() {
        if (mChapterID.isNullOrBlank()) return
        showLoading(false)
        mViewModel.checkAndShowAskReadNewChapterDialog(shouldShowAskReadNewChapterDialog, mChapterID)
    }

    fun saveCurrentChapterDisplayToDatabase() {
        // toMutableList hands the background job its own list, so later reassignment of
        // listAllChapter does not change what gets written.
        updateListChapterToDatabase(listAllChapter.toMutableList())
    }

    private fun updateListChapterToDatabase(listSave: MutableList<ChapterModel>) {
        mainScope.launch(coroutineExceptionHandler) {
            // The database write runs on the IO dispatcher, keeping it off the main thread.
            withContext(Dispatchers.IO) {
                updateChapterListInBackground(this@ComicDetailActivity, listSave)
            }
        }
    }

    /**
     * Shows at most once per story id. The shown flag is saved before the dialog opens, so a
     * cancel or dismiss still counts as shown.
     */
    private fun alertDialogFav(noveId: Int) {
        if (UserPref.isModalAlreadyShown(applicationContext, noveId.toString())) return

        val bundle = Bundle()
        bundle.putString("ALERT_ID_FAV", noveId.toString())
        val alertId = bundle.getString("ALERT_ID_FAV")
        alertId?.let {
            UserPref.setModalIsAlreadyShown(applicationContext, it)
        }

        val confirmDialog = ModalBottomSheetDialogFragment()
        confirmDialog.setProperties(
            resources.getString(R.string.text_story_notify_novel),
            resources.getString(R.string.text_story_fav_novel),
            resources.getString(R.string.text_story_later_novel),
            resources.getString(R.string.text_story_add_novel),
            0
        )
        confirmDialog.setListener(object : ModalBottomSheetDialogFragment.Listener {

            override fun confirm() {
                if (AppConfig.getInstance().getUserInfoModel() == null) {
                    openActivityLogin()
                } else {
                    mStoryDetailModel?.let { currentStory ->
                        currentStory.isFavorite = !currentStory.isFavorite
                        binding.imgAddLibrary.isSelected = currentStory.isFavorite
                        checkButtonAddToFavorite()
                        doAddFavoriteAPI(currentStory.isFavorite)
                        if (currentStory.isFavorite) {
                            val favMessage = this@ComicDetailActivity.getString(R.string.text_snack_fav)
                            initSnackBar(favMessage)
                            trackAmplitudeAddBookToLibrary(
                                AmplitudeTrackingController.Recommend.POPUP.value,
                                AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source
                            )
                        }
                        val userInfoModel = AppConfig.getInstance().getUserInfoModel()
                        userInfoModel?.let { model ->
                            if (currentStory.isFavorite) {
                                // Keeps the cached favorite count in step with the toggle, +1 on
                                // add and −1 on remove. followingStat must be non-null here, or
                                // the !! throws.
                                model.userProfileModel.followingStat!!.totalFavorite += 1
                            } else {
                                model.userProfileModel.followingStat!!.totalFavorite -= 1
                            }
                            Util.saveUserInfo(this@ComicDetailActivity, model)
                            // Flags this user's favorite list to be reloaded, since the cached
                            // copy no longer matches.
                            UserPref.setShouldRefreshFavorite(
                                this@ComicDetailActivity,
                                model.authorizeModel.melnevexNumericId,
                                true
                            )
                        }
                    }
                }
            }

            override fun cancel() {
            }
        })
        confirmDialog.show(supportFragmentManager, "AddNovelToShelf")
    }


    fun initSnackBar(text: String) {
        // Duration is 2000 ms. The custom view is added at index 0, ahead of the Snackbar's own
        // content, and the default background is replaced.
        val layoutParams = Snackbar.make(binding.rootView, "", 2000)
        val snackBarLayout = layoutParams.view
        snackBarLayout.background = ContextCompat.getDrawable(layoutParams.context, R.drawable.container_snackbar)
        val snackBarBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        snackBarBinding.textViewMessageSnack.text = text
        snackBarBinding.imvCloseSnack.visibility = View.GONE
        snackBarBinding.imvCloseSnack.setOnClickListener {
            layoutParams.dismiss()
        }
        val snackBarLayoutView = snackBarLayout as Snackbar.SnackbarLayout
        snackBarLayoutView.addView(snackBarBinding.root, 0)
        layoutParams.show()
    }

    private fun checkButtonAddToFavorite() {
        // Posted to the UI thread so the icon can be updated from any caller thread.
        runOnUiThread {
            if (mStoryDetailModel?.isFavorite == true) {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown_active)
            } else {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown)
            }
        }
    }

    private fun doAddFavoriteAPI(isAdd: Boolean) {
        // Without a member id, neither the request nor the GA event is sent. GA tags only
        // additions.
        val melnevexNumericId: String? = userInfoModel?.authorizeModel?.melnevexNumericId
        melnevexNumericId?.let {
            if (isAdd) {
                val eventName = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB
                GATrackingController.getInstant().tagEventAnalytics(
                    this,
                    eventName.categoryName,
                    eventName.eventName
                )
            }
            val favSingle = if (isAdd) {
                MemberAPI.getApiService().favStory("YOUR_APP_ID", it, storyId)
            } else {
                MemberAPI.getApiService().unfavStory("YOUR_APP_ID", it, storyId)
            }
            // The request runs on the IO scheduler and is registered in compositeDisposable. The
            // empty observer does not inspect the result, so the local toggle stays as set.
            favSingle.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribe(ResultSingleObserver { })
        }
    }

    /**
     * Missing story fields fall back to writer "0", type "comic" and counts 0. A null eventSource
     * uses the activity's own.
     */
    private fun trackAmplitudeAddBookToLibrary(modalName: String? = null, eventSource: String? = null) {
        AmplitudeTrackingController.trackEvent(
            "add_book_to_library",
            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                storyId,
                mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                mStoryDetailModel?.storyType ?: "comic",
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.numChapter ?: 0,
                mStoryDetailModel?.hasPaidChapter ?: false,
                mStoryDetailModel?.isEnd ?: false,
                eventSource ?: this.eventSource,
                modalName,
            ).toJSONObject()
        )
    }

    /**
     * Offers an unlock of every chapter as one package at mCoinAfterDiscount coins. Missing
     * paywall values are sent as 0, for example 0 percent discount and 0 chapters.
     */
    private fun openPurchaseChapter() {
        val packageInfo = PurchaseChapterInfo(
            storyId = mStoryDetailModel?.id ?: "",
            imageUrl = mStoryDetailModel?.imageUrl ?: "",
            subject = mStoryDetailModel?.subject ?: "",
            chapterName = getString(R.string.unlock_all_chapter),
            chapterPriceAfterDiscount = mCoinAfterDiscount, // coin after discount
            supportType = SupportType.PACKAGE,
            contentType = AppsflyerTrackingController.ContentType.COMIC,
            authorMelnevexNumericId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            groupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
            isEnd = mStoryDetailModel?.isEnd ?: false,
            isFirstChapter = false,
            isLastChapter = false
        )

        val packageInfo2 = PurchasePackageInfo(
            coinBeforeDiscount = paywallInfo?.coinBeforeDiscount ?: 0,
            discountPercent = paywallInfo?.discountPercent ?: 0,
            chapterCount = paywallInfo?.chapterCount ?: 0,
        )

        val purchaseSheet = ConfirmPurchaseChapterBottomSheet(this)
        purchaseSheet.setInfo(packageInfo)
        purchaseSheet.setPurchasePackageInfo(packageInfo2)
        purchaseSheet.setListener(object : ConfirmPurchaseChapterBottomSheet.OnPurhaseConfirmListener {

            override fun confirm() {
                // After the purchase request, the reader opens only if a chapter id is set.
                fetchChapterPurchaseAPI(storyId) { openReaderIfChapterExists() }
            }

            override fun cancel() {
            }
        })
        purchaseSheet.show()
    }

}
