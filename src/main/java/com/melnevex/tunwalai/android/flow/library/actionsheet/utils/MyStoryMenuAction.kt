/*
 * Supplies the four entries of the my-story menu sheet, with ids 1 to 4 in declared order, each
 * tinted with the shared day/night black.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

/**
 * Ids 1 and 2 are also used by EbookDetailAction, so an id read back from a callback identifies an
 * entry only together with the class that built the sheet.
 */
class MyStoryMenuAction {

    val CALCULATOR: ActionSheetModel =
        ActionSheetModel(
            1,
            R.string.txt_inf_calculator,
            icon = R.drawable.ic_calcu
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val STATISTIC: ActionSheetModel =
        ActionSheetModel(
            2,
            R.string.txt_inf_statistic,
            icon = R.drawable.ic_statistic
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val REVENUE: ActionSheetModel =
        ActionSheetModel(
            3,
            R.string.txt_inf_revenue,
            icon = R.drawable.ic_revenue
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val IMPORT_JOY: ActionSheetModel =
        ActionSheetModel(
            4,
            R.string.txt_inf_joy,
            icon = R.drawable.ic_import_joy
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }
}
