/*
 * Contract for saving a member's frame and badge choice; either id may be null.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.tunwalai.android.common.Result

interface UpdateFrameBadgeRepository {

    suspend fun execute(melnevexId: String, profileFrameId: Long?, profileBadgeId: Long?): Result<Unit>

}
