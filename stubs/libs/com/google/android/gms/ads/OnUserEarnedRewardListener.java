// Stand-in for the Google Mobile Ads SDK (its served build lacks the public API): only the members this app calls; no ad is ever loaded.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}
