/*
 * Loads a member's published comics as a paged list by passing the memberId straight to the
 * profile repository, with no paging arguments supplied by this use case.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class GetComicProfileUseCase(private val profileRepository: ProfileRepository) :
  FlowUseCase<String, PagedListModel<ProfileComicInfo>>() {
  override suspend fun execute(memberId: String): PagedListModel<ProfileComicInfo> {
    return profileRepository.getPublishedComic(memberId)
  }
}
