package com.melnevex.tunwalai.android.review

import android.content.Intent
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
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
import org.robolectric.annotation.Config
import java.io.File

/** A reader opens an e-book's reviews: the backend's two reviews with their likes, and the reader's own review. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EbookReviewListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun reviewsWithLikesAndMyReview() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600023", "test-access")).apply { setIsNotBan(true) })

        // As EbookDetailActivityV2's "see more" under its reviews opens it.
        val intent = Intent(app, AllReviewEBookActivity::class.java)
            .putExtra("EXTRA_STORY_ID", "80001")
            .putExtra("EXTRA_REVIEW_TYPE", ReviewType.Ebook)
        val activity = Robolectric.buildActivity(AllReviewEBookActivity::class.java, intent).setup().get()
        val screen = { texts(activity.window.decorView) }
        val shown = waitFor {
            screen().containsAll(listOf("นักอ่านหนึ่ง", "เล่มนี้ดีมาก", "12", "นักอ่านสอง", "อ่านเพลิน", "7", "รีวิวของฉันเอง"))
        }
        assertTrue("reviews, likes and my review shown: ${screen()}", shown)
        val paths = BackendStandIn.requests().map { it.path }
        assertTrue(paths.toString(), "/Review/v2/ebook/80001/new" in paths && "/Review/user/600023/ebook/80001" in paths)
    }

    companion object {
        private const val REVIEW = """{"id":%d,"name":"%s","description":"%s","rating":4.0,"tags":[],"isSpoil":false,
            "memberId":%d,"likeCount":%d,"replyCount":%d,"createdAt":"2026-12-01T10:00:00","updatedAt":"2026-12-01T10:00:00","imageUrl":""}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = File("target/ebook-review-list-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val review = File(data, "api.example/GET/Review")
            File(review, "v2/ebook/80001/new.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":{"total":2,"reviews":[${REVIEW.format(8101, "นักอ่านหนึ่ง", "เล่มนี้ดีมาก", 501, 12, 1)},
                    ${REVIEW.format(8102, "นักอ่านสอง", "อ่านเพลิน", 502, 7, 0)}]}}""")
            File(review, "user/600023/ebook/80001.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":${REVIEW.format(8103, "ฉันเอง", "รีวิวของฉันเอง", 600023, 0, 0)}}""")
            File(review, "user/600023/ebook/80001/review/likes.json").apply { parentFile.mkdirs() }.writeText("""{"data":[8101]}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
