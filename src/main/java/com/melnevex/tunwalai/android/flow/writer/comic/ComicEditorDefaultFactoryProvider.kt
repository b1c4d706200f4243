/*
 * Returns the activity's default view-model factory each time it is invoked, so the factory is
 * read when needed rather than when this object is built.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComicEditorDefaultFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
