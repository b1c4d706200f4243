package utils

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import interfaceclass.OnScrollChangeListenerCompat

/**
 * Reports scroll changes of a view on every API level: View.setOnScrollChangeListener from
 * API 23, a ViewTreeObserver scroll listener that remembers the last offsets below that.
 */
class ListenScrollChangesHelper {

    fun addViewToListen(view: View, listener: OnScrollChangeListenerCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        } else {
            var oldScrollX = view.scrollX
            var oldScrollY = view.scrollY
            view.viewTreeObserver.addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
                val scrollX = view.scrollX
                val scrollY = view.scrollY
                if (scrollX != oldScrollX || scrollY != oldScrollY) {
                    listener.onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY)
                    oldScrollX = scrollX
                    oldScrollY = scrollY
                }
            })
        }
    }
}
