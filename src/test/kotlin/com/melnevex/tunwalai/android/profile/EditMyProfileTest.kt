/*
 * Runs one signed-in user through the whole edit-profile path on Robolectric, checking both the
 * screens and the requests BackendStandIn recorded. Robolectric only records the activities a
 * click starts, so each next screen is built by hand from the intent that the previous one
 * recorded. Every step waits through the shared waitFor helper so that posted work and background
 * calls can finish first. The local tap and tapOption helpers wait until a view is fully laid out
 * before they click it. The same menu activity is reused at the end to open MyProfileActivity with
 * a served profile.
 */
package com.melnevex.tunwalai.android.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.activity.MyProfileActivity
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Job 34: a signed-in user opens "edit profile" from the menu, changes the profile picture, then the display name and the gender in one visit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditMyProfileTest {

    /**
     * Koin keeps one global context in the JVM, so it is stopped after each test and the next
     * test's application can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun savesNewDisplayName() {
        // These startup, Firebase and Facebook initialisers come from the manifest, and they are
        // set up before any screen that uses them is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The numeric id 4000340 appears in every request path checked below, and displayName is
        // the text the edit screen must show before any edit.
        val profile = UserProfileModel().apply { id = "m-4000340"; melnevexNumericId = "4000340"; displayName = "ดาวเหนือ" }
        val user = UserInfoModel(AuthorizeModel("4000340", "test-access")).apply { setIsNotBan(true); userProfileModel = profile }
        // The user is stored first so that every screen built afterwards finds a signed-in,
        // unbanned user.
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        // The menu's "edit profile" row opens the edit screen.
        val menu = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        val edit = menu.findViewById<View>(R.id.text_view_edit_my_profile)!!
        // The row must have a size, which means a layout pass has run, before the click can count
        // as a real tap on a shown row.
        assertTrue("edit-profile row shown", waitFor { edit.width > 0 && edit.height > 0 })
        edit.performClick()
        // nextStartedActivity takes the intent the click recorded, and building the activity from
        // that same intent carries over any extras the menu put in it.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(EditMyProfileActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(EditMyProfileActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.text_view_display_name)!!
        assertEquals("ดาวเหนือ", name.text.toString())
        // The profile is re-read on resume before the user edits it.
        assertTrue(waitFor { BackendStandIn.requests().any { it.path.endsWith("/user/4000340/account/profile") } })
        // The screenshot is taken only after the profile re-read, so it shows the loaded screen.
        ScreenPng.write(activity.window.decorView, "job34-edit-profile")

        // The profile picture: its menu's "change picture", then the cropper's result is uploaded.
        tap(activity.findViewById(R.id.image_view_profile_detail)!!)
        // Tapping the picture opens an option sheet, and tapOption clicks the row whose text
        // equals this string resource.
        tapOption(activity, activity.getString(R.string.text_edit_profile_image))
        // The intent comes from the for-result record, so receiveResult below replies with the
        // same request code the activity used when it opened the cropper.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The 40×40 magenta PNG is a real, readable file in the app cache, so the upload that
        // follows has an actual file behind its Uri.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "face4000340.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The crop result uses the same file Uri for both Uri parameters and passes a null error,
        // so the activity handles it as a successful crop.
        val result = CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, FloatArray(8), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        // The upload counts as done once BackendStandIn has logged a POST to the image update path
        // for this user.
        assertTrue("picture sent", waitFor { BackendStandIn.requests().any { it.method == "POST" && it.path.endsWith("/user/4000340/account/image/update") } })

        // The row's inflated content takes the tap (WidgetInputRightAlignment binds it on binding.root).
        tap(activity.findViewById<ViewGroup>(R.id.widgetDisplayName)!!.getChildAt(0))
        // The sheet is looked up by its fragment tag, and the test waits for its view because a
        // DialogFragment's view exists only after the transaction has run.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("InputBottomSheetDialogFragment")?.view != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag("InputBottomSheetDialogFragment") as DialogFragment
        // Setting the text directly skips typing, and only the save button's click reads the
        // field.
        dialog.requireView().findViewById<EditText>(R.id.editText_desc)!!.setText("ดาวเหนือสีทอง")
        tap(dialog.requireView().findViewById(R.id.button_save)!!)
        // This is the same TextView found before the edit, so the check proves the screen updates
        // in place and not through a new activity.
        assertTrue("name updated", waitFor { name.text.toString() == "ดาวเหนือสีทอง" })

        // A second edit in the same visit: the gender.
        tap(activity.findViewById<ViewGroup>(R.id.widgetGender)!!.getChildAt(0))
        // Choosing the female row is what later leaves the stored gender as "1".
        tapOption(activity, activity.getString(R.string.gender_female))
        // This is a lambda so that each call filters the request log afresh rather than a copy
        // taken once.
        val updates = { BackendStandIn.requests().filter { it.path.endsWith("/account/profile/update") } }
        // Two profile updates are expected in order: the display name first, then the gender.
        assertTrue("gender sent", waitFor { updates().size == 2 })
        assertEquals("POST", updates()[0].method)
        assertTrue(updates()[0].path, updates()[0].path.contains("/user/4000340/"))
        // Whitespace is removed from the body before matching, so pretty-printed and compact JSON
        // both pass.
        assertTrue(updates()[0].body, updates()[0].body.replace(Regex("\\s"), "").contains("\"displayName\":\"ดาวเหนือสีทอง\""))
        // The signed-in user's stored profile carries both edits.
        AppConfig.getInstance().clearUserInfo()
        val stored = AppConfig.getInstance().userInfoModel?.userProfileModel
        assertEquals("ดาวเหนือสีทอง", stored?.displayName)
        assertEquals("1", stored?.gender)

        // My own profile, from the menu's profile row: the owner-only coin, key and star lines with their units, and
        // the About tab's contacts heading.
        serve("reader-access.example", "/app/TUNWALAI_222/user/4000340/account/profile",
            """{"apiVersion":"1","data":{"id":"m-4000340","melnevexNumericId":"4000340","displayName":"ดาวเหนือสีทอง","facebookId":"daonuea","donateStat":{"totalCoin":120,"totalKey":3,"totalStar":7}}}""")
        // The menu activity built at the start is still alive, so its profile row can open the
        // second screen.
        tapShown(menu.findViewById(R.id.layout_profile)!!)
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(MyProfileActivity::class.java.name, next?.component?.className)
        val mine = Robolectric.buildActivity(MyProfileActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // ProfileFragment observes 300 ms after its view
        // Each triple gives the number view, its unit label and the count expected from the served
        // donateStat: 120 coins, 3 keys and 7 stars.
        for ((line, unit, count) in listOf(Triple(R.id.text_view_my_coin, R.id.label_coin_unit, "120"),
                Triple(R.id.text_view_my_key, R.id.label_key_unit, "3"), Triple(R.id.text_view_my_star, R.id.label_star_unit, "7"))) {
            val shown = mine.findViewById<TextView>(line)!!
            assertTrue("${shown.text}", waitFor { shown.isShown && shown.text.toString() == count })
            assertTrue(mine.findViewById<TextView>(unit)!!.run { isShown && text.isNotBlank() })
            // Each value is the view's vertical centre on screen: a view whose top is at 500 with
            // height 40 gives 520.
            val (n, u) = listOf(shown, mine.findViewById<TextView>(unit)!!).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { it[1] + v.height / 2 } }
            assertTrue("number at $n, unit at $u", Math.abs(n - u) <= 3) // one row: the unit beside its number
        }
        // Only the coin unit is checked for its exact word; the key and star units only need to be
        // shown and not blank.
        assertEquals("เหรียญ", mine.findViewById<TextView>(R.id.label_coin_unit)!!.text.toString())
        val tabs = mine.findViewById<TabLayout>(R.id.tabLayout)!!
        assertTrue("tabs shown", waitFor { tabs.tabCount > 0 })
        // The About tab is found by its text, not its index, so the check holds whatever the order
        // of the tabs.
        tapShown((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == mine.getString(R.string.text_profile_about) }.view)
        val heading = mine.findViewById<TextView>(R.id.text_view_contact_writer)!!
        // The heading must be both shown and set to the contact-information string before the
        // final screenshot.
        assertTrue("contacts heading", waitFor { heading.isShown && heading.text.toString() == mine.getString(R.string.text_edit_profile_contact_information) })
        ScreenPng.write(mine.window.decorView, "my-profile")
    }

    /** Taps the row of the open option sheet that reads [label]. */
    private fun tapOption(activity: EditMyProfileActivity, label: String) {
        // The row is assigned inside the waitFor lambda, so it keeps the last value found when the
        // wait ends.
        var row: View? = null
        assertTrue(label, waitFor {
            // Fragments without a view are skipped, and the last list is taken so that the most
            // recently added sheet wins over older ones.
            val list = activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }.lastOrNull()
            // texts collects the strings shown in a row, and the first row that contains the label
            // is the one tapped.
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { texts(it).contains(label) } }
            row != null
        })
        tap(row!!)
    }

    /**
     * Waits until the view is laid out and its visible rect is as tall as the view itself; for
     * example, a 48 px row cut to 24 px by the screen edge is not tapped yet. performClick then
     * calls the click listener directly, with no touch event.
     */
    private fun tap(view: View) {
        val shown = Rect()
        assertTrue("${view.javaClass.simpleName} ${view.id} shown", waitFor {
            view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height
        })
        view.performClick()
    }

    /**
     * BackendStandIn listens on port 0, so it gets a free port and serves the canned files under
     * stubs/backend/data; it is started once and shared by every test in this class.
     */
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
