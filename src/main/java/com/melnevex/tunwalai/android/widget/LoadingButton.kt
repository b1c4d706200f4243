/*
 * Button that swaps its label for a spinning circular progress indicator while loading.
 * startLoading and stopLoading flip mRunning and start or stop the spinner. onDraw then either
 * paints the spinner and blanks the visible text, or puts back the label kept in mText. The
 * spinner is created lazily on first use, and onLayout fits it into a square of the button's
 * height, centered horizontally.
 */
package com.melnevex.tunwalai.android.widget

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.melnevex.tunwalai.android.R

import utils.Utils

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var mRunning = false
    private var mPaddingProgress = 0

    private var mText = ""

    /**
     * Drawable keeps its callback only weakly, so this field holds the strong reference that keeps
     * the repaint hook alive for as long as the button lives.
     */
    private var mProgressCallback: Drawable.Callback? = null

    private val circularProgressDrawable by lazy {
        CircularProgressDrawable(context).apply {
            setColorFilter(
                ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWhite),
                PorterDuff.Mode.SRC_IN
            )
            setStrokeWidth(Utils.dpToPx(2f).toFloat())
            centerRadius = Utils.dpToPx(8f).toFloat()

            mProgressCallback = object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) {
                    // The spinner invalidates itself on every animation frame; redrawing the
                    // button here is what makes those frames visible, while scheduling requests
                    // are ignored.
                    invalidate()
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit

                override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
            }
            callback = mProgressCallback
        }
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton, defStyleAttr, 0
        )

        try {
            // Index 0 of the LoadingButton styleable supplies the initial label; a missing value
            // gives an empty label.
            setButtonText(attributes.getString(0) ?: "")
        } finally {
            attributes.recycle()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Example: width 200 and height 48 give 76, so with zero padding the spinner bounds
            // run from 76,0 to 124,48, a 48-px square in the middle.
            val halfIconContainer = (width - height) / 2
            val left = halfIconContainer + mPaddingProgress
            val right = width - halfIconContainer - mPaddingProgress
            circularProgressDrawable.setBounds(
                left, mPaddingProgress,
                right, height - mPaddingProgress
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // super has already drawn the background and text; while running, the spinner goes on top
        // and the text is emptied for later frames, otherwise the stored label is restored.
        if (isRunning())
            drawIndeterminateProgress(canvas)
        else {
            text = mText
        }
    }

    private fun drawIndeterminateProgress(canvas: Canvas?) {
        canvas ?: return

        canvas.save()
        circularProgressDrawable.draw(canvas)
        text = ""
        canvas.restore()
    }


    /**
     * mText is the copy of the label that survives loading, since onDraw blanks text while
     * running; setting labels here makes the restore use the new value.
     */
    fun setButtonText(t: String) {
        mText = t
        text = t
    }


    /**
     * The guard keeps a second call while running from restarting the spinner.
     */
    fun startLoading() {
        if (!isRunning()) {
            mRunning = true
            circularProgressDrawable.start()
        }
    }

    fun stopLoading() {
        mRunning = false
        // The label comes back on the next onDraw pass after this.
        circularProgressDrawable.stop()
    }

    fun isRunning(): Boolean {
        return mRunning
    }

    fun setProgressColor(@ColorInt color: Int) {
        // Replaces the white SRC_IN tint given at creation; calling this creates the spinner if it
        // does not exist yet.
        circularProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setText() {}
}
