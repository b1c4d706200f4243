/*
 * Groups the story, tunlist and ebook section view models into one Koin module, each built with
 * one argument filled by type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.section.ebook.SectionEbookViewModel
import com.melnevex.tunwalai.android.flow.section.story.SectionStoryViewModel
import com.melnevex.tunwalai.android.flow.section.tunlist.SectionTunlistViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Including this module in Koin's startup list makes all three view models injectable.
 */
val sectionViewModel = module {
    viewModel { SectionStoryViewModel(get()) }
    viewModel { SectionTunlistViewModel(get()) }
    viewModel { SectionEbookViewModel(get()) }
}
