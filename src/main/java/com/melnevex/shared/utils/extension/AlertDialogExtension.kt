/*
 * Shows Android alert dialogs in the shared dialog theme through a chain of overloads. Each
 * simpler call fills in defaults and hands off to the fullest setAlertDialog, which builds,
 * creates and shows the dialog in one step. The positive button is always there, and a cancel
 * button appears only when asked for.
 */
package com.melnevex.shared.utils.extension

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.melnevex.shared.utils.R

class AlertDialogExtension {

    companion object {

        /**
         * Gives a dialog with the server-connection message only: no title, no cancel button, and
         * no click listener.
         */
        fun cannotConnectServer(context: Context) {
            setSimpleAlertDialog(context, null, context.getString(R.string.cannot_connect_server))
        }

        fun setSimpleAlertDialog(context: Context, title: String?, message: String) {
            setAlertDialog(context, title, message, false, null, null)
        }

        /**
         * Passes null for both button texts, so the fullest overload falls back to the ok and
         * cancel strings.
         */
        fun setAlertDialog(
            context: Context,
            title: String?,
            message: String,
            hasNegativeButton: Boolean,
            listener: DialogInterface.OnClickListener?,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            setAlertDialog(
                context,
                title,
                message,
                hasNegativeButton,
                null,
                null,
                listener,
                onDismissListener
            )
        }

        fun setAlertDialog(
            context: Context,
            title: String?,
            message: String,
            hasNegativeButton: Boolean,
            positiveButtonText: String?,
            negativeButtonText: String?,
            listener: DialogInterface.OnClickListener?,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            with(AlertDialog.Builder(context, R.style.DefaultAlertDialogTheme)) {
                // A null, empty or blank title sets no title at all.
                if (!title.isNullOrBlank()) setTitle(title)
                setMessage(message)
                if (hasNegativeButton) {
                    // The negative button only dismisses the dialog and never reaches listener, so
                    // callers learn of a cancel only through onDismissListener.
                    setNegativeButton(
                        if (negativeButtonText.isNullOrBlank()) context.getString(R.string.cancel)
                        else negativeButtonText
                    ) { dialog, _ -> dialog.dismiss() }
                }
                setOnDismissListener(onDismissListener)
                // listener gets the dialog and the id of the clicked button. With a null listener,
                // the click does nothing beyond the dialog's own closing.
                setPositiveButton(
                    if (positiveButtonText.isNullOrBlank()) context.getString(R.string.ok)
                    else positiveButtonText
                ) { dialog, which -> listener?.onClick(dialog, which) }
                // with() returns the created AlertDialog and run shows it, so the caller never
                // gets a handle to the dialog.
                create()
            }.run { show() }
        }

    }
}
