/*
 * Drives the story page's star gift end to end. A signed-in user on the home screen opens a story
 * link and waits for the title. The user then opens StarDialog, picks the second amount and
 * confirms the alert. The test checks the thank-you toast and that exactly one give request was
 * POSTed with the story id and amount in its path. It also checks that a balance request follows
 * that request in BackendStandIn's log. Providers start before each test, Koin stops after it, and
 * the backend runs for the whole class.
 */
package com.melnevex.tunwalai.android.star

import android.content.Intent
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.ScreenPng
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 31: a signed-in reader gives stars to a story from its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GiveStarTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun confirmedStarsAreSentForTheStory() {
        val app = RuntimeEnvironment.getApplication()
        // User 700125 appears in both request paths checked at the end.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700125", "test-access")).apply { setIsNotBan(true) })
        // From the signed-in home, which refreshes the balance after a gift.
        val from = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The scheme link is opened from the home activity, so its shadow holds the story page's
        // intent used on the next line.
        ActivityNavigate.instance.onOpenActivityByScheme(from, "tunwalai://story?id=51001", null)
        val story = Robolectric.buildActivity(StoryDetailActivityV3::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The title appears only after the story loads; waiting keeps the click from hitting an
        // unfilled page.
        assertTrue(waitFor { texts(story.window.decorView).any { it.contains("เงาจันทร์ริมธาร") } })

        story.findViewById<android.view.View>(R.id.icon_donate)!!.performClick()
        // The dialog's tag is its class name, so the same lookup is then cast to StarDialog.
        assertTrue(waitFor { story.supportFragmentManager.findFragmentByTag(StarDialog::class.java.name) != null })
        val stars = story.supportFragmentManager.findFragmentByTag(StarDialog::class.java.name) as StarDialog
        val list = stars.requireView().findViewById<RecyclerView>(R.id.recycle_view_star)!!
        // The result is ignored; the !! on the next line fails if the second row never appeared.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        ScreenPng.write(stars.requireView().rootView, "job31-stars")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the second choice: 10
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Compared with the string resource, so only this exact thank-you message counts.
        assertTrue("thanked", waitFor { ShadowToast.getTextOfLatestToast() == story.getString(R.string.success_give_star) })
        // single fails on zero or several give requests, so a double send is caught.
        val request = BackendStandIn.requests().single { it.path.contains("/give/") }
        assertEquals("POST", request.method)
        assertEquals("/app/TUNWALAI_222/user/700125/give/story/51001/star/10", request.path)
        val balance = "/app/TUNWALAI_222/user/700125/account/balance"
        // dropWhile keeps the log from the give request onward, matched by identity, so only a
        // balance request made after the gift counts.
        assertTrue("balance refreshed", waitFor { BackendStandIn.requests().dropWhile { it !== request }.any { it.path == balance } })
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
