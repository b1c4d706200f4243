package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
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
import java.io.File

/** Job 68: a writer types a new chapter in EDitChapterNovelActivity and publishes it now. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishNovelChapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun publishNowSendsChapterToBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // As MyNovelStoryFragment opens it for "add chapter".
        val intent = Intent(app, EDitChapterNovelActivity::class.java)
            .putExtra("storyLocalId", "60020")
            .putExtra("chapterLocalId", "1765700000006")
            .putExtra("key_is_new_chapter", true)
            .putExtra("extra_story_title", "นิยายของหก")
            .putExtra("extra_story_image_url", "")
            .putExtra("extra_category", 1)
        val activity = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนที่หนึ่งของหก")
        activity.findViewById<EditText>(R.id.editText)!!.setText("เช้าวันนั้นฝนตกหนัก")
        // Publish shows its word beside the content menu's icon, both measured on screen.
        val publish = activity.findViewById<View>(R.id.menu_publish)!!
        val menu = activity.findViewById<View>(R.id.menu_content)!!
        assertTrue("publish ${publish.width}x${publish.height}", publish.width > 0 && publish.height > 0)
        assertTrue("content menu ${menu.width}x${menu.height}", menu.width > 0 && menu.height > 0)
        screenshot(activity.window.decorView, "novel-editor")
        publish.performClick()

        sheet(activity, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick() // publish now
        sheet(activity, "ConfirmPublishBottomSheetDialogFragment")
            .findViewById<View>(R.id.button_confirm)!!.performClick()

        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addsegment") } })
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/addsegment") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60020/"))
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"subject\":\"ตอนที่หนึ่งของหก\""))
        assertTrue(body, body.contains("เช้าวันนั้นฝนตกหนัก"))
        assertTrue(body, body.contains("\"status\":1"))
    }

    /** With -Dscreens=DIR, the screen as drawn goes to DIR/NAME.png. */
    private fun screenshot(view: View, name: String) = System.getProperty("screens")?.let { dir ->
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun sheet(activity: FragmentActivity, tag: String): android.app.Dialog {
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
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
