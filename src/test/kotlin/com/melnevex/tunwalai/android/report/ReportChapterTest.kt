package com.melnevex.tunwalai.android.report

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Job 26: a signed-in reader reports a chapter with the reasons the backend offers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportChapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun checkedReasonsAreSentAndBackendReplyShown() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700306", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // Extras as the reader's action sheet passes them (ReaderActionSheetCallback, item "report").
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("key_story_id", "300005").putExtra("key_chapter_id", "300051")
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listViewReport)!!
        assertTrue("reasons listed", waitFor { list.childCount == 3 })
        tapShown(list.getChildAt(1).findViewById<CheckBox>(R.id.checkbox_report)!!)
        // The "other" row: its check box first, then the field under it across the whole row, with a hint.
        val other = list.getChildAt(2)
        val field = other.findViewById<EditText>(R.id.edt)!!
        tapShown(field)
        assertEquals(other.width, field.width)
        assertTrue(field.top >= other.findViewById<CheckBox>(R.id.checkbox_report)!!.bottom)
        assertEquals("ระบุเหตุผล", field.hint.toString())
        field.setText("ตอนนี้ซ้ำกับตอนที่แล้ว")
        ScreenPng.write(activity.window.decorView, "job26-report")
        shadowOf(activity).clickMenuItem(R.id.menu_send)

        val reply = "ได้รับรายงานแล้ว ทีมงานจะตรวจสอบโดยเร็ว"
        val dialog = { ShadowAlertDialog.getLatestAlertDialog() }
        assertTrue("backend reply shown", waitFor { dialog()?.isShowing == true })
        assertEquals(reply, shadowOf(dialog()).message.toString())
        val sent = BackendStandIn.requests().single { it.path.endsWith("/app/reportForm/submit") }
        assertTrue(sent.path, sent.path.contains("/user/700306/"))
        val body = JSONObject(sent.body)
        assertEquals(300005, body.getInt("storyId"))
        assertEquals(300051, body.getInt("chapterId"))
        val items = body.getJSONArray("items")
        assertEquals(2, items.length())
        assertEquals(2, items.getJSONObject(0).getInt("indexNo"))
        assertEquals("ตอนนี้ซ้ำกับตอนที่แล้ว", items.getJSONObject(1).getString("desc"))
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
