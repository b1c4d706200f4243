/*
 * Refreshes the stored user's balance from the server and saves it back into the local user info.
 * The request runs on the I/O scheduler, and its result is handled on the main scheduler.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.BalanceModel;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;

import io.reactivex.Single;

public class KeyUserInfos {

    private Context context;

    public KeyUserInfos(Context context) {
        this.context = context;
    }

    /**
     * Returns without a request when there is no user info or no authorize model, since the
     * numeric id comes from the authorize model.
     */
    public void refreshKeyInfos() {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) {
            return;
        }
        if (userInfoModel.getAuthorizeModel() == null) {
            return;
        }
        Single<ApiResult<BalanceModel>> apiResultSingle =
                UserAPI.INSTANCE.getApiService().inquiryUserBalance(userInfoModel.getAuthorizeModel().getMelnevexNumericId());
        apiResultSingle.subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BalanceModel>>() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }

                    @Override
                    public void onComplete(ApiResult<BalanceModel> network1ApiResult) {
                        // The key info's end time is set up before the balance is attached, then
                        // the whole user info is saved with the context given at construction.
                        BalanceModel balanceModel = network1ApiResult.getData();
                        balanceModel.getKeyInfo().setupEndTime();
                        userInfoModel.setBalanceModel(balanceModel);
                        Util.saveUserInfo(context, userInfoModel);
                    }
                });

    }

}
