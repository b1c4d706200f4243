/*
 * Adds a chat-novel character in AddCharacterActivity through its dialog: a name, a status and the
 * right-hand side. It then checks that leaving before a save asks for confirmation and that cancel
 * keeps the screen open. After saving, it checks the PUT request the backend received, reads the
 * app's SQLite table to see the backend's answer stored there, and finally lets back close the
 * screen. The backend runs once per class straight from the shared stub data.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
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
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.AddCharacterActivity
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.chatwriter.CharacterDialog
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

/** Job 69: a writer adds a chat-novel character and saves; it is sent and kept in the local CharacterDao; back leaves. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatNovelCharacterTest {

    /**
     * Koin is stopped after each test so the next application start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedCharacterIsSentAndStoredLocally() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The user id in this login is the one later required in the request path at 308.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // The story id is used in the request path at 305 and in the database query at 313.
        val intent = Intent(app, AddCharacterActivity::class.java).putExtra(AddCharacterActivity.KEY_STORY_ID, "60050")
        val activity = Robolectric.buildActivity(AddCharacterActivity::class.java, intent).setup().get()
        tap(activity.findViewById(R.id.button_add_character)!!)
        // The add button shows the page fragment tagged "addCharacter". The dialog lives in that
        // page's child fragment manager, not the activity's.
        val page = activity.supportFragmentManager.findFragmentByTag("addCharacter")!!
        var dialog: android.app.Dialog? = null
        // Each poll reads the dialog again, because the dialog fragment creates its Dialog only
        // after it is shown. The last value read is the one that is showing.
        assertTrue("character dialog shown", waitFor {
            dialog = (page.childFragmentManager.findFragmentByTag(CharacterDialog::class.java.name) as? DialogFragment)?.dialog
            dialog?.isShowing == true
        })
        val name = dialog!!.findViewById<EditText>(R.id.editText_characterName_newCharacterDialog)!!
        val status = dialog!!.findViewById<EditText>(R.id.editText_characterStatus_newCharacterDialog)!!
        // Each field is tapped before it is filled, so the test fails if the field is not on
        // screen.
        tap(name)
        name.setText("พิมพ์ดาว")
        tap(status)
        status.setText("เพื่อนสนิท")
        // Choosing the right side leaves only it checked.
        val left = dialog!!.findViewById<RadioButton>(R.id.radioButton_characterAlignLeft_newCharacterDialog)!!
        val right = dialog!!.findViewById<RadioButton>(R.id.radioButton_characterAlignRight_newCharacterDialog)!!
        tap(right)
        // The two sides behave as one choice: picking right must clear left.
        assertTrue("right checked, left not", right.isChecked && !left.isChecked)
        left.jumpDrawablesToCurrentState(); right.jumpDrawablesToCurrentState() // the picture shows the end of the check animation
        ScreenPng.write(dialog!!.window!!.decorView, "character-dialog")
        // Adding closes the dialog and puts the character into the page's list. Nothing is sent to
        // the backend until the save at 303.
        tap(dialog!!.findViewById(R.id.textView_buttonAddCharacter_newCharacterDialog)!!)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("character listed", waitFor { texts(list).contains("พิมพ์ดาว") })
        ScreenPng.write(activity.window.decorView, "add-character")
        // Back with an unsaved character asks first; its cancel row keeps the screen.
        tap(activity.findViewById(R.id.image_view_back)!!)
        // The back icon with an unsaved character opens a confirmation. The newest dialog
        // Robolectric has seen is taken as that confirmation.
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        val rows = ArrayList<View>()
        // Every view showing the library's cancel text is collected. The last one found is taken
        // as the cancel row.
        confirm.window!!.decorView.findViewsWithText(rows, activity.getString(com.tapjoy.sdk.R.string.cancel), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(confirm.isShowing && texts(confirm.window!!.decorView).contains(activity.getString(R.string.save_change_confirmation)))
        // The confirmation lays out after it shows, so the test waits until the row has a width
        // that tap() can accept.
        assertTrue(waitFor { rows.last().width > 0 })
        tap(rows.last())
        // Cancel must close the confirmation and leave the activity running, so the save below
        // still happens on the same screen.
        assertTrue(!confirm.isShowing && !activity.isFinishing)
        tap(activity.findViewById(R.id.textView_saveStoryButton_addCharacterFragment)!!)

        // Saving sends all of the story's characters in one request to the story's character path.
        // single() fails if that request is sent twice.
        assertTrue("characters sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/story/60050/character") } })
        val request = BackendStandIn.requests().single { it.path.endsWith("/story/60050/character") }
        assertEquals("PUT", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/"))
        assertTrue(request.body, request.body.contains("พิมพ์ดาว"))
        // The regex allows any spacing around the colon, so the check holds however the JSON is
        // formatted.
        assertTrue(request.body, Regex("\"align\"\\s*:\\s*\"right\"").containsMatchIn(request.body))
        // The backend's answer (with its sender id) becomes the local character list, on the right.
        val db = NovelDatabase.getDatabase(app).openHelper.readableDatabase
        // senderId > 0 keeps only rows written from the backend's answer, which carries the sender
        // id. The cursor is closed by use() on every poll.
        assertTrue("character stored", waitFor {
            db.query("SELECT align FROM character_info WHERE story_id = ? AND name = ? AND senderId > 0", arrayOf<Any>("60050", "พิมพ์ดาว"))
                .use { it.moveToFirst() && it.getString(0) == "right" }
        })
        // Saved (the save word hides), the screen's back icon leaves it.
        assertTrue("saved", waitFor { !activity.findViewById<View>(R.id.textView_saveStoryButton_addCharacterFragment)!!.isShown })
        tap(activity.findViewById(R.id.image_view_back)!!)
        // With the character saved, back no longer asks for confirmation and closes the screen
        // directly.
        assertTrue("screen closes", waitFor { activity.isFinishing })
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
        view.performClick()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // No answers are added for this class: the shared stub data already answers the
            // character PUT.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
