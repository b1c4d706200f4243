/*
 * Shows a settings row with a label and a switch whose text is one of two strings, chosen by its
 * checked state. The checked state lives only in the switch child: setChecked, isChecked and
 * toggle all forward to it, and clicking the row toggles it. Each change passes through one inner
 * listener, which first updates the switch text and then calls the listener given to
 * setOnCheckedChangeListener. The children's saved state is kept inside this view's own SavedState
 * rather than in the shared container.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ViewSettingSwitchItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.restoreChildViewStates
import com.melnevex.tunwalai.android.kotlin.saveChildViewStates

class SettingSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Checkable {

    val binding by lazy { ViewSettingSwitchItemBinding.inflate(context.inflater, this, true) }
    private var mListener: CompoundButton.OnCheckedChangeListener? = null
    private var mText = ""
    private var mTextOn = ""
    private var mTextOff = ""

    @Suppress("unused")
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mListener = listener
    }

    /**
     * This listener is set on the switch in init only after the initial checked state is applied,
     * so that state reaches neither the text update nor mListener, and init sets the text itself.
     */
    private val onCheckChangedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.switchItem.text = getDisplayedSwitchText(isChecked)
            mListener?.onCheckedChanged(buttonView, isChecked)
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItemView, 0, 0)

        try {
            mText = a.getText(R.styleable.SettingSwitchItemView_MenuText)?.toString() ?: ""
            // This is the first use of binding, so the layout is inflated here.
            isChecked = a.getBoolean(R.styleable.SettingSwitchItemView_SwitchChecked, false)
            mTextOn = a.getText(R.styleable.SettingSwitchItemView_TextOn)?.toString() ?: ""
            mTextOff = a.getText(R.styleable.SettingSwitchItemView_TextOff)?.toString() ?: ""
        } finally {
            a.recycle()
        }

        binding.switchItem.setOnCheckedChangeListener(onCheckChangedListener)
        binding.menuItem.text = mText

        if (isInEditMode) {
            // When TextOn is given, the preview keeps the layout's own switch text.
            if (mTextOn.isEmpty()) binding.switchItem.text = " "  // Keep the switch text blank in the layout preview
        } else {
            binding.switchItem.text = getDisplayedSwitchText(binding.switchItem.isChecked)
        }

        binding.root.setOnClickListener { toggle() }
    }

    /**
     * A missing TextOn or TextOff attribute gives an empty string.
     */
    fun getDisplayedSwitchText(isChecked: Boolean): String {
        return if (isChecked) mTextOn else mTextOff
    }

    override fun setChecked(checked: Boolean) {
        binding.switchItem.isChecked = checked
    }

    override fun isChecked(): Boolean {
        return binding.switchItem.isChecked
    }

    override fun toggle() {
        binding.switchItem.toggle()
    }

    class SavedState : View.BaseSavedState {
        var childrenStates: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable) : super(superState)
        constructor(source: Parcel) : super(source) {
            childrenStates = source.readSparseArray(SavedState::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childrenStates)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the superclass gives no state, null is returned and the children's states are not
        // saved.
        return superState?.let { SavedState(it).apply { childrenStates = this@SettingSwitchItemView.saveChildViewStates() } }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state came from the superclass and is handed back to it.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        state.childrenStates?.let {
            restoreChildViewStates(it)
        }
    }

    /**
     * Only this view's own state goes into the container and the children are skipped there, so
     * two rows whose children share ids do not overwrite each other; the children's states travel
     * in SavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }
}
