/*
 * Relays chapter selection events from SelectChapterEBookAdapter to ImportEbookActivity. Price
 * totals go to the activity's label updater, and each tap toggles the chapter and then syncs the
 * select-all control.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ebook.ChapterInfo
import com.melnevex.tunwalai.android.adapter.SelectChapterEBookAdapter
import com.melnevex.tunwalai.android.dev.ezy.R

internal class ImportEbookChapterSelectListener(
    private val activity: ImportEbookActivity
) : SelectChapterEBookAdapter.OnSelectChapterEBook {
    override fun onUpdateTotalSelectedChapter(totalRealPrice: Long) {
        activity.updateTextTotalSelectedChapter(totalRealPrice)
    }

    override fun onSelectItem(item: ChapterInfo?, position: Int) {
        // A null item is passed to the adapter as chapter id 0.
        activity.adapter.selectChapter(item?.id ?: 0L, position)
        // The label and isSelectAll change only at the two extremes, when no chapter or every
        // enabled chapter is selected; partial selections leave them as they were.
        if (activity.adapter.getSelectedChapterCount() == 0) {
            activity.tvSelectCtrl.text =
                activity.getString(R.string.text_ebook_select_all)
            activity.isSelectAll = true
        } else if (activity.adapter.getSelectedChapterCount() ==
            activity.adapter.getListEnableChapter().size
        ) {
            activity.tvSelectCtrl.text =
                activity.getString(R.string.text_ebook_deselect_all)
            activity.isSelectAll = false
        }
    }
}
