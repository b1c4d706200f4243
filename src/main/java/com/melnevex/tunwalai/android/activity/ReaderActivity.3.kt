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
import androidx.core.content.ContextCompat
import com.google.gson.JsonSyntaxException
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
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

open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {
    private var readerThemeController: ReaderThemeUIThemeController? = null

    private var obMrecView: ObMRECView? = null

    private var mode: ActionMode? = null

    private var currentLockScrollValue: Pair<Boolean, Boolean>? = null

    private var mSelectedPosition: Int = 0

    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null

    private var isAutoPurchaseOn: Boolean? = null

    private var isOrientaionMode: Boolean = false

    private fun disableControlChapter(position: Int) {
        var contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_normal)
        // Modes 1, 3 and 4 map to the night, gray and image colours. Any other value, including
        // null, keeps the normal colour.
        when (readerThemeController?.readerMode) {
            1 ->
                contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_night)
            3 ->
                contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_gray)
            4 ->
                contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_image)
        }
        // Position 0 is checked before the last index, so with a single chapter only Previous is
        // disabled.
        if (position == 0) {
            binding.layoutChapterBottomBar.let { button ->
                button.clPrevious.isClickable = false
                button.imageViewPrevious.setColorFilter(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                button.textViewPrevious.setTextColor(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
            }

            binding.layoutChapterBottomBar.let { button ->
                button.clNext.isClickable = true
                button.imageViewNext.setColorFilter(contentColor)
                button.textViewNext.setTextColor(contentColor)
            }
        } else if (position == mChapterModelArrayList.size - 1) {
            binding.layoutChapterBottomBar.let { button ->
                button.clPrevious.isClickable = true
                button.imageViewPrevious.setColorFilter(contentColor)
                button.textViewPrevious.setTextColor(contentColor)
            }
            binding.layoutChapterBottomBar.let { button ->
                button.clNext.isClickable = false
                button.imageViewNext.setColorFilter(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                button.textViewNext.setTextColor(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
            }
        } else {
            binding.layoutChapterBottomBar.let { button ->
                button.clPrevious.isClickable = true
                button.imageViewPrevious.setColorFilter(contentColor)
                button.textViewPrevious.setTextColor(contentColor)
            }
            binding.layoutChapterBottomBar.let { button ->
                button.clNext.isClickable = true
                button.imageViewNext.setColorFilter(contentColor)
                button.textViewNext.setTextColor(contentColor)
            }
        }
    }

    open fun loadStoryDetail() {
        var storyDataString: String? = null
        try {
            // The story is stored as "<storyId>.ob" in filesDir. A read failure is only logged,
            // which leaves the string null so parsing is skipped.
            storyDataString = FileUtils.readFileToString(File(filesDir, "$storyId.ob"), Charset.forName("utf-8"))
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

        if (storyDataString != null && storyDataString.isNotEmpty()) {
            try {
                val storyModel: StoryDetailModel = gson.fromJson(storyDataString, StoryDetailModel::class.java)
                mViewModel.storyDetailModel.value = storyModel
                // Read information is loaded only when a user profile id exists. The story model
                // has already been published by then.
                val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
                val profileModel = userInfoModel.userProfileModel ?: return
                val userId = profileModel.id ?: return
                mViewModel.listReadInfo.value = UserPref.getReadInformation(this, userId, storyModel.id)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                jsonSyntaxException.printStackTrace()
                Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_LONG).show()
                finish()
                return
            }
        }
        mViewModel.resetProgressBar.observe(this, EventObserver {
            binding.progressBarContent.progress = 0
        })
    }

    open fun setupShowAllChapter() {
        mViewModel.showAllChapter = showAllChapter
    }

    fun checkShowSetting() {
        // The subscription is held in compositeDisposable. Work is subscribed on the io scheduler
        // and results are applied on the main thread.
        compositeDisposable.add(
            mViewModel.shouldShowSettingSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == true) {
                            // Tap and chat fragments count as orientation mode. If no fragment
                            // exists yet at the current position, the chapter's content type and
                            // the user's saved novel mode decide instead.
                            isOrientaionMode = when (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.currentPosition)) {
                                is NovelTapReaderFragment -> true
                                is ChatReaderFragment -> true
                                null -> mViewModel.currentChapterMode == DisplayContent.ContentType.CHAT || UserPref.getNovelMode(this, UserStorage.getMelnevexId() ?: "") == NovelMode.NOVEL_TAP
                                else -> false
                            }
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.VISIBLE
                            binding.iconMore.visibility = View.VISIBLE
                            binding.iconAutoPurchase.visibility = View.VISIBLE
                            // iconChecked is left unchanged until the auto-purchase state is
                            // known.
                            isAutoPurchaseOn?.let { binding.iconChecked.visibility = if (it) View.VISIBLE else View.GONE }
                            binding.iconAddToLib.visibility = View.VISIBLE

                        } else {
                            // iconMore is not hidden in this branch.
                            isOrientaionMode = false
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.GONE
                            binding.iconAutoPurchase.visibility = View.GONE
                            binding.iconChecked.visibility = View.GONE
                            binding.iconAddToLib.visibility = View.GONE
                        }
                    }, {
                        it.printStackTrace()
                    }
                )
        )
    }

    override fun onPause() {
        super.onPause()
        // The position is published only when currentPosition holds a value, and a held null
        // becomes -1.
        mViewModel.lastState = mViewModel.currentState
        if (mViewModel.currentPosition.hasValue())
            mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
    }

    override fun onDestroy() {
        // getFolder creates the folder if it is missing, so this always deletes the per-story
        // cache folder.
        getFolder().deleteRecursively()
        super.onDestroy()
    }

    /**
     * Only the first action mode is customised: its menu is replaced by a single share-quote item,
     * and a null menu falls back to the default handling. While text is selected, horizontal
     * paging is switched off and both scroll locks are forced on.
     */
    override fun onActionModeStarted(current: ActionMode?) {
        if (mode == null) {
            mode = current
            current?.menu?.let {
                it.clear()
                it.add(getString(R.string.share_quote_title)).setOnMenuItemClickListener {
                    (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.currentPosition) as? NovelReaderFragment?)?.shareQuote()
                    current?.let {
                        // Finishing through this class's own override clears mode and restores the
                        // scroll locks saved when the mode started.
                        this.onActionModeFinished(current)
                    }
                    true
                }
            } ?: run {
                super.onActionModeStarted(current)
                return
            }

            // ActionMode.invalidateContentRect exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && current != null) {
                current.invalidateContentRect()
            }
            (slidingPageAdapter?.currentFragment as? NovelReaderFragment?)?.also {
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    it.setEnableScrolling(false)
                }
                // The current lock values are saved before being overwritten so that
                // onActionModeFinished can restore them.
                currentLockScrollValue = binding.slidingPageLayout.getLockScrollValue(mSelectedPosition)
                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
            }
        }
        super.onActionModeStarted(current)
    }

    override fun onActionModeFinished(current: ActionMode) {
        mode = null
        val currentFragment = slidingPageAdapter?.currentFragment
        (currentFragment as? NovelReaderFragment)?.let {
            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                it.setEnableScrolling(true)
            }
            // Each lock falls back to false when no value was saved, for example when the mode
            // started on a fragment that is not a NovelReaderFragment.
            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, currentLockScrollValue?.first ?: false)
            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, currentLockScrollValue?.second ?: false)
        }
        // Cleared so that the next selection saves fresh values.
        currentLockScrollValue = null
        super.onActionModeFinished(current)
    }

    private fun getFolder(): File {
        val storyDetailModel = mViewModel.storyDetailModel.value
        // The folder under cacheDir is named after the story id.
        val mFolder = File(cacheDir, "${storyDetailModel?.id}")
        if (!mFolder.exists()) {
            mFolder.mkdir()
        }
        return mFolder
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 545 is the request code the comment screen is opened with in setupNavigateToComment.
            // A missing extra counts as 0 comments, and 665 is only set when the chapter has
            // statistics.
            545 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val totalCount = data?.getIntExtra("comment_count", 0)
                    // Set comment count when close Comment page.
                    val statisticsModel = mChapterModelArrayList[mSelectedPosition].statistics
                    statisticsModel?.let {
                        it.totalComment = (totalCount ?: 0).toLong()
                        setResult(665)
                    }
                }
            }
            777 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        hideToolbar()
                        isOrientaionMode = false
                        // -1 means no chapter was chosen.
                        val chapterIndex = data?.getIntExtra("selected_position", -1) ?: -1
                        // Picking the same chapter returns early, so the result is not forwarded
                        // to the fragment below.
                        if (chapterIndex != -1) {
                            // Same chapter picked again: nothing to move to
                            if (mSelectedPosition == chapterIndex) return
                            readerThemeController?.forceRefresh()
                            mSelectedPosition = chapterIndex
                            binding.slidingPageLayout.setCurrentPosition(chapterIndex)
                            Handler(Looper.getMainLooper()).postDelayed({
                                checkContentEvent()
                            }, 100)
                        }
                    }
                }
                // Every 777 result, including a cancel, is passed on to the fragment at the
                // current position.
                slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.currentPosition)?.onActivityResult(requestCode, resultCode, data)
            }
            1024 -> {
                // The adjust panel is reopened only when the result is OK and checkWrite passes.
                if (Activity.RESULT_OK == resultCode && checkWrite()) {
                    binding.layoutChapterBottomBar.clAdjust.callOnClick()
                }
            }
            REQUEST_RECOMMEND -> {
                recommendAdapter.setIsStoryDetail(true)
                recommendAdapter.notifyDataSetChanged()
            }
            else -> {
                // Unhandled request codes go to the fragment currently shown.
                slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.currentPosition)?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun initView() {
        setupNavigateToComment()
        setupShowAndHideToolBar()
        initAdsRect()
    }

    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(
            this,
            EventObserver {
                // The comment screen opens only when online; otherwise a cannot-connect dialog is
                // shown.
                if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
                    ActivityNavigate.getInstance().onOpenCommentActivity(this, it, BaseCommentFragment.CommentType.CHAPTER, 545)
                } else AlertDialogExtension.cannotConnectServer(this)
            }
        )
    }

    private fun initAdsRect() {
        obMrecView = findViewById(R.id.obMrecView)

        binding.layoutAdsRect.imvAdPreview.setOnClickListener {
            ActivityNavigate
                .getInstance()
                .onOpenPaymentTopUpStore(supportFragmentManager)
        }
    }

    companion object {
        const val REQUEST_RECOMMEND = 888
    }
}
