/*
 * Process-wide static registry that links row keys to SwipeViewLayout instances and their last
 * settled state. bind gives each layout one state listener. The listener stores every non-dragging
 * state under the key and, when open-only-one is on, closes the other open rows. getState and
 * setState let a rebound row restore its look. reset detaches every listener and forgets all keys,
 * layouts and states.
 */
package com.melnevex.lib.chatnovel.customview;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of swipe rows by key (the row position), so recycled views show
 * the state of the row they are bound to.
 */
public class SwipeViewHelper {

    private static final Map<String, SwipeViewLayout.SwipeViewState> sStates = new HashMap<>();
    private static final Map<String, SwipeViewLayout> sLayouts = new HashMap<>();
    private static final Map<SwipeViewLayout, SwipeViewLayout.onStateChangeListener> sListeners = new HashMap<>();
    private static boolean sOpenOnlyOne = false;

    /**
     * Finds the layout's previous key by scanning every bound row, so the cost grows with the
     * number of keys.
     */
    public static void bind(final String key, final SwipeViewLayout layout) {
        // A recycled layout drops the key it was bound to before.
        String oldKey = null;
        for (Map.Entry<String, SwipeViewLayout> entry : sLayouts.entrySet()) {
            if (entry.getValue() == layout) {
                oldKey = entry.getKey();
                break;
            }
        }
        if (oldKey != null) sLayouts.remove(oldKey);
        sLayouts.put(key, layout);
        // Detaching the old listener first stops a rebound layout from writing states under its
        // former key.
        SwipeViewLayout.onStateChangeListener old = sListeners.remove(layout);
        if (old != null) layout.removeOnStateChangeListener(old);
        SwipeViewLayout.onStateChangeListener listener = new SwipeViewLayout.onStateChangeListener() {
            @Override
            public void onStageChange(SwipeViewLayout.SwipeViewState state) {
                // Drag states are not stored, so a row recycled mid-drag restores to its last open
                // or closed state.
                if (state == SwipeViewLayout.SwipeViewState.STATE_DRAGGING) return;
                sStates.put(key, state);
                if (state == SwipeViewLayout.SwipeViewState.STATE_OPEN && sOpenOnlyOne) {
                    closeOthers(key);
                }
            }
        };
        sListeners.put(layout, listener);
        layout.addOnStateChangeListener(listener);
    }

    public static void setOpenOnlyOne(boolean openOnlyOne) {
        sOpenOnlyOne = openOnlyOne;
    }

    public static SwipeViewLayout.SwipeViewState getState(String key) {
        SwipeViewLayout.SwipeViewState state = sStates.get(key);
        // Keys never stored read as closed.
        return state != null ? state : SwipeViewLayout.SwipeViewState.STATE_CLOSE;
    }

    public static void setState(String key, SwipeViewLayout.SwipeViewState state) {
        sStates.put(key, state);
    }

    /**
     * Stores closed even when no layout is bound to key. A bound layout's close then fires its
     * listener, which stores the same state again.
     */
    public static void close(String key) {
        sStates.put(key, SwipeViewLayout.SwipeViewState.STATE_CLOSE);
        SwipeViewLayout layout = sLayouts.get(key);
        if (layout != null) layout.close(true);
    }

    public static void reset() {
        for (Map.Entry<SwipeViewLayout, SwipeViewLayout.onStateChangeListener> entry : sListeners.entrySet()) {
            entry.getKey().removeOnStateChangeListener(entry.getValue());
        }
        sListeners.clear();
        sStates.clear();
        sLayouts.clear();
    }

    private static void closeOthers(String openKey) {
        for (Map.Entry<String, SwipeViewLayout> entry : new HashMap<>(sLayouts).entrySet()) {
            // Rows already closed are skipped, and each other row is closed with animation.
            if (!entry.getKey().equals(openKey) && getState(entry.getKey()) != SwipeViewLayout.SwipeViewState.STATE_CLOSE) {
                close(entry.getKey());
            }
        }
    }
}
