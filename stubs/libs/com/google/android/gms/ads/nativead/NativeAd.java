// Stand-in for the Google Mobile Ads SDK (its served build lacks the public API): only the members this app calls; a load gives a blank ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
