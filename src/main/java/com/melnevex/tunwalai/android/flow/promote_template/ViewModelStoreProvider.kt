/*
 * Returns the activity's ViewModelStore each time it is called, for code that expects the store as
 * a function.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
