/*
 * Runs the app's main screen. It builds the home fragment, starts analytics, ads, notifications
 * and background sync, and routes incoming links to a tab or another screen. onCreate does config,
 * ads and view setup, then initValue starts the category, profile, version-check and read-history
 * work. onStart asks for notification permission on Android 13+, starts the clock and replays the
 * launching intent through onNewIntent. Links either go to subjects on MainActivityViewModel or
 * open other activities directly. Shared state sits mostly in the AppConfig singleton's cached
 * user, which decides lock mode, VIP dialogs and whether links are followed, and in
 * compositeDisposable, which onDestroy disposes.
 */
package com.melnevex.tunwalai.android.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.amplitude.api.Amplitude
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserMainProfileModel
import com.melnevex.shared.models.category.CoreCategoryMain
import com.melnevex.shared.models.maintenance.MaintenanceInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.IntroFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.TuntapAnalyticController
import com.melnevex.tunwalai.android.data.worker.UploadLocalReadHistoryWorker
import com.melnevex.tunwalai.android.databinding.ActivityMainBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.allownotificationwarning.AllowNotificationWarningDialog
import com.melnevex.tunwalai.android.dialog.notificationsetting.NotificationSettingWarningDialog
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.maintainance.MaintainanceBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.interface_class.OnCheckGooglePlayVersion
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.listener.MainControlListener
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.DailyCheckInAlarmManager
import com.melnevex.tunwalai.android.manager.InboxAlarmManager
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController.EVENT_NAME.MODE_LOCK
import com.melnevex.tunwalai.android.tracking.GATrackingController.EVENT_NAME.MODE_UNLOCK
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.AppLauncherUtils
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.GooglePlayCheckVersion
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.showLongToast
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.SubTab
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy

import io.reactivex.Completable
import io.reactivex.Flowable

import java.net.URI
import java.net.URISyntaxException
import java.time.format.DateTimeFormatter
import java.util.Hashtable
import java.util.Locale

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements MainControlListener, through refreshBalance. It is registered as a
 * LifecycleEventObserver on the process lifecycle rather than its own, so onStateChanged sees the
 * whole app moving between foreground and background.
 */
class MainActivity : BaseActivity(), MainControlListener, LifecycleEventObserver {
    companion object {
        /**
         * Request code for the LockScreenActivity that initView starts. onActivityResult consumes
         * this result itself and finishes this activity unless the lock screen returned RESULT_OK.
         */
        private const val REQ_LOCK_SCREEN = 324

        var UPDATE_GOOGLE_PLAY = 3355

        /**
         * Intent extra holding a parcelable Tab. addNavHomeFragment opens the home fragment on
         * that tab, defaulting to Tab.NOVEL when the extra is absent and goToMyShelf is not set.
         */
        const val KEY_TARGET_TAB = "key_target_tab"
    }

    private lateinit var binding: ActivityMainBinding
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.HOME_ACTIVITY.screenName
    private var googlePlayCheckVersion: GooglePlayCheckVersion? = null

    private var remoteConfig: FirebaseRemoteConfig? = null

    private var toolbar: Toolbar? = null
    /**
     * Per-instance flag, so initView turns on the forced VIP dialog in the reader only on its
     * first run for this activity object.
     */
    private var isFirstTime = true

    internal val mainActivityViewModel: MainActivityViewModel by viewModel()
    /**
     * Refreshed through refreshBalance, and only while a user is cached.
     */
    private val balanceViewModel: BalanceViewModel by viewModel(parameters = BalanceParametersProvider)
    private val vipViewModel: VIPViewModel by viewModel()

    /**
     * Handles the "action_notification" broadcast, registered non-exported in onCreate and
     * unregistered in onDestroy. It reloads inbox counts for the current id, which is null for a
     * logged-out user.
     */
    private val badgeCountBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            mainActivityViewModel.getAllInboxCount(UserStorage.getMelnevexIdOrNull())
        }
    }

    /**
     * Also called directly from onStart with the activity's own intent, without the super call,
     * which is what the lint suppression covers. Each link extra is removed once read, so
     * replaying the same intent on a later onStart does not navigate twice.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        // The source falls back to EXTERNAL when the extra is missing or is not an EventSource. It
        // is then removed so it only tags the first handling.
        val intentLinkWeb = intent?.getSerializableExtra("extra_source") as? AmplitudeTrackingController.EventSource
        val eventSource = intentLinkWeb ?: AmplitudeTrackingController.EventSource.EXTERNAL

        intent?.removeExtra("extra_source")

        val userInfoModel = AppConfig.getInstance().userInfoModel ?: run {
            intent?.getStringExtra("ConsiderActivity.EXTRA_LINK_WEB_URL")?.let {
                intent.removeExtra("ConsiderActivity.EXTRA_LINK_WEB_URL")
                val uri = Uri.parse(it)
                if ("tunwalai" == uri.scheme && "import".equals(uri.authority, ignoreCase = true)) {
                    val dlg = AlertDialog.Builder(this)
                        .setMessage("คุณมีนิยายที่นำเข้าจากจอยลดาอยู่ กรุณาล็อกอินด้วย User : " + uri.getQueryParameter("email") + " เพื่อดูข้อมูล")
                        .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, which -> dialog.dismiss() }
                        .create()
                    dlg.show()
                }
            }
            return
        }
        // A locked user gets no link handling. The method returns before the link extra is read or
        // removed.
        if (userInfoModel.isLock) {
            return
        }

        // Hands this activity to MainListener before any navigation, as onStart, onResume and
        // initView also do.
        MainListener.getInstance().createInstance(this)
        var webUrl: String

        intent?.let {
            // A missing extra becomes "", which matches none of the contains checks below. It
            // reaches the last branch, where URI("").host is null, so nothing opens.
            webUrl = it.getStringExtra("ConsiderActivity.EXTRA_LINK_WEB_URL").orEmpty()
            it.removeExtra("ConsiderActivity.EXTRA_LINK_WEB_URL")
            val uri = Uri.parse(webUrl)

            if (webUrl.contains("tunwalai://")) {
                when {
                    "favorite".equals(uri.authority, ignoreCase = true) -> {
                        val tabFavorite = uri.getQueryParameter("tab")
                        // A favorite link without a tab query opens the "Novel" sub-tab.
                        mainActivityViewModel.bottomNavigationSubject.onNext(Tab.FAVORITE(SubTab(tabFavorite ?: "Novel")))
                    }
                    "history".equals(uri.authority, ignoreCase = true) -> {
                        when (uri.getQueryParameter("tab")) {
                            "Ebook" -> mainActivityViewModel.navigateEBookShelfSubject.onNext(Unit)
                            "Comic" -> mainActivityViewModel.navigateToComicHistorySubject.onNext(Unit)
                            else -> mainActivityViewModel.navigateToNovelHistorySubject.onNext(Unit)
                        }
                    }
                    "import".equals(uri.authority, ignoreCase = true) -> {
                        if (AppConfig.getInstance().userInfoModel == null) {
                            startActivity(Intent(this, LoginActivity::class.java))
                            finish()
                        } else {
                            val targetUserId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
                            // The writer tab opens only when the link's userId query equals the
                            // logged-in user's numeric id as a string. Otherwise the same email
                            // dialog as in the logged-out case is shown.
                            if (targetUserId == uri.getQueryParameter("userId")) {
                                mainActivityViewModel.bottomNavigationSubject.onNext(Tab.WRITER_STORY())
                            } else {
                                val dlg = AlertDialog.Builder(this)
                                    .setMessage("คุณมีนิยายที่นำเข้าจากจอยลดาอยู่ กรุณาล็อกอินด้วย User : " + uri.getQueryParameter("email") + " เพื่อดูข้อมูล")
                                    .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, which -> dialog.dismiss() }
                                    .create()
                                dlg.show()
                            }
                        }
                    }
                    "dailycheckin".equals(uri.authority, ignoreCase = true) -> {
                        // onCreate has already set skipDailyCheckInDialog for this exact link, so
                        // the check-in screen opens here without the view model's dialog.
                        startActivity(Intent(this, TunwalaiActivitiesActivity::class.java))
                    }
                    "kplus".equals(uri.authority, ignoreCase = true) -> {
                        val intent1 = Intent(this, PaymentActivityV2::class.java)
                        if (uri.lastPathSegment != null || uri.lastPathSegment != "") {
                            intent1.data = uri
                            intent1.putExtra("key_tab", "kplus")
                        }
                        startActivity(intent1)
                    }
                    else -> {
                        // Any other custom-scheme authority is passed to ActivityNavigate with the
                        // tracked event source and this activity's fragment manager.
                        ActivityNavigate.getInstance().onOpenActivityByScheme(this, webUrl, title = "", null, eventSource, fm = supportFragmentManager)
                    }
                }
            } else if (webUrl.contains("favorite")) {
                val userInfo = AppConfig.getInstance().userInfoModel
                // Switching to favorites needs a loaded profile, not just a cached user.
                if (userInfo == null || userInfo.userProfileModel == null) {
                    return
                }
                mainActivityViewModel.bottomNavigationSubject.onNext(Tab.FAVORITE())
            } else if (webUrl.contains("story")) {
                val webUri = webUrl.split("/".toRegex()).toTypedArray()
                var bookCode = ""
                var bookName = ""
                var hasStory = false
                var hasBookCode = false
                // The segment after "story" is the book code, the one after it the book name
                for (s in webUri) {
                    if (hasBookCode) {
                        bookName = s
                        break
                    }
                    if (hasStory) {
                        bookCode = s
                        hasBookCode = true
                    } else if ("story" == s) {
                        hasStory = true
                    }
                }
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(this, bookCode, bookName, null, source = eventSource)
            } else if (webUrl.contains("profile")) {
                val webUri = webUrl.split("/".toRegex()).toTypedArray()
                var hasProfile = false
                for (s in webUri) {
                    if (hasProfile) {
                        try {
                            // The parse is only a numeric check and the parsed value is discarded.
                            // The raw segment is passed on, so "007" reaches the writer screen as
                            // "007", not "7".
                            Integer.valueOf(s)
                        } catch (e: NumberFormatException) {
                            return
                        }
                        val userInfo = AppConfig.getInstance().userInfoModel
                        if (userInfo != null && userInfo.userProfileModel != null) {
                            // Records the mode both as a Firebase user property and as a tracking
                            // event, each time a profile segment is handled.
                            if (userInfo.isLock) {
                                FirebaseAnalytics.getInstance(this).setUserProperty("mode_full", "lock")
                                GATrackingController.getInstant().tagEventAnalytics(this, MODE_LOCK.categoryName, MODE_LOCK.eventName)
                            } else {
                                FirebaseAnalytics.getInstance(this).setUserProperty("mode_full", "unlock")
                                GATrackingController.getInstant().tagEventAnalytics(this, MODE_UNLOCK.categoryName, MODE_UNLOCK.eventName)
                            }
                            if (s == userInfo.userProfileModel?.id) {
                                ActivityNavigate.getInstance().onOpenMyProfileActivity(this)
                                continue
                            }
                            ActivityNavigate.getInstance().onOpenWriterActivity(this, s)
                            continue
                        }
                        // Without a loaded profile the link is dropped.
                        return
                    }
                    if ("profile" == s) {
                        hasProfile = true
                    }
                }
            } else if (webUrl.contains("ebook")) {
                // An ebook link ending in "detail" opens that ebook by its ebookId query, which
                // may be null. Other ebook links open in the browser only when the host lacks
                // "tunwalai". A null host throws at !! and is caught, logged to Crashlytics and
                // shown as a toast.
                if ("detail".equals(uri.lastPathSegment, ignoreCase = true)) {
                    val ebookId = uri.getQueryParameter("ebookId")
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(this, ebookId, source = eventSource)
                } else {
                    try {
                        if (!uri.host!!.contains("tunwalai")) {
                            Util.openBrowser(applicationContext, webUrl)
                        }
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Toast.makeText(this, "ไม่สามารถเปิด $webUrl", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // java.net.URI makes a malformed URL throw URISyntaxException, which is logged and
                // shown as a toast. A URL whose host contains "tunwalai", or that has no host, is
                // ignored.
                try {
                    val uriHost = URI(webUrl).host
                    if (uriHost != null && !uriHost.contains("tunwalai")) {
                        Util.openBrowser(applicationContext, webUrl)
                    }
                } catch (ex: URISyntaxException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    Toast.makeText(this, "ไม่สามารถเปิด $webUrl", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The binding is inflated before initView sets it as the content view. initView adds the home
     * fragment before initValue starts its requests. The badge receiver is registered last,
     * matching the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // Observing the process lifecycle, not this activity's, means the maintenance flag resets
        // each time the whole app goes to the background. The observer is removed again in
        // onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initFirebaseAppPerformance()
        window.allowEnterTransitionOverlap = false
        window.allowReturnTransitionOverlap = false
        googlePlayCheckVersion = GooglePlayCheckVersion(this)
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // An authorised user's numeric id becomes the Amplitude user id. Otherwise the id and user
        // properties are cleared, so later events are not credited to a previous user.
        if (userInfoModel?.authorizeModel != null) {
            Amplitude.getInstance().userId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
        } else {
            Amplitude.getInstance().userId = null
            Amplitude.getInstance().clearUserProperties()
        }
        // Arriving through the daily check-in link turns off the view model's check-in dialog,
        // because onStart's onNewIntent opens the check-in screen directly.
        if (intent?.getStringExtra("ConsiderActivity.EXTRA_LINK_WEB_URL") == "tunwalai://dailycheckin") {
            mainActivityViewModel.skipDailyCheckInDialog = true
        }
        getAppConfigSetting()
        AppLovinSdk.initializeSdk(this)
        initAdsClientService()
        initView()
        initValue()
        observe()
        getAllInboxCount()
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching
        // badgeCountBroadcastReceiver.
        ContextCompat.registerReceiver(this, badgeCountBroadcastReceiver, IntentFilter("action_notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun observe() {
        // The empty observer keeps vipInfo observed while this activity is alive, without
        // rendering anything here.
        vipViewModel.vipInfo.observe(this) { }
    }

    private fun getAllInboxCount() {
        mainActivityViewModel.getAllInboxCount(UserStorage.getMelnevexIdOrNull())
    }

    /**
     * Fetches the ad placement config on the IO scheduler and applies it on the main thread.
     * PositionAdsCheckInfo is reset on both success and failure, so earlier placement data is
     * cleared whether or not new data arrives. The whole call is skipped when the service's api is
     * null.
     */
    private fun initAdsClientService() {
        val adsService = ObAdsClientService.INSTANCE.api
        adsService?.getConfig("tunwalai")
            ?.subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.let {
                compositeDisposable.add(it.subscribe(
                    { coreObCenterConfig ->
                        PositionAdsCheckInfo.reset(this)
                        PositionAdsCheckInfo.setUpObCenterConfigs(this, coreObCenterConfig?.data?.items)
                    },
                    { throwable ->
                        PositionAdsCheckInfo.reset(this)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                ))
            }
    }

    /**
     * Requests notification permission on every start while it is not granted on Android 13+. The
     * launcher's callback ignores the answer. The onNewIntent call at the end replays the
     * activity's current intent so that a link in it is handled.
     */
    override fun onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        MainListener.getInstance().createInstance(this)
        super.onStart()
        Tapjoy.onActivityStart(this)
        // Sets the Crashlytics user id from the profile email when there is one. Any exception
        // here is swallowed so it cannot stop onStart.
        try {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if (userInfoModel != null) {
                val mEmail = userInfoModel.userProfileModel?.email
                if (mEmail != null) {
                    FirebaseCrashlytics.getInstance().setUserId(mEmail)
                }
            }
        } catch (ex: Exception) {
        }

        // initializeApp runs on every start. ClockManager is started only when its isStarted flag
        // is false.
        FirebaseApp.initializeApp(applicationContext)
        if (!ClockManager.instance.isStarted) {
            ClockManager.instance.start()
        }
        onNewIntent(intent)
    }

    /**
     * When the remote app-setting request asks for a shutdown, the listener opens
     * AppShutdownActivity in a new task with CLEAR_TOP and finishes this activity.
     */
    private fun getAppConfigSetting() {
        val appSetting: AppSetting = AppSetting.instant
        appSetting.callAppSettingConfigRequest(this, object : AppSetting.OnAppShutdownListener {
            override fun onShutdown() {
                val shutDownIntent = Intent(this@MainActivity, AppShutdownActivity::class.java)
                shutDownIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                shutDownIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(shutDownIntent)
                finish()
            }
        })
    }

    /**
     * Recomputes the global mature flag on every resume: from the stored preference keyed by an
     * authorised user's numeric id, or true when no user is authorised.
     */
    override fun onResume() {
        super.onResume()
        googlePlayCheckVersion?.onResume()
        val userInfoModel = AppConfig.getInstance().userInfoModel
        val listener = MainListener.getInstance().listener
        AppConfig.isDisableMature = if (userInfoModel?.authorizeModel != null) UserPref.isDisableMature(this, userInfoModel.authorizeModel.melnevexNumericId) else true
        // Re-registers this activity only when MainListener has no listener.
        if (listener == null) {
            MainListener.getInstance().createInstance(this)
        }
    }

    /**
     * Replays each locally stored tuntap count entry for the user on the IO scheduler. Errors only
     * print a stack trace.
     */
    private fun sendStackedTuntapCountToServer(userInfoModel: UserInfoModel?) {
        if (userInfoModel == null) {
            return
        }
        val tuntapCountMap = UserPref.getAllTuntapCount(Contextor.getInstance().context, userInfoModel.authorizeModel.melnevexNumericId)
        if (tuntapCountMap != null) {
            Flowable.fromIterable(tuntapCountMap.entries)
                .flatMapCompletable { cacheEntry -> sendTuntapStatistic(cacheEntry) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {},
                    { it.printStackTrace() }
                )
        }
    }

    /**
     * Runs fectchCache synchronously inside Completable.create and then completes. A map with
     * three entries therefore runs it three times.
     */
    private fun sendTuntapStatistic(cacheEntry: Map.Entry<String, Int>): Completable {
        return Completable.create { emitter ->
            TuntapAnalyticController.INSTANCE.fectchCache()
            emitter.onComplete()
        }
    }

    /**
     * Saves the cached user each time the activity leaves the foreground, before super.onPause.
     */
    override fun onPause() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        if (userInfoModel != null) {
            Util.saveUserInfo(this, userInfoModel)
        }
        super.onPause()
    }

    /**
     * Pairs with Tapjoy.onActivityStart in onStart.
     */
    override fun onStop() {
        Tapjoy.onActivityStop(this)
        super.onStop()
    }

    /**
     * Tears down what onCreate and onStart set up: the process observer, the version checker,
     * pending subscriptions and the badge receiver. It also turns the reader's forced VIP dialog
     * back on.
     */
    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        googlePlayCheckVersion?.onDestroy()
        AppConfig.getInstance().setShouldForceShowVIPDialogReader(true)
        compositeDisposable.dispose()
        unregisterReceiver(badgeCountBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * INVISIBLE, unlike GONE, keeps the toolbar's space in the layout, so the content does not
     * shift when the toolbar hides.
     */
    fun setToolbar(isShow: Boolean) {
        if (isShow) {
            toolbar?.visibility = View.VISIBLE
        } else {
            toolbar?.visibility = View.INVISIBLE
        }
    }

    private fun updateProfile() {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return

        // Both early returns protect authorizeModel, which the request below uses without a null
        // check.
        userInfoModel.authorizeModel ?: return

        val authorizeModel = userInfoModel.authorizeModel
        MemberAPI.getApiService()
            .getMainPageProfileFromMelnevexId(authorizeModel.melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            // The fetched main profile is copied into the cached user's profile and saved.
            .subscribe(UpdateProfileObserver(userInfoModel, this))
    }

    /**
     * With no cached user, the launcher icon is reset to DEFAULT instead of refreshing the
     * balance.
     */
    override fun refreshBalance() {
        AppConfig.getInstance().userInfoModel ?: run {
            AppLauncherUtils.setAppLauncher(AppLauncherUtils.Type.DEFAULT)
            return
        }
        balanceViewModel.refreshBalance()
    }

    /**
     * Chooses one of three dialogs. Super VIP shows lifetime text and the super-VIP image. VIP
     * shows the remaining duration and expiry date. Anyone else gets the plain promotion layout.
     * In each one, tapping the image opens the top-up store and dismisses the dialog.
     */
    fun showVipPromotion(activity: Activity) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        if (userInfoModel.isSuperVIP) {
            val builder = AlertDialog.Builder(activity)
                .setView(R.layout.dialog_vip)
            val dialog: AlertDialog = builder.create()
            val window = dialog.window
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // show() comes before findViewById because the AlertDialog only creates its custom
            // view once shown. Lookups before this would return null and fail the !! below.
            dialog.show()
            val display: Display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            // Sizes the dialog to the full display width at a 1.4 height ratio. On a 1080 px wide
            // display that is 1080 by 1512 px.
            window?.setLayout(width, (width * 1.4f).toInt())
            val txtTimeDuration = dialog.findViewById<TextView>(R.id.txt_time_duration)!!
            // Super VIP hides the remaining-time label and shows the lifetime text in place of an
            // expiry date.
            dialog.findViewById<TextView>(R.id.txt_vip_remaining)!!.visibility = View.GONE
            val txtDate = dialog.findViewById<TextView>(R.id.txt_date)!!
            val vipDuration = userInfoModel.vipdescription
            txtDate.text = getString(R.string.text_you_have_a_lifetime_vip)
            txtTimeDuration.text = vipDuration
            dialog.findViewById<View>(R.id.img_close_this_page)!!.setOnClickListener { dialog.dismiss() }
            val imgPromotion = dialog.findViewById<ImageView>(R.id.img_promotion)!!
            Glide.with(dialog.context)
                .load(R.mipmap.tun_close_super_vip)
                .into(imgPromotion)

            imgPromotion.setOnClickListener {
                openMyCoinActivity()
                dialog.dismiss()
            }
        } else if (userInfoModel.isVipMode) {
            val builder = AlertDialog.Builder(activity)
                .setView(R.layout.dialog_vip)
            val dialog: AlertDialog = builder.create()
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            val display: Display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            window?.setLayout(width, (width * 1.4f).toInt())
            val txtTimeDuration = dialog.findViewById<TextView>(R.id.txt_time_duration)!!
            val txtDate = dialog.findViewById<TextView>(R.id.txt_date)!!
            val vipModel = userInfoModel.vipModel
            // vipUntil is converted from UTC to the default zone before formatting. The pattern
            // prints full month names in the default locale, followed by a literal suffix after
            // the minutes.
            val vipDuration = DateUtils.getDisplayVipDuration(
                vipModel.vipUntil
            )
            val dateTime = DateTimeFormatter
                .ofPattern("dd MMMM yyyy HH:mm น.")
                .format(vipModel.vipUntil?.getUtcToZoneDefault())
            txtDate.text = "(${getString(R.string.expire_date)} $dateTime)"
            txtTimeDuration.text = vipDuration
            dialog.findViewById<View>(R.id.img_close_this_page)!!.setOnClickListener { dialog.dismiss() }
            val imgPromotion = dialog.findViewById<ImageView>(R.id.img_promotion)!!
            Glide.with(dialog.context)
                .load(R.mipmap.tunwalai_banner_vip)
                .into(imgPromotion)
            imgPromotion.setOnClickListener {
                openMyCoinActivity()
                dialog.dismiss()
            }
        } else {
            val builder = AlertDialog.Builder(activity)
                .setView(R.layout.dialog_promotion)
            val dialog: AlertDialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            dialog.findViewById<View>(R.id.img_close_this_page)!!.setOnClickListener { dialog.dismiss() }
            val imgPromotion = dialog.findViewById<ImageView>(R.id.img_promotion)!!
            Glide.with(dialog.context)
                .load(R.mipmap.tunwalai_banner_vip)
                .apply(RequestOptions().transform(RoundedCornersTransformation(25, 0)))
                .into(imgPromotion)
            imgPromotion.setOnClickListener {
                openMyCoinActivity()
                dialog.dismiss()
            }
        }
    }

    private fun openMyCoinActivity() {
        ActivityNavigate.getInstance().onOpenPaymentTopUpStore(supportFragmentManager)
    }

    /**
     * In lock mode, meaning no user or a locked user, back always finishes. Otherwise it first
     * returns to the HOME tab and finishes only from there. With no home fragment and an unlocked
     * user, back does nothing.
     */
    override fun onBackPressed() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        val isLockMode = userInfoModel == null || userInfoModel.isLock
        val navHomeFragment = supportFragmentManager
            .findFragmentByTag(getString(R.string.nav_home)) as NavHomeFragment?
        if (navHomeFragment != null) {
            if (isLockMode) {
                finish()
            } else {
                if (navHomeFragment.currentTab != Tab.HOME) {
                    mainActivityViewModel.bottomNavigationSubject.onNext(Tab.HOME)
                    return
                }
                finish()
            }
        }
        if (isLockMode) {
            finish()
        }
    }

    /**
     * Tapjoy's connect callback, on success or failure, is what calls checkIntroFeature. The
     * maintenance and intro prompts therefore wait for that result.
     */
    override fun initView() {
        setupToastMessage()
        setupShowNotificationSettingWarningDialog()
        setupShowAllowNotificationWarningDialog()
        setupNavigateToNotificationSetting()

        // Tapjoy Init
        val connectFlags = Hashtable<String, Any>()
        Tapjoy.connect(applicationContext, "YOUR_TAPJOY_SDK_KEY", connectFlags, object : TJConnectListener {
            override fun onConnectSuccess() {
                checkIntroFeature()
            }

            override fun onConnectFailure() {
                checkIntroFeature()
            }
        })
        // Both alarms are scheduled every time this activity is created.
        DailyCheckInAlarmManager.createAlarm(this)
        InboxAlarmManager.createAlarm(this)
        if (AppConfig.getInstance().userInfoModel != null) {
            ObAdsSDK.initAppodeal(this, "YOUR_APPODEAL_APP_KEY", 899)
        }
        if (isFirstTime) {
            isFirstTime = false
            AppConfig.getInstance().setShouldForceShowVIPDialogReader(true)
        }
        FirebaseCrashlytics.getInstance().setCustomKey("Current_Screen", "MainActivity")
        // Must come before addNavHomeFragment, whose container is part of this layout.
        setContentView(binding.root)
        toolbar = binding.toolbar

        MainListener.getInstance().createInstance(this)
        addNavHomeFragment()
        // A stored lock sequence opens LockScreenActivity with no transition animation, unless
        // UserPref.SETUP_NIGHT_MODE is set. onActivityResult finishes this activity unless the
        // lock screen reports success.
        val sequence = Util.loadLockScreen(this)
        if (sequence.isNotEmpty() && !UserPref.SETUP_NIGHT_MODE) {
            val intent = Intent(this, LockScreenActivity::class.java)
            intent.putExtra("LockScreenActivity.EXTRA_KEY_MODE", LockScreenActivity.Mode.LOCK)
            startActivityForResult(intent, REQ_LOCK_SCREEN)
            overridePendingTransition(0, 0)
        }
    }

    private fun setupToastMessage() {
        // A null message shows as an empty toast rather than being skipped.
        mainActivityViewModel.toastMessage.observe(this, EventObserver { message ->
            showLongToast(message ?: "")
        })
    }

    private fun setupShowNotificationSettingWarningDialog() {
        mainActivityViewModel.showNotificationSettingWarningDialog.observe(this, EventObserver {
            NotificationSettingWarningDialog.Builder().build().apply {
                // The warning dialog's callbacks go to a NotificationSettingWarningListener bound
                // to this activity.
                listener = NotificationSettingWarningListener(this@MainActivity)
                show(supportFragmentManager)
            }
        })
    }

    private fun setupShowAllowNotificationWarningDialog() {
        mainActivityViewModel.showAllowNotificationWarningDialog.observe(this, EventObserver {
            AllowNotificationWarningDialog.Builder().build().apply {
                show(supportFragmentManager)
                // Marks the notification prompt as done as soon as the dialog is shown, before the
                // user responds.
                mainActivityViewModel.setHaveSetTheNotificationBefore()
            }
        })
    }

    private fun setupNavigateToNotificationSetting() {
        mainActivityViewModel.navigateToNotificationSetting.observe(this, EventObserver {
            val intent = Intent(this, NotificationSettingActivity::class.java)
            // Tells NotificationSettingActivity it was opened from the warning flow.
            intent.putExtra("fromNotificationSettingWarning", true)
            startActivity(intent)
        })
    }

    /**
     * Replaces the container's content under the nav_home tag, which onBackPressed uses to find
     * the fragment. A goToMyShelf extra takes priority over KEY_TARGET_TAB.
     */
    private fun addNavHomeFragment() {
        fun getInitialFragment(): Fragment {
            val goToMyShelf = intent?.getBooleanExtra("goToMyShelf", false) ?: false
            val goToMyShelfSubtab = intent?.getStringExtra("MyShelfSubTab")

            return if (goToMyShelf) {
                NavHomeFragment.newInstance(goToMyShelf, goToMyShelfSubtab)
            } else {
                intent?.getStringExtra("ConsiderActivity.EXTRA_LINK_WEB_URL")
                NavHomeFragment.newInstance(intent?.getParcelableExtra<Tab>(KEY_TARGET_TAB) ?: Tab.NOVEL)
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(
                com.melnevex.shared.models.R.id.container,
                getInitialFragment(),
                getString(R.string.nav_home)
            )
            .commit()
    }

    /**
     * On Android O and later, deletes the old "TUNWALAI" channel and creates a silent,
     * high-importance replacement. Re-creating an existing channel does not override the user's
     * own settings for it, so this can run on every onCreate.
     */
    override fun initValue() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // delete old channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.deleteNotificationChannel("TUNWALAI")
            val notificationChannel = NotificationChannel(
                "TUNWALAI NOTIFICATION",
                "Tunwalai Notification Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        }

        mainActivityViewModel.checkAndShowNotificationSettingWarning()
        mainActivityViewModel.subscribeTopics()

        // The PDPA consent check runs only when the version check reports a non-forced result.
        googlePlayCheckVersion?.setonCheckGooglePlayVersion(object : OnCheckGooglePlayVersion {
            override fun onCheckVersion(isForce: Boolean) {
                if (!isForce) {
                    mainActivityViewModel.checkConsentVersionOfPDPA()
                }
            }

            fun forceFinishApp() {
                finish()
            }
        })
        // Posted to the main looper, so checkVersion runs after onCreate has returned rather than
        // during it.
        Handler(Looper.getMainLooper()).post(Runnable {
            googlePlayCheckVersion?.checkVersion(this@MainActivity)
        })
        if (AppConfig.getInstance().userInfoModel != null) {
            sendStackedTuntapCountToServer(AppConfig.getInstance().userInfoModel)
        }
        callServiceCategoryList()
        checkUploadLocalReadHistory()
        updateProfile()
    }

    internal fun setupNavigateToPrivacyPolicyPDPA() {
        mainActivityViewModel.navigateToPrivacyPolicyPDPA.observe(this, EventObserver {
            startActivity(Intent(this, PrivacyPolicyPDPAActivity::class.java).apply {
                putExtra("com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION", it)
            })
        })
    }

    /**
     * Skipped for a logged-out user or when there is no local history. APPEND queues each upload
     * behind any pending one with the same unique name, so repeated launches run uploads in turn
     * instead of replacing each other.
     */
    private fun checkUploadLocalReadHistory() {
        if (UserStorage.getMelnevexIdOrNull() == null) return
        val historyChapterModels =
            MyHistoryChapterUtil.getInstance().getHistoryChapterModels(this)
        if (historyChapterModels.isNotEmpty()) {
            val myWorkRequestBuilder =
                OneTimeWorkRequest.Builder(UploadLocalReadHistoryWorker::class.java)
                    .addTag("upload_local_read_history")
                    .build()
            WorkManager.getInstance(this)
                .beginUniqueWork(
                    "UploadLocalReadHistoryWorker",
                    ExistingWorkPolicy.APPEND,
                    myWorkRequestBuilder
                )
                .enqueue()

        }
    }

    /**
     * Errors are ignored, leaving the category list previously saved in SharePrefUtil as it was.
     * doOnSubscribe adds the subscription to compositeDisposable, so onDestroy cancels it.
     */
    fun callServiceCategoryList() {
        CatalogV2API.getApiService().getCategoryList()
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryMain>() {
                override fun onError(errorInfo: ErrorInfo) = Unit
                override fun onComplete(result: CoreCategoryMain) {
                    SharePrefUtil.setCategoryList(this@MainActivity, result)
                }
            })
    }

    /**
     * The default_config_remote defaults apply until fetchAndActivate succeeds. The performance
     * flag is set only on success, so a failed fetch leaves Performance Monitoring as it was.
     */
    private fun initFirebaseAppPerformance() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig?.let {
            it.setDefaultsAsync(R.xml.default_config_remote)
            it.fetchAndActivate()?.addOnCompleteListener(
                this,
                OnCompleteListener {
                    if (it.isSuccessful) {
                        setFirebaseAppPerformance()
                    }
                }
            )
        }
    }

    private fun setFirebaseAppPerformance() {
        // Yields false when the key is false or remoteConfig is null.
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled =
            remoteConfig?.getBoolean("enable_firebase_app_performance") == true
    }

    /**
     * Any result other than RESULT_OK from the lock screen finishes this activity, and that result
     * is not passed on. Other results go to super and then explicitly to NavHomeFragment, when
     * that is the fragment in the container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_LOCK_SCREEN) {
            if (resultCode != RESULT_OK) {
                finish()
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        val homeFragment = supportFragmentManager.findFragmentById(com.melnevex.shared.models.R.id.container)
        if (homeFragment is NavHomeFragment) {
            homeFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Drops 403 errors and any message containing "token" in any case, such as "Invalid Token".
     * Every other error is shown as a short toast.
     */
    private fun showErrorMessage(errorInfo: ErrorInfo) {
        if (errorInfo.code == 403) {
            return
        }
        val errorMessage = errorInfo.errorMessage
        val currentLocate = Locale.getDefault()
        val word: String = errorMessage.lowercase(currentLocate)
        if (word.contains("token")) {
            return
        }
        Toast
            .makeText(this, errorInfo.errorMessage, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Shows the maintenance sheet at most once per foreground session. The flag is set before the
     * request, so even a failed request counts as shown, and onStateChanged clears it when the
     * process stops.
     */
    private fun showMainteniance() {
        if (!UserPref.isMaintainAlreadyShown(this@MainActivity)) {
            UserPref.setIsMaintainAlreadyShown(this@MainActivity)
            CatalogV2API.getApiService().getMaintenance()
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<MaintenanceInfo>>() {
                    override fun onError(errorInfo: ErrorInfo) = Unit
                    override fun onComplete(result: ApiResult<MaintenanceInfo>) {
                        alertMaintenance(result.data)
                    }
                })
        }
    }

    private fun alertMaintenance(maintenanceInfo: MaintenanceInfo?) {
        // Returns without a dialog when the response has no data.
        val dialog = MaintainanceBottomSheetDialogFragment.newInstance(maintenanceInfo ?: return)
        dialog.setListener(MaintenanceAlertListener(dialog))
        dialog.show(supportFragmentManager, "MaintenanceDialog")
    }

    /**
     * ON_STOP here comes from the process lifecycle, meaning the app went to the background.
     * Clearing the flag lets the maintenance notice show on the next return.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> Unit
            Lifecycle.Event.ON_STOP -> UserPref.setIsMaintainAlreadyShown(this@MainActivity, false)
            else -> Unit
        }
    }

    internal fun introNewFeature() {
        val introFeatureBottomSheet: IntroFeatureBottomSheet = IntroFeatureBottomSheet.newInstance()
        // IntroFeatureListener receives both the sheet and this activity.
        introFeatureBottomSheet.setListener(IntroFeatureListener(introFeatureBottomSheet, this))
        introFeatureBottomSheet.show(supportFragmentManager, "IntroFeatureBottomSheet")
    }

    /**
     * Checks maintenance first. It then shows the intro sheet if it has not been shown. Otherwise,
     * for an authorised user who has already set notifications, it installs the PDPA navigation
     * observer and calls onNotiDismiss(true).
     */
    private fun checkIntroFeature() {
        showMainteniance()
        if (!UserPref.isIntroFeaturesAlreadyShow(this@MainActivity)) {
            introNewFeature()
        } else {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            val hasAuthorize = userInfoModel?.authorizeModel != null
            if (hasAuthorize && mainActivityViewModel.notificationRepository.haveSetTheNotificationBefore()) {
                setupNavigateToPrivacyPolicyPDPA()
                mainActivityViewModel.onNotiDismiss(true)
            }
        }
    }

    /**
     * Registered in a property initializer so it exists before the activity is STARTED, as
     * registerForActivityResult requires. The granted flag is ignored.
     */
    private val notificationPermission: ActivityResultLauncher<String> = registerForActivityResult((ActivityResultContracts.RequestPermission())
    ) { isGranted -> }
}
