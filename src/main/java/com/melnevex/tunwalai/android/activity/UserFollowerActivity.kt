/*
 * Fills in BaseUserFollowActivity with follower-specific texts, an analytics screen name and the
 * request that loads one page of a user's followers. pageNo and pageSize go to the catalog API
 * unchanged.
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

class UserFollowerActivity : BaseUserFollowActivity() {
    override fun getToolbarTitle(): String {
        return getString(R.string.follower)
    }

    override fun getEmptyListText(): String {
        return getString(R.string.text_no_follower)
    }

    override fun getFollowRequest(
        userId: String?,
        pageNo: Int,
        pageSize: Int
    ): Single<ApiResult<ItemResult<UserFollowModel>>> {
        // A null userId sends no request and returns a Single that fails with
        // TunwalaiErrorException, so the caller gets an error instead of a crash. The cast to the
        // declared Single type is unchecked.
        return if (null != userId) CatalogAPI.getApiService()
            .getObProfileFollower(userId, pageNo, pageSize) as Single<ApiResult<ItemResult<UserFollowModel>>> else Single.error<ApiResult<ItemResult<UserFollowModel>>>(
            TunwalaiErrorException.create(ErrorInfo.create("User Id should not be null"))
        )
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.USER_FOLLOWER.screenName
    }
}
