package com.melnevex.tunwalai.android.reader

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 18: the `tunwalai://comic` link opens the comic page with its chapters; a chapter opens in the comic reader. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadComicChapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chapterFromComicPageShowsServedPages() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700302", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://comic?id=300002"))
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        var next: Intent? = null
        assertTrue(waitFor { next = shadowOf(main).nextStartedActivity; next != null })
        assertEquals(ComicDetailActivity::class.java.name, next!!.component?.className)

        val page = Robolectric.buildActivity(ComicDetailActivity::class.java, next).setup().get()
        val root = page.window.decorView
        val chapter = "ตอนที่ 2 ป่าต้องห้าม"
        val listed = waitFor { texts(root).let { t -> t.any { it.contains("ตอนที่ 1 ทางเข้าป่า") } && t.any { it.contains(chapter) } } }
        assertTrue("comic page shows: ${texts(root).filter { it.isNotBlank() }}", listed)
        row(root, chapter)!!.performClick()
        assertTrue(waitFor { next = shadowOf(page).nextStartedActivity; next != null })
        assertEquals(ComicReaderActivity::class.java.name, next!!.component?.className)

        val reader = Robolectric.buildActivity(ComicReaderActivity::class.java, next).setup().get()
        // Each chapter page has its own picture list; the neighbouring chapter's page may be there too.
        val pages = { pictureLists(reader.window.decorView).map { it.adapter?.itemCount ?: 0 } }
        assertTrue("served pages shown, had ${pages()}", waitFor { 3 in pages() })
        // The pages load, so no retry button is on the screen.
        assertTrue(views(reader.window.decorView).none { it.id == R.id.button_retry && it.isShown })
        // The "next" controls for left-to-right and right-to-left reading wait until the code shows one of them.
        val readMore = listOf(R.id.layout_read_more_horizontal, R.id.layout_read_more_horizontal_rl)
        assertTrue(views(reader.window.decorView).none { it.id in readMore && it.isShown })
        ScreenPng.write(reader.window.decorView, "comic-reader")
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/300022/detail") }
        assertTrue(request.path, request.path.contains("/user/700302/"))
    }

    /** The list row (a RecyclerView's child) holding a text with [name]. */
    private fun row(view: View, name: String): View? {
        fun find(v: View): TextView? = when (v) {
            is TextView -> v.takeIf { it.text.contains(name) }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return generateSequence(find(view) as View?) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun pictureLists(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.recycle_view -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { pictureLists(view.getChildAt(it)) }
        else -> emptyList()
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
