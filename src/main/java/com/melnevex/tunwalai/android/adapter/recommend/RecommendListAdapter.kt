/*
 * Lists recommendation items in a RecyclerView. Each row shows a cover image, title, writer,
 * status icons, update date, view and comment counts and an exclusive badge. submitList either
 * takes over or extends the backing list, then redraws every row. onBindViewHolder alternates the
 * row background and passes the item and the add-to-library callback to ViewHolder.setInfo.
 * Tapping a row opens the story detail screen; the add-to-library view calls whatever callback was
 * stored when that row was last bound.
 */
package com.melnevex.tunwalai.android.adapter.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhRecommendListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart

class RecommendListAdapter :
    androidx.recyclerview.widget.RecyclerView.Adapter<RecommendListAdapter.ViewHolder>() {

    // action
    private var onNovelAddToLibCallback: ((data: RecommendationModel) -> Unit)? = null

    class ViewHolder(val binding: VhRecommendListBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on each call because holders are recycled and would otherwise keep the
         * previous item's state.
         */
        fun setInfo(data: RecommendationModel, function: ((data: RecommendationModel) -> Unit)?) {
            with(binding) {
                //  Set image
                if (itemView.context != null) {
                    Glide.with(itemView.context).load(data.imageUrl).into(imageViewWidget)
                }
                //  Set text info
                //  set icon & name
                textViewWidgetTitle.setIcon(data.contentTypeDrawableRes)
                textViewWidgetTitle.text = data.name
                textViewWidgetDesc.text = data.writer?.displayName ?: ""
                //  set end
                imageViewEndStat.isVisible = data.isEnd
                // Reset to visible first so a recycled holder that was hidden for a coin item
                // shows again for a free one.
                imageViewBookCoinIcon.setVisibility(View.VISIBLE)
                //  set free
                if (data.isKeyCountDown) {
                    imageViewBookCoinIcon.setVisibility(View.GONE)
                } else if (data.isKey && data.isCoin) {
                    imageViewBookCoinIcon.setVisibility(View.GONE)
                } else if (data.isCoin) {
                    imageViewBookCoinIcon.setVisibility(View.GONE)
                } else {
                    imageViewBookCoinIcon.setImageResource(R.drawable.ic_free_rd)
                }

                textViewDate.text = "${data.getUpdateDate(context = textViewDate.context)}"

                // Only an exact zero hides the block; when statistics is null the comparison is
                // null == 0, which is false, so the block stays visible with empty text.
                llViewCount.visibility =
                    if (data.statistics?.totalView == 0) View.GONE else View.VISIBLE
                // The text uses the current-month view total, while visibility above checks
                // totalView; a null result from getCoolFormat gives empty text.
                textViewViewCount.text =
                    Util.getCoolFormat(data.statistics?.totalCurrentMonthView?.toDouble()) ?: ""

                llCommentCount.visibility =
                    if (data.statistics?.totalComment == 0) View.GONE else View.VISIBLE
                textViewCommentCount.text =
                    Util.getCoolFormat(data.statistics?.totalComment?.toDouble()) ?: ""

                //  Set onclick
                itemView.setOnClickListener {
                    if (itemView.context != null) {
                        ActivityNavigate.instance
                            .onOpenStoryDetailActivity(
                                context = itemView.context,
                                storyID = "${data.id}",
                                title = data.name ?: "",
                                source = AmplitudeTrackingController.EventSource.HOME,
                                eventRecommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                            )
                    }
                }
                //  Set action view
                tvAddToLib.setOnClickListener { function?.invoke(data) }

                // A null exclusiveType is not NoneExclusive, so the badge stays visible, with
                // resource 0 passed below.
                badgeExclusive.visibility =
                    if (data.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
                badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

                textViewWidgetDesc.drawableStart(data.goldMedalDrawableRes)
            }
        }
    }

    /**
     * This is the backing list for getItemCount and binding; only submitList replaces or extends
     * it.
     */
    private var data: MutableList<RecommendationModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VhRecommendListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecommendListAdapter.ViewHolder, position: Int) {
        //  Set background
        when {
            // Even positions (0, 2, 4…) get the row colour and odd ones get transparent; both
            // branches set the background so recycled rows don't keep the wrong one.
            position % 2 == 0 -> holder.itemView.background =
                ContextCompat.getDrawable(holder.itemView.context, R.color.colorRecommendRow)

            else -> holder.itemView.background = ContextCompat.getDrawable(
                holder.itemView.context,
                com.melnevex.shared.models.R.color.colorTransparent
            )
        }
        //  Set data
        holder.setInfo(data = data[position], onNovelAddToLibCallback)
    }

    fun submitList(list: List<RecommendationModel>) {
        when {
            // An empty list adopts a copy of the input; otherwise items are appended, so
            // submitting the same page twice shows its items twice, and nothing here clears the
            // list.
            data.isEmpty() -> data = list.toMutableList()

            else -> data.addAll(list.toMutableList())
        }
        // The whole list is redrawn, so every visible row is bound again, even when only appended
        // items are new.
        notifyDataSetChanged()
    }

    fun actionAddToLib(callback: (data: RecommendationModel) -> Unit) {
        // Only rows bound after this call pick up the callback, since setInfo captures it at bind
        // time.
        onNovelAddToLibCallback = callback
    }
}
