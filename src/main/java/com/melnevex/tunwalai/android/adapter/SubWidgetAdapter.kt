/*
 * Binds category sub-widget models into one of several row layouts, chosen by a single
 * adapter-wide type set through setType. Setters configure the adapter before rows are bound: the
 * type, a five-row cap, the section sequence, the description color and the separator. Each bind
 * fires impression tracking URLs. Golden-writer rows are handed to their own holder. All other
 * rows share bindBasicInfo, which fills text, badges and a click handler; the image is then loaded
 * with Glide in a plain or circular style depending on the holder. A click opens the model's link
 * by scheme and fires its click tracking URL.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.holder.GoldenWriterViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.GlideCircleTransform
import com.melnevex.tunwalai.android.view.DrawableTextView
import com.melnevex.tunwalai.android.view_holder.NewWidgetViewHolder
import com.melnevex.tunwalai.android.view_holder.WidgetCircleItemViewHolder
import com.melnevex.tunwalai.android.view_holder.WidgetListItemViewHolder

class SubWidgetAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Raw widget type. getItemViewType maps it to a layout code, so every row in the adapter
     * shares one layout.
     */
    private var mType = 0
    private var mIsShowLineSeparator = true
    /**
     * When true, getItemCount shows at most five rows.
     */
    private var isLimitSize = false
    /**
     * The section position and names go into the analytics bundle that is sent when a row is
     * clicked.
     */
    private var mSequence = 0
    private var mSequenceName = listOf<String>()
    /**
     * A value of 0 means the layout's own description color is kept.
     */
    private var mDescColor = 0

    fun setIsLimitSize(isLimitSize: Boolean) {
        this.isLimitSize = isLimitSize
    }

    fun setType(mType: Int) {
        this.mType = mType
    }

    /**
     * These values are read inside the click lambda when the click happens, so changing them later
     * also affects rows that are already bound.
     */
    fun setSequence(mSequence: Int, nameList: List<String>) {
        this.mSequence = mSequence
        mSequenceName = nameList
    }

    fun setDescColor(mDescColor: Int) {
        this.mDescColor = mDescColor
    }

    fun setShowLineSeparator(mIsShowLineSeparator: Boolean) {
        this.mIsShowLineSeparator = mIsShowLineSeparator
    }

    /**
     * View type 2 inflates the circle layout but wraps it in GoldenWriterViewHolder, so it takes
     * the golden-writer branch in onBindViewHolder. Any unknown type falls back to the horizontal
     * home item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.vh_widget_list_item, parent, false)
                WidgetListItemViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.vh_widget_circle_item, parent, false)
                GoldenWriterViewHolder(itemView)
            }
            10 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_golden_writer_itemview, parent, false)
                GoldenWriterViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vh_home_hori_item, parent, false)
                NewWidgetViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns early when the list is empty, so getItem is never called without data.
        if (currentList.size <= 0) return

        val model: CategorySubWidgetModel = getItem(position)

        // The impression URLs are sent on every bind, so a row that scrolls back into view reports
        // its impression again.
        model.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }

        model.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }

        // Golden-writer rows skip bindBasicInfo. Any exception thrown while setting the click
        // handler or the row info is swallowed, which can leave the row only partly filled.
        if (holder is GoldenWriterViewHolder) {
            try {
                holder.setOnClickListener {
                    ActivityNavigate.instance.onOpenActivityByScheme(holder.itemView.context, model.linkUrl, model.name)
                    model.clickUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
                }
                holder.setInfo(model)
            } catch (e: java.lang.Exception) { }

        } else {
            // The cast happens outside the try block. A holder that is not a WidgetViewHolder
            // would throw ClassCastException here.
            bindBasicInfo(holder as WidgetViewHolder, model)
            try {
                // If the layout has no image_view_widget, this returns before the image is loaded
                // and before the holder's own bind runs.
                val imageViewWidget = holder.imageViewWidget ?: return
                when (holder) {
                    is WidgetListItemViewHolder -> {
                        Glide.with(holder.itemView.context).load(model.imageUrl)
                            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(imageViewWidget)
                        holder.bind()
                    }
                    is WidgetCircleItemViewHolder -> {
                        Glide.with(holder.itemView.context).load(model.imageUrl).apply(
                            RequestOptions()
                                .transform(GlideCircleTransform())
                                .placeholder(R.drawable.ic_place_holder)
                        ).into(imageViewWidget)
                        holder.bind()
                    }
                    is NewWidgetViewHolder -> {
                        Glide.with(holder.itemView.context).load(model.imageUrl)
                            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(imageViewWidget)
                        holder.bind(model)
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Example: with the limit on, 8 items give 5 rows and 3 items give 3 rows. With the limit off,
     * all items are shown.
     */
    override fun getItemCount(): Int {
        return if (isLimitSize) (if (currentList.size > 5) 5 else currentList.size) else currentList.size
    }

    /**
     * The result depends only on mType, not on position. Example: mType 6 gives 1, which is the
     * list item layout, and mType 9 gives 0, which is the horizontal layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mType) {
            5, 6 -> 1
            7, 8 -> 2
            10 -> 10

            else -> 0
        }
    }

    private fun bindBasicInfo(holder: WidgetViewHolder, model: CategorySubWidgetModel) {
        holder.textViewWidgetTitle?.text = model.name
        holder.textViewWidgetDesc?.text = model.description
        holder.textViewWidgetCatagory?.text = model.groupDesc
        // Each bind replaces the previous click listener, so a recycled view always opens the
        // model it currently shows. The image view is passed along with the link.
        holder.itemView.setOnClickListener {
            val source = AmplitudeTrackingController.EventSource.HOME
            ActivityNavigate.instance.onOpenActivityByScheme(
                holder.itemView.context,
                model.linkUrl,
                model.name,
                holder.imageViewWidget,
                source,
                AmplitudeBundle(
                    source,
                    null,
                    AmplitudeViewStoryDetailBundle(
                        sectionSequence = mSequence,
                        sectionName = mSequenceName
                    )
                )
            )
            model.clickUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        }
        // The text color is only set when mDescColor is nonzero and is never reset here, so a
        // recycled view keeps the last color it was given.
        if (mDescColor != 0) {
            holder.textViewWidgetDesc?.setTextColor(mDescColor)
        }

        // Visibility is set in both branches because views are recycled and would otherwise keep
        // the previous row's state.
        if (mIsShowLineSeparator) {
            holder.viewWidgetLineSeparator?.visibility = View.VISIBLE
        } else {
            holder.viewWidgetLineSeparator?.visibility = View.GONE
        }

        if (model.isEnd) {
            holder.imageViewEndStat?.visibility = View.VISIBLE
        } else {
            holder.imageViewEndStat?.visibility = View.GONE
        }

        // A null exclusiveType does not equal NoneExclusive, so the badge is shown. Its resource
        // then falls back to 0.
        holder.badgeExclusive?.visibility = if (model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        holder.badgeExclusive?.setImageResource(model.exclusiveType?.drawableRes ?: 0)

        holder.textViewWidgetTitle?.drawableStart(model.getContentTypeDrawableRes())
        holder.textViewWidgetDesc?.drawableStart(model.getGoldMedalDrawableRes())
    }

    /**
     * Every view is looked up as nullable, so one holder base can serve layouts that lack some of
     * these views. Safe calls skip any view that is missing.
     */
    open class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewWidgetTitle: DrawableTextView? =
            itemView.findViewById(R.id.text_view_widget_title)
        val textViewWidgetDesc: DrawableTextView? =
            itemView.findViewById(R.id.text_view_widget_desc)
        val textViewWidgetCatagory: TextView? =
            itemView.findViewById(R.id.text_view_widget_catagory)
        val imageViewWidget: ImageView? = itemView.findViewById(R.id.image_view_widget)
        val viewWidgetLineSeparator: View? = itemView.findViewById(R.id.view_widget_line_separator)
        val imageViewEndStat: ImageView? = itemView.findViewById(R.id.imageView_end_stat)
        val badgeExclusive: ImageView? = itemView.findViewById(R.id.badge_exclusive)
    }

    companion object {

    }
}
