/*
 * TextView that shows how long ago a start time was, as a relative phrase computed against the
 * current clock. The start time comes either from setStartTime or from a digits-only string in the
 * TimeAgoTextView styleable, read during construction. The text is computed once per call and does
 * not update on its own. The start time is kept in saved instance state, and on restore the phrase
 * is recomputed against the clock at that moment.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.customview.view.AbsSavedState

import com.melnevex.tunwalai.android.dev.ezy.R

class TimeAgoTextView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatTextView(context, attrs, defStyle) {

    /**
     * -1 marks that no start time is set; restore skips recomputation for it.
     */
    private var mStartTime: Long = -1
    private var mStartTimeText: String = ""

    /**
     * Both shorter constructors delegate to the primary one, so init and setup run once per
     * instance, with defStyle 0.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        setup(context, attrs)
    }

    /**
     * Sets the start time of the TimeAgoTextView instance.
     * The text shown in this TextView instance is calculated based on [startTime] and system current time.
     *
     * @param startTime start time, Unix epoch time in milliseconds
     */
    fun setStartTime(startTime: Long) {
        mStartTime = startTime

        // Each call takes a fresh clock reading, so calling again later updates the phrase.
        val currentTimeTextTime = System.currentTimeMillis()
        val timeAgoStr = calculateTimeAgo(mStartTime, currentTimeTextTime)
        text = timeAgoStr
    }

    /**
     * Calculates the time difference between calling system current time and
     * @startTime and shows the time difference as text.
     *
     * Execution is done synchronously in the main thread. For refreshing the
     * text periodically use [setStartTime] with a timer.
     */
    private fun setupView() {
        try {
            // Only non-blank, all-digit strings are parsed, so signed values are ignored. A digit
            // string too large for Long throws NumberFormatException and leaves mStartTime at -1.
            if (mStartTimeText.isNotBlank() && TextUtils.isDigitsOnly(mStartTimeText)) {
                mStartTime = mStartTimeText.toLong()
                setStartTime(mStartTime)
            }
        } catch (e: NumberFormatException) {
            mStartTime = -1
        }
    }

    private fun setup(context: Context, attrs: AttributeSet?) {
        // Without attrs, mStartTimeText stays empty and setupView sets nothing.
        attrs?.apply {
            setStyleable(attrs, context)
        }

        setupView()
    }

    private fun setStyleable(attrs: AttributeSet, context: Context) {
        context.obtainStyledAttributes(attrs, com.melnevex.tunwalai.android.R.styleable.TimeAgoTextView).also {
            // Index 0 holds the start time as text; a missing value gives an empty string.
            mStartTimeText = it.getString(0) ?: ""
            it.recycle()
        }
    }

    private fun calculateTimeAgo(startTime: Long, endTime: Long): CharSequence {
        // Gaps of 0 to 59,999 ms show the just-now string. A gap of 300,000 ms goes to DateUtils
        // at minute resolution in abbreviated form, and a negative gap (start in the future) is
        // phrased as a future time.
        return if (endTime - startTime in 0..59999) {
            context.getString(R.string.time_ago_just_now)
        } else {
            DateUtils.getRelativeTimeSpanString(
                startTime,
                endTime,
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superParcelable = super.onSaveInstanceState()
        // The state is wrapped only when super produced one; otherwise null is returned and the
        // start time is not saved.
        superParcelable?.let {
            val savedState = SavedState(superParcelable)
            savedState.mStartTime = mStartTime
            return savedState
        }

        return superParcelable
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val superSavedState = state as SavedState
            super.onRestoreInstanceState(superSavedState.superState)
            // Recomputing here, rather than restoring the old text, makes the phrase include the
            // time elapsed since the view was saved.
            if (superSavedState.mStartTime != -1L) {
                setStartTime(superSavedState.mStartTime)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    internal class SavedState : AbsSavedState {

        var mStartTime: Long = -1

        /**
         * Reads must follow the write order in writeToParcel: the superclass state first, then the
         * long.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            mStartTime = source.readLong()
        }

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeLong(mStartTime)
        }

        companion object {

            /**
             * A ClassLoaderCreator lets the platform pass a class loader through to the superclass
             * state.
             */
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source, null)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }

        }
    }
}
