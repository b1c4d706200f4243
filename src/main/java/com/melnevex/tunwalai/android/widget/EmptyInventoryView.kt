/*
 * Empty-inventory placeholder with an image, a title, a subtitle and an optional button. The
 * setters write into the bound views, and init fills the image, title, button text and button
 * visibility from the EmptyContainerView styleable. Nothing in init reads the subtitle, so it is
 * set only through subTitle. Unlike the other empty views, the layout is inflated without a parent
 * and then added as a child.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetInventoryEmptyContainerBinding
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class EmptyInventoryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

  /**
   * Because it is inflated without a parent, the layout root gets addView's default layout params,
   * not the ones declared on its XML root.
   */
  var binding = WidgetInventoryEmptyContainerBinding.inflate(LayoutInflater.from(context)).also {
    addView(it.root)
  }

  var title: String = ""
    set(value) {
      field = value
      binding.textView1.text = value
    }

  /**
   * Not read from attributes, so the second text view keeps its layout text until this is
   * assigned.
   */
  var subTitle: String = ""
    set(value) {
      field = value
      binding.textView2.text = value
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

  init {
    context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyContainerView, defStyleAttr, 0)
      .apply {
        // Positions in the styleable array: 0 image, 1 button text, 2 button visibility, 3 title.
        // A missing image yields 0, which clears the image view.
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
    // A null listener still installs a click handler, which then does nothing.
    binding.button1.setOnClickListener { listener?.invoke(this) }
  }
}
