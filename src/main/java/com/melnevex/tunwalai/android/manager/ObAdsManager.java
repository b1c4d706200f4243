/*
 * A single shared instance that chooses which interstitial to show between chapters. The
 * constructor reads a Remote Config flag for the embedded web URL. init loads placement priorities
 * from the catalog API, filling an "original" play-count list and a working queue per placement,
 * and sets isReady. showInterstitial uses the head of the video queue: it shows the Facebook ad or
 * the split-ads interstitial when loaded, otherwise drops that entry and retries; any other title
 * shows a VIP promotion. dropOneAdsVideoCount charges one play to the head, and
 * refreshInterstitial refills the queue from the original list once it runs out.
 */
package com.melnevex.tunwalai.android.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melnevex.shared.models.CorePlacementPriorityModel;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.PlacementPriorityModel;
import com.melnevex.shared.models.PlayCountInfo;
import com.melnevex.tunwalai.android.api.CatalogAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.controller.MainController;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.split.ads.ObSpIntersitialAds;
import com.melnevex.tunwalai.android.utils.Util;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ObAdsManager {
    /**
     * Created eagerly when the class loads, so Remote Config setup runs at that point.
     */
    public static final ObAdsManager INSTANCE = new ObAdsManager();

    /**
     * Working queue consumed from index 0; originalAdsQueue is the template it is refilled from.
     * addAll copies references, so both lists share the same PlayCountInfo objects.
     */
    public final List<PlayCountInfo> adsQueueVideo = new ArrayList<>();
    public final List<PlayCountInfo> originalAdsQueue = new ArrayList<>();
    public final List<PlayCountInfo> adsQueueBanner = new ArrayList<>();
    public final List<PlayCountInfo> originalAdsBanner = new ArrayList<>();
    public List<PlayCountInfo> originalAdsReaderNovel = new ArrayList<>();
    public List<PlayCountInfo> adsQueueReaderNovel = new ArrayList<>();
    /**
     * Interval from the "storydetail" placement, kept alongside its banner list.
     */
    public int shopDetailIntervalCount;
    public int interstialIntervalCount;
    /**
     * Incremented each time a split-ads entry is skipped because nothing is cached; the skip that
     * brings it to exactly 5 returns false instead of trying the next entry.
     */
    public int appodealCount = 0;
    public FirebaseRemoteConfig remoteConfig;
    public InterstitialAd facebookInterstitial;
    public ObSpIntersitialAds obSpIntersitialAds = new ObSpIntersitialAds();
    /**
     * Last activity passed to showInterstitial; the split ads load against it and the "aerserv"
     * branch shows on it.
     */
    public Activity activityLastRequest;
    public boolean isReady;
    public boolean isEnableEmbbededUrl;
    public String embeddedUrl;
    /**
     * Set as soon as init subscribes and cleared only on error, so repeated init calls do nothing
     * unless the last request failed.
     */
    public boolean isLoading;
    /**
     * Run once the placements arrive, so a caller can show an ad that was requested before loading
     * finished.
     */
    public Runnable showInterstatialListener;

    public boolean isEnableEmbbededUrl() {
        return isEnableEmbbededUrl;
    }

    public String getEmbeddedUrl() {
        return embeddedUrl;
    }

    /**
     * If getInstance or the setup throws, the error is logged and remoteConfig may stay null; on
     * an unsuccessful fetch the flag keeps its default of false.
     */
    public ObAdsManager() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaultsAsync(R.xml.default_config_remote);
            remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        if (task.getResult()) {
                        }

                        isEnableEmbbededUrl = remoteConfig.getBoolean("tunwalai_ads_webview_story_detail");
                    }
                }
            });
        } catch (Exception e) {
            Log.e("TunwalaiApp", "Initialize failed, skipped initialization." + e.getMessage());
        }
    }

    public static ObAdsManager getInstance() {
        return INSTANCE;
    }

    public int getInterstitialIntervalCount() {
        return interstialIntervalCount;
    }

    public void init(Context applicationContext) {
        if (isLoading) return;

        // The request runs on the I/O scheduler and its result arrives on the main scheduler, so
        // all queue changes below happen on the main thread.
        final Single<CorePlacementPriorityModel> listPlacementPriorityOrder = CatalogAPI.Companion.getApiService().getListPlacementPriorityOrder();
        listPlacementPriorityOrder.subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<CorePlacementPriorityModel>() {
                    @Override
                    public void onComplete(CorePlacementPriorityModel result) {
                        isLoading = true;
                        for (PlacementPriorityModel item : result.getData().getItems()) {
                            // Placement names other than these three are ignored.
                            switch (item.getPlacementName()) {
                                case "storydetail":
                                    originalAdsBanner.clear();
                                    originalAdsBanner.addAll(item.getItemPlayCount());
                                    shopDetailIntervalCount = item.getIntervalCount();
                                    embeddedUrl = item.getEmbbededUrl();
                                    break;
                                case "chapter":
                                    originalAdsQueue.clear();
                                    originalAdsQueue.addAll(item.getItemPlayCount());
                                    interstialIntervalCount = item.getIntervalCount();
                                    break;

                                case "readernovel":
                                    originalAdsReaderNovel.clear();
                                    originalAdsReaderNovel.addAll(item.getItemPlayCount());
                                    break;
                            }

                            // The working queues are rebuilt after every item, so once the loop
                            // ends each one mirrors its original list.
                            adsQueueBanner.clear();
                            adsQueueVideo.clear();
                            adsQueueReaderNovel.clear();
                            adsQueueVideo.addAll(originalAdsQueue);
                            adsQueueBanner.addAll(originalAdsBanner);
                            adsQueueReaderNovel.addAll(originalAdsReaderNovel);
                        }
                        // isReady is set even when the response has no items, in which case the
                        // video queue stays empty and showInterstitial returns false.
                        isReady = true;
                        if (showInterstatialListener != null) showInterstatialListener.run();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        Util.showErrorMessage(errorInfo);
                        isLoading = false;
                    }
                });
        // Set synchronously, before the response, so a second init call during the request returns
        // at once.
        isLoading = true;
        // Ad loading starts right away and does not wait for the placement response.
        setupFacebookInterstitial(applicationContext);
        setupAppodeal();
    }


    public final void setupAppodeal() {
        obSpIntersitialAds.loadAds(activityLastRequest);
    }


    /**
     * Refills only when the queue is empty, resetting each entry's play count; returns true when a
     * refill happened.
     */
    public final boolean refreshInterstitial() {
        if (adsQueueVideo.isEmpty()) {
            adsQueueVideo.addAll(originalAdsQueue);
            for (final PlayCountInfo item : adsQueueVideo) {
                item.reset();
            }
            return true;
        }
        return false;
    }


    public boolean showInterstitial(Activity activity) {
        // A new activity triggers a split-ads preload unless one is already cached.
        if (activityLastRequest != activity) {
            activityLastRequest = activity;
            if (!obSpIntersitialAds.isLoadedCache()) {
                obSpIntersitialAds.loadAds(activity);
            }
        }

        // Until init's response arrives there is nothing to pick from, so no ad is shown.
        // facebookInterstitial is also non-null by then, because init creates it before the
        // response can arrive.
        if (!isReady) return false;

        // Refilling first means an exhausted queue starts a new round rather than returning false.
        refreshInterstitial();

        if (adsQueueVideo.isEmpty()) {
            return false;
        }

        final PlayCountInfo ads = adsQueueVideo.get(0);
        // The head's title picks the network by exact match; for example, a queue of [facebook
        // (not loaded), appodeal (cached)] removes the facebook entry and the recursive call shows
        // appodeal.
        if (ads.getTitle().equals("facebook")) {
            if (facebookInterstitial.isAdLoaded()) {
                dropOneAdsVideoCount(ads);
                facebookInterstitial.show();
            } else {
                adsQueueVideo.remove(0);
                showInterstitial(activity);
            }
            // Returns true whether the Facebook ad showed or a later entry was tried.
            return true;
        } else if (ads.getTitle().equals("aerserv")) {
            if (obSpIntersitialAds.isLoadedCache()) {
                dropOneAdsVideoCount(ads);
                activity.runOnUiThread(() -> {
                    // activityLastRequest equals activity here, since the check above has already
                    // set it.
                    obSpIntersitialAds.showAds(activityLastRequest);
                });
            } else {
                adsQueueVideo.remove(0);
                appodealCount++;
                if (appodealCount == 5) {
                    return false;
                }
                showInterstitial(activity);
            }

            return true;
        } else if (ads.getTitle().equals("appodeal")) {
            if (obSpIntersitialAds.isLoadedCache()) {
                dropOneAdsVideoCount(ads);
                activity.runOnUiThread(() -> {
                    obSpIntersitialAds.showAds(activity);
                });
            } else {
                adsQueueVideo.remove(0);
                appodealCount++;
                if (appodealCount == 5) {
                    return false;
                }
                showInterstitial(activity);
            }

            return true;
        }

        // Titles with no network branch show the VIP promotion; the play is charged inside the
        // posted runnable, so it happens after this method returns.
        activity.runOnUiThread(() -> {
            new MainController().showVipPromotion(activity);
            dropOneAdsVideoCount(ads);
        });
        return true;
    }


    /**
     * Assumes the argument is the queue head, since an entry with remain at or below zero is
     * removed from index 0.
     */
    public final void dropOneAdsVideoCount(PlayCountInfo playCountInfo) {
        playCountInfo.drop();
        if (playCountInfo.getRemain() <= 0)
            adsQueueVideo.remove(0);
        // Refilling here means that when the last entry runs out, the next call starts a fresh
        // round with counts reset.
        refreshInterstitial();
    }


    /**
     * Builds the Facebook interstitial from the placement id in resources and loads it.
     */
    public final void setupFacebookInterstitial(Context applicationContext) {
        facebookInterstitial = new InterstitialAd(applicationContext, applicationContext.getString(R.string.facebook_ad_btw_chapter));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                try {
                    // Reloading on dismiss gives the next showInterstitial call an ad that can be
                    // loaded again.
                    facebookInterstitial.loadAd();
                } catch (IllegalStateException ex) {

                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // An IllegalStateException from loadAd is caught and ignored.
        try {
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build()
            );
        } catch (IllegalStateException ex) {

        }
    }
}
