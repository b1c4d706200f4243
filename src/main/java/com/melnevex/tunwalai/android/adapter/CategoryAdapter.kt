/*
 * Renders a mutable list of category items as alternating-colour rank rows, all using one binding
 * layout. Callers fill the list through addList or setList, which also send the matching change
 * notification. Each WidgetViewHolder.bind sets every optional badge, icon and counter to visible
 * or gone, because holders are recycled. The adapter-level fields source and amplitudeBundle are
 * read when a row is clicked and passed to ActivityNavigate, so setting them later still affects
 * rows that are already bound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.interfacemodel.ICategoryInfo
import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart

open class CategoryAdapter(val isShowIcon: Boolean = true) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returned by isAllItemsEnabled, which subclasses can override. The result is applied in
     * onViewAttachedToWindow.
     */
    private val mAllEnabled: Boolean = true
    val items: MutableList<ICategoryInfo> = mutableListOf()
    /**
     * When false, bind hides the coin icon and both counters for every row.
     */
    private var mShowAllIcon: Boolean = true
    var source: AmplitudeTrackingController.EventSource? = null
    var amplitudeBundle: AmplitudeBundle? = null

    open fun isAllItemsEnabled(): Boolean = mAllEnabled

    /**
     * Notifies only the appended range, starting at the previous size. For example, 5 existing
     * items plus 3 new ones means inserted positions 5 to 7.
     */
    fun addList(list: List<CategoryModel>) {
        val temp = items.size
        items.addAll(list)
        notifyItemRangeInserted(temp, list.size)
    }

    /**
     * Replaces everything and triggers a full rebind, unlike addList's ranged insert.
     */
    fun setList(list: List<CategoryModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The model's type is reported as the view type, but onCreateViewHolder ignores it and always
     * builds the same holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            WidgetViewHolder(VhRankItemBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(rootView: RecyclerView.ViewHolder, position: Int) {
        val holder = rootView as WidgetViewHolder
        // Even rows get colorRecommendRow and odd rows are transparent. Both branches are needed
        // so that a recycled holder does not keep the other row's colour.
        if (position % 2 == 0) {
            holder.itemView.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.color.colorRecommendRow)
        } else {
            holder.itemView.background =
                    ContextCompat.getDrawable(holder.itemView.context, com.melnevex.shared.models.R.color.colorTransparent)
        }
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The enabled state is set on attach, not in bind, so an overriding isAllItemsEnabled
        // affects every holder as it appears on screen.
        if (holder is WidgetViewHolder) holder.itemView.isEnabled = isAllItemsEnabled()
    }

    inner class WidgetViewHolder(private val binding: VhRankItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            // Starts hidden; bind sets the real visibility from model.isNew.
            binding.icNewBadge.visibility = View.INVISIBLE
        }

        fun bind(model: ICategoryInfo) {
            if (isShowIcon) {
                binding.imageViewEndStat.visibility = if (model.isEnd) View.VISIBLE else View.GONE
                // The icon is made visible first, so a recycled row does not stay hidden. It then
                // ends up gone for countdown or coin items. Only the remaining items show
                // ic_free_rd.
                if (mShowAllIcon) {
                    binding.imageViewBookCoinIcon.visibility = View.VISIBLE
                    when {
                        model.isKeyCountdown -> binding.imageViewBookCoinIcon.visibility = View.GONE
                        model.isKey && model.isCoin -> binding.imageViewBookCoinIcon.visibility =
                                View.GONE
                        model.isCoin -> binding.imageViewBookCoinIcon.visibility = View.GONE
                        else -> binding.imageViewBookCoinIcon.setImageResource(R.drawable.ic_free_rd)
                    }
                } else
                    binding.imageViewBookCoinIcon.visibility = View.GONE
            } else {
                binding.imageViewEndStat.visibility = View.GONE
                binding.imageViewBookCoinIcon.visibility = View.GONE
            }

            Glide.with(itemView.context)
                    .load(model.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                    .into(binding.imageViewNewRankBook)

            binding.textViewDate.text = model.getUpdateDateText(itemView.context)
            binding.imageViewContentType.visibility = View.VISIBLE
            binding.imageViewContentType.setImageResource(model.displayContentType.drawableRes)

            binding.textViewNewRankTitle.setSpanString(model.title)
            binding.textViewNewRankDesc.text = model.authorName
            // toInt truncates the discount, so 15.7 is shown as "15 %".
            if (model.getDiscountAmount() > 0) {
                binding.textViewDiscountPercent.visibility = View.VISIBLE
                binding.textViewDiscountPercent.text =
                        model.getDiscountAmount().toInt().toString() + " %"
            } else {
                binding.textViewDiscountPercent.visibility = View.GONE
            }

            //number
            try {
                val countView = model.totalMonthView
                val commentView = model.totalComment
                // Both counters are hidden only when both totals are zero or icons are off. If one
                // total is non-zero, both are shown, including a zero.
                if ((countView == 0L && commentView == 0L) || !mShowAllIcon) {
                    binding.textViewNewRankViewCount.visibility = View.GONE
                    binding.textViewNewRankCommentCount.visibility = View.GONE

                    binding.llCommentCount.visibility = View.GONE
                    binding.llViewCount.visibility = View.GONE
                } else {
                    binding.textViewNewRankViewCount.visibility = View.VISIBLE
                    binding.textViewNewRankCommentCount.visibility = View.VISIBLE

                    binding.llCommentCount.visibility = View.VISIBLE
                    binding.llViewCount.visibility = View.VISIBLE

                    // Util.getCoolFormat formats the view count as a Double.
                    binding.textViewNewRankViewCount.text =
                            "" + Util.getCoolFormat(
                                    java.lang.Double.valueOf(countView.toDouble()))
                    binding.textViewNewRankCommentCount.text =
                            "" + Util.getCoolFormat(
                                    java.lang.Double.valueOf(commentView.toDouble()))
                }
            } catch (ignore: Exception) {
                // ignore
            }

            if (model.isNew) {
                binding.icNewBadge.visibility = View.VISIBLE
            } else {
                binding.icNewBadge.visibility = View.GONE
            }

            // The position read here is the holder's own position at click time, not at bind time.
            // It is checked against the list size before indexing.
            itemView.setOnClickListener {
                if (position < items.size) {
                    // Clears the new flag on both the captured model and the item now at that
                    // position. It then rebinds that row so the badge is hidden, before opening
                    // the story detail screen.
                    model.setIsNew(false)
                    items[position].setIsNew(false)
                    notifyItemChanged(position)
                }
                ActivityNavigate.instance.onOpenStoryDetailActivity(
                        itemView.context,
                        model.id,
                        model.title,
                        source = source,
                        amplitudeBundle = amplitudeBundle)
            }

            // The rank badge is always hidden in this adapter.
            binding.llBadgeRank.visibility = View.GONE
            //// Exclusive
            binding.badgeExclusive.visibility =
                    if (model.exclusiveType != ExclusiveType.NoneExclusive)
                        View.VISIBLE
                    else
                        View.GONE
            // Falls back to resource 0 when exclusiveType is null.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

            // Gold medal
            binding.textViewNewRankDesc.drawableStart(model.goldMedalDrawableRes)
        }
    }
}
