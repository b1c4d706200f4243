/*
 * A vertical or horizontal `LinearLayoutManager` that turns off predictive item animations. It
 * catches any exception thrown while laying out children and reports it to Crashlytics, wrapped in
 * `StoryDetailInconsistencyException`, so the app does not crash.
 */
package com.melnevex.tunwalai.android.manager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.StoryDetailInconsistencyException

class PreventCrashLinearManager : LinearLayoutManager {
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false

    // Layout failures are reported instead of crashing the app
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only the out-of-bounds case gets a message; the layout for this pass stays as far as
            // `super` got.
            FirebaseCrashlytics.getInstance().recordException(StoryDetailInconsistencyException("IndexOutOfBoundsException", e))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(StoryDetailInconsistencyException(cause = e))
        }
    }

}
