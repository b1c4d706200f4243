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
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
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

    @After
    fun tearDown() = stopKoin()

    /** Scrolls the menu to [view] as a reader's swipe would, then taps it once it shows whole on screen. */
    private fun MenuListActivity.scrollAndTap(view: View) {
        findViewById<NestedScrollView>(R.id.nested_scroll_view)!!.scrollTo(0, view.top)
        val shown = Rect()
        assertTrue("${resources.getResourceEntryName(view.id)} on screen, was $shown of ${view.width}x${view.height}",
            waitFor { view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.bottom <= 891 })
        view.performClick()
    }

    private fun MenuListActivity.sheet(): View? =
        (supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView

    @Test
    fun menuCoinEntryShowsBalanceServedForSignedInUser() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Stored as the e-mail sign-in stores it (SignInWithEmailPasswordUseCase → UserInfoStorage).
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        val coinEntry = menu.findViewById<WalletContainerView>(R.id.walletCoin)!!
        assertTrue("menu coin entry shows the balance, was ${coinEntry.title}", waitFor { coinEntry.title == "1,250" })
        menu.scrollAndTap(coinEntry)
        ScreenPng.write(menu.window.decorView, "menu-list-wallets")
        for (row in listOf(R.id.walletCoin, R.id.walletKey)) for (icon in listOf(R.id.imageView1, R.id.imageViewAdd)) {
            val v = menu.findViewById<View>(row)!!.findViewById<View>(icon)!!
            assertTrue("wallet icon measures, was ${v.width}x${v.height}", v.isShown && v.width > 0 && v.height > 0)
        }

        // The top-up sheet opens on its coin page, headed by the same balance.
        assertTrue("top-up sheet open", waitFor { menu.sheet() != null })
        val coin = { menu.sheet()?.findViewById<TextView>(R.id.textView_coin) }
        // The amount comes only from the backend's answer, never from the app itself.
        assertTrue("balance shown, was ${coin()?.text}", waitFor { coin()?.text.toString() == "1,250 เหรียญ" && coin()!!.isShown })
        val coinIcon = menu.sheet()!!.findViewById<View>(R.id.img_coin)!!
        assertTrue("coin page icon measures", coinIcon.isShown && coinIcon.width > 0 && coinIcon.height > 0)
        ScreenPng.write(menu.sheet()!!, "top-up-coin")
        val request = BackendStandIn.requests().first { it.path.endsWith("/account/coins") }
        assertEquals("GET", request.method)
        assertTrue(request.path, request.path.contains("/user/700123/"))

        // The key entry next to it opens the same sheet on its key page.
        (menu.supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") as DialogFragment).dismiss()
        assertTrue("sheet closed", waitFor { menu.sheet() == null })
        menu.scrollAndTap(menu.findViewById(R.id.walletKey)!!)
        assertTrue("key page open", waitFor { menu.sheet() != null })
        val tabs = menu.sheet()!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!
        assertTrue("key tab selected", waitFor { tabs.selectedTabPosition == 1 })
    }

    companion object {
        private val data: File = Files.createTempDirectory("coin-balance-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            File("stubs/backend/data").copyRecursively(data)
            // The wallet the menu reads holds the same coins as the account's coin answer.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/700123/account/balance.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"totalCoin":1250,"keyInfo":{"remain":3,"isKeyFull":false,"timeToGetKey":3600,"endTimeToGetKey":0}}}""")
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
