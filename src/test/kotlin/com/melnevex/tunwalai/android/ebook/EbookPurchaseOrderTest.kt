/*
 * Walks a purchase from the e-book detail page to the payment gateway: price on the buy button,
 * purchase confirmation, payment sheet, card channel, payment confirmation, and finally the
 * started ACTION_VIEW intent. Each step waits for a fragment found by its tag before clicking
 * inside it. The last dialog lives in the payment sheet's child fragment manager, so its lookup
 * has to go through the sheet. After the gateway intent, the test checks the single order request
 * recorded by BackendStandIn and that no claim request was made.
 */
package com.melnevex.tunwalai.android.ebook

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 42: buying an e-book from its page through a payment channel creates the order and opens the gateway's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EbookPurchaseOrderTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun orderSentAndGatewayOpenedWithoutGrantingTheBook() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Besides not-banned, the user is marked as activated; the id 700742 must reappear in the
        // order path checked below.
        val user = UserInfoModel(AuthorizeModel("700742", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // The e-book's page shows its price on the buy button; buying is confirmed, then the payment sheet opens.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://ebook?id=70421", null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EbookDetailActivityV2::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(EbookDetailActivityV2::class.java, intent).setup().get()
        val buy = page.findViewById<View>(R.id.button_purchase)!!
        val price = page.findViewById<TextView>(R.id.txt_price)!!
        // Waits until the loaded e-book puts 129 in the price text and the buy button has a size,
        // so the click below lands on a laid-out view.
        assertTrue("price on the buy button", waitFor { price.text.contains("129") && buy.width > 0 && buy.height > 0 })
        ScreenPng.write(page.window.decorView, "ebook-detail")
        buy.performClick()
        // The lambda looks the fragment up again on each poll, because it is added only after the
        // click and may not exist yet.
        val ask = { page.supportFragmentManager.findFragmentByTag("ConfirmOptionBottomSheet") }
        assertTrue("purchase confirmation shown", waitFor { ask()?.view != null })
        ask()!!.requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        val sheet = { page.supportFragmentManager.findFragmentByTag("EbookPaymentFragment") }
        assertTrue("payment sheet shown", waitFor { sheet()?.view != null })

        // The channels come from the backend; the card channel is chosen and confirmed.
        val list = { sheet()?.view?.findViewById<RecyclerView>(R.id.ebookPaymentListRecyclerView) }
        // The card row is picked by its label rather than its position, so the order of channels
        // from the backend does not matter.
        val card = { list()?.children?.firstOrNull { texts(it).contains("บัตรเครดิต/เดบิต") } }
        assertTrue("channels listed", waitFor { card() != null })
        card()!!.findViewById<View>(R.id.paymentChannelContainer)!!.performClick()
        // This dialog is looked up in the sheet's childFragmentManager; findFragmentByTag on the
        // activity's own manager does not search child managers.
        val confirm = { sheet()!!.childFragmentManager.findFragmentByTag("EBookPaymentConfirmationDialog") }
        assertTrue("confirmation shown", waitFor { confirm()?.view != null })
        confirm()!!.requireView().findViewById<View>(R.id.menu_bottom_sheet_confirm_payment)!!.performClick()

        // The order goes to the backend, and the buyer is sent to the gateway's page to pay.
        val opened = { shadowOf(page).peekNextStartedActivity() }
        assertTrue("payment page opened", waitFor { opened() != null })
        assertEquals(Intent.ACTION_VIEW, opened()!!.action)
        assertEquals("https://card-pay.example/checkout/INV-70421", opened()!!.dataString)
        val order = BackendStandIn.requests().single { it.path.contains("/createorder/ebook/") }
        assertEquals("POST", order.method)
        // The full path is pinned: app code, user 700742, e-book 70421 and payment channel 3, the
        // channel reached here by choosing the card row.
        assertEquals("/Purchase/appcode/TUNWALAI_222/user/700742/createorder/ebook/70421/paymentChannel/3", order.path)
        // The order body must carry the tunwalaiebookpayment return link for e-book 70421.
        assertTrue(order.body, order.body.contains("tunwalaiebookpayment://ebook/70421"))
        // Nothing is claimed: the book is the buyer's only once the gateway confirms payment.
        assertTrue(BackendStandIn.requests().none { it.path.contains("claimorder") })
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
