/*
 * Shows a horizontal gallery of ebook catalog entries, with one row per CategorySubWidgetModel,
 * and uses the DiffUtil callback to diff list updates. Each holder fills cover images, text,
 * rating, counts and the exclusive badge, then uses setPriceEbook to choose between a flash-sale
 * layout and a plain-price layout. While a flash-sale countdown text is non-empty, the holder
 * subscribes to the default EventBus so that every ClockManager tick redraws the price. It
 * unsubscribes when the countdown ends, when the model has no flash sale, or when the row is
 * detached. Reattaching re-runs setPriceEbook, which subscribes again if the sale is still
 * running.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.FragmentGalleryEbookHomeWidgetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CatalogEbookGalleryDisplayAdapter :
        ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * The click lambda reads these section values when the row is clicked, not when it is bound,
     * so setting them after binding still changes later tracking bundles.
     */
    var mSequenceName: List<String> = emptyList()
    var mSequence: Int = 0

    /**
     * Declared inner so click handlers can read the adapter's mSequence and mSequenceName.
     */
    inner class CatalogEbookGalleryDisplayViewHolder(val binding: FragmentGalleryEbookHomeWidgetBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the last bound model so that reattachment and clock ticks can redraw the price
         * without a rebind. It stays null until the first bind.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * There is one countdown controller per holder, and it is reused across rebinds of
         * different models.
         */
        var controller: CountdownController = CountdownController()

        init {
            // Ticks are received only while the row is attached to a window.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Detaching unregisters the holder, so redrawing here is what restores tick
                // updates for an active flash sale.
                override fun onViewAttachedToWindow(v: View) {
                    mData?.let { setPriceEbook(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // The qualified this is needed because a plain this would refer to the
                    // listener object, not the holder.
                    if (EventBus.getDefault().isRegistered(this@CatalogEbookGalleryDisplayViewHolder))
                        EventBus.getDefault().unregister(this@CatalogEbookGalleryDisplayViewHolder)
                }
            })
        }

        /**
         * A null model clears mData, which stops refreshes on ticks and reattachment, but leaves
         * the previously bound views untouched.
         */
        fun bind(model: CategorySubWidgetModel?) {
            this.mData = model
            model?.let {
                // The same image URL fills both the background view and the cover view.
                Glide.with(itemView).load(it.imageUrl).apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_place_holder)).into(binding.imageViewBg)
                Glide.with(itemView).load(it.imageUrl).apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_place_holder)).into(binding.imageViewCover)

                // The clicked model is captured when bound; the cover view and the section
                // sequence values go to navigation and tracking.
                binding.clContent.setOnClickListener { _ ->
                    ActivityNavigate.getInstance().onOpenActivityByScheme(getContext(), it.linkUrl, it.name,
                            binding.imageViewCover,
                            AmplitudeTrackingController.EventSource.HOME,
                            AmplitudeBundle(
                                AmplitudeTrackingController.EventSource.HOME,
                                null,
                                AmplitudeViewStoryDetailBundle(
                                    sectionSequence = mSequence,
                                    sectionName = mSequenceName
                                )
                            ))

                    // A third-party tracking call is sent only when the model has a clickUrl.
                    it.clickUrl?.let { clickUrl -> TrackerThirdPartyAPI.getSendData(clickUrl) }
                }

                binding.textViewWidgetTitle.text = it.name
                binding.textViewWidgetCatagory.text = it.groupDesc
                binding.textViewWidgetDesc.text = it.authorName
                // The synopsis is shown only for a non-empty description. A null description
                // leaves the old text in place, but the view is hidden.
                binding.textViewWidgetSyno.visibility = if (it.description != null && it.description!!.length > 0) View.VISIBLE else View.GONE
                it.description?.let { binding.textViewWidgetSyno.text = it }

                setPriceEbook(it)

                // A rating of exactly 0 hides the label. Otherwise it shows one decimal in the
                // default locale, so 4.56 becomes "4.6".
                if (it.rating == 0f)
                    binding.textReviewCount.gone()
                else {
                    binding.textReviewCount.visible()
                    binding.textReviewCount.text = String.format("%.1f", it.rating)
                }

                binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(it.chapterCount)
                binding.textViewDownloadCount.text = NumberUtils.getShortNumberFormatted(it.downloadCount)

                // Only NoneExclusive hides the badge; a null exclusiveType leaves it visible with
                // image resource 0.
                binding.badgeExclusive.visibility = if (it.exclusiveType == ExclusiveType.NoneExclusive)
                    View.GONE
                else
                    View.VISIBLE
                binding.badgeExclusive.setImageResource(it.exclusiveType?.drawableRes ?: 0)
                binding.textViewWidgetDesc.drawableStart(it.getGoldMedalDrawableRes())
            }
        }

        // Refreshes the flash-sale countdown on every clock tick while registered
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let { setPriceEbook(it) }
        }

        /**
         * When a flash sale exists, a missing start time or duration is passed to the controller
         * as "" and 0. The two non-sale branches below lay out the view the same way.
         */
        fun setPriceEbook(data: CategorySubWidgetModel) {
            if (data.flashSale != null) {
                val countdownSequence =
                        controller
                                .updateTextCountDown(data.flashSale?.startDateTime ?: "", data.flashSale?.durationDay ?: 0)
                // An empty countdown text means the sale is not running, so the row falls back to
                // the plain-price layout.
                if (countdownSequence.isNotEmpty()) {
                    // The guard is needed because every tick calls this again, and EventBus
                    // rejects a second registration of the same subscriber.
                    if (!EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().register(this)

                    binding.iconFlashsale.visible()

                    binding.textViewFullPrice.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFlashSale.text = countdownSequence
                    binding.textViewPrice.visible()
                    // A missing promotion price is shown as the formatted value of 0.0.
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(data.flashSale?.promotionPriceTier?.price ?: 0.0)
                    binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                    getContext(),
                                    true,
                                    data.flashSale?.promotionPriceTier?.price ?: 0.0
                            )
                    )
                    val spannablePrice =
                            SpannableString(NumberUtils.getEbookDisplayFullPrice(data.fullPrice?.price
                                    ?: 0.0))
                    // The end index comes from formatting the same value again, so the
                    // strikethrough covers the whole full-price string.
                    spannablePrice.setSpan(
                            StrikethroughSpan(),
                            0,
                            NumberUtils.getEbookDisplayFullPrice(data.fullPrice?.price
                                    ?: 0.0).length,
                            0
                    )
                    binding.textViewFullPrice.text = spannablePrice
                } else {
                    // The sale has a flash-sale object but no running countdown, so ticks stop and
                    // only the full price remains.
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)

                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()

                    if (data.fullPrice != null) {
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(data.fullPrice?.price ?: 0.0)
                        binding.textViewPrice.setTextColor(
                                EbookUtils.getEbookFlashSalePriceTextColor(
                                        getContext(),
                                        false,
                                        data.fullPrice?.price ?: 0.0
                                )
                        )
                    } else {
                        // With no full price, no price label is shown at all.
                        binding.textViewPrice.gone()
                    }
                }
            } else {

                // The model has no flash sale, so any subscription left from an earlier model
                // bound to this holder is dropped.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)

                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()

                if (data.fullPrice != null) {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(data.fullPrice?.price
                            ?: 0.0)
                    binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                    getContext(),
                                    false,
                                    data.fullPrice?.price ?: 0.0
                            )
                    )
                } else {
                    binding.textViewPrice.gone()
                }
            }
        }
    }

    /**
     * There is a single view type. The layout is inflated without attaching, because RecyclerView
     * adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CatalogEbookGalleryDisplayViewHolder(
                FragmentGalleryEbookHomeWidgetBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are skipped without binding.
        if (holder is CatalogEbookGalleryDisplayViewHolder) {
            holder.bind(getItem(position))
        }
    }
}
