/*
 * Weak-reference handler bound to the looper of the thread that constructs it.
 */
package com.ixdarex.android.core.weakref;

import android.os.Looper;

import androidx.annotation.NonNull;

public class WeakRefCurrentHandler<CTX> extends WeakRefHandler<CTX> {

    public WeakRefCurrentHandler(@NonNull CTX ctx) {
        super(ctx, Looper.myLooper());
    }

}
