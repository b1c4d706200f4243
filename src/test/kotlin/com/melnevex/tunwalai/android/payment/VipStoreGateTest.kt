/*
 * Tests the VIP tab of the top-up store in three cases. With no PlayStoreBilling installed, the
 * tab shows "-" and no rows, and makes no VIP price-list or submit calls. With it installed, the
 * rows come from the backend price list, and tapping the first price button sends vip_30d to Play
 * and starts the Billing library's proxy activity. The third test reaches the same tiers through
 * the menu's VIP tile and TopUpStoreBottomSheet, checks that pages and buttons have real size,
 * then switches to the coin page. Before the class runs, the shared stub data is copied to a temp
 * directory and two extra files are added for user 500149.
 */
package com.melnevex.tunwalai.android.payment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.material.tabs.TabLayout
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dialog.TopUpStoreActivity
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.fragment.TopUpStoreCoinFragment
import com.melnevex.tunwalai.android.login.SignInWithEmailTest
import com.melnevex.tunwalai.android.fragment.TopUpStoreVipFragment
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

/**
 * Job 49: a signed-in non-VIP user opens the VIP tab of the top-up store. Without Google Play (the test
 * plays it with [PlayStoreBilling]) the store never opens, so no VIP package can be bought and the
 * user stays non-VIP; with it, the tab lists the backend's VIP tiers and hands the chosen one to Play.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipStoreGateTest {

    /**
     * Stops Koin, so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun vipStoreOffersNothingWithoutBilling() {
        // openStore signs in, which clears the backend request log, so the assertions below see
        // only this test's calls.
        val store = openStore()
        val vip = openVipTab(store)
        val status = vip.requireView().findViewById<TextView>(R.id.textView_vip)!!
        // Waits for the status label to read "-", the non-VIP text for this user.
        assertTrue("status shown", waitFor { status.text.toString() == "-" })
        // Give the store every chance to answer; the stand-in stays closed, so nothing is offered.
        waitFor { false }
        // The adapter may never be set, so a null adapter counts as zero rows.
        val tiers = vip.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(0, tiers.adapter?.itemCount ?: 0)
        assertEquals("-", status.text.toString())
        // Checks that neither the price list nor a VIP submit was requested.
        assertTrue(BackendStandIn.requests().none { it.path.contains("/vip/submit") || it.path.endsWith("/vipbaht/pricelist") })
    }

    @Test
    fun vipTiersListedAndChosenOneHandedToPlay() {
        // Installed before the store opens, so the billing client binds to this binder; without it
        // the first test's empty store results.
        val play = PlayStoreBilling(
            listOf(
                """{"productId":"vip_30d","type":"inapp","title":"VIP 30","price":"฿99.00","price_amount_micros":99000000,"price_currency_code":"THB"}""",
                """{"productId":"vip_90d","type":"inapp","title":"VIP 90","price":"฿249.00","price_amount_micros":249000000,"price_currency_code":"THB"}""",
            )
        ).install(RuntimeEnvironment.getApplication())
        val store = openStore()
        val tiers = openVipTab(store).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // The row texts come from the class's price-list titles and baht amounts, not from Play's
        // title and price strings.
        assertTrue("tiers listed", waitFor { texts(tiers).containsAll(listOf("VIP 30 วัน", "99 บาท", "VIP 90 วัน", "249 บาท")) })
        // Exactly one row per price-list item.
        assertEquals(2, tiers.adapter!!.itemCount)
        // The price list must have been fetched at the path whose stub startBackend wrote.
        assertTrue(BackendStandIn.requests().any { it.path == "/app/TUNWALAI_222/user/500149/topup/vipbaht/pricelist" })
        // Row 0 is the vip_30d tier, the first item in the price list.
        val buy = tiers.getChildAt(0).findViewById<View>(R.id.button_price)!!
        assertTrue("purchase open", buy.isEnabled)
        buy.performClick()

        // The list comparison requires exactly one buy request, and it must be for vip_30d.
        assertTrue("Play asked", waitFor { play.buyRequests == listOf("vip_30d") })
        // nextStartedActivity takes the launched intent off the shadow's queue, here the one for
        // ProxyBillingActivity.
        assertEquals(ProxyBillingActivity::class.java.name, shadowOf(store).nextStartedActivity?.component?.className)
    }

    @Test
    fun vipTiersFillTheTopUpSheetOpenedFromTheMenu() {
        val play = PlayStoreBilling(
            listOf(
                """{"productId":"vip_30d","type":"inapp","title":"VIP 30","price":"฿99.00","price_amount_micros":99000000,"price_currency_code":"THB"}""",
                """{"productId":"vip_90d","type":"inapp","title":"VIP 90","price":"฿249.00","price_amount_micros":249000000,"price_currency_code":"THB"}""",
            )
        ).install(RuntimeEnvironment.getApplication())
        // The user must be saved before MenuListActivity is built.
        signIn()
        // The signed-in menu's VIP tile opens the top-up sheet on its VIP page.
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        val tile = menu.findViewById<View>(R.id.walletVip)!!
        // The reader scrolls the menu down to the tile, which then shows whole on screen.
        menu.findViewById<androidx.core.widget.NestedScrollView>(R.id.nested_scroll_view)!!.scrollTo(0, tile.top)
        val shown = android.graphics.Rect()
        // Requires the whole tile height to be visible and its bottom to be no lower than 891 px
        // before it is tapped.
        assertTrue("VIP tile on screen", waitFor { tile.width > 0 && tile.height > 0 && tile.getGlobalVisibleRect(shown) && shown.height() == tile.height && shown.bottom <= 891 })
        tile.performClick()
        var sheet: TopUpStoreBottomSheet? = null
        // The lambda assigns sheet as a side effect, found by its fragment tag, and passes only
        // once its dialog is showing.
        assertTrue("sheet open", waitFor { sheet = menu.supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") as? TopUpStoreBottomSheet; sheet?.dialog?.isShowing == true })
        var vip: TopUpStoreVipFragment? = null
        // Searches the sheet's nested fragments; isResumed shows the VIP page is the current one.
        assertTrue("VIP page open", waitFor { vip = find(sheet!!.childFragmentManager); vip?.isResumed == true })
        val tiers = vip!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The failure message reports rows, size and texts, so a layout problem can be told from
        // missing data.
        assertTrue("tiers listed: ${tiers.adapter?.itemCount} rows, ${tiers.width}x${tiers.height} px, ${texts(tiers)}",
            waitFor { texts(tiers).containsAll(listOf("VIP 30 วัน", "99 บาท")) })
        val buy = tiers.getChildAt(0).findViewById<View>(R.id.button_price)!!
        // The sheet's pages fill it, so the tier and its price button can be seen and tapped.
        val pager = sheet!!.requireView().findViewById<View>(R.id.view_pager)!!
        // Each of the page, first row and price button must have laid out with nonzero size.
        assertTrue("page ${pager.height} px, tier ${tiers.getChildAt(0).height} px, button ${buy.width}x${buy.height}",
            waitFor { pager.height > 0 && tiers.getChildAt(0).height > 0 && buy.width > 0 && buy.height > 0 })
        ScreenPng.write(sheet!!.dialog!!.window!!.decorView, "top_up_sheet_vip")
        buy.performClick()
        assertTrue("Play asked", waitFor { play.buyRequests == listOf("vip_30d") })

        // The coin page fills the sheet too.
        sheet!!.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        var coins: TopUpStoreCoinFragment? = null
        // The coin fragment is searched for through nested managers, and its view must be shown
        // with nonzero height.
        assertTrue("coin page shown", waitFor { coins = findCoins(sheet!!.childFragmentManager); coins?.view?.let { it.isShown && it.height > 0 } == true })
        // Its channel tiles show their names.
        val tiles = coins!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_topup_type)!!
        // Expects exactly one tile, named after the single channel in the payment.json written by
        // startBackend, and it must have size.
        assertTrue("channel named: ${texts(tiles)}", waitFor { texts(tiles) == listOf("Google Play") && tiles.getChildAt(0).let { it.width > 0 && it.height > 0 } })
        ScreenPng.write(sheet!!.dialog!!.window!!.decorView, "top_up_sheet_coin")
    }

    /**
     * Each entry path calls this, so every test starts with an empty request log, the providers
     * set up and user 500149 saved as active, not banned and not super VIP.
     */
    private fun signIn() {
        BackendStandIn.clear()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("500149", "test-access")).apply {
            setIsNotBan(true); setIsActivate(true); setVIPModel(VIPModel(isSuperVip = false))
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
    }

    /**
     * Signs in first, since the store reads the saved user when it is built.
     */
    private fun openStore(): TopUpStoreActivity {
        signIn()
        // As ActivityNavigate.onOpenPaymentTopUpStoreActivity opens the store.
        return Robolectric.buildActivity(TopUpStoreActivity::class.java).setup().get()
    }

    /**
     * Depth-first search through fragments and their child managers that returns the first coin
     * fragment found, or null if there is none.
     */
    private fun findCoins(fm: FragmentManager): TopUpStoreCoinFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? TopUpStoreCoinFragment ?: findCoins(f.childFragmentManager) }

    /**
     * Waits for all three tabs, then selects index 2, the third tab.
     */
    private fun openVipTab(store: TopUpStoreActivity): TopUpStoreVipFragment {
        assertTrue("tabs shown", waitFor { store.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 3 })
        store.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        var vip: TopUpStoreVipFragment? = null
        assertTrue("VIP store open", waitFor { vip = find(store.supportFragmentManager); vip?.isResumed == true })
        return vip!!
    }

    /**
     * Searches for the VIP fragment the same way findCoins searches for coins.
     */
    private fun find(fm: FragmentManager): TopUpStoreVipFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? TopUpStoreVipFragment ?: find(f.childFragmentManager) }

    companion object {
        /**
         * Created once per class, shared by all three tests, and deleted in stopBackend.
         */
        private val data: File = Files.createTempDirectory("vip-store-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Copies the shared stubs, so the files added below never change stubs/backend/data.
            File("stubs/backend/data").copyRecursively(data)
            // Both items' bundledProduct values match the product ids the tests give
            // PlayStoreBilling, so each tier has Play details.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/500149/topup/vipbaht/pricelist.json")
                .apply { parentFile!!.mkdirs() }
                .writeText(
                    """{"apiVersion":"1","data":{"items":[""" +
                        """{"id":1,"productCode":"VIP30","bundledProduct":"vip_30d","baht":99,"title":"VIP 30 วัน","imageUrl":""},""" +
                        """{"id":2,"productCode":"VIP90","bundledProduct":"vip_90d","baht":249,"title":"VIP 90 วัน","imageUrl":""}]}}"""
                )
            // Declares a single inapp channel of type playstore titled Google Play for user
            // 500149.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/500149/payment.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"items":[{"appCode":"TUNWALAI_222","title":"Google Play","method":"inapp","type":"playstore","vipScale":1}]}}"""
            )
            // Started once after the data is written, so every test sees the added files.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stops the backend before deleting the directory it serves from.
            BackendStandIn.stop()
            data.deleteRecursively()
        }
    }
}
