package com.melnevex.tunwalai.android.activity

import android.view.Menu
import android.view.View
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ComicDetailActivity : BaseActivity() {

    lateinit var binding: ActivityComicDetailBinding

    var mStoryDetailModel: StoryDetailModel? = null

    private var mMenu: Menu? = null

    var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? = null

    private var mIsPreview: Boolean = false
    private var showAllContent: Boolean = false

    var menuOption: MutableList<MenuListItem> = mutableListOf()

    private fun setupStoryBookmark() {
        mViewModel.storyBookmark.observe(
                this, EventObserver { readInformation ->

            mStoryDetailModel?.let { model ->
                binding.buttonStartRead.isEnabled = !isNullOrZero(model.numChapter)
            }

            // The listener is replaced on every bookmark event, so a tap always uses the chapter
            // from the latest event.
            binding.buttonStartRead.setOnClickListener {
                val eventName = GATrackingController.EVENT_NAME.START_TO_READ
                GATrackingController.getInstant().tagEventAnalytics(this, eventName.categoryName, eventName.eventName)
                // Reading requires a signed-in user; without user info the login screen opens and
                // no reader navigation happens.
                AppConfig.getInstance().userInfoModel ?: run {
                    this.openActivityLogin()
                    return@setOnClickListener
                }

                // A bookmark without a chapter id passes null here.
                mViewModel.navigateToReader(readInformation.second?.chapterId?.toString())
            }
            if (readInformation.first) {
                visible(binding.txtEditReview)
                binding.buttonStartRead.text = getString(R.string.read_cont_story)
                // Offer "start over" at the top of the menu only once.
                if (menuOption.all { it.title != getString(R.string.text_start_read_over) }) {
                    menuOption.add(0, MenuListItem("START_READING", getString(R.string.text_start_read_over), R.drawable.ic_start_reading))
                }
            } else {
                // The review link shows only when a review value is present.
                binding.txtEditReview.visibility =
                        if (mViewModel.myReview.eventValue == null) View.GONE else View.VISIBLE
                binding.buttonStartRead.text = getString(R.string.start_read)

                mMenu?.close()
                // The navigation icon is set 150 ms later, after the menu is closed, and the
                // result is delivered on the main scheduler.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe { shouldClose ->
                        supportActionBar?.let { actionBar ->
                            // Set back arrow to toolbar.
                            toolbarStory.setNavigationIcon(R.drawable.ic_back)
                        }
                    }

            }
            mComicDetailAdapter.setBookmarkChapter(readInformation.second)
        })
    }

    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(
                this,
                EventObserver { id ->
                    ActivityNavigate.getInstance().onOpenCommentActivity(
                            this, id, BaseCommentFragment.CommentType.STORY, 3232
                    )
                }
        )
    }

    private fun setupShowAskReadNewChapterDialog() {
        mViewModel.showAskReadNewChapterDialog.observe(
                this,
                EventObserver { info ->
                    if (newChapterNotificationBottomSheetDialog?.isShowing == true) return@EventObserver
                    newChapterNotificationBottomSheetDialog = NewChapterNotificationBottomSheetDialog(this)
                    newChapterNotificationBottomSheetDialog?.setInfo(
                            info.storyTitle,
                            info.chapterTitle,
                            info.storyBookmark,
                            { newChapterNotificationBottomSheetDialog?.dismiss() },
                            { mViewModel.navigateToReader(info.storyBookmark?.chapterId?.toString()) }
                    )
                    newChapterNotificationBottomSheetDialog?.show()
                }
        )
    }

    private fun setupNavigateToReader() {
        mViewModel.navigateToReader.observe(
                this, EventObserver { parameter ->
            val chapterID = parameter.chapterId
            // Drop the chapter extra so later reads of this intent no longer see it.
            intent?.removeExtra("CHAPTER_ID_KEY")
            // The caller receives RESULT_OK once this screen finishes, whether or not the reader
            // actually opens.
            setResult(RESULT_OK)
            // Without a loaded story model, no reader is opened.
            mStoryDetailModel?.let { model ->
                ActivityNavigate.getInstance().onOpenComicReaderActivity(
                        this@ComicDetailActivity,
                        8,
                        model,
                        chapterID,
                        mIsPreview,
                        showAllContent,
                        shouldNavigateToComment = shouldNavigateToComment
                )
            }
        })
    }

    companion object
}
