/*
 * Returns the activity's ViewModelStore, read at call time rather than at construction.
 */
package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override operator fun invoke() = activity.viewModelStore
}
