package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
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
import java.io.File

/** Job 71: pricing a chapter is refused for a writer the backend says may not sell; the app sends them to register. */
@RunWith(RobolectricTestRunner::class)
class ChapterPriceGateTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun unpaidWriterCannotSetPrice() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        val intent = Intent(app, EDitChapterNovelActivity::class.java)
            .putExtra("storyLocalId", "60070")
            .putExtra("chapterLocalId", "1765700000071")
            .putExtra("key_is_new_chapter", true)
        val activity = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, intent).setup().get()
        // The price row shows on screen below the editor's insert icons.
        val price = activity.findViewById<View>(R.id.layout_edit_story_key_coin)!!
        val at = IntArray(2).also { price.getLocationInWindow(it) }
        assertTrue("price row ${price.width}x${price.height} at ${at[1]}", price.width > 0 && price.height > 0)
        assertTrue("price row on screen at ${at[1]}", at[1] + price.height <= activity.window.decorView.height)
        price.performClick()

        var dialog: android.app.Dialog? = null
        assertTrue("price dialog shown", waitFor {
            dialog = (activity.supportFragmentManager.findFragmentByTag("SetKeyCoinDialogFragment") as? DialogFragment)?.dialog
            dialog?.isShowing == true
        })
        val message = dialog!!.findViewById<TextView>(R.id.txt_userMessage)!!
        assertTrue("backend's reason shown", waitFor { message.text.toString() == "ลงทะเบียนนักเขียนสนับสนุนก่อนตั้งราคาตอน" })
        assertEquals(View.VISIBLE, dialog!!.findViewById<View>(R.id.layout_disable_keycoin)!!.visibility)
        assertEquals(View.GONE, dialog!!.findViewById<View>(R.id.nested_scroll_view)!!.visibility)
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/0/option") }
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60070/"))

        dialog!!.findViewById<View>(R.id.button_set_coin_condition)!!.performClick()
        assertEquals(RegisterSupportWriterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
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
