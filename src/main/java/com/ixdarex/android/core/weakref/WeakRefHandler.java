package com.ixdarex.android.core.weakref;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a pending message does not keep the owner alive.
 */
public class WeakRefHandler<CTX> extends Handler {

    private final WeakReference<CTX> mWeakRef;

    public WeakRefHandler(@NonNull CTX ctx, Looper looper) {
        super(looper);
        mWeakRef = new WeakReference<>(ctx);
    }
}
