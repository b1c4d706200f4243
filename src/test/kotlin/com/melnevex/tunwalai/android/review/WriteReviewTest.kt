/*
 * Drives the write-review dialog for story 40003 against BackendStandIn and checks both what the
 * reader sees and what is sent. The reader is saved first and MemberAPI rebuilt, so the review
 * goes out under that member's id. The dialog is hosted on a bare AppCompatActivity, and its
 * listener stores the outcome in result, which the test polls. The recorded POST is then checked
 * for path, method and body. The server starts once for the class, and Koin is stopped after each
 * test so the next one can start it again.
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
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.utils.Util
import java.io.File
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

/** Job 29: a signed-in reader writes a review of a novel in the dialog the story page opens. */
@RunWith(RobolectricTestRunner::class)
class WriteReviewTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sendsReviewOfStory() {
        // These providers are set up before any activity is built, so the libraries they start are
        // ready when the screens open.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Member id 4000291 is the value the request path is later checked for.
        val user = UserInfoModel(AuthorizeModel("4000291", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Stays null until a listener callback runs; the failure branch adds "failed:" so the
        // assertion message shows which branch ran.
        var result: String? = null
        // As StoryDetailActivityV3.showDialogReviewEBook opens it for a new review.
        val dialog = WriteReviewEBookDialog("40003", object : WriteReviewEBookDialog.OnReviewListener {
            override fun onReviewSuccess(message: String) { result = message }
            override fun onReviewFailed(errorInfo: ErrorInfo) { result = "failed: ${errorInfo.message}" }
        }, null, ReviewType.Novel)
        dialog.show(host.supportFragmentManager, "RatingAndReviewDialog")
        // The dialog's view exists only after the fragment transaction has run, so the fields
        // cannot be looked up before this wait.
        assertTrue(waitFor { dialog.view != null })
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.edit_text_description)!!.setText("สนุกมาก อ่านรวดเดียวจบ")
        view.findViewById<View>(R.id.button_send_review)!!.performClick()

        // Success is judged by the message matching the app's own add-review-success string, not
        // by any text taken from the response.
        assertTrue("success reported, was $result", waitFor { result == host.getString(R.string.text_add_review_success) })
        // single fails if the dialog sent no request to this path, or more than one.
        val request = BackendStandIn.requests().single { it.path.endsWith("/story/40003/reviews") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/4000291/"))
        assertTrue(request.body, request.body.contains("สนุกมาก อ่านรวดเดียวจบ"))
        // Whitespace is removed so that both "rating": 5 and "rating":5 match; the test never
        // picks a rating, so 5 is what it expects to be sent when none is chosen.
        assertTrue(request.body, request.body.replace(Regex("\\s"), "").contains("\"rating\":5"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Serves stubs/backend/data as it is; nothing in this class writes to it.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
