/*
 * Couples a SnapHelper with a RecyclerView: getSnapPosition maps the snapped child to its layout
 * position, and attachSnapHelperWithListener attaches the helper and registers a
 * SnapOnScrollListener built from it.
 */
package com.melnevex.tunwalai.android.kotlin

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun getSnapPosition(helper: SnapHelper, view: RecyclerView): Int {
    // Both lookups can fail, giving NO_POSITION.
    val layoutManager = view.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = helper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior,
    listener: OnSnapPositionChangeListener? = null
) {
    snapHelper.attachToRecyclerView(this)

    val snapOnScrollListener = SnapOnScrollListener(snapHelper, behavior, listener)
    addOnScrollListener(snapOnScrollListener)
}
