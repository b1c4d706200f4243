/*
 * This callback behaves like the first import callback: onCreateActionMode returns false, so
 * Android cancels any action mode, and the remaining hooks do nothing.
 */
package com.melnevex.tunwalai.android.activity

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

private class ImportEbookActionModeCallbackSecond : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
