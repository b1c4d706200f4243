package com.melnevex.tunwalai.android.writer

import activity.FacebookActivity
import activity.JoystagramActivity
import activity.TwitterActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.canhub.cropper.CropImage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.PreviewNovelActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.preview.PreviewNovelTapReaderActivity
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import com.melnevex.tunwalai.android.writer.novel.widget.BaseContentSocialWidget
import com.melnevex.tunwalai.android.TapReaderBar.barReadsInGrayAndNight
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
import kotlin.random.Random

/**
 * Job 68 with social posts: in a new novel chapter the writer opens the widget menu, inserts a Tunbook, a Tunwitter
 * and a Tunstagram post (each named by its kind), taps each to edit it again, previews the chapter (the reader shows
 * the posts; its settings switch to tap mode, whose reader shows the chapter and, in gray and night, a bar that reads),
 * then publishes it with the posts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NovelSocialWidgetTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun socialPostsInsertEditPreviewAndPublish() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply {
            setIsNotBan(true)
            userProfileModel = UserProfileModel().apply { id = "m-600006"; displayName = "หก" }
        })

        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())
        ).setup().get()
        assertTrue("my novels listed", waitFor { texts(main.window.decorView).contains("นิยายของหก") })
        row(main.window.decorView, "นิยายของหก")!!.performClick()
        val story = Robolectric.buildActivity(EditStoryDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue("story loaded", waitFor { BackendStandIn.requests().any { it.path.endsWith("/story/60020") } })
        story.findViewById<View>(R.id.button_create_chapter_bottom)!!.performClick()
        val chooser = dialog(story, "BottomSheetDialogFragment")
        chooser.findViewById<View>(R.id.layout_create_novel)!!.performClick()
        chooser.findViewById<View>(R.id.button_create_chapter)!!.performClick()
        val editor = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, next(story, EDitChapterNovelActivity::class.java)).setup().get()
        val panel = editor.findViewById<View>(R.id.layout_add_component)!!
        assertTrue("the widget menu waits to be asked for", waitFor { !panel.isShown })
        editor.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนโซเชียลของหก")
        val content = editor.findViewById<EditText>(R.id.editText)!!
        tapShown(content)
        content.setText("เช้าวันนั้นฝนตกหนัก")
        content.setSelection(content.length())

        val placed = mutableListOf<Int>()
        for ((kind, screen) in KINDS) {
            // The menu opens from the editor's toolbar, shown while the keyboard is up.
            if (!panel.isShown) withKeyboard(editor) { tapShown(editor.findViewById(R.id.img_add_component)!!) }
            assertTrue("widget menu shows", waitFor { panel.isShown })
            val list = editor.findViewById<RecyclerView>(R.id.recycler_view_social)!!
            assertEquals("cells named by kind", KINDS.map { it.first }, (0 until list.childCount).map { texts(list.getChildAt(it)).single() })
            ScreenPng.write(editor.window.decorView, "novel-social-menu")
            tapShown(row(list, kind)!!)
            post(editor, screen, "หกบน$kind", "โพสต์ของ$kind")
            assertTrue("$kind post in the chapter", waitFor { widget(editor, "หกบน$kind") != null })

            // Tapping the post offers its edit button; the post comes back to its screen filled in.
            editor.findViewById<View>(R.id.frame_shadow)!!.takeIf { it.isShown }?.let { tapShown(it) }
            val shown = widget(editor, "หกบน$kind")!!
            editor.findViewById<View>(R.id.scrollview)!!.scrollTo(0, shown.top)
            touch(editor, shown)
            tapShown(editor.findViewById(R.id.btn_edit)!!)
            post(editor, screen, "หกบน${kind}ฉบับแก้", "โพสต์ของ$kind", was = "หกบน$kind")
            assertTrue("$kind post edited", waitFor { widget(editor, "หกบน${kind}ฉบับแก้") != null })
            placed += widget(editor, "หกบน${kind}ฉบับแก้")!!.height
        }
        // With their pictures shown, the posts keep the height they were placed with, clear of the text and of each other.
        val posts = KINDS.map { widget(editor, "หกบน${it.first}ฉบับแก้")!! }.map { Rect(it.left, it.top, it.right, it.top + it.getChildAt(0).height) }
        assertEquals("posts keep their height", placed, posts.map { it.height() })
        val line = content.top + content.totalPaddingTop
        val text = Rect(content.left, line + content.layout.getLineTop(0), content.right, line + content.layout.getLineBottom(0))
        for ((i, post) in posts.withIndex()) for (other in posts.drop(i + 1) + text) assertTrue("$post clear of $other", !Rect.intersects(post, other))
        ScreenPng.write(editor.window.decorView, "novel-social-chapter")

        // The preview reads the chapter with its posts; its settings switch it to tap mode.
        tapShown(editor.findViewById(R.id.menu_content)!!)
        dialog(editor, "ChapterOptionsBottomSheetDialogFragment").findViewById<RecyclerView>(R.id.recycler_view)!!
            .let { row(it, editor.getString(R.string.text_chapter_option_preview))!!.performClick() }
        val preview = Robolectric.buildActivity(PreviewNovelActivity::class.java, next(editor, PreviewNovelActivity::class.java)).setup().get()
        val web = preview.findViewById<WebView>(R.id.web_view_reader)!!
        assertTrue("reader shows the posts", waitFor {
            val html = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()
            KINDS.all { html.contains("หกบน${it.first}ฉบับแก้") && html.contains("โพสต์ของ${it.first}") }
        })
        tapShown(preview.findViewById(R.id.img_setting)!!)
        tapShown(dialog(preview, "settingDialog").findViewById(R.id.button_novel_tap)!!)
        assertTrue("preview closes for tap mode", waitFor { preview.isFinishing })
        val tap = Robolectric.buildActivity(PreviewNovelTapReaderActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
        // It opens on the chapter's title; taps on the lower half read on (a finger's pace: the reader turns at most one page per 300 ms).
        val space = tap.findViewById<View>(R.id.layout_space)!!
        assertTrue("tap reader shows the chapter: ${texts(tap.window.decorView)}", waitFor {
            texts(tap.window.decorView).any { it.contains("เช้าวันนั้นฝนตกหนัก") } || run { touch(tap, space, 0.75f); Thread.sleep(400); false }
        })
        ScreenPng.write(tap.window.decorView, "novel-social-tap-preview")
        // Each tap reads on by one page: from the text to the first post, and from each post to the next.
        val showing = { webViews(tap.window.decorView).filter { it.isShown }.flatMap { web -> KINDS.map { it.first }
            .filter { shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty().contains("หกบน${it}ฉบับแก้") } } }
        for ((kind, _) in KINDS) {
            touch(tap, space, 0.75f)
            assertTrue("one tap shows the $kind post: ${showing()}", waitFor { showing() == listOf(kind) })
        }
        touch(tap, space, 0.05f) // a tap in the top band (below the post) brings the bar back
        barReadsInGrayAndNight(tap, "novel-social-tap-gray")

        // Published now, the chapter carries the three edited posts.
        tapShown(editor.findViewById(R.id.menu_publish)!!)
        dialog(editor, "ChapterOptionsBottomSheetDialogFragment").findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        dialog(editor, "ConfirmPublishBottomSheetDialogFragment").findViewById<View>(R.id.button_confirm)!!.performClick()
        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addsegment") } })
        val body = BackendStandIn.requests().single { it.path.endsWith("/chapter/addsegment") }.body
        for ((kind, _) in KINDS) assertTrue(body, body.contains("หกบน${kind}ฉบับแก้") && body.contains("โพสต์ของ$kind"))
        assertTrue("editor closes", waitFor { editor.isFinishing })
    }

    /**
     * Fills the kind's post screen the editor opened (a new post picks its pictures through the cropper; a post edited
     * again comes filled in with the name it [was]), saves and hands the result back.
     */
    private fun post(editor: FragmentActivity, screen: Class<out Activity>, name: String, caption: String, was: String? = null) {
        val intent = next(editor, screen)
        val social = Robolectric.buildActivity(screen, intent).setup().get()
        val username = social.findViewById<EditText>(R.id.edt_username)!!
        if (was != null) assertEquals("post comes back filled in", was, username.text.toString())
        tapShown(username)
        username.setText(name)
        val caption1 = social.findViewById<EditText>(R.id.edt_content_text)!!
        tapShown(caption1)
        caption1.setText(caption)
        if (was == null) for (id in listOf(R.id.img_user, R.id.img_content_image)) {
            tapShown(social.findViewById(id)!!)
            val crop = shadowOf(social).nextStartedActivityForResult.intent
            val file = File(social.cacheDir, "social${System.nanoTime()}.png").apply {
                val random = Random(id)
                val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                for (x in 0 until 64) for (y in 0 until 64) bitmap.setPixel(x, y, random.nextInt() or 0xff000000.toInt())
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val result = CropImage.ActivityResult(Uri.fromFile(file), Uri.fromFile(file), null, FloatArray(8), Rect(), 0, Rect(), 1)
            shadowOf(social).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }
        ScreenPng.write(social.window.decorView, "novel-social-${screen.simpleName}")
        tapShown(social.findViewById(R.id.txt_save)!!)
        assertTrue("post screen closes", waitFor { social.isFinishing })
        shadowOf(editor).receiveResult(intent, shadowOf(social).resultCode, shadowOf(social).resultIntent)
    }

    /** The screen [activity] opens next (for a result). */
    private fun next(activity: Activity, screen: Class<out Activity>): Intent {
        var intent: Intent? = null
        assertTrue("${screen.simpleName} opens", waitFor {
            intent = shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == screen.name }
            intent != null
        })
        return intent!!
    }

    /** The editor's post widget that shows [name]. */
    private fun widget(editor: Activity, name: String): ViewGroup? {
        val frame = editor.findViewById<ViewGroup>(R.id.frameContainer)!!
        return (0 until frame.childCount).map { frame.getChildAt(it) }
            .firstOrNull { it is BaseContentSocialWidget && texts(it).contains(name) } as ViewGroup?
    }

    /** A finger's tap on [view] (in the middle, or at [down] of its height), through the window. */
    private fun touch(activity: Activity, view: View, down: Float = 0.5f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height * down
        assertTrue("$view on screen at $y", y > 0 && y < activity.window.decorView.height)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** The soft keyboard takes the lower half of the screen (the window resizes, as adjustResize gives) while [block] runs. */
    private fun withKeyboard(activity: Activity, block: () -> Unit) {
        val window = activity.findViewById<ViewGroup>(android.R.id.content)!!
        window.setPadding(0, 0, 0, window.height / 2)
        block()
        window.setPadding(0, 0, 0, 0)
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun row(view: View, text: String): View? = when {
        view.parent is RecyclerView && texts(view).contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        private val KINDS = listOf(
            "Tunbook" to FacebookActivity::class.java,
            "Tunwitter" to TwitterActivity::class.java,
            "Tunstagram" to JoystagramActivity::class.java,
        )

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
