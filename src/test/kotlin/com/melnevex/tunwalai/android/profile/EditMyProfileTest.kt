package com.melnevex.tunwalai.android.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.utils.AppConfig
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

/** Job 34: a signed-in user opens "edit profile" from the menu and changes the display name on EditMyProfileActivity. */
@RunWith(RobolectricTestRunner::class)
class EditMyProfileTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savesNewDisplayName() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val profile = UserProfileModel().apply { id = "m-4000340"; melnevexNumericId = "4000340"; displayName = "ดาวเหนือ" }
        val user = UserInfoModel(AuthorizeModel("4000340", "test-access")).apply { setIsNotBan(true); userProfileModel = profile }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        // The menu's "edit profile" row opens the edit screen.
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        val edit = menu.findViewById<View>(R.id.text_view_edit_my_profile)!!
        assertTrue("edit-profile row shown", waitFor { edit.width > 0 && edit.height > 0 })
        edit.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(EditMyProfileActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(EditMyProfileActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.text_view_display_name)!!
        assertEquals("ดาวเหนือ", name.text.toString())
        // The profile is re-read on resume before the user edits it.
        assertTrue(waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/4000340/account/profile") } })

        // The row's inflated content takes the tap (WidgetInputRightAlignment binds it on binding.root).
        activity.findViewById<ViewGroup>(R.id.widgetDisplayName)!!.getChildAt(0).performClick()
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("InputBottomSheetDialogFragment")?.view != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag("InputBottomSheetDialogFragment") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.editText_desc)!!.setText("ดาวเหนือสีทอง")
        dialog.requireView().findViewById<View>(R.id.button_save)!!.performClick()

        assertTrue("name updated", waitFor { name.text.toString() == "ดาวเหนือสีทอง" })
        val request = BackendStandIn.requests().single { it.path.endsWith("/account/profile/update") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/4000340/"))
        assertTrue(request.body, request.body.replace(Regex("\\s"), "").contains("\"displayName\":\"ดาวเหนือสีทอง\""))
        // The signed-in user's stored profile carries the new name.
        AppConfig.getInstance().clearUserInfo()
        assertEquals("ดาวเหนือสีทอง", AppConfig.getInstance().userInfoModel?.userProfileModel?.displayName)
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
