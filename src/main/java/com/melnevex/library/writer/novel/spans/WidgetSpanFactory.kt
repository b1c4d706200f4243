/*
 * Subclasses turn a stored SegmentWidget into a WidgetItem. setSegment returns this so calls can
 * be chained before build.
 */
package com.melnevex.library.writer.novel.spans

import com.melnevex.shared.models.novel.model.SegmentWidget

abstract class WidgetSpanFactory {

    @JvmField
    var segment: SegmentWidget? = null

    fun setSegment(segment: SegmentWidget?): WidgetSpanFactory {
        this.segment = segment
        return this
    }

    abstract fun createWidgetItem(widget: SegmentWidget): WidgetItem?

    fun build(): WidgetSpan? {
        // build yields null when no segment was set or when createWidgetItem returns null.
        val segment = this.segment ?: return null
        return createWidgetItem(segment)?.run { WidgetSpan(this) }
    }
}
