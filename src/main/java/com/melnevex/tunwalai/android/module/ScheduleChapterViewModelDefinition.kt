/*
 * Registers a Koin module that builds ScheduleChapterViewModel, filling its one constructor
 * argument by type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scheduleChapterViewModel = module {
    viewModel { ScheduleChapterViewModel(get()) }
}
