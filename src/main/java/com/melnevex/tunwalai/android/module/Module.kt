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
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Every definition is a factory, so each injection runs its lambda again; EbookWriterAPI() is
 * built anew each time. The !! calls throw at injection if the holder returns null, and
 * androidContext() fails unless a context was given when Koin started.
 */
val apiModule: Module.() -> Unit = {
    factory<MemberApiService> { MemberAPI.apiService }
    factory<CatalogV2ApiRetro> { CatalogV2API.apiService }
    factory<EbookWriterAPIRetro> { EbookWriterAPI().service }
    factory<CatalogApiRetro> { CatalogAPI.apiService }
    factory<UserApiService> { UserAPI.apiService }
    factory<ReviewDatabase> { ReviewDatabase.getDatabase(androidContext()) }
    factory<NovelDatabase> { NovelDatabase.getDatabase(androidContext()) }
    factory<WriterService> { WriterAPI.apiService }
    factory<StoryWriterAPIRetro> { StoryWriterAPI.service }
    factory<ComicDatabase> { ComicDatabase.getInstance(androidContext())!! }
    factory<PintoRetroApi> { PintoRetroAPI.apiService }
    factory<InAppPriceListDatabase> { InAppPriceListDatabase.getDatabase(androidContext())!! }
}

/**
 * The flag only takes effect when the view model is first created for an owner, and the caller
 * must pass a Boolean in parametersOf.
 */
val balanceViewModel: Module.() -> Unit = {
    // The first injection parameter is passed straight to the view model
    viewModel { (flag: Boolean) -> BalanceViewModel(flag) }
}
