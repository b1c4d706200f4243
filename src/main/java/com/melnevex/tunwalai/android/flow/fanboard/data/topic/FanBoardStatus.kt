/*
 * Two-value visibility state for a fanboard item: shown or hidden.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

enum class FanBoardStatus {
    SHOW,
    HIDE,
}
