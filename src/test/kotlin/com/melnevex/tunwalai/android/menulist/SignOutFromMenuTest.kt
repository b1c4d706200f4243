/*
 * Drives sign-out end to end under Robolectric. A user saved to storage makes the launcher start
 * MainActivity, the top bar's profile button starts MenuListActivity, and the menu's sign-out row
 * plus the dialog's positive button end the session. Each next screen is built by hand from the
 * intent the previous one started, because Robolectric only records started intents. The
 * BackendStandIn server runs for the whole class, so its request log shows the token-unregister
 * call made during sign-out. Native graphics mode lets views lay out and draw, which the size
 * checks and screenshots need.
 */
package com.melnevex.tunwalai.android.menulist

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 6: from the signed-in home, the profile button in the top bar opens the menu, where "sign out" ends the session. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignOutFromMenuTest {

    /**
     * Stops the Koin context the app started, so the next test's Application can start its own
     * without a clash.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun profileButtonOpensMenuAndSignOutEndsSession() {
        // The init providers are set up before any screen is built, so the initializers they run
        // are done when the activities need them.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The id 700061 returns in the unregister-token path checked after sign-out. Saving the
        // user before the launcher is built is what the MainActivity assertion below depends on.
        val user = UserInfoModel(AuthorizeModel("700061", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java).setup().get()
        // nextStartedActivity pops the launcher's recorded intent, and MainActivity is built with
        // that same intent so its extras carry over.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        // The profile button is the top bar's action view.
        val profile = { main.findViewById<View>(R.id.root_profile) }
        // The lookup stays a lambda so each poll finds the view again. The elvis gives 0 while the
        // view is missing, and the !! is reached only once the first half found it.
        assertTrue("profile button shown", waitFor { (profile()?.width ?: 0) > 0 && profile()!!.height > 0 })
        ScreenPng.write(main.window.decorView, "home-signed-in")
        profile()!!.performClick()
        // The click only records the menu intent; MenuListActivity is built from it below.
        val menuIntent = shadowOf(main).nextStartedActivity
        assertEquals(MenuListActivity::class.java.name, menuIntent.component?.className)

        val menu = Robolectric.buildActivity(MenuListActivity::class.java, menuIntent).setup().get()
        val signOut = menu.findViewById<View>(R.id.menu_logout)!!
        assertTrue("sign-out row shown", waitFor { signOut.width > 0 && signOut.height > 0 })
        val toolbar = menu.findViewById<Toolbar>(R.id.toolbar)!!
        // The menu title is found among the toolbar's direct TextView children by matching its
        // string resource. It must then be shown with a nonzero size.
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>()
            .firstOrNull { it.text == menu.getString(R.string.text_home_menu_profile) }
        assertTrue("menu title shown", title != null && title.isShown && title.width > 0 && title.height > 0)
        ScreenPng.write(menu.window.decorView, "menu-list")
        signOut.performClick()
        // The cast fails the test if the latest dialog is anything but an AlertDialog; its
        // positive button confirms the sign-out.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Sign-out counts as done once UserStorage holds no id. The next line checks the backend
        // got the unregister-token POST for the same user.
        assertTrue("signed out", waitFor { UserStorage.getMelnevexIdOrNull() == null })
        assertTrue(BackendStandIn.requests().any { it.method == "POST" && it.path.endsWith("/user/700061/notification/unregistertoken") })
        // peekNextStartedActivity leaves the intent in place, so repeated polls keep seeing it;
        // nextStartedActivity would consume it on the first check.
        assertTrue("back to the launcher", waitFor { shadowOf(menu).peekNextStartedActivity()?.component?.className == DefaultLauncherActivity::class.java.name })
        assertNull(AppConfig.getInstance().userInfoModel)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before the class's tests from stubs/backend/data and stopped after all
            // of them.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
