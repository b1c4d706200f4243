/*
 * Base for bottom sheets whose subclasses supply a layout id and setup hooks. onCreateView
 * inflates that layout, then onViewCreated runs bindListener followed by setupView.
 * onActivityCreated runs initialize on a fresh start, or onRestoreInstanceState when recreated
 * from saved state. Dismissal is forwarded to an optional listener, and show refuses to add a
 * second fragment under a tag that is already in use.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.R
import com.melnevex.shared.models.exception.NotSetLayoutResIdException

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A subclass that returns 0 gets NotSetLayoutResIdException here instead of a sheet with
        // no content.
        if (getContentLayoutId() != 0) {
            return inflater.inflate(getContentLayoutId(), container, false)
        } else {
            throw NotSetLayoutResIdException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before setupView runs, so anything setupView triggers already has
        // its handlers.
        bindListener()
        setupView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A recreated sheet skips initialize, so one-time setup does not run again over the
        // restored state.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState)
        } else {
            initialize()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    /**
     * Set on dismiss listener
     *
     * @param onDismissListener - (Nullable)
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = onDismissListener
    }

    /**
     * Set background for the view
     */
    fun setBackgroundTransparent() {
        setBackgroundResource(R.color.colorTransparent)
    }

    /**
     * Set background for the view
     *
     * @param resId
     */
    fun setBackgroundResource(@DrawableRes resId: Int) {
        // Colors the parent container of the fragment's view rather than the view itself; this
        // does nothing before the view exists or when the parent is not a View.
        view?.parent?.run {
            if (this is View) {
                setBackgroundResource(resId)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If the manager already holds a fragment with this tag, nothing happens, so repeated
        // calls do not stack duplicate sheets.
        val prevFragment: Fragment? = manager.findFragmentByTag(tag)
        if (prevFragment == null) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                if (prevFragment == null) {
                    // Reached only when the normal show throws; commitAllowingStateLoss still adds
                    // the sheet, even after state is saved, but the add may be lost if the
                    // activity is later restored.
                    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
                }
            }
        }
    }

    abstract fun getContentLayoutId(): Int
    abstract fun initialize()
    abstract fun bindListener()
    abstract fun setupView()
    open fun onRestoreInstanceState(savedInstanceState: Bundle) {}
}
