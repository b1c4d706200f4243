/*
 * Declares Koin dependency-injection modules as top-level values that tell the container how to
 * build API services, databases, a paging source, use cases and view models when a screen or
 * another definition asks for them. Definitions resolve their constructor arguments with get(),
 * which matches on type, so every requested type must be bound in some module loaded into the same
 * container or resolution fails at runtime. Many modules only wrap a declaration object defined
 * elsewhere, so their contents live in those objects. provideStoryDao reaches the novel database
 * directly, without the container.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.apiretro.CatalogApiRetro
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.pinto.PintoRetroAPI
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunListEditViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.EditTunListSortingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.recommend.TunListRecommendViewModel
import com.melnevex.tunwalai.android.flow.tunlist.seemore.TunListSeeMoreViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.DefaultReplyCommentViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryViewModel
import com.melnevex.tunwalai.android.fragment.payment.EBookPaymentViewModel
import org.koin.dsl.module
import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import com.melnevex.tunwalai.android.flow.home.HomeWidgetViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionViewModel
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedBadgeViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.utils.ImageResizer
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditNovelViewModel
import android.content.Context
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.dao.StoryDao

/**
 * Every entry is a factory, so its lambda runs on each request; whether callers share one service
 * or database depends on the holders read here, not on Koin. The database entries call
 * androidContext(), which throws unless the container was started with an Android context.
 */
val apiModule = module {
    factory<MemberApiService> { MemberAPI.apiService }
    factory<CatalogV2ApiRetro> { CatalogV2API.apiService }
    // Unlike its neighbours, which read a property of a holder object, this entry constructs a new
    // EbookWriterAPI on every resolution before taking its service.
    factory<EbookWriterAPIRetro> { EbookWriterAPI().service }
    factory<CatalogApiRetro> { CatalogAPI.apiService }
    factory<UserApiService> { UserAPI.apiService }
    factory<ReviewDatabase> { ReviewDatabase.getDatabase(androidContext()) }
    factory<NovelDatabase> { NovelDatabase.getDatabase(androidContext()) }
    factory<WriterService> { WriterAPI.apiService }
    factory<StoryWriterAPIRetro> { StoryWriterAPI.service }
    // With no explicit type argument, the binding is keyed by the return type of
    // ComicDatabase.getDatabase.
    factory { ComicDatabase.getDatabase(androidContext()) }
    factory<PintoRetroApi> { PintoRetroAPI.apiService }
    // The !! turns a null from getDatabase into a NullPointerException at resolution time, so
    // consumers only ever receive a non-null database.
    factory<InAppPriceListDatabase> { InAppPriceListDatabase.getDatabase(androidContext())!! }
    factory { PintoCrossSaleApi.apiService }
}

/**
 * Callers must pass the Boolean through parametersOf when requesting this view model; without it,
 * the destructuring of the parameter holder fails.
 */
val balanceViewModel = module {
    // The first injection parameter is passed straight to the view model
    viewModel { (flag: Boolean) -> BalanceViewModel(flag) }
}

val commentModel = module {
    // viewModel definitions are kept in the owner's ViewModelStore, so one instance survives
    // configuration changes, unlike the factory definitions further down.
    viewModel {
        // The repository argument is resolved by the constructor's parameter type, so that
        // repository must be bound in another loaded module.
        BlogCommentViewModel(get())
    }
    viewModel {
        DefaultReplyCommentViewModel(
            replyCommentRepository = get()
        )
    }
}

val dataSourceModule = module {
    // As a factory, each request yields a new paging source; the view model at 167 relies on this
    // to get a fresh source per call.
    factory {
        ImportTransactionPagingSource(
            importTransactionRepository = get()
        )
    }
}

val ebookCatagoryViewModel = module {
    viewModel {
        EbookRankingCategoryViewModel(
            repository = get()
        )
    }
}

val ebookDetailViewModel = module {
    viewModel {
        EbookDetailViewModel(
            reviewRepository = get()
        )
    }
    viewModel {
        EBookPaymentViewModel(
            tunwalaiBilling = get<TunwalaiEbookBillingImpl>(),
            rxScheduler = TunwalaiScheduler
        )
    }
}

val editOrderChapterModule = module {
    viewModel {
        EditOrderChapterViewModel(
            chapterListRepository = get(),
            sortChapterRepository = get()
        )
    }
}

val editProfileFrameViewModel = module {
    // factoryOf resolves each constructor parameter with get(). Because it is a factory rather
    // than a viewModel definition, every request creates an instance outside any ViewModelStore.
    factoryOf(::EditProfileFrameViewModel)
    factory {
        OwnedFrameViewModel(get<OwnedProfileFrameRepository>())
    }
    factory {
        OwnedBadgeViewModel(get<OwnedProfileBadgeRepository>())
    }
}

val editProfileViewModel = module {
    // The repository and resizer are requested by explicit type, so both must be bound elsewhere.
    factory {
        EditMyProfileViewModel(
            get<EditMyProfileRepository>(),
            get<ImageResizer>()
        )
    }
}

val homeViewModel = module {
    // The widget type is taken from the holder first and then handed on to the use case
    factory { (type: HomeWidgetType) ->
        HomeWidgetViewModel(get<GetHomeWidgetUseCase>(parameters = {
            parametersOf(type)
        }),)
    }
}

val importTransactionModule = module {
    factory {
        // A lambda is passed instead of a source, so each time the view model invokes it the
        // factory at 99 builds a new ImportTransactionPagingSource.
        ImportTransactionViewModel { get<ImportTransactionPagingSource>() }
    }
}

val inventoryHistoryViewModel = module {
    factory {
        InventoryHistoryViewModel(
            get<InventoryHistoryRepository>()
        )
    }
}

val writerStoryViewModel = module {
    viewModel { EditNovelViewModel(get()) }
    viewModel { EbookCategoryViewModel(get()) }
}

/**
 * CurrentUserDaoImpl takes no dependencies and is built anew on every request.
 */
val userModule = module { factory { CurrentUserDaoImpl() } }

/**
 * The declaration object is used as the module body, so adding or changing bindings means editing
 * UseCaseModuleDefinition, not this line.
 */
val useCaseModule =
    module(moduleDeclaration = UseCaseModuleDefinition)

val storyDetailModule = module(moduleDeclaration = StoryDetailViewModelModule)

val mainCatalogModule = module(moduleDeclaration = MainCatalogViewModelRegistration)

val itemInboxDetailViewModel = module(moduleDeclaration = ItemInboxDetailViewModelRegistration)

val missionViewModel = module(moduleDeclaration = MissionListViewModelRegistration)

val menuListViewModel = module(moduleDeclaration = MenuListViewModelRegistration)

val mapperModule = module(moduleDeclaration = NotificationSettingInfoMapperRegistration)

val utilsModule = module(moduleDeclaration = UtilsModuleDefinition)

val inventoryViewModel = module(moduleDeclaration = InventoryItemViewModelRegistration)

val vipViewModel = module(moduleDeclaration = VipViewModelDefinition)

/**
 * Mixes definition objects with inline lambdas. Each inline get() is resolved by the type of the
 * constructor parameter in its position.
 */
val tunListViewModel = module {
    viewModel(definition = TunListViewModelDefinition)
    viewModel(definition = TunListDetailViewModelDefinition)
    viewModel(definition = TunListCommentViewModelDefinition)
    viewModel(definition = TunListReplyCommentViewModelDefinition)
    viewModel { TunListLandingViewModel(get(), get(), get()) }
    viewModel { TunListSeeMoreViewModel(get()) }
    viewModel { TunListRecommendViewModel(get()) }
    viewModel { TunListEditViewModel(get()) }
    // The four get() calls fill the parameters by type; if two parameters share a type, both
    // receive the same binding.
    viewModel { EditTunListDetailViewModel(get(), get(), get(), get()) }
    viewModel { EditTunListSortingViewModel(get(), get()) }
}

val topupStoreViewModel = module(moduleDeclaration = TopupStoreVipViewModelModule)

val writerReportViewModel = module(moduleDeclaration = WriterReportViewModelDefinition)

val topUpModule = module(moduleDeclaration = TopUpViewModelModule)

val setupCoinViewModel = module(moduleDeclaration = SetupCoinViewModelModule)

/**
 * Bypasses Koin and calls getDatabase each time, as the factory at 73 does, so the DAO comes from
 * whatever database instance that method returns.
 */
fun provideStoryDao(context: Context): StoryDao {
    val db = NovelDatabase.getDatabase(context)
    return db.storyDao()
}
