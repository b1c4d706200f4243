/*
 * Checks that saving a novel introduction in CreateIntroductionNovelActivity stores it in the
 * local NovelDatabase and sends nothing to the backend. The test saves a session for user 600006,
 * then opens the editor with the story and chapter local ids as extras. It types text, clicks
 * save, and waits for the activity to finish. It then polls the novel_introduction table by
 * storyId until the stored segments contain the typed text, and finally checks the request log.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.CreateIntroductionNovelActivity
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Job 67: a writer types a novel's introduction and saves it; the draft lands in NovelDatabase. */
@RunWith(RobolectricTestRunner::class)
class NovelIntroDraftTest {

    /**
     * Stops Koin after the test, so the next one can start its own context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedIntroIsStoredAsLocalDraft() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // As BaseCoverNovelActivity opens it from "edit introduction".
        val intent = Intent(app, CreateIntroductionNovelActivity::class.java)
            .putExtra("storyLocalId", "60030")
            .putExtra("chapterLocalId", "intro")
        // storyLocalId 60030 is the key that both the table query and the request check below rely
        // on.
        val activity = Robolectric.buildActivity(CreateIntroductionNovelActivity::class.java, intent).setup().get()
        val intro = "เรื่องราวของเด็กหญิงผู้ตามหาดาวตก"
        activity.findViewById<EditText>(R.id.editText)!!.setText(intro)
        // The text is set before the click, so the save handler reads the typed introduction.
        activity.findViewById<TextView>(R.id.text_view_save)!!.performClick()

        // Finishing is checked first; the write may complete later, so the query below is retried
        // inside waitFor.
        assertTrue("editor closes", waitFor { activity.isFinishing })
        // Raw SQL through the database's open helper checks the stored row without going through
        // the app's own data access code.
        val db = NovelDatabase.getDatabase(app).openHelper.readableDatabase
        var segments = ""
        assertTrue("draft stored", waitFor {
            // use() closes the cursor on every poll. A null column reads as empty, and segments
            // keeps the last value read for the check.
            db.query("SELECT segments FROM novel_introduction WHERE storyId = ?", arrayOf<Any>("60030")).use {
                if (it.moveToFirst()) segments = it.getString(0) ?: ""
            }
            segments.contains(intro)
        })
        // Any logged request whose path mentions 60030 would show that the draft was uploaded.
        assertTrue("nothing sent", BackendStandIn.requests().none { it.path.contains("60030") })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started only so that its request log can show that no request was made.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
