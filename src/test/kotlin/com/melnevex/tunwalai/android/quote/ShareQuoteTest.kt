/*
 * Drives the reader under Robolectric from text selection to a shared quote image. It saves an
 * unbanned user, opens ReaderActivity on the one-chapter story parsed from STORY and waits for the
 * chapter HTML. It then asks NovelReaderFragment to share a quote and hands the WebView's
 * JavaScript callback a selected string. The ShareQuoteActivity started from that is built and its
 * text views checked; its share item must start a chooser around an image send whose stream names
 * a file in cacheDir. The backend runs once for the class, while Koin is stopped after each test
 * so the next one can start it again.
 */
package com.melnevex.tunwalai.android.quote

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 25: text selected in the reader becomes a quote card that is shared as an image. */
@RunWith(RobolectricTestRunner::class)
class ShareQuoteTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun selectedTextIsSharedAsQuoteImage() {
        // Robolectric does not create manifest content providers by itself, so the startup,
        // Firebase and Facebook initialisers are run here before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The user is saved before any activity exists, so it is already in place when the reader
        // is created.
        val user = UserInfoModel(AuthorizeModel("700305", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // STORY is read with the app's own Gson setup, giving a novel with a single chapter, id
        // 300061.
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        // A bare Activity plays the table of contents: onOpenReaderActivity starts the reader from
        // it, and its shadow keeps that intent as nextStartedActivity for the next line.
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        // Building the reader from the recorded intent gives it exactly the extras the navigation
        // helper put there.
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        val web = shadowOf(reader.findViewById<WebView>(R.id.web_view_reader)!!)
        // Each pass of waitFor idles the main looper for 100 ms so queued work advances; it passes
        // once the HTML last given to loadDataWithBaseURL holds the chapter title word.
        assertTrue("chapter shown", waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            web.lastLoadDataWithBaseURL?.data?.contains("แสงเทียน") == true
        })

        // The selection menu's "share quote" item; the WebView answers with the selected text.
        reader.supportFragmentManager.fragments.filterIsInstance<NovelReaderFragment>().single().shareQuote()
        // The value is JSON-encoded, quoted and with an escaped newline, in the form
        // evaluateJavascript returns a string; the check below expects that newline shown as a
        // space.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"แสงเทียนดวงสุดท้าย\\nยังไม่ดับ\"")
        val intent = shadowOf(reader).nextStartedActivity
        assertEquals(ShareQuoteActivity::class.java.name, intent.component?.className)

        // The quote activity is built from the very intent the reader started, so it gets whatever
        // the reader put in it.
        val quote = Robolectric.buildActivity(ShareQuoteActivity::class.java, intent).setup().get()
        val text = { id: Int -> quote.findViewById<TextView>(id)!!.text.toString() }
        assertEquals("แสงเทียนดวงสุดท้าย ยังไม่ดับ", text(R.id.textViewShareQuoteMessage))
        // The story line must carry the subject from STORY and the author line the writer's
        // displayName; each assertion message is the shown text itself.
        assertTrue(text(R.id.textViewShareQuoteFromStoryAndChapter), text(R.id.textViewShareQuoteFromStoryAndChapter).contains("คืนเทียน"))
        assertTrue(text(R.id.textViewShareQuoteFromAuthor), text(R.id.textViewShareQuoteFromAuthor).contains("นักเขียนสาม"))

        // clickMenuItem calls the options-item handler directly; the share must start a chooser
        // whose EXTRA_INTENT holds the real send.
        shadowOf(quote).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(quote).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.melnevex.tunwalai.android.dev.ezy.qoutefileprovider", image.authority)
        // The URI's last path segment is looked up as a file in cacheDir; more than 100 bytes
        // rules out an empty or near-empty image.
        assertTrue("JPEG written", File(quote.cacheDir, image.lastPathSegment!!).length() > 100)
    }

    companion object {
        /**
         * STORY holds one novel chapter; its subject and writer name are what the quote card must
         * show.
         */
        private const val STORY = """{"id":"300006","subject":"คืนเทียน","numChapter":1,"isNovel":true,
            "imageUrl":"http://127.0.0.1:9/cover/300006.jpg","writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300061","name":"บทที่ 1 แสงเทียน","contentType":"novel"}]}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the whole class on the files under stubs/backend/data.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
