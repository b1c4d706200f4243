package com.melnevex.tunwalai.android.payment

import android.content.Intent
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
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
import java.io.File

/**
 * Job 46: a signed-in user confirms a coin package picked on the credit-card tab; the app sends the
 * order to the card gateway and opens the page the gateway returns. Coins come only from the gateway.
 */
@RunWith(RobolectricTestRunner::class)
class CreditCardTopUpTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun confirmSendsOrderAndOpensGatewayPage() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500146", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })

        // The Intent AddCoinCreditCardPaymentFragment.onPriceClick starts, with a price-list entry.
        val price = Gson().fromJson("""{"price":199,"purchaseCode":"CC_COIN_500146","totalCoin":2100}""", PaymentPriceModel::class.java)
        val intent = Intent(app, PaymentGatewayConfirmActivity::class.java)
            .putExtra(PaymentGatewayConfirmActivity.KEY_GATEWAY, TopupType.CREDITCARD)
            .putExtra(PaymentGatewayConfirmActivity.KEY_PRICE_INFO, price)
        val confirm = Robolectric.buildActivity(PaymentGatewayConfirmActivity::class.java, intent).setup().get()
        assertTrue("package shown", waitFor { confirm.findViewById<TextView>(R.id.text_view_get_coin)?.text.toString() == "2,100 เหรียญ" })
        confirm.findViewById<TextView>(R.id.button_confirm)!!.performClick()

        assertTrue("gateway page opened", waitFor { shadowOf(confirm).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("https://gateway.card-pay.example/checkout/INV500146", shadowOf(confirm).nextStartedActivity.dataString)
        val request = BackendStandIn.requests().single { it.path == "/payment/vendor/tunwalai/request" }
        assertEquals("POST", request.method)
        assertTrue(request.body, request.body.contains("\"CC_COIN_500146\"") && request.body.contains("\"amount\": 199"))
        assertTrue(request.body, request.body.contains("tunwalaipaymentgateway://payment/result/creditcard"))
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
