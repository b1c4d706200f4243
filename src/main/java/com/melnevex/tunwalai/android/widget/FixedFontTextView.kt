/*
 * Text view that records a font path alongside its typeface and remembers the last non-transparent
 * text color set through setTextColor(Int).
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FixedFontTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  var currentFontPath: String = ""

  val mContext: Context = context
  var textColor: Int? = null

  /**
   * Only this overload updates currentFontPath; the inherited typeface setter leaves it unchanged.
   */
  fun setTypeface(font: Typeface?, fontPath: String) {
    typeface = font
    currentFontPath = fontPath
  }

  override fun setTextColor(color: Int) {
    super.setTextColor(color)
    // A transparent color is still applied, but textColor keeps the previous visible color, and it
    // stays null until a non-transparent color is set.
    if (color != Color.TRANSPARENT) {
      textColor = color
    }
  }

  /**
   * Only delegates to the inherited drawing.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
  }
}
