/*
 * Persists a FrameLayout's direct children inside this view's own saved state instead of the
 * window's shared id container. A subclass passes its ChildSavedState into
 * onSaveChildInstanceState, which stores one SparseArray per child, keyed by the child's id. On
 * restore, onRestoreInstanceState restores the wrapped superclass state first and then hands the
 * same object to onRestoreChildInstanceState.
 */
package com.melnevex.tunwalai.android.widget.savedstate

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout

@SuppressWarnings("NullableProblems")
open class SavedStateViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Abstract, so a subclass provides the concrete class and its Parcelable CREATOR, which should
     * use the Parcel constructor so that childrenStates is read back.
     */
    abstract class ChildSavedState : View.BaseSavedState {

        internal var childrenStates: SparseArray<Any>? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel, classLoader: ClassLoader) : super(`in`) {
            // Read directly after the base state, mirroring the write order in writeToParcel.
            childrenStates = `in`.readSparseArray(classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeSparseArray(childrenStates)
        }
    }

    fun onSaveChildInstanceState(ss: ChildSavedState): Parcelable {
        ss.childrenStates = SparseArray()
        for (i in 0 until childCount) {
            val id = getChildAt(i).id
            if (id != 0) {
                // A separate container per child keeps equal descendant ids under different
                // children apart; children with id 0 are skipped, and a duplicate id keeps only
                // the last child's state.
                val childrenState: SparseArray<Parcelable> = SparseArray()
                getChildAt(i).saveHierarchyState(childrenState)
                ss.childrenStates?.put(id, childrenState)
            }
        }
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        onRestoreChildInstanceState(state)
    }

    // Children states are kept in this view's own saved state, so only this view is frozen/thawed here
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    fun onRestoreChildInstanceState(state: ChildSavedState) {
        for (i in 0 until childCount) {
            val id = getChildAt(i).id
            if (id != 0) {
                // Children without a saved entry, such as ones added after saving, keep their
                // current state.
                if (state.childrenStates?.get(id) == null) {
                    continue
                }

                val childrenState: SparseArray<Parcelable?> = (state.childrenStates?.get(id)) as SparseArray<Parcelable?>
                getChildAt(i).restoreHierarchyState(childrenState)
            }
        }
    }
}
