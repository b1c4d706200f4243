package com.melnevex.tunwalai.android.tunlist

import android.content.Intent
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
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
import java.io.File

/** Job 37: a reader opens someone else's Tunlist (TunListDetailActivity, as ActivityNavigate.openTunlistDetailActivity starts it). */
@RunWith(RobolectricTestRunner::class)
class TunListDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTunlistAndItsStories() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("4000370", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()
        CatalogV2API.initOrReInit()

        val intent = Intent(RuntimeEnvironment.getApplication(), TunListDetailActivity::class.java)
            .putExtra("EXTRA_TUNLIST_ID", "4037")
            .putExtra("EXTRA_IS_OWNER", false)
        val activity = Robolectric.buildActivity(TunListDetailActivity::class.java, intent).setup().get()

        val name = activity.findViewById<TextView>(R.id.text_view_tunlist_name)!!
        assertTrue("title shown", waitFor { name.text.toString() == "นิยายแฟนตาซีอ่านเพลิน" })
        assertEquals("นักสะสมเรื่องเล่า", activity.findViewById<TextView>(R.id.text_view_owners_name)!!.text.toString())
        assertEquals("12", activity.findViewById<TextView>(R.id.text_view_like_count)!!.text.toString())
        val root = activity.window.decorView
        assertTrue("stories shown", waitFor { texts(root).contains("มังกรแห่งหุบเขาหมอก") && texts(root).contains("เวทมนตร์ใต้แสงดาว") })
        assertTrue(BackendStandIn.requests().any { it.path == "/api/tunlist/4037/stories" })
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
