/*
 * Finishes the hosting activity when the attached dialog is dismissed; nothing happens if the
 * fragment has no activity at that moment.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.content.DialogInterface

internal class ProfileDismissListener(private val fragment: ProfileFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.activity?.finish()
    }
}
