/*
 * An ActionMode.Callback whose onCreateActionMode returns false, which makes Android abort the
 * action mode so no contextual action bar appears. The remaining methods do nothing or return
 * false.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpActionModeCallbackOne : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }
}
