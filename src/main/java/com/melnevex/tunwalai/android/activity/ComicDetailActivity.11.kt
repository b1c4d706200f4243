package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.databinding.DialogWarring18UpBinding
import com.melnevex.tunwalai.android.databinding.ShortMessageLayoutBinding
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject

// This file shows part of the class ComicDetailActivity. This part holds the story detail setup,
// the like and comment actions, the support message dialog, the bookmark fetch and the
// amplitude view tracking. Members declared elsewhere that this part uses:
//   fun getStoryId(): String
//   fun getMViewModel(): StoryDetailViewModel
//   fun getUserInfoModel(): UserInfoModel?
//   private fun getAmplitudeExtraBundle(): AmplitudeBundle?
//   private fun getEventSource(): String?
//   private fun getRecommend(): String?
//   private fun showLoading(z: Boolean)
//   fun setReadList(model: UserInfoModel, s: String?)
class ComicDetailActivity : BaseActivity() {

    companion object

    lateinit var binding: ActivityComicDetailBinding

    private var userState: StoryUserStateInfo? = null
    var mStoryDetailModel: StoryDetailModel? = null

    private fun initStoryDetail(storyDetail: StoryDetailModel?) {
        // Returns before any UI work when the activity is finishing or already destroyed, so no
        // dialog is attached to a dead window, and when there is no detail to show.
        if (isDestroyed || isFinishing || storyDetail == null) return
        showLoading(false)
        // With a logged-in user, like and comment get their real actions here. Without one, the
        // run block makes both open the login sheet.
        getUserInfoModel()?.let { userInfoModel ->
            val melnevexNumericId = userInfoModel.authorizeModel?.melnevexNumericId ?: ""
            val isDisableMature =
                UserPref.isDisableMature(context = this@ComicDetailActivity, melnevexNumericId = melnevexNumericId)
            // The age gate appears only for mature stories and only while this user has not opted
            // out of the warning.
            if (storyDetail.isMatureContent && !isDisableMature) {
                val binginDialog = DialogWarring18UpBinding.inflate(layoutInflater)
                val builder = AlertDialog.Builder(this@ComicDetailActivity)
                builder.setView(binginDialog.root)
                val create = builder.create()
                create.show()
                // Cancelling the gate (back press or outside touch) closes the screen, so mature
                // content is never left open without confirmation.
                create.setOnCancelListener {
                    it.dismiss()
                    finish()
                }
                with(binginDialog) {
                    btnConfirm.setOnClickListener {
                        // The box must be ticked. Otherwise an error dialog is shown and the gate
                        // stays open.
                        if (!chk18Up.isChecked) {
                            val builderError = AlertDialog.Builder(this@ComicDetailActivity)
                            builderError.setMessage(com.melnevex.tunwalai.android.dev.ezy.R.string.txt_please_confrim_18_up)
                                .setPositiveButton(com.melnevex.tunwalai.android.dev.ezy.R.string.confirm) { dialog, _ -> dialog.dismiss() }
                            builderError.create().show()
                            return@setOnClickListener
                        }
                        create.dismiss()
                        // The opt-out is stored per numeric user id, so later mature stories skip
                        // the gate for this user.
                        UserPref.setDisableMature(
                            context = this@ComicDetailActivity,
                            melnevexNumericId = userInfoModel.authorizeModel.melnevexNumericId,
                            isDisable = true
                        )

                        // The global flag is read back from the stored value rather than set to
                        // true directly, so both stay in step.
                        AppConfig.isDisableMature =
                            UserPref.isDisableMature(
                                context = this@ComicDetailActivity,
                                melnevexNumericId = userInfoModel.authorizeModel.melnevexNumericId
                            )

                        // The support popup is set up only after confirmation, so it never shows
                        // behind or before the gate.
                        if (storyDetail.supportMessage.isNullOrEmpty()) {
                            binding.storyPopup.isVisible = false
                        } else {
                            binding.storyPopup.isVisible = true
                            binding.storyPopup.playAnimation()
                            binding.storyPopup.setOnClickListener {
                                showSupportMessage(storyDetail.supportMessage)
                            }
                        }
                    }
                    btnCancel.setOnClickListener {
                        create.dismiss()
                        finish()
                    }
                }
            } else {
                if (storyDetail.supportMessage.isNullOrEmpty()) {
                    binding.storyPopup.isVisible = false
                } else {
                    binding.storyPopup.isVisible = true
                    binding.storyPopup.playAnimation()
                    binding.storyPopup.setOnClickListener {
                        showSupportMessage(storyDetail.supportMessage)
                    }
                }
            }

            // Like and comment get listeners here only when statistics are present.
            if (storyDetail.statistics != null) {
                binding.iconLike.setOnClickListener {
                    // A tap on like does nothing until userState has been loaded.
                    userState?.let {
                        it.setLike(true)
                        addLike()
                    }
                }

                binding.iconComment.setOnClickListener {
                    // Login is checked again at click time, since the user may have logged out
                    // after setup.
                    if (AppConfig.getInstance().userInfoModel == null) {
                        openActivityLogin()
                    } else {
                        mViewModel.navigateToComment(storyId)
                    }
                }
            }

            setReadList(userInfoModel, storyDetail.id)
        } ?: run {
            binding.iconLike.setOnClickListener {
                openActivityLogin()
            }

            binding.iconComment.setOnClickListener {
                openActivityLogin()
            }
        }
    }

    fun openActivityLogin() {
        LoginBottomSheet().also {
            it.setListener(object : LoginBottomSheet.Listener {
                override fun login() {
                    Intent(this@ComicDetailActivity, LoginActivity::class.java).also { intent ->
                        startActivity(intent)
                    }
                }
            })
        }.show(this@ComicDetailActivity.supportFragmentManager, "LoginBottomSheet")
    }

    private fun addLike() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        if (this.storyId.isEmpty()) return
        val single = MemberAPI.getApiService().likeStory("TUNWALAI_222", melnevexId, this.storyId)
        // The icon switches to the liked state before the request finishes. A failure only shows
        // an error dialog.
        binding.iconLike.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_like_circle_activated)
        single
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe {
                // Adding the disposable lets the request be cleared together with the activity's
                // other subscriptions.
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver {
                if (it.isSuccess) {
                    // Only the local count changes, and only on success. A missing total counts as
                    // 0, so null becomes 1 and 41 becomes 42.
                    mStoryDetailModel?.statistics?.let { item ->
                        item.totalLike = (mStoryDetailModel?.statistics?.totalLike
                                ?: 0L) + 1
                    }
                }

                if (it.isFailure) {
                    // "Error" is used when the exception has no readable message.
                    val error = it.exceptionOrNull()?.localizedMessage ?: "Error"
                    DialogUtil.showErrorMessage(context = this@ComicDetailActivity, errMsg = error)
                }
            })
    }

    @SuppressLint("InflateParams")
    private fun showSupportMessage(shortMessage: String?) {
        if (shortMessage.isNullOrEmpty()) return
        val alertBuilder = AlertDialog.Builder(this@ComicDetailActivity)
        alertBuilder.setOnDismissListener {
        }
        val binding = ShortMessageLayoutBinding.inflate(layoutInflater)
        binding.txtShortMesage.text = shortMessage
        alertBuilder.setView(binding.root)
        val dialog = alertBuilder.create()
        val drawable = ColorDrawable()
        drawable.color = Color.TRANSPARENT

        dialog.window?.setBackgroundDrawable(drawable)
        // Night mode dims the screen behind the dialog more strongly, at 0.9.
        if (NightModeUtils.isNightMode())
            dialog.window?.setDimAmount(0.9f)
        dialog.window?.setLayout(0, 0)
        // Showing the message stops the popup animation and holds it on its last frame (progress
        // 1f).
        dialog.setOnShowListener {
            this@ComicDetailActivity.binding.storyPopup.cancelAnimation()
            this@ComicDetailActivity.binding.storyPopup.progress = 1f
        }
        dialog.show()
    }

    private fun fetchStoryBookmark(chapterId: String?) {
        // The start-read button stays disabled while the bookmark is fetched. This method does not
        // enable it again.
        binding.buttonStartRead.isEnabled = false
        mViewModel.getStoryBookmark(this, UserStorage.melnevexIdOrNull, chapterId)
    }

    private fun trackAmplitudeViewStoryDetail() {
        AmplitudeTrackingController.trackEvent(
            eventType = "view_story_detail",
            eventJson = AmplitudeTrackingController.AmplitudeViewStoryDetail(
                storyId = storyId,
                writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                storyType = mStoryDetailModel?.storyType ?: "comic",
                groupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
                numChapter = mStoryDetailModel?.numChapter ?: 0,
                hasPaidChapter = mStoryDetailModel?.hasPaidChapter ?: false,
                isEnd = mStoryDetailModel?.isEnd ?: false,
                eventSource = eventSource,
                recommendID = recommend,
                sectionType = amplitudeExtraBundle?.profileSectionType?.id
            ).toJSONObject().apply {
                // Section order and name are added only for these four sources, and only when the
                // sequence is neither null nor zero.
                if (eventSource == AmplitudeTrackingController.EventSource.HOME.source
                    || eventSource == AmplitudeTrackingController.EventSource.SECTION.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source
                ) {
                    if (!amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.isNullOrZero()) {
                        setSectionSequence(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence)
                        addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                    }
                }
            }
        )
    }

}
