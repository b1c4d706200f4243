/*
 * Registers a Koin module that builds SchedulePostViewModel, filling its three constructor
 * arguments by their declared types.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val schedulePostViewModel = module {
    // Each get() needs another loaded module to provide that type, or creation fails.
    viewModel { SchedulePostViewModel(get(), get(), get()) }
}
