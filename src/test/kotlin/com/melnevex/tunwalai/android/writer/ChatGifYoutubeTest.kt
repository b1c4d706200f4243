/*
 * Drives the chat chapter editor from choosing a speaking character, through adding a GIF found in
 * GifSearchActivity and a video found in SearchInYoutubeActivity, to publishing, then opens the
 * published chapter in ReaderActivity's ChatReaderFragment and taps the video's bubble.
 * Robolectric records activities the app starts instead of running them, so each search screen is
 * built from the editor's recorded intent and its result is handed back with receiveResult before
 * the editor sends the bubble. One backend per class answers from a copied data folder that also
 * holds an addchat answer, and it records every request. The test reads those records to check the
 * search query, the published body and the reader's chat fetch. It serves the sent body back as
 * the reader's chat file, so the reader shows exactly what was published.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.lib.chatnovel.activity.GifSearchActivity
import com.melnevex.lib.chatnovel.activity.SearchInYoutubeActivity
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 69: in a chat chapter, a GIF and a YouTube video found by a typed word are added and published;
 *  in the chat reader, the video's bubble opens the video's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatGifYoutubeTest {

    /**
     * Koin's global context outlives each test's application, so it is stopped after every test
     * and the next application start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun gifAndVideoArePublishedAndTheVideoOpens() {
        // The library initializers are set up before any activity is built, so the code that
        // activities call into finds its libraries ready.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // This user id also appears in the addchat answer's path written in startBackend, so the
        // publish request from this user is answered from that file.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600007", "test-access")).apply { setIsNotBan(true) })

        // As the story editor's "add chapter" opens it for a chat novel, with the story's character kept.
        val intent = Intent(app, EditChatActivity::class.java)
            .putExtra("storyLocalId", "60091").putExtra("chapterLocalId", "1765700000070")
            .putExtra("extra_story_title", "แชทวันฝนตก").putExtra("extra_story_image_url", "")
            .putExtra("is_new", true).putExtra("extra_category", 1)
        // Room refuses database work on the main thread by default, so the character is written on
        // a worker thread. join() makes sure the row exists before the editor loads the story's
        // characters.
        Thread {
            NovelDatabase.getDatabase(app).characterDao().addNewCharacters(listOf(CharacterChat().apply {
                storyId = "60091"; senderId = 600911; name = "ทะเลใส"; description = "เพื่อนบ้าน"; align = "left"
            }))
        }.apply { start(); join() }
        // setup() takes the editor through create, start and resume, so its views are laid out
        // before any tap.
        val editor = Robolectric.buildActivity(EditChatActivity::class.java, intent).setup().get()
        val bubbles = editor.findViewById<RecyclerView>(R.id.recycler_view_chat)!!

        // The character speaks the bubbles.
        tap(editor.findViewById(R.id.imageView_choose_character)!!)
        val bar = editor.findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)!!
        // Before a character is chosen, the bar holds a single child, the add item, which opens
        // the character chooser.
        assertTrue("add item shown", waitFor { bar.childCount == 1 })
        tap(bar.getChildAt(0))
        val choose = dialog(editor, "ChooseCharacterFragment")
        val cards = choose.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("characters offered", waitFor { texts(cards).contains("ทะเลใส") })
        // Selecting the card and then confirming puts the character in the bar. Tapping it there
        // at 95 is what makes it the speaker of the next bubbles.
        tap(cards.getChildAt(0).findViewById(R.id.layout_bg)!!)
        tap(choose.findViewById(R.id.layout_select_character)!!)
        assertTrue("character in the bar", waitFor { texts(bar).contains("ทะเลใส") })
        // The bar still holds the add item, so the character's child is found by its text rather
        // than by position.
        tap((0 until bar.childCount).map(bar::getChildAt).first { texts(it).contains("ทะเลใส") })

        // Others panel, GIF: trending shows first; "แมว" finds the two cat GIFs.
        val components = editor.findViewById<RecyclerView>(R.id.recycler_view_component)!!
        // The toggle icon opens or closes the panel, so it is tapped only when the panel is
        // hidden, to avoid closing it.
        if (!components.isShown) tap(editor.findViewById(R.id.imageView_add_component)!!)
        // The panel is expected to hold nine items. The item at index 4 is the GIF entry.
        assertTrue("others panel", waitFor { components.isShown && components.childCount == 9 })
        tap(components.getChildAt(4))
        // The intent the editor started for a result is read back here. It is used both to build
        // the search screen and, at 119, to match the result to the editor's request.
        val gifRequest = shadowOf(editor).nextStartedActivityForResult.intent
        val gifSearch = Robolectric.buildActivity(GifSearchActivity::class.java, gifRequest).setup().get()
        val gifs = gifSearch.findViewById<RecyclerView>(R.id.recycler_view)!!
        // With no word typed, the screen lists three trending GIFs from the backend data.
        assertTrue("trending GIFs", waitFor { gifs.childCount == 3 })
        val gifField = gifSearch.findViewById<EditText>(R.id.edit_text_search)!!
        val noResult = gifSearch.findViewById<TextView>(R.id.text_view_no_result)!!
        gifField.setText("ช้าง")
        gifField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A word with no matches must show the no-result text. Searching after it then also checks
        // that this text hides again at 114.
        assertTrue("no elephant GIF", waitFor { noResult.isShown })
        assertEquals("ไม่พบผลการค้นหา", noResult.text.toString())
        gifField.setText("แมว")
        gifField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("cat GIFs", waitFor { !noResult.isShown && gifs.childCount == 2 })
        // The query string is split on '&' and each part is URL-decoded before the q= part is
        // picked. The percent-encoded Thai word therefore compares equal to the typed word only if
        // it was sent unchanged. The last /v1/search request is taken because the trending load
        // came first.
        assertEquals("q=แมว", BackendStandIn.requests().last { it.path == "/v1/search" }.query
            .split("&").map { java.net.URLDecoder.decode(it, "UTF-8") }.single { it.startsWith("q=") })
        ScreenPng.write(gifSearch.window.decorView, "gif-search")
        // Tapping a result sets the search screen's result. That code and intent are then passed
        // back to the editor on the next line.
        tap(gifs.getChildAt(1))
        shadowOf(editor).receiveResult(gifRequest, shadowOf(gifSearch).resultCode, shadowOf(gifSearch).resultIntent)
        tap(editor.findViewById(R.id.imageView_send)!!)
        // Only the GIF bubble has been sent so far, so the adapter holds exactly one item.
        assertTrue("GIF bubble listed", waitFor { bubbles.adapter!!.itemCount == 1 })

        // Others panel, YouTube: "ฝนตก" finds the two rain videos; the second is added.
        if (!components.isShown) tap(editor.findViewById(R.id.imageView_add_component)!!)
        assertTrue("others panel", waitFor { components.isShown })
        // Index 8 in the same nine-item panel is the video search entry.
        tap(components.getChildAt(8))
        val videoRequest = shadowOf(editor).nextStartedActivityForResult.intent
        val videoSearch = Robolectric.buildActivity(SearchInYoutubeActivity::class.java, videoRequest).setup().get()
        val box = videoSearch.findViewById<EditText>(R.id.boxSearch)!!
        box.setText("ฝนตก")
        // The search runs on an ENTER key-down. A DOWN event alone is enough here.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val videos = videoSearch.findViewById<ListView>(R.id.listview)!!
        // Both the row count and the wanted title are awaited, because the adapter can fill before
        // the rows are bound with their text.
        assertTrue("rain videos: ${texts(videos)}", waitFor { videos.adapter.count == 2 && texts(videos).contains("ฝนตกทั้งคืน เสียงฝนสำหรับนอนหลับ") })
        ScreenPng.write(videoSearch.window.decorView, "youtube-search")
        // The row is chosen by its title, so the test does not depend on the order of the two
        // results.
        val row = (0 until videos.childCount).map(videos::getChildAt).first { texts(it).contains("ฝนตกทั้งคืน เสียงฝนสำหรับนอนหลับ") }
        // performItemClick skips tap(), so visibility is checked here on its own.
        assertShown(row)
        // indexOfChild equals the adapter position only while the first visible row is position 0,
        // which holds for this unscrolled two-row list.
        videos.performItemClick(row, videos.indexOfChild(row), 0)
        shadowOf(editor).receiveResult(videoRequest, shadowOf(videoSearch).resultCode, shadowOf(videoSearch).resultIntent)
        tap(editor.findViewById(R.id.imageView_send)!!)
        assertTrue("video bubble listed: ${texts(bubbles)}", waitFor { texts(bubbles).contains("ฝนตกทั้งคืน เสียงฝนสำหรับนอนหลับ") })
        ScreenPng.write(editor.window.decorView, "chat-editor-gif-youtube")

        // Published: the request carries the GIF and the video.
        editor.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนฝนตก")
        // Saving opens the chapter options sheet. Its first row publishes at once, and the publish
        // is confirmed in a second sheet.
        tap(editor.findViewById(R.id.text_view_save)!!)
        dialog(editor, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick() // publish now
        dialog(editor, "ConfirmPublishBottomSheetDialogFragment").findViewById<View>(R.id.button_confirm)!!.performClick()
        // Publishing is asynchronous, so the test waits for the request first. single() then also
        // fails if the chapter were sent twice.
        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addchat") } })
        val sent = BackendStandIn.requests().single { it.path.endsWith("/chapter/addchat") }.body
        // The published body must name the chosen GIF's file address and the chosen video's id.
        assertTrue(sent, sent.contains("https://cdn.example/gif/7103/tiny.gif"))
        assertTrue(sent, sent.contains("Hx3pVn8Wd1C"))

        // The chat reader: the video's bubble, tapped, opens the video's page.
        val cdn = "${BackendStandIn.url()}/chat-cdn.example/chat"
        // The chapter detail points chatUrl and charactersUrl at paths on this same backend. The
        // reader therefore fetches the chat file and the characters from it.
        serve("user.api.example", "/app/TUNWALAI_222/chapter/70191/detail", """{"apiVersion":"1","data":{"id":"70191",
            "name":"ตอนฝนตก","chatModel":{"chatUrl":"$cdn/70191","charactersUrl":"$cdn/70191/characters"}}}""")
        // The character list reuses the sender id given to the character in the editor, so the
        // reader can attach bubbles to that speaker.
        serve("chat-cdn.example", "/chat/70191/characters", """[{"senderId":600911,"name":"ทะเลใส","align":"left","imageUrl":""}]""")
        // The chat file holds the bubbles the app published.
        serve("chat-cdn.example", "/chat/70191", org.json.JSONObject(sent).getJSONArray("chats").toString())
        // The story is parsed with the app's own Gson setup, so its chapter list reads as the
        // reader expects.
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        // A bare activity acts as the caller that opens the reader.
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Started-activity records are shared by the whole application, so without clearing,
        // nextStartedActivity at 165 would return one of the editor's earlier intents.
        shadowOf(toc).clearNextStartedActivities() // the editor's searches
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        // The fragment is looked up again on each call, because it is added only after the reader
        // has started.
        val chat = { reader.supportFragmentManager.fragments.filterIsInstance<ChatReaderFragment>().firstOrNull()?.view }
        // The test waits for both the GET of the chat file and the fragment's view, because
        // bubbles can show only after both exist.
        assertTrue("chat file loaded", waitFor { BackendStandIn.requests().any { it.method == "GET" && it.path == "/chat/70191" } && chat() != null })
        val tapArea = { chat()!!.findViewById<ViewAnimator>(R.id.layout_animator)!! }
        // Each poll taps the reader's tap area again until the video's title shows, so the test
        // does not fix how many taps reveal it.
        assertTrue("video bubble shown", waitFor { tap(tapArea()); texts(chat()!!).contains("ฝนตกทั้งคืน เสียงฝนสำหรับนอนหลับ") })
        ScreenPng.write(reader.window.decorView, "chat-reader-youtube")
        val list = chat()!!.findViewById<RecyclerView>(R.id.recycler_view_chat)!!
        val video = (0 until list.childCount).map(list::getChildAt).first { texts(it).contains("ฝนตกทั้งคืน เสียงฝนสำหรับนอนหลับ") }
        // The cover image is the part of the video bubble that opens the link.
        tap(video.findViewById(R.id.layout_cover_image)!!)
        val opened = shadowOf(reader).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The opened page's link is built from the video id that was published at 152.
        assertEquals("http://youtu.be/Hx3pVn8Wd1C", opened.getStringExtra("LINK_URL_KEY"))
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        assertShown(view)
        view.performClick()
    }

    /**
     * The rect check rejects views that are not shown, that are fully clipped, or that start below
     * the bottom of the root view.
     */
    private fun assertShown(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
    }

    companion object {
        /**
         * One chat chapter, whose id 70191 matches the detail and chat paths served in the test.
         */
        private const val STORY = """{"id":"70190","subject":"แชทวันฝนตก","numChapter":1,"isNovel":false,
            "writer":{"displayName":"นักเขียนเจ็ด"},
            "listChaptersModel":{"items":[{"id":"70191","name":"ตอนฝนตก","contentType":"chat"}]}}"""

        /**
         * The backend starts once for the class. The test's own answers go into a copy under
         * target, so the shared stubs folder is never changed.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The writer API answers the new chapter with its id.
            val data = File("target/chat-gif-youtube-data")
            // Deleting first drops any files left by an earlier run before the stubs are copied in
            // again.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            File(data, "writer.example/POST/app/TUNWALAI_222/user/600007/writer/story/60091/chapter/addchat.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"chapterId":700191,"storyId":60091,"subject":"ตอนฝนตก","status":1,"seq":1}}""")
            // The port is not fixed here. The test reads the address back through url() when it
            // builds the chat addresses.
            BackendStandIn.start(0, data)
        }

        /**
         * Stopping the backend after all tests releases it for other test classes.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
