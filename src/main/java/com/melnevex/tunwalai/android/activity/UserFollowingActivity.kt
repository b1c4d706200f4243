/*
 * Fills in BaseUserFollowActivity with following-list texts, an analytics screen name and the
 * request that loads one page of the writers a user follows. pageNo and pageSize go to the catalog
 * API unchanged.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.GATrackingController
import io.reactivex.Single

class UserFollowingActivity : BaseUserFollowActivity() {
    override fun getFollowRequest(
        userId: String?,
        pageNo: Int,
        pageSize: Int
    ): Single<ApiResult<ItemResult<UserFollowModel>>> {
        // With a null userId no call is made; a Single that fails with TunwalaiErrorException is
        // returned instead. Otherwise the API result is cast, unchecked, to the declared Single
        // type.
        return if (null != userId) CatalogAPI.getApiService().getObProfileFollowingWriter(
            userId,
            pageNo,
            pageSize
        ) as Single<ApiResult<ItemResult<UserFollowModel>>> else Single.error<ApiResult<ItemResult<UserFollowModel>>>(
            TunwalaiErrorException.create(ErrorInfo.create("User Id should not be null"))
        )
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.USER_FOLLOWING.screenName
    }

    override fun getEmptyListText(): String {
        return getString(R.string.text_no_following_user)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.writer_following)
    }
}
