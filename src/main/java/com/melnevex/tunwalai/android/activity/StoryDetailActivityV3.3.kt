package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.view.Menu
import android.view.View
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class StoryDetailActivityV3 : BaseActivity() {
    private lateinit var binding: ActivityStoryDetail5Binding
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mMenu: Menu? = null
    private lateinit var menuOption: MutableList<MenuListItem>
    private var mIsPreview = false
    private var showAllContent: Boolean = false

    private var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? =
        null

    companion object

    private fun setupStoryBookmark() {
        mViewModel.getStoryBookmark().observe(this, EventObserver {
            val (isLogin, readInformation) = it

            // The button is disabled when the chapter count is null or zero. It is left unchanged
            // while the model is not loaded.
            mStoryDetailModel?.let { model ->
                binding.buttonStartRead.isEnabled = !model.getNumChapter().isNullOrZero()
            }

            // Each emission replaces the click listener, so it always uses the latest
            // readInformation.
            binding.buttonStartRead.setOnClickListener {
                GATrackingController.getInstant().tagEventAnalytics(
                    this,
                    GATrackingController.EVENT_NAME.START_TO_READ.getCategoryName(),
                    GATrackingController.EVENT_NAME.START_TO_READ.getEventName()
                )

                // Login is checked again at click time from AppConfig, not from the isLogin
                // captured with this event.
                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                } else {
                    // With no read information the chapter id is null.
                    mViewModel.navigateToReader(readInformation?.chapterId?.toString())
                }
            }
            if (isLogin) {
                binding.txtEditReview.visible()
                binding.buttonStartRead.text = getString(R.string.read_cont_story)
                // The observer can fire more than once, so the item is looked up by title first to
                // avoid adding a duplicate entry.
                if (!menuOption.any {
                        it.title == getString(
                            R.string.text_start_read_over
                        )
                    }) {
                    // Index 0 puts this entry at the top of the menu.
                    menuOption.add(
                        0, MenuListItem(
                            "START_READING",
                            getString(R.string.text_start_read_over),
                            R.drawable.ic_start_reading
                        )
                    )
                }

            } else {
                // Without a login, the edit-review link is shown only if a review event value
                // exists.
                binding.txtEditReview.visibility =
                    if (mViewModel.getMyReview().getEventValue() != null) View.VISIBLE else View.GONE
                binding.buttonStartRead.text = getString(R.string.start_read)
                mMenu?.close()
                // The scroll handling is rerun after a 150 ms delay with the current scrollY. It
                // is observed on the main scheduler because it touches views.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe {
                        onScrollChange(
                            binding.nestScroll,
                            0,
                            0,
                            0,
                            binding.nestScroll.scrollY
                        )
                    }
            }
            // This is the same value as readInformation.
            mStoryDetailAdapter.setBookmarkChapter(it.second)
        })
    }

    private fun setupNavigateToComment() {
        mViewModel.getNavigateToComment().observe(this, EventObserver {
            ActivityNavigate.getInstance().onOpenCommentActivity(
                this,
                it,
                BaseCommentFragment.CommentType.STORY,
                3232
            )
        })
    }

    private fun setupShowAskReadNewChapterDialog() {
        mViewModel.getShowAskReadNewChapterDialog().observe(this, EventObserver {
            // While a dialog is still showing, later events are ignored, so dialogs never stack.
            if (newChapterNotificationBottomSheetDialog?.isShowing == true) return@EventObserver

            newChapterNotificationBottomSheetDialog =
                NewChapterNotificationBottomSheetDialog(this)
            newChapterNotificationBottomSheetDialog?.setInfo(
                it.storyTitle,
                it.chapterTitle,
                it.storyBookmark,
                object : NewChapterNotificationBottomSheetDialog.BottomDialogAction {
                    override fun onRunAction() {
                        mViewModel.navigateToReader(newChapterId)
                    }
                },
                object : NewChapterNotificationBottomSheetDialog.BottomDialogAction {
                    override fun onRunAction() {
                        // The chapter is muted before the reader opens for it.
                        mViewModel.addToMuteNewChapter(it.chapterId)
                        ActivityNavigate.getInstance()
                            .onOpenReaderActivity(
                                this@StoryDetailActivityV3,
                                mStoryDetailModel,
                                it.chapterId
                            )
                    }
                }
            )
            newChapterNotificationBottomSheetDialog?.show()
        })
    }

    private fun setupNavigateToReader() {
        mViewModel.getNavigateToReader().observe(this, EventObserver {
            val chapterId = it.chapterId

            // The chapter id extra is dropped so this intent no longer carries it after the reader
            // is requested.
            intent?.removeExtra("CHAPTER_ID_KEY")
            setResult(Activity.RESULT_OK)

            // With no model loaded, nothing opens, but the extra is still removed and RESULT_OK is
            // still set.
            mStoryDetailModel?.let { story ->
                ActivityNavigate.getInstance().onOpenReaderActivity(
                    this@StoryDetailActivityV3,
                    8,
                    story,
                    chapterId,
                    mIsPreview,
                    showAllContent,
                    shouldNavigateToComment = getShouldNavigateToComment()
                )
            }
        })
    }


}
