/*
 * Binds one writer-ranking cell like the ebook variant, and adds an optional coin row that shows
 * the writer's view count. mIsShowCoin is read only inside setInfo, so setShowCoin must be called
 * before setInfo for a change to show on that bind. The row is shown by default.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

class WriterRankViewHolder(val binding: VhAuthorNewRankBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var mCategorySubWidgetModel: CategorySubWidgetModel? = null
    var mIsShowCoin: Boolean = true

    fun setInfo(categorySubWidgetModel: CategorySubWidgetModel?, pos: Int) {
        this.mCategorySubWidgetModel = categorySubWidgetModel

        binding.run {
            // pos is zero-based, so pos 4 is shown as 5.
            textViewBadgeNewRankPos.text = (pos + 1).toString()
            profileView.run {
                setImageUrl(url = categorySubWidgetModel?.imageUrl)
                setFrameUrl(categorySubWidgetModel?.profileAssets?.profileFrameUrl)
                setBadgeUrl(categorySubWidgetModel?.profileAssets?.profileBadgeUrl)
            }

            textViewNewRankTitle.text = categorySubWidgetModel?.name ?: ""

            // GONE rather than INVISIBLE, so a hidden coin row takes up no space.
            if (mIsShowCoin) {
                llNewRankCoin.visibility = View.VISIBLE
                // When viewCount is null, the point text is left empty.
                textViewNewRankPoint.text = ""
                categorySubWidgetModel?.viewCount?.toLong()?.let {
                    textViewNewRankPoint.text = Util.getCoolFormat(it.toDouble())
                }
            } else {
                llNewRankCoin.visibility = View.GONE
            }
        }

        // The listener captures this bind's model, so rebinding a recycled holder replaces it with
        // the new item's link and name.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance()
                .onOpenActivityByScheme(
                    itemView.context, categorySubWidgetModel?.linkUrl,
                    categorySubWidgetModel?.name
                )
        }
    }

    fun setShowCoin(isShowCoin: Boolean) {
        this.mIsShowCoin = isShowCoin
    }
}
