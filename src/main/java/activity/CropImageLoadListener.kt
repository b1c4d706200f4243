/*
 * Handles a PhotoWidget's load callbacks for one widget span, asking the activity to refresh that
 * span when the image is ready and to turn a path into a server URL.
 */
package activity

import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.tunwalai.android.writer.novel.widget.PhotoWidget

class CropImageLoadListener (private val activity: BaseEditEbookActivity, private val widgetSpan: WidgetSpan): PhotoWidget.OnLoadListener {
    override fun onResourceReady() {
        activity.updateWidgetSpan(widgetSpan)
    }

    override fun onLoadFailed() {
    }

    override fun onGetPathLinkUrl(path: String): String {
        return activity.getPathImageFromServer(path)
    }
}
