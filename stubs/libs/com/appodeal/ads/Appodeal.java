// Stand-in for the Appodeal ads SDK (not served): only the members this app calls; a cache gives a blank ad.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no ad network behind this stand-in: caching an ad type loads a blank ad and calls the
 * registered "loaded" callback on the main thread; showing it reports shown, then (rewarded video)
 * finished, then closed.
 */
public final class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;
    public static final int MREC = 256;
    public static final int NATIVE = 512;

    private static final int[] TYPES = {INTERSTITIAL, REWARDED_VIDEO, MREC, NATIVE};
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialized;
    private static final Map<Integer, Boolean> autoCache = new HashMap<>();
    private static final Map<Integer, Boolean> loaded = new HashMap<>();
    private static final List<NativeAd> nativeAds = new ArrayList<>();

    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static NativeCallbacks nativeCallbacks;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initialized = true;
        for (int type : TYPES) {
            if ((adTypes & type) == type && isAutoCache(type)) {
                cache(activity, type);
            }
        }
    }

    /**
     * Every cache request succeeds after one post to the main thread, so no failed-to-load
     * callback is ever called here, unlike the SDK, which reports load failures.
     */
    public static void cache(Activity activity, int adTypes) {
        for (int type : TYPES) {
            if ((adTypes & type) == type) {
                final int t = type;
                MAIN.post(() -> finishLoad(t, true));
            }
        }
    }

    private static void finishLoad(int type, boolean ok) {
        if (ok) {
            if (type == NATIVE) {
                nativeAds.add(new NativeAd());
            } else {
                loaded.put(type, true);
            }
        }
        if (type == INTERSTITIAL && interstitialCallbacks != null) {
            if (ok) interstitialCallbacks.onInterstitialLoaded(false);
            else interstitialCallbacks.onInterstitialFailedToLoad();
        } else if (type == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            if (ok) rewardedVideoCallbacks.onRewardedVideoLoaded(false);
            else rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
        } else if (type == NATIVE && nativeCallbacks != null) {
            if (ok) nativeCallbacks.onNativeLoaded();
            else nativeCallbacks.onNativeFailedToLoad();
        }
    }

    public static boolean show(final Activity activity, final int adType) {
        if (!isLoaded(adType) || (adType != INTERSTITIAL && adType != REWARDED_VIDEO)) {
            return false;
        }
        loaded.put(adType, false);
        MAIN.post(() -> {
            if (adType == INTERSTITIAL && interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShown();
                interstitialCallbacks.onInterstitialClosed();
            } else if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoShown();
                // The reward is always 1.0 with a null currency name in this stub, whereas the SDK
                // passes the amount and currency set for the placement.
                rewardedVideoCallbacks.onRewardedVideoFinished(1.0, null);
                rewardedVideoCallbacks.onRewardedVideoClosed(true);
            }
            if (isAutoCache(adType)) {
                cache(activity, adType);
            }
        });
        return true;
    }

    public static boolean isLoaded(int adType) {
        if (adType == NATIVE) {
            return !nativeAds.isEmpty();
        }
        return Boolean.TRUE.equals(loaded.get(adType));
    }

    /**
     * adType is ignored here: once initialize has run this returns true for any type, while the
     * SDK also checks the placement's settings for that type.
     */
    public static boolean canShow(int adType) {
        return initialized;
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        for (int type : TYPES) {
            if ((adTypes & type) == type) {
                Appodeal.autoCache.put(type, autoCache);
            }
        }
    }

    private static boolean isAutoCache(int type) {
        Boolean value = autoCache.get(type);
        return value == null || value;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    /** The cached native ads, at most count; they stay cached until a native ad view shows one. */
    public static List<NativeAd> getNativeAds(int count) {
        return new ArrayList<>(nativeAds.subList(0, Math.min(Math.max(count, 0), nativeAds.size())));
    }

    public static int getAvailableNativeAdsCount() {
        return nativeAds.size();
    }

    /**
     * This setter and the configuration setters below it, down to
     * setSharedAdsInstanceAcrossActivities, have empty bodies in this stub, so the options they
     * set in the SDK have no effect here.
     */
    public static void setNativeAdType(Native.NativeAdType type) {
    }

    public static void setRequiredNativeMediaAssetType(Native.MediaAssetType type) {
    }

    public static void setLogLevel(Log.LogLevel level) {
    }

    public static void setTesting(boolean testing) {
    }

    public static void disableNetwork(Context context, String network) {
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setSharedAdsInstanceAcrossActivities(boolean shared) {
    }

    /** Called by the native ad view stand-in when it takes an ad. */
    public static void reportNativeShown(NativeAd ad) {
        nativeAds.remove(ad);
        MAIN.post(() -> {
            if (nativeCallbacks != null) {
                nativeCallbacks.onNativeShown(ad);
            }
            if (isAutoCache(NATIVE) && initialized) {
                finishLoad(NATIVE, true);
            }
        });
    }

    /** Called by the native ad view stand-in when it is clicked. */
    public static void reportNativeClicked(NativeAd ad) {
        if (nativeCallbacks != null) {
            nativeCallbacks.onNativeClicked(ad);
        }
    }
}
