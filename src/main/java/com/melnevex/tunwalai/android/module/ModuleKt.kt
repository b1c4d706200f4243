package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.category.comic.CategoryComicItemViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyComicStoryViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.comic.author.ComicAuthorBestSellerViewModel
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val comicCatagoryViewModel = module {
    viewModel { ComicRankingCategoryViewModel(get()) }
    viewModel { CategoryComicItemViewModel(get()) }
}

val comicModule = module {
    // A factory gives each lookup its own new ShareQuoteManager, so screens never share one
    // instance.
    factory {
        ShareQuoteManager()
    }

    // The chapter repository is resolved with the story and chapter ids passed to the view model
    viewModel { (storyId: String, chapterId: String) ->
        ComicViewModel(
            get(parameters = { parametersOf(storyId, chapterId) }),
            get(), get(), get()
        )
    }

    viewModel {
        ComicAuthorBestSellerViewModel(get())
    }

    viewModel { ProfileComicViewModel(get()) }
}

val comicWriterViewModel = module {

    viewModel {
        // Each get() is resolved by its parameter type, so all five types must be defined in a
        // loaded module.
        MyComicStoryViewModel(get(), get(), get(), get(), get())
    }
}
