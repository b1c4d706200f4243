/*
 * Guideline subclass that, when inflated from XML, stores a default percent read from the
 * guidePercent attribute and lets callers replace it; setGuidelinePercent passes straight to the
 * base class.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.custom

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.Guideline

class GuidLinePercentableView : Guideline {
    private var defaultGuidlinePercent: Float = 0.5F

    constructor(context: Context?) : super(context)


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // When attrs is null or guidePercent is absent, the stored default stays 0.5.
        defaultGuidlinePercent = attrs?.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "guidePercent", 0.5F) ?: 0.5F
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        defaultGuidlinePercent = attrs?.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "guidePercent", 0.5F) ?: 0.5F
    }

    fun setDefaultGuidlinePercent(defaultGuidlinePercent: Float) {
        this.defaultGuidlinePercent = defaultGuidlinePercent
    }

    override fun setGuidelinePercent(percent: Float) {
        super.setGuidelinePercent(percent)
    }
}
