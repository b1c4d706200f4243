package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.adapter.OtherEbookInStoriesAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    companion object {
        private const val SPAN_COUNT_THRESHOLD = 3
        private const val DEFAULT_PRICE = 0.0
    }

    private lateinit var binding: ActivityEbookDetailV4Binding
    private var mTabData: TabNVPLayoutAdapter? = null
    var ebookDetail: EBookDetailInfo? = null
    private lateinit var verifyEmailLauncher: ActivityResultLauncher<Intent>
    private lateinit var storyKeywordAdapter: ChipKeywordAdapter

    private fun showDiscountPrice() {
        binding.layoutFlashSale.visible()
        binding.txtPriceDiscount.visible()
        binding.txtPriceStrike.visible()
        val price = NumberUtils.getEbookDisplayPrice(fullPrice?.price ?: DEFAULT_PRICE)
        val spannableString = SpannableString(price)
        // The strikethrough covers the whole formatted price. A null full price is shown struck
        // through as 0.0.
        spannableString.setSpan(StrikethroughSpan(), 0, price.length, 0)
        binding.txtPriceStrike.text = spannableString
        if (promotionPrice == null) {
            // Without a promotion, the discount is sale price minus full price. For example, a
            // sale price of 80.0 and a full price of 100.0 show -20.0.
            binding.txtPriceDiscount.text = NumberUtils.getEbookDisplayPrice(
                (salePrice?.price ?: DEFAULT_PRICE) - (fullPrice?.price ?: DEFAULT_PRICE)
            )
        } else {
            // With a promotion, the discount is sale price minus promotion price. For example, a
            // sale price of 100.0 and a promotion price of 79.0 show 21.0. A missing price counts
            // as 0.0.
            binding.txtPriceDiscount.text = NumberUtils.getEbookDisplayPrice(
                (salePrice?.price ?: DEFAULT_PRICE) - (promotionPrice?.price ?: DEFAULT_PRICE)
            )
        }
    }

    private fun hidelayoutCountDown() {
        binding.layoutFlashSale.gone()
    }

    private fun showlayoutCountDown() {
        binding.layoutFlashSale.visible()
        binding.txtPrice.text =
            NumberUtils.getEbookDisplayPrice(promotionPrice?.price ?: DEFAULT_PRICE)
    }

    private fun doFlowWriteReview() {
        // Each call starts another collection in lifecycleScope, which ends when the activity is
        // destroyed.
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(ProfileInfoCollector(this@EbookDetailActivityV2))
        }
    }

    private fun doFlowEditReview(myReview: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(
                EditReviewCollector(
                    this@EbookDetailActivityV2,
                    myReview
                )
            )
        }

    }

    internal fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        val dialog = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.text_dialog_edit_review_title),
            getString(R.string.text_dialog_edit_review_description),
            getString(R.string.confirm),
            getString(R.string.text_not_now),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook(myReview)
                }
            }, null
        )
        dialog.show(supportFragmentManager)
    }

    private fun fetchEbookList() {
        try {
            // A null story id or user id is sent as 0 rather than skipping the request.
            EbookWriterAPI.getInstance().getEbookInStory(
                ebookDetail?.storyId?.toInt() ?: 0,
                userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                0,
                20,
                object : IRequestListener<BaseEbookInStoryList> {
                    override fun onComplete(result: BaseEbookInStoryList) {
                        // Missing data or items returns without touching the series layout.
                        val data = result.data?.items?.toMutableList() ?: return

                        // Leave the ebook currently shown out of its series list
                        val filteredItem =
                            data.firstOrNull { it.id == (ebookDetail?.id ?: 0).toInt() }
                        // Only the first item matching the shown ebook's id is removed. A null
                        // ebook id matches id 0.
                        if (filteredItem != null) {
                            data.remove(filteredItem)
                        }
                        // An empty list after filtering hides the section and drops its tab before
                        // the span count is shifted.
                        if (data.isEmpty()) {
                            binding.layoutOtherInSeries.visibility = View.GONE
                            mTabData?.removeTabItem(TabEbookType.EBOOK.title)
                            shiftSpanCountLayoutManager()
                        } else {
                            // The see-more link appears only above three items, so four items show
                            // it and three do not.
                            binding.seeMore.visibility =
                                if (data.size > SPAN_COUNT_THRESHOLD) View.VISIBLE else View.GONE
                            binding.layoutOtherInSeries.visibility = View.VISIBLE
                            binding.recyclerViewOtherInSeries.layoutManager =
                                LinearLayoutManager(this@EbookDetailActivityV2,
                                    LinearLayoutManager.HORIZONTAL,
                                    false)
                            binding.recyclerViewOtherInSeries.isNestedScrollingEnabled = false

                            // A fresh adapter is attached on each result. Its data is set before
                            // the refresh, and the click listener is bound afterwards.
                            val adapter = OtherEbookInStoriesAdapter()
                            binding.recyclerViewOtherInSeries.adapter = adapter
                            adapter.setEbookListInfo(data)
                            adapter.notifyDataSetChanged()
                            adapter.setOnItemClickListener(OtherEbookItemClickListener(this@EbookDetailActivityV2))
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutOtherInSeries.gone()
                    }
                })
        } catch (ignored: NumberFormatException) {
        }

    }

    private fun addKeywordChipList(keywordList: List<String>?) {
        // A null list leaves the previous chips and visibility unchanged. An empty list hides the
        // view but is still passed to the adapter.
        if (keywordList == null) return

        if (keywordList.isEmpty()) {
            binding.recyclerViewKeyWord.visibility = View.GONE
        } else {
            binding.recyclerViewKeyWord.visibility = View.VISIBLE
        }

        storyKeywordAdapter.setKeywordList(keywordList)
    }


    internal fun checkVerifyEmail(): Boolean {
        // Returns false when there is no stored profile or the flag is null.
        return UserStorage.getProfile()?.isVerifiedEmail == true
    }

    internal fun showConfirmVerifyEmailDialog() {
        val dialog = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.text_dialog_verify_email_title),
            getString(R.string.text_dialog_verify_email_description),
            getString(R.string.text_go_to_verify_email),
            getString(R.string.text_not_now),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // verifyEmailLauncher must already be initialized when the user confirms.
                    verifyEmailLauncher.launch(
                        Intent(
                            this@EbookDetailActivityV2,
                            VerifyEmailActivity::class.java
                        )
                    )
                }
            }, null
        )
        dialog.show(supportFragmentManager)
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment
            .newInstance(
                null,
                getString(R.string.text_dialog_review_insufficient_registered_date)
            )
            .show(supportFragmentManager)
    }
}
