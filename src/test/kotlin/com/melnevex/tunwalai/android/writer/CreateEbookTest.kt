package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.canhub.cropper.CropImage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.CreateEBookActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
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
import java.time.Duration

/** Job 75: from the writer tab's e-book page, a writer names a new e-book, picks a category and a cover, and creates it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateEbookTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun createSendsTitleCategoryAndCover() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // The writer tab's e-book page offers "สร้างอีบุ๊ก" while the writer has no e-book yet.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())).setup().get()
        var ebookTab: View? = null
        assertTrue("e-book tab shown", waitFor {
            ebookTab = main.findViewById<ViewGroup>(R.id.view_pager_indicator)?.let { tabs ->
                allViews(tabs).firstOrNull { it.isClickable && texts(it).contains(main.getString(R.string.text_tab_my_ebook_strory)) }
            }
            ebookTab != null
        })
        tap(ebookTab!!)
        var create: View? = null
        val okCreate = waitFor {
            // Once the pager has slid the e-book page onto the screen: Robolectric draws no frames, so
            // the test advances the clock and draws one, as the device's frames run the slide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            main.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            create = allViews(main.window.decorView).firstOrNull { it.id == R.id.button_create_ebook && it.isShown && it.getGlobalVisibleRect(Rect()) }
            create != null
        }
        assertTrue("create button shown", okCreate)
        ScreenPng.write(main.window.decorView, "my-ebooks")
        tap(create!!)
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CreateEBookActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(CreateEBookActivity::class.java, started).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.spinner_category)!!
        assertTrue("categories loaded", waitFor { (spinner.adapter?.count ?: 0) >= 3 })
        val title = activity.findViewById<EditText>(R.id.edt_ebook_title)!!
        shown(title)
        title.setText("อีบุ๊กเล่มแรกของหก")
        shown(spinner)
        spinner.setSelection(2) // position 0 is the hint
        waitFor { spinner.selectedItemPosition == 2 }
        ScreenPng.write(activity.window.decorView, "create-ebook")

        // The cover comes back from the cropper screen the app opens when the cover is tapped.
        tap(activity.findViewById(R.id.image_cover)!!)
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val cover = File(app.cacheDir, "cover600006.jpg").apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }
        val result = CropImage.ActivityResult(Uri.fromFile(cover), Uri.fromFile(cover), null, FloatArray(8), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))

        assertTrue("change-cover word shows", waitFor { activity.findViewById<View>(R.id.tv_text_change_cover)!!.isShown })
        tap(activity.findViewById(R.id.menu_save)!!)
        assertTrue("screen closes after create", waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val request = BackendStandIn.requests().single { it.path.endsWith("/create/ebook") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/Writer/user/600006/"))
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"title\":\"อีบุ๊กเล่มแรกของหก\""))
        assertTrue(body, body.contains("\"groupId\":72"))
        assertTrue(body, Regex("\"coverImageBase64String\":\"[A-Za-z0-9+/=\\\\n]{100,}\"").containsMatchIn(body))
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        shown(view)
        view.performClick()
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = File("target/create-ebook-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // A registered paid writer (status 3) with no e-book yet: the writer API lists none.
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/600006/writer/status.json")
                .writeText("""{"apiVersion":"1","data":{"memberId":600006,"status":3,"name":"","statusDesc":""}}""")
            File(data, "api.example/GET/Writer/user/600006/edit/ebook/all.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"items":[]}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
