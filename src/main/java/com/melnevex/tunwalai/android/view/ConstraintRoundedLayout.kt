/*
 * Clips a ConstraintLayout and all its children to a rounded rectangle. The corner radius is read
 * once from the crlCornerRadius attribute, defaulting to dpi(8). onSizeChanged rebuilds the clip
 * path to the new bounds, and dispatchDraw applies that path before the children draw.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R

class ConstraintRoundedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private var cornerRadius: Int = dpi(8)
    private val viewPath: Path = Path()

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintRoundedLayout,
            0, 0
        )
        try {
            cornerRadius = a.getDimensionPixelSize(R.styleable.ConstraintRoundedLayout_crlCornerRadius, dpi(8))
        } finally {
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset drops the previous size's rectangle, so the path holds only one rounded rect that
        // matches the current bounds.
        viewPath.reset()
        viewPath.addRoundRect(
            RectF(0.toFloat(), 0.toFloat(), width.toFloat(), height.toFloat()),
            cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping before super.dispatchDraw cuts every child's drawing to the rounded shape.
        canvas?.clipPath(viewPath)
        super.dispatchDraw(canvas)
    }

    companion object {}
}
