package com.melnevex.tunwalai.android.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.ConfirmPurchaseChapterBottomSheet
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.story_detail.ChapterFilterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryDetailActivityV3 : BaseActivity() {

    internal lateinit var binding: ActivityStoryDetail5Binding
    private var isEditMode: Boolean = false

    private var mCoinAfterDiscount: Int = 0
    internal var mStoryDetailModel: StoryDetailModel? = null

    internal var mTabData: TabNVPLayoutAdapter? = null
    private var paywallInfo: PaywallInfo? = null

    private var listAllChapter: List<ChapterModel> = emptyList()

    private lateinit var verifyEmailLauncher: ActivityResultLauncher<Intent>

    companion object

    private fun openPurchaseChapter() {
        // Missing story fields fall back to empty strings, "0" for the writer id and 0 for the
        // group id.
        val info = PurchaseChapterInfo(
                storyId = mStoryDetailModel?.id ?: "",
                imageUrl = mStoryDetailModel?.imageUrl ?: "",
                subTitle = mStoryDetailModel?.subject ?: "",
                title = getString(R.string.unlock_all_chapter),
                coin = mCoinAfterDiscount,
                supportType = SupportType.PACKAGE,
                contentType = AppsflyerTrackingController.ContentType.VOLUME,
                melnevexId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                groupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isEnd = mStoryDetailModel?.isEnd ?: false,
                isFreeChapter = false,
                isPurchased = false
        )

        // With no paywall info, the package shows zero coins, zero discount and zero chapters.
        val packageInfo = PurchasePackageInfo(paywallInfo?.coinBeforeDiscount ?: 0, paywallInfo?.discountPercent
                ?: 0, paywallInfo?.chapterCount ?: 0)

        ConfirmPurchaseChapterBottomSheet(this)
                .apply {
                    setInfo(info)
                    setPurchasePackageInfo(packageInfo)
                    setListener(object : ConfirmPurchaseChapterBottomSheet.OnPurhaseConfirmListener {
                        override fun confirm() {
                            fetchChapterPurchaseAPI(storyId, ::unlockChapterCallback)
                        }

                        override fun cancel() {
                        }
                    })
                }
                .show()
    }

    private fun openChapterFilterBottomSheetDialog() {
        // Chapters are still loading
        if ((mStoryDetailModel?.numChapter ?: 0) != 0 && listAllChapter.isEmpty()) return
        // With a null or zero chapter count, the guard above lets the dialog open even though the
        // chapter list is empty.
        ChapterFilterBottomSheetDialogFragment.newInstance(mStoryDetailModel?.numChapter
                ?: 0, true)
                .setOnFilterClickListener { sortMode, dialog ->
                    mViewModel.sortModeLiveData.value = sortMode
                    dialog.dismiss()
                }
                .show(supportFragmentManager, "ChapterFilterBottomSheetDialogFragment")
    }

    private fun showDialogReviewEBook(model: ReviewInfoResponseModel? = null) {
        this@StoryDetailActivityV3.let { context ->
            WriteReviewEBookDialog(storyId, object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    // The story detail is fetched again after a successful review, before the
                    // success snackbar is shown.
                    fetchDetailAPI(storyId)
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(getString(R.string.text_error_dialog_title), errorInfo.message)
                            .show(supportFragmentManager)
                }
            }, model?.toReviewInfoModel(-1), ReviewType.Novel)
                    .show(context.supportFragmentManager, "RatingAndReviewDialog")
        }
    }

    internal fun checkVerifyEmail(): Boolean {
        val profile = UserStorage.getProfile()
        // A missing stored profile counts as unverified.
        return profile != null && profile.isVerifiedEmail
    }

    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_verify_email_title),
                getString(R.string.text_dialog_verify_email_description),
                getString(R.string.text_go_to_verify_email),
                getString(R.string.text_not_now), callback = object : ConfirmOptionBottomSheet.OnCallbackListener {
            override fun callback() {
                // verifyEmailLauncher is lateinit, so it must be registered before this callback
                // can run.
                verifyEmailLauncher.launch(Intent(this@StoryDetailActivityV3, VerifyEmailActivity::class.java))
            }
        }, null
        ).show(supportFragmentManager)
    }

    private fun reviewStatusChange(model: ReviewInfoResponseModel?) {
        // A review makes the label visible, but a null review leaves its current visibility
        // unchanged and only swaps the text.
        val btnTxt = if (model != null) {
            binding.txtEditReview.visible()
            R.string.text_edit_review
        } else {
            R.string.text_write_review
        }
        binding.txtEditReview.setText(btnTxt)
    }

    private fun bindTabSection() {
        mStoryDetailAdapter.bindSection(mStoryDetailModel)
        mStoryDetailModel?.apply {
            // The description tab is dropped only when all four of these lists are null or empty;
            // one non-empty list keeps it.
            if ((update.isNullOrEmpty() &&
                            contentWarning.isNullOrEmpty() &&
                            tagList.isNullOrEmpty() &&
                            segments.isNullOrEmpty())) {
                mTabData?.removeTabItem(TabStoryType.DESC.title)
                // Called once per removed tab, so removing both tabs shifts the layout twice.
                shiftSpanCountLayoutManager()
            }

            if (numChapter.isNullOrZero()) {
                mTabData?.removeTabItem(TabStoryType.CHAPTER.title)
                shiftSpanCountLayoutManager()
            }
        }
    }

    private fun findIndexViewType(viewType: Int) {
        // The first matching position is used; if no item has this view type, nothing scrolls.
        val index = mStoryDetailAdapter.viewTypeList.indices.firstOrNull {
            mStoryDetailAdapter.viewTypeList[it].viewType == viewType
        }

        index?.let { position ->
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
        }
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(message = this.getString(R.string.text_dialog_review_insufficient_registered_date))
                .show(supportFragmentManager)
    }

    internal var menuOption: List<MenuListItem> = emptyList()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        // The menu decides whether edit mode may be entered: with no "DELETE_DOWNLOAD" option,
        // edit mode is forced off instead of toggled, so an event can never switch it on.
        menuOption.firstOrNull {
            it.type == "DELETE_DOWNLOAD"
        } ?: run {
            isEditMode = false
            mStoryDetailAdapter.enableEditMode(isEditMode)
            return
        }

        // Each event flips the mode, so two events in a row return the adapter to its previous
        // state.
        isEditMode = !isEditMode
        mStoryDetailAdapter.enableEditMode(isEditMode)
    }
}
