/*
 * Tests a writer's own fan board and the blocked-user list for user 4000370, with BackendStandIn
 * started once for the class and signIn run before each test. The first test opens the writer
 * profile and switches its pager to the fan board page. It finds the topic list fragment by
 * searching the nested fragment managers. It then uses the row's more menu to hide the topic,
 * block its sender and delete it, checking each backend request and finally the empty state. The
 * other two tests open BlockUserActivity: once from the menu screen to unblock a listed user, and
 * once for user 4000379, whose list fails to load.
 */
package com.melnevex.tunwalai.android.fanboard

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserActivity
import com.melnevex.tunwalai.android.flow.fanboard.topic.FanBoardTopicListFragment
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.ScreenPng
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Job 36: a writer's own fan board lists its topics, hides one and blocks its sender; the blocked list unblocks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FanBoardManageTest {

    /**
     * Runs before every test in this order: the content providers, then the saved unbanned user
     * 4000370, then MemberAPI set up again after that user is stored.
     */
    @Before
    fun signIn() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("4000370", "test-access")).apply { setIsNotBan(true) })
        MemberAPI.initOrReInit()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Searches depth first through fm.fragments and returns the first FanBoardTopicListFragment
     * that has a view, otherwise recursing into each fragment's child manager; it returns null
     * when none is found, and waitFor polls on that null.
     */
    private fun topicList(fm: FragmentManager): FanBoardTopicListFragment? =
        fm.fragments.firstNotNullOfOrNull { f ->
            (f as? FanBoardTopicListFragment)?.takeIf { it.view != null } ?: topicList(f.childFragmentManager)
        }

    /**
     * Reads every list item of the latest AlertDialog as a string and clicks the one equal to
     * title, so the choice goes by text and not by position; indexOf gives -1 when nothing
     * matches, and that value is passed on as it is.
     */
    private fun chooseOption(title: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        dialog.listView.performItemClick(null, items.indexOf(title), 0)
    }

    @Test
    fun ownFanBoardHidesTopicAndBlocksSender() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WriterProfileActivity::class.java)
            .putExtra(WriterProfileActivity.WRITER_ID_KEY, "4000370")
        val profile = Robolectric.buildActivity(WriterProfileActivity::class.java, intent).setup().get()
        // idleFor moves the paused main looper's clock forward by 300 ms and runs everything
        // posted up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // ProfileFragment observes 300 ms after its view
        val pager = { profile.findViewById<ViewPager2>(R.id.viewPagerProfile) }
        // Waits until the pager's adapter reports more than six pages before index 2 is chosen;
        // the ?: 0 covers a pager or adapter that is not there yet.
        assertTrue("fan board tab", waitFor { (pager()?.adapter?.itemCount ?: 0) > 6 })
        pager()!!.currentItem = 2
        // The topic list may sit under child managers of the pager's fragments, which is why the
        // recursive search is used.
        assertTrue("fan board shown", waitFor { topicList(profile.supportFragmentManager) != null })
        val list = topicList(profile.supportFragmentManager)!!.requireView()
        assertTrue("topic listed", waitFor { texts(list).contains("รอตอนต่อไปอยู่นะคะ") })
        // "แสดง" (unhide) belongs to hidden topics only.
        assertTrue(!list.findViewById<View>(R.id.textViewUnhideFanboard)!!.isShown)
        assertTrue("no empty state beside a topic", !list.findViewById<View>(R.id.text_view_no_data)!!.isShown)
        ScreenPng.write(profile.window.decorView, "job36-fanboard")

        // The more icon opens a list dialog, and chooseOption then reads it as the latest dialog.
        list.findViewById<View>(R.id.imageViewMore)!!.performClick()
        chooseOption("ซ่อนโพสต์นี้")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The hide request goes out only after the confirm dialog's positive button is pressed;
        // matching up to hidden/ accepts any trailing part of the path.
        assertTrue("hidden", waitFor { BackendStandIn.requests().any { it.path.contains("/user/4000370/fanboard/topic/4071/hidden/") } })

        list.findViewById<View>(R.id.imageViewMore)!!.performClick()
        chooseOption("บล็อกผู้ใช้งานนี้")
        // Unlike hiding, no confirm button is pressed before this request is awaited; status/1 is
        // used here and status/0 by the unblock test.
        assertTrue("blocked", waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/4000370/fanboard/blocklist/status/1") } })
        // A lambda, so each poll reads the message of whichever dialog is the latest at that
        // moment.
        val done = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue("block confirmed", waitFor { done() == "บล็อกผู้ใช้งานสำเร็จ" })
        val block = BackendStandIn.requests().single { it.path.endsWith("/blocklist/status/1") }
        // The body has to name 4000371, the sender, rather than the writer 4000370.
        assertTrue(block.body, block.body.contains("4000371"))

        // Deleting the only topic leaves the board empty: its picture and word show.
        list.findViewById<View>(R.id.imageViewMore)!!.performClick()
        chooseOption("ลบ")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The same list view is reused, so the empty-state views are looked up inside the topic
        // list after the delete.
        val empty = list.findViewById<TextView>(R.id.text_view_no_data)!!
        assertTrue("empty board", waitFor { empty.isShown && empty.text.toString() == "ยังไม่มีโพสต์ในแฟนบอร์ด" })
        assertTrue(list.findViewById<View>(R.id.image_view_no_data)!!.isShown)
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/user/4000370/fanboard/topic/4071/delete") })
    }

    @Test
    fun blockedListUnblocksUser() {
        // Clicking the menu item only records the started intent under Robolectric; the test reads
        // it from the shadow, checks its target and builds that screen itself.
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.menu_blocked_user)!!.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(BlockUserActivity::class.java.name, intent.component?.className)
        val blocked = Robolectric.buildActivity(BlockUserActivity::class.java, intent).setup().get()
        assertTrue("blocked user listed", waitFor { texts(blocked.window.decorView).contains("ผู้อ่านเจ็ดสิบเอ็ด") })

        val unblock = blocked.findViewById<Button>(R.id.button)!!
        assertEquals("เลิกบล็อก", unblock.text.toString())
        // A width and height above 0 mean the button was laid out with some size.
        assertTrue("unblock button shows", unblock.width > 0 && unblock.height > 0)
        unblock.performClick()
        assertTrue("unblocked", waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/4000370/fanboard/blocklist/status/0") } })
        // Polled until the name is gone from the texts, which happens after the unblock answer is
        // handled.
        assertTrue("removed from list", waitFor { !texts(blocked.window.decorView).contains("ผู้อ่านเจ็ดสิบเอ็ด") })
    }

    @Test
    fun blockedListThatFailsToLoadStopsSpinner() {
        // No blocked list can be had for this reader: the alert tells so and the spinner goes.
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("4000379", "test-access")).apply { setIsNotBan(true) })
        MemberAPI.initOrReInit()
        val blocked = Robolectric.buildActivity(BlockUserActivity::class.java).setup().get()
        // The alert is polled as the latest dialog; after it shows, the spinner is checked once
        // without waiting.
        assertTrue("alert shown", waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(!blocked.findViewById<View>(R.id.progressBar)!!.isShown)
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
