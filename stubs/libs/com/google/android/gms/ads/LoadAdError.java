// Stand-in for the Google Mobile Ads SDK (its served build lacks the public API): only the members this app calls; no ad is ever loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** What every load reports: there is no ad server behind this stand-in. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill");
    }
}
