package com.melnevex.tunwalai.android.ebook

import android.content.Intent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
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

/** Job 42: buying an e-book through a payment channel creates the order and opens the gateway's page. */
@RunWith(RobolectricTestRunner::class)
class EbookPurchaseOrderTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun orderSentAndGatewayOpenedWithoutGrantingTheBook() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700742", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // The e-book page passes its detail and price to the payment sheet.
        val price = """{"id":9,"price":129.0,"androidBundle":"tier9"}"""
        val detail = Gson().fromJson("""{"id":70421,"title":"แผนที่ขุมทรัพย์เจ็ดคาบสมุทร","coverImageUrl":"","authorName":"นักเขียนเจ็ด","authorImageUrl":"","tag":"",
            "firstPublishAt":"2026-11-01T10:00:00","publishAt":"2026-11-01T10:00:00","groupSubject":"ผจญภัย",
            "fullPrice":$price,"chapterCount":12,"isPurchased":false}""", EBookDetailInfo::class.java)
        val priceInfo = Gson().fromJson("""{"canPurchase":true,"isPurchased":false,"coin":0,"fullPrice":$price,"salePrice":$price}""",
            EBookPriceInfo::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = EbookPaymentFragment.newInstance(detail, priceInfo)
        sheet.show(host.supportFragmentManager, "EbookPaymentFragment")

        // The channels come from the backend; the card channel is chosen and confirmed.
        val list = { sheet.view?.findViewById<RecyclerView>(R.id.ebookPaymentListRecyclerView) }
        val card = { list()?.children?.firstOrNull { texts(it).contains("บัตรเครดิต/เดบิต") } }
        assertTrue("channels listed", waitFor { card() != null })
        card()!!.findViewById<View>(R.id.paymentChannelContainer)!!.performClick()
        val confirm = { sheet.childFragmentManager.findFragmentByTag("EBookPaymentConfirmationDialog") }
        assertTrue("confirmation shown", waitFor { confirm()?.view != null })
        confirm()!!.requireView().findViewById<View>(R.id.menu_bottom_sheet_confirm_payment)!!.performClick()

        // The order goes to the backend, and the buyer is sent to the gateway's page to pay.
        val opened = { shadowOf(host).peekNextStartedActivity() }
        assertTrue("payment page opened", waitFor { opened() != null })
        assertEquals(Intent.ACTION_VIEW, opened()!!.action)
        assertEquals("https://card-pay.example/checkout/INV-70421", opened()!!.dataString)
        val order = BackendStandIn.requests().single { it.path.contains("/createorder/ebook/") }
        assertEquals("POST", order.method)
        assertEquals("/Purchase/appcode/TUNWALAI_222/user/700742/createorder/ebook/70421/paymentChannel/3", order.path)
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
