/*
 * Exposes a member's published stories as a paged flow backed by ProfileStoryPagingSource.
 */
package com.melnevex.tunwalai.android.flow.profile.story

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileStoryViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    fun getProfileStoryList(memberId: String?): Flow<PagingData<ProfileStoryInfo>> {
        if (memberId == null) throw IllegalArgumentException("MemberId == null")
        // Pages hold 10 items and no initial key is given, so the first load requests the first
        // page.
        return Pager(PagingConfig(10)) {
            ProfileStoryPagingSource(profileRepository, memberId)
        }.flow
    }
}
