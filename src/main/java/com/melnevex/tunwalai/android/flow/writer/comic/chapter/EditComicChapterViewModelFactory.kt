/*
 * Supplies EditComicChapterViewModel through Koin's internal resolveViewModel, which is why the
 * file opts in to KoinInternalApi. When invoked as a Function0, it scopes the view model to the
 * activity's ViewModelStore and Koin scope. It uses the activity's default creation extras when no
 * extras producer is given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditComicChapterViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<EditComicChapterViewModel> {
    override fun invoke(): EditComicChapterViewModel = resolveViewModel(
        EditComicChapterViewModel::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters,
    )
}
