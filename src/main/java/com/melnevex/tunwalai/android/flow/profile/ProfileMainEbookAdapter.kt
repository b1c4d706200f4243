/*
 * Holds a short, fully submitted list of profile e-books. ListAdapter diffs each new list with the
 * shared e-book callback, and every row inflates its own binding for a view holder.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.databinding.VhProfileEbookItemBinding
import com.melnevex.tunwalai.android.flow.profile.section.PROFILE_EBOOK_DIFF_CALLBACK
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileEbookViewHolder

/**
 * The first e-books of a profile in the main section row.
 */
class ProfileMainEbookAdapter :
    ListAdapter<ProfileEbookInfo, ProfileEbookViewHolder>(PROFILE_EBOOK_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileEbookViewHolder {
        val binding = VhProfileEbookItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileEbookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileEbookViewHolder, position: Int) {
        // Unlike the paging e-book adapter, this list holds no placeholders, so getItem returns a
        // loaded model.
        holder.bind(getItem(position))
    }
}
