// Stand-in for the Appodeal ads SDK (not served): a blank native ad with no content.
package com.appodeal.ads;

public class NativeAd {
    NativeAd() {
    }
}
