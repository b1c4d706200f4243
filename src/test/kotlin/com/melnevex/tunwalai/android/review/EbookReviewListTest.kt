/*
 * Drives the e-book review list screen end to end against BackendStandIn, started over a data
 * directory. The class setup copies the shared data from stubs/backend/data into a private
 * directory, writes the list, own-review and likes answers for e-book 80001, and then starts
 * BackendStandIn. The test saves user 600023 and opens AllReviewEBookActivity with the e-book
 * type. It checks both the rendered texts and the request paths BackendStandIn recorded, reveals a
 * spoiler review's text through its toggle, and reports review 8101 through its more menu and
 * report sheet, ending with the exact POST path and body.
 */
package com.melnevex.tunwalai.android.review

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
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
import org.robolectric.annotation.Config
import java.io.File

/** A reader opens an e-book's reviews: the backend's reviews with their likes (a spoiler's text hidden until its toggle), and the reader's own review; another reader's review is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EbookReviewListTest {

    /**
     * Stops the global Koin context after each test so a later test can start a fresh one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun reviewsWithLikesAndMyReviewThenReport() {
        // Robolectric does not create manifest content providers on its own, so the three
        // initialisers are set up by hand before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User id 600023 is the one that appears in the own-review, likes and report paths below,
        // so those answers and assertions only match for this user.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600023", "test-access")).apply { setIsNotBan(true) })

        // As EbookDetailActivityV2's "see more" under its reviews opens it.
        val intent = Intent(app, AllReviewEBookActivity::class.java)
            .putExtra("EXTRA_STORY_ID", "80001")
            .putExtra("EXTRA_REVIEW_TYPE", ReviewType.Ebook)
        val activity = Robolectric.buildActivity(AllReviewEBookActivity::class.java, intent).setup().get()
        val screen = { texts(activity.window.decorView) }
        // The spoiler review contributes only its reviewer name here, because its text starts
        // hidden. The like counts 12 and 7 come from reviews 8101 and 8102, and the own review is
        // matched by its description, not its name.
        val shown = waitFor {
            screen().containsAll(listOf("นักอ่านหนึ่ง", "เล่มนี้ดีมาก", "12", "นักอ่านสอง", "อ่านเพลิน", "7", "รีวิวของฉันเอง", "นักอ่านสาม"))
        }
        assertTrue("reviews, likes and my review shown: ${screen()}", shown)
        // Confirms the screen fetched both the newest-reviews list and this user's own review, not
        // just that it drew something.
        val paths = BackendStandIn.requests().map { it.path }
        assertTrue(paths.toString(), "/Review/v2/ebook/80001/new" in paths && "/Review/user/600023/ebook/80001" in paths)

        // A spoiler review shows its warning and hides its text until its toggle ("แสดง", on the warning's box) is tapped.
        val spoiler = { row(activity.window.decorView, "นักอ่านสาม")!! }
        // FIND_VIEWS_WITH_TEXT matches views in the spoiler row whose text contains the string,
        // ignoring case. A match counts only when it is shown and has a nonzero height, so a view
        // that is laid out but collapsed does not pass.
        val shows = { text: String -> ArrayList<View>().also { spoiler().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown && it.height > 0 } }
        assertTrue("spoiler warned, text hidden", shows("รีวิวนี้มีสปอยล์") && shows("แสดง") && !shows(SPOILER))
        val box = spoiler().findViewById<View>(R.id.background_spoiled)!!
        // Builds screen-space bounds from getLocationOnScreen plus the view's size.
        // Rect.contains(Rect) then requires the toggle to lie wholly inside the warning box.
        val rect = { v: View -> IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("toggle on its box", rect(box).contains(rect(spoiler().findViewById(R.id.text_view_toggle_spoil)!!)))
        // The box is tapped, not the toggle itself. The toggle's label is then expected to change
        // from the show text to the hide text.
        tapShown(box)
        assertTrue("spoiler text shown after its toggle", waitFor { shows(SPOILER) && shows("ซ่อน") })

        // Another reader's review is reported from its more menu; the reason chosen on the sheet is sent.
        val more = row(activity.window.decorView, "เล่มนี้ดีมาก")!!.findViewById<View>(R.id.icon_more)!!
        // performClick fires even on a zero-size view, so a visible size is checked first.
        assertTrue("more icon shows", more.width > 0 && more.height > 0)
        more.performClick()
        // Gives null when no fragment has the tag or it is not a DialogFragment, which keeps the
        // waitFor polls below from throwing.
        val sheet = { tag: String -> activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment }
        assertTrue("options shown", waitFor { sheet("OptionListBottomSheetDialogFragment")?.view != null })
        val options = sheet("OptionListBottomSheetDialogFragment")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Exactly one option is expected for a review written by another member (501 here, not
        // 600023).
        assertTrue("report option listed", waitFor { options.childCount == 1 })
        options.getChildAt(0).performClick()

        assertTrue("report sheet shown", waitFor { sheet("ReportReviewBottomSheet")?.view != null })
        val report = sheet("ReportReviewBottomSheet")!!.requireView()
        val reason = report.findViewById<CheckBox>(R.id.checkbox_inappropriate_word)!!
        val others = report.findViewById<CheckBox>(R.id.checkbox_others)!!
        assertEquals("ใช้คำไม่เหมาะสม", reason.text.toString())
        assertEquals("อื่นๆ", others.text.toString())
        assertTrue("reason shows", reason.width > 0 && reason.height > 0)
        reason.performClick()
        val send = report.findViewById<Button>(R.id.button_send)!!
        assertTrue("send shows", send.isEnabled && send.width > 0 && send.height > 0)
        send.performClick()

        // Review 8101 is the one whose row was opened above. Its report path carries the app code
        // and the user id.
        assertTrue("report sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/ebook-review/8101/report") } })
        val sent = BackendStandIn.requests().single { it.path.endsWith("/ebook-review/8101/report") }
        assertEquals("POST", sent.method)
        assertEquals("/Review/appcode/TUNWALAI_222/user/600023/ebook-review/8101/report", sent.path)
        // Whitespace is stripped so only the JSON array itself is compared: one element, the label
        // of the ticked checkbox.
        assertEquals("[\"ใช้คำไม่เหมาะสม\"]", sent.body.replace(Regex("\\s"), ""))
    }

    /** The list row (a RecyclerView child) that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        // A row is a direct RecyclerView child whose texts include [text]. Otherwise the search
        // descends depth-first and returns the first match in child order, or null when none is
        // found.
        view.parent is RecyclerView && texts(view).contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        private const val SPOILER = "ตอนจบพระเอกหายตัวไป"
        /**
         * The placeholders in order are id, name, description, memberId, likeCount and replyCount.
         * For example, format(8101, …, 501, 12, 1) gives review 8101 by member 501 with 12 likes
         * and 1 reply. isSpoil starts false and is flipped by a string replace for the third
         * review.
         */
        private const val REVIEW = """{"id":%d,"name":"%s","description":"%s","rating":4.0,"tags":[],"isSpoil":false,
            "memberId":%d,"likeCount":%d,"replyCount":%d,"createdAt":"2026-12-01T10:00:00","updatedAt":"2026-12-01T10:00:00","imageUrl":""}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // A per-class copy keeps the answers written here out of the shared directory.
            // Deleting first drops files left over from an earlier run.
            val data = File("target/ebook-review-list-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val review = File(data, "api.example/GET/Review")
            File(review, "v2/ebook/80001/new.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":{"total":3,"reviews":[${REVIEW.format(8101, "นักอ่านหนึ่ง", "เล่มนี้ดีมาก", 501, 12, 1)},
                    ${REVIEW.format(8102, "นักอ่านสอง", "อ่านเพลิน", 502, 7, 0)},
                    ${REVIEW.format(8104, "นักอ่านสาม", SPOILER, 503, 0, 0).replace("\"isSpoil\":false", "\"isSpoil\":true")}]}}""")
            File(review, "user/600023/ebook/80001.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":${REVIEW.format(8103, "ฉันเอง", "รีวิวของฉันเอง", 600023, 0, 0)}}""")
            // Marks review 8101 as liked by user 600023.
            File(review, "user/600023/ebook/80001/review/likes.json").apply { parentFile.mkdirs() }.writeText("""{"data":[8101]}""")
            // Started only after every answer file is written.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
