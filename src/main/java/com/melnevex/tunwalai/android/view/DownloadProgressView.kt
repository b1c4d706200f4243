/*
 * Draws a circular download indicator whose look follows mStatus. NORMAL draws nothing; every
 * other state can draw a dimmed backdrop, then a figure in a centered square of mSize pixels and a
 * text label under it. Attributes read once in init set the status, the icons, the dim flag and
 * one color, which tints arcs, strokes, text and bitmaps alike. onMeasure must run before onDraw,
 * because it centers mRectF and the pause-bar box in the measured size and rescales the icons to
 * that square. setProgress changes mProgress either directly (clamped to 0..100) or through a
 * ValueAnimator that redraws on every frame.
 */
package com.melnevex.tunwalai.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R.styleable
import kotlin.math.absoluteValue

class DownloadProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val arcPaint = Paint()
    private val strokePaint = Paint()
    private val backgroundPaint = Paint()
    private val bitmapPaint = Paint()
    private val textPaint = Paint()

    private val mRectF = RectF()
    private val mRectPause = RectF()
    /**
     * Side of the square holding the circle and icons, in pixels; it starts at 35dp and never
     * changes after that.
     */
    private var mSize = dp2px(35)
    private var mStatus = Status.NORMAL
    private var isShowDimBackground = true
    private var mColor = Color.WHITE
    private var mProgress = 0
    private var resId = 0
    private var updateResId = 0
    /**
     * Icons decoded in init and replaced by scaled copies in scaleBitmap; when one is null, onDraw
     * just skips that icon.
     */
    private var mBitmap: Bitmap? = null
    private var mUpdateBitmap: Bitmap? = null

    private var mListener: OnProgressAnimationEndListener? = null
    /**
     * The running progress animation, kept so that the next animated call can cancel it before
     * starting its own.
     */
    private var mAnimator: ValueAnimator? = null

    interface OnProgressAnimationEndListener {
        fun onAnimationEnd()
    }

    enum class Status {
        NORMAL,
        PAUSE,
        DOWNLOADING,
        PENDING,
        UPDATE;

        companion object {
            // Maps an ordinal (e.g. from an XML attribute) to its status
            fun valueOf(value: Int) = values()[value]
        }
    }

    init {

        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.FILL

        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = dp2px(4)

        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = Color.BLACK
        // An alpha of 60 out of 255 gives a translucent black dim over whatever lies beneath the
        // view.
        backgroundPaint.alpha = 60
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE

        textPaint.isAntiAlias = true
        textPaint.textSize = dp2px(16)
        textPaint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.dbx_hell), Typeface.NORMAL)

        bitmapPaint.isAntiAlias = true

        context.theme.obtainStyledAttributes(attrs, styleable.DownloadProgressView, 0, 0).apply {
            try {
                // Fix to 0 percent
                mProgress = 0
                // The default 0 maps to NORMAL, so the view stays blank unless the status
                // attribute or setStatus says otherwise; an ordinal outside 0..4 throws here.
                mStatus = Status.valueOf(getInt(styleable.DownloadProgressView_dpvStatus, 0))

                resId = getResourceId(styleable.DownloadProgressView_dpvIcon, 0)
                updateResId = getResourceId(styleable.DownloadProgressView_dpvUpdateIcon, 0)
                isShowDimBackground = getBoolean(styleable.DownloadProgressView_dpvShowDimBackground, true)
                mColor = getColor(styleable.DownloadProgressView_dpvColor, Color.WHITE)

            } finally {
                recycle()
            }
        }

        arcPaint.color = mColor
        strokePaint.color = mColor
        textPaint.color = mColor

        // Decoded at full resolution; onMeasure later scales them to the circle's square.
        mBitmap = BitmapFactory.decodeResource(resources, resId)
        mUpdateBitmap = BitmapFactory.decodeResource(resources, updateResId)
        // SRC_IN keeps each icon's alpha shape but paints every visible pixel in mColor.
        bitmapPaint.colorFilter = PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_IN)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val cx = width / 2
        val cy = height / 2

        // Centers the square on the measured size; for example, a 200x100 view with mSize at 70px
        // (35dp at density 2) gives (65, 15, 135, 85).
        mRectF.set(cx - mSize / 2, cy - mSize / 2, cx + mSize / 2, cy + mSize / 2)
        // Each call replaces the bitmaps with copies sized to mRectF, so a second measure rescales
        // the copy made by the first one.
        scaleBitmap()

        val paddingStart = 19

        val paddingTop = 14

        // The two pause bars are drawn on this box's left and right edges. With a 35dp square the
        // left edge sits 19dp in and the right edge 16dp in, so the bars stand 3dp apart and each
        // is 7dp tall.
        mRectPause.set(
            mRectF.left + dp2px(paddingStart), mRectF.top + dp2px(paddingTop),
            mRectF.right - dp2px(paddingStart), mRectF.bottom - dp2px(paddingTop)
        )

    }

    /**
     * Width and height are truncated to whole pixels.
     */
    fun scaleBitmap() {
        mBitmap?.let {
            mBitmap = Bitmap.createScaledBitmap(it, mRectF.width().toInt(), mRectF.height().toInt(), true)

        }

        mUpdateBitmap?.let {
            mUpdateBitmap = Bitmap.createScaledBitmap(it, mRectF.width().toInt(), mRectF.height().toInt(), true)

        }
    }

    fun setProgress(progress: Int) {

        setProgress(progress, false)
    }

    /**
     * When animating, the duration is 4.5 ms per percent of change, e.g. going from 20 to 80 takes
     * 270 ms. Animated targets are not clamped, and the listener fires only if the last animated
     * value is exactly 100. The direct path clamps to 0..100 and calls the listener only when the
     * value passed in exceeds 100.
     */
    fun setProgress(progress: Int, animate: Boolean) {
        if (animate) {
            mAnimator?.cancel()
            val animator = ValueAnimator.ofInt(mProgress, progress)
            mAnimator = animator
            animator.duration = ((progress - mProgress) * 4.5).toLong().absoluteValue
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
            animator.addUpdateListener {
                mProgress = it.animatedValue.toString().toInt()
                invalidate()
            }

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (mProgress == 100) {
                        mListener?.onAnimationEnd()
                    }
                }
            })
        } else {
            mProgress = if (progress < 0) {
                0
            } else if (progress > 100) {
                mListener?.onAnimationEnd()
                100
            } else {
                progress
            }

            invalidate()
        }
    }

    fun setOnProgressAnimationEndListener(listener: OnProgressAnimationEndListener) {
        mListener = listener
    }

    /**
     * Only triggers a redraw; progress and any running animation are left as they are.
     */
    fun setStatus(status: Status) {
        mStatus = status
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mStatus != Status.NORMAL) {

            if (isShowDimBackground) {
                // Dims the whole measured area, not only the circle.
                canvas?.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), backgroundPaint)
            }

            when (mStatus) {
                Status.PAUSE -> {
                    drawBorderCircle(canvas)
                    // Draws the two vertical bars with the 4dp stroke paint.
                    canvas?.drawLine(mRectPause.left, mRectPause.top, mRectPause.left, mRectPause.bottom, strokePaint)

                    canvas?.drawLine(
                        mRectPause.right, mRectPause.top, mRectPause.right, mRectPause.bottom, strokePaint
                    )
                    drawBottomText("โหลดต่อ", canvas)
                }
                Status.DOWNLOADING -> {
                    drawTopText("$mProgress%", canvas)
                    drawBorderCircle(canvas)
                    // Fills a wedge clockwise from 12 o'clock, 3.6 degrees per percent: 25 gives a
                    // 90 degree quarter and 100 a full disc.
                    canvas?.drawArc(mRectF, -90f, mProgress * 3.6f, true, arcPaint)
                    drawBottomText("กำลังโหลด", canvas)
                }
                Status.PENDING -> {
                    mBitmap?.let { bitmap ->
                        canvas?.drawBitmap(bitmap, null, mRectF, bitmapPaint)
                    }
                    drawBottomText("ดาวน์โหลด", canvas)
                }
                Status.UPDATE -> {
                    mUpdateBitmap?.let { updateBitmap ->
                        canvas?.drawBitmap(updateBitmap, null, mRectF, bitmapPaint)
                    }
                    drawBottomText("อัปเดต", canvas)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Centers the text across the view's width and puts its baseline one text height above the top
     * of the circle.
     */
    fun drawTopText(text: String, canvas: Canvas?) {
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        canvas?.drawText(text, measuredWidth / 2f - bounds.width() / 2f, mRectF.top - bounds.height(), textPaint)
    }

    /**
     * Puts the baseline one text height below the bottom of the circle, so the label sits just
     * under it.
     */
    fun drawBottomText(text: String, canvas: Canvas?) {
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        canvas?.drawText(
            text, measuredWidth / 2f - bounds.width() / 2f, mRectF.bottom + bounds.height(),
            textPaint
        )
    }

    /**
     * Taking half the stroke width off the radius keeps the stroke inside mRectF: a 70px square
     * with an 8px stroke gives radius 31, whose outer edge reaches 35.
     */
    fun drawBorderCircle(canvas: Canvas?) {
        canvas?.drawCircle(
            mRectF.centerX(), mRectF.centerY(), (mRectF.width() - strokePaint.strokeWidth) / 2,
            strokePaint
        )
    }

    /**
     * Converts dp to pixels using the display density; for example, 35 at density 2.0 gives 70.
     */
    fun dp2px(number: Number): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        number.toFloat(), resources.displayMetrics
    )


}
