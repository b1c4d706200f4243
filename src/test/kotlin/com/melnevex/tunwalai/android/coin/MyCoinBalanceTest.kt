/*
 * Signs in user 700123 and opens the menu. The test checks that the coin entry and the key entry
 * each open the top-up sheet on their own page, then walks from the sheet's wheel row through the
 * wheel and my-coins screens to the coin history. Each later screen is built from the intent the
 * one before recorded. sheet() is read again at each check, since it is null whenever the dialog
 * is not showing. The companion serves a temporary copy of the stub data, with this user's
 * balance, coin history and wheel items written in before the server starts.
 */
package com.melnevex.tunwalai.android.coin

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.HistoryTransactionActivity
import com.melnevex.tunwalai.android.activity.MyCoinActivity
import com.melnevex.tunwalai.android.activity.WheelActivity
import com.melnevex.tunwalai.android.utils.WheelDataUtil
import org.robolectric.Shadows.shadowOf
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.WalletContainerView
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

/** Job 44: a signed-in user scrolls the menu to the coin entry, taps it and sees the balance the backend holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCoinBalanceTest {

    /**
     * Clears the global Koin context after each test, so the next test starts without it.
     */
    @After
    fun tearDown() = stopKoin()

    /** Scrolls the menu to [view] as a reader's swipe would, then taps it once it shows whole on screen. */
    private fun MenuListActivity.scrollAndTap(view: View) {
        // Scrolls the menu's scroll view by the view's top offset before any visibility check.
        findViewById<NestedScrollView>(R.id.nested_scroll_view)!!.scrollTo(0, view.top)
        val shown = Rect()
        // The wait ends only when the view is measured, its whole height is visible and its
        // visible bottom lies at or above y 891.
        assertTrue("${resources.getResourceEntryName(view.id)} on screen, was $shown of ${view.width}x${view.height}",
            waitFor { view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.bottom <= 891 })
        // Clicked only after the wait above holds, so an entry that never shows whole fails
        // instead of being clicked.
        view.performClick()
    }

    /**
     * The decor view of the TopUpStoreBottomSheet's dialog, or null while that fragment or its
     * dialog is missing or the dialog is not showing.
     */
    private fun MenuListActivity.sheet(): View? =
        (supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView

    @Test
    fun menuCoinEntryShowsBalanceServedForSignedInUser() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Stored as the e-mail sign-in stores it (SignInWithEmailPasswordUseCase → UserInfoStorage).
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        // Stored before the menu is built, so the menu finds this signed-in user when it loads.
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        val coinEntry = menu.findViewById<WalletContainerView>(R.id.walletCoin)!!
        // totalCoin 1250 in the written balance file shows as "1,250", with a thousands separator.
        assertTrue("menu coin entry shows the balance, was ${coinEntry.title}", waitFor { coinEntry.title == "1,250" })
        menu.scrollAndTap(coinEntry)
        ScreenPng.write(menu.window.decorView, "menu-list-wallets")
        // 2 rows × 2 icons gives 4 checks, each that the icon shows and has a size.
        for (row in listOf(R.id.walletCoin, R.id.walletKey)) for (icon in listOf(R.id.imageView1, R.id.imageViewAdd)) {
            val v = menu.findViewById<View>(row)!!.findViewById<View>(icon)!!
            assertTrue("wallet icon measures, was ${v.width}x${v.height}", v.isShown && v.width > 0 && v.height > 0)
        }

        // The top-up sheet opens on its coin page, headed by the same balance.
        assertTrue("top-up sheet open", waitFor { menu.sheet() != null })
        // Looked up again on each call, since the sheet's view is absent until the sheet opens.
        val coin = { menu.sheet()?.findViewById<TextView>(R.id.textView_coin) }
        // The amount comes only from the backend's answer, never from the app itself.
        assertTrue("balance shown, was ${coin()?.text}", waitFor { coin()?.text.toString() == "1,250 เหรียญ" && coin()!!.isShown })
        val coinIcon = menu.sheet()!!.findViewById<View>(R.id.img_coin)!!
        assertTrue("coin page icon measures", coinIcon.isShown && coinIcon.width > 0 && coinIcon.height > 0)
        ScreenPng.write(menu.sheet()!!, "top-up-coin")
        // first throws if no request to the coins path was recorded.
        val request = BackendStandIn.requests().first { it.path.endsWith("/account/coins") }
        assertEquals("GET", request.method)
        // The request must name this signed-in user's id in its path.
        assertTrue(request.path, request.path.contains("/user/700123/"))

        // The key entry next to it opens the same sheet on its key page.
        (menu.supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") as DialogFragment).dismiss()
        // Waiting until the sheet is gone makes sure the key tap opens a new sheet instead of
        // finding the old one.
        assertTrue("sheet closed", waitFor { menu.sheet() == null })
        menu.scrollAndTap(menu.findViewById(R.id.walletKey)!!)
        assertTrue("key page open", waitFor { menu.sheet() != null })
        val tabs = menu.sheet()!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!
        // Position 1, the second tab, is the key page.
        assertTrue("key tab selected", waitFor { tabs.selectedTabPosition == 1 })

        // The key page's wheel row opens the wheel, whose VIP row opens my coins; its history icon opens the coin history.
        assertTrue("wheel quota known", waitFor { WheelDataUtil.getInstance().getHasQuota() })
        tapShown(menu.sheet()!!.findViewById(R.id.cl_wheel)!!)
        // The wheel, my-coins and history screens are each built from the intent their predecessor
        // recorded, so the chain follows the taps made.
        val wheel = Robolectric.buildActivity(WheelActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        tapShown(wheel.findViewById(R.id.layout_vip_get_more)!!)
        val myCoin = Robolectric.buildActivity(MyCoinActivity::class.java, shadowOf(wheel).nextStartedActivity).setup().get()
        assertEquals("ยอดเหรียญ", myCoin.findViewById<TextView>(R.id.text_view_toolbar_title)!!.text.toString())
        val bigCoin = myCoin.findViewById<View>(R.id.img_big_coin)!!
        assertTrue("big coin shows", bigCoin.width > 0 && bigCoin.height > 0)
        tapShown(myCoin.findViewById(R.id.ic_history)!!)
        val history = Robolectric.buildActivity(HistoryTransactionActivity::class.java, shadowOf(myCoin).nextStartedActivity).setup().get()
        val list = history.findViewById<View>(R.id.recycle_view_my_coin)!!
        // The entry looked for is the description of the single transaction in the coins file.
        assertTrue("history entry shown", waitFor { texts(list).contains("ซื้อตอนที่ 3 ดาบแห่งสายลม") })
        ScreenPng.write(history.window.decorView, "coin-history")
        // The list starts under the coin bar, and the arrows and the balance above stay clear of it.
        val top = { id: Int -> IntArray(2).also { history.findViewById<View>(id)!!.getLocationOnScreen(it) }[1] }
        val bottom = { id: Int -> top(id) + history.findViewById<View>(id)!!.height }
        // The list's top must lie at or below the coin bar's bottom.
        assertTrue("list under the coin bar", top(R.id.recycle_view_my_coin) >= bottom(R.id.layoutCoinButtomBar))
        // The back arrow, the close icon and the balance must each end at or above the list's top.
        for (id in listOf(R.id.image_view_back, R.id.img_close_this_page, R.id.txt_coin)) assertTrue(bottom(id) <= top(R.id.recycle_view_my_coin))
    }

    companion object {
        /**
         * One temporary directory per class, filled in startBackend and removed in stopBackend.
         */
        private val data: File = Files.createTempDirectory("coin-balance-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The stub data is copied first, so the files written below only add or replace this
            // user's answers in the copy.
            File("stubs/backend/data").copyRecursively(data)
            // The wallet the menu reads holds the same coins as the account's coin answer.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/700123/account/balance.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"totalCoin":1250,"keyInfo":{"remain":3,"isKeyFull":false,"timeToGetKey":3600,"endTimeToGetKey":0}}}""")
            // A spin left, so the key page's wheel row opens the wheel; one coin entry for the history.
            File(data, "reader-access.example/POST/app/TUNWALAI_222/user/700123/circle/items.json").apply { parentFile!!.mkdirs() }
                .writeText(File(data, "reader-access.example/POST/app/TUNWALAI_222/user/500155/circle/items.json").readText())
            // Written into the directory the balance file's mkdirs created; its currentBalance
            // matches totalCoin, so the menu and the sheet both show 1,250.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/700123/account/coins.json").writeText(
                """{"apiVersion":"1","data":{"currentBalance":1250,"transactionHistorys":[{"amount":30,"kind":2,"paymentAppCode":"TUNWALAI_222","productCode":"","transactionDate":"2026-12-03T10:00:00","displayDate":"3 ธ.ค. 2569","transactionId":"T700123","status":"Success","description":"ซื้อตอนที่ 3 ดาบแห่งสายลม"}]}}"""
            )
            // Started only after every file is in place.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
            // Deleted only after the server stops, since the server answers from this directory.
            data.deleteRecursively()
        }
    }
}
