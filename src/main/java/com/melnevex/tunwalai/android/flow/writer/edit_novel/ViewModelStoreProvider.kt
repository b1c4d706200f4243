/*
 * Returns the activity's ViewModelStore, read at each invocation rather than captured at
 * construction.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
