package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.chatwriter.AllContentShareChatActivity
import com.melnevex.tunwalai.android.activity.chatwriter.ShareChatActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.reader.ReaderSettingsTest.Companion.themeChipsShowTheirPages
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import model.NovelMode
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 17: a chat chapter opens in the chat reader and each tap shows the next message from the chapter's chat file;
 *  a tapped message is shared as an image, and the whole chapter opens to choose the bubbles to share;
 *  a novel chapter read in tap mode shows its text a page a tap, and reads on past a writer's post. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        serve("chat-cdn.example", "/chat/70171", """[
            {"eventId":"n1","type":"narrative","content":{"type":"text","text":"$NARRATION"},"isTyping":false},
            {"eventId":"e1","type":"message","senderId":71,"content":{"type":"text","text":"เธอได้ยินเสียงนั่นไหม"},"isTyping":false},
            {"eventId":"e2","type":"message","senderId":72,"content":{"type":"text","text":"ได้ยินสิ มันมาจากห้องใต้ดิน"},"isTyping":false},
            {"eventId":"e3","type":"message","senderId":71,"content":{"type":"text","text":"งั้นลงไปดูกัน"},"isTyping":false}]""")
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        val chat = { reader.supportFragmentManager.fragments.filterIsInstance<ChatReaderFragment>().firstOrNull()?.view }
        assertTrue("chat file loaded", waitFor { BackendStandIn.requests().any { it.path == "/chat/70171" } && chat() != null })

        // Each tap on the area under the messages shows the next message, to the chapter's end.
        val tapArea = { chat()!!.findViewById<ViewAnimator>(R.id.layout_animator)!! }
        assertOnScreen("tap area", tapArea())
        // The guide ("แตะเพื่ออ่านต่อ") stands in the tap area (the first visit to a story keeps it invisible).
        assertOnScreen("guide", chat()!!.findViewById<View>(R.id.text_view_guide)!!, shown = false)
        val shown = { texts(chat()!!) }
        val tap = { assertOnScreen("tap area", tapArea()); tapArea().performClick() }
        assertTrue("first message", waitFor { tap(); shown().contains("เธอได้ยินเสียงนั่นไหม") })
        assertFalse("one message per tap", shown().contains("ได้ยินสิ มันมาจากห้องใต้ดิน"))
        assertTrue("second message", waitFor { tap(); shown().contains("ได้ยินสิ มันมาจากห้องใต้ดิน") })
        assertTrue("third message", waitFor { tap(); shown().contains("งั้นลงไปดูกัน") })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ScreenPng.write(reader.window.decorView, "chat-reader")
        // The three bubbles are compact enough to show on one screen together.
        listOf("เธอได้ยินเสียงนั่นไหม", "ได้ยินสิ มันมาจากห้องใต้ดิน", "งั้นลงไปดูกัน").forEach { text ->
            val found = ArrayList<View>().also { chat()!!.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            assertOnScreen(text, found.first { it.isShown })
        }
        assertTrue("chapter's end shown", waitFor { tap(); tapArea().displayedChild == ChatReaderFragment.VIEW_END })
        assertOnScreen("end", chat()!!.findViewById<View>(R.id.text_view_end)!!)
        // The normal theme's page is light; the characters' names and the chapter's footer read on it.
        val paper = (chat()!!.background as ColorDrawable).color
        assertTrue("light page #${Integer.toHexString(paper)}", contrast(paper, Color.WHITE) < 1.25)
        val name = ArrayList<View>().also { chat()!!.findViewsWithText(it, "มายด์", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown } as TextView
        for (text in listOf(name, chat()!!.findViewById<TextView>(R.id.text_view_end)!!))
            assertTrue("'${text.text}' reads: ${contrast(paper, text.currentTextColor)}", contrast(paper, text.currentTextColor) >= 4.5)
        // The narration reads on its band (the band's colour: its drawable's pixel).
        val narrative = { ArrayList<View>().also { chat()!!.findViewsWithText(it, NARRATION, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown } as TextView }
        val onBand = { contrast(narrative().background.toBitmap(1, 1).getPixel(0, 0), narrative().currentTextColor) }
        assertTrue("narration reads: ${onBand()}", onBand() >= 4.5)
        // A tap on the messages shows the bottom bar (a first tap may hide the bar the reader thinks is up); its adjust sheet turns the page gray, on which names, footer and narration read.
        val adjust = reader.findViewById<View>(R.id.cl_adjust)!!
        assertTrue("bottom bar shown", tapUntil({ tapThrough(narrative()) }) { adjust.isShown && adjust.height > 0 })
        // Its adjust sheet holds the chat's reading speed and sound, and none of the novel's settings (font size, font, novel mode).
        assertOnScreen("adjust", adjust)
        adjust.performClick()
        val sheet = { reader.supportFragmentManager.findFragmentByTag("ReaderAdjustBottomSheet") as DialogFragment? }
        assertTrue("adjust sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        val words = views(sheet()!!.dialog!!.window!!.decorView).filter { it is TextView && it.isShown && it.height > 0 }.map { (it as TextView).text.toString() }
        assertTrue(words.toString(), words.containsAll(listOf(R.string.text_reader_reading_speed, R.string.text_reader_enable_sound).map(reader::getString)))
        for (word in listOf(R.string.text_reader_font_size, R.string.text_reader_font_standard, R.string.lf_novel, R.string.lf_novel_tap).map(reader::getString))
            assertTrue("'$word' on the chat sheet: $words", word !in words)
        // Its theme chips show their pages' colours and words.
        themeChipsShowTheirPages(reader, listOf(R.id.theme_normal_chat, R.id.theme_sepia_chat, R.id.theme_night_chat, R.id.theme_gray_chat, R.id.theme_image_chat))
        ScreenPng.write(sheet()!!.dialog!!.window!!.decorView, "chat-adjust-sheet")
        // The guide ("แตะเพื่ออ่านต่อ") reads on the night page, and on gray below.
        val guide = chat()!!.findViewById<TextView>(R.id.text_view_guide)!!
        chooseTheme(reader, listOf(R.id.theme_night_chat))
        val night = reader.getColor(R.color.colorReaderBackgroundDark)
        assertTrue("night page", waitFor { (chat()!!.background as ColorDrawable).color == night })
        assertTrue("guide reads on night: ${contrast(night, guide.currentTextColor)}", contrast(night, guide.currentTextColor) >= 4.5)
        chooseTheme(reader)
        assertTrue("gray page", waitFor { (chat()!!.background as ColorDrawable).color == reader.getColor(R.color.colorBgChatGray) })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ScreenPng.write(reader.window.decorView, "chat-reader-gray")
        val gray = (chat()!!.background as ColorDrawable).color
        for (text in listOf(name, chat()!!.findViewById<TextView>(R.id.text_view_end)!!, guide))
            assertTrue("'${text.text}' reads on gray: ${contrast(gray, text.currentTextColor)}", contrast(gray, text.currentTextColor) >= 4.5)
        assertTrue("narration reads on gray: ${onBand()}", onBand() >= 4.5)
        // Picture chosen right after white (the default): a name and the guide ("แตะเพื่ออ่านต่อ", centred in the tap area where the footer
        // stands) read on what is drawn under them (the page drawn without the words, across their middles); in sepia a name reads too.
        val nameShown = { ArrayList<View>().also { chat()!!.findViewsWithText(it, "มายด์", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown } as TextView }
        val drawnUnder = { word: View, hidden: List<View> ->
            val shot = drawnWithout(reader, hidden)
            val at = IntArray(2).also { word.getLocationInWindow(it) }
            listOf(1, word.width / 2, word.width - 2).map { shot.getPixel(at[0] + it, at[1] + word.height / 2) }
        }
        chooseTheme(reader, listOf(R.id.theme_normal_chat))
        assertTrue("white page", waitFor { (chat()!!.background as ColorDrawable).color == reader.getColor(R.color.colorBgChatLight) })
        chooseTheme(reader, listOf(R.id.theme_image_chat))
        assertTrue("picture shown", waitFor { chat()!!.findViewById<View>(R.id.layout_background)!!.isShown && nameShown().currentTextColor == Color.WHITE })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ScreenPng.write(reader.window.decorView, "chat-reader-picture")
        val end = chat()!!.findViewById<TextView>(R.id.text_view_end)!!
        for ((word, place) in listOf(nameShown() to nameShown(), guide to tapArea()))
            for (under in drawnUnder(place, listOf(nameShown(), end)))
                assertTrue("'${word.text}' reads on picture over #${Integer.toHexString(under)}: ${contrast(under, word.currentTextColor)}", contrast(under, word.currentTextColor) >= 4.5)
        // The reader's bars take the picture theme's colours: their title reads on them.
        val bar = (reader.findViewById<View>(com.appodeal.ads.R.id.toolbar)!!.background as ColorDrawable).color
        val title = reader.findViewById<TextView>(R.id.text_view_toolbar_title)!!
        assertTrue("title reads on the picture bar: ${contrast(bar, title.currentTextColor)}", title.isShown && contrast(bar, title.currentTextColor) >= 4.5)
        chooseTheme(reader, listOf(R.id.theme_sepia_chat))
        assertTrue("sepia page", waitFor { (chat()!!.background as ColorDrawable).color == reader.getColor(R.color.colorBgChatSepia) && nameShown().currentTextColor != Color.WHITE })
        for (under in drawnUnder(nameShown(), listOf(nameShown())))
            assertTrue("name reads on sepia over #${Integer.toHexString(under)}: ${contrast(under, nameShown().currentTextColor)}", contrast(under, nameShown().currentTextColor) >= 4.5)
        chooseTheme(reader)
        assertTrue("gray again", waitFor { (chat()!!.background as ColorDrawable).color == gray })

        // A tapped message shows its share icon, which opens the share screen: the bubbles around it over the story's cover.
        val row = { text: String ->
            var view: View = ArrayList<View>().also { chat()!!.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
            while (view.parent !is RecyclerView) view = view.parent as View
            view
        }
        val message = "ได้ยินสิ มันมาจากห้องใต้ดิน"
        row(message).findViewById<View>(R.id.linearLayout_bubbleBg)!!.let { assertOnScreen("bubble", it); tapThrough(it) }
        assertTrue("share icon shown", waitFor { row(message).findViewById<View>(R.id.img_share_bubble)!!.isShown })
        row(message).findViewById<View>(R.id.img_share_bubble)!!.let { assertOnScreen("share icon", it); it.performClick() }
        val opened = shadowOf(reader).nextStartedActivity!!
        assertEquals(ShareChatActivity::class.java.name, opened.component?.className)
        val share = Robolectric.buildActivity(ShareChatActivity::class.java, opened).setup().get()
        val picture = share.findViewById<View>(R.id.layout_image_for_share)!!
        assertTrue("bubbles to share: ${texts(picture)}", waitFor { texts(picture).containsAll(listOf("เธอได้ยินเสียงนั่นไหม", message, "งั้นลงไปดูกัน")) })
        ArrayList<View>().also { picture.findViewsWithText(it, message, View.FIND_VIEWS_WITH_TEXT) }.forEach { assertOnScreen(message, it) }
        ScreenPng.write(share.window.decorView, "share-bubble")
        // "แชร์" sends the picture as a PNG.
        share.findViewById<View>(R.id.btn_share)!!.let { assertOnScreen("แชร์", it); it.performClick() }
        val chooser = shadowOf(share).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("image/png", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        assertEquals(picture.width, BitmapFactory.decodeFile(File(share.cacheDir, "images/share_image.png").path).width)
        // The share bar's other word opens the whole chapter to choose bubbles from.
        share.findViewById<View>(R.id.txt_edit_share_content)!!.let { assertOnScreen("choose", it); it.performClick() }
        val choose = shadowOf(share).nextStartedActivityForResult!!.intent
        assertEquals(AllContentShareChatActivity::class.java.name, choose.component?.className)
        val all = Robolectric.buildActivity(AllContentShareChatActivity::class.java, choose).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.list_chat_content)!!
        assertTrue("chapter's bubbles: ${texts(list)}", waitFor { texts(list).containsAll(listOf("เธอได้ยินเสียงนั่นไหม", message, "งั้นลงไปดูกัน")) })
        assertOnScreen("bubble list", list)
        // Each bubble shows its selection marker beside it.
        (0 until list.childCount).map { list.getChildAt(it) }.forEach { row ->
            assertTrue("marker shown", listOf(R.id.img_select_to_share_left, R.id.img_select_to_share_right).any { row.findViewById<View>(it)!!.run { isShown && width > 0 } })
        }
        // A tap on a bubble row unchooses or chooses it (at the ends of the chosen run), and its marker shows the choice.
        val (first, third) = "เธอได้ยินเสียงนั่นไหม" to "งั้นลงไปดูกัน"
        val shareRow = { text: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) } }
        val tick = all.getDrawable(R.drawable.ic_correct_select)!!.constantState
        val chosen = { text: String -> listOf(R.id.img_select_to_share_left, R.id.img_select_to_share_right)
            .map { shareRow(text).findViewById<ImageView>(it)!! }.first { it.isShown }.drawable.constantState == tick }
        val tapRow = { text: String -> shareRow(text).findViewById<View>(R.id.linearLayout_bubbleBg)!!.let { assertOnScreen(text, it); tapThrough(it) } }
        assertTrue("all chosen at first", listOf(first, message, third).all(chosen))
        tapRow(first)
        assertFalse("first unchosen", chosen(first))
        ScreenPng.write(all.window.decorView, "share-all-content")
        tapRow(first)
        assertTrue("first chosen again", chosen(first))
        tapRow(third)
        assertFalse("third unchosen", chosen(third))
        // The narration before the first message joins the chosen run (a tap on its words).
        shareRow(NARRATION).findViewById<View>(R.id.textView_bubbleNarrative)!!.let { assertOnScreen(NARRATION, it); tapThrough(it) }
        assertTrue("narration chosen", chosen(NARRATION))
        // Its save word hands the choice back to the share screen, whose picture then holds the chosen bubbles only.
        all.findViewById<TextView>(R.id.txt_save)!!.let { assertOnScreen(it.text.toString(), it); it.performClick() }
        assertTrue("choice saved", all.isFinishing && shadowOf(all).resultCode == Activity.RESULT_OK)
        shadowOf(share).receiveResult(choose, Activity.RESULT_OK, shadowOf(all).resultIntent)
        assertTrue("chosen in picture: ${texts(picture)}", waitFor { texts(picture).containsAll(listOf(NARRATION, first, message)) && third !in texts(picture) })
        // The narration reads on one line across the picture, which stays compact.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ScreenPng.write(share.window.decorView, "share-narration")
        val narration = ArrayList<View>().also { picture.findViewsWithText(it, NARRATION, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        assertOnScreen(NARRATION, narration)
        assertTrue("narration ${narration.width}x${narration.height} in picture ${picture.width}x${picture.height}",
            narration.layout.lineCount == 1 && picture.height < picture.width)
    }

    @Test
    fun closedChatReaderLeavesItsSoundOffTheEventBus() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700719", "test-access")).apply { setIsNotBan(true) })
        val cdn = "${BackendStandIn.url()}/chat-cdn.example/chat"
        serve("user.api.example", "/app/TUNWALAI_222/chapter/70171/detail", """{"apiVersion":"1","data":{"id":"70171",
            "name":"ตอนที่ 1 เสียงจากห้องใต้ดิน","chatModel":{"chatUrl":"$cdn/70171","charactersUrl":"$cdn/70171/characters"}}}""")
        serve("chat-cdn.example", "/chat/70171", """[{"eventId":"e1","type":"message","senderId":71,"content":{"type":"text","text":"เธอได้ยินเสียงนั่นไหม"},"isTyping":false}]""")
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val screen = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup()
        val chat = { screen.get().supportFragmentManager.fragments.filterIsInstance<ChatReaderFragment>().firstOrNull() }
        assertTrue("chat reader built", waitFor { chat()?.mAdapter != null })
        // The chat's sound follows the sound switch through the event bus while the chapter is open, and leaves it when the reader closes.
        val sound = ReaderViewChatAdapter::class.java.getDeclaredField("soundControl").apply { isAccessible = true }.get(chat()!!.mAdapter)
        assertTrue("sound listens while open", EventBus.getDefault().isRegistered(sound))
        screen.pause().stop().destroy()
        assertFalse("sound still on the event bus", EventBus.getDefault().isRegistered(sound))
    }

    @Test
    fun guestTapCountSentOnceWhenAccepted() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // No one signed in: the taps go out under the device id.
        AppConfig.getInstance().clearUserInfo()
        val cdn = "${BackendStandIn.url()}/chat-cdn.example/chat"
        serve("user.api.example", "/app/TUNWALAI_222/chapter/70171/detail", """{"apiVersion":"1","data":{"id":"70171",
            "name":"ตอนที่ 1 เสียงจากห้องใต้ดิน","chatModel":{"chatUrl":"$cdn/70171","charactersUrl":"$cdn/70171/characters"}}}""")
        serve("chat-cdn.example", "/chat/70171", """[
            {"eventId":"e1","type":"message","senderId":71,"content":{"type":"text","text":"เธอได้ยินเสียงนั่นไหม"},"isTyping":false},
            {"eventId":"e2","type":"message","senderId":72,"content":{"type":"text","text":"ได้ยินสิ มันมาจากห้องใต้ดิน"},"isTyping":false}]""")
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reading = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup()
        val chat = { reading.get().supportFragmentManager.fragments.filterIsInstance<ChatReaderFragment>().firstOrNull()?.view }
        assertTrue("chat file loaded", waitFor { BackendStandIn.requests().any { it.path == "/chat/70171" } && chat() != null })
        assertTrue("first message", waitFor { chat()!!.findViewById<ViewAnimator>(R.id.layout_animator)!!.performClick(); texts(chat()!!).contains("เธอได้ยินเสียงนั่นไหม") })
        // Leaving the reader sends the taps; the server takes them.
        val sent = { BackendStandIn.requests().filter { it.method == "POST" && it.path.endsWith("/log/70171") && "deva/" in it.body } }
        reading.pause().stop()
        assertTrue("taps sent", waitFor { sent().isNotEmpty() })
        val first = Regex("\"uuid\"\\s*:\\s*\"([^\"]+)\"").find(sent().first().body)!!.groupValues[1]
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // Coming back and leaving again sends only what is new: the accepted record is not sent again.
        reading.restart().resume().pause().stop()
        assertTrue(waitFor { sent().size >= 2 })
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(sent().map { it.body }.toString(), 1, sent().count { first in it.body })
    }

    @Test
    fun tapModeShowsTextAndTurnsPages() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700718", "test-access")).apply { setIsNotBan(true) })
        serve("user.api.example", "/app/TUNWALAI_222/chapter/70181/detail", """{"apiVersion":"1","data":{"id":"70181",
            "name":"บทแรก","displayContent":"segment","segments":[{"type":"paragraph","textNodes":[{"text":"ประตูไม้เปิดออกช้าๆ"}]},
            {"type":"social/facebook","contentSocial":{"username":"มะลิ","contentLabel":"ฝนตกทั้งคืน","likeCount":12}},
            {"type":"paragraph","textNodes":[{"text":"ลมเย็นพัดเข้ามาในห้อง"}]}]}}""")
        // The reader chose tap mode on an earlier visit (the adjust sheet's "novel tap").
        UserPref.setNovelMode(RuntimeEnvironment.getApplication(), "700718", NovelMode.NOVEL_TAP)
        val story = StoryGsonBuilder().create().fromJson(TAP_STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        val page = { reader.supportFragmentManager.fragments.filterIsInstance<NovelTapReaderFragment>().firstOrNull()?.view }
        assertTrue("tap reader open", waitFor { page()?.findViewById<View>(R.id.layout_space)?.isShown == true })
        // It opens on the chapter's title card, which reads on the normal theme's light page.
        assertTrue("title card", waitFor { texts(page()!!).any { it.contains("บทแรก") } })
        val paper = (page()!!.background as ColorDrawable).color
        assertTrue("light page #${Integer.toHexString(paper)}", contrast(paper, Color.WHITE) < 1.25)
        val card = views(page()!!).filterIsInstance<TextView>().first { it.isShown && it.text.contains("บทแรก") }
        assertTrue("title card reads: ${contrast(paper, card.currentTextColor)}", contrast(paper, card.currentTextColor) >= 4.5)

        // A touch on the lower part of the page turns to the next paragraph.
        val space = { page()!!.findViewById<View>(R.id.layout_space)!! }
        val turn = { assertOnScreen("page", space()); touch(space(), 0.75f) }
        val shown = { text: String -> texts(page()!!).any { it.contains(text) } }
        assertTrue("first paragraph", tapUntil(turn) { shown("ประตูไม้เปิดออกช้าๆ") })
        assertFalse("one page a tap", shown("ลมเย็นพัดเข้ามาในห้อง"))
        // The writer's Tunbook post between the paragraphs shows as a page, and the next tap reads on past it.
        val post = { views(page()!!).filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty().contains("ฝนตกทั้งคืน") } }
        assertTrue("post", tapUntil(turn) { post() })
        assertTrue("next paragraph", tapUntil(turn) { shown("ลมเย็นพัดเข้ามาในห้อง") })
        ScreenPng.write(reader.window.decorView, "reader-tap-mode")

        // A touch on the page's top band shows the bottom bar, whose adjust sheet names its sliders.
        touch(space(), 0.02f)
        val adjust = reader.findViewById<View>(R.id.cl_adjust)!!
        assertTrue("bottom bar shown", waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); adjust.isShown && adjust.height > 0 })
        ScreenPng.write(reader.window.decorView, "reader-bottom-bar")
        assertOnScreen("adjust", adjust)
        adjust.performClick()
        val sheet = { reader.supportFragmentManager.findFragmentByTag("ReaderAdjustBottomSheet") as DialogFragment? }
        assertTrue("adjust sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        ScreenPng.write(sheet()!!.dialog!!.window!!.decorView, "reader-adjust-sheet")
        themeChipsShowTheirPages(reader, listOf(R.id.theme_normal, R.id.theme_sepia, R.id.theme_night, R.id.theme_gray, R.id.theme_image))
        assertTrue(texts(sheet()!!.dialog!!.window!!.decorView).containsAll(listOf("ความสว่าง", "ขนาดตัวอักษร")))
        // Its gray theme turns the page gray, on which the text reads.
        chooseTheme(reader)
        val gray = reader.getColor(R.color.colorBgChatGray)
        assertTrue("gray page", waitFor { (page()!!.background as ColorDrawable).color == gray })
        val text = views(page()!!).filterIsInstance<TextView>().first { it.isShown && it.text.contains("ลมเย็นพัดเข้ามาในห้อง") }
        assertTrue("text reads on gray: ${contrast(gray, text.currentTextColor)}", contrast(gray, text.currentTextColor) >= 4.5)

        // Picture chosen right after white (the default): the story's cover (none here) lies behind the page under a dark ground,
        // on which the white words read, measured against the page drawn without them.
        chooseTheme(reader, listOf(R.id.theme_normal))
        assertTrue("white page", waitFor { (page()!!.background as ColorDrawable).color == reader.getColor(R.color.colorBgChatLight) })
        chooseTheme(reader, listOf(R.id.theme_image))
        val words = { views(page()!!).filterIsInstance<TextView>().filter { it.isShown && it.width > 0 && it.text.isNotBlank() } }
        assertTrue("white words", waitFor { words().any { it.text.contains("ลมเย็นพัดเข้ามาในห้อง") && it.currentTextColor == Color.WHITE } })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ScreenPng.write(reader.window.decorView, "reader-tap-picture")
        for (word in words()) {
            assertOnScreen(word.text.toString(), word)
            val shot = drawnWithout(reader, listOf(word))
            val at = IntArray(2).also { word.getLocationInWindow(it) }
            val worst = listOf(1, word.width / 2, word.width - 2).flatMap { x -> listOf(1, word.height / 2, word.height - 2).map { y -> shot.getPixel(at[0] + x, at[1] + y) } }
                .minOf { contrast(it, word.currentTextColor) }
            assertTrue("'${word.text}' reads on the picture page: $worst", worst >= 4.5)
        }
    }

    /** The reader's adjust sheet (opened from the bottom bar unless open) and a tap on its gray theme (or the first shown of [themes]). */
    private fun chooseTheme(reader: ReaderActivity, themes: List<Int> = listOf(R.id.theme_gray, R.id.theme_gray_chat)) {
        val sheet = { reader.supportFragmentManager.findFragmentByTag("ReaderAdjustBottomSheet") as DialogFragment? }
        if (sheet()?.dialog?.isShowing != true) {
            reader.findViewById<View>(R.id.cl_adjust)!!.let { assertOnScreen("adjust", it); it.performClick() }
            assertTrue("adjust sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        }
        val chip = views(sheet()!!.dialog!!.window!!.decorView).first { it.isShown && it.id in themes }
        assertOnScreen("theme", chip)
        tapThrough(chip)
    }

    /** The reader's window as drawn with [hidden] left out, so that what lies under them shows. */
    private fun drawnWithout(reader: Activity, hidden: List<View>): Bitmap {
        hidden.forEach { it.visibility = View.INVISIBLE }
        val root = reader.window.decorView
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)); hidden.forEach { v -> v.visibility = View.VISIBLE } }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A finger's tap on [view], [down] of the way down. */
    private fun touch(view: View, down: Float) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height * down
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger's tap through the window on [view]'s middle: it lands on whatever the screen shows there. */
    private fun tapThrough(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    /** Taps until [done], letting each tap land (the reader takes at most one page turn per 300 ms). */
    private fun tapUntil(tap: () -> Unit, done: () -> Boolean): Boolean {
        repeat(20) {
            tap()
            repeat(10) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                if (done()) return true
                Thread.sleep(50)
            }
        }
        return false
    }

    private fun assertOnScreen(name: String, view: View, shown: Boolean = true) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val root = view.rootView
        assertTrue("$name shows on screen: ${view.isShown} ${view.width}x${view.height} at ${at.toList()} of ${root.width}x${root.height}", (view.isShown || !shown) && view.width > 0 && view.height > 0 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
    }

    companion object {
        private const val NARRATION = "เสียงเคาะดังขึ้นอีกครั้ง"
        private const val STORY = """{"id":"70170","subject":"ห้องแชทใต้ดิน","numChapter":1,"isNovel":false,
            "writer":{"displayName":"นักเขียนเจ็ด"},
            "listChaptersModel":{"items":[{"id":"70171","name":"ตอนที่ 1 เสียงจากห้องใต้ดิน","contentType":"chat"}]}}"""
        private const val TAP_STORY = """{"id":"70180","subject":"บ้านริมคลอง","numChapter":1,"isNovel":true,
            "writer":{"displayName":"นักเขียนเจ็ด"},
            "listChaptersModel":{"items":[{"id":"70181","name":"บทแรก","contentType":"novel"}]}}"""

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
