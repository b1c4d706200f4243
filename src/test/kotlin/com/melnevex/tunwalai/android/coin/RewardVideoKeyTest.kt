package com.melnevex.tunwalai.android.coin

import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.TopUpStoreKeyFragment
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 50: keys page of the top-up store; a key is earned with the token of a reward video watched to the end. */
@RunWith(RobolectricTestRunner::class)
class RewardVideoKeyTest {

    /**
     * This is a getter, so each read returns the application Robolectric set up for the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears the global Koin context so that each test starts without one left over from the
     * previous test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun watchedVideoEarnsKey() {
        // Starts the three init providers before the user is saved and before any activity is
        // built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Saves a signed-in user who is not banned and is activated. The redeem path checked
        // further down must contain this same id, 700750.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700750", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
        // The app starts as usual; MainActivity loads the ad placements.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue("ad placements loaded", waitFor { BackendStandIn.requests().any { it.path == "/api/groups/ids" } })
        // The activities page's reward-video entry opens the store on its keys tab.
        val activities = Robolectric.buildActivity(TunwalaiActivitiesActivity::class.java).setup().get()
        val entry = activities.findViewById<View>(R.id.cl_tun_video)!!
        // A width and height above zero mean the entry was laid out with a real size, not just
        // present in the tree.
        assertTrue("reward-video entry shows", entry.width > 0 && entry.height > 0)
        entry.performClick()
        var store: TopUpStoreBottomSheet? = null
        // The lambda sets store on every poll, so when waitFor returns, store holds the sheet
        // found by its tag.
        assertTrue("store shown", waitFor { store = activities.supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") as? TopUpStoreBottomSheet; store != null })
        // This is a lambda rather than a value, so each call looks up the keys fragment and its
        // view again while the sheet is still loading.
        val page = { store!!.childFragmentManager.fragments.filterIsInstance<TopUpStoreKeyFragment>().firstOrNull()?.view }
        assertTrue("keys page shown", waitFor { page() != null })
        val video = page()!!.findViewById<View>(R.id.cl_video)!!
        val videoText = page()!!.findViewById<TextView>(R.id.textView_video)!!
        // The row counts as ready once it is clickable and its label has switched to the
        // reward-video text.
        assertTrue("video ready", waitFor { video.isClickable && videoText.text.toString() == app.getString(R.string.text_reward_video) })

        video.performClick()
        val success = app.getString(R.string.text_receive_free_key_success)
        // Success is judged only by the latest toast's text; the requests behind it are checked
        // next.
        assertTrue("key received", waitFor { ShadowToast.getTextOfLatestToast() == success })
        // single fails if the token endpoint was called no times or more than once.
        val token = BackendStandIn.requests().single { it.path == "/api/tokens/generate" }
        assertEquals("POST", token.method)
        assertTrue(token.body, token.body.contains("\"rw-admob-11\""))
        val redeem = BackendStandIn.requests().single { it.path.endsWith("/ads/adsserver/client/redeem") }
        // The whole redeem path must match, including the app code and the user id saved at the
        // start.
        assertEquals("/app/TUNWALAI_222/user/700750/ads/adsserver/client/redeem", redeem.path)
        assertTrue(redeem.body, redeem.body.contains("\"rw-11-0001\""))
        // The balance is asked again after the redeem, and its keys show.
        val keys = page()!!.findViewById<TextView>(R.id.txt_key)!!
        // text_topup_key formatted with "4" is the text expected once the balance fetched after
        // the redeem has been shown.
        assertTrue("keys shown, was ${keys.text}", waitFor { keys.text.toString() == app.getString(R.string.text_topup_key, "4") })
        // Requires at least two balance requests, so the balance must have been fetched again
        // after the redeem.
        assertTrue(BackendStandIn.requests().count { it.path.endsWith("/user/700750/account/balance") } >= 2)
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
