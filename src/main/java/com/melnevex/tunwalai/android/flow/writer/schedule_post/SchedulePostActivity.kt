/*
 * Hosts SchedulePostSettingDialogFragment and passes its set and cancel actions to
 * SchedulePostViewModel. initValue must run before initView, because the dialog is created from
 * settingModel. A fragment lifecycle callback finishes the activity once the dialog is destroyed,
 * except during a configuration change, so closing the dialog closes the screen. After a
 * successful set or cancel, the view model's saved setting is cleared and RESULT_OK is set, so the
 * caller gets it when the screen finishes.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.PartialFragmentContainerBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.utils.AppConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sets or cancels the publish schedule of one chapter. The chapter setting saved in
 * [SchedulePostViewModel] is used when it is the same chapter; otherwise one is made from the
 * extras. The screen closes with the schedule dialog, RESULT_OK when the schedule changed.
 */
class SchedulePostActivity : BaseActivity() {

    companion object {
        private const val EXTRA_STORY_ID = "SchedulePostActivity.EXTRA_STORY_ID"
        private const val EXTRA_CHAPTER_ID = "SchedulePostActivity.EXTRA_CHAPTER_ID"
        private const val EXTRA_CHAPTER_SUBJECT = "SchedulePostActivity.EXTRA_CHAPTER_SUBJECT"
        private const val EXTRA_STORY_IMAGE_URL = "SchedulePostActivity.EXTRA_STORY_IMAGE_URL"
        private const val EXTRA_IS_CHANGE_SCHEDULE = "SchedulePostActivity.EXTRA_IS_CHANGE_SCHEDULE"
        private const val TAG_SCHEDULE_DIALOG = "SchedulePostSettingActivity"

        /**
         * initValue reads back the story id, chapter id, subject and image URL from these extras.
         */
        fun mIntentInstance(
            context: Context,
            storyId: String,
            chapterId: String,
            chapterSubject: String,
            storyImageUrl: String,
            isChangeSchedule: Boolean
        ): Intent {
            return Intent(context, SchedulePostActivity::class.java)
                .putExtra(EXTRA_STORY_ID, storyId)
                .putExtra(EXTRA_CHAPTER_ID, chapterId)
                .putExtra(EXTRA_CHAPTER_SUBJECT, chapterSubject)
                .putExtra(EXTRA_STORY_IMAGE_URL, storyImageUrl)
                .putExtra(EXTRA_IS_CHANGE_SCHEDULE, isChangeSchedule)
        }
    }

    private val schedulePostViewModel: SchedulePostViewModel by viewModel()

    private val binding: PartialFragmentContainerBinding by lazy {
        PartialFragmentContainerBinding.bind(
            layoutInflater.inflate(R.layout.partial_fragment_container, null)
        )
    }

    /**
     * Built in initValue and shared by both callbacks; onSetSchedule writes the chosen schedule
     * into it before saving.
     */
    private var settingModel: SchedulePostSettingModel? = null

    private val dialogLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Without the isChangingConfigurations check, a rotation would destroy the dialog and
        // close the screen.
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is SchedulePostSettingDialogFragment && !isChangingConfigurations) {
                finish()
            }
        }
    }

    override fun getScreenName(): String = "SchedulePostActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered before the dialog is shown or restored; false means only fragments of this
        // manager are watched, not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(dialogLifecycleCallbacks, false)
        initValue()
        initView()
    }

    override fun initValue() {
        val chapterId = intent?.getStringExtra(EXTRA_CHAPTER_ID).orEmpty()
        // Reuses the view model's setting only when it is for the requested chapter, e.g. a saved
        // setting for chapter "7" is ignored when the intent asks for "8". Otherwise a new setting
        // is built with an empty story title and no price, early access or schedule. A missing
        // chapter id becomes "".
        settingModel = schedulePostViewModel.publishSettingModel
            ?.takeIf { it.chapterId == chapterId }
            ?: SchedulePostSettingModel(
                storyId = intent?.getStringExtra(EXTRA_STORY_ID).orEmpty(),
                chapterId = chapterId,
                storyTitle = "",
                chapterTitle = intent?.getStringExtra(EXTRA_CHAPTER_SUBJECT).orEmpty(),
                storyImageUrl = intent?.getStringExtra(EXTRA_STORY_IMAGE_URL).orEmpty(),
                coinCost = null,
                isCoinOnly = null,
                earlyAccessPeriod = null,
                earlyAccessEndDateUtc = null,
                chapterSchedulePostModel = null
            )
    }

    override fun initView() {
        // After re-creation the restored dialog is found by its tag and reused. Its listener is
        // set again on every initView, so it points at this activity instance.
        val existing = supportFragmentManager.findFragmentByTag(TAG_SCHEDULE_DIALOG)
        val dialog = existing as? SchedulePostSettingDialogFragment
            ?: SchedulePostSettingDialogFragment.newInstance(settingModel)
        dialog.setSchedulePostListener(object : SchedulePostSettingDialogFragment.OnSchedulePostListener {
            override suspend fun onSetSchedule(model: ChapterSchedulePostModel?): Result<Unit> {
                // apply changes the shared settingModel in place, so the new schedule stays on it
                // even when saving fails.
                val current = settingModel?.apply { chapterSchedulePostModel = model }
                return schedulePostViewModel.setSchedulePost(
                    AppConfig.getInstance().melnevexId,
                    current
                ).also { onScheduleChanged(it) }
            }

            override suspend fun onCancelSchedule(model: ChapterSchedulePostModel?): Result<Unit> {
                return schedulePostViewModel.deleteSchedulePost(
                    AppConfig.getInstance().melnevexId,
                    settingModel
                ).also { onScheduleChanged(it) }
            }
        })
        // Only a newly created dialog is shown; showing the restored one again would add a second
        // copy under the same tag.
        if (existing == null) {
            (dialog as DialogFragment).show(supportFragmentManager, TAG_SCHEDULE_DIALOG)
        }
    }

    /**
     * A failure leaves the view model's setting and the activity result unchanged.
     */
    private fun onScheduleChanged(result: Result<Unit>) {
        if (result is Result.Success) {
            schedulePostViewModel.clearPublishSettingModel()
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, which destroys the fragments, so tearing down the dialog
        // at this point does not call finish() again.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(dialogLifecycleCallbacks)
        super.onDestroy()
    }
}
