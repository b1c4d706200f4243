/*
 * Reads the support-writer status saved in UserPref under the signed-in user's melnevexNumericId.
 * It falls back to a default SupportWriterStatusModel when nothing is stored. If there is no user
 * or no authorizeModel, it returns a failing Single.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserInfo
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.Single

class LocalSupportWriterStatusDataSource(val userInfo: UserInfo) :
    SupportWriterStatusDataSource {
    override fun getSupportWriterStatus(): Single<SupportWriterStatusModel> {
        return userInfo.get()?.authorizeModel?.let {
            // The preference is read when this method runs, not when the Single is subscribed.
            Single.just(
                UserPref.getSupportWriterStatus(
                    Contextor.instance.context,
                    it.melnevexNumericId
                ) ?: SupportWriterStatusModel()
            ).onErrorReturnItem(SupportWriterStatusModel())
        } ?: Single.error(Exception("Failed to get support writer status."))


    }

}
