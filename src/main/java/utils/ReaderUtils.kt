/*
 * Converts between pixels and dp with the context's display density, rounding to the nearest whole
 * number.
 */
package utils

import android.content.Context
import kotlin.math.roundToInt

object ReaderUtils {

    /**
     * The screen width in dp.
     */
    fun getScreenWidthDP(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // For example, 1080px at density 3 gives 360dp.
        return (metrics.widthPixels / metrics.density).roundToInt()
    }

    fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
