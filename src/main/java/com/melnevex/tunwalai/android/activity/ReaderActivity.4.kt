package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dev.ezy.databinding.ActivityReaderBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {

    private val TAG = ReaderActivity::class.java.name
    lateinit var binding: ActivityReaderBinding

    private lateinit var recommendAdapter: ReaderRecommendAdapter
    var mProgress: ReadedInfo? = null
    var shouldShowGoToTop: Boolean = false
    val mViewModel: NovelReaderViewModel by viewModel()
    var mChapterModelArrayList: List<ChapterModel> = ArrayList()
    var chapterId: String = ""

    private var isKeyAP: Boolean = false
    private var isCoinAP: Boolean = false
    private var readerThemeController: ReaderThemeUIThemeController? = null

    private var isAutoPurchaseOn: Boolean? = null

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        initAd()
        initInterstitialAd()
        requestCoinBalance()
        // Everything below reads storyDetailModel, so the screen closes before wiring anything
        // when it is missing. The Crashlytics key records which value was absent.
        if (mViewModel.storyDetailModel.value == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("ReaderActivity:null", "mStoryDetailModel")
            Toast.makeText(this, getString(R.string.text_data_error), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        readerThemeController = ReaderThemeUIThemeController(this@ReaderActivity)

        mViewModel.commentsCount.observe(this, Observer { count ->
            // Update the UI if this data variable changes
            if (count == 0L) {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.GONE
            } else {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.VISIBLE
                binding.layoutChapterBottomBar.textViewFooterCommentCount.text = Util.getCoolFormat(count.toDouble())
            }
        })

        binding.imageViewBack.setOnClickListener {
            // Auto-purchase is switched off before leaving the reader. The same call runs before
            // opening a writer page and on the adapters' auto-off events.
            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            finish()
        }
        binding.textViewToolbarTitle.setOnClickListener {
            openTocActivity()
        }
        binding.iconArrow.setOnClickListener {
            openTocActivity()
        }

        binding.layoutReadMore.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.layoutReadMoreHorizontal.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.buttonBack.setOnClickListener {
            finish()
        }

        mViewModel.readProgress.observe(this, Observer { readProgress ->
            if (readProgress != null) {

                this.mProgress = readProgress
                binding.progressBarContent.max = readProgress.max
                binding.progressBarContent.progress = readProgress.progress
                // A zero max would divide by zero, so the button stays hidden. Example: progress
                // 98 of max 100 gives 0.98, which qualifies only while the toolbar is visible and
                // the chapter is not in chat mode.
                shouldShowGoToTop = if (readProgress.max != 0) {
                    (readProgress.progress.toFloat() / readProgress.max) >= 0.98F && binding.toolbar.visibility == View.VISIBLE && mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
                } else {
                    false
                }
            } else {
                // With no progress the bar reads 0 of 100 and the go-to-top flag is cleared.
                this.mProgress = null
                shouldShowGoToTop = false
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }
        })

        binding.iconMore.setOnClickListener {
            // Null when the current chapter id is not in mChapterModelArrayList. A null chapter
            // then counts as non-chat in every contentType check below.
            val selectChapter = mChapterModelArrayList.firstOrNull { chapter ->
                chapter.id == mViewModel.currentChapterId.value
            }

            val menu = ArrayList<ActionSheetModel>()
            menu.add(ReaderMoreAction().SHARE)
            menu.add(ReaderMoreAction().REPORT)
            menu.add(ReaderMoreAction().RESTARTREAD)
            menu.add(ReaderMoreAction().GOTOP)
            menu.add(ReaderMoreAction().GOFIRSTPAGE)

            // Chat chapters keep id 2, adding RESTARTREAD again if it is missing, and drop ids 3
            // and 4. Any other chapter, including an unknown one, loses id 2 instead.
            if (selectChapter?.contentType == DisplayContent.ContentType.CHAT) {
                val gotoTop = menu.firstOrNull { it.id == 2 }
                if (gotoTop == null) {
                    menu.add(ReaderMoreAction().RESTARTREAD)
                }

                val reportPageContent = menu.firstOrNull { it.id == 3 }
                reportPageContent?.let {
                    menu.remove(reportPageContent)
                }

                val selectA = menu.firstOrNull { it.id == 4 }
                selectA?.let {
                    menu.remove(selectA)
                }
            } else {
                val restartRead = menu.firstOrNull { it.id == 2 }
                restartRead?.let {
                    menu.remove(restartRead)
                }
            }

            // Non-chat horizontal mode drops id 3 and adds GOFIRSTPAGE only if id 4 is absent.
            // Vertical mode drops id 4 and adds GOTOP only if id 3 is absent. If orientationMode
            // is null, neither branch runs and ids 3 and 4 both stay.
            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL && selectChapter?.contentType != DisplayContent.ContentType.CHAT) {
                val reportPageContent = menu.firstOrNull { it.id == 3 }
                reportPageContent?.let {
                    menu.remove(reportPageContent)
                }

                val selectA = menu.firstOrNull { it.id == 4 }

                if (selectA == null) {
                    menu.add(ReaderMoreAction().GOFIRSTPAGE)
                }
            } else if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL && selectChapter?.contentType != DisplayContent.ContentType.CHAT) {
                val gotoTop = menu.firstOrNull { it.id == 4 }
                gotoTop?.let {
                    menu.remove(gotoTop)
                }

                val selectA = menu.firstOrNull { it.id == 3 }
                if (selectA == null) {
                    menu.add(ReaderMoreAction().GOTOP)
                }
            }

            ActionSheet(this, menu)
                .setColorData(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight))
                .createNoHeaderCancel(ReaderMoreSheetCallback(this))
        }

        fetchAddToLib()
        // The toggle is optimistic. The model, icon, snackbar and cached totalFavorite change
        // before the server answers, and a failed call does not roll them back. The count moves by
        // exactly one per tap, and the refresh flag is raised for the favorites list.
        binding.iconAddToLib.setOnClickListener {
            mViewModel.storyDetailModel.value?.let {
                it.isFavorite = !it.isFavorite
                binding.iconAddToLib.isSelected = it.isFavorite

                checkButtonAddToFavorite()
                doAddFavoriteAPI(it.isFavorite)
                if (it.isFavorite) {
                    trackAmplitudeAddBookToLibrary()
                    initSnackBar(getString(R.string.text_snack_fav))
                } else {
                    initSnackBar(getString(R.string.text_snack_unfav))
                }

                val userInfoModel = AppConfig.getInstance().userInfoModel
                if (userInfoModel != null) {
                    if (it.isFavorite) {
                        userInfoModel.userProfileModel.followingStat!!.totalFavorite = userInfoModel.userProfileModel.followingStat!!.totalFavorite + 1
                    } else {
                        userInfoModel.userProfileModel.followingStat!!.totalFavorite = userInfoModel.userProfileModel.followingStat!!.totalFavorite - 1
                    }
                    Util.saveUserInfo(this, userInfoModel)
                    UserPref.setShouldRefreshFavorite(this, userInfoModel.authorizeModel.melnevexNumericId, true)
                }
            }
        }

        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            adjustFeature()
        }

        binding.layoutChapterBottomBar.clDonate.setOnClickListener {
            showDialogGiveStar()
        }

        binding.layoutChapterBottomBar.clComment.setOnClickListener {
            mViewModel.navigateToComment(chapterId)
        }

        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            binding.slidingPageLayout.previousCollapsedPage()
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            binding.slidingPageLayout.nextCollapsedPage()
        }

        binding.iconAutoPurchase.setOnClickListener {
            // The tutorial is marked as shown before it appears, so it is offered only on the
            // first tap. The sheet is not cancelable, so the auto-purchase dialog always follows
            // through onDismiss.
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                UserPref.setIsAutoPurchaseShown(this)

                val bottomSheet: TutorialFeatureBottomSheet = TutorialFeatureBottomSheet()
                bottomSheet.setListener(object : TutorialFeatureBottomSheet.OnActionListener {
                    override fun onDismiss() {
                        showAutoPurchaseDialog()
                    }
                })
                bottomSheet.isCancelable = false
                bottomSheet.show(supportFragmentManager, "TutorialFeatureBottomSheet")
            } else {
                showAutoPurchaseDialog()
            }
        }

        // Null means no auto-purchase callback has arrived yet, so the icon keeps its layout
        // default. A value stored earlier by setStopAutoPurchase or onEventToggleAutoPurchaseBar
        // is applied here.
        if (isAutoPurchaseOn != null) binding.iconChecked.visibility = if (isAutoPurchaseOn!!) View.VISIBLE else View.GONE

        binding.recyclerViewWriterStory.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewWriterStory.adapter = recommendAdapter
        binding.recyclerViewWriterStory.itemAnimator = null

        fetchWriterDetailAPI()
        fetchWriterEbooks()
        getRecommendStory()
        getDownloadCount()

        // LiveData delivers the latest value to a new observer, so data fetched just above is not
        // lost by registering afterwards.
        mViewModel.writerProfile.observe(this, Observer {
            recommendAdapter.setWriterProfile(it)
        })

        mViewModel.writerNovelList.observe(this, Observer {
            recommendAdapter.setWriterStoryList(it)
        })

        recommendAdapter.setOnFollowClickListener(object : ReaderRecommendAdapter.OnFollowClickListener {
            override fun onFollowClick() {
                // The view model receives the state before the tap. A null profile counts as not
                // following.
                mViewModel.followWriter(mViewModel.writerProfile.value?.isFollowing == true)
            }

            override fun onToWriter(id: String) {
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                ActivityNavigate.getInstance().onOpenWriterActivity(this@ReaderActivity, id)
            }
        })

        recommendAdapter.setOnAddToLibListener(object : ReaderRecommendAdapter.onAddToLibListener {
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            }

            override fun onAddToLib(story: StoryRecommendationModel?, imageView: String?) {
                val userInfoModel: UserInfoModel? = AppConfig.getInstance()?.userInfoModel
                // Without a user, a numeric id and a story, the tap does nothing and no request is
                // sent.
                if (userInfoModel != null && userInfoModel.authorizeModel?.melnevexNumericId != null && story != null) {
                    MemberAPI.apiService
                            .favStory("TUNWALAI_222", userInfoModel.authorizeModel?.melnevexNumericId!!, story.id.toString())
                            .subscribeOn(TunwalaiScheduler.ioScheduler())
                            .observeOn(TunwalaiScheduler.mainScheduler())
                            .doOnSubscribe { progressDialog?.show() }
                            .subscribe(ResultSingleObserver(object : TWLClientCallback<ResponseBody> {
                                override fun onFailure(error: String?) {
                                    progressDialog?.dismiss()
                                }

                                override fun onResponseSuccess(result: ResponseBody) {
                                    progressDialog?.dismiss()
                                    story.let {
                                        // The reference log and analytics event are sent only when
                                        // imageView is given. The confirmation dialog and the
                                        // local favorite flag follow any successful response.
                                        if (imageView != null) {
                                            mViewModel.recommendRefLog(story.id.toString(), imageView)

                                            val gson = Gson()
                                            val propertiesMap = HashMap<String, String?>()
                                            propertiesMap.put(AmplitudeServices.AMPLITUDE_STORY_NAME, story.title)
                                            propertiesMap.put(AmplitudeServices.AMPLITUDE_STORY_ID, story.id.toString())
                                            AmplitudeService.logEventAmplitude(AmplitudeServices.AMPLITUDE_EVENT_RECOMMEND_TAP_ADD_BOOK_ITEM, gson.toJson(propertiesMap), this@ReaderActivity)
                                        }
                                    }
                                    alertDialogAlertBuilder(this@ReaderActivity)
                                            .setMessage(getString(R.string.detail_page_add_to_library))
                                            .setPositiveButton(getString(R.string.text_ok), object : OkDialogInterface.OnClickListener {
                                                override fun onClick(dialog: OkDialogInterface, which: Int) {
                                                    dialog.dismiss()
                                                }
                                            })
                                            .create()
                                            .show()
                                    Util.setStoryFavorite(this@ReaderActivity, true)
                                }
                            }
                            ))
                }
            }
        })

        recommendAdapter.setOnEbookRecommendListener(object : ReaderRecommendAdapter.onEbookRecommendListener {
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            }
        })

        checkShowSetting()

        checkAndNavigateToComment()
    }


    //region Purchase
    fun showAutoPurchaseDialog() {
        // The dialog opens only when both the user id and the story name are known. Otherwise the
        // tap is silently ignored.
        mViewModel.authorizeModel.value?.melnevexNumericId?.let { userId ->
            mViewModel.storyDetailModel.value?.name?.let { storyName ->
                AutoPurchaseDialog.newInstance(userId, storyName, object : AutoPurchaseDialog.OnBottomBarListener {
                    override fun toTopUp(userId: String) {
                        ActivityNavigate.getInstance().onOpenTopupActivity(this@ReaderActivity, userId)

                    }

                    override fun toEbookContent() {

                    }
                }).show(supportFragmentManager, AutoPurchaseDialog::class.java.simpleName)
            }
        }
    }

    fun initSnackBar(message: String) {
        val snackBarView = Snackbar.make(binding.layoutRoot, message, Snackbar.LENGTH_LONG)
                .apply {
                    setAction(getString(R.string.text_ok)) {
                        dismiss()
                    }
                    setActionTextColor(resources.getColor(R.color.red_text))
                    setBackgroundTint(resources.getColor(R.color.dimmed))
                    setTextColor(resources.getColor(R.color.white))
                    view.apply {
                        // This cast requires the snackbar view to carry FrameLayout.LayoutParams.
                        // Centering both the view and its text puts the message in the middle of
                        // the screen.
                        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = Gravity.CENTER
                        }
                        ViewCompat.setElevation(view, 2f)
                        findViewById<TextView>(R.id.snackbar_text)
                                .gravity = Gravity.CENTER
                    }
                }
        snackBarView.show()
    }

    /**
     * Every outcome ends in checkAndNavigateToComment. OK clears both local flags and turns
     * auto-purchase off before opening top-up, which is skipped without a user id.
     */
    private fun checkPurchaseLogic() {
        val storyInfo = mViewModel.storyDetailModel.value?.story
        AutoOffDialog.showDialog(this, storyInfo?.id, object : AutoOffDialog.OnDialogListener {
            override fun onOK() {
                isCoinAP = false
                isKeyAP = false
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                val userId = mViewModel.authorizeModel.value?.melnevexNumericId
                if (userId != null) {
                    ActivityNavigate.getInstance().onOpenTopupActivity(this@ReaderActivity, userId)
                }
                checkAndNavigateToComment()
            }

            override fun onCancel() {
                requestCoinBalance()
                checkAndNavigateToComment()
            }

            override fun onNoneAction() {
                requestCoinBalance()
                checkAndNavigateToComment()
            }
        })
    }
    //endregion

    private fun checkButtonAddToFavorite() {
        mViewModel.storyDetailModel.value?.let {
            val isFavorite = it.isFavorite
            if (isFavorite) {
                binding.iconAddToLib.setImageResource(R.drawable.ic_selected_plus)
            } else {
                binding.iconAddToLib.setImageResource(R.drawable.ic_not_selected_plus)
            }
        }
    }

    //region add/remove favorite
    private fun doAddFavoriteAPI(wantToAdd: Boolean) {
        mViewModel.setFavourite(wantToAdd)
    }
    //endregion

    override fun setStopAutoPurchase(shouldOff: Boolean) {
        isAutoPurchaseOn = shouldOff
        binding.iconChecked.visibility = if (shouldOff) View.VISIBLE else View.GONE
    }

    /**
     * isShow is not read. Every call pins the app bar at its resting position with no shadow.
     */
    override fun onEventToolbar(isShow: Boolean) {
        binding.appbarLayout.translationY = 0F
        binding.appbarLayout.elevation = 0F
    }

    override fun onToggleAutoPurchase(isKeyAutoPurchase: Boolean, isCoinAutoPurchase: Boolean) {
        this.isKeyAP = isKeyAutoPurchase
        this.isCoinAP = isCoinAutoPurchase
        checkAndNavigateToComment()
    }

    override fun onEventToggleAutoPurchaseBar(isAutoBuyOn: Boolean) {
        isAutoPurchaseOn = isAutoBuyOn
        if (isAutoBuyOn) {
            binding.iconChecked.visibility = View.VISIBLE
        } else {
            binding.iconChecked.visibility = View.GONE
        }
    }

    override fun onShowLayoutBuy(melnevexStoryId: Int) {
        mViewModel.navigateToLayoutBuy(melnevexStoryId)
    }

    //region AutoPurchase
    private fun initAutobuyTab() {
        // Does nothing without a pending chapter. With enough funds, or with too little funds
        // while both auto-purchase flags are off, it shows the message and hands the chapter back
        // with isAutoPurchase cleared.
        val chapter = mViewModel.currentChapterRequestPurchase.value ?: return
        if (chapter.isAutoPurchase) {
            if (chapter.isEnoughFund) {
                initSnackBar(chapter.message)
                chapter.isAutoPurchase = false
                mViewModel.setChapterAutoPurchase(chapter)
            } else {
                // Too little funds with key or coin auto-purchase on turns auto-purchase off
                // first. It then offers the unlock dialog, but only if a story id is known.
                if (isKeyAP || isCoinAP) {
                    mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                    mViewModel.storyDetailModel.value?.story?.id?.let { storyId ->
                        UnlockChapterDialogFragment.newInstance(chapterId, storyId, SharedPreferenceHelper.getAuthorInfo(this)?.melnevexNumericId, this).show(supportFragmentManager, UnlockChapterDialogFragment::class.java.simpleName)
                    }
                } else {
                    initSnackBar(chapter.message)
                    chapter.isAutoPurchase = false
                    mViewModel.setChapterAutoPurchase(chapter)
                }
            }
        }
    }

    override fun onUnlockMonthlyKey(chapterId: String) {
        // Both read-more buttons are hidden before the next chapter loads, so they cannot trigger
        // another page turn meanwhile.
        binding.layoutReadMore.visibility = View.GONE
        binding.layoutReadMoreHorizontal.visibility = View.GONE
        mViewModel.loadNextChapter()
    }

    override fun onTopUpCoin() {
        val userId = mViewModel.storyDetailModel.value?.story?.id
        if (userId != null) {
            ActivityNavigate.getInstance().onOpenTopupActivity(this, userId)
        }
    }

    override fun onGoToMyBook() {
        ActivityNavigate.getInstance().onOpenMyBookActivity(this, MemberScreenTabs.SHELF_TAB.value)
    }
    //endregion
}
