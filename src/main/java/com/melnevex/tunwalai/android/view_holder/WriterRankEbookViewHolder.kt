/*
 * Binds one writer-ranking cell: the rank number, the profile picture with its frame and badge,
 * and the name. A tap opens the writer's link through ActivityNavigate, with the name as the
 * title, and the bound model is kept in mCategorySubWidgetModel.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankEbookBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WriterRankEbookViewHolder(val binding: VhAuthorNewRankEbookBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var mCategorySubWidgetModel: CategorySubWidgetModel? = null
    var mIsShowCoin: Boolean = true

    fun setInfo(categorySubWidgetModel: CategorySubWidgetModel?, pos: Int) {
        this.mCategorySubWidgetModel = categorySubWidgetModel

        binding.run {
            // pos is zero-based, so pos 0 shows as rank 1.
            textViewBadgeNewRankPos.text = (pos + 1).toString()
            profileView.run {
                setImageUrl(url = categorySubWidgetModel?.imageUrl)
                setFrameUrl(categorySubWidgetModel?.profileAssets?.profileFrameUrl)
                setBadgeUrl(categorySubWidgetModel?.profileAssets?.profileBadgeUrl)
            }

            // A null model or name shows an empty title, which also clears text left over from a
            // recycled cell.
            textViewNewRankTitle.text = categorySubWidgetModel?.name ?: ""
        }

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
