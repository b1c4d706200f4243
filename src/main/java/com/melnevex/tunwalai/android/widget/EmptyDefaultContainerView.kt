/*
 * Empty-state placeholder with an image, a title and an optional button, built the same way as
 * EmptyContainerView but on its own layout binding. The init block reads the EmptyContainerView
 * styleable and passes each attribute through the property setters, which push the values into the
 * views. Until the attributes are applied, the property defaults stay in the backing fields
 * without touching the views.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetEmptyDefaultContainerBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class EmptyDefaultContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

  /**
   * Inflated with attachToParent set to true, so the layout's views become children of this view
   * group.
   */
  val binding = WidgetEmptyDefaultContainerBinding.inflate(context.inflater, this, true)

  var title: String = ""
    set(value) {
      field = value
      binding.textView1.text = value
    }

  var buttonText: String = ""
    set(value) {
      field = value
      binding.button1.text = value
    }

  @DrawableRes
  var imageRes: Int = 0
    set(value) {
      field = value
      binding.imageView1.setImageResource(value)
    }

  var buttonVisible: Boolean = false
    set(value) {
      field = value
      binding.button1.isVisible = value
    }

  /**
   * Declared after binding, so binding exists before the setters write to it.
   */
  init {
    context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyContainerView, defStyleAttr, 0)
      .apply {
        // Attribute positions: 0 image, 1 button text, 2 button visibility, 3 title. The button
        // stays hidden unless position 2 is true.
        imageRes = getResourceId(0, 0)
        title = getString(3) ?: ""
        buttonVisible =
          getBoolean(2, false)
        buttonText = getString(1) ?: ""
      }.recycle()
  }

  fun setImageResource(@DrawableRes @RawRes @AnyRes resId: Int) {
    imageRes = resId
  }

  // The listener receives this container view, not the clicked button.
  fun setOnButtonClickListener(listener: ((View?) -> Unit)?) {
    // Passing null still sets a click handler, which then does nothing.
    binding.button1.setOnClickListener { listener?.invoke(this) }
  }
}
