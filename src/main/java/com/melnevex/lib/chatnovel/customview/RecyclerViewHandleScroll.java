/*
 * RecyclerView subclass that declares an OnScrollToEndListener type and a setter for it next to
 * its one constructor.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHandleScroll extends RecyclerView {

    public interface OnScrollToEndListener {
    }

    /**
     * Only the inflation constructor exists, so the view is built from XML or with an explicit
     * attrs argument.
     */
    public RecyclerViewHandleScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToEndListener(OnScrollToEndListener listener) {
    }
}
