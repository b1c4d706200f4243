/*
 * Declares the suspend calls that load the published works of one profile, keyed by its melnevex
 * id. Novels and comics page by cursor, with lastId defaulting to null. Ebooks and tun lists page
 * by page and size. Store front lists take only the id and have no paging.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel

interface ProfileRepository {
    suspend fun getPublishedNovel(
        melnevexId: String,
        lastId: String? = null
    ): PagedListModel<ProfileStoryInfo>

    suspend fun getPublishedEbook(
        melnevexId: String,
        page: Int,
        size: Int
    ): List<ProfileEbookInfo>

    suspend fun getPublishedTunList(
        melnevexId: String,
        page: Int,
        size: Int
    ): PagedTunListModel<TunListResponseModel>

    suspend fun getPublishedComic(
        melnevexId: String,
        lastId: String? = null
    ): PagedListModel<ProfileComicInfo>

    suspend fun getCatalogStoreFrontLists(
        melnevexId: String,
    ): List<StoreFrontResponseModel>
}
