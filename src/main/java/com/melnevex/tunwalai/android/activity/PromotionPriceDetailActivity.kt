/*
 * Displays the chosen ebook price, plus a highlighted promotion or free price when a flash-sale
 * value is passed. Below it, a list pairs each price tier with a coin amount. onCreate sets the
 * content view and then calls initValue, which reads the intent extras and builds the price line.
 * When a price-tier array is present, initValue also attaches the adapter and starts the coin-rate
 * request. That request's callback stores tierInfo and calls bindData. bindData turns
 * listPriceTier and tierInfo into rows, which are added to promotionList.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.CoreTierCoinRate
import com.melnevex.shared.models.ebook.TierCoinRateInfo
import com.melnevex.tunwalai.android.adapter.PromotionRatePriceAdapter
import com.melnevex.tunwalai.android.adapter.PromotionRatePriceAdapter.PromotionRatePriceInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityPromotionPriceDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils

class PromotionPriceDetailActivity : BaseActivity() {
    /**
     * LIST_PRICE is expected to hold a DoubleArray. SELECT_PRICE defaults to 0.0. FLASH_SALE
     * defaults to -1.0, which marks that there is no flash sale.
     */
    companion object {
        const val LIST_PRICE = "listData"
        const val SELECT_PRICE = "selectPrice"
        const val FLASH_SALE = "flashSale"
    }

    /**
     * bindData appends to this list without clearing it, so each call adds rows on top of the
     * earlier ones.
     */
    private var promotionList: MutableList<PromotionRatePriceInfo> = arrayListOf()
    /**
     * Stays null unless the intent carries a DoubleArray; bindData treats null as an empty list.
     */
    private var listPriceTier: MutableList<Double>? = null
    /**
     * Filled only by a successful coin-rate response; before that, bindData uses a rate of 0.
     */
    private var tierInfo: TierCoinRateInfo? = null
    private val adapter by lazy { PromotionRatePriceAdapter() }

    private val binding: ActivityPromotionPriceDetailBinding by lazy {
        ActivityPromotionPriceDetailBinding.inflate(
            layoutInflater
        )
    }

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun initView() {

    }

    override fun getScreenName(): String {
        return ""
    }

    override fun initValue() {
        val listData = intent.getSerializableExtra(LIST_PRICE)
        val priceSelect = intent.getDoubleExtra(SELECT_PRICE, 0.0)
        val flashSale = intent.getDoubleExtra(FLASH_SALE, -1.0)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.text_ebook_price)).append(" ")
        // With a flash sale, the text is the label, then the regular price, then the promotion
        // label, then the sale price in brown. A sale value of 0.0 shows the free text in brown
        // instead of a price. Without a sale, only the selected price is coloured.
        if (flashSale != -1.0) {
            builder.append(getString(R.string.format_bath, NumberUtils.getNumberFormat(priceSelect.toFloat())))
                .append(getString(R.string.text_promotion))
                .append(" ")
            val priceBackgroundForekround =
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        com.melnevex.shared.models.R.color.colorTextBrown
                    )
                )
            // start is captured before appending, so the span covers just the price text that
            // follows. Text inserted later at start would take the colour, while text inserted at
            // the end would not.
            val start = builder.length
            if (flashSale == 0.0) {
                builder.append(getString(R.string.text_free))
            } else {
                builder.append(getString(R.string.format_bath, NumberUtils.getNumberFormat(flashSale.toFloat())))
            }
            builder.setSpan(priceBackgroundForekround, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            val priceBackgroundForekround =
                ForegroundColorSpan(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextBrown))
            val start = builder.length
            builder.append(getString(R.string.format_bath, NumberUtils.getNumberFormat(priceSelect.toFloat())))
            builder.setSpan(priceBackgroundForekround, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.txtPriceSelect.text = builder

        // Any other extra type skips the adapter setup and the request, so the list stays empty.
        if (listData != null && listData is DoubleArray) {
            listPriceTier = listData.toMutableList()
            // 0.0 is added only when absent, so the free tier appears exactly once. For example,
            // [10.0, 20.0] becomes [0.0, 10.0, 20.0], and bindData reorders it later.
            if (listPriceTier?.contains(0.0) != true) {
                listPriceTier?.add(0, 0.0)
            }

            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter

            initService()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initValue()
    }

    /**
     * Tiers are sorted from highest to lowest, and row n (starting at 1) gets tierCoinRate × n.
     * Example: tiers [20.0, 10.0, 0.0] with rate 5 give the rows (20, 5), (10, 10) and (0, 15).
     */
    fun bindData() {
        var counter = 1
        listPriceTier?.sortDescending()

        listPriceTier.orEmpty().forEach {
            // Both a missing response and a missing rate fall back to 0L, so every coin cell shows
            // 0.
            val tierCoinRate = tierInfo?.tierCoinRate ?: 0L
            val rateCoin = "${NumberUtils.getNumberFormat(it.toFloat())}"

            val promotionCoin = "${NumberUtils.getNumberFormat((tierCoinRate * counter).toFloat())}"
            promotionList.add(PromotionRatePriceInfo(rateCoin, promotionCoin))
            counter++
        }

        // The adapter receives the whole accumulated list, and notifyDataSetChanged redraws every
        // row.
        adapter.setRatePriceListInfo(promotionList)
        adapter.notifyDataSetChanged()
    }

    fun initService() {
        binding.loading.visibility = View.VISIBLE

        // On success, the spinner is hidden before the rows are bound. On error, a toast shows the
        // message and the list is left as it was.
        EbookWriterAPI.getInstance().getTierCoinRat(object : IRequestListener<CoreTierCoinRate> {
            override fun onComplete(result: CoreTierCoinRate) {
                binding.loading.visibility = View.GONE

                tierInfo = result.data
                bindData()
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@PromotionPriceDetailActivity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                binding.loading.visibility = View.GONE
            }
        })
    }
}
