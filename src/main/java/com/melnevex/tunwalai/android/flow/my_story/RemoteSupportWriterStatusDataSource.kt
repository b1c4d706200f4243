/*
 * Loads the support status for the stored user by numeric id from the user API and unwraps the
 * response data. Without an authorize model or a numeric id, it returns an errored Single and
 * makes no request.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserInfo
import io.reactivex.Single

class RemoteSupportWriterStatusDataSource(private val userInfo: UserInfo) : SupportWriterStatusDataSource {

    override fun getSupportWriterStatus(): Single<SupportWriterStatusModel> {
        val result = userInfo.get()
        val authorizeModel = result?.authorizeModel
        if (authorizeModel != null) {
            val melnevexNumericId = authorizeModel.melnevexNumericId
            if (melnevexNumericId != null) {
                // No scheduler is set here, so whoever subscribes picks the thread.
                return UserAPI.apiService.inquiryWriterStatus(melnevexNumericId)
                    .map { it.data }
            } else {
                return Single.error(Exception("melnevexId == null"))
            }
        } else {
            return Single.error(Exception("melnevexId == null"))
        }
    }

}
