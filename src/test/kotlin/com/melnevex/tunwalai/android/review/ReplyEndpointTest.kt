/*
 * Checks that the ReplyReviewViewModel Koin hands out for each review type sends its reply to that
 * type's endpoint. For each of the three types in turn, the test asks the global Koin context for
 * the view model with the type as parameter and calls addReply. It then compares the last request
 * BackendStandIn recorded with the expected method and path.
 */
package com.melnevex.tunwalai.android.review

import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewViewModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The rule replies rest on: the reply view model the reply dialog gets for a review type sends to that type's endpoint. */
@RunWith(RobolectricTestRunner::class)
class ReplyEndpointTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachTypesReplyReachesItsOwnEndpoint() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        MemberAPI.initOrReInit()
        // Novel and comic share the story-review-reply path and differ only in review id. The
        // e-book reply goes to the Review path instead.
        val sent = mapOf(
            ReviewType.Novel to "/app/TUNWALAI_222/user/700293/story-review-reply/88291/replies",
            ReviewType.Comic to "/app/TUNWALAI_222/user/700293/story-review-reply/88292/replies",
            ReviewType.Ebook to "/Review/user/700293/ebook-review/88293/replies",
        )
        // mapOf keeps insertion order, so index i lines up with the review ids 88291, 88292 and
        // 88293 built below.
        sent.entries.forEachIndexed { i, (type, path) ->
            // As ReplyReviewDialog asks for it: parametersOf(reviewType).
            val replies = GlobalContext.get().get<ReplyReviewViewModel> { parametersOf(type) }
            // addReply returns a flow; toList collects every emission, and last() takes the final
            // state, which must be a success.
            val result = runBlocking { replies.addReply("700293", "8829${i + 1}", "ขอบคุณครับ").toList().last() }
            assertTrue("$type: $result", result is Result.Success)
            // Relies on the reply POST being the most recent request BackendStandIn recorded.
            val request = BackendStandIn.requests().last()
            assertEquals("$type", "POST $path", "${request.method} ${request.path}")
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
