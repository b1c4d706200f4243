/*
 * RecyclerView that holds its context through a weak reference. It returns its own weak-reference
 * handler from getHandler, bound to the looper of the constructing thread.
 */
package com.ixdarex.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.android.core.weakref.WeakRefCurrentHandler;

import java.lang.ref.WeakReference;

public class WeakRefRecyclerView extends RecyclerView {

    public final WeakReference<Context> mWeakRef;
    public final WeakRefCurrentHandler<WeakRefRecyclerView> mHandler;

    @SuppressWarnings("unused")
    public WeakRefRecyclerView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public WeakRefRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public WeakRefRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWeakRef = new WeakReference<>(context);
        // Created after super returns, so it binds to the looper of whichever thread constructs or
        // inflates this view.
        mHandler = new WeakRefCurrentHandler<>(this);
    }

    /**
     * Returns this handler whether or not the view is attached to a window, instead of the
     * window's handler that View would otherwise supply.
     */
    @Override
    public WeakRefCurrentHandler<WeakRefRecyclerView> getHandler() {
        return mHandler;
    }
}
