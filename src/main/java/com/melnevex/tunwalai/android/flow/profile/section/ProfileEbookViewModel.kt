/*
 * Exposes a member's published ebooks as a paged Flow, backed by PublishedEbookPagingSource.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileEbookViewModel(
    private val profileRepository: ProfileRepository,
) : ViewModel() {
    fun getPublishedEbook(memberId: String): Flow<PagingData<ProfileEbookInfo>> {
        // Pages of 40 items, with the first load also 40. The next page is fetched when 10 items
        // remain unseen. Paging starts from key 0.
        return Pager(
            config = PagingConfig(pageSize = 40, prefetchDistance = 10, initialLoadSize = 40),
            initialKey = 0,
            pagingSourceFactory = { PublishedEbookPagingSource(profileRepository, memberId) }
        ).flow
    }
}
