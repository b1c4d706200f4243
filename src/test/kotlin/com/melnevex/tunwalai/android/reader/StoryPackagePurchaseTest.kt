/*
 * Shows the unlock sheet on its own in a bare AppCompat activity and checks the story-package row
 * it fills from the backend: chapter count, discounted price and discount percent. It then picks
 * the package and presses unlock. The backend refuses for lack of coins. The test checks that the
 * top-up store opens as a child fragment of the sheet, that exactly one POST reached the package
 * purchase path for this user and story, and that the unlock sheet is still added.
 */
package com.melnevex.tunwalai.android.reader

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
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
import java.io.File

/** Job 21: the reader's unlock sheet offers the story package from the paywall and buys it. */
@RunWith(RobolectricTestRunner::class)
class StoryPackagePurchaseTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun packageOfferedAndPurchaseSentButRefusedWithoutCoins() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700701", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The second and third ids show up in the purchase path below as the story and the user.
        // The listener ignores every event.
        val sheet = UnlockChapterDialogFragment.newInstance("70111", "70101", "700701", object :
            UnlockChapterDialogFragment.OnBottomBarListener { override fun onEventItem(item: Int) {} })
        sheet.show(host.supportFragmentManager, "unlock")

        // The package row comes from the paywall: 12 chapters, 600 coins less 20 % = 480.
        fun text(id: Int) = sheet.view?.findViewById<TextView>(id)?.text.toString()
        fun view(id: Int) = sheet.requireView().findViewById<View>(id)!!
        assertTrue("package offered", waitFor { text(R.id.text_view_unlock_all_chapter).contains("12") })
        assertEquals("480", text(R.id.text_view_tun_maomao_discount_price))
        assertEquals("-20%", text(R.id.text_view_tun_maomao_discount_percent))
        // Waits until the unlock button has a click listener, so the click below is not lost.
        assertTrue(waitFor { view(R.id.button_unlock).hasOnClickListeners() })

        // Selects the package row first, then confirms with the unlock button.
        view(R.id.unlockAllChapter).performClick()
        view(R.id.button_unlock).performClick()

        // The backend refuses (412, not enough coins): the app offers the top-up store, buys nothing.
        val topUp = { sheet.childFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") }
        assertTrue("top-up offered", waitFor { topUp() is TopUpStoreBottomSheet })
        // single fails if the purchase was sent zero times or more than once.
        val sent = BackendStandIn.requests().single { it.path.endsWith("/package/purchase") }
        assertEquals("POST", sent.method)
        assertTrue(sent.path, sent.path.contains("/user/700701/story/70101/"))
        assertTrue("unlock sheet stays open", sheet.isAdded)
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
