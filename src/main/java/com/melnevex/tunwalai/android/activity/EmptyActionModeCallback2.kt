package com.melnevex.tunwalai.android.activity

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Blocks any action mode from starting by returning false at creation, and leaves item clicks
 * unhandled.
 */
class EmptyActionModeCallback2 : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
