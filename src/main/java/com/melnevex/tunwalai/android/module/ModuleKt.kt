/*
 * Koin modules that describe how the app's comic screens, reward-ad screen and review screens get
 * their view models. The modules are plain values and take effect only once loaded into a Koin
 * application. Most constructor arguments come from bare get() calls. Each call infers its type
 * from the matching constructor parameter, so a definition for that type must exist in some loaded
 * module. The three review view models take a ReviewType when requested and pass it on, so the
 * repository and every use case they get are built for that same kind of review.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.category.comic.CategoryComicItemViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyComicStoryViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicChapterOrderViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete.EditComicChapterDeleteViewModel
import com.melnevex.tunwalai.android.flow.writer.SetComicDiscountViewModel
import org.koin.android.ext.koin.androidContext
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.comic.author.ComicAuthorBestSellerViewModel
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.profile.domain.GetMyProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewViewModel
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReviewUseCase
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepository
import org.koin.core.qualifier.named

/**
 * Each view model here gets a single dependency found by type. A missing definition only fails
 * when a screen first asks for the view model, not when the module loads.
 */
val comicCatagoryViewModel = module {
    viewModel { ComicRankingCategoryViewModel(get()) }
    viewModel { CategoryComicItemViewModel(get()) }
}

val comicModule = module {
    // As a factory, every request builds a new ShareQuoteManager, so callers never share one
    // instance or its state.
    factory {
        ShareQuoteManager()
    }

    // The chapter repository is resolved with the story and chapter ids passed to the view model
    viewModel { (storyId: String, chapterId: String) ->
        ComicViewModel<ChapterDetailModel>(
            get(parameters = { parametersOf(storyId, chapterId) }),
            get(), get(), get()
        )
    }

    // Resolved the same way as the ranking view models: one dependency inferred from the
    // constructor.
    viewModel {
        ComicAuthorBestSellerViewModel(get())
    }

    viewModel { ProfileComicViewModel(get()) }
}

val comicWriterViewModel = module {

    // Five bare get() calls fill the constructor in order. Each is resolved separately, so
    // parameters of the same type receive the same definition.
    viewModel {
        MyComicStoryViewModel(get(), get(), get(), get(), get())
    }

    viewModel {
        // All twelve arguments are inferred by position from the constructor's parameter types.
        // Reordering or adding constructor parameters needs no change here, but each new type must
        // be registered somewhere.
        EditComicDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    viewModel { ComicEditorViewModel(get(), get(), get(), get(), get()) }
    // androidContext() returns the Context given to Koin at startup and throws if none was set.
    viewModel { EditComicChapterViewModel(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { EditComicChapterOrderViewModel(get()) }
    // Takes no dependencies, so nothing needs to be registered for it.
    viewModel { EditComicChapterDeleteViewModel() }
    viewModel { SetComicDiscountViewModel(get()) }
}

val rewardAdsViewModel = module {
    viewModel {
        // An explicit typed get, the same as an inferred get() for the constructor's only
        // argument.
        val repository = get<RewardVideoRepository>()
        RewardAdsViewModel(repository)
    }
}

val reviewViewModel = module {
    // The caller must supply a ReviewType as the first parameter when requesting this view model.
    // Without it, the destructuring fails when the view model is created.
    viewModel { (type: ReviewType) ->
        val getMyProfileInfoUseCase: GetMyProfileInfoUseCase = get()
        val database: ReviewDatabase = get()
        // The qualifier built from the type picks one ReviewRepository definition, so each
        // ReviewType needs its own named binding.
        val repository: ReviewRepository = get(named(type))
        // Each use case gets the same type as a parameter, so all of them act on the same kind of
        // review as the repository.
        val getMyReviewUseCase: GetMyReviewUseCase = get { parametersOf(type) }
        val likeReviewUseCase: LikeReviewUseCase = get { parametersOf(type) }
        val unlikeReviewUseCase: UnlikeReviewUseCase = get { parametersOf(type) }
        val getUserLikeReviewsUseCase: GetUserLikeReviewsUseCase = get { parametersOf(type) }
        val deleteReviewUseCase: DeleteReviewUseCase = get { parametersOf(type) }
        val reportReviewUseCase: ReportReviewUseCase = get { parametersOf(type) }
        // The view model also receives the type itself, alongside the dependencies built for it.
        ReviewViewModel(
            type,
            getMyProfileInfoUseCase,
            database,
            repository,
            getMyReviewUseCase,
            likeReviewUseCase,
            unlikeReviewUseCase,
            getUserLikeReviewsUseCase,
            deleteReviewUseCase,
            reportReviewUseCase
        )
    }
    // This view model takes no ReviewType of its own. The type only reaches it through the
    // qualified reply repository and the four use cases.
    viewModel { (type: ReviewType) ->
        val database: ReviewDatabase = get()
        val repository: ReplyReviewRepository = get(named(type))
        val addReplyReviewUseCase: AddReplyReviewUseCase = get { parametersOf(type) }
        val updateReplyReviewUseCase: UpdateReplyReviewUseCase = get { parametersOf(type) }
        val deleteReplyReviewUseCase: DeleteReplyReviewUseCase = get { parametersOf(type) }
        val reportReplyReviewUseCase: ReportReplyReviewUseCase = get { parametersOf(type) }
        ReplyReviewViewModel(
            database,
            repository,
            addReplyReviewUseCase,
            updateReplyReviewUseCase,
            deleteReplyReviewUseCase,
            reportReplyReviewUseCase
        )
    }
    // Only adding and updating reviews are wired in, each built with the requested type.
    viewModel { (type: ReviewType) ->
        val addReviewUseCase: AddReviewUseCase = get { parametersOf(type) }
        val updateReviewUseCase: UpdateReviewUseCase = get { parametersOf(type) }
        WriteReviewViewModel(
            addReviewUseCase,
            updateReviewUseCase
        )
    }
}
