package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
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
import java.time.LocalTime
import java.util.TimeZone

/** Job 72: a writer schedules a new novel chapter: publish, "schedule", the date and time rows, OK, confirm. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SchedulePostChapterTest {

    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(zone)
    }

    @Test
    fun scheduledChapterIsSentWithItsPublishTime() {
        // From 23:45 the next quarter hour falls on today's midnight, already past, and the app drops a past schedule:
        // the device then keeps the time of a zone four hours back.
        if (LocalTime.now().isAfter(LocalTime.of(23, 30))) TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00"))
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // As MyNovelStoryFragment opens it for "add chapter".
        val intent = Intent(app, EDitChapterNovelActivity::class.java)
            .putExtra("storyLocalId", "60020")
            .putExtra("chapterLocalId", "1765700000072")
            .putExtra("key_is_new_chapter", true)
            .putExtra("extra_story_title", "นิยายของหก")
            .putExtra("extra_story_image_url", "")
            .putExtra("extra_category", 1)
        val activity = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนตั้งเวลา")
        activity.findViewById<EditText>(R.id.editText)!!.setText("ตอนนี้จะออกพรุ่งนี้")
        tap(activity.findViewById(R.id.menu_publish)!!)

        val options = dialog(activity.supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
        options.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(1).performClick() // schedule

        val schedule = dialog(activity.supportFragmentManager, "SchedulePostSettingActivity")
        val window = schedule.window!!.decorView
        // The date row picks today, the time row the next quarter hour.
        tap(window.findViewById(R.id.layout_date)!!)
        tap(window.findViewById(R.id.layout_time)!!)
        val picker = window.findViewById<TimePicker>(R.id.time_picker)!!
        val minutes = picker.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))!!
        assertEquals(listOf("00", "15", "30", "45"), minutes.displayedValues.toList())
        val time = window.findViewById<TextView>(R.id.text_view_time)!!.text.toString()
        assertTrue(time, time.startsWith("%02d:%s".format(picker.hour, minutes.displayedValues[minutes.value])))
        // The show-ahead switch has its label beside it.
        assertTrue(window.findViewById<TextView>(R.id.text_view_show_schedule_chapter)!!.text.isNotEmpty())
        tap(window.findViewById(R.id.switch_show_schedule_chapter)!!)
        ScreenPng.write(window, "schedule-post")
        tap(window.findViewById(R.id.button_ok)!!)

        val fragment = activity.supportFragmentManager.findFragmentByTag("SchedulePostSettingActivity")!!
        dialog(fragment.childFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
            .findViewById<View>(R.id.button_confirm)!!.performClick()

        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addsegment") } })
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/addsegment") }
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60020/"))
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"subject\":\"ตอนตั้งเวลา\""))
        assertTrue(body, body.contains("\"status\":4"))
        assertTrue(body, body.contains("\"schedulePublishDate\":\""))
    }

    /** A user taps only what shows: the control measures more than 0 after layout. */
    private fun tap(view: View) {
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        view.performClick()
    }

    private fun dialog(manager: FragmentManager, tag: String): android.app.Dialog {
        var dialog: android.app.Dialog? = null
        assertTrue("$tag shown", waitFor {
            dialog = (manager.findFragmentByTag(tag) as? DialogFragment)?.dialog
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
