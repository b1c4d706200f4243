/*
 * Binds the download, delete, edit-mode and pricing-badge parts of a chapter row in a
 * RecyclerView, reading state from the open chapterItem field. Taps never change data here; they
 * post ChapterAction or CallEditMode events on the default EventBus. Display changes only on
 * explicit calls: setupStatusDownload for download state, setupPriceFlag to pick purchaseType and
 * badge fields, then checkStateEdit or showPurchaseType to apply visibility. An early-access
 * countdown re-runs setupPriceFlag as it ticks and is stopped when the row leaves the window.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.widget.PricingBadgeView

import java.time.Instant

import org.greenrobot.eventbus.EventBus

/**
 * The layout must contain R.id.pricingBadge; the other looked-up views may be absent.
 */
abstract class BaseChapterSupportOfflineListViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnAttachStateChangeListener {

    /** Access for listener ***/
    open var chapterItem: ChapterModel? = null

    var isEnableDownloadIcon: Boolean = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on first use and kept for the holder's life, so every start call drives the one
     * instance that onViewDetachedFromWindow stops.
     */
    val countdownRunnable: CountdownRunnable by lazy {
        CountdownRunnable()
    }

    /**
     * The !! throws on first access if the layout has no pricingBadge view.
     */
    val pricingBadge: PricingBadgeView by lazy {
        itemView.findViewById<PricingBadgeView>(R.id.pricingBadge)!!
    }
    /**
     * Nullable, unlike pricingBadge, so layouts without this text still work.
     */
    val txtUserSupported: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.txt_user_supported)
    }
    /**
     * Set by setupPriceFlag; starts as FREE, which showPurchaseType maps to a hidden badge.
     */
    var purchaseType: PurchaseType = PurchaseType.FREE

    private var imgTrashSample: ImageView? = null
    private var txtCallDownload: TextView? = null
    private var imgCallDownload: ImageView? = null
    private var layoutTrash: View? = null
    private var layoutBadgeStatus: View? = null
    private var layoutTxtUserSupported: View? = null

    init {
        // Registering here makes onViewDetachedFromWindow run on every detach of this row's view.
        itemView.addOnAttachStateChangeListener(this)

        // Any lookup can yield null for a layout lacking the id; every later use goes through ?.
        // so nothing throws.
        imgTrashSample = itemView.findViewById(R.id.img_trash_sample)
        txtCallDownload = itemView.findViewById(R.id.text_call_download)
        imgCallDownload = itemView.findViewById(R.id.image_view_call_download)
        layoutTrash = itemView.findViewById(R.id.layout_trash)
        // Same id as pricingBadge, so both fields name one view and both checkStateEdit and
        // showPurchaseType write its visibility.
        layoutBadgeStatus = itemView.findViewById(R.id.pricingBadge)
        layoutTxtUserSupported = itemView.findViewById(R.id.txt_user_supported)

        // Must follow the lookups: listeners are attached through ?. and would be skipped on
        // fields still null.
        initOnClick()
    }

    fun initOnClick() {
        // Fires even with no chapterItem; returning true consumes the long press so no ordinary
        // click follows.
        itemView.setOnLongClickListener {
            EventBus.getDefault().post(CallEditMode(1))
            return@setOnLongClickListener true
        }
        // Nothing is posted while chapterItem is null; absoluteAdapterPosition is read at tap
        // time, not bind time.
        imgTrashSample?.setOnClickListener {
            chapterItem?.let {
                EventBus.getDefault().post(ChapterAction(absoluteAdapterPosition, it, ChapterAction.ACTION_DELETE))
            }
        }
        // Unlike the text button, the icon posts a download request whatever the download status.
        imgCallDownload?.setOnClickListener {
            chapterItem?.let {
                EventBus.getDefault().post(ChapterAction(absoluteAdapterPosition, it, ChapterAction.ACTION_DOWNLOAD))
            }
        }
        txtCallDownload?.setOnClickListener {
            chapterItem?.let {
                // Only idle or updatable chapters can be downloaded from the text button
                if ((chapterItem?.statusDownloadContent
                        ?: ChapterReaderDisplay.STATUS_IDLE) != ChapterReaderDisplay.STATUS_IDLE
                    && (chapterItem?.statusDownloadContent
                        ?: ChapterReaderDisplay.STATUS_IDLE) != ChapterReaderDisplay.STATUS_UPDATE
                ) {
                    // Example: a DOWNLOADED or DOWNLOADING chapter stops here, so tapping its
                    // label sends nothing; a null status counts as idle and passes.
                    return@setOnClickListener
                }
                EventBus.getDefault().post(ChapterAction(absoluteAdapterPosition, it, ChapterAction.ACTION_DOWNLOAD))
            }
        }
    }


    /**
     * The icon is made visible first; only the DOWNLOADED branch hides it again.
     */
    open fun setupStatusDownload() {
        imgCallDownload?.visible()
        // A null chapter or status is treated as idle and falls into the last branch.
        val isDownload = chapterItem?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
        // Downloaded: trash shown, label greyed, download icon removed.
        if (isDownload == ChapterReaderDisplay.STATUS_DOWNLOADED) {
            imgTrashSample?.visibility = View.VISIBLE
            txtCallDownload?.apply {
                text = context?.getString(R.string.downloaded)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.melnevex.shared.models.R.color.colorTextGray
                    )
                )
            }
            imgCallDownload?.gone()
        } else if (isDownload == ChapterReaderDisplay.STATUS_DOWNLOADING) {
            // While downloading the trash is hidden and the icon switches to the download vector
            // tinted mint.
            imgTrashSample?.visibility = View.GONE
            txtCallDownload?.apply {
                text = context?.getString(R.string.downloading)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.melnevex.shared.models.R.color.colorMintPrimary
                    )
                )
            }
            imgCallDownload?.apply {
                visible()
                setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorMintPrimary
                    )
                )
                setImageResource(R.drawable.ic_download_vector)
            }
        } else if (isDownload == ChapterReaderDisplay.STATUS_UPDATE) {
            // An update keeps the trash and a brown label; the icon keeps whatever image it last
            // had and only changes tint.
            imgTrashSample?.visibility = View.VISIBLE
            txtCallDownload?.apply {
                text = context?.getString(R.string.have_update)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.melnevex.shared.models.R.color.colorTextBrown
                    )
                )
            }
            imgCallDownload?.apply {
                visible()
                setColorFilter(
                    ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTunwalaiPrimary)
                )
            }
        } else {
            // Idle or any other status: no trash and a mint download label.
            imgTrashSample?.visibility = View.GONE
            txtCallDownload?.apply {
                text = context?.getString(R.string.download)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.melnevex.shared.models.R.color.colorMintPrimary
                    )
                )
            }
            imgCallDownload?.apply {
                visible()
                setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorMintPrimary
                    )
                )
            }
        }
    }

    /**
     * The parameter shadows the purchaseType field and is used only outside edit mode.
     */
    fun checkStateEdit(purchaseType: PurchaseType, isEditMode: Boolean) {
        if (isEditMode) {
            // Edit mode swaps the badge and supported text for the trash area.
            layoutTrash?.visible()
            layoutBadgeStatus?.gone()
            layoutTxtUserSupported?.gone()
        } else {
            layoutTrash?.gone()
            // The badge is shown first and showPurchaseType may hide it again, as it is the same
            // view; for example PURCHASED ends with the badge gone and the supported text visible.
            layoutBadgeStatus?.visible()
            showPurchaseType(purchaseType)
        }
    }

    open fun showPurchaseType(purchaseType: PurchaseType) {
        // FREE and PURCHASED hide the badge; FREE_ICON, KEY, KEY_WAIT and COIN_ONLY show it.
        pricingBadge.visibility =
            if (purchaseType == PurchaseType.FREE || purchaseType == PurchaseType.PURCHASED) View.GONE else View.VISIBLE
        txtUserSupported?.visibility =
            if (purchaseType == PurchaseType.PURCHASED) View.VISIBLE else View.GONE
    }

    /**
     * Nothing starts unless the chapter shows early access.
     */
    fun setupEarlyAccessStatusIfExisted(chapterItem: ChapterModel) {
        if (chapterItem.isShowEarlyAccess) {
            val currentDateTime = Instant.now().toEpochMilli()
            // Example: an end date 90 seconds ahead gives 90000; a null end date gives 0 minus the
            // current epoch time, a large negative value.
            val millisUntilFinished =
                (chapterItem.getEarlyAccessEndDate()?.toInstant()?.toEpochMilli() ?: 0L) - currentDateTime
            countdownRunnable.millisUntilFinished = millisUntilFinished
            // Both callbacks re-run setupPriceFlag with the same chapter, so the badge refreshes
            // on each tick and once more at the end.
            countdownRunnable.start(handler, object : CountdownRunnable.OnActionListener {
                override fun onTick(millisUntilFinished: Long) {
                    setupPriceFlag(chapterItem)
                }

                override fun onFinish() {
                    setupPriceFlag(chapterItem)
                }
            })
        }
    }

    /**
     * Sets badge fields and purchaseType but no visibility; the new purchaseType shows only after
     * a following checkStateEdit or showPurchaseType call.
     */
    fun setupPriceFlag(chapterItem: ChapterModel) {
        pricingBadge.coinCost = chapterItem.coinCost
        pricingBadge.hasUnlocker = false
        // The minimum key depends on the chapter's content type.
        pricingBadge.minKey = AppSetting.instant.getMinimumKey(itemView.context, chapterItem.contentType)
        when (chapterItem.priceFlag) {
            // Example: a FREE price flag becomes FREE_ICON, which showPurchaseType keeps visible,
            // unlike the FREE starting value.
            StoryChapterV2.PriceFlagState.FREE -> {
                purchaseType = PurchaseType.FREE_ICON
            }
            StoryChapterV2.PriceFlagState.COIN -> {
                purchaseType = PurchaseType.COIN_ONLY
                pricingBadge.isCoinOnly = true
            }
            StoryChapterV2.PriceFlagState.EARLYACESS -> {
                purchaseType = PurchaseType.KEY_WAIT
                pricingBadge.isCoinOnly = false
                val isShowEarlyAccess = chapterItem.isShowEarlyAccess
                pricingBadge.isEarlyAccess = isShowEarlyAccess
            }
            // UNDEFINE, null and any other flag leave purchaseType and the badge's coin and
            // early-access flags as they were.
            StoryChapterV2.PriceFlagState.UNDEFINE -> {
            }
            null -> {}
            else -> {}
        }
    }

    enum class PurchaseType {
        FREE, FREE_ICON, KEY, KEY_WAIT, COIN_ONLY, PURCHASED
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // Stopping here ends the setupPriceFlag refreshes for a row no longer on screen.
        countdownRunnable.stop()
    }
}
