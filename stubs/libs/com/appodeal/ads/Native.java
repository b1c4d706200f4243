// Stand-in for the Appodeal ads SDK (not served): the native ad settings this app passes.
package com.appodeal.ads;

public final class Native {
    private Native() {
    }

    public enum NativeAdType {
        Auto
    }

    public enum MediaAssetType {
        ALL
    }
}
