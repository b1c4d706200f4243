/*
 * This screen lets a writer set the sale terms of an ebook and then publish it, or update it if it
 * is already published. The terms are the number of free sample chapters, a full price tier, a
 * coin-discount flag, an unlock flag and an optional flash sale (discount tier, length in days and
 * start date); the screen can also close purchase of the book. onCreate runs initView, then
 * initValue, which wires listeners and starts with flash sale controls disabled, then initService.
 * initService requests price tiers asynchronously, reads the ebook detail from the intent extras
 * and fills the duration spinner. bindPriceInfo builds the price spinners only once both the tier
 * list and the detail have arrived, and checkEnableFlashSale recomputes the discount choices
 * whenever the full price changes. While a flash sale is running, the activity subscribes to
 * EventBus clock ticks to refresh its status.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.BasePriceTierInfo
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.models.ebook.EBookPublicInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.ebook.FlashSaleInfo
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils as SharedDateUtils
import com.melnevex.tunwalai.android.adapter.PromotionSpinnerArrayAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ActivitySetPromotionEbookBinding
import com.melnevex.tunwalai.android.databinding.DialogConfirmClosePurchaseEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.CustomDatePickerDialog
import com.melnevex.tunwalai.android.dialog.SelectFreeChapterEBookDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.listener.OnItemSelectedListener
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DateUtils
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity expects EBOOK_ID and EBOOK_DETAIL_INFO in its intent. It returns RESULT_OK after a
 * successful publish, update or close of purchase.
 */
class SetPromotionEBookActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys: EBOOK_ID holds a Long read in initValue, and EBOOK_DETAIL_INFO holds
         * the EBookUpdateInfo parcelable read in getChapterDetailObject.
         */
        const val EBOOK_ID = "ebookId"
        const val EBOOK_DETAIL_INFO = "ebook_detail_info"
        const val PUBLISH_EBOOK = 808
    }

    private val binding: ActivitySetPromotionEbookBinding by lazy { ActivitySetPromotionEbookBinding.inflate(layoutInflater) }
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.PUBLISH_EBOOK.screenName
    }

    private fun createUserInfoModel(): UserInfoModel? = AppConfig.getInstance().userInfoModel

    /**
     * Because the value is lazy, it is read from AppConfig on first access and kept for the life
     * of the activity; later changes in AppConfig are not seen here.
     */
    val userInfoModel: UserInfoModel? by lazy {
        createUserInfoModel()
    }

    /**
     * Number of free sample chapters sent on publish, where 0 means none. It comes from the ebook
     * detail in bindChapterInfo or from the chapter dialog as position + 1.
     */
    private var sampleChapterCount = 0
    var priceInfo: BasePriceTierInfo? = null
    var listChapterInfo: List<ChapterUpdateInfo>? = null
    var selectedDate: OffsetDateTime? = null
    var priceSelect: Double? = 0.0
    var priceDiscountSelect: Double? = -1.0
    /**
     * Read from the intent in initValue. A missing extra gives 0, and calls that send it fall back
     * to 0 when it is null.
     */
    var eBookId: Long? = 0L
    /**
     * Full-price options shown in spinnerPrice. They are rebuilt in bindPriceInfo from the tier
     * list, filtered by any existing flash sale price.
     */
    private var listPrice: MutableList<Double> = mutableListOf()
    /**
     * Every tier price returned by getPriceTier, in server order. The discount list is always
     * derived from this list.
     */
    private var listAllPrice: MutableList<Double> = mutableListOf()
    /**
     * Discount choices: the prices in listAllPrice that are below the selected full price and not
     * 0.0. checkEnableFlashSale rebuilds it each time the full price changes.
     */
    private var listPriceDiscount: MutableList<Double> = mutableListOf()
    /**
     * Tier ids sent to the server. fullPriceTierId follows the chosen full price, and
     * salePriceTier follows the chosen discount or the existing flash sale's tier. Both are looked
     * up by matching price and taking the first tier with that price.
     */
    private var fullPriceTierId: Long? = 0
    private var salePriceTier: Long? = 0
    /**
     * Flash sale length in days, from 1 to 7 via mapPromotionHourString. It may become null from
     * the detail, and publishEBook then sends 1.
     */
    private var durationDate: Int? = 1
    private var isCoinDiscount = false
    private var isUnlockTunwalaiChapter = false
    /**
     * isEnableFlashSale mirrors the flash sale checkbox. isStartFlashSale is true only while an
     * existing flash sale is running; that locks the flash sale controls and keeps durationDate
     * from being changed by the spinner.
     */
    private var isEnableFlashSale = false
    private var isStartFlashSale = false
    private var listPromotionString: MutableList<String> = mutableListOf()
    private var mChapterDetailInfo: EBookUpdateInfo? = null
    private val spinnerPrice by lazy { binding.spinnerChapterPrice }
    private val spinnerPromotionTime by lazy { binding.spinnerTimePromotion }
    private val spinnerDiscountPrice by lazy { binding.spinnerDiscountPrice }
    private var listChapter: MutableList<String> = mutableListOf()
    private val btnBack by lazy { binding.btnBack }
    private val btnSubmitPublish by lazy { binding.btnPublish }
    private val txtFreeChapter by lazy { binding.txtSelectFreeChapter }
    private val translucentLoading by translucentLoadingDialog()
    /**
     * Maps the label for 1 to 7 days to its day count. mutableMapOf keeps insertion order, so
     * bindTimePromotion lists the labels from 1 day up to 7 days.
     */
    private val mapPromotionHourString by lazy {
        mutableMapOf(
            String.format(
                getString(R.string.publish_date),
                1
            ) to 1,
            String.format(getString(R.string.publish_date), 2) to 2,
            String.format(getString(R.string.publish_date), 3) to 3,
            String.format(getString(R.string.publish_date), 4) to 4,
            String.format(getString(R.string.publish_date), 5) to 5,
            String.format(getString(R.string.publish_date), 6) to 6,
            String.format(getString(R.string.publish_date), 7) to 7
        )
    }

    private val txtIntro by lazy { binding.txtIntro }
    private val seeMoreIntro by lazy { binding.layoutSeeMoreIntro }
    private val layoutAllPromotionContent by lazy { binding.layoutFlaseSaleContent }
    private val layoutSelectStartTime by lazy { binding.layoutSelectDate }
    /**
     * Counts calls to bindPriceInfo since initService reset it. Binding is skipped until the count
     * reaches 2, so the spinners are not built from only one of the two inputs.
     */
    private var mServiceCount: Int = 0
    private var mFlashSale: FlashSaleInfoResponse? = null
    private var adapterDiscountPrice: PromotionSpinnerArrayAdapter? = null

    /**
     * Reads the ebook detail from the intent and binds everything that depends on it. Any
     * exception thrown here shows a toast and closes the activity.
     */
    private fun getChapterDetailObject() {
        try {
            mChapterDetailInfo = intent?.getParcelableExtra(EBOOK_DETAIL_INFO)

            // The status line and the close-purchase button are set only when publishStatus equals
            // 2. The button is visible only if the book is also currently published (isPublish
            // true); in every other case it is hidden.
            if (mChapterDetailInfo?.publishStatus == 2) {
                val spannable = SpannableStringBuilder()
                spannable.append(getString(R.string.text_status)).append(" : ")

                if (mChapterDetailInfo?.isPublish == true) {
                    val color = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextGreen)
                    val foregroundColorSpan = ForegroundColorSpan(color)
                    // The span runs from the length before the append to the length after it, so
                    // only the status words are coloured and the "status : " prefix is not.
                    spannable.length.let {
                        spannable.append(getString(R.string.text_ebook_status_available_for_purchase))
                        spannable.setSpan(foregroundColorSpan, it, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    val color = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextRed)
                    val foregroundColorSpan = ForegroundColorSpan(color)
                    spannable.length.let {
                        spannable.append(getString(R.string.text_ebook_status_close_purchased))
                        spannable.setSpan(foregroundColorSpan, it, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                binding.textViewPublishStatus.text = spannable
                binding.buttonClosePurchase.visibility = if (mChapterDetailInfo?.isPublish == true) View.VISIBLE else View.GONE
            } else {
                binding.buttonClosePurchase.visibility = View.GONE
            }

            // A missing chapter list becomes an empty list, so the free-chapter dialog always
            // receives a list.
            listChapterInfo = mChapterDetailInfo?.chapters ?: mutableListOf()
            listChapter = mChapterDetailInfo?.chapters?.map { it.title }?.toMutableList() ?: mutableListOf()
            bindChapterInfo()
            // When isNovelImport is missing it is treated as true, which shows the unlock option.
            canSetPromotionUnlockTunwalai(mChapterDetailInfo?.isNovelImport ?: true)
            isCoinDiscount = mChapterDetailInfo?.isCoinDiscount ?: false
            isUnlockTunwalaiChapter = mChapterDetailInfo?.isUnlockTunwalaiChapter ?: false
            // The checkbox listeners from initValue are already attached at this point, so setting
            // the checked state writes the same values back into the flags.
            binding.checkboxUsePromotion.isChecked = isCoinDiscount
            binding.checkboxUseUnlock.isChecked = isUnlockTunwalaiChapter
            // mFlashSale must be assigned before setFlashSaleStatus and bindPriceInfo run, because
            // both read it to choose their branch.
            mFlashSale = mChapterDetailInfo?.flashSale
            setFlashSaleStatus()
            bindPriceInfo()
            setTextSubmitButton(mChapterDetailInfo?.isPublish ?: false)
        } catch (e: Exception) {
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValue must run before initService. It reads eBookId and attaches the listeners that
        // getChapterDetailObject relies on when it sets checkbox states.
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is restored only while a flash sale is running. onStop always
        // unregisters, so no ticks are handled while the screen is hidden.
        if (isStartFlashSale && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        val spannable = SpannableStringBuilder()
        spannable.append("กำหนดโปรโมชัน")
        // The flash sale logo is appended after the label text, centred on the text line.
        spannable.icon(context = this@SetPromotionEBookActivity, drawableId = R.drawable.flashsale_logo, alignment = IconSpan.ALIGN_CENTER)
        binding.checkboxSetFlashsale.text = spannable
    }

    override fun initValue() {
        // getLongExtra returns 0 when the extra is absent.
        eBookId = intent?.getLongExtra(EBOOK_ID, 0L)
        binding.checkboxUsePromotion.setOnCheckedChangeListener { _, isChecked -> isCoinDiscount = isChecked }
        binding.checkboxUseUnlock.setOnCheckedChangeListener { _, isChecked -> isUnlockTunwalaiChapter = isChecked }
        btnBack.setOnClickListener { finish() }
        btnSubmitPublish.setOnClickListener { publishEBook() }
        txtFreeChapter.setOnClickListener { openDialogSelectFreeChapter() }
        layoutSelectStartTime.setOnClickListener { openDatePickerDialog() }

        binding.buttonClosePurchase.setOnClickListener {
            // check isInFlashsale
            val mFlashSale = mChapterDetailInfo?.flashSale
            // Purchase cannot be closed while DateUtils.checkIsInFlashSale reports a flash sale
            // for this book; an informational dialog is shown instead.
            val shouldCannotClose = DateUtils.checkIsInFlashSale(mFlashSale)
            if (shouldCannotClose) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_ebook_promotion_cannot_close_purchase))
                    .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            } else {
                val builder = AlertDialog.Builder(this)
                val dialogView = DialogConfirmClosePurchaseEbookBinding.inflate(layoutInflater).also {
                    builder
                        .setView(it.root)
                        .setCancelable(false).create()
                }
                // builder.show() creates and shows a dialog, and that returned instance is the one
                // the two buttons dismiss.
                val alertDialog = builder.show()
                dialogView.buttonCancel.setOnClickListener {
                    alertDialog.dismiss()
                }
                dialogView.buttonClosePurchase.setOnClickListener {
                    // The unpublish request is asynchronous. The confirm dialog closes at once,
                    // and the loading dialog covers the wait.
                    callServiceUnPublishEbook()
                    alertDialog.dismiss()
                }
            }
        }
        setOnClickWithTextLength()

        // Keeps isEnableFlashSale in step with the checkbox, and switches the discount spinner,
        // duration spinner and date picker on or off together, dimming them when off.
        binding.checkboxSetFlashsale.setOnCheckedChangeListener { _, isChecked ->
            isEnableFlashSale = isChecked
            when (isChecked) {
                false -> {
                    spinnerDiscountPrice.isEnabled = false
                    spinnerPromotionTime.isEnabled = false
                    layoutSelectStartTime.isEnabled = false
                    layoutAllPromotionContent.alpha = 0.5f
                }
                true -> {
                    spinnerDiscountPrice.isEnabled = true
                    spinnerPromotionTime.isEnabled = true
                    layoutSelectStartTime.isEnabled = true
                    layoutAllPromotionContent.alpha = 1f
                }
            }
        }
        // Initial state: flash sale is off and the checkbox is disabled. The checkbox stays
        // disabled until setFlashSaleStatus or checkEnableFlashSale finds that a flash sale can be
        // set.
        isEnableFlashSale = false
        spinnerDiscountPrice.isEnabled = false
        spinnerPromotionTime.isEnabled = false
        layoutSelectStartTime.isEnabled = false
        layoutAllPromotionContent.alpha = 0.5f
        binding.checkboxSetFlashsale.isEnabled = false
    }

    /**
     * On success it returns RESULT_OK and closes the activity. On error it shows the server
     * message and the screen stays open.
     */
    private fun callServiceUnPublishEbook() {
        translucentLoading.show()
        // The melnevex id is parsed to Int, and a missing id becomes 0.
        EbookWriterAPI.getInstance().unpublishEBook(UserStorage.getMelnevexId()?.toInt() ?: 0,
                eBookId ?: 0,
                object : IRequestListener<BaseMyEBookInfo> {
                    override fun onComplete(result: BaseMyEBookInfo) {
                        translucentLoading.dismiss()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(this@SetPromotionEBookActivity, errorInfo)
                    }
                })
    }

    private fun openDatePickerDialog() {
        CustomDatePickerDialog(this, object : CustomDatePickerDialog.OnSelect {
            override fun onSelectDate(year: Int, month: Int, day: Int) {
                // The picker month is zero-based, so 1 is added. For example, day 5 with month
                // index 2 shows "5/3/" followed by the year.
                val dateOfBirthText = "$day/${month + 1}/$year"
                binding.txtStartDate.text = dateOfBirthText
                // The stored start is midnight UTC of the picked day. publishEBook converts it to
                // the default zone before formatting it for the server.
                selectedDate = OffsetDateTime.of(year, month + 1, day, 0, 0, 0, 0, ZoneOffset.UTC)
            }
        }, selectedDate).show()
    }

    private fun initService() {
        // Resets the counter so that the price-tier response and the chapter detail together bring
        // it to 2 and let bindPriceInfo run.
        mServiceCount = 0
        getPriceList()
        getChapterDetailObject()
        bindTimePromotion()
    }

    private fun openDialogSelectFreeChapter() {
        // The dialog reports a zero-based chapter position, or -1 for none. Position 0 shows the
        // first-chapter label, and position n shows n + 1 chapters; for example, position 2 gives
        // the label "3" and a sampleChapterCount of 3.
        val dialog = SelectFreeChapterEBookDialog(listChapterInfo
                ?: listOf(), object : SelectFreeChapterEBookDialog.OnSelectChapter {
            override fun onConfirmChapter(selectedPosition: Int) {
                if (selectedPosition != -1) {
                    when (selectedPosition) {
                        0 -> {
                            txtFreeChapter.text = getString(R.string.free_first_chapter)
                        }
                        else -> {
                            txtFreeChapter.text = getString(R.string.free_chapters, (selectedPosition + 1).toString())
                        }
                    }

                    sampleChapterCount = selectedPosition + 1

                } else {
                    sampleChapterCount = 0
                    txtFreeChapter.text = getString(R.string.no_free_chapter_yet)
                }
            }
        })

        // The current count is passed in so the dialog opens with the current choice preselected.
        if (sampleChapterCount != -1) {
            dialog.setSelectChapterFree(sampleChapterCount)
        }

        dialog.show(supportFragmentManager, "SelectFreeChapterEbookDialog")
    }

    private fun getPriceList() {
        EbookWriterAPI.getInstance().getPriceTier(object : IRequestListener<BasePriceTierInfo> {
            override fun onComplete(result: BasePriceTierInfo) {
                priceInfo = result
                // Keeps every tier price. bindPriceInfo and checkEnableFlashSale filter copies of
                // this list and match a chosen price back to a tier id.
                listAllPrice = priceInfo?.data?.items?.map { it.price }?.toMutableList() ?: mutableListOf()
                bindPriceInfo()
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Without the tier list no tier ids can be resolved, so submission is disabled.
                btnSubmitPublish.isEnabled = false
                DialogUtil.showErrorMessage(this@SetPromotionEBookActivity, errorInfo)
            }
        })
    }

    private fun setTextSubmitButton(isPublished: Boolean) {
        if (isPublished) {
            btnSubmitPublish.text = getString(R.string.update_ebook_content)
        } else {
            btnSubmitPublish.text = getString(R.string.sale_publish)
        }
    }

    /**
     * Chooses among three states of an existing flash sale. Running: it stays subscribed to ticks,
     * shows the promotion and a countdown, and sets selectedDate to the sale start. Scheduled and
     * within the pre-start window: it unsubscribes, enables the checkbox, shows the schedule with
     * an edit link and hides the setup layout. Otherwise: it unsubscribes, enables the checkbox
     * and hides the status. It runs again on every tick, and both non-running branches call
     * bindPriceInfo again.
     */
    private fun setFlashSaleStatus() {
        mFlashSale?.let {
            // Registration happens for any existing flash sale before its state is known; both
            // non-running branches undo it.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
            val flashSaleController = CountdownController()
            // This local variable shadows the field, which is why the assignments below write
            // this.isStartFlashSale.
            val isStartFlashSale = flashSaleController.shouldInitCountDownEBook(it.startDateTime, it.durationDay)
            if (isStartFlashSale) {
                val sales = NumberUtils.getEbookDisplayPrice(it.promotionPriceTier.price)
                this.isStartFlashSale = true
                // A price of exactly 0.0 is shown through getEbookDisplayPrice; any other price is
                // shown as the raw number followed by the currency word.
                if (it.promotionPriceTier.price == 0.0) {
                    binding.textViewFlashSalePromotion.text = "กำลังอยู่ในช่วงโปรโมชัน $sales"
                } else {
                    binding.textViewFlashSalePromotion.text = "กำลังอยู่ในช่วงโปรโมชัน ${it.promotionPriceTier.price} บาท"
                }
                binding.textViewFlashSaleDuration.text = flashSaleController.updateTextCountDown(it.startDateTime, it.durationDay)
                binding.layoutFlashSaleStatus.visibility = View.VISIBLE
                selectedDate = SharedDateUtils.changeDateTimeZoneToUTC(mFlashSale?.startDateTime ?: "")
            } else {
                val isCountDownFlashSaleCanStart = flashSaleController.shouldCountDownBeforeStartFlashSaleEBook(it.startDateTime)
                if (isCountDownFlashSaleCanStart) {
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)
                    this.isStartFlashSale = false
                    binding.checkboxSetFlashsale.isEnabled = true
                    binding.checkboxSetFlashsale.alpha = 1f
                    binding.layoutFlashSaleStatus.visibility = View.VISIBLE
                    binding.txtEditFlashSale.visibility = View.VISIBLE
                    enableFlashSaleLayout(false)
                    showCountDownBeforeStartFlashSale() // ก่อนเวลาเริ่ม flash sale
                    bindPriceInfo()
                } else {
                    this.isStartFlashSale = false
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)
                    binding.checkboxSetFlashsale.isEnabled = true
                    binding.checkboxSetFlashsale.alpha = 1f
                    binding.layoutFlashSaleStatus.visibility = View.GONE
                    bindPriceInfo()
                }
            }

        }
    }

    private fun showCountDownBeforeStartFlashSale() {
        // The edit link reopens the setup layout and checks the flash sale checkbox, so a
        // scheduled sale can be changed.
        binding.txtEditFlashSale.setOnClickListener {
            enableFlashSaleLayout(true)
        }
        selectedDate = SharedDateUtils.changeDateTimeZoneToUTC(mFlashSale?.startDateTime ?: "")
        //show time flashSale
        val startDateString = SharedDateUtils.format(mFlashSale?.startDateTime ?: "", "dd/MM/yyyy")
        val startDate = DateTimeUtils.getDateTime(mFlashSale?.startDateTime)?.getUtcToZoneDefault()
        // The end date is the start converted to the default zone plus durationDay days, with 0
        // days when the value is missing.
        val endDate = startDate?.plusDays(mFlashSale?.durationDay?.toLong() ?: 0)
        val endDateString = DateTimeUtils.getStringDateTimeFormatted(endDate, "dd/MM/yyyy")
        // A free promotion is detected by comparing the price's string form with "0.0". The free
        // text shows start and end dates, while the priced text shows the start date and the
        // number of days.
        if (mFlashSale?.promotionPriceTier?.price.toString() == "0.0") {
            binding.textViewFlashSalePromotion.text = "โปรโมชัน ฟรี \nจะเริ่มในวันที่ $startDateString จนถึงวันที่ $endDateString"
        } else {
            binding.textViewFlashSalePromotion.text = "โปรโมชันราคา ${mFlashSale?.promotionPriceTier?.price ?: 0.0} บาท \nจะเริ่มในวันที่ $startDateString เป็นระยะเวลา ${mFlashSale?.durationDay ?: 0} วัน"
        }
        binding.txtStartDate.text = SharedDateUtils.format(mFlashSale?.startDateTime ?: "", "dd/MM/yyyy")
    }

    @Subscribe
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setFlashSaleStatus()
    }

    // end flash sale alert
    /* data binding */
    private fun bindChapterInfo() {
        // sampleChapterCount is overwritten only when the detail has at least one sample chapter;
        // otherwise the earlier value and label stay.
        if (mChapterDetailInfo?.sampleChapterCount == 1) {
            sampleChapterCount = mChapterDetailInfo?.sampleChapterCount ?: 0
            txtFreeChapter.text = getString(R.string.free_first_chapter)
        } else if ((mChapterDetailInfo?.sampleChapterCount ?: 0) > 1) {
            sampleChapterCount = mChapterDetailInfo?.sampleChapterCount ?: 0
            txtFreeChapter.text = getString(R.string.free_chapters, mChapterDetailInfo?.sampleChapterCount ?: "0")
        }
        txtIntro.text = mChapterDetailInfo?.description.orEmpty()
        Glide.with(this)
                .load(mChapterDetailInfo?.coverImageUrl.orEmpty())
                .into(binding.imgCover)
        // Each tap toggles the intro text between 2 lines and unlimited lines.
        seeMoreIntro.setOnClickListener { if (txtIntro.maxLines == 2) txtIntro.maxLines = Int.MAX_VALUE else txtIntro.maxLines = 2 }
    }

    private fun bindPriceInfo() {
        // The first call after initService only counts and returns. From the second call on, every
        // call rebuilds both price spinners and reapplies the flash sale state.
        mServiceCount++
        if (mServiceCount < 2) {
            return
        }
        // set adapter promotion price
        adapterDiscountPrice = PromotionSpinnerArrayAdapter(this, R.layout.spinner_item_text_black, listPriceDiscount)
        adapterDiscountPrice?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinnerDiscountPrice.adapter = adapterDiscountPrice
        // Reads listPriceDiscount at selection time, so it uses the list most recently rebuilt by
        // checkEnableFlashSale, and resolves the tier id by equal price.
        spinnerDiscountPrice.onItemSelectedListener = OnItemSelectedListener { _, _, position, _ ->
            priceDiscountSelect = listPriceDiscount[position]
            priceInfo?.data?.items?.filter {
                it.price == listPriceDiscount[position]
            }?.let {
                if (it.isNotEmpty())
                    salePriceTier = it[0].id
            }
        }
        // set adapter price
        var minPrice = 0.0
        // With a flash sale, only full prices strictly above its promotion price are offered.
        // Without one, minPrice stays 0.0 and every price of 0.0 or more is offered. For example,
        // tiers 0, 29, 49 and 99 with a 29 promotion give 49 and 99.
        mFlashSale?.let {
            minPrice = it.promotionPriceTier.price
            salePriceTier = it.promotionPriceTier.id
            listPrice = priceInfo?.data?.items?.map { priceTier -> priceTier.price }
                    ?.filter { it > minPrice }?.toMutableList() ?: mutableListOf()
            // Checking the box runs its listener, which sets isEnableFlashSale and enables the
            // flash sale controls.
            binding.checkboxSetFlashsale.isChecked = true
        }
        if (mFlashSale == null) {
            listPrice = priceInfo?.data?.items?.map { priceTier -> priceTier.price }
                    ?.filter { it >= minPrice }?.toMutableList() ?: mutableListOf()
        }

        val adapter = PromotionSpinnerArrayAdapter(this, R.layout.spinner_item_text_black, listPrice)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerPrice.adapter = adapter
        spinnerPrice.onItemSelectedListener = OnItemSelectedListener { _, _, position, _ ->
            checkEnableFlashSale(position)
        }
        val priceToSelect = mChapterDetailInfo?.fullPrice?.price ?: 0.0
        // If the book's current full price is not among the options, the position is -1 and
        // checkEnableFlashSale returns without changes.
        val position = listPrice.indexOf(priceToSelect)
        spinnerPrice.setSelection(position)

        // Called directly rather than waiting for the spinner's selection callback, so the
        // discount list and tier ids are ready right after binding.
        checkEnableFlashSale(position)
        // update flashsale status
        //set time flashale
        durationDate = mFlashSale?.durationDay
        // A running sale cannot be edited: the checkbox is locked, and the discount choice falls
        // back to the sale's own promotion price when that price is not in the list.
        if (isStartFlashSale) {
            // กำลังอยู่ในช่วงโปรโมชัน -> flashsaleงห้แก้
            binding.checkboxSetFlashsale.isEnabled = false
            binding.checkboxSetFlashsale.alpha = 0.5f
            // set default price flashSale
            val flashSalePositionToSelect = if (listPriceDiscount.contains(mFlashSale?.promotionPriceTier?.price)) {
                listPriceDiscount.indexOf(mFlashSale?.promotionPriceTier?.price) + 0
            } else {
                0
            }
            priceDiscountSelect = listPriceDiscount.getOrNull(flashSalePositionToSelect) ?: mFlashSale?.promotionPriceTier?.price
        } else if (mFlashSale != null) {
            // For a scheduled sale, finds the label whose day count equals durationDay and selects
            // it in the duration spinner. listPromotionString must already hold the labels.
            val promotionHour = mapPromotionHourString.filter {
                it.value == mFlashSale?.durationDay
            }
            if (promotionHour.isNotEmpty()) {
                val key = promotionHour.keys.elementAtOrNull(0)
                spinnerPromotionTime.setSelection(listPromotionString.indexOf(key))
            }
        }
        canSetPromotionAfterEndFlashSale()
    }

    /**
     * Fills the duration spinner from the map keys. A selection sets durationDate unless a sale is
     * running; in that case checkEnableFlashSale replaces this adapter with a single label.
     */
    private fun bindTimePromotion() {
        listPromotionString = mapPromotionHourString.keys.toMutableList()
        val adapter = ArrayAdapter<String>(this, R.layout.spinner_item_text_black, listPromotionString)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerPromotionTime.adapter = adapter

        spinnerPromotionTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!isStartFlashSale) durationDate = mapPromotionHourString.getValue(listPromotionString[position])
            }
        }
    }

    private fun canSetPromotionUnlockTunwalai(isNovelImport: Boolean) {
        // The unlock option is shown only for imported novels.
        if (isNovelImport) {
            binding.layoutSelectUnlock.visibility = View.VISIBLE
        } else {
            binding.layoutSelectUnlock.visibility = View.GONE
        }
    }

    private fun setOnClickWithTextLength() {
        binding.seeMoreDetail.setOnClickListener {
            openPromotionRatePrice()
        }
    }

    /**
     * Recomputes the full-price tier and the discount choices for the full price at this position.
     * For example, with all prices 0, 29, 49 and 99, choosing 99 gives discounts 29 and 49, while
     * choosing 29 gives none and turns flash sale off.
     */
    private fun checkEnableFlashSale(positionListPrice: Int) {
        if (positionListPrice == -1) {
            return
        }
        //reset list
        listPriceDiscount.clear()
        priceSelect = listPrice[positionListPrice]
        priceInfo?.data?.items?.filter {
            it.price == priceSelect
        }?.let {
            if (it.isNotEmpty())
                fullPriceTierId = it[0].id
        }

        // The elvis operator binds tighter than the comparison, so this reads as it < (priceSelect
        // or 0.0), and it must also not be 0.0.
        listPriceDiscount = listAllPrice.filter {
            it < priceSelect ?: 0.0 && it != 0.0
        }.toMutableList()

        // While a sale runs, it preselects the sale's price, shows only the sale's own duration
        // and start date, keeps the checkbox checked and locks every flash sale control.
        if (isStartFlashSale) {
            when {
                mFlashSale != null -> {
                    val flashSalePositionToSelect = if (listPriceDiscount.contains(mFlashSale?.promotionPriceTier?.price)) {
                        listPriceDiscount.indexOf(mFlashSale?.promotionPriceTier?.price)
                    } else {
                        0
                    }
                    spinnerDiscountPrice.setSelection(flashSalePositionToSelect)
                    val promotionHourString = mutableListOf<String>()
                    val promotionTimeString = String.format(getString(R.string.publish_date), mFlashSale?.durationDay
                            ?: 0)
                    promotionHourString.add(promotionTimeString)
                    val adapter = ArrayAdapter<String>(this, R.layout.spinner_item_text_black, promotionHourString)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerPromotionTime.adapter = adapter
                    binding.txtStartDate.text = SharedDateUtils.format(mFlashSale?.startDateTime ?: "", "dd/MM/yyyy")
                    binding.checkboxSetFlashsale.isChecked = true
                }
                else -> {
                    binding.checkboxSetFlashsale.isChecked = false
                }
            }
            // กำลังอยู่ในช่วงโปรโมชัน
            binding.checkboxSetFlashsale.isEnabled = false
            binding.checkboxSetFlashsale.alpha = 0.5f
            spinnerDiscountPrice.isEnabled = false
            spinnerPromotionTime.isEnabled = false
            layoutAllPromotionContent.alpha = 0.5f
            spinnerDiscountPrice.isEnabled = false

        } else {
            // When cheaper tiers exist, it preselects the existing promotion price or else the
            // first entry, resolves salePriceTier for it, and enables the discount spinner only if
            // flash sale is checked.
            if (listPriceDiscount.isNotEmpty()) {
                val flashSalePositionToSelect = if (listPriceDiscount.contains(mFlashSale?.promotionPriceTier?.price)) {
                    listPriceDiscount.indexOf(mFlashSale?.promotionPriceTier?.price)
                } else {
                    0
                }
                spinnerDiscountPrice.setSelection(flashSalePositionToSelect)
                priceDiscountSelect = if (flashSalePositionToSelect == -1) listPriceDiscount[0] else listPriceDiscount[flashSalePositionToSelect]
                priceInfo?.data?.items?.filter {
                    it.price == priceDiscountSelect
                }?.let {
                    if (it.isNotEmpty()) {
                        salePriceTier = it[0].id
                    }
                }
                binding.checkboxSetFlashsale.isEnabled = true
                binding.checkboxSetFlashsale.alpha = 1f
                spinnerDiscountPrice.isEnabled = isEnableFlashSale
            } else {
                // cannot set flashsale
                binding.checkboxSetFlashsale.isChecked = false
                binding.checkboxSetFlashsale.isEnabled = false
                binding.checkboxSetFlashsale.alpha = 0.5f
                spinnerDiscountPrice.isEnabled = false
                spinnerPromotionTime.isEnabled = false
                layoutAllPromotionContent.alpha = 0.5f
                spinnerDiscountPrice.isEnabled = false
            }
        }
        // The adapter is null until bindPriceInfo creates it. Once created, it is refilled with
        // the new list on each call.
        adapterDiscountPrice?.clear()
        adapterDiscountPrice?.addAll(listPriceDiscount)
        adapterDiscountPrice?.notifyDataSetChanged()

    }

    private fun canSetPromotionAfterEndFlashSale() {
        // Applies only when there is no current sale and the detail gives a next-available date.
        // If CountdownController says a sale cannot be set yet, it shows that date and hides the
        // setup layout.
        if (mFlashSale == null && mChapterDetailInfo?.nextAvailableFlashSale?.isNotEmpty() == true) { //  can set flashSale after endFlashSale
            val canSet = CountdownController().canSetFlashSale(mChapterDetailInfo?.nextAvailableFlashSale
                    ?: "")
            if (!canSet) {
                binding.layoutFlashSaleStatus.visibility = View.VISIBLE
                binding.txtEditFlashSale.visibility = View.GONE
                binding.textViewFlashSalePromotion.text = "คุณสามารถกำหนด flash sale ได้อีกครั้งในวันที่ ${SharedDateUtils.format(mChapterDetailInfo?.nextAvailableFlashSale
                        ?: "", "dd/MM/yyyy")}"
                enableFlashSaleLayout(false)
            }
        }
    }

    /**
     * Passing false hides only the setup layout. Passing true shows it, hides the status panel,
     * checks the checkbox (whose listener also sets isEnableFlashSale) and enables the controls.
     */
    private fun enableFlashSaleLayout(isEnable: Boolean) {
        if (!isEnable) {
            binding.layoutSetPromotion.visibility = View.GONE
        } else {
            binding.layoutSetPromotion.visibility = View.VISIBLE
            binding.layoutFlashSaleStatus.visibility = View.GONE

            binding.checkboxSetFlashsale.isChecked = true
            spinnerDiscountPrice.isEnabled = true
            spinnerPromotionTime.isEnabled = true
            layoutSelectStartTime.isEnabled = true
            layoutAllPromotionContent.alpha = 1f

        }
    }


    private fun publishEBook() {
        // An enabled flash sale needs a start date before anything is sent.
        if (isEnableFlashSale && selectedDate == null) {
            Toast.makeText(this, "กรุณาเพิ่มวันที่เผยแพร่", Toast.LENGTH_LONG).show()
            return
        }
        translucentLoading.show()
        // The flash sale is sent only when checked: the start converted to the default zone and
        // formatted for the server, the duration or 1, and the sale tier id or 0.
        val flashSaleEbookInfo = if (isEnableFlashSale) {
            FlashSaleInfo(DateTimeUtils.getServerDateTime(selectedDate?.getUtcToZoneDefault()) ?: "", durationDate
                    ?: 1, salePriceTier ?: 0)
        } else null

        // An already published book is updated; any other book is published. Either success then
        // calls republishEbook, and the activity finishes once that call succeeds.
        when (mChapterDetailInfo?.isPublish) {
            true -> {
                //Update
                val updateFlashSaleEBook = EBookPublicInfo(sampleChapterCount, isUnlockTunwalaiChapter, isCoinDiscount, fullPriceTierId
                        ?: 0, flashSaleEbookInfo)
                EbookWriterAPI.getInstance().updateFlashSaleEBook(userInfoModel?.authorizeModel?.melnevexNumericId
                        ?: "0", eBookId ?: 0, updateFlashSaleEBook, object : IRequestListener<BaseMyEBookInfo> {
                    override fun onComplete(result: BaseMyEBookInfo) {
                        republishEbook()
                        setResult(Activity.RESULT_OK)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(this@SetPromotionEBookActivity, errorInfo)
                    }
                })
            }
            else -> {
                val dataPost = EBookPublicInfo(sampleChapterCount, isUnlockTunwalaiChapter, isCoinDiscount, fullPriceTierId
                        ?: 0, flashSaleEbookInfo)
                // This path requires userInfoModel and its authorizeModel; a null userInfoModel
                // throws here, unlike the update path, which sends "0".
                EbookWriterAPI.getInstance().publishEBook(userInfoModel!!.authorizeModel.melnevexNumericId,
                        eBookId ?: 0, dataPost, object : IRequestListener<BaseMyEBookInfo> {
                    override fun onComplete(result: BaseMyEBookInfo) {
                        // RESULT_OK is set as soon as the publish succeeds. The activity closes
                        // only when republishEbook succeeds; on its error the screen stays open
                        // with the result already set.
                        republishEbook()
                        setResult(Activity.RESULT_OK)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(this@SetPromotionEBookActivity, errorInfo)
                    }
                })
            }
        }

    }

    /**
     * On success it closes the screen and then sends a "publish_ebook" analytics event. That code
     * still runs after finish() because finish() does not end this method. Missing ids fall back
     * to empty strings or 0, and a missing content type falls back to "novel".
     */
    private fun republishEbook() {
        EbookWriterAPI.getInstance().rePublishEBook(userInfoModel?.authorizeModel?.melnevexNumericId
                ?: "0", eBookId ?: 0, object : IRequestListener<BaseUpdateChapterInfo> {
            override fun onComplete(result: BaseUpdateChapterInfo) {
                translucentLoading.dismiss()
                finish()
                //tracking amplitude
                val ebookDetail = result.data
                val publishEbookEvent = AmplitudeTrackingController.AmplitudePublishEbook(eBookId?.toString()
                        ?: "", writerUserId = UserStorage.getMelnevexIdOrNull()
                        ?: "", category = ebookDetail.groupId, contentType = ebookDetail.contentType
                        ?: "novel", storyId = ebookDetail.storyId?.toString() ?: "", fullPrice = ebookDetail.fullPrice.price.toInt(),
                        numberOfPage = ebookDetail.numberOfPage?.toInt()
                        ?: 0, fileType = "model segment")
                AmplitudeTrackingController.trackEvent("publish_ebook", publishEbookEvent.toJSONObject())
            }

            override fun onError(errorInfo: ErrorInfo) {
                translucentLoading.dismiss()
                DialogUtil.showErrorMessage(this@SetPromotionEBookActivity, errorInfo)
            }
        })
    }

    /**
     * Opens the price detail screen with the chosen full price. With flash sale on, it also sends
     * the chosen discount and only the discounts below it; for example, discounts 29 and 49 with
     * 49 chosen send just 29. With flash sale off, it sends every discount choice.
     */
    private fun openPromotionRatePrice() {
        val intent = Intent(this, PromotionPriceDetailActivity::class.java)
        val dataPrice = listPriceDiscount.toDoubleArray()

        intent.putExtra("selectPrice", priceSelect)
        if (isEnableFlashSale) {
            intent.putExtra("flashSale", priceDiscountSelect)
            val data: MutableList<Double> = mutableListOf()
            dataPrice.forEach {
                if (it < priceDiscountSelect ?: 0.0) {
                    data.add(it)
                }
            }
            intent.putExtra("listData", data.toDoubleArray())
        } else intent.putExtra("listData", dataPrice)
        startActivity(intent)
    }
}
