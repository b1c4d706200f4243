/*
 * Returns the activity's ViewModelStore, read from the activity on each call rather than at
 * construction.
 */
package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
