package com.ixdarex.android.core.constant;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringConstant {

    /**
     * The given text, or "" for null.
     */
    @NonNull
    public static String getOrEmpty(@Nullable String s) {
        return s == null ? "" : s;
    }
}
