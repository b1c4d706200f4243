/*
 * Tests buying coins through Google Play and claiming them at the backend, using PlayStoreBilling
 * for the Play side and BackendStandIn for the backend. signIn clears the request log, creates the
 * library providers, saves the user and installs a synchronous WorkManager, so a queued
 * ClaimInAppWorker runs at once. The companion writes one Google Play channel for any user id and
 * a two-item Play price list. Each test writes its own claim and balance replies under its own
 * user id, so no test's files affect another's. Assertions read the claim requests for that id,
 * their statuses and what PlayStoreBilling records as bought or consumed.
 */
package com.melnevex.tunwalai.android.payment

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import backend.BackendStandIn
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseActivity
import com.melnevex.tunwalai.android.fragment.GooglePlayCoinFragment
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.login.SignInWithEmailTest
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

/**
 * Job 45 and the claim of pending purchases: coins bought on Google Play are claimed at the backend
 * (GooglePlayStoreAPI), consumed on Play, and the balance the backend then holds is shown. The test
 * plays Google Play ([PlayStoreBilling]); without it nothing is bought, and the backend stand-in refuses
 * a claim it was not told is paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GooglePlayCoinClaimTest {

    /**
     * Stopping Koin after each test ensures no Koin context, such as the one holding
     * BillingClientManager, is still around when the next test starts.
     */
    @After
    fun tearDown() = stopKoin()

    private fun signIn(id: String) {
        // The recorded requests are cleared first, so claims(id) and the pricelist checks see only
        // this test's traffic.
        BackendStandIn.clear()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // facebook-core's provider, merged into the app on a device: the claim worker logs the purchase.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Unlike the other payment tests, this user is only marked not banned and is not marked
        // activated.
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel(id, "test-access")).apply { setIsNotBan(true) })
        // Robolectric runs no job scheduler: WorkManager's test driver runs the enqueued claim at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    private fun purchase(id: String, sku: String) = Purchase(
        """{"orderId":"GPA.3345-$id","productId":"$sku","purchaseTime":1765700000000,"purchaseState":0,"purchaseToken":"play-token-$id"}""",
        "signature-$id",
    )

    /**
     * Fragments are collected depth first, each parent before its child fragments, so a dialog
     * fragment nested in a sheet is also found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Returns the first fragment of type T in that depth-first order, or null if there is none.
     */
    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = fragments(fm).firstNotNullOfOrNull { it as? T }

    /**
     * The claim requests for one user, kept in the order BackendStandIn recorded them, so their
     * statuses can be compared as a sequence.
     */
    private fun claims(id: String) = BackendStandIn.requests().filter { it.path == "/app/TUNWALAI_222/user/$id/inapp/claim" }

    @Test
    fun withoutPlayNothingIsOfferedOrCredited() {
        signIn("500099")
        val app = RuntimeEnvironment.getApplication()
        // No Google Play: its page on the top-up screen stays without prices and never asks for them.
        val screen = Robolectric.buildActivity(PaymentActivityV2::class.java).setup().get()
        var page: GooglePlayCoinFragment? = null
        // Only top-level fragments are searched, and the page must reach the resumed state before
        // it is used.
        assertTrue("Google Play page", waitFor { page = screen.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? GooglePlayCoinFragment }; page?.isResumed == true })
        // The channel tab shows the channel's title, and the page's history link opens the purchase history.
        val tabs = screen.findViewById<RecyclerView>(R.id.recycler_view_topup_type)!!
        // Exactly one tab is expected because the shared payment.json lists a single channel.
        assertTrue("channel tab laid out", waitFor { tabs.childCount == 1 && tabs.height > 0 && tabs.getChildAt(0).height > 0 })
        assertTrue(texts(tabs).toString(), texts(tabs).contains("Google Play"))
        val history = page!!.requireView().findViewById<TextView>(R.id.textView_history)!!
        assertTrue("history link laid out", waitFor { history.width > 0 && history.height > 0 })
        ScreenPng.write(screen.window.decorView, "payment")
        history.performClick()
        // generateSequence keeps taking started activities until it gets null, so every intent the
        // click started is checked, not just the first.
        val opened = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), PurchaseHistoryActivity::class.java.name in opened)

        // A purchase handed to the claim worker (as GooglePlayCoinFragment's enqueuePurchase does) is refused.
        val worker = TestListenableWorkerBuilder<ClaimInAppWorker>(app)
            .setInputData(workDataOf("KEY_PURCHASE_JSON" to Gson().toJson(purchase("500099", "coin_350"))))
            .build()
        // The backend was never told this purchase was paid, so the claim is refused and the
        // worker returns failure.
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
        // The status broadcasts are read in the order they were sent.
        val statuses = shadowOf(app).broadcastIntents
            .filter { it.action == ClaimInAppWorker.ACTION_PURCHASE_STATUS }
            .map { it.getSerializableExtra(ClaimInAppWorker.EXTRA_PURCHASE_STATUS) }
        assertEquals(listOf(InAppStatus.Loading, InAppStatus.Failed), statuses)
        // Exactly one claim was made, and it was answered with 402.
        assertEquals(listOf(402), claims("500099").map { it.status })
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue("no purchase-success notice", shadowOf(notifications).allNotifications.isEmpty())
        assertEquals(0, page!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount)
        assertTrue(BackendStandIn.requests().none { it.path.endsWith("/pricelist/playstore") })
    }

    @Test
    fun channelWithoutColourIsListed() {
        signIn("500177")
        // A file just for user 500177 gives the same channel without hexColor, so this test sees a
        // colourless channel.
        put(
            "user.api.example/GET/app/TUNWALAI_222/user/500177/payment.json",
            """{"apiVersion":"1","data":{"items":[{"appCode":"TUNWALAI_222","title":"Google Play","method":"inapp","type":"playstore","vipScale":1.5}]}}""",
        )
        // A VIP channel the backend sends without a colour is listed, selected, on the top-up screen.
        val screen = Robolectric.buildActivity(PaymentActivityV2::class.java).setup().get()
        val tabs = screen.findViewById<RecyclerView>(R.id.recycler_view_topup_type)!!
        // The tab must be listed and show its title even though no colour was sent.
        assertTrue("channel tab listed", waitFor { tabs.childCount == 1 && texts(tabs).contains("Google Play") })
    }

    @Test
    fun closedTopUpScreenLeavesNoCoinListener() {
        signIn("500178")
        // The private listener list is read through reflection once; the later size checks see
        // changes only while KeyUIUpdater keeps changing this same list object.
        val listeners = KeyUIUpdater::class.java.getDeclaredField("mListTrickListener").apply { isAccessible = true }.get(KeyUIUpdater.getINSTANCE()) as List<*>
        val before = listeners.size
        // The top-up screen is opened and closed again; the shared key updater keeps none of its listeners.
        val screen = Robolectric.buildActivity(PaymentActivityV2::class.java).setup()
        // Setting up the top-up screen must add at least one listener.
        assertTrue("coin listener added", listeners.size > before)
        // Running the activity through pause, stop and destroy must remove every listener it
        // added.
        screen.pause().stop().destroy()
        assertEquals(before, listeners.size)
    }

    @Test
    fun playPurchaseIsClaimedConsumedAndBalanceShown() {
        signIn("500145")
        // PlayStoreBilling gets the two product JSONs in SKUS and is installed for the app;
        // buyRequests, owned and consumed are read from it later.
        val play = PlayStoreBilling(SKUS).install(RuntimeEnvironment.getApplication())
        put("topup-store.example/POST/app/TUNWALAI_222/user/500145/inapp/claim.json", """{"apiVersion":"1","data":{"receivedAmount":350}}""")
        put("user.api.example/GET/app/TUNWALAI_222/user/500145/account/coins.json", """{"apiVersion":"1","data":{"currentBalance":1250}}""")

        // From home, the reward bar's coin tile opens the top-up sheet on its coin page; its Google Play page lists the prices.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        assertTrue("reward bar shown", waitFor { main.findViewById<View>(R.id.cl_coin)?.isShown == true })
        tapShown(main.findViewById(R.id.cl_coin)!!)
        // Both lambdas query the fragments again on every call, because the sheet and its pages
        // are added only after the tap and may be rebuilt.
        val sheet = { find<TopUpStoreBottomSheet>(main.supportFragmentManager)?.dialog?.window?.decorView }
        val rows = { find<GooglePlayCoinFragment>(main.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Coin totals 350 and 1100 appear with a thousands separator, and the prices 35 and 110
        // come from the Play price list in the companion.
        assertTrue("prices listed", waitFor { rows()?.let { texts(it).containsAll(listOf("350", "35 บาท", "1,100", "110 บาท")) } == true })
        assertTrue(BackendStandIn.requests().any { it.path == "/api/app/TUNWALAI_222/purchase/inapp/pricelist/playstore" })
        // Each price row stands whole on the screen, not clipped by the list.
        val screenHeight = main.resources.displayMetrics.heightPixels
        // One Rect is reused for every row on every polling pass.
        val shown = Rect()
        assertTrue("rows whole on screen", waitFor {
            val list = rows()!!
            // A row counts as whole only if its visible height equals its full height and its
            // bottom is within the display; a row 180 px tall with only 120 px visible fails, and
            // the loop retries.
            list.childCount == 2 && (0 until list.childCount).map { list.getChildAt(it) }.all { row ->
                row.height > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.height && shown.bottom <= screenHeight
            }
        })
        ScreenPng.write(sheet()!!, "top-up-google-play")

        // The user taps the 350-coin price: Play's purchase screen is asked for it, then Play hands the paid purchase to the app.
        val row = rows()!!.getChildAt(0)
        // The first row must be the 350-coin package, the first item in the price list.
        assertTrue(texts(row).toString(), texts(row).contains("350"))
        tapShown(row)
        // Play must be asked to buy exactly one product, coin_350.
        assertTrue("Play asked to buy, was ${play.buyRequests}", waitFor { play.buyRequests == listOf("coin_350") })
        val bought = purchase("500145", "coin_350")
        // The purchase is added to owned before it is delivered, so any later query of owned
        // purchases also returns it.
        play.owned += bought
        // BillingClientManager is taken from Koin and given the paid purchase through
        // onPurchasesUpdated, as Play's listener callback would give it.
        GlobalContext.get().get<BillingClientManager>().onPurchasesUpdated(OK, mutableListOf(bought))

        // The sheet tells the coins came in, once claimed at the backend and consumed on Play.
        val notice = { fragments(main.supportFragmentManager).firstOrNull { it.tag == "DetailBottomSheetDialogFragment" }?.let { it as DialogFragment }?.dialog?.window?.decorView }
        assertTrue("success notice shown", waitFor { notice()?.let { texts(it).containsAll(listOf("เติมเหรียญสำเร็จ", "ได้รับ 350 เหรียญเข้าบัญชีของคุณแล้ว")) } == true })
        // single also checks that exactly one claim was sent for this purchase.
        assertTrue(claims("500145").single().body.contains("play-token-500145"))
        // The purchase is consumed exactly once, with its token.
        assertEquals(listOf("play-token-500145"), play.consumed)
    }

    @Test
    fun pendingPurchaseIsListedAndClaimed() {
        signIn("600152")
        val app = RuntimeEnvironment.getApplication()
        val play = PlayStoreBilling(SKUS).install(app)
        // The purchase is owned before any screen opens, so it is pending when the screens first
        // query Play.
        play.owned += purchase("600152", "coin_1100")
        // Checks that all work under the unique name ClaimInAppWorker has finished; an empty list
        // also passes, so it is used together with a claim count.
        val claimWork = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("ClaimInAppWorker").get().all { it.state.isFinished } }

        // Each screen's own claim of owned purchases is refused: the backend has no payment for it yet.
        val screen = Robolectric.buildActivity(PaymentActivityV2::class.java).setup().get()
        // Opening the top-up screen makes one claim, which is refused while the backend has no
        // payment for it.
        assertTrue("first claim refused", waitFor { claims("600152").size == 1 && claimWork() })
        val claimLink = screen.findViewById<View>(R.id.layout_claim_purchase)!!
        assertTrue("claim link laid out", waitFor { claimLink.width > 0 && claimLink.height > 0 })
        claimLink.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ClaimPurchaseActivity::class.java.name, intent.component?.className)
        val claimScreen = Robolectric.buildActivity(ClaimPurchaseActivity::class.java, intent).setup().get()
        val rows = claimScreen.findViewById<RecyclerView>(R.id.recycler_view_purchase)!!
        // The claim screen lists the order id and the Play price from SKUS, and its own claim is a
        // second one, also refused.
        assertTrue("purchase listed", waitFor { texts(rows).containsAll(listOf("GPA.3345-600152", "฿110.00")) && claims("600152").size == 2 && claimWork() })

        // The backend now holds the payment; the user claims the listed purchase.
        put("topup-store.example/POST/app/TUNWALAI_222/user/600152/inapp/claim.json", """{"apiVersion":"1","data":{"receivedAmount":1100}}""")
        put("user.api.example/GET/app/TUNWALAI_222/user/600152/account/coins.json", """{"apiVersion":"1","data":{"currentBalance":2350}}""")
        rows.getChildAt(0).findViewById<View>(R.id.btn_request_claim)!!.performClick()

        val coin = claimScreen.findViewById<TextView>(R.id.text_view_my_coin)!!
        // The claimed row leaves the list, and the balance shows currentBalance 2350 with a
        // separator.
        assertTrue("claimed, balance ${coin.text}", waitFor { rows.adapter!!.itemCount == 0 && coin.text.toString() == "2,350" })
        // The two refusals come before the single successful claim.
        assertEquals(listOf(402, 402, 200), claims("600152").map { it.status })
        // The purchase is consumed only after the successful claim, and only once.
        assertEquals(listOf("play-token-600152"), play.consumed)
    }

    companion object {
        private val OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        /**
         * The price micros are millionths of the currency unit, so 35000000 is ฿35.00 and
         * 110000000 is ฿110.00.
         */
        private val SKUS = listOf(
            """{"productId":"coin_350","type":"inapp","title":"350 Coins","price":"฿35.00","price_amount_micros":35000000,"price_currency_code":"THB"}""",
            """{"productId":"coin_1100","type":"inapp","title":"1,100 Coins","price":"฿110.00","price_amount_micros":110000000,"price_currency_code":"THB"}""",
        )
        private val data: File = Files.createTempDirectory("play-coin-data").toFile()

        private fun put(path: String, json: String) = File(data, path).apply { parentFile!!.mkdirs() }.writeText(json)

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            File("stubs/backend/data").copyRecursively(data)
            // The {userId} name is used for any signed-in user; the 500177 test writes a file for
            // its own id.
            put(
                "user.api.example/GET/app/TUNWALAI_222/user/{userId}/payment.json",
                """{"apiVersion":"1","data":{"items":[{"appCode":"TUNWALAI_222","title":"Google Play","method":"inapp","type":"playstore","hexColor":"#FFD54F","vipScale":1.5}]}}""",
            )
            // purchaseCode links each price item to a Play productId in SKUS.
            put(
                "catalog-v2.example/GET/api/app/TUNWALAI_222/purchase/inapp/pricelist/playstore.json",
                """{"apiVersion":"1","data":{"items":[{"price":35,"totalCoin":350,"purchaseCode":"coin_350"},{"price":110,"totalCoin":1100,"purchaseCode":"coin_1100"}]}}""",
            )
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
            data.deleteRecursively()
        }
    }
}
