/*
 * Saves an edited synopsis into the e-book creation activity by flagging it modified, storing it
 * and showing it, and always reports success.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment

class SynopsisSaveListener(private val activity: CreateEBookActivity) : EditSynopsisDialogFragment.OnSaveSynopsisListener {

    override suspend fun onSave(synopsis: String): Boolean {
        activity.isShortDescriptionModify = true
        activity.mSynopsis = synopsis
        activity.setSynopsis(synopsis)
        return true
    }

}
