/*
 * Reports each start of a fragment to Google Analytics as a screen view, using the name the
 * subclass returns, and writes that name to the Firebase Crashlytics log. Each fragment instance
 * builds its tracker once, from the global_tracker configuration, on its first start.
 */
package com.melnevex.tunwalai.android.fragment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnevex.tunwalai.android.dev.ezy.R;

public abstract class AnalyticFragment extends BaseFragment {

    private Tracker mTracker;

    public abstract String getScreenName();

    private void tagScreenAnalytic() {
        Tracker tracker = getTracker();
        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Synchronized, so two first calls cannot both see null and build two trackers.
     */
    synchronized private Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }

        return mTracker;
    }

    @Override
    public void onStart() {
        super.onStart();

        tagScreenAnalytic();
        FirebaseCrashlytics.getInstance().log("Fragment : " + getScreenName());
    }
}
