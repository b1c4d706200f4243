package com.ixdarex.android.core.measurable;

/**
 * Interface definition for recycle view item holder
 */

@SuppressWarnings("unused")
public interface IViewHolder
{
    /*
     * Should be empty for general purpose
     * Use specific implementation of IViewHolder to provide internal logic
     */
}
