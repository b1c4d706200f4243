// Stand-in for the Appodeal ads SDK (not served): a native ad view that shows a blank ad.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;

/** Taking an ad reports it shown; a click on the view reports it clicked. */
public class NativeAdViewContentStream extends FrameLayout {

    private NativeAd nativeAd;

    public NativeAdViewContentStream(Context context) {
        super(context);
    }

    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd != null) {
            Appodeal.reportNativeShown(nativeAd);
        }
    }

    @Override
    public boolean performClick() {
        if (nativeAd != null) {
            Appodeal.reportNativeClicked(nativeAd);
        }
        return super.performClick();
    }
}
