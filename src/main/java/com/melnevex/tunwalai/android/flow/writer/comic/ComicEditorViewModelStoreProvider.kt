/*
 * Hands out the activity's view-model store at call time, so view models created through it live
 * as long as that store.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComicEditorViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
