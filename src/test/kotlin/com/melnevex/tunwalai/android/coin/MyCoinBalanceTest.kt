package com.melnevex.tunwalai.android.coin

import android.widget.TextView
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MyCoinActivity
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
import java.io.File

/** Job 44: a signed-in user opens My Coins and sees the balance the backend holds. */
@RunWith(RobolectricTestRunner::class)
class MyCoinBalanceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsBalanceServedForSignedInUser() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Stored as the e-mail sign-in stores it (SignInWithEmailPasswordUseCase → UserInfoStorage).
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val activity = Robolectric.buildActivity(MyCoinActivity::class.java).setup().get()
        val coin = activity.findViewById<TextView>(R.id.txt_coin)!!

        // The amount comes only from the backend's answer, never from the app itself.
        assertTrue("balance shown, was ${coin.text}", waitFor { coin.text.toString() == "1,250" })
        val request = BackendStandIn.requests().single { it.path.endsWith("/account/coins") }
        assertEquals("GET", request.method)
        assertTrue(request.path, request.path.contains("/user/700123/"))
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
