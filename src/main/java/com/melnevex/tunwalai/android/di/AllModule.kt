/*
 * Gathers every Koin module the app loads into one list, most from the imported module package and
 * the rest from feature packages. Koin receives this list when it starts, so a definition is only
 * available for injection if its module appears here.
 */
package com.melnevex.tunwalai.android.di

import com.melnevex.tunwalai.android.dialog.allownotificationwarning.allowNotificationWarningModule
import com.melnevex.tunwalai.android.flow.inbox.inboxModule
import com.melnevex.tunwalai.android.flow.pdpa.privacyPolicyPDPAModule
import com.melnevex.tunwalai.android.flow.setting.notificationSettingModule
import com.melnevex.tunwalai.android.module.*
import com.melnevex.tunwalai.android.ui.main.mainModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Most entries are already Module values; only payPlusTransactionModule and novelModule are module
 * declarations, which module(moduleDeclaration = ...) turns into Module instances once, when this
 * top-level list is first initialized.
 */
val moduleList: List<Module> = listOf(
    repositoryModule,
    useCaseModule,
    mapperModule,
    utilsModule,
    userModule,
    apiModule,
    dataSourceModule,
    myStoryModule,
    myNovelStoryModule,
    importTransactionModule,
    editOrderChapterModule,
    module(moduleDeclaration = payPlusTransactionModule),
    module(moduleDeclaration = novelModule),
    claimPurchaseModule,
    inboxModule,
    notificationSettingModule,
    allowNotificationWarningModule,
    mainModule,
    storyDetailModule,
    mainCatalogModule,
    myHistoryViewModel,
    myFavoriteViewModel,
    privacyPolicyPDPAModule,
    schedulePostViewModel,
    setKeyCoinViewModel,
    scheduleChapterViewModel,
    rewardAdsViewModel,
    itemInboxDetailViewModel,
    claimedItemHistoryViewModel,
    billingModule,
    inventoryViewModel,
    inventoryHistoryViewModel,
    claimInventoryViewModel,
    editProfileFrameViewModel,
    editProfileViewModel,
    missionViewModel,
    balanceViewModel,
    vipViewModel,
    tunListViewModel,
    reviewViewModel,
    myShelfViewModel,
    ebookDetailViewModel,
    profileViewModel,
    menuListViewModel,
    settingViewModel,
    writerReportViewModel,
    comicCatagoryViewModel,
    comicModule,
    topupStoreViewModel,
    topUpModule,
    comicWriterViewModel,
    setupCoinViewModel,
    homeViewModel,
    sectionViewModel,
    writerStoryViewModel,
    promoteTemplateModule,
    ebookCatagoryViewModel,
    blogsModel,
    commentModel
)
