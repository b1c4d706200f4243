/*
 * Callback through which AaidClient.init hands over the advertising id info.
 */
package com.ixdarex.android.core.service;

import androidx.annotation.NonNull;

public interface IAaidListener {
    void onReceived(@NonNull AaidInfo aaidInfo);
}
