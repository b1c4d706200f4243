/*
 * Exposes a member's published tun lists as a paged flow backed by PublishedTunListPagingSource.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileTunListViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    fun getPublishedTunList(memberId: String): Flow<PagingData<TunListResponseModel>> {
        // Pages hold 40 items, the next load starts 10 items before the end, and the first load
        // asks for page 1.
        return Pager(PagingConfig(40, 10, initialLoadSize = 40), 1) {
            PublishedTunListPagingSource(profileRepository, memberId)
        }.flow
    }
}
