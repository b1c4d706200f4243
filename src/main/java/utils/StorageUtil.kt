/*
 * Checks free space at a file-system path against a megabyte threshold and reports the outcome
 * through a two-method callback.
 */
package utils

import android.os.StatFs

class StorageUtil {
    companion object {
        val MB1 = 1048576L

        var LOW_SPACE_MB: Long = 500

        fun getAvailableByte(path: String): Long {
            val stat = StatFs(path)
            return stat.availableBytes
        }

        fun checkStorage(path: String, listener: OnTrueFalseListener) {
            val availableByte = getAvailableByte(path)
            // Integer division floors to whole MB, so 500.9 MB free counts as 500 and, at the
            // default threshold, calls notEnough.
            if (availableByte / MB1 <= LOW_SPACE_MB)
                listener.notEnough()
            else
                listener.avaliable()
        }
    }

    interface OnTrueFalseListener {
        fun notEnough()
        fun avaliable()
    }
}
