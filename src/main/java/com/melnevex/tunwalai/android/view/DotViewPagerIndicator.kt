/*
 * Draws one filled circle per ViewPager page, showing the current page in the selected colour and
 * the rest in the unselected colour. setUpWithViewPager registers a page-change listener that
 * updates the current position and redraws. It then sets the item count from the adapter, which
 * triggers a relayout. onMeasure forces an exact size from the dot radius and item count, and
 * onDraw lays the dots out left to right at that spacing.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.melnevex.shared.models.R

class DotViewPagerIndicator constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var mCurrentPosition: Int = 0

    var mItemCount: Int = 0
        set(value) {
            field = value
            // Keeps the current position within the new count: position 5 with 3 items becomes 2,
            // and zero items resets it to 0 so the modulo never divides by zero.
            mCurrentPosition = if (value > 0) mCurrentPosition % value else 0
            this.requestLayout()
        }

    private val unselectedPaint = Paint()
    private val selectedPaint = Paint()

    private val radius = dp2px(4)
    private val diameter = radius * 2
    private val spacing = radius * 2 * 1.5f

    private var selectedColor = 0
    private var unselectedColor = 0

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            com.melnevex.tunwalai.android.R.styleable.DotViewPagerIndicator,
            0, 0
        )
        try {
            // Colours are read by index 0 and 1 of the DotViewPagerIndicator styleable, falling
            // back to colorCherryPrimary and colorWhite.
            selectedColor = a.getColor(
                0,
                ContextCompat.getColor(context, R.color.colorCherryPrimary)
            )
            unselectedColor = a.getColor(
                1,
                ContextCompat.getColor(context, R.color.colorWhite)
            )
        } finally {
            a.recycle()
        }

        unselectedPaint.apply {
            isAntiAlias = true
            color = unselectedColor
            style = Paint.Style.FILL_AND_STROKE
        }

        selectedPaint.apply {
            isAntiAlias = true
            color = selectedColor
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * measurement
     *
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width ends at the right edge of the last dot. With 3 items and radius r, 3r + 3r·2 +
        // r = 10r, which is the last centre at 9r plus its radius. With no items the negative
        // result is clamped to 0.
        val desiredWidth = (radius * mItemCount + spacing * (mItemCount - 1) + radius).toInt().coerceAtLeast(0)
        val desiredHeight = diameter.toInt()

        val requiredWidthSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY)
        val requiredHeightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        super.onMeasure(requiredWidthSpec, requiredHeightSpec)
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * connect to viewpager
     *
     * @param viewPager
     */
    fun setUpWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                mCurrentPosition = if (mItemCount > 0) position % mItemCount else 0
                invalidate()
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // This is set after the listener is attached. The setter's relayout sizes the view for the
        // adapter's page count, or for zero when there is no adapter.
        mItemCount = viewPager.adapter?.count ?: 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var dropCenterX = radius
        val dropCenterY = measuredHeight.toFloat() / 2
        for (currentItem in 0 until mItemCount) {
            val paint = if (mCurrentPosition == currentItem) selectedPaint else unselectedPaint
            canvas?.drawCircle(dropCenterX, dropCenterY, radius, paint)
            // Each step moves the centre by radius + spacing, which is four radii, leaving two
            // radii between neighbouring dots.
            dropCenterX += radius + spacing
        }
    }

    fun dp2px(number: Number): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.toFloat(), context.resources.displayMetrics)
    }
}
