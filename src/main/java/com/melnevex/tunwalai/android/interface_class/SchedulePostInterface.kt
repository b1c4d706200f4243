/*
 * Declares three scheduling callbacks, for the schedule button, countdown expiry and retry.
 */
package com.melnevex.tunwalai.android.interface_class

interface SchedulePostInterface {
    fun onScheduleButtonClick()
    fun onCountdownTimeUp()
    fun onScheduleRetryClick()
}
