/*
 * Tests paying for coins through the PayPlus channel, from the top-up screen to the pending screen
 * and its tutorial. openPayPlus saves user 700148, waits for the PayPlus page to list its 99 baht
 * price, taps it and builds PaymentPayPlusActivity from the intent that tap started. The first
 * test fills in a phone number, checks the layout, pays, then checks the pending intent, the
 * direct request body and the tutorial screen. The second checks that a number not starting with 0
 * is cleared and that pay stays disabled. The companion writes the channel list and price list
 * that BackendStandIn serves for the whole class.
 */
package com.melnevex.tunwalai.android.payment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.AddCoinPayPlusPaymentFragment
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.flow.payment.PayPlusPendingTransactionActivity
import com.melnevex.tunwalai.android.flow.payment.PayPlusTutorialActivity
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

/** Job 48: a signed-in user pays for coins from the PayPlus wallet and waits on the pending screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayPlusTopUpTest {

    @Before
    fun startProviders() {
        // The library providers are created before each test, before openPayPlus builds any
        // activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    /** As a user reaches it: the top-up screen's PayPlus channel lists its price, whose tap opens the PayPlus payment. */
    private fun openPayPlus(): PaymentPayPlusActivity {
        val app = RuntimeEnvironment.getApplication()
        // User 700148 matches the user segment of the payment.json written in startBackend.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700148", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
        val screen = Robolectric.buildActivity(PaymentActivityV2::class.java).setup().get()
        var price: TextView? = null
        assertTrue("price listed", waitFor {
            // firstOrNull gives null until the PayPlus fragment is attached, and waitFor keeps
            // polling until the button shows the price.
            price = screen.supportFragmentManager.fragments.firstOrNull { it is AddCoinPayPlusPaymentFragment }?.view
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewById(R.id.button_price)
            // The expected text is price 99 from the PayPlus price list, followed by the baht
            // label.
            price?.text.toString() == "99 บาท"
        })
        tapShown(price!!)
        // The intent the price tap started is taken and checked before it is used.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentPayPlusActivity::class.java.name, intent.component?.className)
        // The payment screen is built from that intent, so it gets whatever extras the top-up
        // screen put in it.
        return Robolectric.buildActivity(PaymentPayPlusActivity::class.java, intent).setup().get()
    }

    @Test
    fun paymentRequestLeadsToPendingTransaction() {
        val screen = openPayPlus()
        // The phone field spans the screen's row and tells what to type.
        val phone = screen.findViewById<EditText>(R.id.edit_text_phone_no)!!
        // The field must pass tapShown's on-screen check before any text is entered.
        tapShown(phone)
        // A field as wide as the content view spans the whole row.
        assertEquals(screen.findViewById<View>(android.R.id.content)!!.width, phone.width)
        assertEquals("เบอร์โทรศัพท์มือถือ", phone.hint.toString())
        // A ten-digit number starting with 0, the form the second test shows the field requires.
        phone.setText("0812345678")
        ScreenPng.write(screen.window.decorView, "payplus")
        // The instruction stands above the phone field and the pay button under it.
        val instruction = screen.findViewById<View>(R.id.text_view_please_put_phone_no)!!
        val pay = screen.findViewById<Button>(R.id.button_pay)!!
        // top and bottom are measured in each view's parent, so these two order checks compare
        // like with like only when the three views share a parent.
        assertTrue("instruction above the field", instruction.bottom <= phone.top)
        assertTrue("pay under the field", pay.top >= phone.bottom)
        tapShown(pay)

        assertTrue("pending screen", waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PayPlusPendingTransactionActivity::class.java.name, next.component?.className)
        val request = BackendStandIn.requests().single { it.path.endsWith("/direct/request") }
        assertEquals("/payment/vendor/tunwalai/direct/request", request.path)
        // The body must carry the package's purchaseCode and the typed phone number.
        assertTrue(request.body, request.body.contains("COIN_990") && request.body.contains("0812345678"))

        // The pending screen's tutorial link opens the steps, in words and pictures.
        val pending = Robolectric.buildActivity(PayPlusPendingTransactionActivity::class.java, next).setup().get()
        tapShown(pending.findViewById(R.id.text_view_pay_plus_tutorial)!!)
        // The tutorial is built from the intent the pending screen's link started.
        val tutorial = Robolectric.buildActivity(PayPlusTutorialActivity::class.java, shadowOf(pending).nextStartedActivity).setup().get()
        ScreenPng.write(tutorial.window.decorView, "payplus-tutorial")
        // words reads a view's text and fails with a null-pointer error if the id is missing.
        val words = { id: Int -> tutorial.findViewById<TextView>(id)!!.text.toString() }
        assertEquals("วิธีชำระเงินผ่าน PayPlus", words(R.id.text_view_toolbar_title))
        assertEquals("ยืนยันการชำระเงิน", words(R.id.text_view_header_2))
        assertEquals("รับการแจ้งเตือนในแอป K PLUS", words(R.id.text_view_header_1))
        // Only non-blank text is required in each description.
        for (id in listOf(R.id.text_view_description_1, R.id.text_view_description_2)) assertTrue(words(id).isNotBlank())
        // Each icon must be laid out with a size greater than 0.
        for (id in listOf(R.id.icon_tun_joy_1, R.id.icon_tun_joy_2)) tutorial.findViewById<View>(id)!!.let { assertTrue(it.width > 0 && it.height > 0) }
        tapShown(tutorial.findViewById(R.id.button_ok)!!)
        // Tapping OK finishes the tutorial activity.
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun numberNotStartingWithZeroIsClearedAndPayStaysOff() {
        val screen = openPayPlus()
        val phone = screen.findViewById<EditText>(R.id.edit_text_phone_no)!!
        // A first digit other than 0 is refused, so the field is left empty.
        phone.setText("8")
        assertEquals("", phone.text.toString())
        // With no valid number entered, the pay button stays disabled.
        assertFalse(screen.findViewById<Button>(R.id.button_pay)!!.isEnabled)
    }

    companion object {
        /**
         * The temporary data directory is created once for the class and deleted in stopBackend.
         */
        private val data: File = Files.createTempDirectory("payplus-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The shared stub data is copied first, then the two PayPlus files are written over
            // it.
            File("stubs/backend/data").copyRecursively(data)
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/700148/payment.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"items":[{"appCode":"TUNWALAI_222","title":"PayPlus","method":"payment","type":"payplus","vipScale":1}]}}"""
            )
            // One package is listed: price 99, purchase code COIN_990 and 990 coins, which the
            // price and request checks above depend on.
            File(data, "catalog-v2.example/GET/api/app/TUNWALAI_222/purchase/payment/pricelist/payplus.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"items":[{"price":99,"purchaseCode":"COIN_990","totalCoin":990}]}}"""
            )
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
            data.deleteRecursively()
        }
    }
}
