package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.EbookDetailAction
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.ArrayList
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    companion object {
        /**
         * This is a line count used as maxLines, so the collapsed intro shows three lines.
         */
        private const val MAX_LENGTH_INTRO = 3
    }

    // region FIELD

    lateinit var binding: ActivityEbookDetailV4Binding
    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null

    private var isExpendedIntro = false
    private var isWishlist = false

    private var serviceCount = 0

    private lateinit var onEditReviewClickListener: View.OnClickListener

    // endregion

    // region SERVICE

    fun initService() {
        // Nothing is requested when the screen is closing or there is no signed-in user, and the
        // loading indicator is not shown either.
        if (!isFinishing && !isDestroyed && userInfoModel?.authorizeModel != null) {
            serviceCount = 0
            showLoading(true)
            getMyReview()
            getEbookRatingStat()
            getAllPriceEBook()
            getEBook()
            fetchPinto()
        }
    }

    fun checkServiceCompleted() {
        serviceCount += 1
        // The loading indicator hides after the third completion. initService resets the count to
        // zero before it starts its requests.
        if (serviceCount >= 3) {
            showLoading(false)
        }
    }

    private fun loadThumbnail() {
        if (!isDestroyed && !isFinishing) {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.cover)
                )
                .transform(BlurTransformation(10))
                .into(binding.imageViewCoverHead)

            // Same image without the blur. The first request fills the header background and this
            // one fills the cover.
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.cover)
                ).into(binding.imgCover)
        }
    }

    // endregion

    // region INIT TASK

    override fun initValue() {
        // Work is matched by a tag equal to the ebook id, and the observer stops with this
        // activity's lifecycle.
        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData(ebookId.toString())
            .observe(this) { listWorkInfo: MutableList<WorkInfo> ->
                listWorkInfo.forEach { workInfo: WorkInfo ->
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            if(workInfo.tags.contains("tag_unzip_ebook")){
                                // The unzip step runs in lifecycleScope, so it is cancelled if the
                                // activity is destroyed.
                                lifecycleScope.launch {
                                    unzipEbookWork(this@EbookDetailActivityV2,workInfo)
                                }
                                // Finished work is pruned only when every work info under this tag
                                // has reached a finished state, so running siblings are never
                                // pruned.
                                if(listWorkInfo.size == listWorkInfo.filter { it.state.isFinished }.size){
                                    WorkManager.getInstance(this@EbookDetailActivityV2).pruneWork()
                                }
                            }
                        }
                        WorkInfo.State.RUNNING -> {
                            val id = workInfo.progress.getString("ebook_id") ?: "0"
                            val progress = workInfo.progress.getInt("progress", 0)
                            // A RUNNING update without "ebook_id" in its progress ends the whole
                            // callback, so any work infos after it in this list are skipped until
                            // the next emission.
                            if(id == "0") return@observe
                            // Several running work infos may report progress, but the indicator is
                            // only shown once.
                            if (!translucentLoading.isShowing) {
                                translucentLoading.show()
                            }
                        }
                        else -> {

                        }
                    }
                }
            }

        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.imgShare.setOnClickListener {
            val shareLink = "https://www.novel-reader.example/ebook/detail?ebookId=${ebookDetail?.id}"
            ShareUtils.shareText(this, shareLink)
        }
        binding.imageViewShowMore.setOnClickListener { view: View ->
            val options = ArrayList<ActionSheetModel>()
            options.add(EbookDetailAction().REPORT)
            ActionSheet(this, options)
                .setColorData(
                    ContextCompat.getColor(
                        view.context,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(ebookDetailActionListener())

        }
        binding.layoutReadMore.setOnClickListener {
            isExpendedIntro = !isExpendedIntro
            expendedIntro(isExpendedIntro)
        }

        callServiceIsInWishlist()
        initService()

        binding.buttonPurchase.setOnClickListener {
            performButtonClick()
        }
        binding.buttonStartRead.setOnClickListener {
            // Reading starts only when the price info says the book is purchased; a null price
            // info does nothing.
            if(ebookPriceInfo?.isPurchased == true) readEbook()
        }

        // onEditReviewClickListener is lateinit and must be assigned before initValue runs, or
        // this line throws UninitializedPropertyAccessException.
        binding.txtEditReview.setOnClickListener(onEditReviewClickListener)
        binding.iconAddWishList.setOnClickListener {
            userInfoModel?.authorizeModel?.melnevexNumericId?.let {

                // parseInt throws NumberFormatException if the stored id is not a plain decimal
                // integer.
                val id: Int = Integer.parseInt(it)

                GATrackingController.instant.tagEventAnalytics(
                    this,
                    GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.categoryName,
                    GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.eventName
                )

                // The local flag flips right after the add or remove call is made, and the icon is
                // redrawn from it without waiting for any result.
                isWishlist = if (isWishlist) {
                    removeFromWishlist(id)
                    initSnackBar(getString(R.string.text_wishlist_ebook_unfav))
                    false
                } else {
                    addToWishlist(id)
                    initSnackBar(getString(R.string.text_wishlist_ebook_fav))
                    true
                }
                checkWishlistStatus()
            }
        }

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                val icon = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorDrawableTint)

                binding.imageViewBack.setColorFilter(icon)
                binding.textViewTitleToolbar.setTextColor(icon)
                binding.textViewTitleToolbar.visible()
                binding.imgShare.setColorFilter(icon)
                binding.imageViewShowMore.setColorFilter(icon)
            } else if (abs(verticalOffset) == 0) {
                val icon = ContextCompat.getColor(this, R.color.white)

                binding.imageViewBack.setColorFilter(icon)
                binding.textViewTitleToolbar.gone()
                binding.imgShare.setColorFilter(icon)
                binding.imageViewShowMore.setColorFilter(icon)
            } else {
                binding.textViewTitleToolbar.gone()
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

        // The horizontal list does not take part in nested scrolling with the collapsing app bar.
        recyclerView.isNestedScrollingEnabled = false
    }

    // endregion

    // region Event

    private fun getMyReview() {
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            ebookDetailViewModel.getMyReview(userId, ebookId.toString())
        }
    }

    private fun showDialogReviewEBook(reviewInfoModel: ReviewInfoResponseModel? = null) {
        // The loading indicator is hidden before the dialog opens so the two never overlap.
        showLoading(false)
        val dialog = WriteReviewEBookDialog(
            ebookId.toString(),
            object : WriteReviewEBookDialog.OnReviewListener {
                // After a successful review, the rating stats and the user's own review are
                // fetched again to show the change.
                override fun onReviewSuccess(successText: String) {
                    getEbookRatingStat()
                    getMyReview()
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        getString(R.string.text_error_dialog_title),
                        errorInfo.message
                    )
                        .show(supportFragmentManager)
                }
            },
            reviewInfoModel?.toReviewInfoModel(-1),
            ReviewType.Ebook
        )
        dialog.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    private fun expendedIntro(isExpended: Boolean) {
        binding.layoutReadMore.text = getString(
            if (isExpended) R.string.txt_ebook_detail_collapse
            else R.string.txt_ebook_detail_read_continue
        )

        if (isExpended) clearMaxLengthToTextView()
        else setMaxLengthToTextView()
    }

    private fun setMaxLengthToTextView() {
        binding.txtIntro.maxLines = MAX_LENGTH_INTRO
    }

    private fun clearMaxLengthToTextView() {
        // Integer.MAX_VALUE lifts the line limit so the full intro is shown.
        binding.txtIntro.maxLines = Integer.MAX_VALUE
    }

    // endregion

}
