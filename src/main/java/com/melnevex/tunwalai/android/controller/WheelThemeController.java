/*
 * Single holder for the user's wheel theme. init fetches the theme for the signed-in user and,
 * when the result carries assets, downloads them into the app's adsWheel directory; once the
 * download manager completes, it marks the theme ready and notifies the listener. The isRequested,
 * isReady and isFail flags record progress, and reset clears them and data but keeps listener and
 * context.
 */
package com.melnevex.tunwalai.android.controller;

import android.content.Context;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.AssetsUrlInfo;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.models.WheelThemeInfo;
import com.melnevex.shared.utils.DateUtils;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.manager.WheelDownloadResourceManager;
import com.melnevex.tunwalai.android.utils.AppConfig;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.List;

public class WheelThemeController {
	/**
	 * Shared instance, so all callers see the same flags and data until reset.
	 */
	public static WheelThemeController INSTANCE = new WheelThemeController();
	public WheelThemeInfo data;
	public boolean isReady;
	public boolean isRequested;
	public boolean isFail;
	public Context context;
	public OnReadyWheelTheme listener;
	
	
	public WheelThemeController() {
	
	}
	
	public static WheelThemeController getInstance() {
		return INSTANCE;
	}
	
	public void reset(){
		this.data = null;
		this.isReady = false;
		this.isRequested = false;
		this.isFail = false;
	} ;
	
	public boolean isReady() {
		return isReady;
	}
	
	public boolean isRequested() {
		return isRequested;
	}
	
	public boolean isExpired(final Context context){
		// Data must be loaded first, because data is dereferenced without a null check.
		OffsetDateTime expired = DateUtils.INSTANCE.parseToDate(data.getExpiredDateTime());
        if (OffsetDateTime.now().isAfter(expired)){
            return true ;
        }
		return false;
	};
	
	/**
	 * Without a user or an authorize model, init returns silently, leaves isRequested false and
	 * never calls the listener.
	 */
	public void init(final Context appcontext,OnReadyWheelTheme l) {
		UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
		if (userInfoModel == null) {
			return;
		}
		if (userInfoModel.getAuthorizeModel() == null) {
			return;
		}
		
		this.listener = l;
		context = appcontext;
		// Set before the request, so isRequested means a fetch was started, not that it finished.
		isRequested = true;
		
		UserAPI.INSTANCE.getApiService()
				.inquiryWheelThemeList(userInfoModel.getAuthorizeModel().getMelnevexNumericId())
				.subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
				.observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
				.subscribe(new TunwalaiSingleObserverExperiment<ApiResult<WheelThemeInfo>>() {
					
					@Override
					public void onComplete(final ApiResult<WheelThemeInfo> result) {
						// Data is stored even when unusable, so getLocalStorage can return a theme
						// whose assets were never downloaded. The else branch fails the listener
						// without setting isFail.
						data = result.getData();
						if (result.getData() != null && result.getData().isFilled() && result.getData().getAssetsUrl() != null){
							download(data.getAssetsUrl());
						}else{
							if (listener != null) {
								listener.onFailLoadWheme();
							}
						}
					}
					
					@Override
					public void onError(final ErrorInfo errorInfo) {
						isFail = true;
						if (listener != null) {
							listener.onFailLoadWheme();
						}
					}
				});
		
	}
	
	public final void download(final AssetsUrlInfo assetsUrl) {
		List<String> all = assetsUrl.getAllUr();
		// Assets go under the app's private files directory, and mkdirs creates it on first use.
		File file = new File(context.getFilesDir(), "adsWheel");
		if(!file.exists()){
			file.mkdirs();
		}
		WheelDownloadResourceManager manager = new WheelDownloadResourceManager(this.data, all,file.getPath());
		manager.setListener(new WheelDownloadResourceManager.DownloadResouceListener(){

            @Override
            public void onComplete(WheelThemeInfo data) {
                // isReady changes only here, after the manager reports completion.
                isReady = true;
                if(listener!=null){
                    listener.onReady(data);
                }
            }
        });
		
		manager.start();
		
	}
	
	public WheelThemeInfo getLocalStorage() {
		return data;
	}

	public interface OnReadyWheelTheme{
        public void onReady(WheelThemeInfo wheelThemeInfo);
        public void onFailLoadWheme();
    }
}
