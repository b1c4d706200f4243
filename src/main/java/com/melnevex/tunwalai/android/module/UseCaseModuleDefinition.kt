/*
 * Builds Koin definitions for the app's use cases and installs them into a module the caller
 * passes in. Each definition is stored as a Scope.(ParametersHolder) -> T lambda on the object,
 * and invoke hands each one to module.factory under its own type with no qualifier. Most lambdas
 * call a constructor and fill each argument with get(), which Koin resolves by that parameter's
 * type from the requesting scope. A few instead pass the scope and the caller's parameters to a
 * separate factory function. Because these are factories, nothing is built at registration: each
 * injection runs its lambda again and returns a new instance.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetComicStoryStatUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetDeletedComicIdListUseCase
import com.melnevex.tunwalai.android.flow.payment.GetVipPriceTierUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.CacheProfileAboutUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetCatalogProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetComicProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetEBookProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetMyProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileIncomeUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileStoreFrontUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetWriterStatusUseCase
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReviewUseCase
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountUseCase
import com.melnevex.tunwalai.android.flow.tunlist.profile.GetTunlistProfileUseCase
import com.melnevex.tunwalai.android.flow.writer.GetDiscountTierUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.SortComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.DeleteComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.GetComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ChangeComicChapterStatusUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.CreateComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.DeleteComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetComicMetaDataUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.PromoteComicUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetPintoListUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.GetWriterEbookCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers every use case as a Koin factory in the root scope.
 */
object UseCaseModuleDefinition : (Module) -> Unit {

    /**
     * The two get() calls are matched to GetMyProfileInfoUseCase's two constructor parameters by
     * type, in constructor order. If either type has no definition visible from the scope, Koin
     * throws when this use case is requested, not when the module is loaded.
     */
    val getMyProfileInfoUseCaseDefinition: Scope.(ParametersHolder) -> GetMyProfileInfoUseCase =
        { param -> GetMyProfileInfoUseCase(get(), get()) }
    /**
     * Three dependencies are resolved the same way. A new constructor parameter without a default
     * needs another get() here, or this line stops compiling.
     */
    val getProfileInfoUseCaseDefinition: Scope.(ParametersHolder) -> GetProfileInfoUseCase =
        { param -> GetProfileInfoUseCase(get(), get(), get()) }
    // The review use cases below take the ReviewType from param: their factories pick the
    // repository registered under that type's name.
    val getMyReviewUseCaseDefinition: Scope.(ParametersHolder) -> GetMyReviewUseCase =
        { param -> GetMyReviewUseCaseFactory(this, param) }
    /**
     * this is the Scope the lambda runs in. Passing it lets LikeReviewUseCaseFactory resolve its
     * own dependencies from the same scope the injection came from.
     */
    val likeReviewUseCaseDefinition: Scope.(ParametersHolder) -> LikeReviewUseCase =
        { param -> LikeReviewUseCaseFactory(this, param) }
    val unlikeReviewUseCaseDefinition: Scope.(ParametersHolder) -> UnlikeReviewUseCase =
        { param -> UnlikeReviewUseCaseFactory(this, param) }
    val getUserLikeReviewsUseCaseDefinition: Scope.(ParametersHolder) -> GetUserLikeReviewsUseCase =
        { param -> GetUserLikeReviewsUseCaseFactory(this, param) }
    val addReviewUseCaseDefinition: Scope.(ParametersHolder) -> AddReviewUseCase =
        { param -> AddReviewUseCaseFactory(this, param) }
    val updateReviewUseCaseDefinition: Scope.(ParametersHolder) -> UpdateReviewUseCase =
        { param -> UpdateReviewUseCaseFactory(this, param) }
    val deleteReviewUseCaseDefinition: Scope.(ParametersHolder) -> DeleteReviewUseCase =
        { param -> DeleteReviewUseCaseFactory(this, param) }
    /**
     * The reply-review entries call functions with a Definition suffix rather than Factory, but
     * they take the same two arguments: the scope and the caller's parameters.
     */
    val getReplyReviewUseCaseDefinition: Scope.(ParametersHolder) -> GetReplyReviewUseCase =
        { param -> GetReplyReviewUseCaseDefinition(this, param) }
    val addReplyReviewUseCaseDefinition: Scope.(ParametersHolder) -> AddReplyReviewUseCase =
        { param -> AddReplyReviewUseCaseDefinition(this, param) }
    val updateReplyReviewUseCaseDefinition: Scope.(ParametersHolder) -> UpdateReplyReviewUseCase =
        { param -> UpdateReplyReviewUseCaseDefinition(this, param) }
    val deleteReplyReviewUseCaseDefinition: Scope.(ParametersHolder) -> DeleteReplyReviewUseCase =
        { param -> DeleteReplyReviewUseCaseDefinition(this, param) }
    val reportReviewUseCaseDefinition: Scope.(ParametersHolder) -> ReportReviewUseCase =
        { param -> ReportReviewUseCaseDefinition(this, param) }
    val reportReplyReviewUseCaseDefinition: Scope.(ParametersHolder) -> ReportReplyReviewUseCase =
        { param -> ReportReplyReviewUseCaseDefinition(this, param) }
    /**
     * From here most entries take a single dependency. Each get() returns whatever that
     * dependency's own definition yields, so a use case shares a dependency instance with others
     * only if that dependency is defined as a single.
     */
    val getCatalogProfileUseCaseDefinition: Scope.(ParametersHolder) -> GetCatalogProfileUseCase =
        { param -> GetCatalogProfileUseCase(get()) }
    val deleteAccountUseCaseDefinition: Scope.(ParametersHolder) -> DeleteAccountUseCase =
        { param -> DeleteAccountUseCase(get()) }
    val getStoryProfileUseCaseDefinition: Scope.(ParametersHolder) -> GetStoryProfileUseCase =
        { param -> GetStoryProfileUseCase(get()) }
    val getEBookProfileUseCaseDefinition: Scope.(ParametersHolder) -> GetEBookProfileUseCase =
        { param -> GetEBookProfileUseCase(get()) }
    val getTunlistProfileUseCaseDefinition: Scope.(ParametersHolder) -> GetTunlistProfileUseCase =
        { param -> GetTunlistProfileUseCase(get()) }
    val getWriterStatusUseCaseDefinition: Scope.(ParametersHolder) -> GetWriterStatusUseCase =
        { param -> GetWriterStatusUseCase(get()) }
    val getProfileSummaryUseCaseDefinition: Scope.(ParametersHolder) -> GetProfileSummaryUseCase =
        { param -> GetProfileSummaryUseCase(get()) }
    val getProfileIncomeUseCaseDefinition: Scope.(ParametersHolder) -> GetProfileIncomeUseCase =
        { param -> GetProfileIncomeUseCase(get()) }
    val cacheProfileAboutUseCaseDefinition: Scope.(ParametersHolder) -> CacheProfileAboutUseCase =
        { param -> CacheProfileAboutUseCase(get()) }
    val getVipPriceTierUseCaseDefinition: Scope.(ParametersHolder) -> GetVipPriceTierUseCase =
        { param -> GetVipPriceTierUseCase(get()) }
    /**
     * Writer-report and comic-editing use cases follow. They receive dependencies only through
     * get(), so an implementation is swapped in the module that defines the dependency, not here.
     */
    val getWriterReportComicListUseCaseDefinition: Scope.(ParametersHolder) -> GetWriterReportComicListUseCase =
        { param -> GetWriterReportComicListUseCase(get()) }
    val getComicChartUseCaseDefinition: Scope.(ParametersHolder) -> GetComicChartUseCase =
        { param -> GetComicChartUseCase(get()) }
    val getComicMetaDataUseCaseDefinition: Scope.(ParametersHolder) -> GetComicMetaDataUseCase =
        { param -> GetComicMetaDataUseCase(get()) }
    /**
     * This entry and the edit-story entry below each resolve three dependencies in constructor
     * order. get() picks each one by type, so two parameters of the same type would receive the
     * same definition.
     */
    val createComicStoryUseCaseDefinition: Scope.(ParametersHolder) -> CreateComicStoryUseCase =
        { param -> CreateComicStoryUseCase(get(), get(), get()) }
    val editComicStoryUseCaseDefinition: Scope.(ParametersHolder) -> EditComicStoryUseCase =
        { param -> EditComicStoryUseCase(get(), get(), get()) }
    val deleteComicStoryUseCaseDefinition: Scope.(ParametersHolder) -> DeleteComicStoryUseCase =
        { param -> DeleteComicStoryUseCase(get()) }
    val getEditComicDetailUseCaseDefinition: Scope.(ParametersHolder) -> GetEditComicDetailUseCase =
        { param -> GetEditComicDetailUseCase(get()) }
    val getEditComicDetailChapterUseCaseDefinition: Scope.(ParametersHolder) -> GetEditComicDetailChapterUseCase =
        { param -> GetEditComicDetailChapterUseCase(get()) }
    /**
     * UploadPresignedImageUseCase is built with no arguments, so nothing is resolved from the
     * scope, and each injection gets a separate instance.
     */
    val uploadPresignedImageUseCaseDefinition: Scope.(ParametersHolder) -> UploadPresignedImageUseCase =
        { param -> UploadPresignedImageUseCase() }
    val getDiscountTierUseCaseDefinition: Scope.(ParametersHolder) -> GetDiscountTierUseCase =
        { param -> GetDiscountTierUseCase(get()) }
    val promoteComicUseCaseDefinition: Scope.(ParametersHolder) -> PromoteComicUseCase =
        { param -> PromoteComicUseCase(get()) }
    /**
     * The declared result is GetChapterOptionUseCase, but construction is delegated to
     * ChapterOptionUseCaseFactory with the scope and parameters. Which dependencies it gets is
     * decided there, not by get() calls here.
     */
    val getChapterOptionUseCaseDefinition: Scope.(ParametersHolder) -> GetChapterOptionUseCase =
        { param -> ChapterOptionUseCaseFactory(this, param) }
    /**
     * Four dependencies each for the create and edit chapter use cases. Keep the number of get()
     * calls in step with their constructors.
     */
    val createComicChapterUseCaseDefinition: Scope.(ParametersHolder) -> CreateComicChapterUseCase =
        { param -> CreateComicChapterUseCase(get(), get(), get(), get()) }
    val editComicChapterUseCaseDefinition: Scope.(ParametersHolder) -> EditComicChapterUseCase =
        { param -> EditComicChapterUseCase(get(), get(), get(), get()) }
    val getComicChapterUseCaseDefinition: Scope.(ParametersHolder) -> GetComicChapterUseCase =
        { param -> GetComicChapterUseCase(get(), get()) }
    /**
     * Three dependencies for chapter deletion, resolved on each injection like the rest.
     */
    val deleteComicChapterUseCaseDefinition: Scope.(ParametersHolder) -> DeleteComicChapterUseCase =
        { param -> DeleteComicChapterUseCase(get(), get(), get()) }
    val sortComicChapterUseCaseDefinition: Scope.(ParametersHolder) -> SortComicChapterUseCase =
        { param -> SortComicChapterUseCase(get()) }
    val getPintoListUseCaseDefinition: Scope.(ParametersHolder) -> GetPintoListUseCase =
        { param -> GetPintoListUseCase(get()) }
    val changeComicChapterStatusUseCaseDefinition: Scope.(ParametersHolder) -> ChangeComicChapterStatusUseCase =
        { param -> ChangeComicChapterStatusUseCase(get()) }
    val deleteComicLocalImageUseCaseDefinition: Scope.(ParametersHolder) -> DeleteComicLocalImageUseCase =
        { param -> DeleteComicLocalImageUseCase(get()) }
    val getComicProfileUseCaseDefinition: Scope.(ParametersHolder) -> GetComicProfileUseCase =
        { param -> GetComicProfileUseCase(get()) }
    val getComicStoryStatUseCaseDefinition: Scope.(ParametersHolder) -> GetComicStoryStatUseCase =
        { param -> GetComicStoryStatUseCase(get()) }
    val getDeletedComicIdListUseCaseDefinition: Scope.(ParametersHolder) -> GetDeletedComicIdListUseCase =
        { param -> GetDeletedComicIdListUseCase(get()) }
    /**
     * Like the chapter-option entry, GetHomeWidgetUseCase comes from HomeWidgetUseCaseFactory,
     * which receives the injecting scope and its parameters.
     */
    val getHomeWidgetUseCaseDefinition: Scope.(ParametersHolder) -> GetHomeWidgetUseCase =
        { param -> HomeWidgetUseCaseFactory(this, param) }
    val getWriterStoryCategoryUseCaseDefinition: Scope.(ParametersHolder) -> GetWriterStoryCategoryUseCase =
        { param -> GetWriterStoryCategoryUseCase(get()) }
    val getWriterEbookCategoryUseCaseDefinition: Scope.(ParametersHolder) -> GetWriterEbookCategoryUseCase =
        { param -> GetWriterEbookCategoryUseCase(get()) }
    val getStoryStatInfoUseCaseDefinition: Scope.(ParametersHolder) -> GetStoryStatInfoUseCase =
        { param -> GetStoryStatInfoUseCase(get()) }
    val getEbookDetailUseCaseDefinition: Scope.(ParametersHolder) -> GetEbookDetailUseCase =
        { param -> GetEbookDetailUseCase(get()) }
    /**
     * This is the last definition. The object's properties are initialised in order when it is
     * first accessed, so every lambda above exists before invoke reads it.
     */
    val getProfileStoreFrontUseCaseDefinition: Scope.(ParametersHolder) -> GetProfileStoreFrontUseCase =
        { param -> GetProfileStoreFrontUseCase(get()) }
    /**
     * Installs the definitions into the module it is called with. Calling it twice on one module
     * would add a second unqualified definition for each type, which Koin either treats as an
     * override or rejects, depending on its settings.
     */
    override fun invoke(module: Module) {
        // apply runs the registrations with the module as receiver, so each factory call below
        // adds a definition to that module.
        module.apply {
            // factory<T> with qualifier = null binds the lambda to type T alone. Consumers get it
            // with a plain type lookup and receive a new instance on every request.
            factory<GetMyProfileInfoUseCase>(
                qualifier = null,
                definition = getMyProfileInfoUseCaseDefinition
            )
            factory<GetProfileInfoUseCase>(
                qualifier = null,
                definition = getProfileInfoUseCaseDefinition
            )
            // Parameters given when this use case is injected reach the lambda as param, and from
            // there the review factory function.
            factory<GetMyReviewUseCase>(
                qualifier = null,
                definition = getMyReviewUseCaseDefinition
            )
            factory<LikeReviewUseCase>(
                qualifier = null,
                definition = likeReviewUseCaseDefinition
            )
            factory<UnlikeReviewUseCase>(
                qualifier = null,
                definition = unlikeReviewUseCaseDefinition
            )
            factory<GetUserLikeReviewsUseCase>(
                qualifier = null,
                definition = getUserLikeReviewsUseCaseDefinition
            )
            factory<AddReviewUseCase>(
                qualifier = null,
                definition = addReviewUseCaseDefinition
            )
            factory<UpdateReviewUseCase>(
                qualifier = null,
                definition = updateReviewUseCaseDefinition
            )
            factory<DeleteReviewUseCase>(
                qualifier = null,
                definition = deleteReviewUseCaseDefinition
            )
            // The reply-review registrations bind the Definition-suffixed functions the same way.
            // The injecting caller's parameters are forwarded unchanged.
            factory<GetReplyReviewUseCase>(
                qualifier = null,
                definition = getReplyReviewUseCaseDefinition
            )
            factory<AddReplyReviewUseCase>(
                qualifier = null,
                definition = addReplyReviewUseCaseDefinition
            )
            factory<UpdateReplyReviewUseCase>(
                qualifier = null,
                definition = updateReplyReviewUseCaseDefinition
            )
            factory<DeleteReplyReviewUseCase>(
                qualifier = null,
                definition = deleteReplyReviewUseCaseDefinition
            )
            factory<ReportReviewUseCase>(
                qualifier = null,
                definition = reportReviewUseCaseDefinition
            )
            factory<ReportReplyReviewUseCase>(
                qualifier = null,
                definition = reportReplyReviewUseCaseDefinition
            )
            // Resolution is by type at injection time, so registration order does not change which
            // definition is used. This list follows the order of the vals above, which makes a
            // missing pair easy to spot.
            factory<GetCatalogProfileUseCase>(
                qualifier = null,
                definition = getCatalogProfileUseCaseDefinition
            )
            // Each val above needs a matching call here. A definition lambda that is never passed
            // to factory is not reachable through Koin from this module.
            factory<DeleteAccountUseCase>(
                qualifier = null,
                definition = deleteAccountUseCaseDefinition
            )
            factory<GetStoryProfileUseCase>(
                qualifier = null,
                definition = getStoryProfileUseCaseDefinition
            )
            factory<GetEBookProfileUseCase>(
                qualifier = null,
                definition = getEBookProfileUseCaseDefinition
            )
            factory<GetTunlistProfileUseCase>(
                qualifier = null,
                definition = getTunlistProfileUseCaseDefinition
            )
            factory<GetWriterStatusUseCase>(
                qualifier = null,
                definition = getWriterStatusUseCaseDefinition
            )
            factory<GetProfileSummaryUseCase>(
                qualifier = null,
                definition = getProfileSummaryUseCaseDefinition
            )
            factory<GetProfileIncomeUseCase>(
                qualifier = null,
                definition = getProfileIncomeUseCaseDefinition
            )
            factory<CacheProfileAboutUseCase>(
                qualifier = null,
                definition = cacheProfileAboutUseCaseDefinition
            )
            factory<GetVipPriceTierUseCase>(
                qualifier = null,
                definition = getVipPriceTierUseCaseDefinition
            )
            factory<GetWriterReportComicListUseCase>(
                qualifier = null,
                definition = getWriterReportComicListUseCaseDefinition
            )
            factory<GetComicChartUseCase>(
                qualifier = null,
                definition = getComicChartUseCaseDefinition
            )
            factory<GetComicMetaDataUseCase>(
                qualifier = null,
                definition = getComicMetaDataUseCaseDefinition
            )
            // This factory, and the edit-story factory next, performs three lookups on every
            // injection, since factory definitions keep no instance between requests.
            factory<CreateComicStoryUseCase>(
                qualifier = null,
                definition = createComicStoryUseCaseDefinition
            )
            factory<EditComicStoryUseCase>(
                qualifier = null,
                definition = editComicStoryUseCaseDefinition
            )
            factory<DeleteComicStoryUseCase>(
                qualifier = null,
                definition = deleteComicStoryUseCaseDefinition
            )
            factory<GetEditComicDetailUseCase>(
                qualifier = null,
                definition = getEditComicDetailUseCaseDefinition
            )
            factory<GetEditComicDetailChapterUseCase>(
                qualifier = null,
                definition = getEditComicDetailChapterUseCaseDefinition
            )
            // The no-argument use case is bound like the others, so consumers obtain it through
            // injection rather than by calling its constructor.
            factory<UploadPresignedImageUseCase>(
                qualifier = null,
                definition = uploadPresignedImageUseCaseDefinition
            )
            factory<GetDiscountTierUseCase>(
                qualifier = null,
                definition = getDiscountTierUseCaseDefinition
            )
            factory<PromoteComicUseCase>(
                qualifier = null,
                definition = promoteComicUseCaseDefinition
            )
            // Parameters passed when injecting GetChapterOptionUseCase travel through this
            // definition into ChapterOptionUseCaseFactory.
            factory<GetChapterOptionUseCase>(
                qualifier = null,
                definition = getChapterOptionUseCaseDefinition
            )
            factory<CreateComicChapterUseCase>(
                qualifier = null,
                definition = createComicChapterUseCaseDefinition
            )
            factory<EditComicChapterUseCase>(
                qualifier = null,
                definition = editComicChapterUseCaseDefinition
            )
            factory<GetComicChapterUseCase>(
                qualifier = null,
                definition = getComicChapterUseCaseDefinition
            )
            // Chapter deletion and the chapter use cases around it are each bound once, without a
            // qualifier. A second unqualified binding elsewhere for the same type would collide
            // with it.
            factory<DeleteComicChapterUseCase>(
                qualifier = null,
                definition = deleteComicChapterUseCaseDefinition
            )
            factory<SortComicChapterUseCase>(
                qualifier = null,
                definition = sortComicChapterUseCaseDefinition
            )
            factory<GetPintoListUseCase>(
                qualifier = null,
                definition = getPintoListUseCaseDefinition
            )
            factory<ChangeComicChapterStatusUseCase>(
                qualifier = null,
                definition = changeComicChapterStatusUseCaseDefinition
            )
            factory<DeleteComicLocalImageUseCase>(
                qualifier = null,
                definition = deleteComicLocalImageUseCaseDefinition
            )
            factory<GetComicProfileUseCase>(
                qualifier = null,
                definition = getComicProfileUseCaseDefinition
            )
            factory<GetComicStoryStatUseCase>(
                qualifier = null,
                definition = getComicStoryStatUseCaseDefinition
            )
            factory<GetDeletedComicIdListUseCase>(
                qualifier = null,
                definition = getDeletedComicIdListUseCaseDefinition
            )
            // As with the chapter-option entry, parameters supplied when injecting
            // GetHomeWidgetUseCase reach HomeWidgetUseCaseFactory through this definition.
            factory<GetHomeWidgetUseCase>(
                qualifier = null,
                definition = getHomeWidgetUseCaseDefinition
            )
            factory<GetWriterStoryCategoryUseCase>(
                qualifier = null,
                definition = getWriterStoryCategoryUseCaseDefinition
            )
            factory<GetWriterEbookCategoryUseCase>(
                qualifier = null,
                definition = getWriterEbookCategoryUseCaseDefinition
            )
            factory<GetStoryStatInfoUseCase>(
                qualifier = null,
                definition = getStoryStatInfoUseCaseDefinition
            )
            factory<GetEbookDetailUseCase>(
                qualifier = null,
                definition = getEbookDetailUseCaseDefinition
            )
            // This is the final registration. A new use case needs both a val above and a factory
            // call here, with the same type on each.
            factory<GetProfileStoreFrontUseCase>(
                qualifier = null,
                definition = getProfileStoreFrontUseCaseDefinition
            )
        }
    }
}
