/*
 * Exposes a member's published comics as a paged Flow, ten items per page, backed by
 * ProfileComicPagingSource.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileComicViewModel(
    private val profileRepository: ProfileRepository,
) : ViewModel() {
    fun getProfileComicList(memberId: String): Flow<PagingData<ProfileComicInfo>> {
        // Each call builds a new Pager, and the factory makes a fresh source whenever the data is
        // invalidated.
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { ProfileComicPagingSource(memberId, profileRepository) }
        ).flow
    }
}
