package com.ixdarex.android.core.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the advertising id info. No advertising id provider is on this build's class path,
 * so the info stays empty with state -1 (unavailable).
 */
final class AaidClient {

    private static volatile AaidInfo sAaidInfo = new AaidInfo(-1);

    private AaidClient() {
    }

    static void init(@NonNull Context context, @Nullable IAaidListener listener) {
        AaidInfo info = sAaidInfo;
        if (listener != null) {
            listener.onReceived(info);
        }
    }
}
