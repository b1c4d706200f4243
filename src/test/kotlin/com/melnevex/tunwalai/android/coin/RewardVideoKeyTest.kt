package com.melnevex.tunwalai.android.coin

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.TopUpStoreKeyFragment
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 50: keys page of the top-up store; a key is earned only with the token of a watched reward video. */
@RunWith(RobolectricTestRunner::class)
class RewardVideoKeyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700750", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(app, user)
    }

    @After
    fun tearDown() = stopKoin()

    /** The store opened on its keys tab, as the menu's key balance opens it. */
    private fun openKeysPage(): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val store = TopUpStoreBottomSheet.newInstance(1)
        store.show(host.supportFragmentManager, "TopUpStoreBottomSheet")
        val page = { store.childFragmentManager.fragments.filterIsInstance<TopUpStoreKeyFragment>().firstOrNull()?.view }
        assertTrue("keys page shown", waitFor { page() != null })
        return page()!!
    }

    private fun videoText(page: View) = page.findViewById<TextView>(R.id.textView_video)!!.text.toString()

    @Test
    fun watchedVideoTokenRedeemedForKey() {
        // The ad library stored the token of a video watched to the end but not yet redeemed.
        app.getSharedPreferences("ads_pref", Context.MODE_PRIVATE).edit()
            .putString("0", """{"token":"rw-700750-1","expireAt":"2026-12-31T00:00:00Z"}""").commit()
        val page = openKeysPage()
        assertTrue(waitFor { videoText(page) == app.getString(R.string.text_reward_video_reclaim_key) })

        page.findViewById<View>(R.id.cl_video)!!.performClick()
        val success = app.getString(R.string.text_receive_free_key_success)
        assertTrue("key received", waitFor { ShadowToast.getTextOfLatestToast() == success })
        val redeem = BackendStandIn.requests().single { it.path.endsWith("/ads/adsserver/client/redeem") }
        assertEquals("/app/TUNWALAI_222/user/700750/ads/adsserver/client/redeem", redeem.path)
        assertTrue(redeem.body, redeem.body.contains("\"rw-700750-1\""))
        // The redeemed token is dropped, so it cannot be sent again.
        assertNull(app.getSharedPreferences("ads_pref", Context.MODE_PRIVATE).getString("0", null))
    }

    @Test
    fun noVideoNoKey() {
        BackendStandIn.clear()
        val page = openKeysPage()
        assertTrue(waitFor { videoText(page) == app.getString(R.string.text_reward_video_no_ads) })
        val video = page.findViewById<View>(R.id.cl_video)!!
        assertFalse(video.isClickable)
        video.performClick()
        waitFor { BackendStandIn.requests().any { it.path.endsWith("/redeem") } }
        assertTrue(BackendStandIn.requests().none { it.path.endsWith("/redeem") })
    }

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
