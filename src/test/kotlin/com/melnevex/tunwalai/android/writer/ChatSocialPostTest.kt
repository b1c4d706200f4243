/*
 * Runs one flow, post(), for three social-post kinds in a chat chapter. The three tests differ
 * only in the panel item, the form activity, the content type, the preview type, the caption, and
 * whether a content picture is added. post() fills a post form, checks the missing-picture toast
 * and the HTML preview, then saves and sends the post as a bubble. It drops a second waiting post,
 * edits the first from its bubble and publishes. The sent JSON is then served to the reader, where
 * tapping the post opens its preview. The helpers open, returnFrom and pick do the system's part:
 * they build each started activity from its recorded intent, return results, and answer the
 * cropper with a generated JPEG. One backend per class answers from a copied data folder with
 * added addchat and image-upload answers.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.canhub.cropper.CropImage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.lib.chatnovel.activities.BaseSocialActivity
import com.melnevex.lib.chatnovel.activities.FacebookActivity
import com.melnevex.lib.chatnovel.activities.JoystagramActivity
import com.melnevex.lib.chatnovel.activities.TwitterActivity
import com.melnevex.lib.chatnovel.activity.PreviewSocialActivity
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.random.Random

/** Job 69: a Tunbook, Tunwitter or Tunstagram post in a chat chapter: filled in, previewed, saved, sent as a bubble,
 *  edited again from its bubble, published, then read in the chat reader, where a tap opens its preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatSocialPostTest {

    /**
     * Koin is stopped after each test so the next application start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Each of the three tests passes its own panel index, form class, content type, preview type
     * and caption into the same flow.
     */
    @Test
    fun tunbookPost() = post(5, FacebookActivity::class.java, "social/facebook", 2, "เที่ยวทะเล", withImage = false)

    @Test
    fun tunwitterPost() = post(6, TwitterActivity::class.java, "social/twitter", 3, "ฝนตกอีกแล้ว", withImage = true)

    @Test
    fun tunstagramPost() = post(7, JoystagramActivity::class.java, "social/instagram", 1, "ทะเลสวยมาก", withImage = true)

    /**
     * item is the post's index in the nine-item panel. It also builds the local chapter id and the
     * reader's ids, so each test uses its own paths. For example, item 6 gives chapter "706" and
     * chat path "/chat/706". The text after '/' in type, such as "twitter", names the screenshots.
     */
    private fun post(item: Int, kind: Class<out BaseSocialActivity>, type: String, previewType: Int, caption: String, withImage: Boolean) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })
        // The three tests share one backend. The single() lookup of addchat at 551 relies on this
        // clearing the requests from earlier tests.
        BackendStandIn.clear()

        // As the story editor's "add chapter" opens it for a chat novel (ChatChapterWriteTest).
        val intent = Intent(app, EditChatActivity::class.java)
            .putExtra("storyLocalId", "60090")
            .putExtra("chapterLocalId", "17657000000$item")
            .putExtra("extra_story_title", "แชทของหก")
            .putExtra("extra_story_image_url", "")
            .putExtra("is_new", true)
            .putExtra("extra_category", 1)
        // Room refuses main-thread queries by default, so the character is inserted on a worker
        // thread. join() makes sure it exists before the editor starts.
        Thread {
            NovelDatabase.getDatabase(app).characterDao().addNewCharacters(listOf(CharacterChat().apply {
                storyId = "60090"; senderId = 600901; name = "ดาวเหนือ"; description = "เพื่อนสนิท"; align = "left"
            }))
        }.apply { start(); join() }
        val editor = Robolectric.buildActivity(EditChatActivity::class.java, intent).setup().get()
        val components = editor.findViewById<RecyclerView>(R.id.recycler_view_component)!!
        // The panel has its nine items before the character is chosen, so getChildAt(item) later
        // finds the post entry.
        assertTrue("component panel filled", waitFor { components.childCount == 9 })

        // The character who posts it.
        tap(editor.findViewById(R.id.imageView_choose_character)!!)
        val bar = editor.findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)!!
        assertTrue("add item shown", waitFor { bar.childCount == 1 })
        // The bar starts with only its add item, which opens the character chooser.
        tap(bar.getChildAt(0))
        val choose = dialog(editor, "ChooseCharacterFragment")
        val cards = choose.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("characters offered", waitFor { texts(cards).contains("ดาวเหนือ") })
        tap(cards.getChildAt(0).findViewById(R.id.layout_bg)!!)
        tap(choose.findViewById(R.id.layout_select_character)!!)
        assertTrue("character in the bar", waitFor { texts(bar).contains("ดาวเหนือ") })
        // Tapping the character in the bar makes it the one who posts.
        tap((0 until bar.childCount).map(bar::getChildAt).first { texts(it).contains("ดาวเหนือ") })

        // The "others" panel's post item opens its form.
        if (!components.isShown) tap(editor.findViewById(R.id.imageView_add_component)!!)
        tap(components.getChildAt(item))
        // open() also checks that the panel item started the expected form class.
        val form = open(editor, kind)
        // For example, "social/instagram" gives "instagram".
        val shot = type.substringAfter('/')
        ScreenPng.write(form.window.decorView, "social-$shot-form")
        form.findViewById<EditText>(R.id.edt_username)!!.setText("น้องเมฆ")
        form.findViewById<EditText>(R.id.edt_content_text)!!.setText(caption)
        form.findViewById<EditText>(R.id.edt_like)!!.setText("120")
        form.findViewById<EditText>(R.id.edt_post_date)!!.setText("3 ม.ค. 2569")
        val rows = form.findViewById<ViewGroup>(R.id.layout_comment_container)!!
        // The form starts with five comment rows. Only two are filled, and the published body at
        // 562 holds just those two.
        assertEquals(5, rows.childCount)
        rows.getChildAt(0).findViewById<EditText>(R.id.edt_username)!!.setText("ฟ้าใส")
        rows.getChildAt(0).findViewById<EditText>(R.id.edt_text)!!.setText("สวยจัง")
        rows.getChildAt(1).findViewById<EditText>(R.id.edt_username)!!.setText("ลมหนาว")
        rows.getChildAt(1).findViewById<EditText>(R.id.edt_text)!!.setText("อยากไปบ้าง")
        // Saving without a picture asks for the character's picture.
        tap(form.findViewById(R.id.txt_save)!!)
        // A save without the character's picture shows this toast and leaves the form open. The
        // picture is then picked before the next save.
        assertEquals(form.getString(R.string.please_select_character), ShadowToast.getTextOfLatestToast())
        pick(form, form.findViewById(R.id.img_user)!!)
        // Only the forms with a content picture get one. The Tunbook test saves without it.
        if (withImage) pick(form, form.findViewById(R.id.img_content_image)!!)

        // The preview shows the post as filled in, with its comments.
        tap(form.findViewById(R.id.txt_preview)!!)
        // The preview starts without a result. Its intent must carry the kind's preview type, and
        // the preview is built from that intent.
        val previewIntent = shadowOf(form).nextStartedActivity
        assertEquals(PreviewSocialActivity::class.java.name, previewIntent.component?.className)
        assertEquals(previewType, previewIntent.getIntExtra("type", 0))
        val preview = Robolectric.buildActivity(PreviewSocialActivity::class.java, previewIntent).setup().get()
        // The preview renders HTML in a WebView. The data last passed to loadDataWithBaseURL is
        // searched for every value typed into the form.
        val page = shadowOf(preview.findViewById<WebView>(R.id.webView)!!).lastLoadDataWithBaseURL.data
        listOf("น้องเมฆ", caption, "ฟ้าใส", "สวยจัง", "ลมหนาว", "อยากไปบ้าง").forEach { assertTrue("$it in $page", page.contains(it)) }
        // The preview is closed so the form is again the activity being tested.
        preview.finish()

        tap(form.findViewById(R.id.txt_save)!!)
        // Once the pictures are set, save finishes the form at once.
        assertTrue("form closed", form.isFinishing)
        // The form's own intent stands for the request, and only its result code is passed back,
        // with no data.
        returnFrom(editor, form)
        // The post waits above the message box and leaves the chat list in view.
        val bubbles = editor.findViewById<RecyclerView>(R.id.recycler_view_chat)!!
        // The waiting post is the first child of the message container. The lookup yields null
        // while the container is empty.
        val waiting = { id: Int -> editor.findViewById<ViewGroup>(R.id.layout_message_container)!!.getChildAt(0)?.findViewById<ImageView>(id) }
        // The post waits until both its logo and its background image have a drawable.
        assertTrue("post waiting", waitFor { waiting(R.id.imageView_logo_social)?.drawable != null && waiting(R.id.img_bg_social)?.drawable != null })
        val inView = Rect()
        // The chat list must keep more than a quarter of the root view's height on screen while a
        // post waits.
        assertTrue("chat list in view: ${bubbles.width}x${bubbles.height}",
            waitFor { bubbles.getGlobalVisibleRect(inView) && inView.height() > bubbles.rootView.height / 4 })
        ScreenPng.write(editor.window.decorView, "social-$shot-waiting")
        // Sending turns the waiting post into the first bubble in the chat list.
        tap(editor.findViewById(R.id.imageView_send)!!)
        assertTrue("post bubble: ${texts(bubbles)}", waitFor { texts(bubbles).contains("น้องเมฆ") })
        if (withImage) {
            // The post's picture is drawn whole across its box, not as a strip in it.
            val picture = bubbles.getChildAt(0).findViewById<ImageView>(if (kind == TwitterActivity::class.java) R.id.twitter_img_content else R.id.jtg_img_content)!!
            assertTrue("picture loaded", waitFor { picture.drawable != null })
            // The drawable's bounds, mapped through the image matrix, give the size drawn on
            // screen. That width must fill the box's inner width within 2 pixels. For example, a
            // 300-pixel box with 8 pixels of padding on each side expects about 284.
            val drawn = RectF(picture.drawable.bounds).also { picture.imageMatrix.mapRect(it) }
            assertEquals("picture drawn across its box", (picture.width - picture.paddingLeft - picture.paddingRight).toFloat(), drawn.width(), 2f)
        }
        ScreenPng.write(editor.window.decorView, "social-$shot-bubble")

        // A second post left waiting is dropped by its close icon: the composer empties and a send adds nothing.
        if (!components.isShown) tap(editor.findViewById(R.id.imageView_add_component)!!)
        tap(components.getChildAt(item))
        val dropped = open(editor, kind)
        dropped.findViewById<EditText>(R.id.edt_username)!!.setText("คนแปลกหน้า")
        dropped.findViewById<EditText>(R.id.edt_content_text)!!.setText("โพสต์ที่ไม่ใช้")
        pick(dropped, dropped.findViewById(R.id.img_user)!!)
        if (withImage) pick(dropped, dropped.findViewById(R.id.img_content_image)!!)
        // This second post goes through the same save and return as the first, but it is never
        // sent.
        tap(dropped.findViewById(R.id.txt_save)!!)
        returnFrom(editor, dropped)
        assertTrue("second post waiting", waitFor { texts(editor.findViewById(R.id.layout_message_container)!!).contains("คนแปลกหน้า") })
        // The close icon on the waiting post removes it, leaving the message container with no
        // children.
        tap(waiting(R.id.imageView_close_social)!!)
        assertEquals(0, editor.findViewById<ViewGroup>(R.id.layout_message_container)!!.childCount)
        tap(editor.findViewById(R.id.imageView_send)!!)
        // The count is awaited, and then the dropped username is checked on the settled list.
        assertTrue("nothing added: ${texts(bubbles)}", waitFor { bubbles.adapter!!.itemCount == 1 } && !texts(bubbles).contains("คนแปลกหน้า"))

        // A tap on the bubble brings the post back to the composer; a tap there reopens the form, filled in.
        tap(bubbles.getChildAt(0).findViewById(R.id.root_bubble)!!)
        val composer = editor.findViewById<ViewGroup>(R.id.layout_message_container)!!
        // The test waits for the composer child to have a width, so tap() can accept it.
        assertTrue("post in the composer", waitFor { composer.childCount == 1 && composer.getChildAt(0).width > 0 })
        tap(composer.getChildAt(0))
        // The reopened form must be filled from the bubble's post, including the second comment
        // row.
        val again = open(editor, kind)
        assertEquals(caption, again.findViewById<EditText>(R.id.edt_content_text)!!.text.toString())
        assertEquals("อยากไปบ้าง", again.findViewById<ViewGroup>(R.id.layout_comment_container)!!.getChildAt(1).findViewById<EditText>(R.id.edt_text)!!.text.toString())
        // The new like count is the value checked in the body at 560, so the published post
        // carries this edit.
        again.findViewById<EditText>(R.id.edt_like)!!.setText("450")
        tap(again.findViewById(R.id.txt_save)!!)
        assertTrue("edit saved", again.isFinishing)
        returnFrom(editor, again)
        // Sending the edited post leaves one chat in the body at 553, not a second one.
        tap(editor.findViewById(R.id.imageView_send)!!)

        editor.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนโพสต์")
        tap(editor.findViewById(R.id.text_view_save)!!)
        dialog(editor, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick() // publish now
        dialog(editor, "ConfirmPublishBottomSheetDialogFragment").findViewById<View>(R.id.button_confirm)!!.performClick()
        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addchat") } })
        val body = BackendStandIn.requests().single { it.path.endsWith("/chapter/addchat") }.body
        // One chat means the edit replaced the first bubble and the dropped post was never added.
        val chats = JSONObject(body).getJSONArray("chats")
        assertEquals(body, 1, chats.length())
        assertTrue(body, !body.contains("คนแปลกหน้า") && !body.contains("โพสต์ที่ไม่ใช้"))
        val content = chats.getJSONObject(0).getJSONObject("content")
        // The expected type string is the one passed to post() by each test.
        assertEquals(type, content.getString("type"))
        val social = content.getJSONObject("contentSocial")
        assertEquals("น้องเมฆ", social.getString("username"))
        assertEquals(caption, social.getString("contentLabel"))
        assertEquals(450, social.getInt("likeCount"))
        // No location is entered, so it must be empty or absent.
        assertEquals("", social.optString("location"))
        // Only the two filled comment rows are sent.
        assertEquals(2, social.getJSONArray("comments").length())
        // The pictures went up before the chapter; it names them by their uploaded address.
        assertEquals("https://images.example/chat/post.jpg", social.getString("userImageUrl"))

        // The reader gets the chapter's chat as it was sent; a tap on the post opens its preview.
        val cdn = "${BackendStandIn.url()}/chat-cdn.example/chat"
        // The chapter detail points the reader's chat and character addresses back at this
        // backend, using the per-test chapter id.
        serve("user.api.example", "/app/TUNWALAI_222/chapter/70$item/detail", """{"apiVersion":"1","data":{"id":"70$item",
            "name":"ตอนโพสต์","chatModel":{"chatUrl":"$cdn/70$item","charactersUrl":"$cdn/70$item/characters"}}}""")
        // The reader receives the exact chats array that the editor published.
        serve("chat-cdn.example", "/chat/70$item", chats.toString())
        // The sender id matches the one given to the character in the database at 441.
        serve("chat-cdn.example", "/chat/70$item/characters", """[{"senderId":600901,"name":"ดาวเหนือ","align":"left"}]""")
        // The story lists a single chat chapter with the id served above.
        val story = StoryGsonBuilder().create().fromJson("""{"id":"60090","subject":"แชทของหก","numChapter":1,"isNovel":false,
            "writer":{"displayName":"นักเขียนหก"},"listChaptersModel":{"items":[{"id":"70$item","name":"ตอนโพสต์","contentType":"chat"}]}}""",
            StoryDetailModel::class.java)
        // A bare activity acts as the caller that starts the reader.
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        val chat = { reader.supportFragmentManager.fragments.filterIsInstance<ChatReaderFragment>().firstOrNull()?.view }
        // The test waits for both the fragment's view and the fetch of this test's chat path.
        assertTrue("chat loaded", waitFor { chat() != null && BackendStandIn.requests().any { it.path == "/chat/70$item" } })
        val tapArea = { chat()!!.findViewById<ViewAnimator>(R.id.layout_animator)!! }
        // Each poll taps the reader's tap area again until the post's username shows, so the
        // number of taps is not fixed.
        assertTrue("post shown", waitFor { tap(tapArea()); texts(chat()!!).contains("น้องเมฆ") })
        ScreenPng.write(reader.window.decorView, "social-$shot-reader")
        val list = chat()!!.findViewById<RecyclerView>(R.id.recycler_view_chat)!!
        // The tap goes on the bubble's rootView inside the row that holds the post.
        tap((0 until list.childCount).map(list::getChildAt).first { texts(it).contains("น้องเมฆ") }.findViewById(R.id.rootView)!!)
        val opened = shadowOf(reader).nextStartedActivity
        assertEquals(PreviewSocialActivity::class.java.name, opened?.component?.className)
        assertEquals(previewType, opened.getIntExtra("type", 0))
        // The preview receives the post as a serializable ContentSocial under "info". Its caption
        // must match the one published.
        assertEquals(caption, (opened.getSerializableExtra("info") as ContentSocial).contentLabel)
    }

    /** The form the editor started, built as the system would. */
    private fun <T : Activity> open(editor: Activity, kind: Class<T>): T {
        // Robolectric records the intent started for a result instead of launching it. The class
        // is checked before the activity is built with that intent.
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(kind.name, started?.intent?.component?.className)
        return Robolectric.buildActivity(kind, started.intent).setup().get()
    }

    /** Hands the form's result back to the editor. */
    private fun returnFrom(editor: Activity, form: Activity) =
        shadowOf(editor).receiveResult(form.intent, shadowOf(form).resultCode, null)

    /** A tap on [image] opens the cropper; it answers with a picture. */
    private fun pick(form: Activity, image: View) {
        // Tapping the image starts the cropper for a result. Its recorded intent pairs with
        // receiveResult at 611.
        tap(image)
        val crop = shadowOf(form).nextStartedActivityForResult.intent
        // The picture is written to a temp JPEG in the form's cache directory and handed back as a
        // file URI.
        val picture = File.createTempFile("social", ".jpg", form.cacheDir).apply {
            // The fixed seed makes every run produce the same pixels. The OR sets the alpha byte,
            // so every pixel is opaque.
            val noise = Random(7).let { r -> IntArray(120 * 120) { r.nextInt() or (0xff shl 24) } }
            outputStream().use { Bitmap.createBitmap(noise, 120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Both URIs in the crop result point at the generated file.
        val result = CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, FloatArray(8), Rect(), 0, Rect(), 1)
        // The result comes back as RESULT_OK with the crop result under the cropper's own extra
        // key, so the form reads it as a finished crop.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        // A hidden, clipped or zero-size control fails the test instead of being clicked.
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
        view.performClick()
    }

    companion object {
        /**
         * The test's answers go into a copy under target, so the shared stubs folder is never
         * changed.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The writer API answers the new chapter with its id and each uploaded picture with its address.
            val data = File("target/chat-social-post-data")
            // Deleting first drops any files left by an earlier run before the stubs are copied in
            // again.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // The user id and story id in this folder's path match the login in post() and the
            // editor's storyLocalId, so both answers below apply to those requests.
            val writer = File(data, "writer.example/POST/app/TUNWALAI_222/user/600006/writer/story/60090")
            File(writer, "chapter/addchat.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"chapterId":600902,"storyId":60090,"subject":"ตอนโพสต์","status":1,"seq":1}}""")
            // Each picture upload gets this address. The published body names the user picture by
            // it.
            File(writer, "uploadChatImage.json").writeText("""{"apiVersion":"1","data":{"value":"https://images.example/chat/post.jpg"}}""")
            BackendStandIn.start(0, data)
        }

        /**
         * Stopping the backend after all three tests releases it for other test classes.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
