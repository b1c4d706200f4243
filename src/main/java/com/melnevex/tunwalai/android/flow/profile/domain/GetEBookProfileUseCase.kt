/*
 * Fetches a member's published ebooks from the profile repository on the IO dispatcher, so the
 * caller's thread is not held.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEBookProfileUseCase(
  private val profileRepository: ProfileRepository
) : FlowUseCase<String, List<ProfileEbookInfo>>() {
  override suspend fun execute(memberId: String): List<ProfileEbookInfo> {
    return withContext(Dispatchers.IO) {
      // The values 11 and 0 are fixed here, so callers cannot change them.
      profileRepository.getPublishedEbook(memberId, 11, 0)
    }
  }
}
