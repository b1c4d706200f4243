package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.View
import android.widget.Toast
import com.google.gson.JsonSyntaxException
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import model.NovelMode
import org.apache.commons.io.FileUtils

open class ComicReaderActivity : BaseActivity(),
    ReaderComicToolbarToggleInterface,
    SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {
    private var mode: ActionMode? = null
    private var mSelectedPosition: Int = 0
    private var isAutoPurchaseOn: Boolean? = null
    private var isOrientaionMode = false
    private var currentLockScrollValue: Pair<Boolean, Boolean>? = null
    private var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    private var readerThemeController: ReaderThemeUIThemeController? = null
    private var obMrecView: ObMRECView? = null
    /**
     * Loads the story detail cached as JSON in filesDir/<storyId>.ob, then the user's read
     * information for it.
     */
    open fun loadStoryDetail() {
        val jsonString = try {
            val file = File(filesDir, "$storyId.ob")
            FileUtils.readFileToString(file, Charset.forName("utf-8"))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        // A missing, unreadable or empty file skips parsing and leaves storyDetailModel unset.
        if (!jsonString.isNullOrEmpty()) {
            try {
                val storyDetail: StoryDetailModel = gson.fromJson(jsonString, StoryDetailModel::class.java)
                mViewModel.storyDetailModel.value = storyDetail
                // Without a signed-in user id, stop here
                val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: return
                mViewModel.listReadInfo.value =
                    UserPref.getReadInformation(this, userId, storyDetail.id)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                Toast.makeText(
                    this,
                    getString(R.string.text_error),
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return
            }
        }
        // Reached only when no cached JSON was read, or when parsing succeeded and a user id
        // exists. A missing user id returns above, so the progress-bar reset observer is never
        // registered. A parse failure finishes the activity instead.
        mViewModel.resetProgressBar.observe(this, EventObserver {
            binding.progressBarContent.progress = 0
        })
    }

    open fun setupShowAllChapter() {
        mViewModel.showAllChapter = showAllChapter
    }

    fun checkShowSetting() {
        // The subject is consumed on the main thread because the callbacks change view visibility.
        // Errors are only printed, which ends the subscription.
        compositeDisposable.add(
            mViewModel.shouldShowSettingSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == true) {
                            val readerFragment =
                                slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())
                            // Use the fragment actually on screen if there is one. Otherwise infer
                            // the mode from the chapter type and the stored novel mode, using an
                            // empty id when the user has no id.
                            readerFragment?.also { fragment ->
                                isOrientaionMode = fragment is ChatReaderFragment || fragment is NovelTapReaderFragment
                            } ?: kotlin.run {
                                isOrientaionMode =
                                    (mViewModel.currentChapterMode == DisplayContent.ContentType.CHAT
                                            || UserPref.getNovelMode(
                                        this,
                                        UserStorage.getMelnevexId() ?: ""
                                    ) == NovelMode.NOVEL_TAP)
                            }
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.VISIBLE
                            binding.iconMore.visibility = View.VISIBLE
                            binding.iconAutoPurchase.visibility = View.VISIBLE
                            // When auto-purchase state is null, the checked icon keeps whatever
                            // visibility it had.
                            isAutoPurchaseOn?.let {
                                binding.iconChecked.visibility =
                                    if (it) View.VISIBLE else View.GONE
                            }
                            binding.iconAddToLib.visibility = View.VISIBLE
                        } else {
                            isOrientaionMode = false
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.GONE
                            binding.iconAutoPurchase.visibility = View.GONE
                            binding.iconChecked.visibility = View.GONE
                            binding.iconAddToLib.visibility = View.GONE
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
    }

    override fun onPause() {
        super.onPause()
        mViewModel.lastState = mViewModel.currentState
        if (mViewModel.currentPosition.hasValue()) {
            // Only publish once a position has been emitted. A null value is sent as -1.
            mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
        }
    }

    override fun onDestroy() {
        // getFolder creates the folder if it is missing, so this always deletes a real path. It is
        // the cache subfolder named after the story id, and is named "null" when no story detail
        // was loaded.
        getFolder().deleteRecursively()
        super.onDestroy()
    }

    // Trigger when text selection changes
    override fun onActionModeStarted(mode: ActionMode?) {
        // Only the first action mode is customised. A second one started while this.mode is set
        // goes straight to super with its default menu.
        if (this.mode == null) {
            this.mode = mode
            mode?.menu?.let { menu ->
                menu.clear()

                // Add share quote action
                menu.add(getString(R.string.share_quote_title)).setOnMenuItemClickListener {
                    // Trigger share quote
                    (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()) as? ComicReaderFragment)?.shareQuote()
                    // Finish show select view (Native)
                    mode?.let { onActionModeFinished(it) }
                    // Consume the click after sharing and closing the selection.
                    true
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Change position of show select view
                    mode?.invalidateContentRect()
                }
                (slidingPageAdapter?.currentFragment as? ComicReaderFragment)?.let {
                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    // Disable scrolling
                        it.setEnableScrolling(false)

                    // Save the pager's current lock state before forcing both directions locked,
                    // so that onActionModeFinished can restore it. If nothing was saved, both
                    // locks are released (false).
                    currentLockScrollValue =
                        binding.slidingPageLayout.getLockScrollValue(mSelectedPosition)
                    // Disable scroll previous and next content
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
                }
            }
        }
        super.onActionModeStarted(mode)
    }

    // Trigger when close select view
    override fun onActionModeFinished(mode: ActionMode) {
        // Cleared first so that a new action mode can be customised again.
        this.mode = null
        (slidingPageAdapter?.currentFragment as? ComicReaderFragment)?.let {
            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
            // Enable scrolling
                it.setEnableScrolling(true)

            // Enable scrolling previous and next content
            mViewModel.shouldLockScrollUp.value =
                Pair(mSelectedPosition, currentLockScrollValue?.first ?: false)
            mViewModel.shouldLockScrollDown.value =
                Pair(mSelectedPosition, currentLockScrollValue?.second ?: false)
        }
        currentLockScrollValue = null
        super.onActionModeFinished(mode)
    }

    private fun getFolder(): File = File(
        this.cacheDir, "${mViewModel.storyDetailModel.value?.id}"
    ).also {
        if (!it.exists()) {
            it.mkdir()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            777 -> {
                if (resultCode == Activity.RESULT_OK) {
                    hideToolbar()
                    isOrientaionMode = false
                    // -1 means no position was returned, and then only the fragment forwarding
                    // below runs.
                    val position = data?.getIntExtra("selected_position", -1) ?: -1
                    if (position != -1) {
                        // Choosing the chapter already shown returns here, so the current fragment
                        // does not receive this result.
                        if (position == mSelectedPosition) {
                            return
                        }
                        readerThemeController?.forceRefresh()
                        mSelectedPosition = position
                        binding.slidingPageLayout.setCurrentPosition(position)

                        // checkContentEvent runs 100 ms later on the main looper, after the new
                        // position has been set.
                        Handler(Looper.getMainLooper()).postDelayed({
                            checkContentEvent()
                        }, 100)

                    }
                }
                (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()))?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
            545 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val commentCount = data?.getIntExtra("comment_count", 0)
                    // The count is written to the chapter at mSelectedPosition. setResult(665) is
                    // only set when that chapter has statistics, and a null count becomes 0.
                    mChapterModelArrayList[mSelectedPosition].statistics?.apply {
                        totalComment = commentCount?.toLong() ?: 0L
                        setResult(665)
                    }
                }
            }

            1024 -> {
                // Reopen the adjust panel only if the write check passes after returning.
                if (resultCode == Activity.RESULT_OK && checkWrite()) {
                    binding.layoutChapterBottomBar.clAdjust.callOnClick()
                }
            }

            888 -> {
                // Update story recommend status
                recommendAdapter.run {
                    setIsStoryDetail(true)
                    notifyDataSetChanged()
                }
            }

            else -> {
                (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()))?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    override fun initView() {
        setupNavigateToComment()
        setupShowAndHideToolBar()
        initAdsRect()
    }

    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(this, EventObserver {
            if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
                // Request code 545 sends the result to the comment-count branch of
                // onActivityResult.
                ActivityNavigate.getInstance().onOpenCommentActivity(
                    this,
                    it,
                    BaseCommentFragment.CommentType.CHAPTER,
                    545
                )
            } else {
                AlertDialogExtension.cannotConnectServer(this)
            }

        })
    }

    private fun initAdsRect() {
        obMrecView = findViewById(R.id.obMrecView)
        binding.layoutAdsRect.imvAdPreview.setOnClickListener {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(supportFragmentManager)
        }
    }
}
