/*
 * This action mode callback refuses every action mode, because onCreateActionMode returns false,
 * which makes Android cancel the mode; the other hooks do nothing.
 */
package com.melnevex.tunwalai.android.activity

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

private class ImportEbookActionModeCallbackFirst : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
