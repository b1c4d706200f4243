/*
 * Shows a bottom-sheet option list for a tunlist entry and routes the tapped option. Add calls the
 * caller's callback, and share builds a link from the id and passes it to ShareUtils. Options are
 * matched by their localized label text, so the labels built here and the strings compared in the
 * click handler must come from the same resources.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem

object TunListUtils {
    fun showReaderMoreDialog(
        context: Context,
        fragmentManager: FragmentManager,
        id: String,
        isShareOnly: Boolean,
        onAddToTunListCallback: () -> Unit
    ) {
        // With isShareOnly true, only share is listed, so the add branch below cannot fire.
        // Otherwise add comes first, then share.
        val options = if (isShareOnly) {
            listOf(
                OptionListItem(context.getString(R.string.text_tunlist_share), R.drawable.ic_share)
            )
        } else {
            listOf(
                OptionListItem(context.getString(R.string.text_tunlist_add_to_favorite), R.drawable.ic_bookmark),
                OptionListItem(context.getString(R.string.text_tunlist_share), R.drawable.ic_share)
            )
        }
        OptionListBottomSheetDialogFragment.newInstance(options).apply {
            setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                override fun onClick(position: Int, value: String) {
                    // The sheet is dismissed before either action runs.
                    this@apply.dismiss()

                    when (value) {
                        context.getString(R.string.text_tunlist_add_to_favorite) -> {
                            onAddToTunListCallback()
                        }

                        context.getString(R.string.text_tunlist_share) -> {
                            // The entry id becomes the last path segment of the shared link; for
                            // example, id "42" makes the link end in /tunlist/42.
                            ShareUtils.shareText(
                                this@apply.requireContext(),
                                "http://reader-web.example/tunlist/$id"
                            )
                        }
                    }
                }
            })

        }.show(fragmentManager, "OptionListBottomSheetDialogFragment")
    }
}
