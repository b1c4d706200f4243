/*
 * Shows a bottom sheet that lets the reader unlock a locked chapter with coins, with a key, or as
 * a whole-package purchase, and passes the outcome to the host. onCreate reads the story id,
 * chapter id and chapter info from the arguments. onViewCreated then starts the price and paywall
 * requests and observes the reader, balance, unlocker and paywall view models, each of which fills
 * part of the sheet. Picking a radio option copies a PurchaseData into purchaseData, and the
 * unlock button hands it to the unlocker view model, whose purchaseResult flow ends in a success
 * callback and dismissal or in error handling. An early-access countdown keeps the key option
 * disabled until it runs out.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.InsufficientCoinException
import com.melnevex.shared.models.exception.InsufficientKeyException
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogUnlockChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.reader.ChapterUnlockerViewModel
import com.melnevex.tunwalai.android.flow.reader.paywall.PaywallViewModel
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import utils.NumberFormatUtils
import com.melnevex.shared.models.R as SharedR

class UnlockChapterDialogFragment : UnlockerBottomSheetDialogFragment() {

    private lateinit var binding: DialogUnlockChapterBinding

    /**
     * Set only by the radio group listener in onViewCreated and read when the unlock button is
     * pressed and on purchase success; it stays null until the user picks an option.
     */
    internal var purchaseData: PurchaseData? = null
    /**
     * Filled by setupPurchaseWithPackageView, and only when the paywall reports more than one
     * chapter; otherwise it keeps its previous value.
     */
    internal var purchasePackageInfo: PurchasePackageInfo? = null

    /**
     * Scoped to the parent fragment when there is one, so a host fragment and this sheet share the
     * same paywall state; without a parent it lives with this dialog.
     */
    private val paywallViewModel: PaywallViewModel by viewModels(ownerProducer = { parentFragment ?: this })
    /**
     * Scoped to this dialog, so the balance it exposes is not shared with the reader screen.
     */
    private val balanceViewModel: BalanceViewModel by viewModels()
    /**
     * Activity-scoped, so story detail, current chapter, orientation and comment count come from
     * the same instance the reader uses.
     */
    private val readerViewModel: NovelReaderViewModel by activityViewModels()
    internal val unlockerViewModel: ChapterUnlockerViewModel by viewModels(
        factoryProducer = { ChapterUnlockerViewModel.Factory() }
    )
    /**
     * Lazy, so the runnable is only built when an early-access countdown starts or when
     * onDestroyView stops it.
     */
    private val earlyAccessCountDownRunnable: CountdownRunnable by lazy { CountdownRunnable() }

    /**
     * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException.
     */
    private var storyId: String by Delegates.notNull()
    private var chapterId: String by Delegates.notNull()
    internal var purchaseChapterInfo: PurchaseChapterInfo by Delegates.notNull()
    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Notified on cancel through onCancel and on purchase success with the chosen price and
     * support type.
     */
    interface OnPurchaseListener {
        fun onPurchaseSuccess(amount: Int, supportType: SupportType)
        fun cancel()
    }

    /**
     * Receives one of the ITEM_ constants from the companion when a bottom bar control is tapped.
     */
    interface OnBottomBarListener {
        fun onEventItem(item: Int)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The first listener found wins: the activity is checked before the target fragment, which
        // is checked before the parent fragment; if none implements the interface, the cancel is
        // not reported.
        val onPurchaseListener = activity as? OnPurchaseListener
            ?: targetFragment as? OnPurchaseListener
            ?: parentFragment as? OnPurchaseListener
        onPurchaseListener?.cancel()
    }

    @SuppressLint("SetTextI18n")
    private fun setupPurchaseWithPackageView(info: PaywallInfo) {
        // A package of a single chapter offers nothing beyond the single-chapter options, so the
        // whole group is hidden and the rest of the method is skipped.
        binding.groupUnlockAllChapter.visibility =
            if (info.chapterCount > 1) View.VISIBLE else View.GONE
        if (binding.groupUnlockAllChapter.visibility == View.GONE) return

        // Kept as a field so later code can read the package terms without the PaywallInfo.
        purchasePackageInfo = PurchasePackageInfo(
            info.coinBeforeDiscount,
            info.discountPercent,
            info.chapterCount
        )
        binding.textViewUnlockAllChapter.text = getString(
            R.string.text_unlock_all_chapter,
            NumberUtils.getNumberFormat(info.chapterCount)
        )

        // The badge only appears for a positive discount; for example, a discountPercent of 20
        // gives a text like -20%.
        binding.textViewTunMaomaoDiscountPercent.visibility =
            if (info.discountPercent > 0) View.VISIBLE else View.GONE
        if (binding.textViewTunMaomaoDiscountPercent.visibility == View.VISIBLE) {
            binding.textViewTunMaomaoDiscountPercent.text =
                "-" + NumberUtils.getNumberFormat(info.discountPercent) + "%"
        }

        binding.textViewTunMaomaoDiscountPrice.text =
            NumberUtils.getNumberFormat(info.coinAfterDiscount)

        // The full price is only shown when the two prices differ; with 100 before and 80 after,
        // the sheet shows 80 as the price and 100 gray and struck through beside it.
        binding.textViewTunMaomaoFullPrice.visibility =
            if (info.coinAfterDiscount != info.coinBeforeDiscount) View.VISIBLE else View.GONE
        if (info.coinAfterDiscount != info.coinBeforeDiscount) {
            // Original price shown gray and struck through
            val fullPrice = SpannableStringBuilder()
            fullPrice.append(NumberUtils.getNumberFormat(info.coinBeforeDiscount))
            // Both spans cover the whole text, from 0 to its length.
            fullPrice.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), SharedR.color.colorTextGray)
                ),
                0,
                fullPrice.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            fullPrice.setSpan(
                StrikethroughSpan(),
                0,
                fullPrice.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.textViewTunMaomaoFullPrice.text = fullPrice
        }
    }

    /**
     * Read from AppConfig on every access rather than cached, so each use sees the current value.
     */
    private val melnevexId: String
        get() = AppConfig.getInstance().getMelnevexId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each missing argument fails fast with IllegalStateException from error(); getBundle
        // writes all three keys, and newInstance passes "" for a null chapterId, so that path
        // never hits the chapterId error.
        val arguments = arguments ?: error("information required.")
        storyId = arguments.getString(STORY_ID) ?: error("storyId required.")
        chapterId = arguments.getString(CHAPTER_ID) ?: error("chapterId required.")
        purchaseChapterInfo =
            arguments.getParcelable(PURCHASE_CHAPTER_INFO) ?: error("purchaseChapterInfo required.")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.run {
            isDraggable = false
            val displayMetrics = requireActivity().resources.displayMetrics
            setPeekHeight(displayMetrics.heightPixels.toFloat().toInt(), true)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUnlockChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUiWithOrientation()
        setupCommentView()

        // Adjust, donate and comment leave the sheet open; only previous and next dismiss it
        // before notifying.
        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            val onBottomBarListener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            onBottomBarListener?.onEventItem(ITEM_ADJUST)
        }

        binding.layoutChapterBottomBar.clDonate.setOnClickListener {
            val onBottomBarListener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            onBottomBarListener?.onEventItem(ITEM_DONATE)
        }

        binding.layoutChapterBottomBar.clComment.setOnClickListener {
            val onBottomBarListener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            onBottomBarListener?.onEventItem(ITEM_COMMENT)
        }

        // Dismisses before notifying so the sheet is closing while the listener moves to another
        // chapter.
        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            dismiss()
            val onBottomBarListener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            onBottomBarListener?.onEventItem(ITEM_PREVIOUS)
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            dismiss()
            val onBottomBarListener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            onBottomBarListener?.onEventItem(ITEM_NEXT)
        }

        // Any checked option enables the unlock button, since purchaseData now holds that option's
        // price and type; an id matching none of the three branches leaves purchaseData unchanged.
        binding.layoutRootUnlockChapter.setOnCheckedChangeListener(object :
            ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(radioGroup: ConstraintRadioGroup, checkedId: Int) {
                when (checkedId) {
                    binding.unlockWithCoin.id -> purchaseData = unlockerViewModel.coinPurchaseData
                    binding.unlockWithKey.id -> purchaseData = unlockerViewModel.keyPurchaseData
                    binding.unlockAllChapter.id -> purchaseData =
                        paywallViewModel.packagePurchaseData
                }
                binding.buttonUnlock.isEnabled = true
            }
        })

        // The result arrives through paywallViewModel.paywall, observed further down, which fills
        // the package option.
        paywallViewModel.getPaywall(melnevexId, storyId)

        // The !! throws if the story detail is null; a null subject is shown as "-" and a null
        // writer as an empty string by setupStoryView.
        readerViewModel.storyDetailModel.observe(viewLifecycleOwner) {
            setupStoryView(
                subject = it!!.subject ?: "-",
                thumbnail = it!!.imageUrl,
                writer = it!!.writer?.displayName
            )

            // Runs after the click listeners above are set; setOnClickListener makes a view
            // clickable, so the isClickable=false written here would be undone if the order were
            // reversed.
            checkDisableControl(it)
        }

        readerViewModel.currentChapter.observe(viewLifecycleOwner) {
            setupStoryChapterView(it?.name)
        }

        balanceViewModel.balance.observe(viewLifecycleOwner) { setupBalanceView(it) }

        // The request is made before observing, and LiveData delivers its latest value on observe,
        // so a price that arrives early is not missed.
        unlockerViewModel.getPriceChapter(chapterId)
        unlockerViewModel.chapterPrice.observe(viewLifecycleOwner) { setupPurchaseView(it) }
        // A price failure hides the loading state and the whole sheet content, then shows the
        // error sheet, whose confirm button dismisses this dialog.
        unlockerViewModel.getChapterPriceFailed.observe(viewLifecycleOwner) {
            binding.layoutProgressLoading.gone()
            binding.root.gone()
            showErrorMessage(it) { dismiss() }
        }
        paywallViewModel.paywall.observe(viewLifecycleOwner) {
            setupPurchaseWithPackageView(it)
        }

        // Runs in the fragment's lifecycleScope rather than the view's, so collection stops when
        // the fragment is destroyed, not when its view is.
        lifecycleScope.launch {
            unlockerViewModel.purchaseResult.collect { result ->
                when (result) {
                    is Result.Success -> {
                        val onPurchaseListener = activity as? OnPurchaseListener
                            ?: targetFragment as? OnPurchaseListener
                            ?: parentFragment as? OnPurchaseListener
                        // With no option selected, purchaseData is null and the success callback
                        // is skipped, but the sheet is still dismissed.
                        purchaseData?.let {
                            onPurchaseListener?.onPurchaseSuccess(it.price, it.supportType)
                        }
                        dismiss()
                    }
                    is Result.Error -> onPurchaseError(result.throwable)
                    else -> Unit
                }
            }
        }

    }

    private fun setupUiWithOrientation() {
        // Only HORIZONTAL gets left and right arrows; any other value, null included, gets up and
        // down arrows.
        if (readerViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            Glide.with(this@UnlockChapterDialogFragment)
                .load(R.drawable.ic_arrow_right)
                .into(binding.layoutChapterBottomBar.imageViewNext)

            Glide.with(this@UnlockChapterDialogFragment)
                .load(R.drawable.ic_arrow_left)
                .into(binding.layoutChapterBottomBar.imageViewPrevious)
        } else {
            Glide.with(this@UnlockChapterDialogFragment)
                .load(R.drawable.ic_arrow_down_black)
                .into(binding.layoutChapterBottomBar.imageViewNext)

            Glide.with(this@UnlockChapterDialogFragment)
                .load(R.drawable.ic_arrow_up)
                .into(binding.layoutChapterBottomBar.imageViewPrevious)
        }
    }

    /**
     * Key and coin shortfalls send the user to get more, through the activities screen or the
     * top-up store, and re-enable the button after a delay; any other error shows the error sheet,
     * and the button is re-enabled only when the user confirms it.
     */
    internal fun onPurchaseError(throwable: Throwable) {
        when (throwable) {
            is InsufficientKeyException -> {
                startActivity(Intent(requireContext(), TunwalaiActivitiesActivity::class.java))
                postEnablePurchase()
            }
            is InsufficientCoinException -> {
                TopUpStoreBottomSheet.newInstance(0).show(
                    childFragmentManager,
                    "TopUpStoreBottomSheet"
                )
                postEnablePurchase()
            }
            else -> showErrorMessage(throwable)
        }
    }

    /**
     * A null name hides the chapter name view instead of showing empty text.
     */
    private fun setupStoryChapterView(chapterName: String?) {
        binding.chapterUnlockerInfo.textViewChapterName.visibility =
            if (chapterName != null) View.VISIBLE else View.GONE
        binding.chapterUnlockerInfo.textViewChapterName.text = chapterName
    }

    /**
     * Waits 1000 ms before re-enabling, and only if checkedRadioButtonId differs from -1, so the
     * button is not turned back on while no option is selected.
     */
    private fun postEnablePurchase() {
        binding.buttonUnlock.postDelayed({
            if (binding.layoutRootUnlockChapter.checkedRadioButtonId != -1) {
                binding.buttonUnlock.isEnabled = true
            }
        }, 1000)
    }

    /**
     * The optional block runs after the button is re-enabled on confirm; the sheet is shown on the
     * activity's fragment manager, not this dialog's child manager.
     */
    private fun showErrorMessage(throwable: Throwable, block: (() -> Unit)? = null) {
        binding.progressLoading.gone()
        val errorSheetFragment = ErrorBottomSheetDialogFragment.newInstance(
            title = getString(R.string.text_error_dialog_title),
            description = throwable.message
        )
        errorSheetFragment.setOnButtonConfirmClickListener(object :
            ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
            override fun onClick() {
                binding.buttonUnlock.isEnabled = true
                block?.invoke()
            }
        })
        errorSheetFragment.show(requireActivity().supportFragmentManager)
    }


    /**
     * Stops the countdown before the view goes so onTick and onFinish no longer post work that
     * reads binding.
     */
    override fun onDestroyView() {
        earlyAccessCountDownRunnable.stop()
        super.onDestroyView()
    }

    private fun setupCommentView() {
        // The count badge is hidden for zero or less; the text is still set either way.
        readerViewModel.commentsCount.observe(viewLifecycleOwner, { commentCount ->
            binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility =
                if (commentCount > 0) View.VISIBLE else View.GONE
            binding.layoutChapterBottomBar.textViewFooterCommentCount.text =
                Util.getCommarFormat(commentCount)
        })
    }

    private fun setupStoryView(
        subject: String,
        thumbnail: String?,
        writer: String?
    ) {
        // The image is center cropped and then rounded to 12 dp corners; a failed load shows the
        // placeholder drawable.
        Glide.with(this)
            .load(thumbnail)
            .error(R.drawable.ic_place_holder)
            .transform(CenterCrop(), RoundedCorners(NumberFormatUtils.toDp(requireContext(), 12)))
            .into(binding.chapterUnlockerInfo.imageViewStory)
        binding.chapterUnlockerInfo.textViewStoryName.text = subject
        binding.chapterUnlockerInfo.textViewWriterName.text = writer ?: ""
    }

    private fun setupPurchaseWithCoinView(amount: Int, code: String?) {
        binding.textViewUnlockCoin.text = NumberUtils.getNumberFormat(amount)
        binding.unlockWithCoin.visible()
    }

    private fun setupPurchaseWithKeyView(amount: Int, code: String? = null) {
        binding.textViewUnlockKey.text = NumberUtils.getNumberFormat(amount)
        binding.unlockWithKey.visible()
    }

    /**
     * With an end time 90,000 ms away, the text starts from that duration, the countdown ticks it
     * down, the key option stays disabled and the early-access layout is visible until onFinish.
     */
    private fun setupPurchaseWithEarlyAccessView(amount: Int, timeInterval: Long) {
        val displayEarlyAccessDuration = DateUtils.getDisplayEarlyAccessDuration(timeInterval)

        binding.textViewEarlyAccessCountdownTime.text =
            getEarlyAccessTextSpanned(displayEarlyAccessDuration)

        earlyAccessCountDownRunnable.millisUntilFinished = timeInterval
        // If the view has no handler yet, the method returns here, before the key option is
        // disabled and the early-access layout is shown.
        earlyAccessCountDownRunnable.start(view?.handler ?: return, object :
            CountdownRunnable.OnActionListener {
            override fun onTick(millisUntilFinished: Long) {
                binding.textViewEarlyAccessCountdownTime.text =
                    getEarlyAccessTextSpanned(DateUtils.getDisplayEarlyAccessDuration(millisUntilFinished))
            }

            // On expiry the key price is set again, the early-access layout fades out over 150 ms,
            // and the key option is enabled.
            override fun onFinish() {
                earlyAccessCountDownRunnable.stop()
                setupPurchaseWithKeyView(amount)
                val transitionSet = TransitionSet()
                    .addTransition(Fade(Fade.OUT))
                    .addTarget(binding.layoutEarlyAccess).setDuration(150)
                TransitionManager.beginDelayedTransition(
                    binding.layoutRootUnlockChapter,
                    transitionSet
                )
                binding.layoutEarlyAccess.gone()
                binding.unlockWithKey.isEnabled = true
            }
        })
        binding.unlockWithKey.isEnabled = false
        binding.layoutEarlyAccess.visible()
    }

    /**
     * Only the first occurrence of formattedTime in the formatted string is colored brown.
     */
    private fun getEarlyAccessTextSpanned(formattedTime: String): Spanned {
        val input = getString(R.string.text_reader_early_access_countdown, formattedTime)
        val startIndexOf = input.indexOf(formattedTime)
        val spannableString = SpannableStringBuilder(input)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    SharedR.color.colorTextBrown
                )
            ),
            startIndexOf,
            startIndexOf + formattedTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    /**
     * The coin and key options are made visible here and then narrowed: the key option is hidden
     * in the else branch below, and the coin option is left visible but untouched when coin data
     * is null or unavailable.
     */
    private fun setupPurchaseView(purchase: PurchaseOptionsInfo) {
        binding.textViewUnlockCurrentChapter.visible()
        binding.unlockWithCoin.visible()
        binding.unlockWithKey.visible()
        binding.layoutProgressLoading.gone()

        // price!! throws if an available coin option has no price.
        purchase.coin?.let {
            it.takeIf { coin -> coin.isAvailable }?.let { coin ->
                setupPurchaseWithCoinView(coin.price!!, coin.code)
                binding.textViewUnlockCoinTitle.text =
                    getString(R.string.text_unlock_chapter_buy_now)
            }
        }

        val key = purchase.key
        if (key?.isAvailable != null) {
            setupPurchaseWithKeyView(key.price!!, key.code)

            // The early-access countdown only starts when the end time is still in the future; a
            // past or missing end date gives 0 or less, and the key option stays as set above.
            if (purchase.earlyAccessEndDateUtc != null) {
                val timeInterval =
                    purchase.earlyAccessEndDate?.getTime()?.minus(System.currentTimeMillis()) ?: 0L
                if (timeInterval > 0) setupPurchaseWithEarlyAccessView(
                    key.price!!,
                    timeInterval
                )
            }
        } else {
            binding.unlockWithKey.gone()
        }

        // Disabling first prevents repeat taps while checkBeforePerformPurchase runs; the success,
        // error and confirm paths turn it back on or dismiss the sheet.
        binding.buttonUnlock.setOnClickListener {
            binding.buttonUnlock.isEnabled = false
            unlockerViewModel.checkBeforePerformPurchase(storyId, chapterId, purchaseData)
        }

    }

    private fun setupBalanceView(balance: UserBalanceInfo) {
        binding.textViewCoinBalance.text = balance.coinAmountText
        // Tapping the balance opens the top-up store as a child sheet of this dialog, the same
        // sheet used on a coin shortfall.
        binding.layoutCoinBalance.setOnClickListener {
            TopUpStoreBottomSheet.newInstance(0).show(
                childFragmentManager,
                "TopUpStoreBottomSheet"
            )
        }
    }

    /**
     * Nothing changes when the story has no chapter list; otherwise the end matching chapterId is
     * grayed and made unclickable.
     */
    private fun checkDisableControl(storyDetail: StoryDetailModel) {
        storyDetail.listChaptersModel?.items?.let { chapterList ->

            val isFirstChapter = chapterId == chapterList.first().id
            val isFinalChapter = chapterId == chapterList.last().id

            if (isFirstChapter) {
                binding.layoutChapterBottomBar.apply {
                    imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorDrawableTintGray
                        )
                    )

                    textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorDrawableTintGray
                        )
                    )

                    imageViewNext.setColorFilter(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    textViewNext.setTextColor(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    clPrevious.isClickable = false
                    clNext.isClickable = true
                }
            } else if (isFinalChapter) {
                binding.layoutChapterBottomBar.apply {
                    imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorDrawableTintGray
                        )
                    )

                    textViewNext.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorDrawableTintGray
                        )
                    )

                    imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    textViewPrevious.setTextColor(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    clNext.isClickable = false
                    clPrevious.isClickable = true
                }
            } else {
                binding.layoutChapterBottomBar.apply {
                    imageViewNext.setColorFilter(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    textViewNext.setTextColor(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    textViewPrevious.setTextColor(
                        ContextCompat.getColor(requireContext(), SharedR.color.colorGray900)
                    )

                    clNext.isClickable = true
                    clPrevious.isClickable = true
                }
            }

        }
    }

    /**
     * Used by DialogFragment when it builds the dialog, so the sheet gets the app's bottom sheet
     * style.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * price and supportType are what onPurchaseSuccess reports, and the whole value is passed to
     * checkBeforePerformPurchase.
     */
    data class PurchaseData(
        val supportType: SupportType,
        val price: Int,
        val code: String?
    )

    companion object {

        /**
         * Values passed to OnBottomBarListener.onEventItem to say which bottom bar control was
         * tapped.
         */
        const val ITEM_COMMENT = 0
        const val ITEM_DONATE = 1
        const val ITEM_ADJUST = 2
        const val ITEM_PREVIOUS = 3
        const val ITEM_NEXT = 4

        /**
         * Private keys, so getBundle is the only way outside this class to build arguments that
         * onCreate can read.
         */
        private const val STORY_ID = "storyId"
        private const val CHAPTER_ID = "chapterId"
        private const val PURCHASE_CHAPTER_INFO = "chapterInfo"

        fun getBundle(
            storyId: String,
            chapterId: String,
            infoModel: PurchaseChapterInfo
        ): Bundle {
            return Bundle().apply {
                putString(STORY_ID, storyId)
                putString(CHAPTER_ID, chapterId)
                putParcelable(PURCHASE_CHAPTER_INFO, infoModel)
            }
        }

        /**
         * Builds the dialog when only the ids are known: the story name is left empty and the
         * quantity is -1. A null chapterId is passed as "". The dialog reads the signed-in user
         * itself, so userId is not read, and the writer is left unknown. A Fragment listener becomes
         * the target fragment; an activity listener is found as the host.
         */
        fun newInstance(
            chapterId: String?,
            storyId: String,
            userId: String?,
            listener: OnBottomBarListener
        ): UnlockChapterDialogFragment {
            return UnlockChapterDialogFragment().apply {
                arguments = getBundle(
                    storyId,
                    chapterId ?: "",
                    PurchaseChapterInfo(
                        storyId = storyId,
                        chapterId = chapterId,
                        storyName = "",
                        qty = -1,
                        writerUserId = null,
                        category = 0,
                        isBookCompleted = null,
                        isCoinOnly = null,
                        isEarlyAccess = null
                    )
                )
                // The same target fragment is also tried for OnPurchaseListener on cancel and on
                // success, after the activity.
                if (listener is Fragment) setTargetFragment(listener, 0)
            }
        }
    }
}
