package com.melnevex.tunwalai.android.module

import android.content.Context
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.database.NovelDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A factory makes a new CurrentUserDaoImpl for every injection, so injection sites never share one
 * instance.
 */
val userModule = module { factory { CurrentUserDaoImpl() } }

/**
 * Koin looks definitions up by type, so each factory here is found by the type of the value it
 * returns.
 */
val apiModule = module {
    factory { MemberAPI.apiService }
    factory { CatalogV2API.apiService }
    // androidContext() only works if Koin was started with an Android context; resolving this
    // definition otherwise throws. Because it is a factory, getDatabase runs again on every
    // injection.
    factory { ComicDatabase.getDatabase(androidContext()) }
    factory { PintoCrossSaleApi.apiService }
    factory { InAppPriceListDatabase.getDatabase(androidContext()) }
}

/**
 * This module has no definitions, so loading it registers nothing.
 */
val repositoryModule = module { }

val useCaseModule =
    module { }

val dataSourceModule = module { }

val myStoryModule = module { }

val myNovelStoryModule = module { }

val editOrderChapterModule = module { }

val importTransactionModule = module { }

val payPlusTransactionModule = module { }

val novelModule = module { }

val claimPurchaseModule = module { }

val storyDetailModule = module { }

val mainCatalogModule = module { }

val myHistoryViewModel =
    module { }

val myFavoriteViewModel = module { }

val schedulePostViewModel = module { }

val setKeyCoinViewModel = module { }

val scheduleChapterViewModel = module { }

val itemInboxDetailViewModel = module { }

val claimedItemHistoryViewModel = module { }

val claimInventoryViewModel = module { }

val rewardAdsViewModel = module { }

val inventoryHistoryViewModel = module { }

val editProfileFrameViewModel = module { }

val missionViewModel = module { }

val editProfileViewModel = module { }

val profileViewModel = module { }

val menuListViewModel = module { }

val mapperModule = module { }

val utilsModule = module { }

val inventoryViewModel = module { }

val billingModule = module { }

val balanceViewModel = module { }

val vipViewModel = module { }

val tunListViewModel = module { }

val reviewViewModel = module { }

val myShelfViewModel = module { }

val ebookDetailViewModel = module { }

val settingViewModel = module { }

val topupStoreViewModel = module { }

val writerReportViewModel = module { }

val comicCatagoryViewModel = module { }

val ebookCatagoryViewModel = module { }

val comicModule = module { }

val topUpModule = module { }

val comicWriterViewModel = module { }

val setupCoinViewModel = module { }

val homeViewModel = module { }

val sectionViewModel = module { }

val writerStoryViewModel = module { }

val promoteTemplateModule = module { }

val blogsModel = module { }

val commentModel = module { }

/**
 * Takes the context as a parameter and does not go through Koin, so it can be called without
 * starting Koin.
 */
fun provideStoryDao(context: Context): StoryDao {
    val db = NovelDatabase.getDatabase(context)
    return db.storyDao()
}
