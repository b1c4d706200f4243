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
     * Each definition has Koin's definition shape: a Scope receiver plus the call's parameters. It
     * passes exactly one dependency to the constructor. That dependency is found by get() from the
     * constructor's parameter type each time an instance is requested, not when the module loads,
     * so a missing binding shows up as a resolution error only at that point. Keeping the lambdas
     * as fields means one lambda object per use case, shared by every module this object fills in.
     */
    val UseCaseModuleDefinition1: Scope.(ParametersHolder) -> GetMyProfileInfoUseCase =
        { param -> GetMyProfileInfoUseCase(get(), get()) }
    /**
     * The ParametersHolder from the injection site reaches the lambda as param, but the
     * constructor argument comes only from the scope. Parameters passed with the request therefore
     * do not change what is built.
     */
    val UseCaseModuleDefinition2: Scope.(ParametersHolder) -> GetProfileInfoUseCase =
        { param -> GetProfileInfoUseCase(get(), get(), get()) }
    // The review use cases below take the ReviewType from param: their factories pick the
    // repository registered under that type's name.
    val UseCaseModuleDefinition3: Scope.(ParametersHolder) -> GetMyReviewUseCase =
        { param -> GetMyReviewUseCaseFactory(this, param) }
    val UseCaseModuleDefinition4: Scope.(ParametersHolder) -> LikeReviewUseCase =
        { param -> LikeReviewUseCaseFactory(this, param) }
    val UseCaseModuleDefinition5: Scope.(ParametersHolder) -> UnlikeReviewUseCase =
        { param -> UnlikeReviewUseCaseFactory(this, param) }
    val UseCaseModuleDefinition6: Scope.(ParametersHolder) -> GetUserLikeReviewsUseCase =
        { param -> GetUserLikeReviewsUseCaseFactory(this, param) }
    val UseCaseModuleDefinition7: Scope.(ParametersHolder) -> AddReviewUseCase =
        { param -> AddReviewUseCaseFactory(this, param) }
    val UseCaseModuleDefinition8: Scope.(ParametersHolder) -> UpdateReviewUseCase =
        { param -> UpdateReviewUseCaseFactory(this, param) }
    val UseCaseModuleDefinition9: Scope.(ParametersHolder) -> DeleteReviewUseCase =
        { param -> DeleteReviewUseCaseFactory(this, param) }
    val UseCaseModuleDefinition10: Scope.(ParametersHolder) -> GetReplyReviewUseCase =
        { param -> GetReplyReviewUseCaseDefinition(this, param) }
    val UseCaseModuleDefinition11: Scope.(ParametersHolder) -> AddReplyReviewUseCase =
        { param -> AddReplyReviewUseCaseDefinition(this, param) }
    val UseCaseModuleDefinition12: Scope.(ParametersHolder) -> UpdateReplyReviewUseCase =
        { param -> UpdateReplyReviewUseCaseDefinition(this, param) }
    val UseCaseModuleDefinition13: Scope.(ParametersHolder) -> DeleteReplyReviewUseCase =
        { param -> DeleteReplyReviewUseCaseDefinition(this, param) }
    val UseCaseModuleDefinition14: Scope.(ParametersHolder) -> ReportReviewUseCase =
        { param -> ReportReviewUseCaseDefinition(this, param) }
    val UseCaseModuleDefinition15: Scope.(ParametersHolder) -> ReportReplyReviewUseCase =
        { param -> ReportReplyReviewUseCaseDefinition(this, param) }
    val UseCaseModuleDefinition16: Scope.(ParametersHolder) -> GetCatalogProfileUseCase =
        { param -> GetCatalogProfileUseCase(get()) }
    val UseCaseModuleDefinition17: Scope.(ParametersHolder) -> DeleteAccountUseCase =
        { param -> DeleteAccountUseCase(get()) }
    val UseCaseModuleDefinition18: Scope.(ParametersHolder) -> GetStoryProfileUseCase =
        { param -> GetStoryProfileUseCase(get()) }
    val UseCaseModuleDefinition19: Scope.(ParametersHolder) -> GetEBookProfileUseCase =
        { param -> GetEBookProfileUseCase(get()) }
    val UseCaseModuleDefinition20: Scope.(ParametersHolder) -> GetTunlistProfileUseCase =
        { param -> GetTunlistProfileUseCase(get()) }
    val UseCaseModuleDefinition21: Scope.(ParametersHolder) -> GetWriterStatusUseCase =
        { param -> GetWriterStatusUseCase(get()) }
    val UseCaseModuleDefinition22: Scope.(ParametersHolder) -> GetProfileSummaryUseCase =
        { param -> GetProfileSummaryUseCase(get()) }
    val UseCaseModuleDefinition23: Scope.(ParametersHolder) -> GetProfileIncomeUseCase =
        { param -> GetProfileIncomeUseCase(get()) }
    val UseCaseModuleDefinition24: Scope.(ParametersHolder) -> CacheProfileAboutUseCase =
        { param -> CacheProfileAboutUseCase(get()) }
    val UseCaseModuleDefinition25: Scope.(ParametersHolder) -> GetVipPriceTierUseCase =
        { param -> GetVipPriceTierUseCase(get()) }
    val UseCaseModuleDefinition26: Scope.(ParametersHolder) -> GetWriterReportComicListUseCase =
        { param -> GetWriterReportComicListUseCase(get()) }
    val UseCaseModuleDefinition27: Scope.(ParametersHolder) -> GetComicChartUseCase =
        { param -> GetComicChartUseCase(get()) }
    val UseCaseModuleDefinition28: Scope.(ParametersHolder) -> GetComicMetaDataUseCase =
        { param -> GetComicMetaDataUseCase(get()) }
    val UseCaseModuleDefinition29: Scope.(ParametersHolder) -> CreateComicStoryUseCase =
        { param -> CreateComicStoryUseCase(get(), get(), get()) }
    val UseCaseModuleDefinition30: Scope.(ParametersHolder) -> EditComicStoryUseCase =
        { param -> EditComicStoryUseCase(get(), get(), get()) }
    val UseCaseModuleDefinition31: Scope.(ParametersHolder) -> DeleteComicStoryUseCase =
        { param -> DeleteComicStoryUseCase(get()) }
    val UseCaseModuleDefinition32: Scope.(ParametersHolder) -> GetEditComicDetailUseCase =
        { param -> GetEditComicDetailUseCase(get()) }
    val UseCaseModuleDefinition33: Scope.(ParametersHolder) -> GetEditComicDetailChapterUseCase =
        { param -> GetEditComicDetailChapterUseCase(get()) }
    val UseCaseModuleDefinition34: Scope.(ParametersHolder) -> UploadPresignedImageUseCase =
        { param -> UploadPresignedImageUseCase() }
    val UseCaseModuleDefinition35: Scope.(ParametersHolder) -> GetDiscountTierUseCase =
        { param -> GetDiscountTierUseCase(get()) }
    val UseCaseModuleDefinition36: Scope.(ParametersHolder) -> PromoteComicUseCase =
        { param -> PromoteComicUseCase(get()) }
    val UseCaseModuleDefinition37: Scope.(ParametersHolder) -> GetChapterOptionUseCase =
        { param -> ChapterOptionUseCaseFactory(this, param) }
    val UseCaseModuleDefinition38: Scope.(ParametersHolder) -> CreateComicChapterUseCase =
        { param -> CreateComicChapterUseCase(get(), get(), get(), get()) }
    val UseCaseModuleDefinition39: Scope.(ParametersHolder) -> EditComicChapterUseCase =
        { param -> EditComicChapterUseCase(get(), get(), get(), get()) }
    val UseCaseModuleDefinition40: Scope.(ParametersHolder) -> GetComicChapterUseCase =
        { param -> GetComicChapterUseCase(get(), get()) }
    val UseCaseModuleDefinition41: Scope.(ParametersHolder) -> DeleteComicChapterUseCase =
        { param -> DeleteComicChapterUseCase(get(), get(), get()) }
    val UseCaseModuleDefinition42: Scope.(ParametersHolder) -> SortComicChapterUseCase =
        { param -> SortComicChapterUseCase(get()) }
    val UseCaseModuleDefinition43: Scope.(ParametersHolder) -> GetPintoListUseCase =
        { param -> GetPintoListUseCase(get()) }
    val UseCaseModuleDefinition44: Scope.(ParametersHolder) -> ChangeComicChapterStatusUseCase =
        { param -> ChangeComicChapterStatusUseCase(get()) }
    val UseCaseModuleDefinition45: Scope.(ParametersHolder) -> DeleteComicLocalImageUseCase =
        { param -> DeleteComicLocalImageUseCase(get()) }
    val UseCaseModuleDefinition46: Scope.(ParametersHolder) -> GetComicProfileUseCase =
        { param -> GetComicProfileUseCase(get()) }
    val UseCaseModuleDefinition47: Scope.(ParametersHolder) -> GetComicStoryStatUseCase =
        { param -> GetComicStoryStatUseCase(get()) }
    val UseCaseModuleDefinition48: Scope.(ParametersHolder) -> GetDeletedComicIdListUseCase =
        { param -> GetDeletedComicIdListUseCase(get()) }
    val UseCaseModuleDefinition49: Scope.(ParametersHolder) -> GetHomeWidgetUseCase =
        { param -> HomeWidgetUseCaseFactory(this, param) }
    val UseCaseModuleDefinition50: Scope.(ParametersHolder) -> GetWriterStoryCategoryUseCase =
        { param -> GetWriterStoryCategoryUseCase(get()) }
    val UseCaseModuleDefinition51: Scope.(ParametersHolder) -> GetWriterEbookCategoryUseCase =
        { param -> GetWriterEbookCategoryUseCase(get()) }
    val UseCaseModuleDefinition52: Scope.(ParametersHolder) -> GetStoryStatInfoUseCase =
        { param -> GetStoryStatInfoUseCase(get()) }
    val UseCaseModuleDefinition53: Scope.(ParametersHolder) -> GetEbookDetailUseCase =
        { param -> GetEbookDetailUseCase(get()) }
    /**
     * A use case needs both a definition field and a matching factory call in invoke. A field on
     * its own registers nothing, and a factory call can reuse a field only if the types line up.
     */
    val UseCaseModuleDefinition54: Scope.(ParametersHolder) -> GetProfileStoreFrontUseCase =
        { param -> GetProfileStoreFrontUseCase(get()) }
    /**
     * Implementing (Module) -> Unit lets this object stand wherever a module body is expected,
     * since Kotlin treats that type and Module.() -> Unit as interchangeable. Every call adds all
     * fifty-four bindings to the module it is given, so invoking it on two modules loaded together
     * registers each type twice.
     */
    override fun invoke(module: Module) {
        // apply is used only to make the module the receiver so that factory can be called without
        // a prefix; the module it returns is discarded.
        module.apply {
            // Each call binds one type with no qualifier, so lookup is by type alone and only one
            // unqualified binding per type may exist across the loaded modules. A second one for
            // the same type either replaces this one or fails when the modules load, depending on
            // Koin's override setting. Because these are factories, every get() or inject() of the
            // type builds a fresh instance, and nothing is cached or shared between callers.
            factory<GetMyProfileInfoUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition1
            )
            // The type argument on factory, not the lambda's declared return type, is the key
            // callers resolve by. A lambda returning a subtype would still compile against a wider
            // type argument. Keep the two identical so a caller asking for the concrete class
            // finds it.
            factory<GetProfileInfoUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition2
            )
            factory<GetMyReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition3
            )
            factory<LikeReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition4
            )
            factory<UnlikeReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition5
            )
            factory<GetUserLikeReviewsUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition6
            )
            factory<AddReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition7
            )
            factory<UpdateReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition8
            )
            factory<DeleteReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition9
            )
            factory<GetReplyReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition10
            )
            factory<AddReplyReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition11
            )
            factory<UpdateReplyReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition12
            )
            factory<DeleteReplyReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition13
            )
            factory<ReportReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition14
            )
            factory<ReportReplyReviewUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition15
            )
            factory<GetCatalogProfileUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition16
            )
            factory<DeleteAccountUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition17
            )
            factory<GetStoryProfileUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition18
            )
            factory<GetEBookProfileUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition19
            )
            factory<GetTunlistProfileUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition20
            )
            factory<GetWriterStatusUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition21
            )
            factory<GetProfileSummaryUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition22
            )
            factory<GetProfileIncomeUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition23
            )
            factory<CacheProfileAboutUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition24
            )
            factory<GetVipPriceTierUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition25
            )
            factory<GetWriterReportComicListUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition26
            )
            factory<GetComicChartUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition27
            )
            factory<GetComicMetaDataUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition28
            )
            factory<CreateComicStoryUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition29
            )
            factory<EditComicStoryUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition30
            )
            factory<DeleteComicStoryUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition31
            )
            factory<GetEditComicDetailUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition32
            )
            factory<GetEditComicDetailChapterUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition33
            )
            factory<UploadPresignedImageUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition34
            )
            factory<GetDiscountTierUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition35
            )
            factory<PromoteComicUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition36
            )
            factory<GetChapterOptionUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition37
            )
            factory<CreateComicChapterUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition38
            )
            factory<EditComicChapterUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition39
            )
            factory<GetComicChapterUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition40
            )
            factory<DeleteComicChapterUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition41
            )
            factory<SortComicChapterUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition42
            )
            factory<GetPintoListUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition43
            )
            factory<ChangeComicChapterStatusUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition44
            )
            factory<DeleteComicLocalImageUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition45
            )
            factory<GetComicProfileUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition46
            )
            factory<GetComicStoryStatUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition47
            )
            factory<GetDeletedComicIdListUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition48
            )
            factory<GetHomeWidgetUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition49
            )
            factory<GetWriterStoryCategoryUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition50
            )
            factory<GetWriterEbookCategoryUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition51
            )
            factory<GetStoryStatInfoUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition52
            )
            factory<GetEbookDetailUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition53
            )
            // Registration order carries no meaning, because Koin resolves by type when an
            // instance is requested. Entries can be added, moved or removed independently,
            // provided no remaining class still depends on a removed type through get().
            factory<GetProfileStoreFrontUseCase>(
                qualifier = null,
                definition = UseCaseModuleDefinition54
            )
        }
    }
}
