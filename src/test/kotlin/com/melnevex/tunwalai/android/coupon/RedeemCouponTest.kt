package com.melnevex.tunwalai.android.coupon

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.CouponActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 51: a signed-in user redeems a coupon code on CouponActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RedeemCouponTest {

    /**
     * Stops Koin so that the next test's app start does not find a context left over from this
     * one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun sendsCodeAndShowsBackendResult() {
        // The providers run first, as they would at process start, before the user is saved or the
        // activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Only the not-banned flag is set here; activation is left as UserInfoModel creates it.
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val intent = Intent(RuntimeEnvironment.getApplication(), CouponActivity::class.java)
        val activity = Robolectric.buildActivity(CouponActivity::class.java, intent).setup().get()
        // The user taps the hinted code field, types the code and taps the button.
        val field = activity.findViewById<EditText>(R.id.edt_coupon)!!
        // tapShown taps the field only once it is on screen, and the snapshot is taken after that
        // tap and before any typing.
        tapShown(field)
        ScreenPng.write(activity.window.decorView, "coupon")
        // The code is typed in lower case. The body check at the end expects "GIFT2026", so the
        // app must upper-case the code before sending it.
        field.setText("gift2026")
        tapShown(activity.findViewById<Button>(R.id.btn_use_coupon)!!)

        // The result is the backend's message; the app credits nothing itself.
        val message = "ใช้คูปองสำเร็จ ได้รับ 50 เหรียญ"
        assertTrue("result shown", waitFor { ShadowToast.getTextOfLatestToast() == message })
        // The field must be empty once the result is shown.
        assertEquals("", field.text.toString())
        // single fails if the apply endpoint got no request or more than one.
        val request = BackendStandIn.requests().single { it.path.endsWith("/coupon/apply") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/700123/"))
        // The body must contain the code as a quoted string; the failure message prints the whole
        // body.
        assertTrue(request.body, request.body.contains("\"GIFT2026\""))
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
