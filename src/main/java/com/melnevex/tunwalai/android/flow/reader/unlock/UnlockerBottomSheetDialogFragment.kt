/*
 * Bottom sheet dialog that avoids stacking duplicates: the tag-based show replaces any earlier
 * sheet in one back-stack transaction, while the overridden show does nothing when the tag is
 * already present.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class UnlockerBottomSheetDialogFragment : BottomSheetDialogFragment() {

    fun show(manager: FragmentManager) {
        manager.beginTransaction().apply {
            val prev = manager.findFragmentByTag(TAG)

            if (prev != null) {
                remove(prev)
            }
            // Popping the back stack reverses this transaction, which also undoes the removal of
            // any earlier sheet.
            addToBackStack(null)
            // Commits the transaction through DialogFragment.show(FragmentTransaction, String),
            // which does not pass through the duplicate check below.
            this@UnlockerBottomSheetDialogFragment.show(this, TAG)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        when (val fragment = manager.findFragmentByTag(tag)) {
            null -> {
                try {
                    super.show(manager, tag)
                } catch (e: Exception) {
                    // Showing can fail after state is saved; add the dialog allowing state loss instead
                    if (fragment == null) {
                        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
                    }
                }
            }
            else -> {
            }
        }
    }


    companion object {
        const val TAG = "UnlockerBottomSheetDialogFragment"
    }
}
