/*
 * Wraps member and catalog API calls for a tun list's detail, member info, stories and reporting
 * into flows that emit Result.Loading first and then one Success or Error. Each public method
 * builds its own flow, so no request runs until it is collected. The only state shared between
 * calls is the two injected API services. For readers, the detail is merged from two catalog
 * responses, one with the list's fields and one with its counts, into the same TunListDetailModel
 * that owners get directly from the member API.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.handleException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Owner requests go to the member API with the melnevexId as token; reader requests go to the
 * catalog API, which takes only the id.
 */
class TunListDetailRepositoryImpl(
    private val memberApi: MemberApiService,
    private val catalogApi: CatalogV2ApiRetro
) : TunListDetailRepository {

    override suspend fun getTunListDetail(
        melnevexId: String,
        id: String,
        isOwner: Boolean
    ): Flow<Result<TunListDetailModel>> =
        flow {
            // Loading is emitted before any request, so collectors see it even when the call fails
            // at once.
            emit(Result.Loading)

            try {
                // isOwner alone picks the source, and id is the tun list id in both branches.
                // melnevexId is used only on the owner path.
                val data = if (isOwner) {
                    getOwnerTunListDetail(melnevexId, id)
                } else {
                    getReaderTunListDetail(id)
                }
                emit(Result.Success(data))
            } catch (error: Exception) {
                // Only this flow passes the error through handleException; the other flows emit
                // the raw exception.
                emit(Result.Error(error.handleException()))
            }
        }

    private suspend fun getOwnerTunListDetail(
        melnevexId: String,
        id: String
    ): TunListDetailModel =
        memberApi.getTunListDetail(melnevexNumericId = melnevexId, tunlistId = id).data

    /**
     * Text, image and owner fields come from the detail response, and the four counts (likes,
     * library, stories, comments) come from the stat response.
     */
    private suspend fun getReaderTunListDetail(id: String): TunListDetailModel {
        val detailDeferred = getReaderTunListDetailAsync(id)
        val statDeferred = getReaderTunListStatAsync(id)

        // If either await throws, the exception reaches the catch in getTunListDetail and becomes
        // a Result.Error. This includes the NullPointerException from a null response in the
        // helpers.
        val detailData = detailDeferred.await()
        val statData = statDeferred.await()
        return TunListDetailModel(
            id = detailData.id,
            title = detailData.title,
            description = detailData.description,
            defaultImageUrl = detailData.defaultImageUrl,
            visibility = detailData.visibility,
            isAllowedComment = detailData.isAllowedComment,
            imageUrls = detailData.imageUrls,
            ownerId = detailData.ownerId,
            ownerMelnevexNumericId = detailData.ownerMelnevexNumericId,
            ownerName = detailData.ownerName,
            updatedAt = detailData.updatedAt,
            likeCount = statData.likeCount,
            libraryCount = statData.libraryCount,
            storyCount = statData.storyCount,
            commentCount = statData.commentCount
        )
    }

    override suspend fun getTunListMemberInfo(
        melnevexId: String,
        id: String
    ): Flow<Result<TunListMemberInfoResponseModel>> =
        flow {
            emit(Result.Loading)

            try {
                val tunListMemberInfo = memberApi.getTunListMemberInfo(
                    melnevexNumericId = melnevexId,
                    tunlistId = id
                ).data
                emit(Result.Success(tunListMemberInfo))
            } catch (error: Exception) {
                emit(Result.Error(error))
            }
        }

    override suspend fun getTunListStory(
        melnevexId: String,
        id: String,
        isOwner: Boolean
    ): Flow<Result<List<TunListStoryResponseModel>>> =
        flow {
            emit(Result.Loading)

            try {
                // The owner branch passes id to the member endpoint as ownerId, while the reader
                // branch passes it as tunlistId.
                val data = if (isOwner) {
                    memberApi.getTunListStory(
                        melnevexNumericId = melnevexId,
                        ownerId = id
                    ).data.items
                } else {
                    // A null catalog response makes !! throw a NullPointerException, which the
                    // catch below emits as Result.Error.
                    catalogApi.getTunListStory(
                        tunlistId = id
                    )!!.data.items
                }

                emit(Result.Success(data))
            } catch (error: Exception) {
                emit(Result.Error(error))
            }
        }

    private suspend fun getReaderTunListDetailAsync(id: String): Deferred<ReaderTunListDetailModel> =
        coroutineScope {
            async {
                catalogApi
                    .getTunListDetail(tunlistId = id)!!
                    .data
            }
        }

    private suspend fun getReaderTunListStatAsync(id: String): Deferred<ReaderTunListStatModel> =
        coroutineScope {
            async {
                catalogApi
                    .getTunListStat(tunlistId = id)!!
                    .data
            }
        }

    override suspend fun reportTunList(
        melnevexId: String,
        id: String,
        reportList: List<String>
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        try {
            // The response is discarded. Success means only that the call returned without
            // throwing.
            memberApi.reportTunList(melnevexId, id, reportList)
            emit(Result.Success(Unit))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }
}
