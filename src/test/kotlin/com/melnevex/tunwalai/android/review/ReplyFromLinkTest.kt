/*
 * Opens reviews through their deep links, as a notification would, and sends a reply from the
 * dialog each link shows. User 700294 is saved first. For each link, a bare AppCompatActivity
 * hosts the navigation call, and the test waits for a ReplyReviewDialog with a view in that host's
 * fragment manager. It then types a reply, taps send, and waits for BackendStandIn to record a
 * POST to the type's reply path carrying the text. Novel, comic (flagged in its link) and e-book
 * links are covered.
 */
package com.melnevex.tunwalai.android.review

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Jobs 29 and 30: a review's link (as a reply notification opens it) shows its replies; the reader answers it. */
@RunWith(RobolectricTestRunner::class)
class ReplyFromLinkTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun repliesToNovelComicAndEbookReviews() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The user id saved here is the one every expected reply path carries.
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700294", "test-access")).apply { setIsNotBan(true) })
        MemberAPI.initOrReInit()
        val links = mapOf(
            "tunwalai://story/review?id=51001&review_id=88291" to "/app/TUNWALAI_222/user/700294/story-review-reply/88291/replies",
            "tunwalai://story/review?id=51001&review_id=88292&isComic=true" to "/app/TUNWALAI_222/user/700294/story-review-reply/88292/replies",
            "tunwalai://ebook/review?id=20051&review_id=88293" to "/Review/user/700294/ebook-review/88293/replies",
        )
        // Each link gets a fresh host activity, so a dialog left from an earlier link is not found
        // in this one's fragment manager.
        for ((link, path) in links) {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fm = host.supportFragmentManager
            // The host serves both as the context and as the last activity argument, together with
            // its own fragment manager, so the dialog lands where the wait below looks for it.
            ActivityNavigate.getInstance().onOpenActivityByScheme(host, link, null, null, null, null, host, fm)
            var dialog: ReplyReviewDialog? = null
            // Takes the first ReplyReviewDialog whose view exists. The assignment inside the
            // lambda leaves it in dialog for the lines below.
            assertTrue(link, waitFor { dialog = fm.fragments.filterIsInstance<ReplyReviewDialog>().firstOrNull { it.view != null }; dialog != null })
            val view = dialog!!.requireView()
            view.findViewById<EditText>(R.id.edit_text_reply_review)!!.setText("ขอบคุณที่อ่านนะ")
            view.findViewById<View>(R.id.button_send)!!.performClick()
            // Matches the method, the exact path and the typed text together, so a reply sent to
            // another type's endpoint does not count.
            assertTrue(path, waitFor { BackendStandIn.requests().any { it.method == "POST" && it.path == path && it.body.contains("ขอบคุณที่อ่านนะ") } })
        }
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
