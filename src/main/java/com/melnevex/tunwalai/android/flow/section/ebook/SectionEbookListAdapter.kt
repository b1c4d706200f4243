/*
 * Shows a paged list of a section's ebooks, each row with a cover, title, author, exclusive badge
 * and a price. The price switches between a flash-sale price with a live countdown and the full
 * price. Each view holder keeps its last bound item so that window attachment and clock ticks can
 * redraw the price area. A row listens on the default EventBus only while it is attached and its
 * countdown text is non-empty; each ClockManager.TickInfo redraws it.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhSectionSeeallEbookItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SectionEbookListAdapter(private val amplitudeBundle: AmplitudeBundle?) :
    PagingDataAdapter<SectionEbookItemModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SectionEbookItemModel>() {
        /**
         * Rows are matched by id, so a refreshed page updates or moves an ebook rather than
         * replacing it; the model's equals then decides whether to rebind.
         */
        override fun areItemsTheSame(oldItem: SectionEbookItemModel, newItem: SectionEbookItemModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SectionEbookItemModel, newItem: SectionEbookItemModel): Boolean {
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhSectionSeeallEbookItemBinding.inflate(parent.context.inflater, parent, false)
        return SectionEbookListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionEbookListViewHolder) {
            // getItem may return null for a placeholder that has not loaded yet; the row is then
            // left with its previous content.
            getItem(position)?.let { holder.bind(it, amplitudeBundle) }
        }
    }

    // Every row shares one view type, the layout resource id.
    override fun getItemViewType(position: Int) = R.layout.vh_section_seeall_ebook_item


    inner class SectionEbookListViewHolder(private val binding: VhSectionSeeallEbookItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Last item given to bind, read by the attach listener and onTick; it stays null until the
         * first bind.
         */
        private var mItem: SectionEbookItemModel? = null
        private var controller: CountdownController = CountdownController()

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // bind usually runs before the view is attached, when setFlashSaleLayout does
                    // not register. Redrawing here on attach registers the row for ticks and
                    // refreshes a countdown that went stale off screen.
                    mItem?.let { setFlashSaleLayout(it) }
                }

                // Unregistering on detach stops ticks from reaching rows that are off screen or
                // waiting for reuse.
                override fun onViewDetachedFromWindow(v: View) {
                    if (EventBus.getDefault().isRegistered(this@SectionEbookListViewHolder)) {
                        EventBus.getDefault().unregister(this@SectionEbookListViewHolder)
                    }
                }
            })
        }

        fun bind(item: SectionEbookItemModel, amplitudeBundle: AmplitudeBundle?) {
            mItem = item
            Glide.with(itemView)
                .load(item.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewCover)
            binding.textViewTitle.text = item.title
            binding.textViewAuthorName.text = item.authorName
            setFlashSaleLayout(item)


            // The listener captures this bind's item, so a recycled row opens the ebook it now
            // shows.
            itemView.setOnClickListener {
                ActivityNavigate.instance.onOpenEbookDetailActivity(
                    itemView.context, storyID = item.id.toString(),
                    cardThumbnailImage = item.coverImageUrl,
                    source = amplitudeBundle?.source
                )
            }
            with(binding.badgeExclusive) {
                isVisible = item.exclusiveType != ExclusiveType.NoneExclusive
            }
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)

        }

        /**
         * A missing flash sale, or one whose countdown text is empty, shows the full price and
         * colour and hides the flash-sale layout. A non-empty countdown shows that text with the
         * promotion tier price instead.
         */
        private fun setFlashSaleLayout(model: SectionEbookItemModel) {
            val flashSale = model.flashSale
            if (flashSale != null) {
                val remainingTime = controller.updateTextCountDown(
                    flashSale.startDateTime,
                    flashSale.durationDay
                )
                if (remainingTime.isNotEmpty()) {
                    // EventBus throws if the same subscriber registers twice, hence the
                    // isRegistered check; registering only while attached pairs with the detach
                    // listener.
                    if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.textViewFlashSaleDuration.text = remainingTime
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            flashSale.promotionPriceTier.price
                        )
                    )
                    binding.layoutFlashSale.isVisible = true
                } else {
                    // Once the countdown text is empty, the row stops listening, and only a later
                    // bind or attach can make it register again.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(model.fullPrice.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            model.fullPrice.price
                        )
                    )
                    binding.layoutFlashSale.isVisible = false
                }
            } else {
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(model.fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        model.fullPrice.price
                    )
                )
                binding.layoutFlashSale.isVisible = false
            }

        }

        /**
         * Each tick re-runs setFlashSaleLayout for the last bound item, which updates the
         * countdown text or switches to the full price once that text comes back empty.
         */
        @Subscribe
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mItem?.let { setFlashSaleLayout(it) }
        }
    }
}
