/*
 * Applies a saved synopsis to the editor. It flags the description as modified, stores the text on
 * mCreateStoryModel if that is non-null, shows it and rechecks the save button. onSave always
 * returns true.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment

class SynopsisSaveListener(private val activity : ComicEditorActivity) : EditSynopsisDialogFragment.OnSaveSynopsisListener {

    override suspend fun onSave(synopsis: String): Boolean {
        with(activity){
            isShortDescriptionModify = true
            mCreateStoryModel?.synopsis = synopsis
            setSynopsis(synopsis)
            checkButtonSaveEnabled()
        }
        return true
    }
}
