/*
 * Drives PaymentOtpActivity through the two-step SMS top-up against BackendStandIn, which is
 * started once for the class from stubs/backend/data. The test saves a signed-in user and opens
 * the screen with a price row and carrier extras. It then types a phone number, requests a code,
 * and checks the request path, which is built from the user id, carrier, number and the price's
 * shortCode. Next it types the code, confirms, and checks that the claim path carries tx-47, a
 * transaction id the test itself never sends, and that the body carries the code. Content
 * providers are set up before each test, and Koin is stopped after it.
 */
package com.melnevex.tunwalai.android.payment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.PaymentOtpActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 47: a signed-in user buys coins by carrier SMS: requests an OTP, then claims with it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmsOtpTopUpTest {

    /**
     * Runs the startup, Firebase and Facebook providers explicitly, so their initialization has
     * happened before any activity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Stops Koin, so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun otpIsRequestedThenClaimedWithTheCodeTheUserTyped() {
        val app = RuntimeEnvironment.getApplication()
        // The id 700147 reappears in both backend paths asserted below.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700147", "test-access")).apply { setIsNotBan(true) })
        // As the SMS top-up list passes the chosen price row.
        val price = Gson().fromJson("""{"price":35,"shortCode":"4556123","totalCoin":350}""", PaymentPriceModel::class.java)
        // The carrier "dtac" becomes the operator segment of both paths.
        val intent = Intent(app, PaymentOtpActivity::class.java)
            .putExtra("otp_price_info", price).putExtra("key_carrier", "dtac")
        // setup() takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(PaymentOtpActivity::class.java, intent).setup()
        val screen = controller.get()

        // The user taps the hinted phone field, types the number and asks for the code.
        val phone = screen.findViewById<EditText>(R.id.edit_text_phone_no)!!
        tapShown(phone)
        ScreenPng.write(screen.window.decorView, "otp_phone")
        phone.setText("0812345678")
        tapShown(screen.findViewById<Button>(R.id.button_request_otp)!!)
        // The code field is looked up as nullable, because it only has to exist once the request
        // step has run.
        assertTrue("OTP entry shown", waitFor { screen.findViewById<EditText?>(R.id.edit_text_otp) != null })
        // Asserts the request path from user 700147, operator dtac, the typed msisdn and shortcode
        // 4556123 from the price JSON. single fails unless exactly one request path ends in
        // /request.
        assertEquals(
            "/app/TUNWALAI_222/user/700147/smsotp/operator/dtac/msisdn/0812345678/shortcode/4556123/request",
            BackendStandIn.requests().single { it.path.endsWith("/request") }.path
        )

        val otp = screen.findViewById<EditText>(R.id.edit_text_otp)!!
        tapShown(otp)
        ScreenPng.write(screen.window.decorView, "otp_code")
        otp.setText("246810")
        tapShown(screen.findViewById<Button>(R.id.button_confirm_topup)!!)
        // Coins come from the backend's claim; the screen closes once it accepts.
        assertTrue("closed after the claim", waitFor { screen.isFinishing })
        // single fails unless exactly one claim was made.
        val claim = BackendStandIn.requests().single { it.path.endsWith("/claim") }
        assertEquals("/app/TUNWALAI_222/user/700147/smsotp/operator/dtac/transaction/tx-47/claim", claim.path)
        // Checks that the typed code appears as a quoted JSON string, and prints the body if it
        // does not.
        assertTrue(claim.body, claim.body.contains("\"246810\""))
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started before any test in the class and stopped after all of them, so every test
            // shares one request log.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
