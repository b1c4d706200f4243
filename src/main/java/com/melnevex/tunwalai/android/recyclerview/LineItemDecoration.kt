/*
 * Draws a thin line after each item of a RecyclerView and reserves room for it. getItemOffsets and
 * onDraw share the hasLine rule, so space is kept exactly where a line is drawn. Stroke width,
 * padding and paint are plain state, read again on every offset and draw pass. With the default
 * flag, no line or space follows the last item.
 */
package com.melnevex.tunwalai.android.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin divider line between rows (orientation RecyclerView.VERTICAL, value 1) or between
 * columns (RecyclerView.HORIZONTAL, value 0). Stroke width and padding are in dp. The line after
 * the last item is drawn only when shouldDrawLast is set.
 */
class LineItemDecoration(
    private val context: Context,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    /**
     * When true, the last item also gets a line and the space for it.
     */
    var shouldDrawLast = false

    /**
     * Kept in px: dpToPx converts on construction and in each setter.
     */
    private var strokeWidthPx = dpToPx(1f)
    private var paddingPx = 0f

    /**
     * Anti-aliased fill, because the line is drawn as a rectangle with drawRect and not as a
     * stroked line.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0x1F000000
    }

    fun setStrokeWidth(widthDp: Float) {
        strokeWidthPx = dpToPx(widthDp)
    }

    fun setPadding(paddingDp: Float) {
        paddingPx = dpToPx(paddingDp)
    }

    fun setPadding(paddingDp: Int) {
        setPadding(paddingDp.toFloat())
    }

    /**
     * 0 is transparent, 1 is the full divider colour.
     */
    fun setAlpha(alpha: Float) {
        // The maximum is 0x1F, the alpha byte of the default colour, not 255. For example, 0.5
        // gives 0.5 * 31 = 15.5, which truncates to 15. Values outside 0..1 are clamped first.
        paint.alpha = (alpha.coerceIn(0f, 1f) * 0x1F).toInt()
    }

    fun setAlpha(alpha: Double) {
        setAlpha(alpha.toFloat())
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    private fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * NO_POSITION is excluded because it is the position of a view that has left the adapter. With
     * itemCount 5, positions 0 to 3 get a line; position 4 gets one only when shouldDrawLast is
     * set.
     */
    private fun hasLine(position: Int, itemCount: Int): Boolean =
        position != RecyclerView.NO_POSITION && (shouldDrawLast || position < itemCount - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (!hasLine(position, state.itemCount)) {
            outRect.setEmpty()
            return
        }
        // Offsets must be whole pixels, so the fractional stroke is rounded up. For example, a
        // stroke of 2.625 px reserves 3 px.
        val size = Math.ceil(strokeWidthPx.toDouble()).toInt()
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0)
        } else {
            outRect.set(0, 0, 0, size)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!hasLine(position, state.itemCount)) continue
            // Starts after the child's margin, in the gap that getItemOffsets reserved.
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.HORIZONTAL) {
                val left = (child.right + params.rightMargin).toFloat()
                c.drawRect(left, child.top + paddingPx, left + strokeWidthPx, child.bottom - paddingPx, paint)
            } else {
                val top = (child.bottom + params.bottomMargin).toFloat()
                c.drawRect(
                    parent.paddingLeft + paddingPx,
                    top,
                    parent.width - parent.paddingRight - paddingPx,
                    top + strokeWidthPx,
                    paint
                )
            }
        }
    }
}
