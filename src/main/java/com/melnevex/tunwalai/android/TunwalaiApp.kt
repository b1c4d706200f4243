/*
 * Sets up process-wide state in onCreate, in a fixed order: Contextor, service prefs, the ads
 * client, the tablet flag, a started background HandlerThread, activity tracking, and finally Koin
 * with every module in appModules. Koin starts last, so the steps before it run before any Koin
 * module is loaded. The companion exposes this state to the rest of the app, with JvmStatic
 * getters for Java callers.
 */
package com.melnevex.tunwalai.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.HandlerThread
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.ObConfigAds
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.controller.MainController
import com.melnevex.tunwalai.android.dialog.allownotificationwarning.allowNotificationWarningModule
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inbox.inboxModule
import com.melnevex.tunwalai.android.flow.pdpa.privacyPolicyPDPAModule
import com.melnevex.tunwalai.android.flow.setting.notificationSettingModule
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.module.*
import com.melnevex.tunwalai.android.ui.main.mainModule
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ServicePrefUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import java.lang.ref.WeakReference
import java.util.Locale

/** Every Koin module the app declares. */
private val appModules = listOf(
    apiModule, userModule, module(moduleDeclaration = UserModuleDefinition), repositoryModule, useCaseModule, dataSourceModule, mainModule, inboxModule,
    notificationSettingModule, privacyPolicyPDPAModule, allowNotificationWarningModule, billingModule,
    balanceViewModel, vipViewModel, commentModel, blogsModel, comicModule, comicCatagoryViewModel,
    comicWriterViewModel, ebookCatagoryViewModel, ebookDetailViewModel, editOrderChapterModule,
    editProfileFrameViewModel, editProfileViewModel, homeViewModel, importTransactionModule,
    inventoryHistoryViewModel, inventoryViewModel, itemInboxDetailViewModel, claimInventoryViewModel,
    claimPurchaseModule, claimedItemHistoryViewModel, mainCatalogModule, mapperModule, menuListViewModel,
    missionViewModel, myFavoriteViewModel, myHistoryViewModel, myNovelStoryModule, myShelfViewModel,
    myStoryModule, module(moduleDeclaration = novelModule), module(moduleDeclaration = payPlusTransactionModule), profileViewModel, promoteTemplateModule,
    reviewViewModel, rewardAdsViewModel, scheduleChapterViewModel, schedulePostViewModel, sectionViewModel,
    setKeyCoinViewModel, settingViewModel, setupCoinViewModel, storyDetailModule, topUpModule,
    topupStoreViewModel, tunListViewModel, utilsModule, writerReportViewModel, writerStoryViewModel
)

class TunwalaiApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Contextor.getInstance().init(this)
        ServicePrefUtil.load()
        // The ads clients' header interceptors require the region and language.
        ObAdsClientService.INSTANCE.init(ObConfigAds().apply { OB_REGION = "th"; OB_LANG = Locale.getDefault().language })
        // Read from a resource, so the value follows the resource qualifiers matching the device
        // configuration at startup. Only this line assigns it.
        isTablet = resources.getBoolean(R.bool.isLargeScreen)
        // The property is lateinit, so reading handlerThread before onCreate reaches this line
        // throws UninitializedPropertyAccessException.
        handlerThread = HandlerThread("TunwalaiApp").apply { start() }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Each resume replaces the reference, so it always points to the most recently
                // resumed activity. The WeakReference does not keep that activity alive.
                currentActivity = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Compares by identity so that destroying an older activity leaves a newer one in
                // place. For example, if A resumes, then B resumes, and A is destroyed,
                // currentActivity stays B.
                if (currentActivity?.get() === activity) currentActivity = null
            }
        })
        startKoin {
            androidContext(this@TunwalaiApp)
            modules(appModules)
        }
    }

    companion object {
        /** The activity in the foreground, if any. */
        var currentActivity: WeakReference<Activity>? = null

        /** Background looper for the offline download handlers. */
        @JvmStatic
        @get:JvmName("handlerThread")
        lateinit var handlerThread: HandlerThread
            private set

        @JvmStatic
        @get:JvmName("mainController")
        val mainController = MainController()

        var isTablet = false
            private set

        /**
         * Computed on each read, so it follows AppConfig's environment at the time of the call.
         */
        val isStaging: Boolean
            get() = AppConfig.getInstance().environment == Environment.STAGING

        /**
         * The property getter is renamed to handlerThread for Java. This function also gives Java
         * callers the getHandlerThread name.
         */
        @JvmStatic
        fun getHandlerThread() = handlerThread

        /**
         * Gives Java callers getMainController alongside the mainController getter.
         */
        @JvmStatic
        fun getMainController() = mainController
    }
}
