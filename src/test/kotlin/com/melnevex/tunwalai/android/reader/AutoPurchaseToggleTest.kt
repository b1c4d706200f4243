/*
 * Walks a signed-in reader through turning auto-purchase on, under Robolectric with native
 * graphics. After the chapter HTML loads, a tap on the page brings up the toolbar, and its icon
 * row and the page below it are checked by screen position. The auto-purchase icon then opens a
 * tutorial sheet that must be paged through and left before the auto-purchase sheet appears.
 * Switching the mode on, ticking coins and confirming must send one POST for user 700306 and story
 * 300003 with isEnabled true, after which the reader shows the checked icon. onScreen is the
 * visibility test: a view counts only when shown, non-empty and wholly inside its root view.
 */
package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 21 (auto-purchase): the first tap shows the tutorial, left by its own buttons; the auto-purchase sheet then turns the
 *  mode on for the story with coins, and the reader marks it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoPurchaseToggleTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sheetTurnsAutoPurchaseOnWithCoins() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfoModel(AuthorizeModel("700306", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(app, user)
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        assertTrue("chapter shown", waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            reader.findViewById<WebView>(R.id.web_view_reader)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.contains("ฝนตกปรอยปราย") == true
        })

        // A tap on the page brings up the bar: its icons stand in one row and the page starts right under it.
        val page = reader.findViewById<View>(R.id.web_view_reader)!!
        // Robolectric's WebView keeps a 0×0 frame (WebView.setFrame goes to its stub provider): its measured size stands in.
        assertTrue("page shows", waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); page.isShown && page.measuredWidth > 0 && page.measuredHeight > 0 })
        // Down and up share one timestamp, making a single instant tap at the page's horizontal
        // centre, 100 px from the top.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page.dispatchTouchEvent(MotionEvent.obtain(time, time, action, page.measuredWidth / 2f, 100f, 0))
        assertTrue("bar shows", waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); onScreen(reader.findViewById<View>(R.id.toolbar)!!) })
        // top returns a view's y on screen; for example, a toolbar at y 0 and 56 px tall means the
        // sliding page must start at y 56.
        val top = { id: Int -> IntArray(2).also { reader.findViewById<View>(id)!!.getLocationOnScreen(it) }[1] }
        // Every icon must share the back button's top, so all sit in one row.
        assertTrue("bar icons in one row", listOf(R.id.icon_arrow, R.id.icon_add_to_lib, R.id.icon_auto_purchase, R.id.icon_more).all { top(it) == top(R.id.image_view_back) })
        assertEquals(top(R.id.toolbar) + reader.findViewById<View>(R.id.toolbar)!!.height, top(R.id.sliding_page_layout))
        assertOnScreen("auto-purchase", reader.findViewById<View>(R.id.icon_auto_purchase)!!)
        reader.findViewById<View>(R.id.icon_auto_purchase)!!.performClick()
        // The first time, the tutorial comes first: Next, Back, then Next through its five pages.
        val tutorial = { reader.supportFragmentManager.findFragmentByTag("TutorialFeatureBottomSheet") as DialogFragment? }
        assertTrue("tutorial open", waitFor { tutorial()?.dialog?.isShowing == true })
        // button waits for each control to be fully on screen before handing it back, and names a
        // failure by the resource entry name.
        val button = { id: Int -> tutorial()!!.dialog!!.findViewById<View>(id)!!.also { assertTrue(reader.resources.getResourceEntryName(id), waitFor { onScreen(it) }) } }
        ScreenPng.write(tutorial()!!.dialog!!.window!!.decorView, "auto-purchase-tutorial")
        // From page 1, Next reaches page 2 and Back returns to 1; four of the five Nexts then
        // reach page 5 and the fifth leaves the tutorial.
        button(R.id.buttonNext).performClick()
        button(R.id.buttonBack).performClick()
        repeat(5) { button(R.id.buttonNext).performClick() }
        // A null lookup means the fragment is gone from the manager, not merely hidden.
        assertTrue("tutorial left", waitFor { tutorial() == null })

        val sheet = { reader.supportFragmentManager.findFragmentByTag("AutoPurchaseBottomSheet") as DialogFragment? }
        assertTrue("auto-purchase sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        val control = { id: Int -> sheet()!!.dialog!!.findViewById<View>(id)!! }
        // All four controls must be on screen before any is clicked, so a sheet cut off at the
        // bottom fails here.
        for (id in listOf(R.id.switch_mode, R.id.check_box_coin, R.id.check_box_key, R.id.button_confirm)) {
            assertTrue("${reader.resources.getResourceEntryName(id)} shows", waitFor { onScreen(control(id)) })
        }
        control(R.id.switch_mode).performClick()
        // The switch's label must change to the on text after the click, which shows the click
        // toggled it.
        assertEquals("เปิด", (control(R.id.switch_mode) as CompoundButton).text.toString())
        control(R.id.check_box_coin).performClick()
        control(R.id.button_confirm).performClick()

        // singleOrNull gives null when two requests match, so a toggle sent twice never passes the
        // wait.
        val toggled = { BackendStandIn.requests().singleOrNull { it.path.endsWith("/user/700306/autopurchase/story/300003") } }
        assertTrue("auto-purchase sent", waitFor { toggled() != null })
        assertEquals("POST", toggled()!!.method)
        // The regex allows any whitespace around the colon, so it matches however the JSON body is
        // formatted.
        assertTrue(toggled()!!.body, Regex("\"isEnabled\"\\s*:\\s*true").containsMatchIn(toggled()!!.body))
        assertTrue("reader marks auto-purchase on", waitFor { onScreen(reader.findViewById<View>(R.id.icon_checked)!!) })
        ScreenPng.write(reader.window.decorView, "auto-purchase-on")
    }

    private fun onScreen(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        // Both corners are compared with the root view's size; a view that reaches past the right
        // or bottom edge fails even when isShown is true.
        return view.isShown && view.width > 0 && view.height > 0 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= view.rootView.width && at[1] + view.height <= view.rootView.height
    }

    private fun assertOnScreen(name: String, view: View) = assertTrue("$name shows on screen", onScreen(view))

    companion object {
        // Its id 300003 is the one that ends the toggle request path.
        private const val STORY = """{"id":"300003","subject":"ฝนเดือนหก","numChapter":1,"isNovel":true,
            "writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300031","name":"บทนำ","contentType":"novel"}]}}"""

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
