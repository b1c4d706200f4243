package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.google.android.material.snackbar.Snackbar
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.Single
import org.json.JSONObject

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {

        fun newInstance(position: Int, containAds: Boolean): Fragment =
            ChatReaderFragment().apply {
                // The keys "position" and "count_ads" must match the ones read back from
                // arguments.
                arguments = Bundle().apply {
                    putInt("position", position)
                    putBoolean("count_ads", containAds)
                }
            }
    }

    private var mStoryDetailModel: StoryDetailModel? = null
    private var mChapterModel: ChapterModel? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? =
        null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    private fun performPurchase(
        single: Single<ApiResult<BooleanModel>>,
        isKeyType: Boolean,
        price: Int
    ) {

        single
            .doOnSubscribe {

                // Registering the subscription lets the fragment's composite dispose an in-flight
                // purchase along with its other calls.
                compositeDisposable.add(it)
            }
            .subscribeWithResult {

                // Only a success leads anywhere. A failure is read and then dropped, with no
                // message to the user.
                when {

                    it.isSuccess -> onApiSuccess(it.getOrThrow(), isKeyType, price)

                    else -> {

                        it.exceptionOrNull()
                    }
                }
            }
    }

    private fun checkInSufficient(
        key: PurchasePriceInfo?,
        coin: PurchasePriceInfo?,
        chapterId: String,
        chapterNo: String,
        purchaseOptions: PurchaseOptionsInfo?
    ) {

        val userInfo = AppConfig.getInstance().userInfoModel ?: return

        val keyAmount = userInfo.balanceModel.keyInfo.keyRemain
        val priceKey = key?.price ?: 0

        // A null value from isKey is treated as false, which sends the purchase to the coin check.
        if (mViewModel.isKey().value == true) {

            // The key path is taken only when a key price exists and there is no early-access end
            // date. Otherwise the chapter falls back to the coin check.
            if (key != null && purchaseOptions?.earlyAccessEndDateUtc.isNullOrEmpty()) {

                // Keys are spent only when the user holds at least one key and enough to cover the
                // price. A missing key price counts as 0.
                if (keyAmount > 0 && keyAmount >= priceKey) {

                    key.code?.let { code ->

                        purchaseAutoChapter(
                            price = priceKey,
                            code = code,
                            chapterId = chapterId,
                            isKeyType = true
                        )
                    }
                } else if (keyAmount < priceKey) {

                    checkCoinInSufficient(
                        coin,
                        chapterId,
                        chapterNo
                    )
                }
            } else {

                checkCoinInSufficient(
                    coin,
                    chapterId,
                    chapterNo
                )
            }
        } else {

            checkCoinInSufficient(
                coin,
                chapterId,
                chapterNo
            )
        }
    }

    private fun checkCoinInSufficient(
        coin: PurchasePriceInfo?,
        chapterId: String,
        chapterNo: String
    ) {

        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        val coinAmount = userInfo.balanceModel.totalCoin
        val amount = coin?.price ?: 0

        // A missing coin price counts as 0, so the check passes. The unlock dialog is dismissed,
        // but no purchase starts unless a coin code is present.
        if (coinAmount >= amount) {

            unlockChapterDialog?.dismiss()
            coin?.code?.let {

                purchaseAutoChapter(
                    price = amount,
                    code = it,
                    chapterId = chapterId,
                    isKeyType = false
                )
            }
        } else {

            showUnlockDialogChapter(chapterNo, chapterId)
            // The alert is posted to the main looper 500 ms later, so it is shown only after
            // showUnlockDialogChapter has already been called.
            Handler(Looper.getMainLooper()).postDelayed({
                val dialog = AlertCoinInsufficientBottomSheet()
                dialog.setListener(object : AlertCoinInsufficientBottomSheet.Listener {
                    override fun onCoinInsufficient() {
                    }
                })

                dialog.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
            }, 500)
        }
    }

    private fun getPriceChapter(
        chapterId: String,
        chapterNo: String
    ) {

        MemberAPI.apiService.getChapterPrice(
            "TUNWALAI_222",
            AppConfig.getInstance().getMelnevexId(),
            chapterId
        )
            .map {

                it.chapterPriceMapper()
            }
            .doOnSubscribe {

                compositeDisposable.add(it)
            }
            .subscribeWithResult {

                when {

                    it.isSuccess -> {

                        // The mapped price object supplies both prices and is also passed as the
                        // purchase options.
                        it.getOrThrow().run {

                            checkInSufficient(
                                key,
                                coin,
                                chapterId,
                                chapterNo,
                                this
                            )
                        }
                    }
                }

                when {

                    it.exceptionOrNull() != null -> {

                        Log.i("", "")
                    }
                }
            }
    }

    fun initSnackBar(
        message: String = getString(
            R.string.text_auto_purchase_key_success,
            0
        )
    ) {

        // The text is left empty because the message comes from the custom view added below. The
        // 2000 is read as a duration in milliseconds.
        val snackbar = Snackbar.make(
            binding.rootView,
            "",
            2000
        ).apply {

            this.view.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.container_snackbar
                )
        }

        val customView = layoutInflater.inflate(
            R.layout.layout_snackbar_complete_thread,
            null
        )
        customView.findViewById<TextView>(R.id.text_view_message_snack).text = message

        customView.findViewById<ImageView>(R.id.imv_close_snack).run {

            // The close icon is hidden, so its dismiss listener runs only if the icon is made
            // visible again.
            this.visibility = View.GONE
            this.setOnClickListener {

                snackbar.dismiss()
            }
        }

        with(snackbar.view as Snackbar.SnackbarLayout) {

            // Index 0 puts the custom layout before the Snackbar's own content.
            addView(
                customView,
                0
            )
        }

        snackbar.show()
    }

    fun trackPurchaseSucceededAutoPurchased(
        priceType: SupportType,
        price: Int
    ) {

        // Missing story or chapter fields are sent as empty strings, 0 or false rather than being
        // left out.
        AmplitudeTrackingController
            .trackEvent(
                "purchase_chapter",
                AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                    priceType = priceType.type,
                    chapterId = mChapterModel?.id.orEmpty(),
                    chapterNo = mSelectedPosition,
                    priceCoin = price,
                    contentUuid = mStoryDetailModel?.id.orEmpty(),
                    writerIdNumber = mStoryDetailModel?.writer?.melnevexNumericId.orEmpty(),
                    contentType = AppsflyerTrackingController.ContentType.CHAT.type,
                    contentGroupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
                    isCompletedContent = mStoryDetailModel?.isEnd ?: false,
                    isOnlyCoin = mChapterModel?.isOnlyCoin ?: false,
                    isNovelSuspended = mChapterModel?.isShowEarlyAccess ?: false,
                    isFromAutoPurchase = mViewModel._autoPurchase.value ?: false
                ).toJSONObject()
            )

        // Revenue is recorded only for coin purchases; key purchases are tracked as events only.
        if (priceType == SupportType.COIN) {

            val revenue = JSONObject()
            revenue.put(
                "content_type",
                "chapter"
            )

            // Revenue is logged in units of 100 coins, scaled by 0.96. For example, a price of 500
            // gives 500 / 100.00 * 0.96 = 4.8.
            val revenueEvent = Revenue()
                .setProductId("chapter_" + mChapterModel?.id)
                .setPrice((price / 100.00) * 0.96)
                .setEventProperties(revenue)
                .setQuantity(1)
            Amplitude.getInstance().logRevenueV2(revenueEvent)
        }
    }

    enum class ChatState {
        Loading,
        Success,
        Error
    }

    override fun saveThisChapterToHistory() {
    }

    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        // The listener is kept so it can be used for the schedule dialog, and it is also applied
        // at once if that dialog already exists.
        this.scheduleListener = event
        scheduleChapterDialog?.setListener(event)
    }


    private fun trackBannerAdToFirebase(info: ContentAdsInfo) {
    }

    private fun setSampleMessageBlur() {

    }
    private fun showToolbar() {

    }


}
