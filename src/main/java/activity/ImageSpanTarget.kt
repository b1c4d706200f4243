/*
 * Glide target that replaces a placeholder ResizeImageSpan with one drawn from the loaded bitmap,
 * at the same place in the editor text.
 */
package activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.Spanned
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.library.writer.novel.spans.ResizeImageSpan

class ImageSpanTarget  (private val text : Editable, private val span: ResizeImageSpan, private val activity: BaseEditEbookActivity) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val start = text.getSpanStart(span)
        // A start of -1 means the span left the text before loading finished, so the bitmap is
        // dropped.
        if (start != -1) {
            text.removeSpan(span)
            val imageSpan =
                BitmapDrawable(activity.resources, resource)
            // Sized to the editor's inner width, so a width of 1080 with 40 padding on each side
            // gives 1000.
            val widthImage =
                activity.editText.width - activity.editText.paddingLeft - activity.editText.paddingRight
            val replacementSpanNew = ResizeImageSpan(
                imageSpan,
                span.imageUrl, span.imageUrl, widthImage
            )
            text.setSpan(
                replacementSpanNew,
                start,
                start + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
