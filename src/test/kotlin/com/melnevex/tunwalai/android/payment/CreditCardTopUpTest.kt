/*
 * Runs the card and TrueMoney top-up flows end to end under Robolectric, with BackendStandIn
 * serving JSON files from a temporary directory. Before the class runs, the companion copies the
 * shared stub data into that directory, then writes this user's channel list, card price list and
 * TrueMoney reply over it. The test saves a signed-in user and opens PaymentActivityV2. It then
 * moves from the channel tabs to the package row, the confirm screen and the gateway intent, and
 * reads back the requests BackendStandIn recorded. Every tap goes through tap, which waits until
 * the view lies wholly on the display before clicking it.
 */
package com.melnevex.tunwalai.android.payment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.AddCoinCreditCardPaymentFragment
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.nio.file.Files

/**
 * Job 46: on the top-up screen a signed-in user taps the named credit-card channel, picks a coin package and
 * confirms it; the app sends the order to the card gateway and opens the page the gateway returns. Coins come
 * only from the gateway. On the TrueMoney channel the user's cash-card code goes to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditCardTopUpTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun namedChannelsSendTheCardOrderAndTheTrueMoneyCode() {
        // The AndroidX Startup, Firebase and Facebook providers are created before any activity is
        // built, so the libraries they set up are ready when the screens start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User 500146 is saved as not banned and activated; this id matches the user segment of
        // the data paths written in startBackend and the CC_COIN_500146 and INV500146 values
        // checked below.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500146", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })

        // As ActivityNavigate opens the top-up screen; each channel tab shows its name.
        val screen = Robolectric.buildActivity(PaymentActivityV2::class.java).setup().get()
        // The !! makes the test fail at once if the layout lacks the channel list, instead of
        // failing later inside waitFor.
        val tabs = screen.findViewById<RecyclerView>(R.id.recycler_view_topup_type)!!
        // Both titles come from the payment.json written for this user, so the list must show one
        // tab for each of those channel items.
        assertTrue("channels named: ${texts(tabs)}", waitFor { texts(tabs).containsAll(listOf("ทรูมันนี่", "บัตรเครดิต/เดบิต")) })
        ScreenPng.write(screen.window.decorView, "payment_channels")
        tap(tab(tabs, "บัตรเครดิต/เดบิต"))

        // single throws unless exactly one AddCoinCreditCardPaymentFragment is attached, so a
        // duplicated or missing card page fails here.
        val card = screen.supportFragmentManager.fragments.single { it is AddCoinCreditCardPaymentFragment }
        var price: View? = null
        assertTrue("package listed", waitFor {
            // RecyclerView.findViewById returns the first matching descendant, which is the single
            // package row's price button because the card price list holds one item.
            price = card.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewById(R.id.button_price)
            (price as? TextView)?.text.toString() == "199 บาท"
        })
        // The package's row stands on its gray, and its coin figure reads on it.
        val row = price!!.parent as View
        val coins = row.findViewById<TextView>(R.id.text_view_coin_amount)!!
        // The row is drawn into its own bitmap and its bottom-right pixel is taken as the
        // background colour; a row of width or height 0 would make createBitmap throw.
        val paint = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }.getPixel(row.width - 1, row.height - 1)
        // The coin text must be visible, and the value contrast gives for the background pixel and
        // the text colour must be at least 4.5.
        assertTrue("coins read: ${contrast(paint, coins.currentTextColor)}", coins.isShown && contrast(paint, coins.currentTextColor) >= 4.5)
        tap(price!!)
        // nextStartedActivity removes the intent it returns, so each started activity is checked
        // only once.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentGatewayConfirmActivity::class.java.name, intent.component?.className)
        val confirm = Robolectric.buildActivity(PaymentGatewayConfirmActivity::class.java, intent).setup().get()
        // The confirm screen shows totalCoin 2100 from the price list, written with a thousands
        // separator.
        assertTrue("package shown", waitFor { confirm.findViewById<TextView>(R.id.text_view_get_coin)?.text.toString() == "2,100 เหรียญ" })
        tap(confirm.findViewById(R.id.button_confirm)!!)

        assertTrue("gateway page opened", waitFor { shadowOf(confirm).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("https://gateway.card-pay.example/checkout/INV500146", shadowOf(confirm).nextStartedActivity.dataString)
        // single requires exactly one gateway request; a repeated confirm would fail here.
        val request = BackendStandIn.requests().single { it.path == "/payment/vendor/tunwalai/request" }
        assertEquals("POST", request.method)
        // The body must carry the package's purchaseCode and price from the card price list,
        // matched as plain text.
        assertTrue(request.body, request.body.contains("\"CC_COIN_500146\"") && request.body.contains("\"amount\": 199"))
        // The order names the app's own creditcard result link as its return address.
        assertTrue(request.body, request.body.contains("tunwalaipaymentgateway://payment/result/creditcard"))

        // Back on the top-up screen, the TrueMoney channel takes a cash-card code in its hinted field.
        tap(tab(tabs, "ทรูมันนี่"))
        val code = screen.findViewById<EditText>(R.id.edt_code)!!
        tap(code)
        ScreenPng.write(screen.window.decorView, "payment_truemoney")
        code.setText("12345678901234")
        tap(screen.findViewById(R.id.btn_topup)!!)
        // The expected toast text is the userMessage of the TrueMoney reply written in
        // startBackend.
        assertTrue("code accepted", waitFor { ShadowToast.getTextOfLatestToast() == "เติมเงินสำเร็จ" })
        // any is used because the log also holds the earlier card requests.
        assertTrue(BackendStandIn.requests().any { it.method == "POST" && it.path == "/app/TUNWALAI_222/user/500146/topup/truemoney/12345678901234" })
    }

    /** The channel tab (a child of the channel list) that shows [title]. */
    private fun tab(tabs: RecyclerView, title: String) =
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.single { texts(it).contains(title) }

    /** A finger's tap: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        // at receives the view's x and y on screen.
        val at = IntArray(2)
        val screen = view.resources.displayMetrics
        // Each pass idles the main looper 100 ms and redraws the window, so animations and layout
        // can move the view onto the screen before it is checked again.
        val shown = waitFor {
            // The pager slides to a tapped channel's page as frames pass and are drawn (Robolectric draws none itself).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The whole window is drawn into a throwaway bitmap only to run a draw pass; the
            // pixels are not used.
            view.rootView.draw(Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)))
            view.getLocationOnScreen(at)
            // The view must lie wholly inside the display; for example, at y 1800 a view 200 px
            // tall fails against a 1920 px screen (2000 > 1920), and the loop keeps waiting.
            view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= screen.widthPixels && at[1] + view.height <= screen.heightPixels
        }
        assertTrue("$view shows at ${at.toList()}", shown)
        // performClick runs the click listener directly and sends no touch events.
        view.performClick()
        // A real tap also focuses a text field, so focus is requested here as well.
        if (view is EditText) view.requestFocus()
    }

    companion object {
        /**
         * One temporary directory is created when the class loads and is shared by the whole
         * class; stopBackend deletes it.
         */
        private val data: File = Files.createTempDirectory("card-data").toFile()

        /**
         * put creates the missing parent directories and overwrites any file already at the path.
         */
        private fun put(path: String, json: String) = File(data, path).apply { parentFile!!.mkdirs() }.writeText(json)

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The shared stub data is copied first, so the files written by put afterwards replace
            // any stub file with the same name.
            File("stubs/backend/data").copyRecursively(data)
            put(
                "user.api.example/GET/app/TUNWALAI_222/user/500146/payment.json",
                """{"apiVersion":"1","data":{"items":[""" +
                    """{"appCode":"TUNWALAI_222","title":"ทรูมันนี่","method":"payment","type":"truemoney","vipScale":1},""" +
                    """{"appCode":"TUNWALAI_222","title":"บัตรเครดิต/เดบิต","method":"payment","type":"2c2p","vipScale":1}]}}""",
            )
            put(
                "catalog-v2.example/GET/api/app/TUNWALAI_222/purchase/payment/pricelist/2c2p.json",
                """{"apiVersion":"1","data":{"items":[{"price":199,"purchaseCode":"CC_COIN_500146","totalCoin":2100}]}}""",
            )
            put(
                "user.api.example/POST/app/TUNWALAI_222/user/500146/topup/truemoney/{code}.json",
                """{"apiVersion":"1","data":{"isSuccess":true,"userMessage":"เติมเงินสำเร็จ"}}""",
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
