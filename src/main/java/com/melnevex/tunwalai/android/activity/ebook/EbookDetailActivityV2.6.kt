package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    lateinit var binding: ActivityEbookDetailV4Binding

    private lateinit var title: String
    private var rating: Float = 0.0f
    private var reviewCount: Int = 0
    private var categoryString: String? = null

    var ebookDetail: EBookDetailInfo? = null

    private val _isDirectPurchase = MutableLiveData<Boolean>()

    private var mTabData: TabNVPLayoutAdapter? = null
    private lateinit var keywordsList: List<String>

    private fun getEBook() {
        val ebookAPI = EbookWriterAPI.getInstance()
        ebookAPI.getEBook(
            ebookId,
            object : IRequestListener<CoreEBookDetail> {
                override fun onComplete(result: CoreEBookDetail) {
                    checkServiceCompleted()
                    ebookDetail = result.data

                    ebookDetail?.let { info ->

                        val shortNumberFormattedFileSize =
                            NumberUtils.getShortNumberFormattedFileSize(info.size)

                        // The formatter returns a value and unit pair, joined here with a space.
                        binding.textViewSize.text = "${shortNumberFormattedFileSize.first} ${shortNumberFormattedFileSize.second}"
                        binding.textViewStartSaleDate.text = DateUtils.format(info.firstPublishAt, "dd MMM yyyy HH:mm น.").toString()
                        binding.textViewDateUpdate.text = DateUtils.format(info.publishAt, "dd MMM yyyy HH:mm น.").toString()
                        binding.textViewCategory.text = info.groupSubject
                        binding.textViewCategory.setOnClickListener {
                            // Opening the category filter needs user info; without it the tap does
                            // nothing.
                            AppConfig.getInstance().getUserInfoModel()?.let {
                                ActivityNavigate.getInstance()
                                    .onOpenCatFilterEbookActivity(
                                        this@EbookDetailActivityV2,
                                        info.groupId,
                                        info.groupSubject
                                    )
                            }
                        }

                        // Null and empty lists are both hidden.
                        binding.lnContentWarning.visibility = if (info.warningWords.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                        binding.lnKeyword.visibility = if (info.searchTags.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                        binding.layoutDescription.visibility = if (info.description.isNullOrEmpty().not()) View.VISIBLE else View.GONE

                        // A size of 0 or below hides the file-size row.
                        binding.lnDescFileSize.visibility = if (info.size > 0) View.VISIBLE else View.GONE
                        binding.lnDescUpdateDate.visibility = if (info.publishAt.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.lnDescPurchaseDate.visibility = if (info.firstPublishAt.isNotEmpty()) View.VISIBLE else View.GONE
                        // Drop the description tab when it would have nothing to show
                        if (info.warningWords?.isEmpty() == true &&
                            info.searchTags?.isEmpty() == true &&
                            info.size == 0L &&
                            info.publishAt.isNullOrEmpty() &&
                            info.firstPublishAt.isNullOrEmpty()
                        ) {
                            mTabData?.removeTabItem(TabEbookType.DESC.title)
                            shiftSpanCountLayoutManager()
                        }

                        // With a null exclusiveType, none of the exclusive views are touched and
                        // keep their layout state.
                        info.exclusiveType?.let { exclusiveType ->
                            binding.clExclusive.visibility = if (exclusiveType != ExclusiveType.NoneExclusive) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            when (exclusiveType) {
                                ExclusiveType.ExclusiveTunwalai -> {
                                    visible(binding.layoutExclusive.root)
                                    gone(binding.layoutLeadTime.root)
                                }
                                else -> {
                                    // NoneExclusive also lands here; its lead-time text is filled
                                    // in, but clExclusive was just hidden.
                                    binding.layoutLeadTime.textViewSynopsis.text = getString(
                                        exclusiveType.txt ?: R.string.lead_time_15_msg_banner
                                    )
                                    gone(binding.layoutExclusive.root)
                                    visible(binding.layoutLeadTime.root)
                                }
                            }
                        }
                    }

                    // Set to true on every successful load.
                    _isDirectPurchase.value = true

                    val paymentResult =
                        intent.getParcelableExtra<EBookPaymentResult?>("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
                    if (paymentResult != null) {
                        handleEbookPaymentStatus(paymentResult)
                        // Cleared after handling so the payment status dialog shows only once for
                        // this intent; a later successful load finds no extra and only logs.
                        intent.removeExtra("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
                    } else {
                        Log.d("EBookDetail", "No EBookPaymentResult found. skipped showing payment status dialog.")
                    }

                    fetchEbookList()

                    val list = SharePrefUtil.getCategoryList(this@EbookDetailActivityV2)
                    val rankingCategoryNetwork =
                        list.data.items?.firstOrNull { it.id == (ebookDetail?.groupId ?: 0) }
                    categoryString = rankingCategoryNetwork?.shortName

                    bindContentWarning(ebookDetail)

                    if (ebookDetail != null) {
                        // The review adapter and its click handler are attached only once detail
                        // data has arrived.
                        recyclerView.adapter = adapter

                        adapter.setOnClickReviewItem(ReviewItemClickListener(this@EbookDetailActivityV2))
                    }

                    if (ebookDetail?.isNovelImport == true) {
                        // A missing storyId is sent as "0".
                        fetchDetailAPI("${ebookDetail?.storyId ?: 0L}")
                    } else {
                        binding.layoutNovelStory.visibility = View.GONE
                    }

                    // Elvis binds tighter than '>', so this reads (count ?: 0) > 0: a null sample
                    // count disables try-read.
                    binding.buttonTryRead.isEnabled = ebookDetail?.sampleChapterCount ?: 0 > 0

                    loadThumbnail()

                    title = result.data.title
                    binding.txtTitleEbook.setSpanString(result.data.title)
                    binding.txtTitleWriter.text = result.data.authorName + " >"
                    ebookDetail?.let {
                        // keywordsList and the chip list each get their own copy; null tags become
                        // an empty list.
                        keywordsList = it.searchTags?.toMutableList() ?: mutableListOf()
                        addKeywordChipList(
                            it.searchTags?.toMutableList() ?: mutableListOf()
                        )
                    }

                    binding.txtTitleWriter.setOnClickListener {
                        ActivityNavigate.getInstance()
                            .onOpenWriterActivity(
                                this@EbookDetailActivityV2,
                                ebookDetail?.authorId?.toString() ?: ""
                            )
                    }

                    // Checked before the placeholder text below is set; the INTRO tab goes
                    // whenever the server sends no description.
                    if (result.data?.description.isNullOrEmpty()) {
                        mTabData?.removeTabItem(TabEbookType.INTRO.title)
                        shiftSpanCountLayoutManager()
                    }
                    binding.txtIntro.text = result.data.description ?: ""
                    binding.txtIntro.addOnLayoutChangeListener(
                        IntroLayoutChangeListener(
                            binding.txtIntro,
                            this@EbookDetailActivityV2
                        )
                    )
                    binding.textViewTitleToolbar.text = result.data.title
                    binding.ratingBar2.rating = result.data.rating
                    rating = result.data.rating
                    // One decimal place, e.g. 4.25 shows as "4.3"; the decimal separator follows
                    // the default locale.
                    binding.txtReviewCount.text = "%.1f".format(result.data.rating)
                    reviewCount = result.data.reviewCount

                    if (result.data.flashSale == null) {
                        binding.layoutFlashSale.visibility = View.GONE
                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this)
                        }
                    } else {
                        val countdownController = controller
                        if (countdownController.shouldInitCountDownEBook(
                                result.data.flashSale?.startDateTime ?: "",
                                result.data.flashSale?.durationDay ?: 0
                            )
                        ) {
                            binding.layoutFlashSale.visibility = View.VISIBLE
                            // Missing prices count as 0.0, e.g. full 199.0 and promotion 149.0
                            // give 50.0, shown as "ลด 50.0 บาท"; with no promotion price the whole
                            // full price shows as the discount.
                            val discount =
                                (result.data.fullPrice?.price ?: 0.0) - (result.data.flashSale?.promotionPriceTier?.price
                                    ?: 0.0)
                            binding.txtPriceDiscount.text = "ลด ${discount} บาท"
                            val price =
                                NumberUtils.getEbookDisplayPrice(result.data.fullPrice?.price ?: 0.0)
                            val spannable = SpannableString(price)
                            // The strikethrough covers the full display price string, from 0 to
                            // its length.
                            spannable.setSpan(
                                StrikethroughSpan(),
                                0,
                                price.length,
                                0
                            )
                            binding.txtPriceStrike.text = spannable
                            visible(binding.txtPriceStrike)
                        } else {
                            binding.clFlashSale.visibility = View.GONE
                            binding.layoutFlashSale.visibility = View.GONE
                            if (EventBus.getDefault().isRegistered(this)) {
                                EventBus.getDefault().unregister(this)
                            }
                        }
                    }

                    // Set after the "" assignment above, so a missing description shows this
                    // placeholder instead of blank text.
                    if (result.data.description.isNullOrEmpty()) {
                        binding.txtIntro.text = "ไม่ระบุบทนำ"
                    }
                    // Runs after all detail fields are bound.
                    checkEbookPriceStatus()
                    checkPurchased()
                    trackAmplitudeViewEbookDetail()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(
                        this@EbookDetailActivityV2,
                        errorInfo.errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                    binding.layoutFlashSale.visibility = View.GONE
                    // Called on error as well, so loading completes whether or not the request
                    // succeeds.
                    checkServiceCompleted()
                }
            }
        )
    }
}
