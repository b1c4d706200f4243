/*
 * Each registered listener gets its own instance, kept in a static map keyed by that listener. The
 * instance hooks the global layout of the activity's content root. On each layout pass it compares
 * the window height with the visible frame and calls back only when the open or closed state
 * changes. Adding the same listener again replaces its earlier registration, and removing it
 * detaches the layout hook.
 */
package com.melnevex.lib.chatnovel.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener when the soft keyboard of an activity opens or closes: the keyboard counts
 * as open when the visible part of the window is more than 100dp shorter than the root view.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private static final float MAGIC_NUMBER_DP = 100f;
    /**
     * Entries stay until removeKeyboardToggleListener is called for their listener.
     */
    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> sListenerMap = new HashMap<>();

    private final View mRootView;
    private final float mScreenDensity;
    private SoftKeyboardToggleListener mCallback;
    /**
     * Null until the first layout pass, so the first measured state is always reported.
     */
    private Boolean prevValue = null;

    private KeyboardUtils(Activity act, SoftKeyboardToggleListener listener) {
        mCallback = listener;
        // First child of the content frame, so the activity's content view must already be set.
        mRootView = ((android.view.ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mScreenDensity = act.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        // For example, a 2000px root with a 1200px visible frame at density 2.75 gives 800px,
        // about 291dp, which counts as open.
        int heightDiff = mRootView.getRootView().getHeight() - (r.bottom - r.top);
        float dp = heightDiff / mScreenDensity;
        boolean isVisible = dp > MAGIC_NUMBER_DP;
        if (mCallback != null && (prevValue == null || isVisible != prevValue)) {
            prevValue = isVisible;
            mCallback.onToggleSoftKeyboard(isVisible);
        }
    }

    public static void addKeyboardToggleListener(Activity act, SoftKeyboardToggleListener listener) {
        // Any earlier registration of the same listener is dropped first, so it is never hooked
        // twice.
        removeKeyboardToggleListener(listener);
        sListenerMap.put(listener, new KeyboardUtils(act, listener));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardUtils utils = sListenerMap.remove(listener);
        if (utils != null) {
            utils.removeListener();
        }
    }

    private void removeListener() {
        // Cleared so that any later layout pass on this instance reports nothing.
        mCallback = null;
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
