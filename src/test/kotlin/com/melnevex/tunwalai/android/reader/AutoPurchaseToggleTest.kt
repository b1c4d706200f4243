package com.melnevex.tunwalai.android.reader

import android.app.Activity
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
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 21 (auto-purchase): the reader's auto-purchase sheet turns the mode on for the story with coins, and the reader marks it. */
@RunWith(RobolectricTestRunner::class)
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
        // The reader saw the auto-purchase tutorial on an earlier visit.
        UserPref.setIsAutoPurchaseShown(app)
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        assertTrue("chapter shown", waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            reader.findViewById<WebView>(R.id.web_view_reader)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.contains("ฝนตกปรอยปราย") == true
        })

        reader.findViewById<View>(R.id.icon_auto_purchase)!!.performClick()
        val sheet = { reader.supportFragmentManager.findFragmentByTag("AutoPurchaseBottomSheet") as DialogFragment? }
        assertTrue("auto-purchase sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        val control = { id: Int -> sheet()!!.dialog!!.findViewById<View>(id)!! }
        for (id in listOf(R.id.switch_mode, R.id.check_box_coin, R.id.check_box_key, R.id.button_confirm)) {
            assertTrue("${reader.resources.getResourceEntryName(id)} shows", waitFor { control(id).width > 0 && control(id).height > 0 })
        }
        control(R.id.switch_mode).performClick()
        assertEquals("เปิด", (control(R.id.switch_mode) as CompoundButton).text.toString())
        control(R.id.check_box_coin).performClick()
        control(R.id.button_confirm).performClick()

        val toggled = { BackendStandIn.requests().singleOrNull { it.path.endsWith("/user/700306/autopurchase/story/300003") } }
        assertTrue("auto-purchase sent", waitFor { toggled() != null })
        assertEquals("POST", toggled()!!.method)
        assertTrue(toggled()!!.body, Regex("\"isEnabled\"\\s*:\\s*true").containsMatchIn(toggled()!!.body))
        assertTrue("reader marks auto-purchase on", waitFor { reader.findViewById<View>(R.id.icon_checked)!!.visibility == View.VISIBLE })
    }

    companion object {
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
