/*
 * Shows a bottom-sheet warning about notification permission and lets the user cancel or jump to
 * the system notification settings. Button clicks go to the view model, which emits one-shot
 * events; the dialog observes those events and then either dismisses itself or builds and starts a
 * settings intent. Observers are set up in setupView and tied to the view's lifecycle.
 */
package com.melnevex.tunwalai.android.dialog.allownotificationwarning

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.databinding.DialogAllowNotificationWarningBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllowNotificationWarningDialog : BaseBottomSheetDialogFragment(), View.OnClickListener {

    private val allowNotificationWarningViewModel: AllowNotificationWarningViewModel by viewModel()
    private val binding: DialogAllowNotificationWarningBinding by DialogFragmentViewBindingDelegate(
        DialogAllowNotificationWarningBinding::bind
    )

    override fun getContentLayoutId(): Int = R.layout.dialog_allow_notification_warning

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {
    }

    override fun bindListener() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnNavigateToNotificationSetting.setOnClickListener(this)
    }

    override fun setupView() {
        setupNavigateToNotificationSetting()
        setupDismissDialog()
    }

    private fun setupNavigateToNotificationSetting() {
        // Builds the intent when the event fires, so the package name and uid come from the
        // context at that moment.
        allowNotificationWarningViewModel.navigateToNotificationSetting.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent()
            val packageName = requireContext().packageName
            // API 26 and above read the package from the platform extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                // Older settings screens read the package and uid from these legacy extras
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                // The uid comes from the app's own applicationInfo, so it matches the package
                // passed above.
                intent.putExtra("app_uid", requireContext().applicationInfo.uid)
            }
            // Selecting this button dismisses the dialog as well, because the view model raises
            // the dismiss event before this one.
            startActivity(intent)
        })
    }

    private fun setupDismissDialog() {
        allowNotificationWarningViewModel.dismissDialog.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }

    /**
     * Clicks are routed through the view model rather than acted on here. A null view, or any id
     * other than these two buttons, does nothing.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btnCancel -> {
                allowNotificationWarningViewModel.dismissDialog()
            }
            R.id.btnNavigateToNotificationSetting -> {
                allowNotificationWarningViewModel.navigateToNotificationSetting()
            }
        }
    }

    fun show(
        manager: FragmentManager,
    ) {
        // Always uses the fixed tag from the companion object, so every instance is added under
        // the same tag.
        super.show(manager, NotificationWarningDialog)
    }

    /**
     * Builder takes no options. build() is the same as calling newInstance().
     */
    class Builder {
        fun build(): AllowNotificationWarningDialog {
            return newInstance()
        }
    }

    companion object {
        private const val NotificationWarningDialog = "NotificationWarningDialog"
        fun newInstance() = AllowNotificationWarningDialog()
    }
}
