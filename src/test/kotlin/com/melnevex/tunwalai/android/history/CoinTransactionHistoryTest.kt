/*
 * Opens PurchaseHistoryActivity for a saved signed-in user. The backend's coin history has been
 * given a second entry. The test checks the coin tab's label, the served rows, their stripe
 * colours and where the tax-invoice link appears. Native graphics mode lets each row be drawn into
 * a bitmap so that real pixel colours can be read. The first two rows' bottom-right pixels serve
 * as their stripe colours, and three texts in each row are checked for contrast against them. The
 * test also requires one GET for the coins and a tax link that shows only on the second tab.
 */
package com.melnevex.tunwalai.android.history

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 52: a signed-in user opens the purchase history (the top-up page's history link), taps its coin tab and sees the backend's entries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // The top-up page's history link starts it with a plain Intent; the coin tab names itself on one line.
        val activity = Robolectric.buildActivity(PurchaseHistoryActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The coin tab opens without the tax-invoice link; the second tab shows it.
        val taxLink = activity.findViewById<View>(R.id.text_view_request_tax_invoice)!!
        // Checked before any tap, so the activity has to open on the coin tab with the link
        // hidden.
        assertFalse("no tax link on the coin tab", taxLink.isShown)
        val coinTab = activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.view
        tapShown(coinTab)
        // The tab view has several children; single() picks the one visible TextView, so exactly
        // one label may be shown.
        val label = (0 until coinTab.childCount).map { coinTab.getChildAt(it) }.single { it is TextView && it.isShown } as TextView
        assertEquals("เหรียญ", label.text.toString())
        // A lineCount of 1 means the label fits the tab's width without wrapping.
        assertEquals(1, label.lineCount)

        // Date, amount and description of the first served entry; containsAll needs all three
        // somewhere in the view tree's texts, not necessarily in one row.
        val entry = listOf("2 ธ.ค. 2569", "1,500", "ซื้อตอนที่ 12 ดาบแห่งสายลม")
        val shown = waitFor { texts(root).containsAll(entry) }
        assertTrue("transaction shown", shown)
        ScreenPng.write(root, "purchase_history")
        // The rows' stripes differ, and each row's text reads on its stripe.
        val rows = activity.findViewById<RecyclerView>(R.id.recycle_view_my_coin)!!
        // This description comes only from the entry that startBackend inserts, and without it
        // there is no second child to sample below.
        assertTrue("second row shown", waitFor { texts(root).contains("ซื้อตอนที่ 13 ดาบแห่งสายลม") })
        // Each row is drawn into its own ARGB bitmap, and the pixel at (width - 1, height - 1) is
        // taken as its stripe, which relies on that corner showing background rather than text.
        val paints = (0..1).map { rows.getChildAt(it) }.map { row ->
            val paint = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }.getPixel(row.width - 1, row.height - 1)
            for (text in listOf(R.id.text_view_coin, R.id.text_view_date, R.id.text_view_description).map { row.findViewById<TextView>(it)!! })
                // Each of the coin, date and description texts must reach a contrast of at least
                // 4.5 against the stripe; the message carries the measured value so that a failure
                // shows it.
                assertTrue("${text.text} reads: ${contrast(paint, text.currentTextColor)}", contrast(paint, text.currentTextColor) >= 4.5)
            paint
        }
        // Equal corner pixels would mean both rows share one background.
        assertTrue("stripes differ", paints[0] != paints[1])
        // Exactly one request may end with the coins path of user 500152.
        val request = BackendStandIn.requests().single { it.path.endsWith("/user/500152/account/coins") }
        assertEquals("GET", request.method)
        tapShown(activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view)
        // waitFor gives the tab switch time to settle before both the link's visibility and its
        // text are checked.
        assertTrue("tax link on the second tab", waitFor { taxLink.isShown && texts(root).contains("ขอใบกำกับภาษีเต็มรูป") })
        ScreenPng.write(root, "purchase_history_second_tab")
        tapShown(coinTab)
        // Returning to the coin tab must hide the link again, so it is not left on once shown.
        assertTrue("no tax link back on the coin tab", waitFor { !taxLink.isShown })
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // A second purchase gives the list its second stripe.
            val data = File("target/coin-history-data")
            // Deleted first so that files left by an earlier run do not carry over into the fresh
            // copy.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // The file path holds a host folder, then the method folder GET, then the API path of
            // the coins request.
            val coins = File(data, "user.api.example/GET/app/TUNWALAI_222/user/500152/account/coins.json")
            // The replacement looks for the text that closes the items array and puts a second
            // entry before it; if the file lacks that exact text, nothing changes and the wait for
            // the second row fails.
            coins.writeText(coins.readText().replace("}\n]}}", """},
                {"amount":300,"kind":1,"paymentAppCode":"TUNWALAI_222","productCode":"COIN_300","transactionDate":"2026-12-03T10:00:00","displayDate":"3 ธ.ค. 2569","transactionId":"T500153","status":"Success","description":"ซื้อตอนที่ 13 ดาบแห่งสายลม"}
]}}"""))
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
