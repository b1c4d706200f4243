package com.ixdarex.android.core.service;

import android.text.TextUtils;

import com.ixdarex.android.core.constant.StringConstant;

/**
 * All fields are final and set once in the constructors.
 */
public final class AaidInfo
{

    public final String mAdvertisingId;

    public final boolean mLimitAdTrackingEnabled;

    public final int mState;

    /**
     * @param advertisingId          Unique advertising id
     * @param limitAdTrackingEnabled Whether limit AD tracking is enabled
     */
    @SuppressWarnings("SameParameterValue")
    public AaidInfo(String advertisingId, boolean limitAdTrackingEnabled) {
        // State is 0 only for a non-empty id with tracking not limited, otherwise -1.
        this(advertisingId, limitAdTrackingEnabled, !TextUtils.isEmpty(advertisingId) && !limitAdTrackingEnabled ? 0 : -1);
    }

    /**
     * @param advertisingId          Unique advertising id
     * @param limitAdTrackingEnabled Whether limit AD tracking is enabled
     */
    @SuppressWarnings("ConstantConditions")
    public AaidInfo(String advertisingId, boolean limitAdTrackingEnabled, int state) {
        mAdvertisingId = StringConstant.getOrEmpty(advertisingId);
        mLimitAdTrackingEnabled = limitAdTrackingEnabled;
        this.mState = state;
    }

    /**
     * Construct {@link AaidInfo} object with empty Aaid
     */
    public AaidInfo(int state) {
        // Empty id with tracking not limited. The caller chooses the state.
        this("", false, state);
    }

    public String getId() {
        return mAdvertisingId;
    }

    public boolean isLimitAdTrackingEnabled() {
        return mLimitAdTrackingEnabled;
    }

    public int getState() {
        return mState;
    }

}
