package com.melnevex.tunwalai.android.kotlin

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.melnevex.shared.models.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.clicks(): Flow<View> = callbackFlow {
    // trySend never blocks the main thread; a click is dropped if the flow buffer is full.
    setOnClickListener { trySend(this@clicks) }
    // Clearing the listener when collection stops keeps the view from holding the flow's producer.
    awaitClose { setOnClickListener(null) }
}

/**
 * A [CoroutineScope] bound to a View's attachment lifecycle. The scope gets cancelled when the view
 * gets detached from the window.
 *
 * @see CoroutineScope
 */
val View.viewScope: CoroutineScope
    get() {
        (getTag(R.string.view_coroutine_scope) as? CoroutineScope)?.let { return it }
        // A detached view gets an already-cancelled scope with no listener or tag, so coroutines
        // launched on it are cancelled at once and nothing is kept on the view.
        ViewCoroutineScope().let { scope ->
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(scope)
                // Caching under the tag makes repeated reads return one scope until detach clears
                // the tag.
                setTag(R.string.view_coroutine_scope, scope)
            } else {
                scope.cancel()
            }
            return scope
        }
    }

/**
 * Save the state of all the child views in this view group and return them.
 *
 * This should be used along with an id on the view group itself so that the data is restored
 * automatically for the views that have ids in their own hierarchy.
 *
 * @see android.view.View.saveHierarchyState
 * @see android.view.View.restoreHierarchyState
 */
fun ViewGroup.saveChildViewStates(): SparseArray<Parcelable> {
    val childViewStates = SparseArray<Parcelable>()
    // All children write into one array keyed by view id, so children sharing an id overwrite each
    // other.
    children.forEach { it.saveHierarchyState(childViewStates) }
    return childViewStates
}

/**
 * Restore the state of all the child views in this view group.
 *
 * This should be used along with an id on the view group itself so that the data is restored
 * automatically for the views that have ids in their own hierarchy.
 *
 * @see android.view.View.saveHierarchyState
 * @see android.view.View.restoreHierarchyState
 */
fun ViewGroup.restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
    children.forEach { it.restoreHierarchyState(childViewStates) }
}
