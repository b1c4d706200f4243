/*
 * Shows a ranked list of CategoryModel rows in a RecyclerView. Rows whose type is 1 are drawn as
 * ad rows, and all other rows are drawn as content rows with a rank number and one figure chosen
 * by the display mode. The constructor list, or later setList, fills two lists with the same rows:
 * one drives positions and the item count, and the other is searched to work out each row's rank.
 * setType and setIsSevenDay choose which figure appears; setType also changes how content holders
 * are set up in onCreateViewHolder, so it only reaches those holders if called before they are
 * created. Tapping a content row clears its new flag and opens the story detail screen.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.interfacemodel.ICategoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.Util

/**
 * The list given here seeds the rows and their ranks until setList replaces them.
 */
class TopchartAdapter(private val mContext: Context, private val mList: ArrayList<CategoryModel>?) : RecyclerView.Adapter<TopchartAdapter.WidgetViewHolder>() {

    companion object {}

    // View Type
    private var mType = 0

    // Show 7-day figures instead of all-time figures
    private var isSevenDay = false

    /**
     * Rows in display order; getItemCount, getItemViewType and onBindViewHolder all index into
     * this list.
     */
    private val mDisplayList = ArrayList<ICategoryInfo>()

    /**
     * Holds the same rows as mDisplayList; onBindViewHolder reads a row's rank as its index here
     * plus one.
     */
    private val mItemCount = ArrayList<ICategoryInfo>()

    /**
     * Never changes, so onViewAttachedToWindow enables every attached item view through
     * isAllItemsEnabled.
     */
    private val mAllEnabled = true

    /**
     * Copies the constructor list into both lists; a null list leaves the adapter empty until
     * setList is called.
     */
    init {
        if (mList != null) {
            mDisplayList.addAll(mList)
            mItemCount.addAll(mList)
        }
    }

    /**
     * Binding reads the mode each time: 0 shows support coins and keys, 2 shows time since the
     * last update, and any other value shows view counts. No notify is sent, so rows already on
     * screen keep their old figures until they are bound again.
     */
    fun setType(type: Int) {
        mType = type
    }

    /**
     * One-way switch to seven-day figures; nothing here turns it back off, and it takes effect
     * only on the next bind.
     */
    fun setIsSevenDay() {
        isSevenDay = true
    }

    fun isAllItemsEnabled(): Boolean {
        return mAllEnabled
    }

    /**
     * Both lists get the same new rows, so ranks restart from 1 in the new order, and every row is
     * redrawn.
     */
    fun setList(list: List<CategoryModel>) {
        mDisplayList.clear()
        mDisplayList.addAll(list)
        mItemCount.clear()
        mItemCount.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The row's own type becomes the view type, so type 1 yields an ad holder and any other value
     * yields a content holder.
     */
    override fun getItemViewType(position: Int): Int {
        return mDisplayList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val viewHolder: WidgetViewHolder

        if (viewType == 1) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.ads_vh_category_item, parent, false)
            // AdsViewHolder extends WidgetViewHolder, so it can be returned where a
            // WidgetViewHolder is expected.
            viewHolder = AdsViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.topchart_category_item, parent, false)
            viewHolder = WidgetViewHolder(view)

            // Mode 1 puts the sum-view icon on the left of the count, and mode 2 removes any icon;
            // both hide the key count. Mode 0 keeps the layout as inflated.
            if (mType == 1) {
                viewHolder.viewCountTextView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sum_view, 0, 0, 0)
                viewHolder.viewKeyTextView?.visibility = View.GONE
            } else if (mType == 2) {
                viewHolder.viewCountTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                viewHolder.viewKeyTextView?.visibility = View.GONE
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {

        // Binding is skipped entirely while there are no rows to show.
        if (mDisplayList.isEmpty()) return

        val info = mDisplayList[position]

        if (info.type == 1) { // Banner ads

            // The cast holds because getItemViewType turned this same type 1 into an AdsViewHolder
            // in onCreateViewHolder.
            val adsViewHolder = holder as AdsViewHolder
            adsViewHolder.badgeView?.visibility = View.INVISIBLE
            adsViewHolder.storyNameTextView?.text = info.title
            adsViewHolder.updateDateTextView?.text = mContext.getString(R.string.text_ads)
            adsViewHolder.authorTextView?.text = info.authorName

            adsViewHolder.picImageView?.let {
                Glide.with(mContext)
                    .load(info.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                    .into(it)
            }

            adsViewHolder.rootView?.setOnClickListener { }

            adsViewHolder.viewCountTextView?.visibility = View.GONE
            adsViewHolder.commentCountTextView?.visibility = View.GONE
        } else { // Content

            holder.picImageView?.let {
                Glide.with(mContext)
                    .load(info.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                    .into(it)
            }

            holder.updateDateTextView?.text = info.getUpdateDateText(mContext)

            // Rank is the first index of the row in mItemCount plus one, and ad rows take up
            // positions too. For example, with an ad at index 1, the content row at index 2 shows
            // rank 3. Because indexOf compares with equals, two equal rows both show the earlier
            // row's rank.
            val number = mItemCount.indexOf(info) + 1
            holder.txtRankNumber?.text = "$number"

            holder.updateDateTextView?.visibility = View.GONE

            // INVISIBLE rather than GONE keeps the badge's space, so row layouts stay aligned
            // whether or not a row is new.
            if (info.isNew) {
                holder.badgeView?.visibility = View.VISIBLE
            } else {
                holder.badgeView?.visibility = View.INVISIBLE
            }

            holder.txtTitle?.text = info.title
            holder.txtSubTitle?.text = info.authorName

            holder.viewCountTextView?.visibility = View.VISIBLE

            if (mType == 2) { // Update date

                // In mode 2 the count view shows the time since info.update, formatted by
                // DateUtils.formatDurationDisplay.
                val update = info.update
                val updateDateText = DateUtils.formatDurationDisplay(mContext, update)

                holder.viewCountTextView?.text = updateDateText
            } else if (mType == 0) { // Support coins and keys
                if (isSevenDay) { // Support in 7 days.

                    holder.viewCountTextView?.text = "" + Util.getCommarFormat(info.sevenDaySupportCoin)

                    holder.viewKeyTextView?.text = "" + Util.getCommarFormat(info.sevenDaySupportKey)
                } else { // Support in all days.
                    holder.viewCountTextView?.text = "" + Util.getCommarFormat(info.allDaySupportCoin)

                    holder.viewKeyTextView?.text = "" + Util.getCommarFormat(info.allDaySupportKey)
                }
            } else { // View count

                if (isSevenDay) { // View in 7 days.
                    holder.viewCountTextView?.text = "" + Util.getCommarFormat(info.sevenDayViewCount)
                } else { // View in all days.
                    holder.viewCountTextView?.text = "" + Util.getCommarFormat(info.allDayViewCount)
                }
            }

            // The new flag is cleared on the model only, and the row is not rebound here, so the
            // badge stays visible until the row is bound again. The story detail screen is then
            // opened with RANKING as the source.
            holder.rootView?.setOnClickListener {
                info.setIsNew(false)
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(mContext, info.id, info.title, source = AmplitudeTrackingController.EventSource.RANKING)
            }
        }

        // Alternating backgrounds follow the adapter position and are set only outside night mode.
        if (!NightModeUtils.isNightMode) {
            if (position % 2 == 0) {
                holder.rootView?.setBackgroundResource(R.drawable.bg_even_default_selector)
            } else {
                holder.rootView?.setBackgroundResource(R.drawable.bg_odd_default_selector)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDisplayList.size
    }

    override fun onViewAttachedToWindow(holder: WidgetViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.isEnabled = isAllItemsEnabled()
    }

    /**
     * Each view is looked up once when the holder is built; a view that is missing from the
     * inflated layout stays null, which is why binding uses safe calls throughout. The ad layout
     * also goes through this constructor first.
     */
    open class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var picImageView: ImageView? = null
        var updateDateTextView: TextView? = null
        var viewCountTextView: TextView? = null
        val viewKeyTextView: TextView?
        var commentCountTextView: TextView? = null
        var imageCover18Up: ImageView? = null
        var rootView: View? = null

        val badgeView: View?
        val txtRankNumber: TextView?
        val txtTitle: TextView?
        val txtSubTitle: TextView?

        init {
            picImageView = view.findViewById(R.id.image_view_category)
            updateDateTextView = view.findViewById(R.id.text_view_category_update_date)
            viewCountTextView = view.findViewById(R.id.text_view_category_view_count)
            viewKeyTextView = view.findViewById(R.id.text_view_category_key_count)
            commentCountTextView = view.findViewById(R.id.text_view_category_comment_count)
            imageCover18Up = view.findViewById(R.id.image_cover_18)
            rootView = view.findViewById(R.id.frame_root_vh_category)

            badgeView = view.findViewById(R.id.view_badge)
            txtRankNumber = view.findViewById(R.id.txt_rank_number)
            txtTitle = view.findViewById(R.id.text_title)
            txtSubTitle = view.findViewById(R.id.text_sub_title)

            // Every holder starts with the badge hidden and the 18+ cover gone; binding later
            // shows the badge only for new content rows.
            badgeView?.visibility = View.INVISIBLE

            imageCover18Up?.visibility = View.GONE
        }
    }

    /**
     * Runs after WidgetViewHolder's lookups on the ad layout, looks several of the same ids up
     * again, and adds the story name and author views. It hides the view count, comment count and
     * 18+ cover from the start.
     */
    class AdsViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        val storyNameTextView: TextView?
        val authorTextView: TextView?

        init {
            picImageView = itemView.findViewById(R.id.image_view_category)
            updateDateTextView = itemView.findViewById(R.id.text_view_category_update_date)
            storyNameTextView = itemView.findViewById(R.id.text_view_category_story_name)
            authorTextView = itemView.findViewById(R.id.text_view_category_story_author)
            viewCountTextView = itemView.findViewById(R.id.text_view_category_view_count)
            imageCover18Up = itemView.findViewById(R.id.image_cover_18)
            viewCountTextView?.visibility = View.GONE
            imageCover18Up?.visibility = View.GONE

            commentCountTextView = itemView.findViewById(R.id.text_view_category_comment_count)
            commentCountTextView?.visibility = View.GONE

            rootView = itemView.findViewById(R.id.frame_root_vh_category)
        }
    }
}
