package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.lib.chatnovel.customview.ChapterInputDescriptionDialog
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 69: a writer writes a chat-novel chapter: a narrator bubble, a chosen character's message, then publishes it. */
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

        // As the story editor's "add chapter" opens it for a chat novel.
        val intent = Intent(app, EditChatActivity::class.java)
            .putExtra("storyLocalId", "60090")
            .putExtra("chapterLocalId", "1765700000069")
            .putExtra("extra_story_title", "แชทของหก")
            .putExtra("extra_story_image_url", "")
            .putExtra("is_new", true)
            .putExtra("extra_category", 1)
        // The story's character, as the characters screen keeps it.
        Thread {
            NovelDatabase.getDatabase(app).characterDao().addNewCharacters(listOf(CharacterChat().apply {
                storyId = "60090"; senderId = 600901; name = "ดาวเหนือ"; description = "เพื่อนสนิท"; align = "left"
            }))
        }.apply { start(); join() }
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

        // The narrator's text becomes the chapter's first bubble.
        tap(narrator)
        val narration = dialog(activity, ChapterInputDescriptionDialog::class.java.name)
        narration.findViewById<EditText>(R.id.textView_chapter_description)!!.setText("ฝนตกทั้งคืน")
        narration.findViewById<View>(R.id.button_send)!!.performClick()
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
        tap(cards.getChildAt(0).findViewById(R.id.layout_bg)!!)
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

        activity.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนแชทแรก")
        tap(activity.findViewById(R.id.text_view_save)!!)
        dialog(activity, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick() // publish now
        dialog(activity, "ConfirmPublishBottomSheetDialogFragment").findViewById<View>(R.id.button_confirm)!!.performClick()

        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addchat") } })
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/addchat") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60090/"))
        assertTrue(request.body, request.body.contains("ตอนแชทแรก"))
        assertTrue(request.body, request.body.contains("ฝนตกทั้งคืน"))
        assertTrue(request.body, request.body.contains("สวัสดี"))
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
        view.performClick()
    }

    private fun dialog(activity: FragmentActivity, tag: String): android.app.Dialog {
        var dialog: android.app.Dialog? = null
        assertTrue("$tag shown", waitFor {
            dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog
            dialog?.isShowing == true
        })
        return dialog!!
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The writer API answers the new chapter with its id, as it does for novel chapters.
            val data = File("target/chat-chapter-write-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            File(data, "writer.example/POST/app/TUNWALAI_222/user/600006/writer/story/60090/chapter/addchat.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"chapterId":600901,"storyId":60090,"subject":"ตอนแชทแรก","status":1,"seq":1}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
