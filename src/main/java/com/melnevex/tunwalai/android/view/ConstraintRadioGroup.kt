package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.melnevex.tunwalai.android.R

/**
 * Keeps at most one ConstraintRadioContainer child checked and reports the checked child's id; -1
 * means nothing is checked.
 */
class ConstraintRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    // holds the checked id; the selection is empty by default
    private var mCheckedId = -1

    // tracks children radio buttons checked state
    private var mChildOnCheckedChangeListener: ConstraintRadioContainer.OnCheckedChangeListener? = null

    // when true, CheckedStateTracker discards events
    private var mProtectFromCheckedChange = false
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    private var mPassThroughListener: PassThroughHierarchyChangeListener? = null

    val checkedRadioButtonId: Int
        get() = mCheckedId

    init {
        setup(context, attrs)
    }

    fun setup(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            setupStyleable(attrs, context)
        }

        // hierarchy events pass through to the user's listener
        mPassThroughListener = PassThroughHierarchyChangeListener()
        mChildOnCheckedChangeListener = CheckedStateTracker()
        // Calls super directly, because this class's own override would store the pass-through
        // listener inside itself instead of installing it.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    fun setupStyleable(attrs: AttributeSet, context: Context) {
        val radioGroupAttributes = context.obtainStyledAttributes(attrs, R.styleable.ConstraintRadioGroup)
        // Index 0 of the styleable is the initially checked id. It stays -1 when the attribute is
        // absent and is applied only in onFinishInflate, once the children exist.
        mCheckedId = radioGroupAttributes.getResourceId(R.styleable.ConstraintRadioGroup_crgCheckedButton, -1)
        radioGroupAttributes.recycle()
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener?.setOnHierarchyChangeListener(listener)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child is ConstraintRadioContainer) {
            if (child.isChecked) {
                // A child added already checked wins. The flag keeps the tracker from reacting
                // while the previously checked child is unchecked.
                mProtectFromCheckedChange = true
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false)
                }
                mProtectFromCheckedChange = false
                setCheckedId(child.id)
            }
        }
        super.addView(child, params)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate radio button as requested in the XML file
        if (mCheckedId != -1) {
            // The flag stops the tracker from treating this programmatic check as a click;
            // setCheckedId then notifies the listener once.
            mProtectFromCheckedChange = true
            setCheckedStateForView(mCheckedId, true)
            mProtectFromCheckedChange = false
            setCheckedId(mCheckedId)
        }
    }

    fun check(id: Int) {
        // don't even bother
        if (id == -1 || id != mCheckedId) {
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }

            if (id != -1) {
                setCheckedStateForView(id, true)
            }

            setCheckedId(id)
        }
    }

    fun setCheckedId(id: Int) {
        mCheckedId = id
        mOnCheckedChangeListener?.onCheckedChange(this, mCheckedId)
    }

    /**
     * Ids that match no view, or a view that is not a ConstraintRadioContainer, are ignored.
     */
    fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        val checkedView: View? = findViewById<View>(viewId)
        if (checkedView != null && checkedView is ConstraintRadioContainer) {
            checkedView.isChecked = checked
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int)
    }

    inner class CheckedStateTracker : ConstraintRadioContainer.OnCheckedChangeListener {
        override fun onCheckedChanged(radioContainer: ConstraintRadioContainer, isChecked: Boolean) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return
            }
            mProtectFromCheckedChange = true
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false
            val id = radioContainer.id
            setCheckedId(id)
        }
    }

    /**
     * A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows the radio group to set its own internal
     * hierarchy change listener without preventing the user to set his.
     */
    inner class PassThroughHierarchyChangeListener : OnHierarchyChangeListener {
        private var mOnHierarchyChangeListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent == this@ConstraintRadioGroup && child is ConstraintRadioContainer) {
                if (child.id == View.NO_ID) {
                    child.id = ViewCompat.generateViewId()
                }
                // Only direct ConstraintRadioContainer children report to the group. A generated
                // id lets findViewById locate them and gives check() something to report.
                child.setOnCheckedChangeWidgetListener(mChildOnCheckedChangeListener)
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@ConstraintRadioGroup && child is ConstraintRadioContainer) {
                // A detached container must no longer change this group's selection.
                child.setOnCheckedChangeWidgetListener(null)
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
            }
        }

        /**
         * Register a callback to be invoked when a child is added to or removed
         * from this view.
         *
         * @param listener the hierarchy change listener to fire callbacks on
         */
        fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
            mOnHierarchyChangeListener = listener
        }
    }
}
