package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.databinding.DialogWarring18UpBinding
import com.melnevex.tunwalai.android.databinding.ShortMessageLayoutBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import okhttp3.ResponseBody

class StoryDetailActivityV3 : BaseActivity() {

    private var userState: StoryUserStateInfo? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private lateinit var menuOption: MutableList<MenuListItem>
    private lateinit var binding: ActivityStoryDetail5Binding

    private fun checkShouldShowDeleteStory() {
        ContentOfflineManager.instant.db
            .metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId)
            .observe(this, Observer { countChapter ->
                if (countChapter > 0) {
                    val countStoryMenu = menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }
                    // With DOWNLOAD at index 2 the delete entry goes in at 3. Without a DOWNLOAD
                    // entry the index falls back to 0, so the entry goes in at 1.
                    val downloadMenuIndex =
                        menuOption.firstOrNull { it.type == "DOWNLOAD" }?.let { menuOption.indexOf(it) }
                            ?: 0

                    // The observer runs again each time the offline count changes, so this check
                    // keeps a second DELETE_DOWNLOAD entry from being added.
                    if (countStoryMenu == null)
                        menuOption.add(
                            downloadMenuIndex + 1, MenuListItem(
                                "DELETE_DOWNLOAD",
                                getString(R.string.text_story_detail_menu_delete_story_offline_content),
                                R.drawable.ic_trash,
                                R.color.colorRed
                            )
                        )
                } else {
                    // When no chapters of this story are stored offline, the delete entry is taken
                    // out of the menu.
                    val countStoryMenu = menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }
                    if (countStoryMenu != null)
                        menuOption.remove(countStoryMenu)
                }
            })

    }

    private fun initStoryDetail(
        storyDetailModel: StoryDetailModel?
    ) {

        // A late result can arrive after the screen has closed or before the model exists. Nothing
        // is bound or shown in that case.
        if (isDestroyed || isFinishing || storyDetailModel == null) return

        this.showLoading(false)
        val userInfoModel = this.userInfoModel
        if (userInfoModel != null) {
            val disableMature = UserPref.isDisableMature(
                this,
                userInfoModel.authorizeModel?.melnevexNumericId ?: ""
            )
            // The warning appears only to a logged-in user who has not confirmed before. The
            // confirmation is stored per melnevexNumericId, so another account on the same device
            // sees the warning again.
            if (storyDetailModel.isMatureContent && !disableMature) {
                val bindingDialog = DialogWarring18UpBinding.inflate(layoutInflater)
                val builder = AlertDialog.Builder(this)
                builder.setView(bindingDialog.root)
                val dialog = builder.create()
                dialog?.show()
                // Backing out of the warning closes the story screen as well, so the story stays
                // hidden until the user confirms.
                dialog?.setOnCancelListener {
                    it.dismiss()
                    this@StoryDetailActivityV3.finish()
                }
                bindingDialog.btnConfirm.let { view ->
                    bindingDialog.chk18Up.let { chkComfirm ->
                        view.setOnClickListener {
                            // If the box is unchecked, only a reminder opens and the warning
                            // dialog stays up.
                            if (!chkComfirm.isChecked) {
                                val builder = AlertDialog.Builder(this@StoryDetailActivityV3)
                                builder.setMessage(R.string.txt_please_confrim_18_up)
                                    .setPositiveButton(R.string.confirm) { dialog, _ ->
                                        dialog?.dismiss()
                                    }
                                builder.create().show()
                            } else {
                                dialog?.dismiss()
                                UserPref.setDisableMature(
                                    this@StoryDetailActivityV3,
                                    userInfoModel.authorizeModel.melnevexNumericId,
                                    true
                                )
                                // The in-memory flag is read back from UserPref so it matches what
                                // was just stored.
                                AppConfig.isDisableMature = UserPref.isDisableMature(this@StoryDetailActivityV3,
                                    userInfoModel.authorizeModel.melnevexNumericId
                                )
                                // For mature stories, the support popup is set up only after the
                                // user confirms.
                                val message = storyDetailModel.supportMessage
                                if (message == null || message.isEmpty()) {
                                    this.binding.storyPopup.visibility = View.GONE
                                } else {
                                    binding.storyPopup.visibility = View.VISIBLE
                                    binding.storyPopup.playAnimation()
                                    binding.storyPopup.setOnClickListener {
                                        this.showSupportMessage(storyDetailModel.supportMessage)
                                    }
                                }
                            }
                        }
                    }
                }
                bindingDialog.btnCancel.setOnClickListener {
                    dialog?.dismiss()
                    finish()
                }
            } else {
                val message = storyDetailModel.supportMessage
                if (message == null || message.isEmpty()) {
                    binding.storyPopup.visibility = View.GONE
                } else {
                    binding.storyPopup.visibility = View.VISIBLE
                    binding.storyPopup.playAnimation()
                    binding.storyPopup.setOnClickListener {
                        this.showSupportMessage(storyDetailModel.supportMessage)
                    }
                }
            }

            // Like and comment listeners are attached here only when the story has statistics.
            if (storyDetailModel.statistics != null) {
                binding.iconLike.setOnClickListener {
                    // Liking does nothing until userState has been set.
                    this.userState?.let {
                        it.isLike = true
                        addLike()
                    }
                }
                binding.iconComment.setOnClickListener {
                    // Login is checked at click time because the user may have logged in after
                    // this screen loaded.
                    if (AppConfig.getInstance().userInfoModel == null) openActivityLogin()
                    else mViewModel.navigateToComment(storyId)
                }
            }

            setReadList(userInfoModel, storyDetailModel.id)
        } else {
            // Guests get the login sheet from both icons.
            binding.iconLike.setOnClickListener {
                this.openActivityLogin()
            }
            binding.iconComment.setOnClickListener {
                this.openActivityLogin()
            }
        }
    }

    fun openActivityLogin() {
        val bottomSheet = LoginBottomSheet()
        bottomSheet.setListener(object : LoginBottomSheet.Listener {
            override fun login() {
                val intent = Intent(this@StoryDetailActivityV3, LoginActivity::class.java)
                startActivity(intent)
            }
        })
        bottomSheet.show(supportFragmentManager, "LoginBottomSheet")
    }

    private fun addLike() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // No request is sent without an melnevex id or a story id.
        if (storyId.isEmpty()) return
        val like = MemberAPI.getApiService()?.likeStory("TUNWALAI_222", melnevexId, storyId)
        // The icon switches to liked before the response arrives.
        binding.iconLike.setImageResource(R.drawable.ic_like_circle_activated)
        // The subscription is added to compositeDisposable together with the activity's other
        // requests.
        like?.subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            ?.subscribe(ResultSingleObserver<ResponseBody> { resultResponse ->
                if (resultResponse.isSuccess) {
                    mStoryDetailModel?.statistics?.apply {
                        // Only the local count changes, and only on success. A missing total
                        // counts as 0, so 41 becomes 42 and a missing total becomes 1.
                        this.totalLike = (mStoryDetailModel?.statistics?.totalLike ?: 0L) + 1
                    }
                }
                resultResponse.exceptionOrNull()?.let { error ->
                    DialogUtil.showErrorMessage(this, error.localizedMessage ?: "Error")
                }
            })
    }

    @SuppressLint("InflateParams")
    private fun showSupportMessage(message: String?) {
        // A null or empty message shows no dialog.
        if (!message.isNullOrEmpty()) {
            val builder = AlertDialog.Builder(this)
            builder.setOnDismissListener { }
            val bindingDialog = ShortMessageLayoutBinding.inflate(layoutInflater)
            bindingDialog.txtShortMesage.text = message
            builder.setView(bindingDialog.root)
            builder.create()?.apply {
                // A transparent window background leaves only the inflated layout visible.
                this.window?.setBackgroundDrawable(ColorDrawable().apply {
                    this.color = Color.TRANSPARENT
                })
                // The dim is made darker in night mode.
                if (NightModeUtils.isNightMode()) this.window?.setDimAmount(0.9f)
                this.window?.setLayout(0, 0)
                // Once the message is shown, the popup animation stops on its last frame and stays
                // still.
                setOnShowListener {
                    binding.storyPopup.cancelAnimation()
                    binding.storyPopup.progress = 1f
                }
                show()
            }
        }
    }

    private fun fetchStoryBookmark(
        storyId: String?
    ) {
        // The read button is disabled while the bookmark request runs.
        binding.buttonStartRead.isEnabled = false
        mViewModel.getStoryBookmark(this, UserStorage.getMelnevexIdOrNull(), storyId)
    }

    companion object
}
