/*
 * Checks that reordering chapters in EditOrderChapterActivity sends the order shown on screen to
 * sortChapter for story 60010. Both tests wait for three chapters to load and press button_edit to
 * enter editing. They wait until every row's drag handle measures at least 24 by 24, then call the
 * adapter's onItemMove directly in place of a touch drag. Pressing button_edit again brings up the
 * ConfirmOptionBottomSheet, and confirming saves and closes the screen. The first test moves one
 * step and checks the method, path, body and result code. The second moves two steps at once and
 * checks that the rows shown and the body sent agree.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterActivity
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterAdapter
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

/** Job 72: a writer moves a chapter in EditOrderChapterActivity and saves; the new order goes to sortChapter. */
@RunWith(RobolectricTestRunner::class)
class ReorderChaptersTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedOrderIsSentToBackend() {
        // Robolectric does not create manifest content providers on its own, so the three init
        // providers are set up by hand.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // As EditStoryDetailActivity opens it.
        val intent = Intent(app, EditOrderChapterActivity::class.java).putExtra("key_story_id", "60010")
        // key_story_id 60010 must match the /story/60010/ path segment checked at the end.
        val activity = Robolectric.buildActivity(EditOrderChapterActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list fills once the chapters arrive from the backend, so it is polled for the third
        // chapter's title.
        assertTrue("chapters listed", waitFor { texts(list).contains("ตอนสามของหก") })

        val edit = activity.findViewById<TextView>(R.id.button_edit)!!
        edit.performClick()
        // Each row shows its drag handle; the drag of the first chapter below the second ends in the adapter's move.
        assertTrue("drag handles", waitFor {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.icon_sort_chapter)!! }.all { it.width >= 24 && it.height >= 24 }
        })
        (list.adapter as EditOrderChapterAdapter).onItemMove(0, 1)
        // The second press of the edit button is what asks for the save confirmation.
        edit.performClick()
        // waitFor returns only a Boolean, so the sheet found inside the poll is kept in this
        // variable.
        var sheet: DialogFragment? = null
        assertTrue("confirm sheet shown", waitFor {
            sheet = activity.supportFragmentManager.findFragmentByTag("ConfirmOptionBottomSheet") as? DialogFragment
            // The fragment can be attached before its dialog shows, so the poll waits on
            // isShowing.
            sheet?.dialog?.isShowing == true
        })
        sheet!!.dialog!!.findViewById<View>(R.id.button_confirm)!!.performClick()

        assertTrue("screen closes after save", waitFor { activity.isFinishing })
        // The screen must finish with RESULT_OK after the save.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val request = BackendStandIn.requests().single { it.path.endsWith("/sortChapter") }
        assertEquals("PUT", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60010/"))
        // The body is compared whole after stripping whitespace, so an extra field or any other
        // order fails.
        assertEquals("{\"chapterIds\":[600102,600101,600103]}", request.body.replace(Regex("\\s"), ""))
    }

    @Test
    fun aMoveAcrossRowsSavesTheOrderShown() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        val intent = Intent(app, EditOrderChapterActivity::class.java).putExtra("key_story_id", "60010")
        // Built from the same intent as the first test, so it starts from the same three chapters.
        val activity = Robolectric.buildActivity(EditOrderChapterActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("chapters listed", waitFor { texts(list).contains("ตอนสามของหก") })

        val edit = activity.findViewById<TextView>(R.id.button_edit)!!
        edit.performClick()
        assertTrue("drag handles", waitFor {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.icon_sort_chapter)!! }.all { it.width >= 24 && it.height >= 24 }
        })
        // A quick drag takes the first chapter below the third in one move; the rows between move up.
        (list.adapter as EditOrderChapterAdapter).onItemMove(0, 2)
        // A position with no bound row gives the text "null", so the comparison fails until all
        // three rows are laid out.
        fun shown() = (0 until 3).map { list.findViewHolderForLayoutPosition(it)?.itemView?.findViewById<TextView>(R.id.txt_chapter_title)?.text.toString() }
        // The rows on screen are checked before saving, so the screen and the body below must
        // agree.
        assertTrue("rows moved", waitFor { shown() == listOf("ตอนสองของหก", "ตอนสามของหก", "ตอนแรกของหก") })
        edit.performClick()
        var sheet: DialogFragment? = null
        assertTrue("confirm sheet shown", waitFor {
            sheet = activity.supportFragmentManager.findFragmentByTag("ConfirmOptionBottomSheet") as? DialogFragment
            sheet?.dialog?.isShowing == true
        })
        sheet!!.dialog!!.findViewById<View>(R.id.button_confirm)!!.performClick()

        assertTrue("screen closes after save", waitFor { activity.isFinishing })
        // The order saved is the order shown.
        val request = BackendStandIn.requests().last { it.path.endsWith("/sortChapter") }
        BackendStandIn.clear()
        // The body must list the chapters in the order shown above, by id.
        assertEquals("{\"chapterIds\":[600102,600103,600101]}", request.body.replace(Regex("\\s"), ""))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend runs for the whole class, and both tests read its log of recorded
            // requests.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
