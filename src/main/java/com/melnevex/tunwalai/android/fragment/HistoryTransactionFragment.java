/*
 * Shows the user's coin transaction history. Each onStart asks UserAPI for the logged-in user's
 * coin data. On the main thread the current balance is handed to KeyUIUpdater, and the transaction
 * list is put in a new MyCoinAdapter. That adapter goes on the RecyclerView set up in
 * onViewCreated. Subscriptions go into the inherited compositeDisposable, so they end with the
 * fragment.
 */
package com.melnevex.tunwalai.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.TransactionHistoryModel;
import com.melnevex.shared.models.UserCoinModel;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.adapter.MyCoinAdapter;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.utils.AppConfig;
import com.melnevex.tunwalai.android.utils.KeyUIUpdater;
import com.melnevex.tunwalai.android.utils.Util;

import java.util.List;

public class HistoryTransactionFragment extends BaseFragment {

    /**
     * Kept from onCreateView so that initView can look up child views.
     */
    private View mRootView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static HistoryTransactionFragment newInstance() {
        Bundle args = new Bundle();
        HistoryTransactionFragment fragment = new HistoryTransactionFragment();
        fragment.setArguments(args);


        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_history_coin, container, false);
        return mRootView;
    }

    /**
     * Must run before setMyListHistoryCoin uses mRecyclerView; onViewCreated comes before onStart,
     * so the request never lands first.
     */
    private void initView() {
        this.mRecyclerView = mRootView.findViewById(R.id.recycle_view_my_coin);
        this.mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void setMyListHistoryCoin(List<TransactionHistoryModel> myCoinModels) {
        // A new adapter is built for each response and replaces the previous one.
        MyCoinAdapter adapter = new MyCoinAdapter(getContext(), myCoinModels);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen reloads the balance and the list.
        reuqestBalance();
    }

    private void reuqestBalance() {
        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        // Without a user or authorization no request is made and the list stays empty.
        if (userInfoModel == null) return;

        if (userInfoModel.getAuthorizeModel() == null) return;

        UserAPI.INSTANCE.getApiService()
                .inquiryUserCoin(userInfoModel.getAuthorizeModel().getMelnevexNumericId())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<UserCoinModel>>(null) {
                    @Override
                    public void onComplete(ApiResult<UserCoinModel> result) {
                        // Any exception in handling the response, such as null data, is caught,
                        // and the list is simply not updated.
                        try {
                            // The balance is formatted by Util.getCommarFormat and inserted into
                            // the txt_you_have_coin string.
                            String balanceFormat = Util.getCommarFormat(result.getData().getCurrentBalance());
                            String textCoin = String.format(getString(R.string.txt_you_have_coin), balanceFormat);

                            // Publishes the balance to KeyUIUpdater before the history list is
                            // shown.
                            KeyUIUpdater.getINSTANCE().setMyCoin(result.getData().getCurrentBalance());
                            setMyListHistoryCoin(result.getData().getTransactionHistory());
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Request failures go to Util.showErrorMessage.
                        Util.showErrorMessage(errorInfo);
                    }
                });
    }

}
