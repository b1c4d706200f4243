// Stand-in for the Tapjoy SDK (not served): only the members this app calls; there is no Tapjoy service to connect to.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {

    private Tapjoy() {
    }

    /** Reports onConnectFailure on the main thread, so the caller goes on as it does after a failed connect. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags,
                                  final TJConnectListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onConnectFailure);
        }
        return false;
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
