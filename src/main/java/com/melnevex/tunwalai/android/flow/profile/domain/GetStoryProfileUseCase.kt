/*
 * Loads a paged list of ProfileStoryInfo for the given string by passing it straight to the
 * repository's getPublishedNovel, with no threading or mapping of its own.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class GetStoryProfileUseCase(
    private val profileRepository: ProfileRepository
) : FlowUseCase<String, PagedListModel<ProfileStoryInfo>>() {

    override suspend fun execute(params: String): PagedListModel<ProfileStoryInfo> {
        return profileRepository.getPublishedNovel(params)
    }
}
