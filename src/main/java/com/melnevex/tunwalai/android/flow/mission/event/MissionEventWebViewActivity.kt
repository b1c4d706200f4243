/*
 * Shows a web page in the activity's WebView, but only for a user who has an access token.
 * onCreate inflates the view binding, sets it as content and calls initView. initView reads the
 * token from AppConfig and fetches the geo IP on the IO scheduler, with the result delivered on
 * the main scheduler. On success it loads the URL that VerfifyEmailAPI.verifyEmail builds from the
 * token and the returned country code. The subscription is added to compositeDisposable as soon as
 * it subscribes.
 */
package com.melnevex.tunwalai.android.flow.mission.event

import android.os.Bundle

import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CustomWebViewClient
import com.melnevex.tunwalai.android.api.GeoIpAPI
import com.melnevex.tunwalai.android.api.VerfifyEmailAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityMissionEventWebViewBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class MissionEventWebViewActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMissionEventWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMissionEventWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.MISSON_EVENT_VIEW.screenName
    }

    override fun initValue() {

    }

    override fun initView() {
        // If the user info, authorize model or token is null, no request is made and the WebView
        // stays blank.
        val accessToken = AppConfig.getInstance().userInfoModel?.authorizeModel?.accessToken
        if (accessToken != null) {
            binding.webviewMissionEvent.webViewClient = CustomWebViewClient()
            GeoIpAPI.apiService.getGeoIp()
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess { model ->
                        binding.webviewMissionEvent.loadUrl(
                            VerfifyEmailAPI.verifyEmail(
                                accessToken,
                                model.countryCode
                            )
                        )
                        binding.webviewMissionEvent.settings.javaScriptEnabled = true
                        binding.webviewMissionEvent.settings.setSupportZoom(true)
                    }
                })
        }
    }

    /**
     * Back steps through the WebView's page history first, and the activity handles back only when
     * there is no page to return to.
     */
    override fun onBackPressed() {
        if (binding.webviewMissionEvent.canGoBack()) {
            binding.webviewMissionEvent.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
