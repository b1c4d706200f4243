/*
 * Settings for SpannedFormattedTextWriter: how to build the placeholder drawable, the image width,
 * and an optional factory for widget spans.
 */
package com.melnevex.library.writer.novel.parser

import android.graphics.drawable.Drawable
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.spans.WidgetSpanFactory
import com.melnevex.shared.models.novel.model.SegmentWidget

class SpannedFormattedTextWriterConfiguration(
    val placeHolderDrawableBuilder: () -> Drawable,
    val imageWidth: Int,
    val widgetSpanFactory: WidgetSpanFactory?
) {

    fun createWidgetSpan(segmentWidget: SegmentWidget): WidgetSpan? {
        // Null when no factory is set, or when setSegment or build returns null.
        return widgetSpanFactory?.setSegment(segmentWidget)?.build()
    }
}
