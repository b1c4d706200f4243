/*
 * On save, flags the synopsis as modified, stores and displays the new text, then rechecks whether
 * the save button is enabled. It always reports success by returning true.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

/**
 * Listen to User press save button in editSynopsisDialog
 */
internal class SynopsisSaveListener(private val activity: BaseCoverNovelActivity) :
    EditSynopsisDialogFragment.OnSaveSynopsisListener {

    override suspend fun onSave(synopsis: String): Boolean {
        activity.isShortDescriptionModify = true
        activity.mSynopsis = synopsis
        activity.setSynopsis(synopsis)
        activity.checkButtonSaveEnabled()
        return true
    }
}
