/*
 * An ActionMode.Callback that refuses every action mode: onCreateActionMode returns false, so
 * Android aborts the mode and shows no contextual bar. The other callbacks are inert.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpActionModeCallbackTwo : ActionMode.Callback {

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
