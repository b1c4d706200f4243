package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditNovelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that builds each view model per owning screen.
 */
val writerStoryViewModel = module {
    viewModel { EditNovelViewModel() }
    viewModel { EbookCategoryViewModel() }
}
