/*
 * Shows a fallback widget with a header that uses either the logo or the title, an optional
 * tooltip icon and an update button that opens the app's store page. bind and bindEbook do the
 * same steps. They differ only in how an open tooltip is cleared before a new one is made.
 * currentTooltip keeps the tooltip opened from this holder so that a later tap replaces it and
 * does not stack a second one.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhUnknownWidgetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import it.sephiroth.android.library.tooltip.Tooltip

class CatalogUnknownViewHolder(
        private val binding: VhUnknownWidgetBinding
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * A field, so it outlives a single bind; it holds at most one tooltip reference at a time.
     */
    private var currentTooltip: Tooltip.TooltipView? = null

    override fun bind(model: CategoryWidgetModel) {
        // The logo takes priority over the title. If both logoUrl and displayName are null or
        // empty, both views are hidden.
        if (model.logoUrl.isNullOrEmpty().not()) {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            // With itemView, Glide ties the load to the view's lifecycle; DiskCacheStrategy.ALL
            // keeps both the source and the resized image in the disk cache.
            Glide.with(itemView)
                    .load(model.logoUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.imageViewLogo)
        } else if (model.displayName.isNullOrEmpty().not()) {
            binding.textViewTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.text = model.displayName
        } else {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }

        // Only null hides the icon; an empty string still shows the icon and opens an empty
        // tooltip when tapped.
        if (model.tooltipText == null) {
            binding.imageViewTooltip.visibility = View.GONE
        } else {
            binding.imageViewTooltip.visibility = View.VISIBLE
            binding.imageViewTooltip.setOnClickListener {
                // Hides the previous tooltip and drops the reference before building a new one, so
                // repeated taps leave only one tooltip on screen.
                currentTooltip?.apply {
                    hide()
                    currentTooltip = null
                }
                // The tooltip sits above the icon; it closes on any touch, which it consumes, or
                // after 10000 ms.
                currentTooltip = Tooltip.make(itemView.context,
                        Tooltip.Builder()
                                .withStyleId(R.style.ToolTipViewStyleCustom)
                                .text(model.tooltipText)
                                .anchor(binding.imageViewTooltip, Tooltip.Gravity.TOP)
                                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
                )
                currentTooltip?.show()

            }
        }

        // Set no matter which header branch ran above, so the update button always opens the store
        // page.
        binding.buttonUpdate.setOnClickListener {
            Util.openAppOnPlayStore(itemView.context)
        }
    }

    /**
     * Same header, tooltip and update-button steps as bind; callers choose this entry point on
     * their own.
     */
    fun bindEbook(model: CategoryWidgetModel) {
        if (model.logoUrl.isNullOrEmpty().not()) {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView)
                    .load(model.logoUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.imageViewLogo)
        } else if (model.displayName.isNullOrEmpty().not()) {
            binding.textViewTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.text = model.displayName
        } else {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }

        if (model.tooltipText == null) {
            binding.imageViewTooltip.visibility = View.GONE
        } else {
            binding.imageViewTooltip.visibility = View.VISIBLE
            binding.imageViewTooltip.setOnClickListener {
                // The old tooltip is hidden here, and the next line overwrites its reference with
                // the new one.
                currentTooltip?.hide()
                currentTooltip = Tooltip.make(itemView.context,
                        Tooltip.Builder()
                                .withStyleId(R.style.ToolTipViewStyleCustom)
                                .text(model.tooltipText)
                                .anchor(binding.imageViewTooltip, Tooltip.Gravity.TOP)
                                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
                )
                currentTooltip?.show()

            }
        }

        binding.buttonUpdate.setOnClickListener {
            Util.openAppOnPlayStore(itemView.context)
        }
    }
}
