/*
 * Observes a single profile-update call for the main activity. On success it copies the returned
 * profile fields into the user info's existing profile model, then saves the whole user info. On
 * error it shows the error message. Its subscription is added to the activity's composite
 * disposable.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserMainProfileModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.disposables.Disposable

internal class UpdateProfileObserver(
    private val userInfoModel: UserInfoModel,
    private val activity: MainActivity
) :
    TunwalaiSingleObserverExperiment<ApiResult<UserMainProfileModel>>() {

    override fun onError(e: ErrorInfo) {
        Util.showErrorMessage(e)
    }

    public override fun onComplete(data: ApiResult<UserMainProfileModel>) {
        val profileModel = data.data
        val userProfileModel = userInfoModel.getUserProfileModel()
        // Both the stored profile and the response data are asserted non-null. If either is null,
        // a NullPointerException is thrown before any field is copied or saved.
        userProfileModel!!.id = profileModel!!.id
        userProfileModel.firstName = profileModel.firstName
        userProfileModel.lastName = profileModel.lastName
        userProfileModel.displayName = profileModel.displayName
        userProfileModel.email = profileModel.email
        userProfileModel.imageUrl = profileModel.imageUrl
        userProfileModel.melnevexNumericId = profileModel.melnevexNumericId
        userProfileModel.profileAssets = profileModel.profileAssets
        // Only the in-memory model changes until this call, and the whole user info object is
        // saved, not just the profile.
        Util.saveUserInfo(activity, userInfoModel)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.compositeDisposable.add(d)
    }
}
