/*
 * Turns a list of store-front sections into rows of a RecyclerView, choosing a row layout from
 * each section's type id. getItemViewType reports the section's storeFrontTypeId,
 * onCreateViewHolder maps that id back through StoreFrontType.getType to a view holder, and
 * onBindViewHolder hands the section to any holder that extends ProfileStoreFrontViewHolder. When
 * a new list is submitted, ListAdapter diffs it using the callback below. Divider rows and
 * unmapped types get a NullViewHolder that is never bound.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StoreFrontType.*
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileGroupEbookBinding
import com.melnevex.tunwalai.android.databinding.VhProfileGroupStoryBinding
import com.melnevex.tunwalai.android.databinding.VhProfileGroupTunlistBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRankEbookBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRankStoryBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendEbookBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendStoryBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendTunlistBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.NullViewHolder

class ProfileMainStoreFrontAdapter :
    ListAdapter<StoreFrontResponseModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<StoreFrontResponseModel>() {
        /**
         * Rows with the same itemId count as the same section, so DiffUtil can move or update the
         * row instead of removing and re-inserting it.
         */
        override fun areItemsTheSame(
            oldItem: StoreFrontResponseModel,
            newItem: StoreFrontResponseModel
        ): Boolean = oldItem.itemId == newItem.itemId

        /**
         * Falls back to the model's equals; when it returns false, the row is rebound with the new
         * section.
         */
        override fun areContentsTheSame(
            oldItem: StoreFrontResponseModel,
            newItem: StoreFrontResponseModel
        ): Boolean = oldItem == newItem
    }) {
    // Runs only when RecyclerView needs a new holder for a view type, not on every bind, so the
    // work here is paid once per created holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = parent.context.getInflater()

        // The placeholder image is decoded again for every created holder, and one rounded
        // drawable is shared by that holder's inner list. Only the recommend, group/discount and
        // rank story holders receive it; the ebook and tunlist holders do not take a placeholder.
        val bitmap = BitmapFactory.decodeResource(parent.context.resources, R.drawable.ic_place_holder)
        val roundDrawable =  RoundedBitmapDrawableFactory.create(parent.context.resources, bitmap)
        // Corner radius of 8 dp, converted to pixels by the shared dp helper.
        roundDrawable.cornerRadius = 8.dp()


        // viewType is the storeFrontTypeId returned by getItemViewType. Several types share a
        // layout: for example TypeDiscountNovel, TypeDiscountComic, TypeGroupNovel and
        // TypeGroupComic all become ProfileGroupStoryViewHolder. Any type not listed falls to the
        // else branch and gets an empty View with no layout params.
        return when (StoreFrontResponseModel.StoreFrontType.getType(viewType)) {
            TypeRecommendStory,
            TypeRecommendComic -> ProfileRecommendStoryViewHolder(
                VhProfileRecommendStoryBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                roundDrawable
            )
            TypeRecommendEbook -> ProfileRecommendEbookViewHolder(
                VhProfileRecommendEbookBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TypeRecommendTunlist -> ProfileRecommendTunlistViewHolder(
                VhProfileRecommendTunlistBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TypeDiscountNovel,
            TypeDiscountComic,
            TypeGroupNovel,
            TypeGroupComic -> ProfileGroupStoryViewHolder(
                VhProfileGroupStoryBinding.inflate(inflater, parent, false),
                roundDrawable
            )
            TypeDiscountEbook,
            TypeGroupEbook -> ProfileGroupEbookViewHolder(
                VhProfileGroupEbookBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TypeRankNovel,
            TypeRankComic -> ProfileRankStoryViewHolder(
                VhProfileRankStoryBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                roundDrawable
            )
            TypeRankEbook -> ProfileRankEbookViewHolder(
                VhProfileRankEbookBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TypeGroupTunlist -> ProfileGroupTunlistViewHolder(
                VhProfileGroupTunlistBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            // The divider is a plain full-width View, 8 dp tall, with an 8 dp top margin and a
            // solid background colour. It carries no data, so it is wrapped in NullViewHolder and
            // skipped by onBindViewHolder.
            TypeDivider -> {
                NullViewHolder(View(parent.context)
                    .apply {
                        layoutParams =
                            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8.dpi()).apply {
                                setMargins(0, 8.dpi(), 0, 0)
                            }
                        setBackgroundColor(ContextCompat.getColor(parent.context, com.melnevex.shared.models.R.color.colorTunwalai100))
                    }
                )
            }
            else -> NullViewHolder(
                View(parent.context)
            )
        }
    }

    // Only holders that extend ProfileStoreFrontViewHolder are bound. NullViewHolder rows, meaning
    // dividers and unmapped types, keep the view they were created with.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileStoreFrontViewHolder) holder.bind(getItem(position))
    }

    // The id is taken straight from the model. It must be a value that getType maps to a listed
    // type, or the row falls back to an empty view.
    override fun getItemViewType(position: Int): Int = getItem(position).storeFrontTypeId
}
