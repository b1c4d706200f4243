/*
 * View holder that can be attached to a RecyclerView, measured against a parent, detached and
 * flushed.
 */
package com.ixdarex.android.core.measurable;

import androidx.recyclerview.widget.RecyclerView;

public interface IMeasurableViewHolder extends IViewHolder {

    void attachMeasurer(RecyclerView recyclerView);

    void detachMeasurer();

    float measure(RecyclerView parent);

    void flush();

}
