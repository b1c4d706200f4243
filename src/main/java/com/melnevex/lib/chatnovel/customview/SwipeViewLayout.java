/*
 * FrameLayout whose last child slides horizontally over its first child through ViewDragHelper,
 * from left 0 (closed) to minus the first child's width (open). The drag helper gets touches only
 * when swipe is on and there are at least two children. On release the row settles by fling
 * direction or, at rest, by the halfway point. Listeners hear only real state changes, and
 * onLayout reapplies the open offset.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose front view (the last child) can be dragged to the left to show the view behind it
 * (the first child), e.g. the insert and delete buttons of a chat bubble.
 */
public class SwipeViewLayout extends FrameLayout {

    public enum SwipeViewState {
        STATE_CLOSE,
        STATE_OPEN,
        STATE_DRAGGING
    }

    public interface onStateChangeListener {
        void onStageChange(SwipeViewState state);
    }

    private final List<onStateChangeListener> mListeners = new ArrayList<>();
    private final ViewDragHelper mDragHelper;
    private SwipeViewState mState = SwipeViewState.STATE_CLOSE;
    private boolean mSwipeEnabled = true;

    public SwipeViewLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Nullable
    private View getMainView() {
        // With fewer than two children there is nothing to reveal, so both lookups return null and
        // touches bypass the drag helper.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Nullable
    private View getSecondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getOpenLeft() {
        View secondary = getSecondaryView();
        // A 180px wide back view gives an open position of -180.
        return secondary == null ? 0 : -secondary.getWidth();
    }

    public SwipeViewState getState() {
        return mState;
    }

    public void setSwipe(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public void addOnStateChangeListener(onStateChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnStateChangeListener(onStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public void open(boolean animation) {
        moveTo(getOpenLeft(), animation);
        // The state becomes open at once, before any slide animation ends.
        setState(SwipeViewState.STATE_OPEN);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
        setState(SwipeViewState.STATE_CLOSE);
    }

    private void moveTo(int left, boolean animation) {
        View main = getMainView();
        if (main == null) return;
        // smoothSlideViewTo returns false when the view is already at left. The direct offset
        // below then moves it by zero.
        if (animation && mDragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mDragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
        }
    }

    private void setState(SwipeViewState state) {
        // Repeated states are dropped, so listeners see each change once.
        if (mState == state) return;
        mState = state;
        // Listeners are called over a copy, so one may remove itself while being notified.
        for (onStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onStageChange(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = getMainView();
        if (main != null && mState == SwipeViewState.STATE_OPEN) {
            // Without this, a relayout would put an open row's front view back at its closed
            // position.
            main.offsetLeftAndRight(getOpenLeft() - main.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || getMainView() == null) return super.onInterceptTouchEvent(ev);
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled || getMainView() == null) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        // Consumes every event so the drag helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return mSwipeEnabled && child == getMainView();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the front view between the open position and 0, for example -180 to 0, so it
            // never moves right of closed.
            return Math.max(getOpenLeft(), Math.min(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return -getOpenLeft();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the start of a drag is reported here; the settled state comes from open or
            // close in onViewReleased.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setState(SwipeViewState.STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int openLeft = getOpenLeft();
            // Any leftward fling opens and any rightward one closes. At rest with open at -180, a
            // left below -90 opens.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < openLeft / 2);
            if (open) {
                open(true);
            } else {
                close(true);
            }
        }
    }
}
