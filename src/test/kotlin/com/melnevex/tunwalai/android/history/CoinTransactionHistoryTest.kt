package com.melnevex.tunwalai.android.history

import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.HistoryTransactionActivity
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

/** Job 52: a signed-in user opens the coin transaction history (from My Coins) and sees the backend's entries. */
@RunWith(RobolectricTestRunner::class)
class CoinTransactionHistoryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTransactionsFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500152", "test-access")).apply { setIsNotBan(true) })

        // MyCoinActivity starts it with a plain Intent.
        val activity = Robolectric.buildActivity(HistoryTransactionActivity::class.java).setup().get()
        val root = activity.window.decorView

        val entry = listOf("2 ธ.ค. 2569", "1,500", "ซื้อตอนที่ 12 ดาบแห่งสายลม")
        val shown = waitFor { texts(root).containsAll(entry) }
        assertTrue("transaction shown", shown)
        val request = BackendStandIn.requests().single { it.path.endsWith("/user/500152/account/coins") }
        assertEquals("GET", request.method)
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
