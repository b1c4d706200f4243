/*
 * Tests the signed-in menu: its version and device-id rows, the open-source licence list, one
 * licence's text, and the check for updates. @Before saves a user before each test, so
 * MenuListActivity starts signed in. scrollTo brings a row fully into view before it is read or
 * tapped. Taps go through performClick, except the device-id tap, which is sent as touch events
 * through the window. Results are read from the views, from the next started intents and from
 * BackendStandIn's requests.
 */
package com.melnevex.tunwalai.android.menulist

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.license.OpenSourceLicenseDetailActivity
import com.melnevex.tunwalai.android.activity.license.OpenSourceLicenseListActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.utils.Util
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 64: the signed-in menu shows the app version, checks for updates and lists the open-source licences. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuAboutLicenceTest {

    @Before
    fun signIn() {
        // The providers run and the user is saved before each test, ahead of any activity the test
        // builds.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
    }

    @After
    fun tearDown() = stopKoin()

    /** Scrolls the menu to [view] as a reader's swipe would; true once it shows whole on screen. */
    private fun MenuListActivity.scrollTo(view: View): Boolean {
        // Scrolls the menu to the view's top offset, which is measured from the view's own parent.
        // The wait below checks the outcome either way.
        findViewById<NestedScrollView>(R.id.nested_scroll_view)!!.scrollTo(0, view.top)
        val shown = Rect()
        // The row counts as shown only when its visible rectangle is as tall as the view and ends
        // no lower than 891 in window coordinates.
        return waitFor { view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.bottom <= 891 }
    }

    @Test
    fun menuOpensLicenceListAndLicenceText() {
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        ScreenPng.write(menu.window.decorView, "menu-list-top")
        val inventoryIcon = menu.findViewById<View>(R.id.icon_inventory)!!
        // This icon is checked at once, with no wait, right after setup.
        assertTrue("inventory icon measures", inventoryIcon.isShown && inventoryIcon.width > 0 && inventoryIcon.height > 0)
        val version = menu.findViewById<TextView>(R.id.text_view_version)!!
        assertTrue("version on screen", menu.scrollTo(version))
        // The version here is a literal with the menu's own wording, separate from the login
        // screen's.
        assertEquals("เวอร์ชัน 5.238.34", version.text.toString())
        // The device id's place under the version tells what a touch does; a finger's touch there shows the id.
        val uuid = menu.findViewById<TextView>(R.id.text_view_uuid)!!
        assertTrue("device id place on screen", menu.scrollTo(uuid))
        assertEquals("แตะเพื่อแสดงรหัสอุปกรณ์", uuid.hint.toString())
        // These are the row's top-left window coordinates. Adding half the size gives the centre:
        // a 300×60 row at (40, 800) is touched at (190, 830).
        val at = IntArray(2).also { uuid.getLocationInWindow(it) }
        val x = at[0] + uuid.width / 2f
        val y = at[1] + uuid.height / 2f
        // A down and an up at the same point make a tap that goes through the decor view's
        // dispatch, so any view lying on top of the row would get it instead.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            menu.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // The prefix is six characters long, so a length above ten needs at least five characters
        // of id after it.
        assertTrue("device id shown, was ${uuid.text}", waitFor { uuid.text.startsWith("UUID: ") && uuid.text.length > 10 })
        ScreenPng.write(menu.window.decorView, "menu-list-bottom")
        val licences = menu.findViewById<View>(R.id.menu_open_source_license)!!
        assertTrue("licence row on screen", menu.scrollTo(licences))
        licences.performClick()
        val listIntent = shadowOf(menu).nextStartedActivity
        assertEquals(OpenSourceLicenseListActivity::class.java.name, listIntent.component?.className)

        val list = Robolectric.buildActivity(OpenSourceLicenseListActivity::class.java, listIntent).setup().get()
        assertEquals("สัญญาอนุญาตโอเพนซอร์ส", list.supportActionBar?.title)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerViewOpenSourceLicenseList)!!
        // Only rows currently attached to the RecyclerView are searched, so a row that is not yet
        // laid out gives null.
        fun row(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.textViewOpenSourceLicenseName)?.text == name }
        // The list may fill after setup, so the test waits for the row to appear.
        assertTrue("first library listed", waitFor { row("AVLoadingIndicatorView") != null })
        ScreenPng.write(list.window.decorView, "licence-list")
        row("AVLoadingIndicatorView")!!.performClick()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(OpenSourceLicenseDetailActivity::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(OpenSourceLicenseDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("AVLoadingIndicatorView", detail.supportActionBar?.title)
        val text = detail.findViewById<TextView>(R.id.textViewOpenSourceDetail)!!.text.toString()
        // The detail screen must open with the licence text itself, shown as the failure message
        // if it does not.
        assertTrue(text, text.startsWith("Apache License, Version 2.0"))
    }

    @Test
    fun checkForUpdateSaysLatestWhenServerHasNoNewerBuild() {
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        val check = menu.findViewById<View>(R.id.text_view_check_for_update)!!
        assertTrue("check-for-update row on screen", menu.scrollTo(check))
        check.performClick()
        val latest = menu.getString(R.string.text_already_latest_version)
        // The notice is searched for among texts collected from the whole window, not in one fixed
        // view.
        assertTrue("latest-version notice", waitFor { texts(menu.window.decorView).contains(latest) })
        // Any GET whose path ends this way counts, whenever it was made during the test.
        assertTrue(BackendStandIn.requests().any { it.method == "GET" && it.path.endsWith("/setting/obsolete/tunwalai-ezy/appbuild/50238034") })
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
