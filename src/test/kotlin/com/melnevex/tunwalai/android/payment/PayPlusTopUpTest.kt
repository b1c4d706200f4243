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
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.flow.payment.PayPlusPendingTransactionActivity
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 48: a signed-in user pays for coins from the PayPlus wallet and waits on the pending screen. */
@RunWith(RobolectricTestRunner::class)
class PayPlusTopUpTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    private fun openPayPlus(): PaymentPayPlusActivity {
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700148", "test-access")).apply { setIsNotBan(true) })
        val price = Gson().fromJson("""{"price":99,"purchaseCode":"COIN_990","totalCoin":990}""", PaymentPriceModel::class.java)
        val intent = Intent(app, PaymentPayPlusActivity::class.java).putExtra("key_price_info", price)
        return Robolectric.buildActivity(PaymentPayPlusActivity::class.java, intent).setup().get()
    }

    @Test
    fun paymentRequestLeadsToPendingTransaction() {
        val screen = openPayPlus()
        // The phone field spans the screen's row and tells what to type.
        val phone = screen.findViewById<EditText>(R.id.edit_text_phone_no)!!
        tapShown(phone)
        assertEquals(screen.findViewById<View>(android.R.id.content)!!.width, phone.width)
        assertEquals("เบอร์โทรศัพท์มือถือ", phone.hint.toString())
        phone.setText("0812345678")
        screen.findViewById<Button>(R.id.button_pay)!!.performClick()

        assertTrue("pending screen", waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(PayPlusPendingTransactionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val request = BackendStandIn.requests().single { it.path.endsWith("/direct/request") }
        assertEquals("/payment/vendor/tunwalai/direct/request", request.path)
        assertTrue(request.body, request.body.contains("COIN_990") && request.body.contains("0812345678"))
    }

    @Test
    fun numberNotStartingWithZeroIsClearedAndPayStaysOff() {
        val screen = openPayPlus()
        val phone = screen.findViewById<EditText>(R.id.edit_text_phone_no)!!
        phone.setText("8")
        assertEquals("", phone.text.toString())
        assertFalse(screen.findViewById<Button>(R.id.button_pay)!!.isEnabled)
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
