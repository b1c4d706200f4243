/*
 * Holds two one-shot events that the dialog observes, and exposes them only as read-only
 * LiveEvent.
 */
package com.melnevex.tunwalai.android.dialog.allownotificationwarning

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

class AllowNotificationWarningViewModel : ViewModel() {

    private val _navigateToNotificationSetting = MutableLiveEvent<Unit>()
    val navigateToNotificationSetting : LiveEvent<Unit>
        get() = _navigateToNotificationSetting

    private val _dismissDialog = MutableLiveEvent<Unit>()
    val dismissDialog : LiveEvent<Unit>
        get() = _dismissDialog

    /**
     * Raises dismiss first and then navigation, so one click both closes the dialog and opens
     * settings.
     */
    fun navigateToNotificationSetting() {
        _dismissDialog.setEventValue(Unit)
        _navigateToNotificationSetting.setEventValue(Unit)
    }

    fun dismissDialog() {
        _dismissDialog.setEventValue(Unit)
    }
}
