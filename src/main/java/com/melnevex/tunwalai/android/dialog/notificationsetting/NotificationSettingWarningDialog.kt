/*
 * Shows an alert asking the user to accept notifications. Each of its three buttons records a
 * choice on the activity-scoped MainActivityViewModel, then calls the optional listener's onNext,
 * then dismisses. Callers get an instance from newInstance or Builder, may set listener, and then
 * call show(manager). That adds the dialog under a fixed tag only when no fragment with that tag
 * is already attached. If the normal show throws, it falls back to a commit that allows state
 * loss.
 */
package com.melnevex.tunwalai.android.dialog.notificationsetting

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationSettingWarningDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so the choice made here reaches the activity and any other
     * fragment sharing that view model.
     */
    val mainViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Plain field that is not saved with the fragment, so after the fragment is recreated it is
     * null. The buttons then still update the view model but skip onNext.
     */
    var listener: Listener? = null

    interface Listener {
        fun onNext()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).setTitle(R.string.notification_setting_notification_from_tunwalai)
            .setMessage(
                R.string.notification_setting_accept_notification_from_tunwalai
            ).setCancelable(false)
            .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, which ->
                mainViewModel.enableNotification()
                listener?.onNext()
                dialog?.dismiss()
            }
            .setNegativeButton(R.string.not_is_better) { dialog, _ ->
                mainViewModel.setHaveSetTheNotificationBefore()
                listener?.onNext()
                dialog?.dismiss()
            }
            .setNeutralButton(R.string.nav_setting) { dialog, _ ->
                mainViewModel.navigateToNotificationSettings()
                listener?.onNext()
                dialog?.dismiss()
            }.create().apply { setCanceledOnTouchOutside(false) }
    }

    fun show(manager: FragmentManager) {
        show(manager, "NotificationSettingDialog")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Repeated calls while the dialog is already attached under this tag do nothing, so
        // dialogs never stack.
        val existing = manager.findFragmentByTag(tag)
        if (existing == null) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                if (existing == null) {
                    // Reached when the regular show throws, for example after the host has saved
                    // its state. The dialog is then added through a commit that tolerates state
                    // loss.
                    manager.beginTransaction()
                        .add(this, tag)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    class Builder {
        fun build(): NotificationSettingWarningDialog {
            return newInstance()
        }
    }

    companion object {
        fun newInstance(): NotificationSettingWarningDialog {
            return NotificationSettingWarningDialog().apply { isCancelable = false }
        }
    }
}
