/*
 * Fetches a profile's published works through two Retrofit-style services, the ebook writer
 * service for ebooks and the catalog V2 service for everything else. Each method makes a single
 * call and unwraps the response's data field, returning the items alone where the response wraps a
 * list. Paging parameters are handed straight to the service under its own parameter names. A null
 * response body from a catalog call is not caught, so `!!` throws a NullPointerException to the
 * caller.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class ProfileRepositoryImpl(
    private val ebookService: EbookWriterAPIRetro,
    private val catalogV2Service: CatalogV2ApiRetro
) : ProfileRepository {

    override suspend fun getPublishedNovel(
        melnevexId: String,
        lastId: String?
    ): PagedListModel<ProfileStoryInfo> {
        // lastId is passed through as the cursor, so its default of null goes to the service
        // unchanged.
        return catalogV2Service.getProfileNovelList(
            memberId = melnevexId,
            cursor = lastId
        )!!.data
    }

    override suspend fun getPublishedEbook(
        melnevexId: String,
        page: Int,
        size: Int
    ): List<ProfileEbookInfo> {
        val dataProfile = ebookService.getUserPublishedEbooksAsync(
            memberId = melnevexId,
            take = page,
            skip = size
        )
        // Only the items of the BaseListModel are returned.
        return dataProfile.data.items
    }

    override suspend fun getPublishedTunList(
        melnevexId: String,
        page: Int,
        size: Int
    ): PagedTunListModel<TunListResponseModel> {
        // size is sent as take and page is sent unchanged, and the whole paged model is returned
        // rather than only its items.
        return catalogV2Service.getProfileTunlistAsync(
            memberId = melnevexId,
            page = page,
            take = size
        )!!.data
    }

    override suspend fun getPublishedComic(
        melnevexId: String,
        lastId: String?
    ): PagedListModel<ProfileComicInfo> {
        return catalogV2Service.getProfileComicList(
            memberId = melnevexId,
            cursor = lastId
        )!!.data
    }

    override suspend fun getCatalogStoreFrontLists(
        melnevexId: String
    ): List<StoreFrontResponseModel> {
        // The profile id goes in as profileId here, while the other catalog calls send it as
        // memberId.
        return catalogV2Service.getStoreFrontLists(
            profileId = melnevexId,
        )!!.data.items
    }

}
