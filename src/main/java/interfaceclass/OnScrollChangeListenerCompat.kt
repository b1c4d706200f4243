/*
 * Scroll-change callback with the view plus new and previous offsets.
 */
package interfaceclass

import android.view.View

interface OnScrollChangeListenerCompat {
    fun onScrollChange(
        v: View, scrollX: Int, scrollY: Int,
        oldScrollX: Int, oldScrollY: Int
    )
}
