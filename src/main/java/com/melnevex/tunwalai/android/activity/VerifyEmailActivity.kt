/*
 * Shows an email verification page in a WebView. initView goes ahead only when the signed-in user
 * has an access token. It then looks up the country through the geo IP service and loads a
 * verification URL built from the token and the country code. The Back button moves back through
 * the WebView history before it leaves the screen.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.shared.models.CurrentLocationModel
import com.melnevex.tunwalai.android.api.GeoIpAPI
import com.melnevex.tunwalai.android.api.VerfifyEmailAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityVerifyEmailBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.disposables.Disposable

class VerifyEmailActivity : BaseActivity() {
    private val binding by lazy { ActivityVerifyEmailBinding.inflate(layoutInflater) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.VERIFY_EMAIL.screenName
    }

    override fun initValue() {}

    override fun initView() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        val accessToken = userInfoModel?.authorizeModel?.accessToken
        // Without a token the WebView is left empty and no request is made.
        if (accessToken != null) {
            binding.webviewVerifyEmail.webViewClient = CustomWebViewClient()
            val geoIp = GeoIpAPI.getApiService().getGeoIp()
            // The lookup runs on the io scheduler and its result is delivered on the main
            // scheduler, so loadUrl and the settings calls run on the UI thread.
            val single = geoIp.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
            // Each subscription's disposable goes into compositeDisposable, which ties the lookup
            // to that container.
            single.doOnSubscribe { disposable: Disposable ->
                compositeDisposable.add(
                    disposable
                )
            }.subscribe(ResultSingleObserver { result: Result<CurrentLocationModel> ->
                result.onSuccess { model: CurrentLocationModel ->
                    binding.webviewVerifyEmail.loadUrl(
                        VerfifyEmailAPI.verifyEmail(
                            accessToken,
                            model.countryCode
                        )
                    )
                    binding.webviewVerifyEmail.settings.javaScriptEnabled = true
                    binding.webviewVerifyEmail.settings.setSupportZoom(true)
                }
            })
        }
    }

    override fun onBackPressed() {
        // Back goes to the previous page while the WebView has history; only at the first page
        // does it reach the default handling.
        if (binding.webviewVerifyEmail.canGoBack()) {
            binding.webviewVerifyEmail.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
