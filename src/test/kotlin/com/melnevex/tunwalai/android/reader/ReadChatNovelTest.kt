package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.view.View
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Job 17: a chat chapter opens in the chat reader and each tap shows the next message from the chapter's chat file. */
@RunWith(RobolectricTestRunner::class)
class ReadChatNovelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun tapsRevealChatMessagesInOrder() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700717", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The chapter detail names its chat and character files by absolute URL (the chat CDN).
        val cdn = "${BackendStandIn.url()}/chat-cdn.example/chat"
        serve("user.api.example", "/app/TUNWALAI_222/chapter/70171/detail", """{"apiVersion":"1","data":{"id":"70171",
            "name":"ตอนที่ 1 เสียงจากห้องใต้ดิน","chatModel":{"chatUrl":"$cdn/70171","charactersUrl":"$cdn/70171/characters"}}}""")

        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        val chat = { reader.supportFragmentManager.fragments.filterIsInstance<ChatReaderFragment>().firstOrNull()?.view }
        assertTrue("chat file loaded", waitFor { BackendStandIn.requests().any { it.path == "/chat/70171" } && chat() != null })

        val shown = { texts(chat()!!) }
        val tap = { chat()!!.findViewById<View>(R.id.text_view_guide)!!.performClick() }
        assertTrue("first message", waitFor { tap(); shown().contains("เธอได้ยินเสียงนั่นไหม") })
        assertFalse("one message per tap", shown().contains("ได้ยินสิ มันมาจากห้องใต้ดิน"))
        assertTrue("second message", waitFor { tap(); shown().contains("ได้ยินสิ มันมาจากห้องใต้ดิน") })
    }

    /** Has the stand-in answer [path] of [host] with [json] (it returns what was last sent there). */
    private fun serve(host: String, path: String, json: String) {
        val connection = URL(BackendStandIn.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.setRequestProperty(BackendStandIn.HOST_HEADER, host)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200)
    }

    companion object {
        private const val STORY = """{"id":"70170","subject":"ห้องแชทใต้ดิน","numChapter":1,"isNovel":false,
            "writer":{"displayName":"นักเขียนเจ็ด"},
            "listChaptersModel":{"items":[{"id":"70171","name":"ตอนที่ 1 เสียงจากห้องใต้ดิน","contentType":"chat"}]}}"""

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
