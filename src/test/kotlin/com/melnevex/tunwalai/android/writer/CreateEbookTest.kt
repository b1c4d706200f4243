package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.canhub.cropper.CropImage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.CreateEBookActivity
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

/** Job 75: a writer names a new e-book, picks a category and a cover, and creates it. */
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

        val activity = Robolectric.buildActivity(CreateEBookActivity::class.java).setup().get()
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

    private fun shown(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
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
