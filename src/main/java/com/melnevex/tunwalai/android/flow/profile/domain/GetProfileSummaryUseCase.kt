/*
 * Builds the data for a profile's summary section from two sources: tunlist statistics fetched
 * from the catalog v2 service and, for owners only, the donation totals already held on the
 * profile. A failed stat request is printed and treated as null, so all five stat entries are
 * still returned, each with a null value.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.model.tunlist.TunlistStatProfileModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProfileSummaryUseCase(
    val service: CatalogV2ApiRetro,
) : FlowUseCase<GetProfileSummaryParams, ProfileDataSummary>() {
    override suspend fun execute(parameters: GetProfileSummaryParams): ProfileDataSummary {

        val stat = try {
            // A null profileId is sent to the service as an empty string.
            profileStat(parameters.profileId ?: "")
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        val summary = with(parameters) {
            // Non-owners get a null owned summary; for owners, each missing donation total falls
            // back to 0.
            if (isOwner) {
                OwnedProfileSummary(
                    coin = profile.donateStat?.totalCoin?:0,
                    key = profile.donateStat?.totalKey?:0,
                    star = profile.donateStat?.totalStar?:0,
                )
            } else
                null
        }

        return ProfileDataSummary(summary, mutableListOf<ProfileSummary>().apply {
            add(ProfileSummary(StatsKey.VIEW_COUNT, stat?.view, false))
            add(ProfileSummary(StatsKey.LIKE, stat?.like))
            add(ProfileSummary(StatsKey.COMMENT, stat?.comment))
            add(ProfileSummary(StatsKey.ADD_TO_LIB, stat?.favorite))
            add(ProfileSummary(StatsKey.DOWNLOAD_COUNT, stat?.download, false))
        })
    }

    /**
     * blockingGet waits for the response, so the call is moved onto the IO dispatcher.
     */
    suspend fun profileStat(params: String): TunlistStatProfileModel? = withContext(Dispatchers.IO) {
        service.getProfileTunlistStat(params).blockingGet().data
    }
}
