/*
 * Routes a tap in the profile's more-options bottom sheet to the fragment action whose label
 * matches the tapped text, then closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

internal class ProfileMoreMenuClickListener(
    private val bottomSheet: OptionListBottomSheetDialogFragment,
    private val fragment: ProfileFragment
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(position: Int, value: String) {
        // Matching uses the displayed string rather than the position, with labels resolved
        // through the sheet's resources; text matching none of the three labels triggers no
        // action.
        when (value) {
            bottomSheet.getString(R.string.text_share_profile) -> {
                fragment.shareUser()
            }
            bottomSheet.getString(R.string.text_report_profile) -> {
                fragment.reportUser()
            }
            bottomSheet.getString(R.string.text_block_profile) -> {
                fragment.informBlockUser()
            }
        }
        // Dismissal runs after every tap, matched or not.
        bottomSheet.dismiss()
    }

}
