package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.melnevex.shared.models.novel.model.BaseSegmentSocial

/**
 * Base for widgets that render a BaseSegmentSocial: construction runs initView then initValue, and
 * every assignment to segmentSocial stores the value and then calls refreshContent.
 */
abstract class BaseContentSocialWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private var mSegmentSocial: BaseSegmentSocial = BaseSegmentSocial()
    var callback: PhotoWidget.OnLoadListener? = null
    var segmentSocial: BaseSegmentSocial
        get() = mSegmentSocial
        set(value) {
            mSegmentSocial = value
            refreshContent()
        }

    init {
        // Runs inside the base constructor, so subclass property initializers have not yet run
        // when initView and initValue execute.
        internalInit()
    }

    abstract fun getType(): Int

    private fun internalInit() {
        initView()
        initValue()
    }

    abstract fun initView()

    abstract fun initValue()

    abstract fun refreshContent()
}
