/*
 * Declares a suspending contract that returns cross-platform authentication info for a request,
 * wrapped in a Result.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import com.melnevex.shared.models.cross_authen.CrossAuthenInfo
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.tunwalai.android.common.Result

interface AccountRepository {
    suspend fun getCrossPlatformAuthentication(req: CrossAuthenReq): Result<CrossAuthenInfo>
}
