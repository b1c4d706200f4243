/*
 * Checks interstitial ads between chapters under Robolectric. unlockWithKey is the shared setup:
 * it saves a user with or without VIP and lets MainActivity load the app setting and ad
 * placements. It then opens the reader on a one-chapter paid story, unlocks that chapter with a
 * key and idles the looper. The two reader tests then read the per-user key counter in
 * SharedPreferences: the non-VIP reader's counter must fall to 0 after the ad shows and closes,
 * while the VIP reader's is never written and reads -1. A third test loads an AdMob interstitial
 * directly and expects its content callback set by the time onLoaded runs.
 */
package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.admobmediator.AdmobMediatorInterstitialBuilder
import com.melnevex.admobmediator.ObAdmobSdk
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/** Job 57: between chapters (a chapter unlocked with a key) a non-VIP reader gets the interstitial placement's ad, which shows and closes; a VIP reader gets none. */
@RunWith(RobolectricTestRunner::class)
class ChapterInterstitialAdsTest {

    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Flattens the fragment tree depth-first, each fragment followed by its children, so a sheet
     * held by a child fragment manager is still found.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Starts the app as [userId], opens the reader on the story's paid chapter and unlocks it with a key. */
    private fun unlockWithKey(userId: String, vip: VIPModel?) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel(userId, "test-access")).apply { setIsNotBan(true); setVIPModel(vip) })
        // The app starts as usual: MainActivity loads the app setting (ad every 3 keys) and the ad placements.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both values must be loaded before the reader opens: placement 12 is the group the ads
        // server is later asked about, and 3 is the key count per ad.
        assertTrue("ads set up", waitFor {
            PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(app) == 12 && AppSetting.instant.getUnlockChapterAdsStackCount(app) == 3
        })
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, model, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        val unlock = { all(reader.supportFragmentManager.fragments).filterIsInstance<UnlockChapterDialogFragment>().firstOrNull() }
        val price = { unlock()?.dialog?.findViewById<TextView>(R.id.text_view_unlock_coin)?.text?.toString() }
        // The price 25 is coinCost from STORY, so the sheet is showing the chapter being opened.
        assertTrue("unlock sheet shows the price", waitFor { price() == "25" })
        // unlockWithKey picks the key option and button_unlock confirms it; the request must name
        // chapter 300571.
        unlock()!!.dialog!!.findViewById<View>(R.id.unlockWithKey)!!.performClick()
        unlock()!!.dialog!!.findViewById<View>(R.id.button_unlock)!!.performClick()
        assertTrue("key purchase sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/$userId/purchasechapter/300571") } })
        // Twenty idles of 100 ms give two seconds of looper time for the purchase and any ad to
        // finish before the tests read results.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    }

    /** The reader's count of key uses since the last interstitial (absent: never counted). */
    private fun keyUses(userId: String) = app.getSharedPreferences(userId, Context.MODE_PRIVATE).getInt("key_stack_key_count", -1)

    @Test
    fun nonVipReaderGetsInterstitialBetweenChapters() {
        unlockWithKey("700571", null)
        // The placement's ad network comes from the ads server; its ad loads, shows and closes,
        // after which the reader's key count starts again.
        assertTrue(BackendStandIn.requests().any { it.path == "/api/groups/12/units" })
        // The wait passes only once the counter reads 0, the value it starts again from after the
        // ad closes.
        assertTrue("interstitial shown and closed", waitFor { keyUses("700571") == 0 })
    }

    @Test
    fun vipReaderGetsNoAd() {
        // vipUntil thirty days ahead keeps the VIP active for the whole test.
        unlockWithKey("700572", VIPModel(vipUntil = LocalDateTime.now().plusDays(30)))
        // -1 means no key count was ever written for this user.
        assertEquals(-1, keyUses("700572"))
    }

    @Test
    fun admobAdReadyToShowWhenLoaded() {
        // Set inside onLoaded, so it records what was attached at that moment and nothing later.
        var callbackOnLoaded: FullScreenContentCallback? = null
        ObAdmobSdk.INSTANCE.loadAdsIntersitital(app, "admob-unit", "700573", object : AdmobMediatorInterstitialBuilder.OnIntersititalListener {
            override fun onLoaded() {
                // A listener may show the ad right here; its close is reported through this callback.
                callbackOnLoaded = ObAdmobSdk.INSTANCE.mInterstitialAd?.fullScreenContentCallback
            }

            override fun onLoadfailed() {}
        })
        // Idling the main looper lets the load complete and call the listener before the
        // assertion.
        ShadowLooper.idleMainLooper()
        assertNotNull("close callback attached before onLoaded", callbackOnLoaded)
    }

    companion object {
        /**
         * isCoin and coinCost make the only chapter paid, which is what brings up the unlock
         * sheet.
         */
        private const val STORY = """{"id":"300057","subject":"ตอนมีโฆษณา","numChapter":1,"isNovel":true,
            "writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300571","name":"ตอนพิเศษ","contentType":"novel","isCoin":true,"coinCost":25}]}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
