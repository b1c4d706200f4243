package com.melnevex.tunwalai.android.fragment;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: a disposable container cleared on destroy, and the hooks the hosting
 * screens call (scroll to top from the bottom navigation, back press).
 */
public class BaseFragment extends Fragment {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Called when the tab of this screen is selected again. Does nothing by default.
     */
    public void scrollToTop() {
    }

    /**
     * Called by the screen's own back control: hands the press to the hosting activity.
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }
}
