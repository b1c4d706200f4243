/*
 * Holds two ebook detail sheet entries, report and share, each tinted with the shared day/night
 * black.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

/**
 * Each instance builds its own mutable models, so changing a field on one instance's entry leaves
 * other instances' entries unchanged.
 */
class EbookDetailAction {
    val REPORT: ActionSheetModel =
        ActionSheetModel(
                1,
                R.string.text_report_action_menu,
                icon = R.drawable.ic_report
        ).apply {
            color = com.melnevex.shared.models.R.color.colorBlackDayNight
        }

    val SHARE: ActionSheetModel =
        ActionSheetModel(
                2,
                R.string.share,
                icon = R.drawable.ic_share
        ).apply {
            color = com.melnevex.shared.models.R.color.colorBlackDayNight
        }
}
