/*
 * Runs when the user confirms the bottom sheet for an ebook: it removes that ebook's id from the
 * signed-in user's last-read list, then shows a snackbar.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.UserStorage
import utils.EbookUserPref

class RemoveFromFavoriteCallback(
    private val fragment: MyShelfEbookFragment,
    private val data: MyShelfEbookAdapter.Data
) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        // Without a signed-in melnevex id, nothing is removed and no snackbar appears.
        val melneVexCookie = UserStorage.melnevexIdOrNull ?: return
        // The entry is addressed by the user id together with the ebook id as text.
        EbookUserPref.removeFromLastRead(fragment.requireContext(), melneVexCookie, data.id.toString())
        fragment.showCustomSnackbar(fragment.getString(R.string.text_snack_remove_ebook_from_read_history))
    }
}
