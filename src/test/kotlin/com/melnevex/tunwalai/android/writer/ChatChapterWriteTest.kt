package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.lib.chatnovel.customview.ChapterInputDescriptionDialog
import com.melnevex.lib.chatnovel.customview.InputTimeCallingDialog
import com.melnevex.lib.chatnovel.fragments.QuickDialogFragment
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 69: from the writer tab and the chat story's page (its characters several to a row) a writer writes a chat-novel chapter:
 *  a narrator bubble, a chosen character's message, an edit cancelled, a call tag, then publishes it;
 *  reopened in edit mode, a message is deleted, an insert cancelled from its bar and another inserted, and the edit is published. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatChapterWriteTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun narratorBubbleIsPublished() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // The writer tab lists the writer's stories; the chat story's page lists its characters (from the story's data) several to a row.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())).setup().get()
        val works = main.window.decorView
        assertTrue("my stories listed", waitFor { texts(works).contains("แชทของหก") })
        var row: View = ArrayList<View>().also { works.findViewsWithText(it, "แชทของหก", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        while (row.parent !is RecyclerView) row = row.parent as View
        tap(row)
        val story = Robolectric.buildActivity(EditStoryDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = story.findViewById<RecyclerView>(R.id.recycler_view)!!
        val names = listOf("ดาวเหนือ", "ทะเลใต้", "ลมตะวันออก")
        assertTrue("characters listed: ${texts(page)}", waitFor { texts(page).containsAll(names) })
        ScreenPng.write(story.window.decorView, "story-characters")
        val items = names.map { name -> ArrayList<View>().also { page.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.single().parent as View }
        val at = items.map { IntArray(2).also(it::getLocationOnScreen) }
        assertTrue("one row: ${at.map { it.toList() }}", at.all { it[1] == at[0][1] } && at.zipWithNext().all { (a, b) -> b[0] > a[0] })
        for (item in items) {
            val avatar = item.findViewById<View>(R.id.image_view_avatar)!!
            val dp = story.resources.displayMetrics.density
            assertTrue("item ${item.width} px, avatar ${avatar.width}x${avatar.height}", item.width < story.window.decorView.width / 3 &&
                avatar.height in (24 * dp).toInt()..(96 * dp).toInt() && item.isShown)
        }
        // Its "add chapter", as a chat chapter, opens the chat editor (the writer tab's start of this page is passed first).
        shadowOf(main).nextStartedActivityForResult
        tap(story.findViewById(R.id.button_create_chapter_bottom)!!)
        val create = dialog(story, "BottomSheetDialogFragment")
        tap(create.findViewById(R.id.layout_create_chat)!!)
        tap(create.findViewById(R.id.button_create_chapter)!!)
        var intent: Intent? = null
        assertTrue("chat editor opened", waitFor { intent = shadowOf(story).nextStartedActivityForResult?.intent; intent != null })
        assertEquals(EditChatActivity::class.java.name, intent!!.component?.className)
        val activity = Robolectric.buildActivity(EditChatActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val components = activity.findViewById<RecyclerView>(R.id.recycler_view_component)!!
        assertTrue("component panel filled", waitFor { components.childCount == 9 })

        // The character icon and the narrator's icon keep an icon's size.
        val icon = activity.findViewById<View>(R.id.imageView_choose_character)!!
        assertTrue("character icon ${icon.width}x${icon.height}", icon.height in 1 until root.height / 8)
        val narrator = components.getChildAt(0)
        val narratorIcon = narrator.findViewById<View>(R.id.circleImageView_characterImage_characterImageViewHolder)!!
        assertTrue("narrator icon ${narratorIcon.width}x${narratorIcon.height}", narratorIcon.height in 1 until root.height / 8)

        // The bottom bar holds the message field and its icons in one row; the field takes most of the width.
        val field = activity.findViewById<EditText>(R.id.editText_message_chat)!!
        assertTrue("message field ${field.width} of ${root.width} px", field.width > root.width / 2)
        val rowOf = { v: View -> IntArray(2).also(v::getLocationOnScreen)[1].let { it until it + v.height } }
        for (id in listOf(R.id.imageView_add_component, R.id.imageView_add_image, R.id.imageView_choose_character, R.id.imageView_send)) {
            val shown = activity.findViewById<View>(id)!!
            assertTrue("$shown beside the field", rowOf(shown).intersect(rowOf(field)).isNotEmpty())
        }

        // A message sent before a character is picked asks for one.
        activity.findViewById<EditText>(R.id.editText_message_chat)!!.setText("สวัสดี")
        tap(activity.findViewById(R.id.imageView_send)!!)
        assertEquals(activity.getString(R.string.select_character), ShadowToast.getTextOfLatestToast())

        // The narrator's text, typed in a dialog as wide as the screen, becomes the chapter's first bubble.
        tap(narrator)
        val narration = dialog(activity, ChapterInputDescriptionDialog::class.java.name)
        val description = narration.findViewById<EditText>(R.id.textView_chapter_description)!!
        assertTrue("narration field ${description.width} of ${root.width} px", description.width > root.width * 3 / 4)
        tap(description)
        description.setText("ฝนตกทั้งคืน")
        ScreenPng.write(narration.window!!.decorView, "narration-dialog")
        tap(narration.findViewById(R.id.button_send)!!)
        val bubbles = activity.findViewById<RecyclerView>(R.id.recycler_view_chat)!!
        assertTrue("bubble listed: ${texts(bubbles)}", waitFor { texts(bubbles).contains("ฝนตกทั้งคืน") })
        assertTrue("bubble list ${bubbles.width}x${bubbles.height}", bubbles.width > 0 && bubbles.height > 0)

        // The character bar's add item offers the story's characters; the one chosen joins the bar and speaks.
        tap(icon)
        val bar = activity.findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)!!
        assertTrue("add item shown", waitFor { bar.childCount == 1 })
        tap(bar.getChildAt(0))
        val choose = dialog(activity, "ChooseCharacterFragment")
        val cards = choose.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("characters offered", waitFor { texts(cards).contains("ดาวเหนือ") })
        tap((0 until cards.childCount).map(cards::getChildAt).first { texts(it).contains("ดาวเหนือ") }.findViewById(R.id.layout_bg)!!)
        ScreenPng.write(choose.window!!.decorView, "choose-character")
        tap(choose.findViewById(R.id.layout_select_character)!!)
        assertTrue("character in the bar", waitFor { texts(bar).contains("ดาวเหนือ") })
        val chosen = (0 until bar.childCount).map(bar::getChildAt).first { texts(it).contains("ดาวเหนือ") }
        assertTrue("bar item ${chosen.width}x${chosen.height}", chosen.width < root.width / 3)
        tap(chosen)
        tap(activity.findViewById(R.id.imageView_send)!!)
        assertTrue("message listed: ${texts(bubbles)}", waitFor { texts(bubbles).contains("สวัสดี") })
        // Each bubble row wraps its bubble: under a quarter of the screen a row.
        val rows = (0 until bubbles.childCount).map { bubbles.getChildAt(it).height }
        assertTrue("bubble rows $rows px", rows.all { it in 1 until root.height / 4 })
        ScreenPng.write(root, "chat-editor")

        // A tapped message comes back into the field for an edit; the bar's cancel word drops the edit.
        tap((0 until bubbles.childCount).map(bubbles::getChildAt).first { texts(it).contains("สวัสดี") }.findViewById(R.id.root_bubble)!!)
        assertTrue("editing", waitFor { field.text.toString() == "สวัสดี" })
        tap(activity.findViewById<TextView>(R.id.txt_cancel_editting)!!.also { assertEquals(activity.getString(R.string.cancel), it.text.toString()) })
        assertTrue("edit cancelled", field.text.isEmpty() && !activity.findViewById<View>(R.id.layout_status_is_editting)!!.isShown)

        // A call tag: the call-time dialog names its units; with the tag's preview shown, the character bar stays on screen.
        tap(activity.findViewById(R.id.imageView_add_component)!!)
        tap(components.getChildAt(3))
        val call = dialog(activity, InputTimeCallingDialog::class.java.name)
        assertTrue(texts(call.window!!.decorView).containsAll(listOf("ชั่วโมง", "นาที", "วินาที")))
        call.findViewById<Spinner>(R.id.spinner_min)!!.setSelection(2)
        ScreenPng.write(call.window!!.decorView, "call-time-dialog")
        tap(call.findViewById(R.id.button_send)!!)
        val preview = activity.findViewById<View>(R.id.layout_message_container)!!
        assertTrue("call tag shown: ${texts(preview)}", waitFor { texts(preview).any { it.contains("02:00") } })
        val logo = preview.findViewById<View>(R.id.imageView_logo_others)!!
        assertTrue("tag icon ${logo.width}x${logo.height}", waitFor { logo.height in 1 until root.height / 8 })
        tap(icon)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        for (id in listOf(R.id.textView_time_others, R.id.imageView_close_others)) {
            preview.findViewById<View>(id)!!.let { assertTrue("$it ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0) }
        }
        val speaker = (0 until bar.childCount).map(bar::getChildAt).first { texts(it).contains("ดาวเหนือ") }
        val barAt = IntArray(2).also(speaker::getLocationOnScreen)
        assertTrue("character bar at ${barAt[1]}+${speaker.height} of ${root.height}", speaker.isShown && speaker.height > 0 && barAt[1] + speaker.height <= root.height)
        ScreenPng.write(root, "call-tag")
        val listed = bubbles.adapter!!.itemCount
        tap(activity.findViewById(R.id.imageView_send)!!)
        assertTrue("call listed", waitFor { bubbles.adapter!!.itemCount == listed + 1 })

        activity.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนแชทแรก")
        publish(activity)

        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addchat") } })
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/addchat") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60090/"))
        assertTrue(request.body, request.body.contains("ตอนแชทแรก"))
        assertTrue(request.body, request.body.contains("ฝนตกทั้งคืน"))
        assertTrue(request.body, request.body.contains("สวัสดี"))
        assertTrue(request.body, request.body.contains("\"called\""))

        // The writer opens the chapter again from the story's page; the content menu's "แก้ไขแชท" gives each row a sort handle and a more icon.
        assertTrue("editor closes", waitFor { activity.isFinishing })
        shadowOf(story).receiveResult(intent!!, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue("chapter listed: ${texts(page)}", waitFor { page.scrollToPosition(page.adapter!!.itemCount - 1); texts(page).contains("ตอนแชทแรก") })
        // While the server can't give the chapter, the editor closes rather than show it empty.
        tap(row(page, "ตอนแชทแรก"))
        val failed = Robolectric.buildActivity(EditChatActivity::class.java, shadowOf(story).nextStartedActivityForResult.intent).setup().get()
        assertTrue("editor without its chapter closes", waitFor { failed.isFinishing })
        File("target/chat-chapter-write-data/writer.example/GET/app/TUNWALAI_222/user/600006/writer/chapter/600901/segment.json")
            .apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":${request.body}}""")
        tap(row(page, "ตอนแชทแรก"))
        val edit = Robolectric.buildActivity(EditChatActivity::class.java, shadowOf(story).nextStartedActivityForResult.intent).setup().get()
        val chat = edit.findViewById<RecyclerView>(R.id.recycler_view_chat)!!
        assertTrue("chapter loaded: ${texts(chat)}", waitFor { texts(chat).containsAll(listOf("ฝนตกทั้งคืน", "สวัสดี")) && chat.childCount == 3 })
        tap(edit.findViewById(R.id.menu_content)!!)
        val options = dialog(edit, "ChapterOptionsBottomSheetDialogFragment").findViewById<RecyclerView>(R.id.recycler_view)!!
        tap(row(options, "แก้ไขแชท"))
        for (id in listOf(R.id.img_sort, R.id.img_more_function)) {
            assertTrue("edit control shown", waitFor { chat.getChildAt(0).findViewById<View>(id)!!.let { it.isShown && it.width > 0 && it.height > 0 } })
        }
        // While the chat is edited, its "ตกลง" stands in for the save word and the content menu.
        assertTrue("save and menu hidden", waitFor { listOf(R.id.text_view_save, R.id.menu_content).none { edit.findViewById<View>(it)!!.isShown } })

        // A row's more icon slides it open over "แทรก" and "ลบ"; "ลบ" asks first, then the message is gone.
        val hello = row(chat, "สวัสดี")
        tap(hello.findViewById(R.id.layout_more_func)!!)
        assertTrue("row opened", waitFor { frame(edit.window.decorView); opened(hello) })
        ScreenPng.write(edit.window.decorView, "chat-row-opened")
        tap(hello.findViewById<TextView>(R.id.txt_deleteBubble)!!.also { assertEquals("ลบ", it.text.toString()) })
        val confirm = dialog(edit, "ConfirmOptionBottomSheet")
        assertTrue(texts(confirm.window!!.decorView).toString(), texts(confirm.window!!.decorView).contains(edit.getString(R.string.confirm_delete)))
        tap(confirm.findViewById(R.id.button_confirm)!!)
        assertTrue("message deleted: ${texts(chat)}", waitFor { !texts(chat).contains("สวัสดี") && chat.childCount == 2 })

        // "แทรก" on the call row shows the insert bar; its cancel word leaves insert mode with nothing added.
        val called = chat.getChildAt(1)
        tap(called.findViewById(R.id.layout_more_func)!!)
        assertTrue("row opened", waitFor { frame(edit.window.decorView); opened(called) })
        val insertBeforeCall = { tap(called.findViewById<TextView>(R.id.txt_insertBubble)!!.also { assertEquals("แทรก", it.text.toString()) }) }
        insertBeforeCall()
        val inserting = edit.findViewById<View>(R.id.layout_status_inserting)!!
        assertTrue("insert bar ${inserting.width}x${inserting.height}: ${texts(inserting)}",
            waitFor { inserting.isShown && inserting.height > 0 } && texts(inserting).contains("กำลังแทรกข้อความ"))
        ScreenPng.write(edit.window.decorView, "chat-inserting")
        tap(edit.findViewById<TextView>(R.id.text_view_cancel_inserting)!!.also { assertEquals(edit.getString(R.string.cancel), it.text.toString()) })
        assertTrue("insert cancelled: ${texts(chat)}", waitFor { !inserting.isShown } && chat.adapter!!.itemCount == 2)
        // "แทรก" again (the row stays open): the message typed next goes in before the call row.
        insertBeforeCall()
        val message = edit.findViewById<EditText>(R.id.editText_message_chat)!!
        tap(message)
        message.setText("ฝนหยุดแล้ว")
        tap(edit.findViewById(R.id.imageView_send)!!)
        assertTrue("message inserted: ${texts(chat)}", waitFor { chat.childCount == 3 && texts(chat.getChildAt(1)).contains("ฝนหยุดแล้ว") })

        tap(edit.findViewById<TextView>(R.id.txt_edit_order)!!.also { assertEquals(edit.getString(R.string.ok), it.text.toString()) })
        assertTrue("save shown again", waitFor { edit.findViewById<View>(R.id.text_view_save)!!.isShown })
        publish(edit)
        assertTrue("edit sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/600901/editchat") } })
        val put = BackendStandIn.requests().single { it.path.endsWith("/chapter/600901/editchat") }
        assertEquals("PUT", put.method)
        val sent = JSONObject(put.body).getJSONArray("chats").let { chats -> (0 until chats.length()).map { chats.getJSONObject(it).getJSONObject("content").toString() } }
        assertEquals(put.body, 3, sent.size)
        assertTrue(put.body, sent[0].contains("ฝนตกทั้งคืน") && sent[1].contains("ฝนหยุดแล้ว") && sent[2].contains("\"called\""))
        assertTrue(put.body, !put.body.contains("สวัสดี"))
    }

    @Test
    fun bubbleMenuClosesWhenRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val bubble = View(controller.get()).also { controller.get().setContentView(it) }
        // As the editor shows it for a bubble's more icon.
        QuickDialogFragment.newInstance(controller.get(), bubble).apply {
            setListMenu(listOf(QuickDialogFragment.ActionItem(R.drawable.ic_swap, controller.get().getString(R.string.menu_quickaction_swap), null)))
        }.show(controller.get().supportFragmentManager, "Dialog")
        assertTrue(waitFor { controller.get().supportFragmentManager.findFragmentByTag("Dialog")?.view != null })
        // Rotating the device recreates the editor and the menu.
        controller.recreate()
        assertTrue(waitFor { controller.get().supportFragmentManager.findFragmentByTag("Dialog") == null })
    }

    /** Save, "publish now", confirm. */
    private fun publish(editor: EditChatActivity) {
        tap(editor.findViewById(R.id.text_view_save)!!)
        dialog(editor, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick() // publish now
        dialog(editor, "ConfirmPublishBottomSheetDialogFragment").findViewById<View>(R.id.button_confirm)!!.performClick()
    }

    /** The list row (a RecyclerView's child) that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map(list::getChildAt).first { texts(it).contains(text) }

    /** One frame of the display: the clock moves on and the window is drawn (a row slides while it is drawn). */
    private fun frame(root: View) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** The row's bubble has slid aside and its "แทรก" and "ลบ" show beside it. */
    private fun opened(row: View): Boolean {
        val front = row.findViewById<View>(R.id.linearLayout_content)!!
        val behind = row.findViewById<View>(R.id.txt_insertBubble)!!.parent as View
        return behind.width > 0 && front.right <= behind.left
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
        view.performClick()
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The writer API answers the new chapter with its id, as it does for novel chapters.
            val data = File("target/chat-chapter-write-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            File(data, "writer.example/PUT/app/TUNWALAI_222/user/600006/writer/chapter/600901/editchat.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"chapterId":600901,"storyId":60090,"subject":"ตอนแชทแรก","status":1,"seq":1}}""")
            File(data, "writer.example/POST/app/TUNWALAI_222/user/600006/writer/story/60090/chapter/addchat.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"chapterId":600901,"storyId":60090,"subject":"ตอนแชทแรก","status":1,"seq":1}}""")
            // The writer's chat story in the writer's list, and its page data with its three characters.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/600006/writer/story.json").apply {
                writeText(readText().replace("\"items\":[", "\"items\":[\n{\"storyId\":60090,\"subject\":\"แชทของหก\",\"status\":1,\"updateDate\":\"2026-12-10T10:00:00\",\"chapterCount\":0,\"isEnd\":false},"))
            }
            File(data, "writer.api.example/GET/legacy/app/TUNWALAI_222/user/600006/story/60090.json").writeText(
                """{"apiVersion":"1","data":{"story":{"storyId":60090,"subject":"แชทของหก","characters":[
                {"storyId":"60090","senderId":600901,"name":"ดาวเหนือ","description":"เพื่อนสนิท","align":"left"},
                {"storyId":"60090","senderId":600902,"name":"ทะเลใต้","description":"พี่ชาย","align":"right"},
                {"storyId":"60090","senderId":600903,"name":"ลมตะวันออก","description":"ครู","align":"left"}]},"chapters":[]}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
