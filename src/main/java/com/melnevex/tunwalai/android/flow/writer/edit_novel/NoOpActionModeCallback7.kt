/*
 * ActionMode callback that declines every step and keeps no state.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

internal class NoOpActionModeCallback7 : ActionMode.Callback {
    /**
     * Returning false here stops the action mode from being created, so the prepare, click and
     * destroy callbacks below are not reached for it.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Noop
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Noop
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // Noop
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Nothing.
    }
}
