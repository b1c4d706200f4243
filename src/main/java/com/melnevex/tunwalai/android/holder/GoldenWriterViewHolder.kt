/*
 * Binds a ranked writer row in a RecyclerView from either a golden medal entry or a category
 * sub-widget item. It fills in the profile image, frame, badge and name. Views are looked up once
 * at construction and kept nullable, so a layout that lacks one of them still works and that part
 * is skipped. Row clicks go through a listener field that can be set after construction.
 */
package com.melnevex.tunwalai.android.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.GoldenMedalInfo
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view.ProfileFrameView
import java.text.NumberFormat
import java.util.Locale

class GoldenWriterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each is null when the inflated layout has no view with that id, and every use goes through a
     * safe call.
     */
    private val badgeRank: FrameLayout?
    private val profileFrameView: ProfileFrameView?
    private val textViewNewRankTitle: TextView?
    private val llNewRankCoin: Group?
    private val textViewNewRankPoint: TextView?

    private var mInfo: GoldenMedalInfo? = null
    private var listener: View.OnClickListener? = null

    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    init {
        // The lambda reads listener at click time, so a listener set later still receives clicks;
        // with none set, a click does nothing.
        itemView.setOnClickListener { view -> listener?.onClick(view) }
        badgeRank = itemView.findViewById(R.id.badge_rank)
        profileFrameView = itemView.findViewById(R.id.profile_view)
        textViewNewRankTitle = itemView.findViewById(R.id.textView_new_rank_title)
        llNewRankCoin = itemView.findViewById(R.id.ll_new_rank_coin)
        textViewNewRankPoint = itemView.findViewById(R.id.textView_new_rank_point)
        // The rank badge is hidden once here, and neither bind method shows it again.
        badgeRank?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun setInfo(info: GoldenMedalInfo) {
        mInfo = info

        this.profileFrameView?.apply {
            setImageUrl(info.writerImageUrl)
            setFrameUrl(info.profileAssets?.profileFrameUrl)
            setBadgeUrl(info.profileAssets?.profileBadgeUrl)
        }
        textViewNewRankTitle?.text = info.writerNickname
        // Medal entries keep the coin group hidden. The other overload does not touch its
        // visibility, so a recycled holder keeps whatever this call set.
        llNewRankCoin?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun setInfo(model: CategorySubWidgetModel) {
        this.profileFrameView?.apply {
            setImageUrl(model.imageUrl)
            setFrameUrl(model.profileAssets?.profileFrameUrl)
            setBadgeUrl(model.profileAssets?.profileBadgeUrl)
        }
        textViewNewRankTitle?.text = model.name
        // US grouping shows, for example, 1234567 views as 1,234,567.
        textViewNewRankPoint?.text = NumberFormat.getNumberInstance(Locale.US).format(model.viewCount)
    }
}
