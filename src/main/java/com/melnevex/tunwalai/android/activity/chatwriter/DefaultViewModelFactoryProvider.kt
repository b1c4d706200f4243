/*
 * Wraps an activity as a no-argument function that returns its default ViewModel factory, read
 * anew on each call.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
