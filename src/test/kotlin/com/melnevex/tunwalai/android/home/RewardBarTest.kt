package com.melnevex.tunwalai.android.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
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
import java.time.LocalDateTime

/** Job 8: the reward bar of a signed-in reader's home opens the top-up store on its coin, key and VIP tabs, and the activities page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardBarTest {

    /**
     * Stops the global Koin context after each test, so that the next test's application can start
     * it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun tilesOpenStoreTabsAndActivities() {
        // These providers are set up before any activity is built, so the startup, Firebase and
        // Facebook initializers have run when MainActivity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The VIP expiry is 30 days from now, so the bar has a days-left value to show.
        val user = UserInfoModel(AuthorizeModel("700818", "test-access")).apply { setIsNotBan(true); setVIPModel(VIPModel(vipUntil = LocalDateTime.now().plusDays(30))) }
        // The user must be saved before the activity is built, so that MainActivity starts signed
        // in.
        Util.saveUserInfo(app, user)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The result of waitFor is asserted, because the bar shows only after the home has loaded.
        assertTrue("reward bar shown", waitFor { main.findViewById<View>(R.id.cl_key)?.isShown == true })
        // A VIP reader's bar shows the days left, and all four tiles still stand whole on the screen.
        val vip = main.findViewById<TextView>(R.id.txt_vip)!!
        assertTrue("VIP days shown, was ${vip.text}", waitFor { vip.text.contains("วัน") })
        // For each tile, the left edge must be at x ≥ 0 and the right edge (x + width) must not
        // pass the display width. For example, a tile at x 900 with width 200 on a 1080-pixel
        // screen fails.
        for (tile in listOf(R.id.cl_coin, R.id.cl_key, R.id.cl_vip, R.id.cl_gift)) {
            val view = main.findViewById<View>(tile)!!
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            assertTrue("${view.resources.getResourceEntryName(tile)} on screen, was ${view.width} at ${at[0]}", at[0] >= 0 && at[0] + view.width <= view.resources.displayMetrics.widthPixels)
        }

        // Each tile is paired with the ViewPager2 page the store should open on: coin 0, key 1,
        // VIP 2.
        for ((tile, tab) in listOf(R.id.cl_coin to 0, R.id.cl_key to 1, R.id.cl_vip to 2)) {
            val view = main.findViewById<View>(tile)!!
            assertTrue("tile for tab $tab shows", view.width > 0 && view.height > 0)
            view.performClick()
            var store: TopUpStoreBottomSheet? = null
            // The lambda assigns store, so the sheet found on the last poll is still available
            // after waitFor returns.
            assertTrue("store shown for tab $tab", waitFor { store = store(main.supportFragmentManager); store?.view != null })
            val pages = store!!.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
            assertTrue("store opened on tab $tab, was ${pages.currentItem}", waitFor { pages.currentItem == tab })
            // The test waits until the sheet is gone, so the next tile's lookup cannot pick up
            // this tab's sheet.
            store!!.dismiss()
            assertTrue(waitFor { store(main.supportFragmentManager) == null })
        }

        // The activities tile, last in the bar, stands whole on the screen.
        ScreenPng.write(main.window.decorView, "home-reward-bar")
        // The gift tile starts an activity. The shadow's nextStartedActivity returns the intent it
        // sent, or null if nothing was started.
        tapShown(main.findViewById<View>(R.id.cl_gift)!!)
        assertEquals(TunwalaiActivitiesActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /**
     * Searches depth-first through each fragment and its child fragments, and returns the first
     * TopUpStoreBottomSheet found, or null.
     */
    private fun store(fm: FragmentManager): TopUpStoreBottomSheet? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? TopUpStoreBottomSheet ?: store(f.childFragmentManager) }

    companion object {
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
