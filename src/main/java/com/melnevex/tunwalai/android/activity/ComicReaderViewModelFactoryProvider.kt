/*
 * Returns the activity's default ViewModelProvider.Factory, read at each call rather than captured
 * at construction.
 */
package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComicReaderViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
