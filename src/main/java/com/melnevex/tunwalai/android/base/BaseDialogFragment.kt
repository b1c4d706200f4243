/*
 * Base dialog fragment that inflates either the layout given to its constructor or the subclass's
 * layoutResId, optionally with a full-screen theme. Once the view exists it calls bindListener and
 * setupView. Once the activity is created it calls initialize on a fresh start, or the Bundle
 * restore hook after recreation. Helpers change the window background, and show ignores a second
 * request under the same tag.
 */
package com.melnevex.tunwalai.android.base

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.exception.NotSetLayoutResIdException
import com.melnevex.tunwalai.android.dev.ezy.R

abstract class BaseDialogFragment (@LayoutRes private val contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {

    @get:LayoutRes
    abstract val layoutResId: Int

    abstract val isFullScreenDialog: Boolean

    override fun getTheme(): Int {
        return if (isFullScreenDialog) {
            R.style.FullScreenDialogTheme
        } else {
            super.getTheme()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        removeTitleBar()
        super.onCreate(savedInstanceState)
        // Keeps the fragment instance from being retained across configuration changes, so it is
        // recreated with its host.
        retainInstance = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (window != null) {
                // Remove title bar for android version up to 21, before any content is set.
                if (Build.VERSION.SDK_INT <= 21) window!!.requestFeature(Window.FEATURE_NO_TITLE)
                // Lets the dialog window draw the system bar backgrounds itself.
                window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View
        // The constructor layout wins, and layoutResId is checked only when that is zero. Both
        // being zero throws NotSetLayoutResIdException.
        view = if (contentLayoutId != 0) {
            inflater.inflate(contentLayoutId, container, false)
        } else {
            if (layoutResId == 0) throw NotSetLayoutResIdException()
            inflater.inflate(layoutResId, container, false)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListener()
        setupView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Exactly one branch runs: a restored fragment gets onRestoreInstanceState on the saved
        // Bundle instead of initialize.
        if (null != savedInstanceState) {
            savedInstanceState.onRestoreInstanceState()
        } else {
            initialize()
        }
    }

    abstract fun initialize()

    abstract fun bindListener()

    abstract fun setupView()


    /**
     * Empty by default; subclasses override it to read their saved state from the Bundle.
     */
    open fun Bundle.onRestoreInstanceState() {

    }

    /**
     * remove title bar for android version up to 21
     */
    private fun removeTitleBar() {
        if (Build.VERSION.SDK_INT <= 21) {
            if (dialog != null && dialog!!.window != null) {
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    fun setBackgroundTransparent() {
        // Does nothing until both the dialog and its window exist, so it takes effect only after
        // the dialog is created.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun setBackgroundResource(@DrawableRes resId: Int) {
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawableResource(resId)
        }
    }

    fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when a fragment is already registered under this tag. If the normal commit
        // throws, it falls back to commitAllowingStateLoss.
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment == null) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
            }
        }
    }

}
