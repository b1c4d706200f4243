/*
 * Declares an empty internal class in this package, with no members.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

internal class SchedulePostSettingDialogFragmentExternalSyntheticApiModelOutline1 {
}
