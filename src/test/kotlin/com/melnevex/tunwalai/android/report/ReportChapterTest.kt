/*
 * Follows a chapter report from app start: a story deep link passes through the launcher, main and
 * story screens to the reader, and each next screen is built by hand from the intent the previous
 * one started. In the reader the test taps the page to show the bar, opens the more sheet and
 * picks the report row. On the report screen it checks one reason, fills the other row's field and
 * sends. It then checks that an alert shows the backend's reply verbatim and that the single
 * submitted JSON names the story, the chapter and both chosen items.
 */
package com.melnevex.tunwalai.android.report

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 26: a signed-in reader reports a chapter from the reader's "more" sheet, with the reasons the backend offers. */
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
        // Unlike the other tests, this one also marks the user as activated, in addition to not
        // banned.
        val user = UserInfoModel(AuthorizeModel("700306", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // From the app's start: a story link through the launcher, "เริ่มอ่าน" on the story page, then the reader.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://story?id=51001"))
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // started waits for each screen's next started intent, so a screen that starts its
        // successor only after loading still passes.
        val story = Robolectric.buildActivity(StoryDetailActivityV3::class.java, started(main)).setup().get()
        tapShown(story.findViewById<View>(R.id.button_start_read)!!)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, started(story)).setup().get()
        // Finds the page by what it last loaded rather than by id, taking the first WebView in the
        // tree that holds the chapter's text.
        val page = { webViews(reader.window.decorView).firstOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("คืนนั้นจันทร์เต็มดวงเหนือธาร") == true } }
        // Advances the looper 100 ms on each poll so that loading and layout can progress.
        assertTrue("chapter shown", waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); page()?.isShown == true })
        // A tap on the page brings up the bar; its "more" opens the action sheet, whose report item opens the report screen.
        val time = SystemClock.uptimeMillis()
        // Sends a down and an up with the same timestamp, at the page's horizontal centre and 100
        // px from its top, to the same page view. This makes a tap rather than a long press.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page()!!.dispatchTouchEvent(MotionEvent.obtain(time, time, action, page()!!.measuredWidth / 2f, 100f, 0))
        tapShown(reader.findViewById<View>(R.id.icon_more)!!)
        // The action sheet is taken to be the latest dialog shown.
        val sheet = ShadowDialog.getLatestDialog()
        val options = sheet.findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        // Searches only the rows currently attached to the RecyclerView, matching them by their
        // text.
        val report = { (0 until options.childCount).map { options.getChildAt(it) }.firstOrNull { texts(it).contains("แจ้งปัญหาตอนนี้") } }
        assertTrue("report item listed", waitFor { report() != null })
        ScreenPng.write(sheet.window!!.decorView, "job26-reader-sheet")
        tapShown(report()!!)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) // the sheet answers 10 ms after a tap
        // Builds the report screen from the intent the reader started after the report tap.
        val activity = Robolectric.buildActivity(ReportActivity::class.java, started(reader)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listViewReport)!!
        // Three reasons are expected: row 1 gets checked, and row 2 is the other row with its text
        // field.
        assertTrue("reasons listed", waitFor { list.childCount == 3 })
        // Checks the second row. The first sent item below is expected to have indexNo 2.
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
        // The toolbar's send action shows its word, "ส่ง", and is tapped there.
        val send = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.lf_send), View.FIND_VIEWS_WITH_TEXT) }
        tapShown(send.single { (it as TextView).text.toString() == activity.getString(R.string.lf_send) })

        val reply = "ได้รับรายงานแล้ว ทีมงานจะตรวจสอบโดยเร็ว"
        val dialog = { ShadowAlertDialog.getLatestAlertDialog() }
        // The reply must show as the latest alert's message, word for word.
        assertTrue("backend reply shown", waitFor { dialog()?.isShowing == true })
        assertEquals(reply, shadowOf(dialog()).message.toString())
        // single fails unless exactly one report was submitted.
        val sent = BackendStandIn.requests().single { it.path.endsWith("/app/reportForm/submit") }
        assertTrue(sent.path, sent.path.contains("/user/700306/"))
        // Parses the body as JSON so the checks do not depend on key order or spacing.
        val body = JSONObject(sent.body)
        assertEquals(51001, body.getInt("storyId"))
        assertEquals(61001, body.getInt("chapterId"))
        val items = body.getJSONArray("items")
        // Two items are expected in order: the checked reason, then the other row with its typed
        // description.
        assertEquals(2, items.length())
        assertEquals(2, items.getJSONObject(0).getInt("indexNo"))
        assertEquals("ตอนนี้ซ้ำกับตอนที่แล้ว", items.getJSONObject(1).getString("desc"))
    }

    /**
     * Polls until from has started an activity and returns that intent. nextStartedActivity
     * consumes the intent, so each call takes one started screen.
     */
    private fun started(from: Activity): Intent {
        var next: Intent? = null
        assertTrue("${from.javaClass.simpleName} starts a screen", waitFor { next = shadowOf(from).nextStartedActivity; next != null })
        return next!!
    }

    /**
     * Collects every WebView in the tree depth first, whether it is shown or not.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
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
