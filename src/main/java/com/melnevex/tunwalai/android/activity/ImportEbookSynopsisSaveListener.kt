/*
 * Applies a synopsis saved from the edit dialog to ImportEbookActivity: it marks the short
 * description as modified, stores and shows the text, and always reports success.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment

private class ImportEbookSynopsisSaveListener(
    private val activity: ImportEbookActivity
) : EditSynopsisDialogFragment.OnSaveSynopsisListener {
    override suspend fun onSave(synopsis: String): Boolean {
        activity.isShortDescriptionModify = true
        activity.mSynopsis = synopsis
        activity.setSynopsis(synopsis)
        return true
    }
}
