package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A writer opens a comic from My works: its chapters show, and a new chapter is kept as a draft,
 * reopened and changed, then deleted, all through the chapter editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditComicDraftTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newChapterDraftSavedEditedAndDeleted() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600022", "test-access")).apply { setIsNotBan(true) })

        // As MyComicStoryFragment does for a tap on a comic's row.
        val detail = Robolectric.buildActivity(EditComicDetailActivity::class.java,
            Intent(app, EditComicDetailActivity::class.java).putExtra("comicId", "62001")).setup().get()
        val screen = { texts(detail.window.decorView) }
        assertTrue("comic and its chapter shown: ${screen()}", waitFor { screen().containsAll(listOf("การ์ตูนหกสองศูนย์", "ตอนแรกบนเซิร์ฟเวอร์")) })

        // A new chapter: its title typed, then back keeps it as a draft.
        detail.findViewById<View>(R.id.button_create_chapter_bottom)!!.performClick()
        val created = editor(detail) { it.binding.editTextChapterTitle.setText("ตอนใหม่ร่าง") }
        assertTrue("draft listed: ${screen()}", waitFor { "ตอนใหม่ร่าง" in screen() })

        // The draft reopens with its title and is changed.
        click(detail.window.decorView, "ตอนใหม่ร่าง")
        editor(detail) {
            assertTrue(waitFor { it.binding.editTextChapterTitle.text.toString() == "ตอนใหม่ร่าง" })
            it.binding.editTextChapterTitle.setText("ตอนใหม่แก้แล้ว")
        }
        assertTrue("changed draft listed: ${screen()}", waitFor { "ตอนใหม่แก้แล้ว" in screen() && "ตอนใหม่ร่าง" !in screen() })

        // Deleted from the editor's menu.
        click(detail.window.decorView, "ตอนใหม่แก้แล้ว")
        editor(detail, back = false) {
            // The content menu's icon and publish's word show on the editor's bar.
            for (control in listOf(it.binding.menuContent, it.binding.menuPublish)) {
                assertTrue("${control.width}x${control.height}", control.width > 0 && control.height > 0)
            }
            ScreenPng.write(it.window.decorView, "comic-chapter-editor")
            it.binding.menuContent.performClick()
            val options = sheet(it, "ChapterOptionsBottomSheetDialogFragment")
            assertTrue(waitFor { click(options, app.getString(R.string.text_chapter_option_delete_chapter)) })
            sheet(it, "DeleteChapterBottomSheetDialog").findViewById<View>(R.id.button_confirm)!!.performClick()
        }
        assertTrue("draft gone: ${screen()}", waitFor { "ตอนใหม่แก้แล้ว" !in screen() })
        val delete = BackendStandIn.requests().single { it.method == "DELETE" }
        assertEquals("/app/TUNWALAI_222/user/600022/comic/chapter/$created", delete.path)
        assertFalse(screen().contains("ตอนใหม่ร่าง"))
    }

    /** Opens the editor the detail screen started, runs [use], leaves it and hands its result back; gives the chapter id. */
    private fun editor(detail: Activity, back: Boolean = true, use: (EditComicChapterActivity) -> Unit): String {
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(EditComicChapterActivity::class.java.name, started.intent.component?.className)
        val editor = Robolectric.buildActivity(EditComicChapterActivity::class.java, started.intent).setup().get()
        use(editor)
        if (back) editor.onBackPressed()
        assertTrue("editor closed", waitFor { editor.isFinishing })
        shadowOf(detail).receiveResult(started.intent, shadowOf(editor).resultCode, null)
        return editor.chapterId
    }


    private fun sheet(activity: EditComicChapterActivity, tag: String): View {
        assertTrue(tag, waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    companion object {
        private const val DETAIL = """{"apiVersion":"1","data":{"id":62001,"title":"การ์ตูนหกสองศูนย์","status":1,
            "groupName":"แฟนตาซี","tags":[],"warningWords":[],"synopsis":""}}"""
        private const val CHAPTERS = """{"apiVersion":"1","data":{"count":1,"chapters":[{"id":62011,"storyId":62001,
            "title":"ตอนแรกบนเซิร์ฟเวอร์","seq":1,"isPublish":true,"coinPrice":0,"contentType":"comic","earlyAccessPeriod":0,
            "isCoin":false,"isCoinOnly":false,"keyPrice":0,"pageCount":3,"updatedAt":"2026-12-01T10:00:00","writerNote":""}]}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = File("target/edit-comic-draft-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val user = File(data, "writer.api.example/GET/app/TUNWALAI_222/user/600022/story")
            File(user, "62001.json").apply { parentFile.mkdirs() }.writeText(DETAIL)
            File(user, "62001/chapters.json").apply { parentFile.mkdirs() }.writeText(CHAPTERS)
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
