package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import java.util.ArrayList

open class ComicReaderActivity : BaseActivity(), ReaderComicToolbarToggleInterface,
    SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    private var readerThemeController: ReaderThemeUIThemeController? = null

    private var isAutoPurchaseOn: Boolean? = null

    private var shouldIgnoreScrollListener: Boolean = false

    private var isKeyAP = false
    private var isCoinAP = false

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        initAd()
        initInterstitialAd()
        requestCoinBalance()

        // When story details are missing, the reader shows an error and closes before any observer
        // or listener is attached. The ad and coin-balance requests above have already started by
        // then.
        if (mViewModel.storyDetailModel.value == null) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("ComicReaderActivity:null", "mStoryDetailModel")
            Toast.makeText(this, getString(R.string.text_data_error), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        readerThemeController = ReaderThemeUIThemeController(this@ComicReaderActivity)

        /**
         * ---------------
         * Observer
         * ---------------
         */
        mViewModel.commentsCount.observe(this) {
            // Zero hides the comment count. Any other value is shown in its short format.
            if (it != 0L) {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.VISIBLE
                binding.layoutChapterBottomBar.textViewFooterCommentCount.text = Util.getCoolFormat(it?.toDouble()!!)
            } else {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.GONE
            }
        }

        // Auto-purchase is switched off, passing the current key and coin flags, before the reader
        // closes. The same call is made before opening the writer page and in both onAutoOff
        // callbacks.
        binding.imageViewBack.setOnClickListener {
            mViewModel.toggleAutoPurchase(
                isAutoPurchase = false,
                isKeyAutoPurchase = isKeyAP,
                isCoinAutoPurchase = isCoinAP
            )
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

        binding.layoutReadMoreHorizontalRl.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.buttonBack.setOnClickListener {
            finish()
        }

        mViewModel.readProgress.observe(this) { progress ->
            if (progress != null) {
                mProgress = progress
                binding.progressBarContent.max = progress.max
                binding.progressBarContent.progress = progress.progress

                // Go-to-top is offered only near the end of a non-chat chapter while the toolbar
                // is visible. The max != 0 check avoids dividing by zero. For example, 490 of 500
                // is 0.98, which qualifies, while 489 of 500 does not.
                shouldShowGoToTop = progress.max != 0
                        && (progress.progress.toFloat() / progress.max.toFloat()) >= 0.98f
                        && binding.toolbar.visibility == View.VISIBLE
                        && (mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT)

            } else {
                // With no progress, the bar is reset to 0 of 100 and go-to-top is cleared, so
                // values from the previous chapter are not left behind.
                mProgress = null
                shouldShowGoToTop = false
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }
        }

        mViewModel.comicReadProgress.observe(this) { it ->
            if (it != null) {
                // currentPage is zero-based, so one is added for display. For example, page 0 of
                // 20 shows "1/20". A restore that lands on the last page already holds the count,
                // so it shows 20 of 20 as "20/20" rather than "21/20".
                val currentPage = if (it.isRestore && it.currentPage == it.totalItemCount) {
                    it.currentPage
                } else {
                    it.currentPage + 1
                }
                binding.textViewProgress.text = "$currentPage/${it.totalItemCount}"
                val totalItemCount = it.totalItemCount.toInt()
                val currentItemCount = it.currentPage
                if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                    // With zero items, the slider and page labels keep their previous values.
                    if (totalItemCount != 0) {
                        // The slider's valueTo must cover the value set below. A restore that ends
                        // exactly on the total needs valueTo equal to the total. Otherwise the
                        // zero-based page needs total - 1, so 20 pages give valueTo 19.
                        if (it.isRestore && it.currentPage == it.totalItemCount) {
                            binding.seekbarProgress.valueTo = totalItemCount.toFloat()
                        } else {
                            // A single page keeps valueTo at 1 instead of dropping it to 0.
                            binding.seekbarProgress.valueTo = if (totalItemCount > 1) {
                                totalItemCount.minus(1).toFloat()
                            } else totalItemCount.toFloat()
                        }
                        binding.seekbarProgress.value = currentItemCount.toFloat()
                        binding.textViewProgressPage.text = "$currentPage"
                        binding.textViewLastPage.text = "$totalItemCount"
                    }
                } else {
                    // In the other reading direction the slider runs reversed. With 20 items and
                    // page 5, the slider value is 15.
                    binding.seekbarProgress.valueTo = totalItemCount.toFloat()
                    binding.seekbarProgress.value =
                        totalItemCount.minus(currentItemCount).toFloat()
                    binding.textViewProgressPage.text = "$currentPage"
                    binding.textViewLastPage.text = "$currentItemCount"
                }
            }
        }

        // Only drags by the user reach the view model, so progress set from code above does not
        // trigger a seek. The flag is raised before the seek so the scroll it causes is ignored.
        binding.seekbarProgress.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                shouldIgnoreScrollListener = true
                mViewModel.updateComicSeekbarChange(value.toInt())
            }
        }

        // The scroll listener is also ignored from the moment a touch starts, before any value
        // change arrives.
        binding.seekbarProgress.addOnSliderTouchListener(object : BaseOnSliderTouchListener<Slider> {
            override fun onStartTrackingTouch(slider: Slider) {
                shouldIgnoreScrollListener = true
            }

            override fun onStopTrackingTouch(slider: Slider) {

            }
        })

        binding.iconMore.setOnClickListener {
            val currentChapter = mChapterModelArrayList.firstOrNull { it ->
                it.id == mViewModel.currentChapterId.value
            }
            // The sheet starts from five fixed actions. Items are then removed or added by id
            // depending on content type and orientation. Each find/remove removes only the first
            // matching entry.
            val arrList = ArrayList<ActionSheetModel>().also {
                with(it) {
                    add(ReaderMoreAction().SHARE)
                    add(ReaderMoreAction().REPORT)
                    add(ReaderMoreAction().RESTARTREAD)
                    add(ReaderMoreAction().GOTOP)
                    add(ReaderMoreAction().GOFIRSTPAGE)

                    // Chat chapters have no go-to-top or first-page actions.
                    if (currentChapter?.contentType == DisplayContent.ContentType.CHAT) {
                        if (find { act -> act.id == FLAG_READ_IN_NEWCHAT } == null) {
                            add(ReaderMoreAction().RESTARTREAD)
                        }

                        find { act -> act.id == FLAG_GOTO_TOP }?.let {
                            remove(it)
                        }

                        find { act -> act.id == FLAG_GOTO_FIRSTPAGE }?.let {
                            remove(it)
                        }

                    } else {
                        // Non-chat chapters drop the entry whose id is FLAG_READ_IN_NEWCHAT.
                        find { act -> act.id == FLAG_READ_IN_NEWCHAT }?.let {
                            remove(it)
                        }
                    }

                    // Horizontal non-chat reading pages rather than scrolls. It keeps one
                    // first-page action and no go-to-top.
                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL && currentChapter?.contentType != DisplayContent.ContentType.CHAT) {
                        find { act -> act.id == FLAG_GOTO_TOP }?.let {
                            remove(it)
                        }

                        if (none { act -> act.id == FLAG_GOTO_FIRSTPAGE }) {
                            add(ReaderMoreAction().GOFIRSTPAGE)
                        }
                    } else if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL && currentChapter?.contentType != DisplayContent.ContentType.CHAT) {
                        find { act -> act.id == FLAG_GOTO_FIRSTPAGE }?.let {
                            remove(it)
                        }

                        if (none { act -> act.id == FLAG_GOTO_TOP }) {
                            add(ReaderMoreAction().GOTOP)
                        }
                    }
                }
            }

            ActionSheet(this@ComicReaderActivity, arrList)
                .setColorData(
                    ContextCompat.getColor(
                        this@ComicReaderActivity,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(MoreActionSheetCallback(this@ComicReaderActivity))
        }

        fetchAddToLib()
        binding.iconAddToLib.setOnClickListener {
            val storyModel = mViewModel.storyDetailModel.value
            if (storyModel == null) return@setOnClickListener

            // The favorite state is flipped locally and the icon is updated before the API call,
            // so the UI does not wait on the network.
            storyModel.isFavorite = !storyModel.isFavorite
            binding.iconAddToLib.isSelected = storyModel.isFavorite
            checkButtonAddToFavorite()
            doAddFavoriteAPI(storyModel.isFavorite)
            if (storyModel.isFavorite) {
                trackAmplitudeAddBookToLibrary()
                val strSnackText = getString(R.string.text_snack_fav_comic)
                initSnackBar(strSnackText)
            } else {
                val strSnackText = getString(R.string.text_snack_unfav_comic)
                initSnackBar(strSnackText)
            }

            // The cached follow count is adjusted by one and saved. The refresh flag is set for
            // this user so the favorites list reloads later. followingStat must be non-null here,
            // or the !! throws.
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if (userInfoModel != null) {
                if (storyModel.isFavorite) {
                    userInfoModel.userProfileModel.followingStat!!.totalFavorite++
                } else {
                    userInfoModel.userProfileModel.followingStat!!.totalFavorite--
                }
                Util.saveUserInfo(this, userInfoModel)
                UserPref.setShouldRefreshFavorite(
                    this,
                    userInfoModel.authorizeModel.melnevexNumericId,
                    true
                )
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
            if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                binding.slidingPageLayout.previousCollapsedPage()
            } else {
                binding.slidingPageLayout.nextCollapsedPage()
            }
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                binding.slidingPageLayout.nextCollapsedPage()
            } else {
                binding.slidingPageLayout.previousCollapsedPage()
            }
        }

        binding.iconAutoPurchase.setOnClickListener {
            val isShownTutorialFeature = UserPref.isAutoPurchaseAlreadyShown(this)
            // The tutorial is shown only once. The flag is stored before the sheet opens, and the
            // sheet cannot be dismissed by tapping outside. Later taps open the auto-purchase
            // dialog directly.
            if (!isShownTutorialFeature) {
                UserPref.setIsAutoPurchaseShown(this)
                val bottomSheet = TutorialFeatureBottomSheet()
                bottomSheet.setListener(TutorialSheetListener(this@ComicReaderActivity))
                bottomSheet.isCancelable = false
                bottomSheet.show(supportFragmentManager, "TutorialFeatureBottomSheet")
            } else {
                showAutoPurchaseDialog()
            }
        }

        // A null isAutoPurchaseOn leaves the checkmark as laid out.
        val isAutoPurchase = isAutoPurchaseOn
        if (isAutoPurchase != null) {
            binding.iconChecked.visibility = if (isAutoPurchase) View.VISIBLE else View.GONE
        }

        binding.recyclerViewWriterStory.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewWriterStory.adapter = recommendAdapter
        // A null item animator turns off change animations when the writer and story lists rebind.
        binding.recyclerViewWriterStory.itemAnimator = null

        fetchWriterDetailAPI()
        fetchWriterEbooks()
        getRecommendStory()
        getDownloadCount()
        mViewModel.writerProfile.observe(this) { model ->
            recommendAdapter.setWriterProfile(model)
        }
        mViewModel.writerNovelList.observe(this) { list ->
            recommendAdapter.setWriterStoryList(list)
        }

        recommendAdapter.setOnFollowClickListener(object : ReaderRecommendAdapter.OnFollowClickListener {
            override fun onFollowClick() {
                // A missing writer profile counts as not following.
                mViewModel.followWriter(mViewModel.writerProfile.value?.isFollowing ?: false)
            }

            override fun onToWriter(id: String) {
                mViewModel.toggleAutoPurchase(
                    isAutoPurchase = false,
                    isKeyAutoPurchase = isKeyAP,
                    isCoinAutoPurchase = isCoinAP
                )
                ActivityNavigate.getInstance().onOpenWriterActivity(this@ComicReaderActivity, id)
            }
        })

        recommendAdapter.setOnAddToLibListener(object : ReaderRecommendAdapter.onAddToLibListener {
            override fun onAddToLib(model: StoryRecommendationModel?, url: String?) {
                // Nothing is requested unless both the user id and the story id are known.
                val userId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
                val melnevexId = model?.id
                if (userId != null && melnevexId != null) {
                    // When a url is given, the snackbar shows the favorited message for a
                    // "success" result and the already-favorited message otherwise. Without a url
                    // it shows the raw result.
                    MemberAPI.getApiService()
                        .favStory("APP_ID_PLACEHOLDER", userId, melnevexId.toString())
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .doOnSubscribe {
                            //add add to lib animation
                            val pos = recommendAdapter.findStory(melnevexId)
                            // The row switches to its added state as soon as the request
                            // subscribes, before any response. If the row is off screen,
                            // findViewByPosition returns null and the safe calls skip every view
                            // update.
                            val view =
                                binding.recyclerViewWriterStory.layoutManager?.findViewByPosition(pos)
                            val rvLayoutAddToLib =
                                view?.findViewById<RelativeLayout>(R.id.layout_add_to_lib)
                            val tvAddToLib =
                                view?.findViewById<TextView>(R.id.textViewAddToLibrary)
                            val rvLayoutAddedToLib =
                                view?.findViewById<RelativeLayout>(R.id.layout_added_to_lib)
                            rvLayoutAddToLib?.visibility = View.GONE
                            rvLayoutAddedToLib?.visibility = View.VISIBLE
                            view?.findViewById<ImageView>(R.id.imageViewCircle)
                                ?.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        this@ComicReaderActivity,
                                        R.anim.scale_up
                                    )
                                )
                            rlAddedToLM(rvLayoutAddToLib, tvAddToLib, rvLayoutAddedToLib)
                        }
                        .subscribe(ResultSingleObserver(onSuccess = {
                            val snackBarMsg: String = if (url.isNullOrEmpty())
                                "$it"
                            else if (it == "success") getString(R.string.text_snack_fav_ebook)
                            else getString(R.string.text_snack_already_fav)

                            SnackbarHelper.initCustomSnackBar(
                                view = binding.layoutChapterMain,
                                context = this@ComicReaderActivity,
                                message = snackBarMsg,
                                width = Snackbar.LENGTH_SHORT,
                                bMargin = R.dimen.margin_modal_action_sheet,
                                layoutGravity = Gravity.BOTTOM,
                                heightInDp = CustomSnackBarView.HEIGHT_TYPE.NORMAL,
                                widthPer = 6.2F,
                                addToLibImageUrl = url
                            )
                        }))
                }
            }

            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(
                    isAutoPurchase = false,
                    isKeyAutoPurchase = isKeyAP,
                    isCoinAutoPurchase = isCoinAP
                )
            }
        })

        recommendAdapter.setOnEbookRecommendListener(object :
            ReaderRecommendAdapter.onEbookRecommendListener {
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(
                    isAutoPurchase = false,
                    isKeyAutoPurchase = isKeyAP,
                    isCoinAutoPurchase = isCoinAP
                )
            }
        })

        checkShowSetting()
        checkAndNavigateToComment()
    }
}
