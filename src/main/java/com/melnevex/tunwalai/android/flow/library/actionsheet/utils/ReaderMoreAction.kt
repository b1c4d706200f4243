/*
 * Builds the reader's more-options entries, with ids 0 to 4 in declared order, covering share,
 * report, reread, top and first page.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

/**
 * Unlike the other action classes, these entries set descColor rather than color, leaving color at
 * its null default.
 */
class ReaderMoreAction {

    /**
     * This SHARE is a separate object from EbookDetailAction.SHARE, with id 0 instead of 2 and a
     * different label string, so the two cannot be matched by id or equality.
     */
    val SHARE: ActionSheetModel =
        ActionSheetModel(
            0,
            R.string.text_chapter_now,
            icon = R.drawable.ic_share
        ).apply {
            descColor = com.melnevex.shared.models.R.color.colorBlackDayNight
        }

    /**
     * REPORT likewise differs from EbookDetailAction.REPORT in label and in which color field is
     * set, though both use id 1.
     */
    val REPORT: ActionSheetModel =
        ActionSheetModel(
            1,
            R.string.text_report_now,
            icon = R.drawable.ic_report
        ).apply {
            descColor = com.melnevex.shared.models.R.color.colorBlackDayNight
        }

    val RESTARTREAD: ActionSheetModel =
        ActionSheetModel(
            2,
            R.string.text_rereading,
            icon = R.drawable.ic_reverse
        ).apply {
            descColor = com.melnevex.shared.models.R.color.colorBlackDayNight
        }

    val GOTOP: ActionSheetModel =
        ActionSheetModel(
            3,
            R.string.text_to_top,
            icon = R.drawable.ic_top_display
        ).apply {
            descColor = com.melnevex.shared.models.R.color.colorBlackDayNight
        }

    val GOFIRSTPAGE: ActionSheetModel =
        ActionSheetModel(
            4,
            R.string.text_to_first_page,
            icon = R.drawable.ic_first_page_display
        ).apply {
            descColor = com.melnevex.shared.models.R.color.colorBlackDayNight
        }
}
