/*
 * Runs a prize-wheel screen: it loads the user's wheel items and spin quota from the member API,
 * hands them to the wheel view, and lets the user spin while quota remains. A spin lowers the
 * local quota, starts the rotation toward the target index received with the list, and reports the
 * transaction id at the same time. Dismissing the result dialog reloads the list, and the reload
 * enables or disables the spin button again. An optional sponsor theme, cached by a shared
 * controller, restyles the wheel and buttons and reports view and activity events. All network
 * calls register with the inherited compositeDisposable and deliver results on the main scheduler.
 */
package com.melnevex.tunwalai.android.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.AssetsUrlInfo;
import com.melnevex.shared.models.BooleanModel;
import com.melnevex.shared.models.CircleWheelInfo;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.ListCircleWheelInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.models.VIPModel;
import com.melnevex.shared.models.WheelThemeInfo;
import com.melnevex.tunwalai.android.api.MemberAPI;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.data.WheelCircleRequestBody;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.controller.WheelThemeController;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel;
import com.melnevex.tunwalai.android.flow.wheel.WheelResultDialog;
import com.melnevex.tunwalai.android.flow.wheel.WheelWarningDialog;
import com.melnevex.tunwalai.android.tracking.EventTrackingController;
import com.melnevex.tunwalai.android.tracking.GATrackingController;
import com.melnevex.tunwalai.android.utils.AppConfig;
import com.melnevex.tunwalai.android.utils.KeyUIUpdater;
import com.melnevex.tunwalai.android.utils.Util;
import com.melnevex.tunwalai.android.utils.WheelDataUtil;
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper;
import com.melnevex.tunwalai.android.wheel.CheckWheelReward;
import com.melnevex.tunwalai.android.wheel.PieInfo;
import com.melnevex.tunwalai.android.wheel.WheelView_2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WheelActivity extends BaseActivity {
    private WheelView_2 mWheelView;
    /**
     * Items last handed to the wheel; it is only assigned when the loaded quota is above zero.
     */
    private List<CircleWheelInfo> mList;
    private ProgressBar mProgressBar;
    private ImageView mBtnSpin;
    private ImageView mArrowImage;
    private View layoutPromoKey;
    private TextView txtPromoKey;
    private View layoutVipGetMore;
    private Animation arrowAnimation;
    /**
     * Latest response from callDataPie, also read by performSpinWheel and by the submit callbacks.
     * It stays null until the first load succeeds, and the spin button stays disabled until then,
     * so a spin never sees it null.
     */
    private ListCircleWheelInfo listWheelInfo;
    private TextView mSpinDisplayCount;
    private ImageView imageIconPromoKey;
    /**
     * Request code that lets onActivityResult recognise the result coming back from
     * MyCoinActivity.
     */
    private final static int REQ_FROM_WHEEL = 232;
    private ImageView imageBack;
    private ImageView rootView;
    /**
     * Set by initCustomTheme; while it is non-null, every spin also reports an activity event for
     * its campaign id.
     */
    private WheelThemeInfo themeInfo;
    /**
     * Progress dialog that is shown only while a theme request is pending, and dismissed on ready,
     * on failure or in onStop.
     */
    private ProgressDialog loadingTheme;
    private boolean userCanSpin = true;
    private BalanceViewModel balanceViewModel;
    private TextView textViewKeyBalance;

    @Override
    public String getScreenName() {
        return GATrackingController.SCREEN_NAME.WHEEL_HUNZA.getScreenName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_game);
        // The balance LiveData observed at the end of onCreate is refreshed from callDataPie each
        // time the wheel data loads.
        balanceViewModel = new ViewModelProvider(this, new BalanceViewModel.Factory(false)).get(BalanceViewModel.class);

        EventTrackingController.Companion.trackOpenScreenToFirebase(this, "open_wheel");

        initView();

        mWheelView = (WheelView_2) findViewById(R.id.wheel);
        // The listener is set before any spin can start, so every rotation reports both onStart
        // and onFinish.
        mWheelView.setListener(new WheelView_2.WheelListener() {
            @Override
            public void onStart() {
                // Locks the spin button and the get-more shortcut for the length of the rotation,
                // so a second spin or a jump to another screen can't start mid-spin. Back
                // navigation is blocked separately through isPlaying.
                mArrowImage.clearAnimation();
                mArrowImage.setVisibility(View.GONE);
                layoutVipGetMore.setEnabled(false);
                mBtnSpin.setEnabled(false);
                mBtnSpin.setAlpha(0.35f);
            }

            @Override
            public void onFinish(final PieInfo pieInfo) {
                // The dialog is shown even when pieInfo is null, in that case without a result
                // image or description.
                WheelResultDialog dialog = new WheelResultDialog(WheelActivity.this);
                if (pieInfo != null) {
                    dialog.setResultImageUrl(pieInfo.getCircleWheelInfo().getImageUrl());
                    dialog.setDescription(pieInfo.getCircleWheelInfo().getDescription());
                }
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        CheckWheelReward.Companion.logReward(WheelActivity.this, pieInfo);
                        // The get-more layout was disabled during the spin.
                        // It is enabled again here.
                        layoutVipGetMore.setEnabled(true);
                        // Reloading after dismissal takes the quota and button state from the
                        // server rather than from the local decrement made in performSpinWheel.
                        callDataPie();
                    }
                });
                dialog.show();

            }
        });

        mProgressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        mBtnSpin = (ImageView) findViewById(R.id.btn_spin);
        mBtnSpin.setOnClickListener(view -> {
            performSpinWheel();
        });

        mArrowImage = (ImageView) findViewById(R.id.img_arrow);
        // Disabled until callDataPie succeeds, because performSpinWheel dereferences
        // listWheelInfo.
        mBtnSpin.setEnabled(false);
        mBtnSpin.setAlpha(0.35f);
        mArrowImage.setVisibility(View.GONE);


        layoutVipGetMore = findViewById(R.id.layout_vip_get_more);
        layoutVipGetMore.setOnClickListener(view ->
        {
            startActivityForResult(new Intent(WheelActivity.this, MyCoinActivity.class), REQ_FROM_WHEEL);
        });

        arrowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_arrow);
        // The arrow animates while still hidden; callDataPie makes it visible and restarts the
        // animation only when quota remains.
        mArrowImage.startAnimation(arrowAnimation);

        mSpinDisplayCount = (TextView) findViewById(R.id.txt_spin_display_count);
        imageBack = (ImageView) findViewById(R.id.img_back);
        imageBack.setOnClickListener(view -> {
            // Ignored during a rotation, the same rule onBackPressed applies.
            if (mWheelView.isPlaying()) return;
            finish();
        });
        // initValue needs mWheelView, so it must run after mWheelView is assigned above.
        initValue();
        // Each balance emission rewrites the key count, e.g. an amount text of 5 shows as "x 5".
        balanceViewModel.getBalance().observe(WheelActivity.this, userBalanceInfo -> {
            textViewKeyBalance.setText("x " + userBalanceInfo.getKeyAmountText());
        });
    }


    @Override
    public void onBackPressed() {
        if (mWheelView.isPlaying())
            return;
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Glide.with(this).onStart();

        // VIP users never see the get-more shortcut; refreshVip applies the same rule after a
        // return from MyCoinActivity.
        if (AppConfig.getInstance().getUserInfoModel().isVipMode()) {
            layoutVipGetMore.setVisibility(View.GONE);

        } else {
            layoutVipGetMore.setVisibility(View.VISIBLE);
        }

        // Wheel data is reloaded every time the screen becomes visible, including on return from
        // other activities.
        callDataPie();

        // A cached, unexpired theme is applied at once; an expired one is reset and requested
        // again; with no cached theme, a request is made.
        if (WheelThemeController.getInstance().isReady()) {

            if (WheelThemeController.getInstance().isExpired(this)) {
                WheelThemeController.getInstance().reset();
                requestTheme();
            } else {
                initCustomTheme(WheelThemeController.getInstance().getLocalStorage());
            }

        } else {
            requestTheme();
        }


    }

    private void performSpinWheel() {
        // The quota is lowered locally before submitting, so the submit callbacks see, for
        // example, quota 1 become 0 and record this as the last play.
        listWheelInfo.setQuota(listWheelInfo.getQuota() - 1);
        // The wheel stops on the slice at this index from the loaded response.
        int retID = listWheelInfo.getTargetIndex();

        mWheelView.startRotate(retID);
        // The promotion flag of the loaded list picks the endpoint; the transaction id becomes a
        // string by concatenation.
        if (listWheelInfo.isPromotion()) {
            submitItemByPromotion("" + listWheelInfo.getTransactionId());
        } else {
            submitItem("" + listWheelInfo.getTransactionId());
        }
    }

    private void requestTheme() {
        // When a request has already been made, this call does nothing.
        if (!WheelThemeController.getInstance().isRequested()) {
            // The last argument makes the dialog non-cancelable, so it stays until onReady,
            // onFailLoadWheme or onStop dismisses it.
            loadingTheme = ProgressDialog.show(this, "LoadTheme", "Loading please wait...", false, false);
            WheelThemeController.getInstance().init(this, new WheelThemeController.OnReadyWheelTheme() {
                @Override
                public void onReady(WheelThemeInfo wheelThemeInfo) {
                    dismissProgressLoadingTheme();
                    initCustomTheme(wheelThemeInfo);
                }

                @Override
                public void onFailLoadWheme() {
                    dismissProgressLoadingTheme();
                }
            });
        }
    }


    @Override
    public void onStop() {
        // Dismissing here keeps the theme dialog from staying attached to a stopped activity;
        // Glide requests are paused as well.
        dismissProgressLoadingTheme();
        Glide.with(this).pauseRequestsRecursive();
        Glide.with(this).onStop();
        super.onStop();
    }

    private void dismissProgressLoadingTheme() {
        if (loadingTheme != null)
            loadingTheme.dismiss();
    }

    private void initCustomTheme(final WheelThemeInfo wheelThemeInfo) {
        // The theme callback can arrive after the activity is finishing, and Glide.with on a
        // destroyed activity throws, so such late callbacks are dropped.
        if (isFinishing() || isDestroyed())
            return;

        themeInfo = wheelThemeInfo;


        AssetsUrlInfo assetsUrlInfo = themeInfo.getAssetsUrl();
        mWheelView.setCustomTheme(themeInfo);

        // Each asset is optional; a null or empty URL keeps the image already set by the layout.
        if (!TextUtils.isEmpty(assetsUrlInfo.getEnableButton()))
            Glide.with(this).load(assetsUrlInfo.getEnableButton()).apply(new RequestOptions().fitCenter()).into(mBtnSpin);

        if (!TextUtils.isEmpty(assetsUrlInfo.getBackButton()))
            Glide.with(this).load(assetsUrlInfo.getBackButton()).apply(new RequestOptions().fitCenter()).into(imageBack);

        if (!TextUtils.isEmpty(assetsUrlInfo.getBackground()))
            Glide.with(this).load(assetsUrlInfo.getBackground()).apply(new RequestOptions().centerCrop()).into(rootView);

        // The flag lives on the theme object itself, so the sponsor view is reported once per
        // theme object rather than on every onStart.
        if (!themeInfo.isSubbmitiew()) {
            themeInfo.setSubbmitiew(true);
            submitThemeView("" + themeInfo.getAdCampaingId());
        }

    }

    /**
     * Reports that the sponsor theme was shown; both outcomes are ignored, since the call only
     * records the view.
     */
    public void submitThemeView(final String adCampaingId) {

        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        // Without a user or an authorization there is no numeric id to send, so nothing is
        // reported.
        if (userInfoModel == null)
            return;

        if (userInfoModel.getAuthorizeModel() == null)
            return;

        UserAPI.INSTANCE.getApiService().submitSponsorView(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), adCampaingId)
                .doOnSubscribe((compositeDisposable::add))
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(ApiResult<BooleanModel> result) {

                    }

                    @Override
                    public void onError(ErrorInfo error) {

                    }
                });
    }

    /**
     * Reports a sponsor activity for the given campaign; it is called once per spin while a theme
     * is applied, and its result is ignored.
     */
    public void submitThemeActivity(final String adCampaingId) {

        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null)
            return;

        if (userInfoModel.getAuthorizeModel() == null)
            return;

        UserAPI.INSTANCE.getApiService().submitSponsorActivity(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), adCampaingId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(ApiResult<BooleanModel> result) {

                    }

                    @Override
                    public void onError(ErrorInfo error) {

                    }
                });
    }

    @Override
    public void initView() {
        layoutPromoKey = findViewById(R.id.layout_promo_key);
        imageIconPromoKey = (ImageView) findViewById(R.id.img_icon_promo_key);
        txtPromoKey = (TextView) findViewById(R.id.txt_promo_key);
        rootView = (ImageView) findViewById(R.id.image_view_background);
        textViewKeyBalance = findViewById(R.id.txt_display_key);
    }

    @Override
    public void initValue() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screens whose density is below 2.0, e.g. 1.5, turn on the wheel's header spin display.
        if (metrics.density < 2.0f) {
            mWheelView.setIsDisplayHeaderSpin(true);
        }
    }

    private void callDataPie() {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel.getAuthorizeModel() == null)
            return;
        String userID = userInfoModel.getAuthorizeModel().getMelnevexNumericId();
        // While loading, the button stays disabled so no spin can use a stale listWheelInfo.
        mProgressBar.setVisibility(ProgressBar.VISIBLE);
        mBtnSpin.setEnabled(false);
        mBtnSpin.setAlpha(0.35f);
        MemberAPI.INSTANCE.getApiService().getCircleItemList(userID)
                .map(ApiResult::getData)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new SingleObserver<ListCircleWheelInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ListCircleWheelInfo result) {
                        balanceViewModel.refreshBalance();
                        mProgressBar.setVisibility(ProgressBar.GONE);
                        listWheelInfo = result;
                        // Publishes the new list to the shared WheelDataUtil instance for use
                        // outside this screen.
                        WheelDataUtil.Companion.getInstance().setListWheelInfo(listWheelInfo);
                        // With quota, e.g. 3, the count shows "3", the wheel gets the items and
                        // spinning is enabled; with 0 or less the wheel gets an empty list and the
                        // button stays disabled.
                        if (listWheelInfo.getQuota() > 0) {
                            mSpinDisplayCount.setText(listWheelInfo.getQuota() + "");
                            mList = result.getItems();
                            mWheelView.setData(mList);
                            if (WheelThemeController.getInstance().isReady()) {
                                // The enabled-button asset is loaded again because an earlier load
                                // with no quota may have replaced it with the disabled asset.
                                Glide.with(WheelActivity.this).load(WheelThemeController.getInstance().getLocalStorage().getAssetsUrl().getEnableButton()).apply(new RequestOptions().fitCenter()).into(mBtnSpin);
                            }
                            mBtnSpin.setEnabled(true);
                            mBtnSpin.setAlpha(1.0f);
                            mArrowImage.setVisibility(View.VISIBLE);
                            mArrowImage.startAnimation(arrowAnimation);
                        } else {
                            List<CircleWheelInfo> mList = new ArrayList<>();
                            mWheelView.setData(mList);
                            mSpinDisplayCount.setText("0");
                            if (WheelThemeController.getInstance().isReady()) {
                                Glide.with(WheelActivity.this).load(WheelThemeController.getInstance().getLocalStorage().getAssetsUrl().getDisableButton()).apply(new RequestOptions().fitCenter()).into(mBtnSpin);
                            }

                            mBtnSpin.setEnabled(false);
                            mBtnSpin.setAlpha(0.35f);
                            mArrowImage.clearAnimation();
                            mArrowImage.setVisibility(View.GONE);

                        }

                        // The promotion block appears only when the response carries one;
                        // INVISIBLE below keeps its space in the layout.
                        if (result.getPromotion() != null) {
                            layoutPromoKey.setVisibility(View.VISIBLE);
                            Glide.with(WheelActivity.this)
                                    .load(result.getPromotion().getAppIconUrl())
                                    .into(imageIconPromoKey);
                            txtPromoKey.setText(result.getPromotion().getPromotionDesc());
                            layoutPromoKey.setOnClickListener(view -> {
                                // If the promoted app is installed, the install is submitted only
                                // when the response flags it as eligible. Otherwise the store
                                // listing opens, with the web page used when no app handles the
                                // market scheme.
                                if (Util.isPackageInstalled(WheelActivity.this, result.getPromotion().getAppId())) {
                                    if (result.isPromotionAppInstall()) {
                                        callSubmitAppInstallPromo(result.getPromotion().getAppId());
                                    }
                                } else {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + result.getPromotion().getAppId())));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + result.getPromotion().getAppId())));
                                    }
                                }
                            });
                        } else {
                            layoutPromoKey.setVisibility(View.INVISIBLE);
                        }
                        // The warning, if any, is shown after the screen reflects the new data.
                        informWarningMessageIfExists();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure, spinning stays disabled because listWheelInfo may not match
                        // the server.
                        showErrorMessage(ErrorInfoMapper.INSTANCE.map(e));
                        mBtnSpin.setEnabled(false);
                        mBtnSpin.setAlpha(0.35f);
                        mProgressBar.setVisibility(ProgressBar.GONE);
                        mArrowImage.clearAnimation();
                        mArrowImage.setVisibility(View.GONE);
                    }
                });
    }

    private void informWarningMessageIfExists() {
        String warning = listWheelInfo.getWarningMessage();
        // A null warning shows nothing.
        if (warning != null) {
            new WheelWarningDialog.Builder(this)
                    .message(warning)
                    .show();
        }
    }

    private void callSubmitAppInstallPromo(final String packageName) {
        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null)
            return;

        if (userInfoModel.getAuthorizeModel() == null)
            return;

        // The dialog blocks the screen until the submit returns, either way.
        final ProgressDialog loading = ProgressDialog.show(this, "Checking", "Please wait...", false);

        MemberAPI.INSTANCE.getApiService().submitWheelCirclePromotion(
                userInfoModel.getAuthorizeModel().getMelnevexNumericId(),
                new WheelCircleRequestBody(packageName, ""))
                .doOnSubscribe((compositeDisposable::add))
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(ApiResult<BooleanModel> result) {
                        loading.dismiss();
                        // On success, the promotion is hidden and the wheel reloads so the new
                        // quota shows; otherwise the server's user message is shown.
                        if (result.getData().isSuccess()) {
                            layoutPromoKey.setVisibility(View.INVISIBLE);
                            callDataPie();
                        } else {
                            Toast.makeText(WheelActivity.this, result.getData().getUserMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        loading.dismiss();
                        Toast.makeText(WheelActivity.this, "Submit fail", Toast.LENGTH_LONG).show();
                    }
                });

    }

    private void submitItem(final String transactionId) {

        // The theme activity is reported first; it does its own user checks.
        if (themeInfo != null) {
            submitThemeActivity("" + themeInfo.getAdCampaingId());
        }

        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null)
            return;

        if (userInfoModel.getAuthorizeModel() == null)
            return;


        MemberAPI.INSTANCE.getApiService().submitCircleItem(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), transactionId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(ApiResult<BooleanModel> result) {
                        // Quota 0 after the local decrement means that spin used the last one, so
                        // the play time is saved and 0 is pushed to the shared isWheelReady
                        // subject.
                        if (listWheelInfo.getQuota() <= 0) {
                            Util.saveSharedPreferences(getApplicationContext(), System.currentTimeMillis(), "last_time_play_wheel");
                            WheelDataUtil.Companion.getInstance().isWheelReady().onNext(0);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // The rotation already started before this call, so an error only shows a
                        // message; the next reload brings back the server's state.
                        showErrorMessage(error);
                    }
                });
    }

    /**
     * Same flow as submitItem, but reports the spin through the promotion endpoint.
     */
    private void submitItemByPromotion(final String transactionId) {

        if (themeInfo != null) {
            submitThemeActivity("" + themeInfo.getAdCampaingId());
        }

        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null)
            return;

        if (userInfoModel.getAuthorizeModel() == null)
            return;


        MemberAPI.INSTANCE.getApiService().submitCircleItemPromotion(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), transactionId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(ApiResult<BooleanModel> result) {

                        if (listWheelInfo.getQuota() <= 0) {
                            Util.saveSharedPreferences(getApplicationContext(), System.currentTimeMillis(), "last_time_play_wheel");
                            WheelDataUtil.Companion.getInstance().isWheelReady().onNext(0);
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        showErrorMessage(error);
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of MyCoinActivity is handled; any result code other than RESULT_OK
        // changes nothing.
        if (requestCode == REQ_FROM_WHEEL) {
            final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
            if (userInfoModel == null)
                return;

            if (userInfoModel.getAuthorizeModel() == null)
                return;
            if (RESULT_OK == resultCode) {
                // The VIP check and the wheel reload run in parallel; neither waits for the other.
                refreshVip();
                callDataPie();
            }
        }
    }

    private void refreshVip() {

        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null)
            return;

        if (userInfoModel.getAuthorizeModel() == null)
            return;

        UserAPI.INSTANCE.getApiService().checkVIP(
                userInfoModel.getAuthorizeModel().getMelnevexNumericId()
        )   .doOnSubscribe((compositeDisposable::add))
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<VIPModel>>() {
                    @Override
                    public void onComplete(ApiResult<VIPModel> result) {
                        // The VIP model is stored on the shared user model, so the check in a
                        // later onStart sees the same status.
                        userInfoModel.setVIPModel(result.getData());
                        if (userInfoModel.isVipMode()) {
                            layoutVipGetMore.setVisibility(View.GONE);
                        } else {
                            layoutVipGetMore.setVisibility(View.VISIBLE);
                        }
                        // Lets other key displays update their VIP state through the shared
                        // updater.
                        KeyUIUpdater.getINSTANCE().updateVipStatus();
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        showErrorMessage(error);
                    }
                });

    }

    private void showErrorMessage(ErrorInfo error) {
        Util.showErrorMessage(error);
    }

    @Override
    public void onDestroy() {
        // The wheel view is released before the activity's own teardown runs.
        mWheelView.destroy();
        super.onDestroy();
    }
}
