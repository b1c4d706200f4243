package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.story_detail.ChapterFilterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.offline.DownloadComicService
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.justAlert
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ComicDetailActivity : BaseActivity() {
    lateinit var binding: ActivityComicDetailBinding
    var isDownloading: Boolean = false
    private var isEditMode: Boolean = false
    var mStoryDetailModel: StoryDetailModel? = null
    private var mTabData: TabNVPLayoutAdapter? = null
    private var mapPermission: Map<String, ReadingAccessInfo>? = null
    private var listAllChapter: List<ChapterModel> = emptyList()
    private val coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
    }
    /**
     * The launcher is registered as a field initializer, before the activity starts, which the
     * Activity Result API requires. Its result is ignored.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }
    var menuOption: List<MenuListItem> = emptyList()

    companion object

    private fun openChapterFilterBottomSheetDialog() {
        val totalChapter = mStoryDetailModel?.numChapter ?: 0
        // Returns while chapters exist but the chapter list is still empty. A story with no
        // chapters still opens the filter with a count of 0.
        if (totalChapter != 0 && listAllChapter.isEmpty()) return
        ChapterFilterBottomSheetDialogFragment.newInstance(totalChapter, true)
            .setOnFilterClickListener { sortMode, dialog ->
                mViewModel.sortModeLiveData.value = sortMode
                dialog.dismiss()
            }
            .show(supportFragmentManager, "ChapterFilterBottomSheetDialogFragment")
    }

    private fun showDialogReviewEBook(reviewInfoResponseModel: ReviewInfoResponseModel? = null) {
        val writeReviewEBookDialog = WriteReviewEBookDialog(
            storyId,
            object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    // The detail is reloaded after a successful review so the screen picks up the
                    // new review state.
                    fetchDetailAPI(storyId)
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        getString(R.string.text_error_dialog_title),
                        errorInfo.message
                    ).show(supportFragmentManager)
                }

            },
            reviewInfoResponseModel?.toReviewInfoModel(-1),
            reviewType = ReviewType.Comic
        )
        writeReviewEBookDialog.show(supportFragmentManager, "RatingAndReviewDialog")
    }


    internal fun checkVerifyEmail(): Boolean {
        // This is false when there is no stored profile, as well as when the email is unverified.
        return UserStorage.getProfile()?.isVerifiedEmail == true
    }

    internal fun showConfirmVerifyEmailDialog() {
        val confirmOptionBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_verify_email_title),
                getString(R.string.text_dialog_verify_email_description),
                getString(R.string.text_go_to_verify_email),
                getString(R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        val intent = Intent(
                            this@ComicDetailActivity, VerifyEmailActivity::class.java
                        )
                        verifyEmailLauncher.launch(intent)
                    }
                }, null
            )

        confirmOptionBottomSheet.show(supportFragmentManager)
    }

    private fun reviewStatusChange(reviewInfoResponseModel: ReviewInfoResponseModel?) {
        val value: Int
        // The edit label is made visible only when a review exists. Otherwise its current
        // visibility is kept and only its text changes.
        if (reviewInfoResponseModel != null) {
            binding.txtEditReview.visible()
            value = R.string.text_edit_review
        } else {
            value = R.string.text_write_review
        }
        binding.txtEditReview.setText(value)
    }

    private fun bindTabSection() {
        mComicDetailAdapter.bindSection(
            mStoryDetailModel = mStoryDetailModel
        )
        mStoryDetailModel?.let { model ->
            if (model.update.isNullOrEmpty() &&
                model.contentWarning.isNullOrEmpty() &&
                model.tagList.isNullOrEmpty() &&
                model.segments.isNullOrEmpty()
            ) {
                // The description tab is dropped only when update, content warning, tags and
                // segments are all null or empty.
                mTabData?.removeTabItem(TabStoryType.DESC.title)
                // This runs after each tab removal, so it can run twice when both tabs go.
                shiftSpanCountLayoutManager()
            }
            // A null chapter count counts as zero, so the chapter tab is removed.
            if (model.numChapter.isNullOrZero()) {
                mTabData?.removeTabItem(TabStoryType.CHAPTER.title)
                shiftSpanCountLayoutManager()
            }
        }

    }

    private fun findIndexViewType(viewType: Int) {
        val foundIndex =
            mComicDetailAdapter.viewTypeList.indices.firstOrNull { mComicDetailAdapter.viewTypeList[it].viewType == viewType }
        // scroll only when a section of this view type exists
        if (foundIndex != null) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                foundIndex, 0
            )
        }
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(
            null, getString(R.string.text_dialog_review_insufficient_registered_date)
        ).show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        // Edit mode can only toggle while the menu offers a DELETE_DOWNLOAD item. Otherwise every
        // event forces it off.
        if (menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" } == null) {
            isEditMode = false
            mComicDetailAdapter.enableEditMode(isEditMode)
            return
        }
        // Each event flips the mode, so two events in a row restore the previous state.
        isEditMode = !isEditMode
        mComicDetailAdapter.enableEditMode(isEditMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        if (info.action == ChapterAction.ACTION_DELETE) {
            showTranslucentLoading(true)
            // The handler swallows any exception from the delete, so the loading overlay is hidden
            // and the row refreshed only when the delete completes.
            mainScope.launch(coroutineExceptionHandler) {
                // The delete runs on the IO dispatcher. The overlay and adapter updates after it
                // return to the main scope.
                withContext(Dispatchers.IO) {
                    deleteChapterAction(this@ComicDetailActivity, info)
                }
                showTranslucentLoading(false)
                mComicDetailAdapter.notifyItemChanged(info.position)
            }
        } else if (info.action == ChapterAction.ACTION_DOWNLOAD)
        {
            if (havePermissionVIPDownload())
            {
                // A chapter that is already downloaded is skipped without any message.
                if(info.chapterInfo.statusDownloadContent == ChapterModel.STATUS_DOWNLOADED)
                {
                    return
                }
                val readingPermission = mComicDetailAdapter.getReadingPermission(info.chapterInfo.id)
                // A coin chapter with no reading permission at all cannot be downloaded.
                if (info.chapterInfo.isCoin && readingPermission == null) {
                    val message = getString(R.string.donot_unlock_chapter)
                    AlertDialogExtension.setAlertDialog(this, null, message, false, { _, _ -> }, { })

                    return
                } else if (readingPermission is ReadingAccessInfo.Temporary) {
                    justAlert(this, "ไม่สามารถดาวน์โหลดตอนที่ปลดล็อกชั่วคราวได้")
                    return
                }else {
                    // On a mobile network the download waits for the user to confirm in the
                    // dialog. Otherwise it starts straight away.
                    if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
                        val message =
                            getString(R.string.you_have_download_on_mobile_network)
                        val listener = DialogInterface.OnClickListener { dialog, which ->
                            mStoryDetailModel?.let {

                                // The current story is stored before the service starts. If there
                                // is no story model, no download starts, but the list is still
                                // refreshed.
                                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                                val intent = Intent(this, DownloadComicService::class.java)
                                intent.putExtra(
                                    "listChapter",
                                    DownloadComicService.ListChapterDisplay(
                                        listOf(info.chapterInfo.also {
                                            // This sets the flag on the event's own chapter
                                            // object. It is true only for a permanent permission,
                                            // and false when the map is null or has no entry.
                                            it.isPurchased =
                                                mapPermission?.get(it.id) is ReadingAccessInfo.Permanent
                                        }),
                                        listAllChapter
                                    )
                                )
                                this.startService(intent)
                                isDownloading = true
                            }
                            mComicDetailAdapter.notifyDataSetChanged()
                        }
                        AlertDialogExtension.setAlertDialog(
                            this,
                            "",
                            message,
                            true,
                            this.getString(R.string.download),
                            this.getString(R.string.cancel),
                            listener
                        )
                    } else {
                        mStoryDetailModel?.let {

                            OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                            val intent = Intent(this, DownloadComicService::class.java)
                            intent.putExtra(
                                "listChapter",
                                DownloadComicService.ListChapterDisplay(
                                    listOf(info.chapterInfo.also {
                                        it.isPurchased =
                                            mapPermission?.get(it.id) is ReadingAccessInfo.Permanent
                                    }),
                                    listAllChapter
                                )
                            )
                            this.startService(intent)
                            isDownloading = true
                        }
                        mComicDetailAdapter.notifyDataSetChanged()

                    }
                }
            }else{
                // Without VIP download permission, the chapter is only marked as not downloaded.
                info.chapterInfo.completeDownload = false
            }

        }
    }
}
