/*
 * Drives the e-book wishlist under Robolectric against BackendStandIn, which the companion starts
 * once for the class from the stub data folder and stops after the last test. Each test sets up
 * the startup, Firebase and Facebook content providers and saves a signed-in, unbanned user
 * 200123. It then shows the wishlist either as a fragment in a bare AppCompatActivity or through
 * EbookWishListActivity. Checks poll the decor view's texts with waitFor and read the requests the
 * backend recorded, and Koin is stopped after each test so no Koin context carries into the next
 * one.
 */
package com.melnevex.tunwalai.android.ebook

import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.activity.EbookWishListActivity
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.fragment.MyShelfEbookWishListFragment
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Job 40: a signed-in reader's shelf shows the e-book wishlist with its current prices. */
@RunWith(RobolectricTestRunner::class)
class EbookWishListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun wishlistShowsSavedEbooksWithPrice() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The id 200123 also sits in the price request path checked at the end of this test, so
        // the saved user and that assertion must change together.
        val user = UserInfoModel(AuthorizeModel("200123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // My Shelf's e-book pager holds this tab (MyShelfEbookFragmentV2).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfEbookWishListFragment.newInstance()).commitNow()

        val root = host.window.decorView
        // The rows fill in after the load, so this first check polls; the checks that follow read
        // the texts once, after the title has appeared.
        assertTrue("wishlist e-book shown", waitFor { texts(root).contains("สวนลับกลางกรุง") })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("กุหลาบเทา"))
        assertTrue(shown.toString(), shown.contains("79 บาท"))
        // Passes only if a request went to the wishlist price path for user 200123.
        assertTrue(BackendStandIn.requests().any { it.path == "/Library/user/200123/wishlist/price" })
    }

    @Test
    fun ebookRemovedElsewhereAfterEndedPromotionShownIsDropped() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("200123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // Here the activity hosts the list itself, so the test can reach its adapter and change a
        // row directly.
        val screen = Robolectric.buildActivity(EbookWishListActivity::class.java).setup().get()
        val root = screen.window.decorView
        assertTrue("wishlist e-book shown", waitFor { texts(root).contains("สวนลับกลางกรุง") })

        // Its promotion, a day long, ended long ago: the row shows the sale price without a countdown.
        screen.ebookWishListAdapter.listInfo[0].apply {
            // These fields are set on the adapter's own row object, so nothing changes on screen
            // until the rebind below; the check then looks for the 59 sale price as text.
            isPromotion = true
            promotionStartDateTime = "2026-01-01T10:00:00"
            durationDay = 1
            salePrice = 59.0
        }
        // notifyDataSetChanged makes the RecyclerView bind its shown rows again with the changed
        // fields.
        screen.ebookWishListAdapter.notifyDataSetChanged()
        assertTrue("row bound again: ${texts(root)}", waitFor { texts(root).contains("59 บาท") })

        // It is taken off the wishlist on its own page: this screen drops it.
        EventBus.getDefault().post(ChangeWishListEvent(20061, true))
        assertTrue("removed e-book dropped: ${texts(root)}", waitFor { !texts(root).contains("สวนลับกลางกรุง") })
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
