/*
 * Shows and hides a single non-cancellable loading dialog, found through a fixed fragment tag.
 * show skips when one is already present, and dismiss looks it up by the same tag, so callers use
 * the companion functions and never keep the instance. Both fall back to state-loss-tolerant calls
 * when the normal call throws IllegalStateException, such as after the activity has saved its
 * state.
 */
package com.melnevex.tunwalai.android.utils

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.databinding.ProgressLoadingDialogBinding
import timber.log.Timber

class ProgressLoadingDialog : DialogFragment() {
    companion object {
        private val TAG = "ProgressLoadingDialog"
        @JvmStatic
        fun show(manager: FragmentManager) {
            // The tag check stops a second spinner from stacking when show is called twice.
            if (manager.findFragmentByTag(TAG) != null) {
                Log.d(TAG, "dialog is already shown.")
                return
            }
            val dialog = ProgressLoadingDialog()
            dialog.isCancelable = false
            try {
                dialog.show(manager, TAG)
            } catch (ex: IllegalStateException) {
                // Committing with state loss still attaches the dialog when show is refused after
                // state has been saved.
                manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun dismiss(manager: FragmentManager) {
            var dialog: ProgressLoadingDialog? = null
            try {
                // Flushes a pending add from show so that a dialog shown just before can be found
                // by its tag and removed.
                manager.executePendingTransactions()
                dialog = manager.findFragmentByTag(TAG) as? ProgressLoadingDialog
            } catch (ex: ClassCastException) {
                Log.e(
                    TAG,
                    "Cannot dismiss dialog because cannot cast fragment tag $TAG to progress loading dialog."
                )
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            if (dialog != null) {
                try {
                    dialog.dismiss()
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    try {
                        // Dismissing with state loss still removes the dialog when the normal
                        // dismiss is refused.
                        dialog.dismissAllowingStateLoss()
                    } catch (ex: IllegalStateException) {
                        Timber.e(e)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
        }
    }

    private lateinit var binding: ProgressLoadingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProgressLoadingDialogBinding.inflate(inflater, container, false)

        // A transparent window background leaves only the layout's own content visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Cancel is also disabled on the dialog itself, so back presses and outside touches can't
        // close it; only dismiss removes it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }
}
