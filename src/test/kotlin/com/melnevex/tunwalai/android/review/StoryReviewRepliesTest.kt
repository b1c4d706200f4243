/*
 * Shows a novel's reviews on AllReviewEBookActivity and opens a review's replies, using answers
 * written for story 52001 and its review 52101. The class setup copies the shared data, writes the
 * review list, the two replies and user 600025's own review, then starts BackendStandIn. One test
 * taps the reply count and checks that both replies show and that the replies were requested once.
 * The other saves the review's owner, opens the replies dialog, and deletes the review through the
 * more menu's second option.
 */
package com.melnevex.tunwalai.android.review

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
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

/** A reader opens a story's reviews and a review's replies. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class StoryReviewRepliesTest {

    @After
    fun tearDown() {
        stopKoin()
        // Recorded requests are cleared after each test, so the count asserted in
        // reviewsAndRepliesShow is not raised by the other test's requests, whatever order they
        // run in.
        BackendStandIn.clear()
    }

    @Test
    fun reviewsAndRepliesShow() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600024", "test-access")).apply { setIsNotBan(true) })
        // As StoryDetailActivityV3 opens the reviews of a story.
        val intent = Intent(app, AllReviewEBookActivity::class.java)
            .putExtra("EXTRA_STORY_ID", "52001")
            .putExtra("EXTRA_REVIEW_TYPE", ReviewType.Novel)

        // ReviewType.Novel makes the screen load the story's reviews, here only review 52101.
        val activity = Robolectric.buildActivity(AllReviewEBookActivity::class.java, intent).setup().get()
        val screen = { texts(activity.window.decorView) }
        assertTrue("review shown: ${screen()}", waitFor { "ตอนจบดีมาก" in screen() })
        // The only review row holds the only reply-count view, so a plain findViewById reaches it.
        activity.window.decorView.findViewById<View>(R.id.text_view_reply_count)!!.performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is ReplyReviewDialog && it.view != null } })
        // The dialog is looked up again, because the wait above only checks that one with a view
        // exists.
        val dialog = activity.supportFragmentManager.fragments.first { it is ReplyReviewDialog }
        assertTrue("replies shown: ${texts(dialog.requireView())}",
            waitFor { texts(dialog.requireView()).containsAll(listOf("เห็นด้วยเลย", "ขอบคุณที่รีวิว")) })
        // Exactly one request for the replies is expected once the dialog shows them.
        assertEquals(1, BackendStandIn.requests().count { it.path == "/api/story-review/52101/replies" })
    }

    @Test
    fun ownerDeletesReviewFromItsReplies() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User 600025 gets profile id 521, which is the memberId of review 52101 and makes this
        // reader its owner.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600025", "test-access")).apply {
            setIsNotBan(true)
            userProfileModel = UserProfileModel().apply { id = "521" }
        })
        val intent = Intent(app, AllReviewEBookActivity::class.java)
            .putExtra("EXTRA_STORY_ID", "52001")
            .putExtra("EXTRA_REVIEW_TYPE", ReviewType.Novel)
        val activity = Robolectric.buildActivity(AllReviewEBookActivity::class.java, intent).setup().get()
        assertTrue(waitFor { "ตอนจบดีมาก" in texts(activity.window.decorView) })
        activity.window.decorView.findViewById<View>(R.id.text_view_reply_count)!!.performClick()
        var dialog: ReplyReviewDialog? = null
        // Keeps the first ReplyReviewDialog that has a view; the assignment inside the lambda
        // carries it out of waitFor.
        assertTrue(waitFor { dialog = activity.supportFragmentManager.fragments.firstOrNull { it is ReplyReviewDialog && it.view != null } as ReplyReviewDialog?; dialog != null })
        val more = { dialog!!.requireView().findViewById<View>(R.id.icon_more) }
        assertTrue("more shown", waitFor { more()?.isShown == true })
        more()!!.performClick()
        // The options sheet is looked up in the dialog's child fragment manager, not the
        // activity's.
        val options = { (dialog!!.childFragmentManager.findFragmentByTag("OptionListBottomSheetDialogFragment") as DialogFragment?)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Two options are expected for the owner, with edit first and delete second.
        assertTrue("edit and delete listed", waitFor { options()?.childCount == 2 })
        options()!!.getChildAt(1).performClick() // delete
        // The delete goes to the owner's story-review path for user 600025 and review 52101.
        assertTrue("review deleted", waitFor {
            BackendStandIn.requests().any { it.method == "DELETE" && it.path == "/app/TUNWALAI_222/user/600025/story-review/52101" }
        })
    }

    companion object {
        /**
         * The placeholders in order are id, replierId, replierName and message. For example,
         * REPLY.format(1, 522, …, …) gives reply 1 by replier 522.
         */
        private const val REPLY = """{"id":%d,"replierId":%d,"replierName":"%s","replierImageUrl":"","message":"%s",
            "createdAt":"2026-12-02T10:00:00","updatedAt":"2026-12-02T10:00:00","isMemberDeleted":false}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = File("target/story-review-replies-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val api = File(data, "catalog-v2.example/GET/api")
            // The only review is 52101 by member 521, with replyCount 2 to match the two replies
            // written next.
            File(api, "story/52001/reviews/new.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":{"totalItems":1,"items":[{"id":52101,"name":"นักอ่านห้าสอง","description":"ตอนจบดีมาก",
                    "rating":5.0,"tags":[],"memberId":521,"likeCount":3,"replyCount":2,"createdAt":"2026-12-01T10:00:00",
                    "updatedAt":"2026-12-01T10:00:00","imageUrl":""}]}}""")
            // This is the answer the single /api/story-review/52101/replies request counted in
            // reviewsAndRepliesShow is expected to get.
            File(api, "story-review/52101/replies.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":{"totalItems":2,"totalPages":1,"items":[${REPLY.format(1, 522, "ผู้ตอบหนึ่ง", "เห็นด้วยเลย")},
                    ${REPLY.format(2, 523, "ผู้ตอบสอง", "ขอบคุณที่รีวิว")}]}}""")
            // Own-review answer for user 600025 naming review 52101, the review the owner test
            // deletes.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/600025/story/52001/my-review.json").apply { parentFile.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"id":52101,"name":"นักอ่านห้าสอง","description":"ตอนจบดีมาก","rating":5,"tags":[],
                    "isSpoil":false,"memberId":521,"replyCount":2,"createdAt":"2026-12-01T10:00:00","updatedAt":"2026-12-01T10:00:00"}}""")
            // Started only after all answers are written.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
