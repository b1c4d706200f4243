/*
 * Returns the activity's default ViewModelProvider factory, read at each call rather than when
 * this object is constructed.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
